/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.charts.LineChart (the chart
 * library is not served here). It keeps its LineData and the settings the app makes, and draws
 * the data sets' lines plainly, scaled to the view: the left axis labels through its formatter,
 * the x labels, the legend, the description and, for a tapped entry, the marker view. There is
 * no animation, zoom or drag.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends View {

    private LineData mData;
    private String mDescription = "Description";
    private boolean mDrawGridBackground = true;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private MarkerView mMarkerView;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private Highlight mHighlight;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // content area of the last draw, used to map a tap back to an entry
    private float mLeft, mTop, mRight, mBottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            mAxisLeft.calculate(data.getYMin(), data.getYMax());
            mAxisRight.calculate(data.getYMin(), data.getYMax());
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    /** There is no zoom here. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    /** No animation here: the chart is simply drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Marks one entry (or none, with null); the marker view is drawn at it. */
    public void highlightValue(Highlight high) {
        mHighlight = high;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getXValCount() == 0 || mRight <= mLeft) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // the nearest x index, then the data set whose entry there lies nearest the touch
            int xIndex = Math.round(xIndexAt(event.getX()));
            xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                Highlight h = new Highlight(xIndex, i);
                Entry e = mData.getEntryForHighlight(h);
                if (e != null && Math.abs(yPixel(e.getVal()) - event.getY()) < best) {
                    best = Math.abs(yPixel(e.getVal()) - event.getY());
                    nearest = h;
                }
            }
            // a second tap on the same entry clears it
            highlightValue(nearest != null && nearest.equalTo(mHighlight) ? null : nearest);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float textSize = Utils.convertDpToPixel(10f);
        float gap = Utils.convertDpToPixel(5f);
        mPaint.setTextSize(textSize);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());

        boolean legend = mLegend.isEnabled() && hasLabels();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mLeft = getPaddingLeft() + gap + (mAxisLeft.isEnabled() ? labelWidth(mAxisLeft) + gap : 0);
        mRight = getWidth() - getPaddingRight() - gap - Utils.convertDpToPixel(mExtraRightOffset)
                - (mAxisRight.isEnabled() ? labelWidth(mAxisRight) + gap : 0);
        mTop = getPaddingTop() + gap + Utils.convertDpToPixel(mExtraTopOffset)
                + (mXAxis.isEnabled() && !xBottom ? textSize + gap : 0);
        mBottom = getHeight() - getPaddingBottom() - gap
                - (mXAxis.isEnabled() && xBottom ? textSize + gap : 0)
                - (legend || mDescription.length() > 0 ? textSize + gap : 0);
        if (mRight <= mLeft || mBottom <= mTop) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true, gap);
        drawYAxis(canvas, mAxisRight, false, gap);
        drawXAxis(canvas, xBottom, textSize, gap);
        drawDataSets(canvas, gap);

        // legend at the bottom left, description at the bottom right
        float base = getHeight() - getPaddingBottom() - gap;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (legend) {
            float x = mLeft;
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getLabel() == null) {
                    continue;
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, base - textSize * 0.8f, x + textSize * 0.8f, base, mPaint);
                x += textSize + gap / 2;
                mPaint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, base, mPaint);
                x += mPaint.measureText(set.getLabel()) + gap * 2;
            }
        }
        if (mDescription.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - gap, base, mPaint);
        }

        if (mMarkerView != null && mHighlight != null) {
            Entry e = mData.getEntryForHighlight(mHighlight);
            if (e != null) {
                mMarkerView.refreshContent(e, mHighlight);
                mMarkerView.measureAndLayout();
                mMarkerView.draw(canvas, xPixel(e.getXIndex()), yPixel(e.getVal()));
            }
        }
    }

    private boolean hasLabels() {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                return true;
            }
        }
        return false;
    }

    private float labelWidth(YAxis axis) {
        float width = 0;
        for (int i = 0; i < Math.max(2, axis.getLabelCount()); i++) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedValue(labelValue(axis, i))));
        }
        return width;
    }

    /** Labels are spread evenly from the axis minimum to its maximum. */
    private float labelValue(YAxis axis, int i) {
        int count = Math.max(2, axis.getLabelCount());
        float range = axis.getAxisMaxValue() - axis.getAxisMinValue();
        // Uses raw even steps: min 0, max 10 and four labels give 0, 3.33, 6.67 and 10.
        // MPAndroidChart instead rounds the step to a round interval unless the label count is
        // forced, so its labels can differ.
        return axis.getAxisMinValue() + range * i / (count - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = Math.max(2, axis.getLabelCount());
        mPaint.setStrokeWidth(1f);
        for (int i = 0; i < count; i++) {
            float value = labelValue(axis, i);
            float y = yPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getFormattedValue(value), left ? mLeft - gap : mRight + gap,
                    y + mPaint.getTextSize() / 3, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            float x = left ? mLeft : mRight;
            canvas.drawLine(x, mTop, x, mBottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom, float textSize, float gap) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int count = mData.getXValCount();
        float widest = 0;
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, mPaint.measureText(label));
        }
        // skip labels that would overlap their neighbours
        float step = count > 1 ? (mRight - mLeft) / (count - 1) : mRight - mLeft;
        int every = Math.max(1, (int) Math.ceil((widest + gap) / step));
        mPaint.setStrokeWidth(1f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = xPixel(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mTop, x, mBottom, mPaint);
            }
            if (i % every == 0) {
                mPaint.setColor(Color.BLACK);
                canvas.drawText(mData.getXVals().get(i), x,
                        bottom ? mBottom + gap + textSize : mTop - gap, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            float y = bottom ? mBottom : mTop;
            canvas.drawLine(mLeft, y, mRight, y, mPaint);
        }
    }

    private void drawDataSets(Canvas canvas, float gap) {
        for (ILineDataSet set : mData.getDataSets()) {
            // Entries are joined by straight segments with no fill below, whatever the data set's
            // cubic or fill settings, unlike MPAndroidChart, which draws those.
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
                } else {
                    path.lineTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPixel(e.getXIndex());
                float y = yPixel(e.getVal());
                mPaint.setColor(set.getCircleColor(i));
                // A circle goes on every entry even when the data set has circles turned off,
                // unlike MPAndroidChart, which then leaves them out.
                canvas.drawCircle(x, y, Utils.convertDpToPixel(set.getCircleRadius()), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.BLACK);
                    // Values always use formatValue and black text at the chart's text size, not
                    // the data set's own value formatter, colour and size as in MPAndroidChart.
                    canvas.drawText(formatValue(e.getVal()), x, y - gap * 2, mPaint);
                }
            }
        }
        if (mHighlight != null) {
            Entry e = mData.getEntryForHighlight(mHighlight);
            if (e != null) {
                mPaint.setColor(mData.getDataSetByIndex(mHighlight.getDataSetIndex()).getHighLightColor());
                mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                float x = xPixel(e.getXIndex());
                canvas.drawLine(x, mTop, x, mBottom, mPaint);
            }
        }
    }

    /** A drawn value: whole numbers without decimals, others with one. */
    private static String formatValue(float value) {
        if (value == (long) value) {
            return Long.toString((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    private float xPixel(int xIndex) {
        int count = mData.getXValCount();
        if (count <= 1) {
            return (mLeft + mRight) / 2;
        }
        return mLeft + (mRight - mLeft) * xIndex / (count - 1);
    }

    private float xIndexAt(float x) {
        int count = mData.getXValCount();
        if (count <= 1) {
            return 0;
        }
        return (x - mLeft) * (count - 1) / (mRight - mLeft);
    }

    private float yPixel(float value) {
        // Every data set is scaled by the left axis, so right-axis settings such as inverting move
        // no line. MPAndroidChart instead scales each set by the axis it depends on.
        float min = mAxisLeft.getAxisMinValue();
        float max = mAxisLeft.getAxisMaxValue();
        float fraction = (value - min) / (max - min);
        if (mAxisLeft.isInverted()) {
            fraction = 1f - fraction;
        }
        return mBottom - (mBottom - mTop) * fraction;
    }
}
