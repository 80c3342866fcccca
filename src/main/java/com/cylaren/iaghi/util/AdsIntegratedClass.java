/*
 * Forwards banner setup to AdFalconApiClass, passing the layout and activity arguments in the
 * opposite order.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Entry point for the banner ads; hands on to AdFalconApiClass.
 */
public class AdsIntegratedClass {

	public static void setupAds(LinearLayout layout, Activity act) {
		AdFalconApiClass.setupAds(act, layout);
	}
}
