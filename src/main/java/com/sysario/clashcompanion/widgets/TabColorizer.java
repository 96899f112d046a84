/*
 * Supplies the colour of the tab indicator for each tab position.
 */
package com.sysario.clashcompanion.widgets;

/**
 * Gives SlidingTabLayout the colour of the indicator drawn under the tab at a position.
 */
public interface TabColorizer {

    int getIndicatorColor(int position);
}
