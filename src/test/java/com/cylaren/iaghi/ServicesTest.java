/*
 * Robolectric tests for the ads, the ad-free purchase, the rate prompt, push, and analytics. They
 * use the standin billing and push classes plus Robolectric's shadow dialogs, toasts and log. The
 * status of Product 1 in the database decides whether ads show: 0 shows them and 1 hides them.
 * Paid billing is switched through Billing.setPaidForTest and put back to unpaid after each test.
 */
package com.cylaren.iaghi;

import static com.cylaren.iaghi.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.cylaren.iaghi.db.dao.DaoManager;
import com.cylaren.iaghi.db.dao.Product;
import com.cylaren.iaghi.db.dao.ProductDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.billing.Billing;
import standin.billing.PurchaseActivity;
import standin.push.PushService;

/** Jobs 11 to 13, 15 and 16: ads, the ad-free purchase, the rate prompt, push and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@After
	public void unpaid() {
		// Runs after every test, including failed ones, so the next test starts unpaid.
		Billing.setPaidForTest(false);
	}

	@Test
	public void adsShowWhileProductUnpaidAndNotAfter() {
		MainActivity main = main();
		// An unpaid main screen holds one banner child, and the latest dialog showing is the
		// interstitial.
		assertEquals(1, ((LinearLayout) main.findViewById(R.id.mainBannerLinearLayout)).getChildCount());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ContentDisplayActivity disease = disease(0);
		assertEquals(1, ((LinearLayout) disease.findViewById(R.id.mainBannerLinearLayout)).getChildCount());
		ProductDao products = DaoManager.getSession(main).getProductDao();
		Product product = products.load(1L);
		product.setStatus(1);
		products.update(product);
		// Clears the recorded dialogs, so the null check below means that the new main start
		// showed no interstitial.
		ShadowDialog.reset();
		assertEquals(0, ((LinearLayout) main().findViewById(R.id.mainBannerLinearLayout)).getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, ((LinearLayout) disease(0).findViewById(R.id.mainBannerLinearLayout)).getChildCount());
	}

	@Test
	public void adFreePurchaseCountsOnlyWhenPaid() {
		MainActivity main = main();
		purchase(main);
		assertEquals(0, DaoManager.getSession(main).getProductDao().load(1L).getStatus().intValue());
		assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
		Billing.setPaidForTest(true);
		purchase(main);
		assertEquals(1, DaoManager.getSession(main).getProductDao().load(1L).getStatus().intValue());
		assertEquals(0, ((LinearLayout) main().findViewById(R.id.mainBannerLinearLayout)).getChildCount());
	}

	/** Taps Ad Free and hands the purchase screen's result back, as the system does. */
	private static void purchase(MainActivity main) {
		tap(main.findViewById(R.id.listadtextView));
		// The Ad Free tap must start the purchase screen for a result. Only create runs on that
		// screen before its result code is read.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).create().get();
		// Passes the screen's result code back to main with null data, as the system would when
		// the purchase screen finishes.
		shadowOf(main).receiveResult(intent, shadowOf(screen).getResultCode(), null);
	}

	@Test
	public void ratePromptAtThresholdLaterStartsCountAgainAndRateOpensStore() {
		// Five finished main starts show no prompt. The sixth start, made inside prompt(), shows
		// it.
		for (int i = 0; i < 5; i++) {
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			main().finish();
		}
		AlertDialog dialog = prompt();
		// The neutral button (later) dismisses the prompt, and the very next start shows none.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertNull(prompt());
		// After further starts the prompt returns, and it is checked on the main started just
		// below.
		for (int i = 0; i < 5; i++)
			main().finish();
		MainActivity main = main();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button opens the store page for the app's package. After that, no later
		// start prompts again.
		assertEquals(Uri.parse("market://details?id=com.cylaren.iaghi"), shadowOf(main).getNextStartedActivity().getData());
		assertNull(prompt());
	}

	@Test
	public void noStopsTheRatePrompt() {
		for (int i = 0; i < 5; i++)
			main().finish();
		// The negative button stops the prompt for good, even after five more starts.
		prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		for (int i = 0; i < 5; i++)
			main().finish();
		assertNull(prompt());
	}

	/** The rate dialog that a new main screen shows, or null. */
	private static AlertDialog prompt() {
		// Clears the recorded alert dialogs first, so a dialog from an earlier start is never
		// returned.
		ShadowAlertDialog.reset();
		main();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void pushMessageOpensMainAndLaunchExtrasAreLogged() {
		Context app = RuntimeEnvironment.getApplication();
		// Launch extras are logged under the tag IntentKeys in the form "key = value".
		start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", "push"));
		assertTrue(ShadowLog.getLogsForTag("IntentKeys").get(0).msg.contains("from = push"));
		// Delivery posts a notification whose content intent opens MainActivity and carries the
		// message under EXTRA_MESSAGE.
		PushService.deliver(app, "Drink water");
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		Intent opened = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Drink water", opened.getStringExtra(PushService.EXTRA_MESSAGE));
	}

	@Test
	public void mainScreenOpenReachesAnalytics() {
		main();
		// The first Tracker log line is the main screen's open event.
		assertEquals("Screen/Open/MainActivity", ShadowLog.getLogsForTag("Tracker").get(0).msg);
	}
}
