// Stand-in for Fabric's Kit: the base of the kits (here Crashlytics) handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * Empty, unlike Fabric's real Kit, which declares abstract methods.
 */
public abstract class Kit {
}
