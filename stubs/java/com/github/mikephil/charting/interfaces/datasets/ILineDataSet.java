/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.interfaces.datasets.ILineDataSet
 * (the chart library is not served here): what the stand-in LineChart reads from a line data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor(int index);

    int getHighLightColor();

    boolean isDrawValuesEnabled();
}
