/*
 * Marker popup for charts that shows the highlighted entry's value as a whole number, placed
 * centred above the touched point.
 */
package com.sysario.clashcompanion.widgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.sysario.clashcompanion.R;

/**
 * Shows the value of the tapped chart entry, centred above its point. The charts tag their entries
 * with different series numbers (Entry.getData), so only the value itself is shown; every charted
 * value is a whole number.
 */
public class ChartMarkerView extends MarkerView {

    private final TextView markerText;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain a view with id marker_text, or later refreshes fail on
        // null.
        markerText = findViewById(R.id.marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates toward zero, so 12.9 shows as "12" and -3.7 as "-3".
        markerText.setText(Integer.toString((int) e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
