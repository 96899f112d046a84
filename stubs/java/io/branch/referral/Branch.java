// Stand-in for the Branch SDK's Branch, here only the holder of BranchLinkCreateListener (the
// link server can't be had; links are built locally by BranchUniversalObject).
package io.branch.referral;

public class Branch {
    private Branch() {
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
