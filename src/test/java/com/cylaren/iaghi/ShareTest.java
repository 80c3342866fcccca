/*
 * Robolectric tests for sharing and dialogs. They cover the main screen's share panel and its five
 * channels, and the per-channel rotation of share texts kept by ShareDialog. They also cover a
 * disease row's description dialog with its markup turned into bullets and italics, the
 * no-description toast, the row share dialog, and the bottom bar's tell, rate and about items.
 * Sent intents are read back from the shadow activity, which records them instead of delivering
 * them.
 */
package com.cylaren.iaghi;

import static com.cylaren.iaghi.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.cylaren.iaghi.util.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 7, 8 and 9: quote sharing, item dialogs and the menu's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The quote on the first pager page at start. Every share channel except the first puts it
	 * ahead of the link.
	 */
	private static final String QUOTE = "Water, sleep and a daily walk keep many troubles away.";
	/**
	 * The store web link that every share text ends with, and the target that rate falls back to.
	 */
	private static final String WEB = "https://play.google.com/store/apps/details?id=com.cylaren.iaghi";

	@Test
	public void sharePanelShowsHidesAndSendsTheQuoteOnEachChannel() {
		MainActivity main = main();
		View panel = main.findViewById(R.id.mainSocialLinearLayout);
		main.findViewById(R.id.mainShareImageView).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The first three channel ids send to these packages in order. Index 3 is the message
		// channel, which uses sms_body, and index 4 is email.
		String[] packages = { "com.twitter.android", "com.facebook.katana", "com.google.android.apps.plus" };
		int[] ids = { R.id.mTwiterimageView, R.id.mFbimageView, R.id.mGPimageView, R.id.mMsgimageView, R.id.mEmailimageView };
		for (int i = 0; i < ids.length; i++) {
			tap(main.findViewById(ids[i]));
			Intent sent = shadowOf(main).getNextStartedActivity();
			String text = sent.getStringExtra(i == 3 ? "sms_body" : Intent.EXTRA_TEXT);
			if (i < 3)
				assertEquals(packages[i], sent.getPackage());
			// Channel 0 does not begin with the quote. All the others begin with the quote
			// followed by a blank line.
			assertEquals(i != 0, text.startsWith(QUOTE + "\n\n"));
			assertTrue(text.endsWith(WEB));
		}
		main.findViewById(R.id.mainShareImageView).performClick();
		// The second press hides the panel with an animation that keeps its end state, which
		// fillAfter confirms.
		assertTrue(panel.getAnimation().getFillAfter());
	}

	@Test
	public void shareTextsRotatePerChannel() {
		MainActivity main = main();
		// Each call for the same key returns the current index and advances it through three
		// texts: 0, 1, 2, then back to 0. A different key keeps its own count, starting at 0.
		for (int expected : new int[] { 0, 1, 2, 0 })
			assertEquals(expected, ShareDialog.getShareIndex(ShareDialog.TW_PREF_KEY, main));
		assertEquals(0, ShareDialog.getShareIndex(ShareDialog.EMAIL_PREF_KEY, main));
	}

	@Test
	public void rowOrMoreIconOpensDescriptionWithBulletsAndItalicsAndCrossCloses() {
		ContentDisplayActivity disease = disease(0);
		row(disease, R.id.contentlistView, 0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.descdialogtextView)).getText();
		// The @@@ and ### markers are removed from the shown text. The bullet appears before "Most
		// colds", and the first style span is italic over "Spread".
		assertTrue(text.toString().contains(ContentDisplayActivity.BULLET + "Most colds"));
		assertFalse(text.toString().contains("@@@") || text.toString().contains("###"));
		StyleSpan italic = text.getSpans(0, text.length(), StyleSpan.class)[0];
		assertEquals(Typeface.ITALIC, italic.getStyle());
		assertEquals("Spread", text.subSequence(text.getSpanStart(italic), text.getSpanEnd(italic)).toString());
		dialog.findViewById(R.id.descdialogcrossimageView).performClick();
		assertFalse(dialog.isShowing());
		// The more icon opens a new dialog rather than reshowing the closed one.
		tap(row(disease, R.id.contentlistView, 0).findViewById(R.id.cureMoreimageView));
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void itemWithoutDescriptionGivesTheToast() {
		ContentDisplayActivity disease = disease(11);
		// The first item of disease row 11 has no description.
		row(disease, R.id.contentlistView, 0).performClick();
		assertEquals("No description is available for this disease", ShadowToast.getTextOfLatestToast());
		// The latest dialog lacks the description text view, which shows that no description
		// dialog was opened.
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.descdialogtextView));
	}

	@Test
	public void rowShareIconOpensShareDialogWithTheItemText() {
		ContentDisplayActivity disease = disease(0);
		tap(row(disease, R.id.contentlistView, 0).findViewById(R.id.cureShareimageView));
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		// The email channel sends a mailto intent with the item's text followed by a blank line,
		// and then dismisses the dialog.
		dialog.findViewById(R.id.dialogEmailimageView).performClick();
		Intent sent = shadowOf(disease).getNextStartedActivity();
		assertEquals(Uri.parse("mailto:"), sent.getData());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("A mild virus infection of the nose and throat.\n\n"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bottomBarTellsRatesAndShowsAbout() {
		MainActivity main = main();
		tap(main.findViewById(R.id.listtelltextView));
		// Tell opens a share dialog, and its message channel sends the first share text as
		// sms_body.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsgimageView).performClick();
		assertEquals(ShareDialog.mShareTextList[0], shadowOf(main).getNextStartedActivity().getStringExtra("sms_body"));
		tap(main.findViewById(R.id.listratetextView));
		assertEquals(Uri.parse("market://details?id=com.cylaren.iaghi"), shadowOf(main).getNextStartedActivity().getData());
		tap(main.findViewById(R.id.listabouttextView));
		InfoActivity info = start(InfoActivity.class, shadowOf(main).getNextStartedActivity());
		String about = ((TextView) info.findViewById(R.id.infotextView)).getText().toString();
		// The about screen's text begins with the app name followed by a version line.
		assertTrue(about.startsWith("Iaghi\nVersion 1.0"));
	}

	@Test
	public void rateFallsBackToTheWebLinkWhenNoStoreAppAnswers() {
		MainActivity main = main();
		// With activity checking on, starting an intent that nothing resolves throws. Only the
		// browser resolves the web link, so the market URI fails and rate must fall back to WEB.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB));
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap(main.findViewById(R.id.listratetextView));
		assertEquals(Uri.parse(WEB), shadowOf(main).getNextStartedActivity().getData());
	}
}
