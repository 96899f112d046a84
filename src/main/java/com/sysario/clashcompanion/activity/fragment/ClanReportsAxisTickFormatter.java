/*
 * Produces tick text for the clan reports overview chart's Y axis, showing each value without its
 * decimals.
 */
package com.sysario.clashcompanion.activity.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ClanReportsAxisTickFormatter implements YAxisValueFormatter {

    final ClanReportsOverviewFragment fragment;

    ClanReportsAxisTickFormatter(final ClanReportsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A value past the int range clamps under Java's cast, so 3e10 prints as "2147483647".
     */
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // drop any decimal part
        return Integer.toString((int)value);
    }

}
