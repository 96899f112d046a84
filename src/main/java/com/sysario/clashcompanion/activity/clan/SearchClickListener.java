/*
 * Routes a click to the clan search fragment's searchListener. The ButterKnife
 * DebouncingOnClickListener base drops a click that comes too close after an earlier one and
 * passes the rest to doClick.
 */
package com.sysario.clashcompanion.activity.clan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
  final SearchClansActivity$SearchClansFragment$$ViewBinder binder;
  final SearchClansActivity$SearchClansFragment fragment;

  SearchClickListener(SearchClansActivity$SearchClansFragment$$ViewBinder binder, SearchClansActivity$SearchClansFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.searchListener();
  }
}
