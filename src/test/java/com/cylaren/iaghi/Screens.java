/*
 * Shared Robolectric helpers for the tests. start runs an activity through its full setup
 * lifecycle, then idles the main looper for one second so posted work runs before any assertion.
 * The click and touch helpers also idle after dispatching. Menu rows are clicked by building a
 * fresh row view with getView and passing it to performItemClick.
 */
package com.cylaren.iaghi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test helper: starts the app's screens and touches their views as a user does. */
final class Screens {

	static MainActivity main() {
		return start(MainActivity.class, null);
	}

	/** Opens the disease at this menu row from a main screen, as a tap on the row does. */
	static ContentDisplayActivity disease(int row) {
		MainActivity main = main();
		clickMenuRow(main, row);
		// getNextStartedActivity hands back the intent that the row click started, and it gives
		// null if none was started.
		return start(ContentDisplayActivity.class, shadowOf(main).getNextStartedActivity());
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	static void idle() {
		idle(1);
	}

	/** Runs the main looper's tasks that fall within the next given seconds. */
	static void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static void clickMenuRow(Activity a, int row) {
		ListView list = (ListView) a.findViewById(android.R.id.list);
		// The row index is passed as both the position and the id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
	}

	static View row(Activity a, int listId, int row) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter().getView(row, null, list);
	}

	static void tap(View v) {
		// A tap is a down and an up at x 1, y 100, with no hold and no move.
		touch(v, 1, 1, 0);
	}

	/** Presses v at fromX, holds it holdMs, moves to toX and releases. */
	static void touch(View v, float fromX, float toX, long holdMs) {
		long t = SystemClock.uptimeMillis();
		// Every event shares the same down time and event time, and y is fixed at 100.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		try {
			Thread.sleep(holdMs); // the listeners time a press by the wall clock
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (fromX != toX) {
			// A halfway move comes before the final one, so the gesture crosses the touch slop in
			// steps as a real drag does.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 100, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	static boolean menuOpen(SlidingFragmentActivity a) {
		// Child 0 is the menu that setMenu inserts, and child 1 is the content. The menu counts as
		// open while the content is translated to the right.
		return a.getSlidingMenu().getChildAt(1).getTranslationX() > 0;
	}
}
