// Stand-in for Google Play services' PendingResult: here every call has its result at once, so
// setResultCallback hands it to the callback straight away.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
