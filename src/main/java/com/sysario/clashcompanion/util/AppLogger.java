/*
 * Sends app log lines to Crashlytics once Fabric has been initialized and to Logcat before that,
 * so the same calls work before and after crash reporting starts.
 */
package com.sysario.clashcompanion.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Every line goes to Crashlytics.log when Fabric.isInitialized() is true, otherwise to Logcat.
 */
public class AppLogger {

    /**
     * Info messages are logged at DEBUG priority.
     */
    public static void logInfo(String tag, String msg) {
        printLog(Log.DEBUG, tag, msg);
    }

    public static void logError(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    public static void logException(String tag, String msg, Throwable error) {
        printLogWithException(Log.ERROR, tag, msg, error);
    }

    private static void printLog(int priority, String tag, String msg) {
        if (Fabric.isInitialized()) {
            Crashlytics.log(priority, tag, msg);
        } else {
            Log.println(priority, tag, msg);
        }
    }

    /**
     * With Crashlytics, the message and the throwable are recorded separately, as a log line and a
     * non-fatal exception. With Logcat, the stack trace is appended after a newline so both go out
     * as one entry.
     */
    private static void printLogWithException(int priority, String tag, String msg, Throwable error) {
        if (Fabric.isInitialized()) {
            Crashlytics.log(priority, tag, msg);
            Crashlytics.logException(error);
        } else {
            String log = msg + '\n' + Log.getStackTraceString(error);
            Log.println(priority, tag, log);
        }
    }

}
