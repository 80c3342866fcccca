/*
 * Starts sharing intents. The three social channels send plain text to a fixed app package and
 * fall back to the system chooser. SMS and email open a compose screen with the text filled in,
 * and store links try the market scheme before the web page.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import com.cylaren.iaghi.R;

/**
 * Toasts, sharing through the social apps, SMS and email, and opening store links.
 */
public class SocialShare {

	public static void showToastMsg(String msg, Context ctx) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/** Lets the share calls that follow reach the network from the UI thread. */
	public static void setupSocialEnvironment(Context ctx) {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}

	public static void shareViaTwitter(Context ctx, String text) {
		shareToApp(ctx, text, "com.twitter.android");
	}

	public static void shareViaFacebook(Context ctx, String text) {
		shareToApp(ctx, text, "com.facebook.katana");
	}

	public static void shareOnGooglePlus(Context ctx, String text) {
		shareToApp(ctx, text, "com.google.android.apps.plus");
	}

	/** Sends the text to the app's package, or through the chooser when that app is missing. */
	private static void shareToApp(Context ctx, String text, String pkg) {
		Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		try {
			// The package is set on a copy, so the original intent, which still has no package,
			// can go to the chooser if that package has no matching activity.
			ctx.startActivity(new Intent(i).setPackage(pkg));
		} catch (ActivityNotFoundException e) {
			ctx.startActivity(Intent.createChooser(i, "Share"));
		}
	}

	public static void shareViaSms(String text, Context ctx) {
		// smsto: with no number lets the user choose the recipient, and the text goes in the
		// sms_body extra.
		ctx.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
	}

	public static void shareViaEmail(String text, Context ctx) {
		// mailto: with no address limits the choice to mail apps, and the subject is the app name.
		ctx.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name)).putExtra(Intent.EXTRA_TEXT, text));
	}

	/** Opens the market link, or the web link when no store app answers. */
	public static void openLinkInBrowserOrMarket(Activity act, String marketLink, String webLink) {
		try {
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
		} catch (ActivityNotFoundException e) {
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
		}
	}
}
