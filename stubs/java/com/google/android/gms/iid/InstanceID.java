// Stand-in for Google Play services' InstanceID, the source of the push token (GCM). There is no
// Google token server here: getToken makes a random token once per install and per
// (authorizedEntity, scope), keeps it in SharedPreferences (PREFS_NAME) and returns it from then on.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    /** SharedPreferences file holding the tokens, one entry per (authorizedEntity, scope). */
    public static final String PREFS_NAME = "com.google.android.gms.iid.InstanceID";

    private final Context context;

    private InstanceID(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * Never throws IOException here, though the signature keeps it; the real call can fail when
     * the token server can't be reached.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        synchronized (InstanceID.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String key = "token|" + authorizedEntity + "|" + scope;
            String token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
