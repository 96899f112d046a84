/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.YAxis (the chart
 * library is not served here): label count, fixed minimum/maximum, inversion and label formatter
 * of a value axis.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    private int mLabelCount = 6;
    private float mCustomAxisMin = Float.NaN;
    private float mCustomAxisMax = Float.NaN;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private boolean mInverted;
    private YAxisValueFormatter mYAxisValueFormatter;

    public void setLabelCount(int count, boolean force) {
        // Stores any count and ignores force; the library clamps the count to 2 to 25 and keeps
        // force to fix the label count.
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
        mAxisMaximum = max;
    }

    /** The axis bottom: the value set, else the data minimum from the last calculate. */
    public float getAxisMinValue() {
        return mAxisMinimum;
    }

    /** The axis top: the value set, else the data maximum from the last calculate. */
    public float getAxisMaxValue() {
        return mAxisMaximum;
    }

    /** Fits the range to the data wherever no minimum or maximum was set; never empty. */
    public void calculate(float dataMin, float dataMax) {
        mAxisMinimum = Float.isNaN(mCustomAxisMin) ? dataMin : mCustomAxisMin;
        mAxisMaximum = Float.isNaN(mCustomAxisMax) ? dataMax : mCustomAxisMax;
        if (mAxisMaximum <= mAxisMinimum) {
            if (Float.isNaN(mCustomAxisMax)) {
                mAxisMaximum = mAxisMinimum + 1f;
            } else {
                mAxisMinimum = mAxisMaximum - 1f;
            }
        }
    }

    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mYAxisValueFormatter = f;
    }

    /** The label text for a value: the formatter's, else the value with at most one decimal. */
    public String getFormattedValue(float value) {
        if (mYAxisValueFormatter != null) {
            return mYAxisValueFormatter.getFormattedValue(value, this);
        }
        if (value == (long) value) {
            return Long.toString((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
