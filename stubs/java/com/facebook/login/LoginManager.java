// Stand-in for the Facebook SDK's LoginManager. There is no Facebook login service here:
// logInWithReadPermissions starts an activity (ACTION_LOGIN, the permissions in EXTRA_PERMISSIONS)
// that nothing answers. The result reaches the registered FacebookCallback through
// CallbackManager.onActivityResult(REQUEST_CODE, ...): RESULT_CANCELED gives onCancel; RESULT_OK
// with EXTRA_ACCESS_TOKEN and EXTRA_ID (plus EXTRA_NAME, EXTRA_EMAIL if known) gives onSuccess;
// anything else gives onError. Only a test's own result intent carries those extras.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** Request code of the login activity (the real SDK's 0xface). */
    public static final int REQUEST_CODE = 0xface;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    /** Result-intent extras: the access token and the profile. */
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return LoginManager.this.onActivityResult(resultCode, data, callback);
            }
        });
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            callback.onError(new FacebookException("Facebook login returned no access token"));
            return true;
        }
        // The token goes only to onSuccess and is kept nowhere, unlike the SDK, which also makes
        // it the current access token (AccessToken.getCurrentAccessToken) on a successful login.
        callback.onSuccess(new LoginResult(new AccessToken(token, id, data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL))));
        return true;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Nobody stays logged in here, so there is nothing to forget. */
    public void logOut() {
    }
}
