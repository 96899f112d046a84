/*
 * Turns Y-axis label values of the clan reports overview chart into integer strings and drops any
 * fractional part.
 */
package com.sysario.clashcompanion.activity.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ClanReportsAxisLabelFormatter implements YAxisValueFormatter {

    final ClanReportsOverviewFragment fragment;

    ClanReportsAxisLabelFormatter(final ClanReportsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A label such as 12.99 prints as "12", since the cast truncates rather than rounds.
     */
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // show whole numbers only
        return Integer.toString((int)value);
    }

}
