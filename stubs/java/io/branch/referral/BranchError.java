// Stand-in for the Branch SDK's BranchError, the error type of a Branch call. A link built
// locally never fails, so listeners always get null and nothing creates one.
package io.branch.referral;

/**
 * Empty, unlike the Branch SDK class, which carries a message and an error code.
 */
public class BranchError {
}
