// Stand-in for the Facebook SDK's ShareDialog. There is no Facebook app or service here: show
// hands the content's link on as a plain text share (ACTION_SEND, type text/plain, the link in
// EXTRA_TEXT) for whatever app the user picks.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;

public final class ShareDialog {
    private ShareDialog() {
    }

    public static void show(Activity activity, ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        activity.startActivity(intent);
    }
}
