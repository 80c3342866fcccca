/*
 * Keeps a use counter and a stop flag in DTechPrefrences. UpdateRateCount raises the counter, and
 * checkRateDialogDisplayed shows the rating dialog once the counter reaches RATE_THRESHOLD, unless
 * the flag is set. Rate and No set the flag permanently, while Later resets the counter to 0.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.cylaren.iaghi.R;

/**
 * Counts the app's uses and asks for a rating once the count reaches RATE_THRESHOLD.
 */
public class LocalRateAppClass {

	public static final int RATE_THRESHOLD = 5;
	private static final String COUNT_KEY = "rateCount";
	private static final String STOP_KEY = "rateStop";

	/** Logs each extra of the intent that started the activity. */
	public static void printIntentKeys(Activity act) {
		Bundle extras = act.getIntent().getExtras();
		if (extras != null)
			for (String key : extras.keySet())
				Log.d("IntentKeys", key + " = " + extras.get(key));
	}

	public static void UpdateRateCount(Activity act) {
		DTechPrefrences.setPreferenceForInt(act, COUNT_KEY, DTechPrefrences.getPreference(act, COUNT_KEY) + 1);
	}

	/** Shows the rate dialog when the count has reached the threshold, unless the prompt was stopped. */
	public static void checkRateDialogDisplayed(final Activity act) {
		// Both keys read 0 when unset, so counts 0 to 4 return here, and a count of 5 with no stop
		// flag shows the dialog.
		if (DTechPrefrences.getPreference(act, STOP_KEY) == 1 || DTechPrefrences.getPreference(act, COUNT_KEY) < RATE_THRESHOLD)
			return;
		final String pkg = act.getPackageName();
		new AlertDialog.Builder(act).setTitle(R.string.rate)
				.setMessage("If you like " + act.getString(R.string.app_name) + ", please rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int w) {
						DTechPrefrences.setPreferenceForInt(act, STOP_KEY, 1);
						SocialShare.openLinkInBrowserOrMarket(act, "market://details?id=" + pkg, "https://play.google.com/store/apps/details?id=" + pkg);
					}
				}).setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int w) {
						// After the reset, five more increments are needed; closing the dialog
						// without any button changes nothing, so it appears again on the next
						// check.
						DTechPrefrences.setPreferenceForInt(act, COUNT_KEY, 0);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int w) {
						DTechPrefrences.setPreferenceForInt(act, STOP_KEY, 1);
					}
				}).show();
	}
}
