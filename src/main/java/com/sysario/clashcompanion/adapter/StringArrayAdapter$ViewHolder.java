/*
 * Caches one list item's name TextView, bound by ButterKnife, so a reused view's tag yields it
 * without another lookup.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class StringArrayAdapter$ViewHolder {
  @Bind(R.id.name) TextView name;
  final StringArrayAdapter adapter;

  StringArrayAdapter$ViewHolder(StringArrayAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }
}
