/*
 * Connects the leaderboard paging fragment to its inflated layout. bind looks up the pager and tab
 * strip by id and casts them into the fragment's fields. unbind sets both fields back to null, so
 * the fragment keeps no views after its layout is gone.
 */
package com.sysario.clashcompanion.activity.leaderboard;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.widgets.SlidingTabLayout;

public class LeaderboardPagingActivity$LeaderboardPagingFragment$$ViewBinder<T extends LeaderboardPagingActivity$LeaderboardPagingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_picker, "field 'tabLayout'"), R.id.tab_picker, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tabLayout = null;
  }
}
