/*
 * Spinner callback that copies the selected position into the fragment's locationPosition field.
 * It only writes the field and starts no other work.
 */
package com.sysario.clashcompanion.activity.clan;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the chosen location index on the fragment. onNothingSelected leaves the last recorded
 * index unchanged.
 */
class LocationSpinnerListener implements AdapterView.OnItemSelectedListener {
  /**
   * The listener holds the fragment for as long as the spinner holds the listener.
   */
  final SearchClansActivity$SearchClansFragment fragment;

  LocationSpinnerListener(SearchClansActivity$SearchClansFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // A zero-based index into the spinner's adapter, not a location id; the first entry gives 0.
    fragment.locationPosition = position;
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
