// Stand-in for the Facebook SDK's FacebookCallback: receives the outcome of a Facebook operation
// (here: login, see login.LoginManager).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
