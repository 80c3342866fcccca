/*
 * Fills the sliding menu with a list of diseases, a home button and a four-item bottom bar of
 * share, ad-free, rate and about. The host activity supplies context: a list tap opens
 * ContentDisplayActivity from MainActivity, and inside ContentDisplayActivity it stores the new id
 * under DISEASE_KEY and asks the activity to reload. The home and bottom-bar touch listeners share
 * one press timestamp, and an action fires only when a press is shorter than
 * Utilities.getMaxTouchDuration. Each bottom-bar view's tag is its index into three parallel
 * arrays of view ids and default and pressed icons.
 */
package com.cylaren.iaghi;

import android.app.Activity;
import android.app.ListFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cylaren.iaghi.db.dao.Disease;
import com.cylaren.iaghi.util.DTechPrefrences;
import com.cylaren.iaghi.util.ShareDialog;
import com.cylaren.iaghi.util.SocialShare;
import com.cylaren.iaghi.util.Utilities;
import com.cylaren.iaghi.util.ViewScaler;

import java.util.Calendar;
import java.util.List;

public class ContentListFragment extends ListFragment {

	private ViewScaler mViewScaler;
	private AQuery mAQ;

	/**
	 * Set on every ACTION_DOWN by both touch listeners and compared on ACTION_UP to measure how
	 * long the press lasted.
	 */
	protected long mstarTouchTime;

	private String APP_MARKET_LINK = "market://details?id=";
	private String ANDROID_APP_LINK = "https://play.google.com/store/apps/details?id=";
	private ShareDialog mShareDialog;

	/**
	 * These three arrays are indexed by the same position taken from the view tag, so they must
	 * stay the same length and order.
	 */
	private int[] mBottomIds = { R.id.listtelltextView, R.id.listadtextView, R.id.listratetextView, R.id.listabouttextView };
	private int[] mBottomDefaultIds = { R.drawable.tell_0, R.drawable.ad_0, R.drawable.rate_0, R.drawable.about_0 };
	private int[] mBottomActiveIds = { R.drawable.tell_1, R.drawable.ad_1, R.drawable.rate_1, R.drawable.about_1 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		System.out.println("List onCreateView");

		// Inflated with a null parent, so the layout's root layout params are not applied against
		// the container.
		return inflater.inflate(R.layout.content_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		System.out.println("onActivityCreated onCreateView");

		mViewScaler = new ViewScaler(getActivity(), 1280, 1920);
		mAQ = new AQuery(getActivity());

		mViewScaler.scaleTextViewBackground(R.drawable.title_bar, R.id.contentTitlebarTextView);
		mViewScaler.scaleImage(R.drawable.home_0, R.id.listHomeimageView, (short) 2);

		mAQ.id(R.id.listHomeimageView).margin(0, mViewScaler.getDpFromPercentageOfHeight(1.0f), mViewScaler.getDpFromPercentageOfWidth(5.0f), mViewScaler.getDpFromPercentageOfHeight(1.0f)).getImageView().setOnTouchListener(mListHomeTouchListener);

		// set up bottom resource and resizing
		setupBottomBarComponents();

		getListView().setDivider(mViewScaler.getDrawable(R.drawable.list_divider));
		getListView().setSelector(mViewScaler.getDrawable(R.drawable.selection));

		// The list data comes from MainActivity's static list, whichever activity hosts this
		// fragment.
		setListAdapter(new CustomContentAdapter(getActivity(), R.layout.custom_list_layout, MainActivity.getDataList()));
	}

	private void setupBottomBarComponents() {

		float hMargin = mViewScaler.getDpFromPercentageOfWidth(3.0f);
		float vMargin = mViewScaler.getDpFromPercentageOfHeight(2.0f);

		mAQ.id(R.id.listBottomLinearLayout).margin(hMargin, vMargin, hMargin, vMargin);

		float textSize = mViewScaler.getDpFromPercentageOfHeight(1.5f);

		int length = mBottomIds.length;

		for (int i = 0; i < length; i++) {

			// Set text
			mAQ.id(mBottomIds[i]).textSize(textSize).typeface(Utilities.NORMAL_FONT).getTextView().setCompoundDrawablesWithIntrinsicBounds(null, mViewScaler.getDrawable(mBottomDefaultIds[i], (short) 1), null, null);
			// Attached per item; each view's tag must hold its array index for the listener to
			// read.
			mAQ.id(mBottomIds[i]).getTextView().setOnTouchListener(mListBottomTouchListener);
		}
	}

	/**
	 * Handles touches on the bottom bar items: highlights the pressed item and
	 * performs its action on a short tap
	 */

	private View.OnTouchListener mListBottomTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// A tag that does not parse, or an index of 4 or more, throws before any event is
			// handled.
			int position = Integer.parseInt(v.getTag().toString());

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				mstarTouchTime = Calendar.getInstance().getTimeInMillis();
				changeBottomBackground(v, mBottomActiveIds[position]);
				break;
			case MotionEvent.ACTION_UP:

				changeBottomBackground(v, mBottomDefaultIds[position]);
				// For example, a press lasting from 1000 ms to 1150 ms gives 150; with a maximum
				// of 300 the action runs, and longer presses only restore the icon.
				long timeDiff = Calendar.getInstance().getTimeInMillis() - mstarTouchTime;

				if (timeDiff < Utilities.getMaxTouchDuration())
					performBottomOperation(position);
				break;
			case MotionEvent.ACTION_CANCEL:
				changeBottomBackground(v, mBottomDefaultIds[position]);
				break;

			default:
				break;
			}

