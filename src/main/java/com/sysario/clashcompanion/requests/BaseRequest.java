/*
 * Shared helpers that every request class extends. A subclass builds its URL from getBaseUrl plus
 * a path, and buildUrl can add a query string. The request is sent with the map from getHeaders.
 * Each subclass constructor runs isContextValid first, so a null context only logs an error and
 * nothing is queued.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.model.request.SimpleNameValuePair;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRequest {
    private static final String TAG = BaseRequest.class.getName();

    /**
     * Builds "?k=v&k=v" from the bundle's pairs and UTF-8-encodes only the values; names are
     * appended as given. A null bundle, or one with no non-null values, returns url unchanged.
     * Pair order follows the bundle's key iteration. Example: "/api/clans" with name "a b" gives
     * "/api/clans?name=a+b".
     */
    public String buildUrl(String url, Bundle params) {
        String ret = url;

        if (params != null) {
            StringBuilder builder = new StringBuilder();

            List<SimpleNameValuePair> pairs = toPairs(params);

            for (SimpleNameValuePair pair : pairs) {
                // The builder is still empty only before the first pair, so the first pair gets
                // "?" and each later pair gets "&".
                if (builder.length() == 0) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }

                builder.append(pair.getName());
                builder.append("=");
                try {
                    builder.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    AppLogger.logException(TAG, "unable to encode url: " + url, e);
                }
            }

            ret = ret.concat(builder.toString());
        }

        return ret;
    }

    /**
     * Form-encodes as UTF-8, so "#ABC" becomes "%23ABC" and a space becomes "+". Returns null if
     * the encoder throws.
     */
    public String urlEncode(String s) {
        String ret = null;

        try {
            ret = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(TAG, "unable to encode string: " + s, e);
        }

        return ret;
    }

    public String getBaseUrl(Context context) {
        return context.getString(R.string.base_url);
    }

    public boolean isContextValid(Context context) {
        boolean ret = true;

        if (context == null) {
            AppLogger.logError(TAG, "context is null during request");
            ret = false;
        }

        return ret;
    }

    /**
     * Every request sends Client-Type and Version. Authorization carries the stored token only
     * while the application holds a UserAuth. The cast requires the application context to be an
     * ApplicationSingleton.
     */
    public Map<String, String> getHeaders(Context context) {
        Map<String, String> ret = null;

        ApplicationSingleton app = (ApplicationSingleton) context.getApplicationContext();
        ret = new HashMap<String, String>();
        ret.put("Client-Type", "android");
        ret.put("Version", context.getString(R.string.app_version));

        if (app.getUserAuth() != null)
            ret.put("Authorization", app.getUserAuth().getToken());

        return ret;
    }

    /**
     * Null values are dropped. An object array gives one pair per non-null element under the same
     * key, and any other value uses toString. Example: "ids" holding {"1", null, "2"} gives ids=1
     * and ids=2.
     */
    private List<SimpleNameValuePair> toPairs(Bundle params) {
        List<SimpleNameValuePair> ret = new ArrayList<SimpleNameValuePair>(params.size());

        for (String key : params.keySet()) {
            Object value = params.get(key);

            if (value != null) {
                if (value.getClass().isArray()) {
                    for (Object object : (Object[]) value) {
                        if (object != null) {
                            ret.add(new SimpleNameValuePair(key, object.toString()));
                        }
                    }
                } else {
                    ret.add(new SimpleNameValuePair(key, value.toString()));
                }
            }
        }

        return ret;
    }
}
