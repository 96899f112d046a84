/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.components.MarkerView (the chart
 * library is not served here): a layout the chart draws at a highlighted entry, after
 * refreshContent has filled it, moved by getXOffset/getYOffset.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** Fills the views for the entry the chart highlights. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Pixels to move the marker by horizontally from the entry's point at xpos. */
    public abstract int getXOffset(float xpos);

    /** Pixels to move the marker by vertically from the entry's point at ypos. */
    public abstract int getYOffset(float ypos);

    /** Sizes the marker to its content; the chart calls it after refreshContent. */
    public void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker with its offsets applied to the point (posx, posy). */
    public void draw(Canvas canvas, float posx, float posy) {
        posx += getXOffset(posx);
        posy += getYOffset(posy);
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.translate(-posx, -posy);
    }
}
