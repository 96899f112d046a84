// Stand-in for the Branch SDK's BranchUniversalObject. The Branch link server can't be had, so
// generateShortUrl builds a long link locally, LINK_BASE + package name, with the query
// parameters channel, feature, $og_title, $og_description, $og_image_url and the control
// parameters (each only when set), and gives it to the listener at once; registerView does nothing.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchUniversalObject {
    public static final String LINK_BASE = "https://bnc.lt/a/";

    public enum CONTENT_INDEX_MODE {
        PUBLIC,
        PRIVATE
    }

    private String title;
    private String description;
    private String imageUrl;
    /**
     * Stored but read by nothing here; in the SDK it decides whether the content is indexed
     * publicly.
     */
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = Uri.parse(LINK_BASE + context.getPackageName()).buildUpon();
        appendIfSet(link, "channel", properties.getChannel());
        appendIfSet(link, "feature", properties.getFeature());
        appendIfSet(link, "$og_title", title);
        appendIfSet(link, "$og_description", description);
        appendIfSet(link, "$og_image_url", imageUrl);
        for (Map.Entry<String, String> param : properties.getControlParams().entrySet()) {
            appendIfSet(link, param.getKey(), param.getValue());
        }
        callback.onLinkCreate(link.build().toString(), null);
    }

    public void registerView() {
    }

    private static void appendIfSet(Uri.Builder link, String key, String value) {
        if (value != null) {
            link.appendQueryParameter(key, value);
        }
    }
}
