/*
 * Robolectric tests for startup and navigation. They cover the launcher splash and its hand-off to
 * main, by timeout or by tap, and the sliding menu of diseases opened by its icon, a button, a
 * swipe or the home button. They also check that a long press does nothing and test ViewScaler's
 * arithmetic. menuOpen reads the content view's translation, so the menu checks follow the
 * SlidingMenu state that the app drives.
 */
package com.cylaren.iaghi;

import static com.cylaren.iaghi.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cylaren.iaghi.util.Utilities;
import com.cylaren.iaghi.util.ViewScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 3 and 10: the splash, the sliding menu and its home button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherSplashHandsOverToMainAfterItsTimeout() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cylaren.iaghi");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = start(SplashActivity.class, launch);
		// start has already idled one second, which is less than the splash's wait.
		assertNull("the splash stays for its wait", shadowOf(splash).getNextStartedActivity());
		// Two more seconds pass the wait, so the splash starts main and finishes itself.
		idle(2);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tapOnSplashStartsMainOnceAtOnce() {
		// Only create runs and the looper is not idled, so no timed start has fired before the
		// tap.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		splash.findViewById(R.id.splashLayout).performClick();
		assertNotNull(shadowOf(splash).getNextStartedActivity());
		idle();
		// After a second of idling, no second start of main is queued.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void menuIconAndMainButtonToggleTheMenuOfDiseases() {
		MainActivity main = main();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// The menu lists 17 diseases.
		assertEquals(17, list.getAdapter().getCount());
		tap(main.findViewById(R.id.maincontentlistimageView));
		assertTrue(menuOpen(main));
		tap(main.findViewById(R.id.mainButton));
		assertFalse(menuOpen(main));
	}

	@Test
	public void swipeOpensMenuFromTheEdgeOnMainAndAnywhereOnDiseaseScreen() {
		MainActivity main = main();
		// Main uses edge swipes. On the default density of 1 the edge is 48 px, so a drag from 160
		// does nothing and one from 5 opens the menu. 290 lies near the open content's edge, so
		// the drag left closes it. The disease screen opens the menu from 160, as a swipe anywhere
		// counts there.
		touch(main.getSlidingMenu(), 160, 300, 0);
		assertFalse(menuOpen(main));
		touch(main.getSlidingMenu(), 5, 250, 0);
		assertTrue(menuOpen(main));
		touch(main.getSlidingMenu(), 290, 20, 0);
		assertFalse(menuOpen(main));
		ContentDisplayActivity disease = disease(0);
		touch(disease.getSlidingMenu(), 160, 300, 0);
		assertTrue(menuOpen(disease));
	}

	@Test
	public void longPressOnlyRestoresTheIcon() {
		MainActivity main = main();
		// A hold longer than the maximum touch duration counts as no tap. The pager stays at 0 and
		// the menu stays closed.
		touch(main.findViewById(R.id.nextQuoteimageView), 1, 1, Utilities.getMaxTouchDuration() + 100);
		assertEquals(0, ((ViewPager) main.findViewById(R.id.quoteViewpager)).getCurrentItem());
		touch(main.findViewById(R.id.maincontentlistimageView), 1, 1, Utilities.getMaxTouchDuration() + 100);
		assertFalse(menuOpen(main));
	}

	@Test
	public void homeButtonTogglesMenuOnMainAndGoesBackFromDiseaseScreen() {
		MainActivity main = main();
		tap(main.findViewById(R.id.listHomeimageView));
		assertTrue(menuOpen(main));
		ContentDisplayActivity disease = disease(0);
		// On the disease screen the list icon opens the menu. Home there starts main and finishes
		// the disease screen instead of toggling the menu.
		disease.findViewById(R.id.contentlistimageView).performClick();
		idle();
		assertTrue(menuOpen(disease));
		tap(disease.findViewById(R.id.listHomeimageView));
		Intent back = shadowOf(disease).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(disease.isFinishing());
	}

	@Test
	public void scalerKeepsAspectByTheGivenSideAndScalesPercentages() {
		// The default screen is 320 x 470 px against the 1280 x 1920 design; next_0 is 140 x 140.
		ViewScaler scaler = new ViewScaler(main(), 1280, 1920);
		// By width, each side is 140 x 320 / 1280 = 35. By height, each side is 140 x 470 / 1920 ≈
		// 34.27, which rounds to 34. Each side by its own ratio gives 35 x 34.
		Drawable byWidth = scaler.getDrawable(R.drawable.next_0, (short) 1);
		Drawable byHeight = scaler.getDrawable(R.drawable.next_0, (short) 2);
		Drawable each = scaler.getDrawable(R.drawable.next_0);
		assertEquals(35, byWidth.getIntrinsicWidth());
		assertEquals(35, byWidth.getIntrinsicHeight());
		assertEquals(34, byHeight.getIntrinsicWidth());
		assertEquals(34, byHeight.getIntrinsicHeight());
		assertEquals(35, each.getIntrinsicWidth());
		assertEquals(34, each.getIntrinsicHeight());
		// 10% of 320 px is 32 px. 10% of 470 px at density 1 is 47 dp.
		assertEquals(32, scaler.getPixelsFromPercentageOfWidth(10));
		assertEquals(47f, scaler.getDpFromPercentageOfHeight(10), 0.01f);
	}
}
