/*
 * Holds the views of one report row, bound by ButterKnife from the row view, plus the position
 * last bound by the adapter. Its click handler reads both adapter and position when the row is
 * tapped.
 */
package com.sysario.clashcompanion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ReportsListAdapter$ViewHolder extends RecyclerView.ViewHolder {
  final ReportsListAdapter adapter;

  @Bind(R.id.clan_badge) ImageView clanBadgeImage;
  @Bind(R.id.clan_level) TextView clanLevelText;
  @Bind(R.id.clan_name) TextView clanNameText;
  @Bind(R.id.clan_tag) TextView clanTagText;
  @Bind(R.id.report_read_status) TextView reportReadStatusText;
  int position;

  /**
   * Built before the constructor sets adapter; the handler reads adapter only when clicked, by
   * which time it is set.
   */
  protected View.OnClickListener clickListener = new ReportsClickHandler(this);

  public ReportsListAdapter$ViewHolder(ReportsListAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    ButterKnife.bind(this, view);
    view.setOnClickListener(clickListener);
  }
}