			// Returning true consumes ACTION_DOWN, which is needed for the later ACTION_UP to
			// reach this listener.
			return true;
		}

	};

	/**
	 * Handles touches on the home button: highlights it while pressed and
	 * switches to the main screen on a short tap
	 */

	private View.OnTouchListener mListHomeTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				mstarTouchTime = Calendar.getInstance().getTimeInMillis();
				changeHomebuttonBg(v, R.drawable.home_1);

				break;
			case MotionEvent.ACTION_UP:

				changeHomebuttonBg(v, R.drawable.home_0);

				long timeDiff = Calendar.getInstance().getTimeInMillis() - mstarTouchTime;

				// The home button uses the same short-tap rule as the bottom bar.
				if (timeDiff < Utilities.getMaxTouchDuration())
					switchtoMainScreen();

				break;
			case MotionEvent.ACTION_CANCEL:

				changeHomebuttonBg(v, R.drawable.home_0);

				break;

			default:
				break;
			}

			return true;
		}

	};

	private void changeHomebuttonBg(View v, int resourceId) {

		ImageView view = (ImageView) v;

		mViewScaler.scaleImage(resourceId, view, (short) 2);
	}

	private void switchtoMainScreen() {

		try {
			// From the main screen it asks MainActivity to switch with -1; from the content screen
			// it starts the main activity instead. Errors show as a toast.
			if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).swichScreens(-1);
			} else if (getActivity() instanceof ContentDisplayActivity) {
				Utilities.loadMainActivity(getActivity());
			}
		} catch (Exception e) {
			SocialShare.showToastMsg("Slider Switching Problem: " + e.getMessage(), getActivity());
		}
	}

	private void changeBottomBackground(View v, int resourceId) {

		TextView view = (TextView) v;
		view.setCompoundDrawablesWithIntrinsicBounds(null, mViewScaler.getDrawable(resourceId, (short) 1), null, null);

	}

	protected void performBottomOperation(int position) {

		switch (position) {

		case 0:// Share

			handleShareDialog();
			break;

		case 1:// Ad Free

			handleInappPurchases(getActivity());
			break;

		case 2:// Rate
			// Passes the market URI and the web store URL, each with this app's package name added
			// to the end.
			SocialShare.openLinkInBrowserOrMarket(getActivity(), APP_MARKET_LINK + getActivity().getPackageName(), ANDROID_APP_LINK + getActivity().getPackageName());
			break;

		case 3:// About

			getActivity().startActivity(new Intent(getActivity(), InfoActivity.class));
			break;

		default:
			break;
		}

	}

	/**
	 * It handles facebook share dialog
	 */
	public void handleShareDialog() {

		try {

			// The social setup runs before the dialog is built, and any failure only prints a
			// stack trace.
			SocialShare.setupSocialEnvironment(getActivity());
			mShareDialog = new ShareDialog(getActivity());

			mShareDialog.setFacebookText("");

			mShareDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * It handles the inapp purchases
	 */
	private void handleInappPurchases(Activity activity) {

		try {
			// Delegates to whichever host activity owns the in-app helper; any other host does
			// nothing.
			if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).launchInAppProduct();
			} else if (getActivity() instanceof ContentDisplayActivity) {
				((ContentDisplayActivity) getActivity()).launchInAppProduct();
			}
		} catch (Exception e) {

			SocialShare.showToastMsg("In-app Purchase having problem: " + e.getMessage(), getActivity());

		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		try {

			// The tag is the Disease that CustomContentAdapter.getView stored on the row.
			Disease d = (Disease) v.getTag();

			if (getActivity() instanceof MainActivity) {

				Intent intt = new Intent(getActivity(), ContentDisplayActivity.class);

				intt.putExtra("DiseaseKey", d.getId().intValue());

				getActivity().startActivity(intt);

			} else {

				// The id must be written before swichScreens runs, because that method reads the
				// disease only from this preference. A host that is not ContentDisplayActivity
				// fails the cast and is caught below.
				DTechPrefrences.setPreferenceForInt(getActivity(), ContentDisplayActivity.DISEASE_KEY, d.getId().intValue());

				((ContentDisplayActivity) getActivity()).swichScreens();
			}

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class CustomContentAdapter extends ArrayAdapter<Disease> {
		private int layoutResourceId;
		private List<Disease> data;
		private LayoutInflater inflater;

		private int mVMargin;
		private int mLeftMargin;
		private int mRightMargin;

		public CustomContentAdapter(Context context, int resource, List<Disease> objects) {
			// No list is passed to ArrayAdapter, so getCount is overridden to report the size of
			// data.
			super(context, resource);
			layoutResourceId = resource;
			data = objects;
			inflater = LayoutInflater.from(context);

			// Margins are computed once per adapter rather than for each row.
			mVMargin = mViewScaler.getPixelsFromPercentageOfHeight(1.0f);
			mLeftMargin = (int) mViewScaler.getDpFromPercentageOfWidth(8.0f);
			mRightMargin = (int) mViewScaler.getDpFromPercentageOfWidth(10.0f);

		}

		public int getCount() {
			return data.size();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Reuses a recycled row when one is given and inflates only when none is available.
			if (null == v) {
				v = inflater.inflate(layoutResourceId, parent, false);
			}
			AQuery editquery = new AQuery(v);

			editquery.id(R.id.listTextView).text(data.get(position).getTitle()).margin(mLeftMargin, 0, mRightMargin, 0).typeface(Utilities.NORMAL_FONT).getView().setPadding(0, mVMargin, 0, mVMargin);

			// Stores the row's Disease for onListItemClick to read back.
			v.setTag(data.get(position));
			return v;
		}

	}

}
