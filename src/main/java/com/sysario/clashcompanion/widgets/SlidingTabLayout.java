/*
 * Builds one TextView tab per adapter page inside an inner LinearLayout and keeps it in step with
 * a ViewPager. setViewPager registers a page-change listener and fills the strip, and from then on
 * the pager drives everything. Scroll callbacks move the indicator and scroll the strip, page
 * selection marks the selected tab, and a tab click sets the pager's current item. The distribute
 * flag and the adapter are read only while the tabs are built.
 */
package com.sysario.clashcompanion.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs above a ViewPager, one per page, titled by the adapter's getPageTitle. A click
 * on a tab selects its page, and an indicator under the selected tab follows the pager's scrolling
 * in the colour the TabColorizer gives for that tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TAB_PADDING_DIPS = 16;
    private static final int TAB_TEXT_SIZE_SP = 12;
    private static final int INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private final TabStrip tabStrip;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // the strip fills the width, so evenly distributed tabs share all of it
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * When true, every tab gets an equal share of the width; takes effect at setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set before this call.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clears the old tabs first, so a second call does not append a second set.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createTabView(getContext());
            tabView.setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Zero width with weight 1 gives every tab the same share whatever its title's
                // length; for example, three tabs in a 900 px strip get 300 px each.
                lp.width = 0;
                lp.weight = 1;
            }
            tabView.setOnClickListener(tabClickListener);
            // Marks only the pager's current page, and the indicator is placed under it with no
            // offset.
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        // The cast truncates: at density 1.5 the 16 dips give exactly 24 px, and at 1.33 they give
        // 21 px.
        int padding = (int) (TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Scrolls the strip so the tab at position (plus the part of the next one the pager has
     * scrolled) stays in view.
     */
    private void scrollToTab(int position, float positionOffset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Example: for a 200 px tab whose left edge is at 400 and an offset of 0.5, the strip
            // scrolls to x = 400 + 100 = 500, keeping pace with the swipe.
            int offset = (int) (positionOffset * tab.getWidth());
            scrollTo(tab.getLeft() + offset, 0);
        }
    }

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // indexOfChild returns -1 for a view that is not in the strip, and the check below
            // ignores that.
            int position = tabStrip.indexOfChild(v);
            if (position >= 0) {
                viewPager.setCurrentItem(position);
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // while dragging, onPageScrolled already moves the indicator
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0f);
            }
            // Exactly one tab ends up selected; a position past the last tab leaves none selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
        }
    };

    /**
     * The row of tab views; draws the indicator under the selected tab, sliding towards the next
     * one while the pager scrolls.
     */
    private class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint();
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; clearing this flag makes onDraw run so the
            // indicator is drawn.
            setWillNotDraw(false);
        }

        void onPageScrolled(int position, float positionOffset) {
            // position is the page at the left of the visible area, and the offset is the share of
            // the next page shown, from 0 up to but not including 1.
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                // Nothing is drawn while the strip is empty or the position is past the last tab.
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                // Interpolates linearly between the two tabs. Example: the selected tab spans 0 to
                // 200 and the next spans 200 to 350; an offset of 0.25 gives left 0.25*200 +
                // 0.75*0 = 50 and right 0.25*350 + 0.75*200 = 237.5, cast to 237.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // At density 2.0 the 3-dip indicator is 6 px tall, drawn flush with the strip's bottom
            // edge.
            int thickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
            // The colour follows selectedPosition, so during a swipe it keeps the left-hand tab's
            // colour until the position changes.
            indicatorPaint.setColor(tabColorizer != null
                    ? tabColorizer.getIndicatorColor(selectedPosition) : DEFAULT_INDICATOR_COLOR);
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), indicatorPaint);
        }
    }
}
