/*
 * Formats chart Y-axis labels as whole numbers by casting each float to int, which truncates
 * toward zero: 2.9 shows as "2" and -1.5 as "-1".
 */
package com.sysario.clashcompanion.activity.report;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class IntegerAxisFormatter implements YAxisValueFormatter {

    final PlayerReportDetailsActivity$PlayerReportDetailsFragment fragment;

    IntegerAxisFormatter(PlayerReportDetailsActivity$PlayerReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return Integer.toString((int)value);
    }
}
