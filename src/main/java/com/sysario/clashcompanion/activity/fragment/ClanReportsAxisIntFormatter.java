/*
 * Formats Y-axis values for the clan reports overview chart as whole numbers by truncating toward
 * zero.
 */
package com.sysario.clashcompanion.activity.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ClanReportsAxisIntFormatter implements YAxisValueFormatter {
    final ClanReportsOverviewFragment fragment;

    ClanReportsAxisIntFormatter(final ClanReportsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, 3.9 gives "3" and -2.7 gives "-2", because the int cast drops the fraction.
     */
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // show whole numbers only
        return Integer.toString((int)value);
    }

}
