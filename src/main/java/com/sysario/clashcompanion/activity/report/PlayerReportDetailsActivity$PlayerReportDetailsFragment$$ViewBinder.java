/*
 * Connects the report fragment's annotated view fields to views in an inflated layout, and
 * releases them again. bind looks up each required id in the source and casts it to its field's
 * type, assigning all seven fields. unbind sets the same seven fields to null, so the two lists
 * must be changed together.
 */
package com.sysario.clashcompanion.activity.report;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class PlayerReportDetailsActivity$PlayerReportDetailsFragment$$ViewBinder<T extends PlayerReportDetailsActivity$PlayerReportDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here; the quoted string
   * names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.header, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.subheader, "field 'subheaderText'");
    target.subheaderText = finder.castView(view, R.id.subheader, "field 'subheaderText'");
    view = finder.findRequiredView(source, R.id.donations_per_day_chart, "field 'donationsPerDayChart'");
    target.donationsPerDayChart = finder.castView(view, R.id.donations_per_day_chart, "field 'donationsPerDayChart'");
    view = finder.findRequiredView(source, R.id.donations_total_chart, "field 'donationsTotalChart'");
    target.donationsTotalChart = finder.castView(view, R.id.donations_total_chart, "field 'donationsTotalChart'");
    view = finder.findRequiredView(source, R.id.clan_rank_chart, "field 'clanRankChart'");
    target.clanRankChart = finder.castView(view, R.id.clan_rank_chart, "field 'clanRankChart'");
    view = finder.findRequiredView(source, R.id.trophies_chart, "field 'trophiesChart'");
    target.trophiesChart = finder.castView(view, R.id.trophies_chart, "field 'trophiesChart'");
  }

  /**
   * Clears every field that bind set, dropping the fragment's references to those views.
   */
  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.headerText = null;
    target.subheaderText = null;
    target.donationsPerDayChart = null;
    target.donationsTotalChart = null;
    target.clanRankChart = null;
    target.trophiesChart = null;
  }
}
