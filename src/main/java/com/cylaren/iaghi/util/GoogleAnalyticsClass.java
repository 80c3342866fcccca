/*
 * Reports a screen-open event labelled with the calling activity's simple class name, for example
 * InfoActivity.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;

import standin.analytics.Tracker;

/**
 * Sends screen events to the analytics tracker.
 */
public class GoogleAnalyticsClass {

	/** Sends the screen's open event. */
	public static void populateUserEvents(Activity act) {
		Tracker.sendEvent("Screen", "Open", act.getClass().getSimpleName());
	}
}
