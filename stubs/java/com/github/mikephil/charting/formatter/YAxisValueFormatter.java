/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.formatter.YAxisValueFormatter
 * (the chart library is not served here): turns a y-axis value into its label text.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
