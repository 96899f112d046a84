/*
 * Renders Y-axis values of the clan reports overview chart as integers, so fractional chart values
 * lose their decimals.
 */
package com.sysario.clashcompanion.activity.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ClanReportsAxisValueFormatter implements YAxisValueFormatter {

    final ClanReportsOverviewFragment fragment;

    ClanReportsAxisValueFormatter(final ClanReportsOverviewFragment fragment) {
                this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Truncates toward zero, for example 0.6 gives "0" and -0.6 also gives "0".
        return Integer.toString((int)value);
    }

}
