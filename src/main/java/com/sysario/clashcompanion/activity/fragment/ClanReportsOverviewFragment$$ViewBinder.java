/*
 * Binds the views of a ClanReportsOverviewFragment layout to that fragment's fields, wires its two
 * click handlers, and clears the fields again on unbind. bind looks up each id under the given
 * source with findRequiredView, which fails with the description string when the view is missing,
 * then casts the view to the field's declared type. unbind nulls every field that bind set, so the
 * fragment holds no views once its layout is released.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sysario.clashcompanion.R;

public class ClanReportsOverviewFragment$$ViewBinder<T extends ClanReportsOverviewFragment> implements ViewBinder<T> {
  /**
   * target is final so that the anonymous click listeners below can call back into the same
   * fragment instance after bind returns.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_available_layout, "field 'availableLayout'");
    target.availableLayout = finder.castView(view, R.id.content_available_layout, "field 'availableLayout'");
    view = finder.findRequiredView(source, R.id.content_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.content_empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.header, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.updated_time, "field 'updatedTimeText'");
    target.updatedTimeText = finder.castView(view, R.id.updated_time, "field 'updatedTimeText'");
    view = finder.findRequiredView(source, R.id.clan_points, "field 'clanPointsChart'");
    target.clanPointsChart = finder.castView(view, R.id.clan_points, "field 'clanPointsChart'");
    view = finder.findRequiredView(source, R.id.clan_members, "field 'clanMembersChart'");
    target.clanMembersChart = finder.castView(view, R.id.clan_members, "field 'clanMembersChart'");
    view = finder.findRequiredView(source, R.id.clan_wins, "field 'clanWinsChart'");
    target.clanWinsChart = finder.castView(view, R.id.clan_wins, "field 'clanWinsChart'");
    view = finder.findRequiredView(source, R.id.clan_win_streak, "field 'clanWinStreakChart'");
    target.clanWinStreakChart = finder.castView(view, R.id.clan_win_streak, "field 'clanWinStreakChart'");
    // One view here backs both a field and a click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.unschedule, "field 'unscheduleButton' and method 'unscheduleButtonListener'");
    target.unscheduleButton = finder.castView(view, R.id.unschedule, "field 'unscheduleButton'");
    // ButterKnife's debouncing listener ignores a further click until the first one has been
    // handled and re-enabling has been posted to the main thread, so a rapid double tap yields one
    // unschedule call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.unscheduleButtonListener();
      }
    });
    // unschedule_empty only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.unschedule_empty, "method 'unscheduleEmptyButtonListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.unscheduleEmptyButtonListener();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.availableLayout = null;
    target.emptyLayout = null;
    target.progressBarLayout = null;
    target.headerText = null;
    target.updatedTimeText = null;
    target.clanPointsChart = null;
    target.clanMembersChart = null;
    target.clanWinsChart = null;
    target.clanWinStreakChart = null;
    target.unscheduleButton = null;
  }
}
