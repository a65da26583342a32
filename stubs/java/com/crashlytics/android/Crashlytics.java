/*
 * Stand-in for Crashlytics (Fabric, com.crashlytics.android), which is not served to this build.
 * It only writes what the app hands it to the Android log under the tag "Crashlytics"; nothing is
 * collected, stored or sent anywhere, and there is no crash reporting or kit initialisation.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Logging entry points the app calls: a breadcrumb message and a caught exception.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /**
     * Writes a breadcrumb message to the log.
     */
    public static void log(String message) {
        // Only written to logcat in this stub; Crashlytics keeps the message for the next crash
        // report.
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Writes a caught exception with its stack trace to the log.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
