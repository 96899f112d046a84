/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.ComponentBase (the
 * chart library is not served here): a chart part that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
