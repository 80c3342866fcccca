/*
 * Hands the context and the target activity class straight to the push service's subscribe call.
 */
package com.cylaren.iaghi.util;

import android.content.Context;

import standin.push.PushService;

/**
 * Push notifications.
 */
public class ParserAPI {

	/** Subscribes the app so that a pushed message opens the given activity. */
	public static void setNotification(Context ctx, Class<?> activity) {
		PushService.subscribe(ctx, activity);
	}
}
