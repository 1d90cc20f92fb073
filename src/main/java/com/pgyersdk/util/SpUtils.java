/*
 * Reads and writes strings in the private preference file pgyersdk. The SharedPreferences object
 * is cached in a static field on first use, and later calls ignore the context passed in.
 */
package com.pgyersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences sharedPreferences;

    public static String getString(Context context, String key) {
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("pgyersdk", Context.MODE_PRIVATE);
        }

        // A missing key reads as an empty string.
        return sharedPreferences.getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("pgyersdk", Context.MODE_PRIVATE);
        }

        sharedPreferences.edit().putString(key, value).commit();
    }

    // Only writes when the preferences were already loaded
    public static void putStringCached(String key, String value) {
        // Writes made here before any getString or putString call are dropped without notice.
        if(sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).commit();
        }
    }
}
