// Stand-in for Fabric (io.fabric.sdk.android), which is not served here: with() marks Fabric
// initialised; isInitialized() tells whether with() has run.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    /**
     * Ignores the kits, which the real Fabric.with initialises.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }
}
