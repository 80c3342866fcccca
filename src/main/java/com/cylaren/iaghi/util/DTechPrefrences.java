/*
 * Reads and writes int values in one private SharedPreferences file, so every caller that passes
 * the same key shares the same value.
 */
package com.cylaren.iaghi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in the app's one preferences file.
 */
public class DTechPrefrences {

	private static final String PREF_FILE = "iaghi_prefs";

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
	}

	/** The stored value, 0 when unset. */
	public static int getPreference(Context ctx, String key) {
		return prefs(ctx).getInt(key, 0);
	}

	public static void setPreferenceForInt(Context ctx, String key, int value) {
		// commit writes synchronously before returning, and its success flag is not checked.
		prefs(ctx).edit().putInt(key, value).commit();
	}
}
