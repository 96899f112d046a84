/*
 * Opens the screen for one player's clan report details: createIntent packs the username, player
 * tag and clan tag as extras, and onCreate hands them to the report fragment it places in the
 * container.
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class PlayerReportDetailsActivity extends BaseActivity {

	/**
	 * Package-visible so the fragment can use it for its log messages.
	 */
	static final String TAG = PlayerReportDetailsActivity.class.getName();

	public static Intent createIntent(Context context, String username, String playerTag, String clanTag) {
		Intent intent = new Intent(context, PlayerReportDetailsActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("playerTag", playerTag);
		intent.putExtra("clanTag", clanTag);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLogger.logInfo(TAG, "onCreate called");

		AnalyticsTracker.tagScreen("Player Report");

		getToolbar().setTitle(getString(R.string.player_report_details_title));

		// Runs only on first creation; after recreation the fragment manager restores the existing
		// fragment, so adding another here would stack a duplicate.
		if (savedInstanceState == null) {
			PlayerReportDetailsActivity$PlayerReportDetailsFragment fragment = PlayerReportDetailsActivity$PlayerReportDetailsFragment.newInstance(
					getIntent().getStringExtra("username"),
					getIntent().getStringExtra("playerTag"),
					getIntent().getStringExtra("clanTag"));

			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
