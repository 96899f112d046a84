/*
 * Records that the user touched the top players location spinner, so that only real selections
 * trigger a reload.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

class TopPlayersTouchListener implements View.OnTouchListener {

    final TopPlayersFragment fragment;

    TopPlayersTouchListener(final TopPlayersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.locationSpinnerTouched = true;
        // The event is not consumed, so the spinner's normal dropdown behaviour continues.
        return false;
    }
}
