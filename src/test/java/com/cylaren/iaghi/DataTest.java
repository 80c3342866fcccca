/*
 * Robolectric tests of the app's data screens, driven through the Screens helpers. They cover
 * stepping through the quote pager, opening a disease from the menu, switching tabs on the disease
 * screen, and the one-time replacement of cure texts at the first main start. Each check goes
 * through the views as a user would, and reads the database through DaoManager where the expected
 * text comes from stored rows.
 */
package com.cylaren.iaghi;

import static com.cylaren.iaghi.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaren.iaghi.db.dao.Cure;
import com.cylaren.iaghi.db.dao.CureDao;
import com.cylaren.iaghi.db.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 5, 6 and 14: quotes, opening a disease, its tabs and the one-time facts replacement. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void nextAndPreviousStepThroughQuotesClampedAndFollowSwipes() {
		MainActivity main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.quoteViewpager);
		View next = main.findViewById(R.id.nextQuoteimageView);
		View previous = main.findViewById(R.id.previousQuoteimageView);
		// There are six quotes. Previous at index 0 stays at 0, and seven taps on next stop at the
		// last index, 5.
		assertEquals(6, pager.getAdapter().getCount());
		tap(previous);
		assertEquals(0, pager.getCurrentItem());
		for (int i = 0; i < 7; i++)
			tap(next);
		assertEquals(5, pager.getCurrentItem());
		tap(previous);
		assertEquals(4, pager.getCurrentItem());
		// Setting the page directly stands in for a swipe. The next tap then moves from 1 to 2, so
		// the buttons follow the pager's current item.
		pager.setCurrentItem(1);
		tap(next);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void menuRowOpensDiseaseFromMainAndSwitchesItInPlace() {
		MainActivity main = main();
		clickMenuRow(main, 2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Menu row 2 carries DiseaseKey 3, one above the row index.
		assertEquals(3, intent.getIntExtra("DiseaseKey", -1));
		ContentDisplayActivity disease = start(ContentDisplayActivity.class, intent);
		assertEquals("Migraine", title(disease));
		// A menu row on the disease screen replaces the shown disease in place. The null check
		// below confirms that no new activity was started.
		clickMenuRow(disease, 16);
		assertEquals("Cough", title(disease));
		assertNull(shadowOf(disease).getNextStartedActivity());
		assertEquals("A reflex that clears the airways.", text(row(disease, R.id.contentlistView, 0)));
	}

	@Test
	public void tabsSwitchBetweenOverviewSymptomsAndCure() {
		ContentDisplayActivity disease = disease(0);
		View content = disease.findViewById(R.id.contentlistView);
		View symptoms = disease.findViewById(R.id.symptomlistView);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals("A mild virus infection of the nose and throat.", text(row(disease, R.id.contentlistView, 0)));
		disease.findViewById(R.id.contentSymptomstextView).performClick();
		assertEquals(View.INVISIBLE, content.getVisibility());
		assertEquals(View.VISIBLE, symptoms.getVisibility());
		// The symptoms tab of the first disease lists two rows.
		assertEquals(2, ((ListView) symptoms).getAdapter().getCount());
		disease.findViewById(R.id.contentCuretextView).performClick();
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(View.INVISIBLE, symptoms.getVisibility());
		// On the cure tab, the content list's first row shows the Cure with id 1. It is compared
		// against the stored text rather than a literal.
		Cure cure = DaoManager.getSession(disease).getCureDao().load(1L);
		assertEquals(cure.getText(), text(row(disease, R.id.contentlistView, 0)));
	}

	@Test
	public void factsAreReplacedOnceAtTheFirstMainStart() {
		MainActivity main = main();
		CureDao cures = DaoManager.getSession(main).getCureDao();
		// The cure ids are paired in order with the FactsReplace.curefacts and curedescription
		// entries.
		long[] ids = { 3, 4, 6, 17 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(FactsReplace.curefacts[i], cures.load(ids[i]).getText());
			assertEquals(FactsReplace.curedescription[i], cures.load(ids[i]).getDescription());
		}
		Cure cure = cures.load(3L);
		cure.setText("changed");
		cures.update(cure);
		// A second main start must leave the edited text alone, which shows the replacement runs
		// only once.
		main();
		assertEquals("changed", cures.load(3L).getText());
	}

	private static String title(ContentDisplayActivity a) {
		return ((TextView) a.findViewById(R.id.contentTitletextView)).getText().toString();
	}

	private static String text(View row) {
		return ((TextView) row.findViewById(R.id.curetextView)).getText().toString();
	}
}
