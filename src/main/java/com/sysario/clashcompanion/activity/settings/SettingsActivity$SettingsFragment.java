/*
 * Settings screen content showing the signed-in user's email, the app version, a Facebook like box
 * for the app's page and a share button. A click on share goes through ShareButtonClickListener to
 * shareOnFacebook, which asks Branch for a short link, and Branch hands that link to
 * ShareLinkCallback, which opens the Facebook share dialog. The Facebook SDK is started in
 * onCreate, which runs before onCreateView builds the Facebook widgets.
 */
package com.sysario.clashcompanion.activity.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class SettingsActivity$SettingsFragment extends Fragment {
  public static SettingsActivity$SettingsFragment newInstance() {
    return new SettingsActivity$SettingsFragment();
  }

  /**
   * The Text View for the logged in user.
   */
  @Bind(R.id.logged_in_username)
  TextView loggedInUsernameText;

  /**
   * The Text View for the app version.
   */
  @Bind(R.id.app_version)
  TextView appVersionText;

  /**
   * The LikeView to show Facebook like status.
   */
  @Bind(R.id.facebook_likeview)
  LikeView facebookLikeView;

  /**
   * The Share Button for Facebook.
   */
  @Bind(R.id.facebook_sharebutton)
  ShareButton facebookShareButton;

  public SettingsActivity$SettingsFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initialize the Facebook SDK
    FacebookSdk.sdkInitialize(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.logInfo(SettingsActivity.TAG, "onCreateView called");

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself; the inflater passed into this method is not used.
    View rootView = getActivity().getLayoutInflater().inflate(R.layout.settings_fragment, container, false);
    // Fills the four @Bind fields; every use of them below depends on this running first.
    ButterKnife.bind(this, rootView);

    // get the logged in user
    ApplicationSingleton application = (ApplicationSingleton) getActivity().getApplication();
    // Requires the application to hold a user auth object, since getEmail is called on it
    // directly; the email fills the placeholder in the settings_logged_in_user format string.
    loggedInUsernameText.setText(getString(R.string.settings_logged_in_user, application.getUserAuth().getEmail()));

    appVersionText.setText(getString(R.string.app_version));

    // setup the Facebook button to show likes
    facebookLikeView.setObjectIdAndType(getString(R.string.facebook_page_id), LikeView.ObjectType.PAGE);

    // setup the share button
    facebookShareButton.setEnabled(true);
    facebookShareButton.setOnClickListener(new ShareButtonClickListener(this));
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(SettingsActivity.TAG, "onDestroyView called");
  }

  public void shareOnFacebook() {
    AnalyticsTracker.trackSimpleEvent("share facebook");
    // generateShortUrl returns before the link exists; the result arrives later in
    // ShareLinkCallback, and registerView is called right after the request without waiting for
    // it.
    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
        .setTitle(getString(R.string.share_app_title))
        .setContentDescription(getString(R.string.share_app_description))
        .setContentImageUrl(getString(R.string.facebook_share_thumbnail))
        .setContentIndexingMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
    // $desktop_url sends the link to the Google Play page when it is opened in a desktop browser.
    LinkProperties linkProperties = new LinkProperties()
        .setChannel("Facebook")
        .setFeature("sharing")
        .addControlParameter("$desktop_url", getString(R.string.google_play_url));
    branchUniversalObject.generateShortUrl(getActivity(), linkProperties, new ShareLinkCallback(this));
    branchUniversalObject.registerView();

  }
}
