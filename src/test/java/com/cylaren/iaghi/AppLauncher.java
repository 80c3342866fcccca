/*
 * Runs the app's real launch path under Robolectric. It resolves the manifest's launcher intent,
 * starts that activity through Screens, and advances the main looper. It then starts whatever
 * activity the splash asked for. It prints the quote on the visible pager page and every menu row,
 * then draws the window's decor view into a bitmap and saves it as a PNG. Native graphics mode is
 * used so that drawing produces real pixels.
 */
package com.cylaren.iaghi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: the launcher activity from the manifest, then the activity
 * that it starts. Prints the quote shown and the menu's diseases and writes target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = start(launch);
		// Screens.start has already idled one second. These three further seconds let the splash's
		// delayed start fire, so getNextStartedActivity below finds it.
		Screens.idle(3); // the splash's wait
		Activity main = start(shadowOf(splash).getNextStartedActivity());

		ViewPager pager = (ViewPager) main.findViewById(R.id.quoteViewpager);
		// The page on screen is the child whose left edge equals the pager's current scroll
		// offset.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				System.out.println("Quote: " + ((TextView) pager.getChildAt(i).findViewById(R.id.mainQuotetextView)).getText());
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			System.out.println("Menu: " + ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.listTextView)).getText());

		View decor = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/main.png");
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// Loads the intent's component class by name. The unchecked cast holds only because the
		// component named is an activity.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Screens.start(type, intent);
	}
}
