/*
 * Holds the app-wide fonts and a fixed tap limit, and gives screens one fade transition and a way
 * back to MainActivity.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import com.androidquery.AQuery;
import com.cylaren.iaghi.MainActivity;

/**
 * Shared fonts, the tap duration and screen transitions.
 */
public class Utilities {

	/** Set by MainActivity from the assets. */
	public static Typeface NORMAL_FONT;
	public static Typeface BOLD_FONT;

	/** The longest press, in ms, that still counts as a tap. */
	public static long getMaxTouchDuration() {
		return 500;
	}

	/** The enter and exit transition of an activity. */
	public static void setStartEndAnimation(AQuery aq) {
		aq.overridePendingTransition5(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/** Goes back to the main screen and closes the given one. */
	public static void loadMainActivity(Activity act) {
		Intent i = new Intent(act, MainActivity.class);
		// CLEAR_TOP finishes the screens above an existing MainActivity in the task instead of
		// stacking another copy on top of them.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		act.startActivity(i);
		// Called right after startActivity so that the fade applies to this switch.
		setStartEndAnimation(new AQuery(act));
		act.finish();
	}
}
