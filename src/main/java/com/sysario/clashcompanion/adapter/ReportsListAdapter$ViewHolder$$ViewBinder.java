/*
 * Binds and unbinds the five views of a report row in a ReportsListAdapter$ViewHolder. bind looks
 * up each view id in the source and assigns the view, cast, to the matching holder field. unbind
 * nulls those same fields.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.sysario.clashcompanion.R;

public class ReportsListAdapter$ViewHolder$$ViewBinder<T extends ReportsListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking one of these ids fails here. The quoted
   * field name is the text used in that failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clan_badge, "field 'clanBadgeImage'");
    target.clanBadgeImage = finder.castView(view, R.id.clan_badge, "field 'clanBadgeImage'");
    view = finder.findRequiredView(source, R.id.clan_level, "field 'clanLevelText'");
    target.clanLevelText = finder.castView(view, R.id.clan_level, "field 'clanLevelText'");
    view = finder.findRequiredView(source, R.id.clan_name, "field 'clanNameText'");
    target.clanNameText = finder.castView(view, R.id.clan_name, "field 'clanNameText'");
    view = finder.findRequiredView(source, R.id.clan_tag, "field 'clanTagText'");
    target.clanTagText = finder.castView(view, R.id.clan_tag, "field 'clanTagText'");
    view = finder.findRequiredView(source, R.id.report_read_status, "field 'reportReadStatusText'");
    target.reportReadStatusText = finder.castView(view, R.id.report_read_status, "field 'reportReadStatusText'");
  }

  /**
   * Clears each field that bind set, so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.clanBadgeImage = null;
    target.clanLevelText = null;
    target.clanNameText = null;
    target.clanTagText = null;
    target.reportReadStatusText = null;
  }
}
