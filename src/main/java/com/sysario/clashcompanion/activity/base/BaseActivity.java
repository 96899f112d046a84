/*
 * Base class for toolbar screens. onCreate inflates the shared layout, makes the toolbar the
 * support action bar with the up arrow on, and routes the up item to onBackPressed. Subclasses
 * must call super.onCreate before they use getToolbar or add to R.id.container, because both exist
 * only after setContentView.
 */
package com.sysario.clashcompanion.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.sysario.clashcompanion.R;

/**
 * Every screen with a toolbar extends this. It sets the layout holding the toolbar and the
 * R.id.container that subclasses add their fragment to, and makes the toolbar the support action
 * bar with the up arrow shown. Top screens turn the arrow off themselves.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and exposed through getToolbar, so it is null before that point.
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.toolbar; otherwise findViewById returns null and the
        // setTitle call below throws.
        setContentView(R.layout.base_layout);

        toolbar = findViewById(R.id.toolbar);
        // A toolbar that already has a title when it becomes the action bar keeps the titles set
        // later through getToolbar(); an empty one would get the activity label after onCreate.
        toolbar.setTitle(getTitle());
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, so the up arrow is turned on only when a bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back, so screens that override onBackPressed also see it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclasses use this to retitle the toolbar after super.onCreate.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }
}
