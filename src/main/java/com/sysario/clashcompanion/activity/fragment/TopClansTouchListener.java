/*
 * Flags the location spinner as touched by the user, so the selection listener ignores the
 * selection made in code.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

class TopClansTouchListener implements View.OnTouchListener {
    final TopClansFragment fragment;

    TopClansTouchListener(final TopClansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.locationSpinnerTouched = true;
        // Returning false leaves the touch unconsumed, so the spinner still opens.
        return false;
    }
}
