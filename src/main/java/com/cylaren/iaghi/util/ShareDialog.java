/*
 * Shows five share icons and, on a tap, sends a share text to the chosen channel and then
 * dismisses. Share texts rotate: Twitter keeps its own counter under TW_PREF_KEY, while Facebook,
 * Google+, SMS and email use the one counter under EMAIL_PREF_KEY. Those four channels also put
 * the item text from setFacebookText in front.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.cylaren.iaghi.R;

/**
 * Dialog with the five share channels; shares the item text with one of the app's share texts.
 */
public class ShareDialog extends Dialog {

	private static final String LINK = "\nhttps://play.google.com/store/apps/details?id=com.cylaren.iaghi";

	public static String[] mShareTextList = {
			"Iaghi: diseases, symptoms and cures in your pocket." + LINK,
			"I use Iaghi to read about diseases and their cures. Try it:" + LINK,
			"Quotes and health facts every day with Iaghi." + LINK };

	public static final String TW_PREF_KEY = "twShareIndex";
	public static final String EMAIL_PREF_KEY = "emailShareIndex";

	private Activity mAct;
	private String mItemText = "";

	/** Ids in the tag order 0 to 4: Twitter, Facebook, Google+, SMS, email. */
	private int[] mIds = { R.id.dialogTwitterimageView, R.id.dialogFbimageView, R.id.dialogGPimageView,
			R.id.dialogMsgimageView, R.id.dialogEmailimageView };
	private int[] mIcons = { R.drawable.twitter, R.drawable.facebook, R.drawable.g_0, R.drawable.message_0, R.drawable.mail_0 };

	public ShareDialog(Activity act) {
		super(act);
		mAct = act;
	}

	/** Returns the channel's stored index and stores the next one, so repeated shares vary. */
	public static int getShareIndex(String key, Context ctx) {
		// The modulo keeps an index stored for a longer list in range; with three texts, a stored
		// 2 returns 2 and stores 0, so the next share uses the first text.
		int i = DTechPrefrences.getPreference(ctx, key) % mShareTextList.length;
		DTechPrefrences.setPreferenceForInt(ctx, key, (i + 1) % mShareTextList.length);
		return i;
	}

	public void setFacebookText(String text) {
		mItemText = text;
	}

	@Override
	public void show() {
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog_layout);
		ViewScaler scaler = new ViewScaler(mAct, 1280, 1920);
		for (int i = 0; i < mIds.length; i++) {
			ImageView v = (ImageView) findViewById(mIds[i]);
			scaler.scaleImage(mIcons[i], v, (short) 2);
			v.setOnClickListener(mShareClickListener);
		}
		super.show();
	}

	private View.OnClickListener mShareClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag that the layout sets on each icon picks the channel, and it must parse as an
			// int.
			int tag = Integer.parseInt(v.getTag().toString());
			if (tag == 0) {
				SocialShare.shareViaTwitter(mAct, mShareTextList[getShareIndex(TW_PREF_KEY, mAct)]);
			} else {
				String share = mShareTextList[getShareIndex(EMAIL_PREF_KEY, mAct)];
				// With no item text the share text is sent alone; otherwise the item text comes
				// first, then a blank line, then the share text.
				String text = mItemText.length() == 0 ? share : mItemText + "\n\n" + share;
				if (tag == 1)
					SocialShare.shareViaFacebook(mAct, text);
				else if (tag == 2)
					SocialShare.shareOnGooglePlus(mAct, text);
				else if (tag == 3)
					SocialShare.shareViaSms(text, mAct);
				else
					SocialShare.shareViaEmail(text, mAct);
			}
			dismiss();
		}
	};
}
