package com.pgyersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Caches the first SharedPreferences it loads, so every later call uses that file regardless of
 * the Context passed.
 */
public class SpUtils {
    private static SharedPreferences sharedPreferences;

    public SpUtils() {
    }

    public static String getString(Context context, String key) {
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("pgyersdk", 0);
        }

        // A missing key reads as an empty string, never null.
        String result = sharedPreferences.getString(key, "");
        return result;
    }

    public static void putString(Context context, String key, String value) {
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("pgyersdk", 0);
        }

        // commit() writes synchronously on the calling thread.
        sharedPreferences.edit().putString(key, value).commit();
    }

    // Only writes when the preferences were already loaded
    public static void putStringCached(String key, String value) {
        if(sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).commit();
        }
    }
}
