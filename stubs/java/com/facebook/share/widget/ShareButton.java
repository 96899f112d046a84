// Stand-in for the Facebook SDK's ShareButton: a plain button labelled "Share"; what a click does
// is up to the OnClickListener the app sets.
package com.facebook.share.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class ShareButton extends Button {
    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("Share");
        }
    }
}
