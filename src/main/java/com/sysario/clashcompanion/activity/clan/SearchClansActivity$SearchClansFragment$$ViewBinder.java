/*
 * Binds the clan search fragment's inputs: the tag and name fields, the advanced-search toggle
 * text and panel, the location and war-frequency spinners, the clan-points field and the level and
 * size range bars. It also wires three click handlers. Each handler is a
 * DebouncingOnClickListener, which suppresses repeated clicks in quick succession, so rapid taps
 * do not start the same search twice.
 */
package com.sysario.clashcompanion.activity.clan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sysario.clashcompanion.R;

public class SearchClansActivity$SearchClansFragment$$ViewBinder<T extends SearchClansActivity$SearchClansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clan_tag, "field 'clanTagText'");
    target.clanTagText = finder.castView(view, R.id.clan_tag, "field 'clanTagText'");
    view = finder.findRequiredView(source, R.id.clan_name, "field 'clanNameText'");
    target.clanNameText = finder.castView(view, R.id.clan_name, "field 'clanNameText'");
    // The advanced-search option view is both stored in a field and given a click listener, so one
    // lookup serves both.
    view = finder.findRequiredView(source, R.id.advanced_search_option, "field 'advancedSearchOptionText' and method 'advancedSearchOptionListener'");
    target.advancedSearchOptionText = finder.castView(view, R.id.advanced_search_option, "field 'advancedSearchOptionText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.advancedSearchOptionListener();
      }
    });
    view = finder.findRequiredView(source, R.id.advanced_search_layout, "field 'advancedSearchLayout'");
    target.advancedSearchLayout = finder.castView(view, R.id.advanced_search_layout, "field 'advancedSearchLayout'");
    view = finder.findRequiredView(source, R.id.clan_location, "field 'clanLocationSpinner'");
    target.clanLocationSpinner = finder.castView(view, R.id.clan_location, "field 'clanLocationSpinner'");
    view = finder.findRequiredView(source, R.id.war_frequency, "field 'warFrequencySpinner'");
    target.warFrequencySpinner = finder.castView(view, R.id.war_frequency, "field 'warFrequencySpinner'");
    view = finder.findRequiredView(source, R.id.clan_points, "field 'clanPointsText'");
    target.clanPointsText = finder.castView(view, R.id.clan_points, "field 'clanPointsText'");
    view = finder.findRequiredView(source, R.id.min_clan_level, "field 'minClanLevelBar'");
    target.minClanLevelBar = finder.castView(view, R.id.min_clan_level, "field 'minClanLevelBar'");
    view = finder.findRequiredView(source, R.id.clan_size, "field 'clanSizeBar'");
    target.clanSizeBar = finder.castView(view, R.id.clan_size, "field 'clanSizeBar'");
    // The search and advanced-search buttons are only wired to methods and not stored. In the
    // fragment, both methods end in the same search logic.
    view = finder.findRequiredView(source, R.id.search, "method 'searchListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.searchListener();
      }
    });
    view = finder.findRequiredView(source, R.id.advanced_search, "method 'advancedSearchListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.advancedSearchListener();
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.clanTagText = null;
    target.clanNameText = null;
    target.advancedSearchOptionText = null;
    target.advancedSearchLayout = null;
    target.clanLocationSpinner = null;
    target.warFrequencySpinner = null;
    target.clanPointsText = null;
    target.minClanLevelBar = null;
    target.clanSizeBar = null;
  }
}
