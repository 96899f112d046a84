// Stand-in for Google Play services' GoogleSignInApi (Google Sign-In). There is no Google account
// service here, so nobody is signed in: the sign-in intent is answered by nothing, and a result
// intent is a success only when it carries an account in the extras below, which only a test's
// own result intent puts there.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /** Action of the sign-in intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Result-intent extras that make up the signed-in account (all three needed). */
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "idToken";

    /** Status codes: 0 success, 12501 sign-in cancelled/not done, 17 client not connected. */
    static final int SUCCESS = 0;
    static final int SIGN_IN_CANCELLED = 12501;
    static final int API_NOT_CONNECTED = 17;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        String email = data.getStringExtra(EXTRA_EMAIL);
        String id = data.getStringExtra(EXTRA_ID);
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(id) || TextUtils.isEmpty(idToken)) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(idToken, email), new Status(SUCCESS));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(client.isConnected() ? SUCCESS : API_NOT_CONNECTED));
    }

    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(new Status(client.isConnected() ? SUCCESS : API_NOT_CONNECTED));
    }
}
