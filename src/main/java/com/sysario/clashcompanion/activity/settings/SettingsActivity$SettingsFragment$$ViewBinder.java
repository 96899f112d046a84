/*
 * Looks up the four views the settings fragment needs in the inflated layout, casts each to its
 * field's type and stores it on the fragment, while unbind sets the same four fields back to null.
 * The quoted strings name the field and only show up in the error raised when an id is missing or
 * the view has the wrong type.
 */
package com.sysario.clashcompanion.activity.settings;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class SettingsActivity$SettingsFragment$$ViewBinder<T extends SettingsActivity$SettingsFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    target.loggedInUsernameText = finder.castView(finder.findRequiredView(source, R.id.logged_in_username, "field 'loggedInUsernameText'"), R.id.logged_in_username, "field 'loggedInUsernameText'");
    target.appVersionText = finder.castView(finder.findRequiredView(source, R.id.app_version, "field 'appVersionText'"), R.id.app_version, "field 'appVersionText'");
    target.facebookLikeView = finder.castView(finder.findRequiredView(source, R.id.facebook_likeview, "field 'facebookLikeView'"), R.id.facebook_likeview, "field 'facebookLikeView'");
    target.facebookShareButton = finder.castView(finder.findRequiredView(source, R.id.facebook_sharebutton, "field 'facebookShareButton'"), R.id.facebook_sharebutton, "field 'facebookShareButton'");
  }

  @Override public void unbind(T target) {
    target.loggedInUsernameText = null;
    target.appVersionText = null;
    target.facebookLikeView = null;
    target.facebookShareButton = null;
  }
}
