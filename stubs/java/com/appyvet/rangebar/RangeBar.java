/*
 * Stand-in for the appyvet material RangeBar (com.appyvet.rangebar.RangeBar), which no registry
 * here serves. A small working range picker: ticks from tickStart to tickEnd every tickInterval,
 * a left and a right pin on tick indexes (or, with rangeBar off, a single seek pin: the right one,
 * the left staying at 0). A touch moves the nearest pin to the nearest tick, and the
 * OnRangeBarChangeListener hears every change. A layout may set the library's attribute names
 * tickStart, tickEnd, tickInterval and rangeBar (read by name, once declared as attrs).
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                String leftPinValue, String rightPinValue);
    }

    private static final int BAR_COLOR = Color.LTGRAY;
    private static final int PIN_COLOR = Color.rgb(0, 153, 204);

    private float mTickStart = 0;
    private float mTickEnd = 5;
    private float mTickInterval = 1;
    private boolean mIsRangeBar = true;
    private int mLeftIndex;
    private int mRightIndex;
    private OnRangeBarChangeListener mListener;
    // the pin being dragged: 0 none, 1 left, 2 right
    private int mPressedPin;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("tickStart".equals(name)) {
                    mTickStart = attrs.getAttributeFloatValue(i, mTickStart);
                } else if ("tickEnd".equals(name)) {
                    mTickEnd = attrs.getAttributeFloatValue(i, mTickEnd);
                } else if ("tickInterval".equals(name)) {
                    mTickInterval = attrs.getAttributeFloatValue(i, mTickInterval);
                } else if ("rangeBar".equals(name)) {
                    mIsRangeBar = attrs.getAttributeBooleanValue(i, mIsRangeBar);
                }
            }
        }
        mLeftIndex = 0;
        mRightIndex = getTickCount() - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    private int getTickCount() {
        return (int) ((mTickEnd - mTickStart) / mTickInterval) + 1;
    }

    /** Puts the seek pin on the tick nearest to value. */
    public void setSeekPinByValue(float value) {
        // This stub has no range check: a value outside tickStart..tickEnd gives a pin index off
        // the bar, which setPins stores and reports. The library's setSeekPinByValue rejects such
        // a value with an IllegalArgumentException.
        int pinIndex = Math.round((value - mTickStart) / mTickInterval);
        setPins(mIsRangeBar ? Math.min(mLeftIndex, pinIndex) : 0, pinIndex);
    }

    public String getLeftPinValue() {
        return getPinValue(mLeftIndex);
    }

    public String getRightPinValue() {
        return getPinValue(mRightIndex);
    }

    /** The tick's value as text: whole values without a decimal point ("10", not "10.0"). */
    private String getPinValue(int index) {
        float value = index == getTickCount() - 1 ? mTickEnd : mTickStart + index * mTickInterval;
        if (value == (long) value) {
            return Long.toString((long) value);
        }
        return Float.toString(value);
    }

    private void setPins(int left, int right) {
        mLeftIndex = left;
        mRightIndex = right;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChangeListener(this, mLeftIndex, mRightIndex, getLeftPinValue(),
                    getRightPinValue());
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float barLeft() {
        return getPaddingLeft() + dp(16);
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - dp(16);
    }

    private float tickX(int index) {
        int count = getTickCount();
        if (count <= 1) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * index / (count - 1);
    }

    private int nearestTick(float x) {
        int count = getTickCount();
        if (count <= 1 || barRight() <= barLeft()) {
            return 0;
        }
        int index = Math.round((x - barLeft()) * (count - 1) / (barRight() - barLeft()));
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(250), widthMeasureSpec),
                resolveSize((int) dp(75), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the seek pin, or whichever pin is nearer (past the right pin means the right one)
                if (!mIsRangeBar || Math.abs(x - tickX(mRightIndex)) < Math.abs(x - tickX(mLeftIndex))
                        || (mLeftIndex == mRightIndex && x > tickX(mRightIndex))) {
                    mPressedPin = 2;
                } else {
                    mPressedPin = 1;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                movePressedPin(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                movePressedPin(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                movePressedPin(x);
                mPressedPin = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** A pin stops where it meets the other one; only a change of tick is reported. */
    private void movePressedPin(float x) {
        int index = nearestTick(x);
        if (mPressedPin == 1 && index != mLeftIndex) {
            setPins(Math.min(index, mRightIndex), mRightIndex);
        } else if (mPressedPin == 2 && index != mRightIndex) {
            setPins(mLeftIndex, Math.max(index, mLeftIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.65f;
        float pinRadius = dp(8);

        mPaint.setStrokeWidth(dp(2));
        mPaint.setColor(BAR_COLOR);
        canvas.drawLine(barLeft(), y, barRight(), y, mPaint);
        for (int i = 0; i < getTickCount(); i++) {
            canvas.drawCircle(tickX(i), y, dp(2), mPaint);
        }

        mPaint.setColor(PIN_COLOR);
        mPaint.setStrokeWidth(dp(4));
        canvas.drawLine(tickX(mLeftIndex), y, tickX(mRightIndex), y, mPaint);
        mPaint.setTextSize(dp(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (mIsRangeBar) {
            drawPin(canvas, tickX(mLeftIndex), y, mPressedPin == 1 ? pinRadius * 1.5f : pinRadius,
                    getLeftPinValue());
        }
        drawPin(canvas, tickX(mRightIndex), y, mPressedPin == 2 ? pinRadius * 1.5f : pinRadius,
                getRightPinValue());
    }

    private void drawPin(Canvas canvas, float x, float y, float radius, String value) {
        mPaint.setColor(PIN_COLOR);
        canvas.drawCircle(x, y, radius, mPaint);
        canvas.drawText(value, x, y - radius - dp(6), mPaint);
    }
}
