/*
 * Inflates a toolbar layout and binds its Toolbar and TextView. getToolbar hands the Toolbar to
 * the caller, and showToolbarText sets the text and makes it visible. Both depend on onCreateView
 * having bound the views first.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.util.AppLogger;

public class ToolbarFragment extends Fragment {

    private static final String logTag = ToolbarFragment.class.getName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_text)
    TextView toolbarText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(logTag, "onCreateView called");
        // Inflates through the activity's inflater rather than the one passed in, and passes false
        // so the fragment system attaches the view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.toolbar_layout, container, false);
        // Bind views
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logInfo(logTag, "onDestroyView called");
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The text view is only made visible here; until this is called, its visibility is whatever
     * the layout gives it.
     */
    public void showToolbarText(String text) {
        toolbarText.setText(text);
        toolbarText.setVisibility(View.VISIBLE);
    }
}
