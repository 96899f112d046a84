/*
 * Signs a user up and stores it, opens the landing screen, and taps its settings entry through
 * openSettings. It then checks what the settings screen shows and what its share button starts.
 * The share test reads the Intent that Robolectric records instead of a real chooser, and picks
 * its link apart with Uri's query parameters.
 */
package com.sysario.clashcompanion;

import android.content.Intent;
import android.net.Uri;

import com.facebook.share.widget.LikeView;
import com.sysario.clashcompanion.activity.settings.SettingsActivity;
import com.sysario.clashcompanion.activity.startup.LandingActivity;

import org.junit.Test;

import io.branch.indexing.BranchUniversalObject;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and sharing the app, from the landing screen of a logged-in user. */
public class SettingsShareTest extends AppTestCase {

    @Test
    public void settingsShowTheUserTheVersionAndThePageToLike() throws IOException {
        String email = newEmail();
        SettingsActivity settings = openSettings(email);

        List<String> shown = texts(settings);
        // Passing the list as the message prints every text shown when the assertion fails.
        assertTrue(shown.toString(), shown.contains(string(R.string.settings_logged_in_user, email)));
        assertTrue(shown.toString(), shown.contains(string(R.string.app_version)));
        LikeView like = settings.findViewById(R.id.facebook_likeview);
        // The like view must point at the page id from resources, typed as a page.
        assertEquals(string(R.string.facebook_page_id), like.getObjectId());
        assertEquals(LikeView.ObjectType.PAGE, like.getObjectType());
    }

    @Test
    public void shareButtonHandsTheAppLinkToTheShareDialog() throws IOException {
        SettingsActivity settings = openSettings(newEmail());

        settings.findViewById(R.id.facebook_sharebutton).performClick();
        // idle() runs the work posted by the click before the started activities are read.
        idle();
        // getNextStartedActivity also takes the Intent off Robolectric's queue.
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        Uri link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT));
        // The link must begin with Branch's link base, then the package name and a '?'. The
        // channel, feature and og values then come from its query.
        assertTrue(link.toString(), link.toString().startsWith(BranchUniversalObject.LINK_BASE + app().getPackageName() + "?"));
        assertEquals("Facebook", link.getQueryParameter("channel"));
        assertEquals("sharing", link.getQueryParameter("feature"));
        assertEquals(string(R.string.share_app_title), link.getQueryParameter("$og_title"));
        assertEquals(string(R.string.share_app_description), link.getQueryParameter("$og_description"));
        assertEquals(string(R.string.facebook_share_thumbnail), link.getQueryParameter("$og_image_url"));
        assertEquals(string(R.string.google_play_url), link.getQueryParameter("$desktop_url"));
    }

    private SettingsActivity openSettings(String email) throws IOException {
        // A stored user lets the landing screen open without a login.
        signUpAndStore(email, "secret1");
        LandingActivity landing = launch(LandingActivity.class);
        landing.findViewById(R.id.view_settings).performClick();
        idle();
        SettingsActivity settings = next();
        // The toolbar title confirms that next() returned the settings screen.
        assertEquals(string(R.string.settings_title), settings.getToolbar().getTitle().toString());
        return settings;
    }
}
