/*
 * Shows one disease's overview, symptoms and cures, with a sliding side menu for choosing another
 * disease. onCreate loads the disease whose id arrives in the launching intent, stores that id
 * under DISEASE_KEY, builds two list views and the tab bar, and adds the menu fragment behind the
 * content. swichScreens re-reads DISEASE_KEY, which the menu fragment writes before calling it,
 * reloads the disease and refreshes the selected tab. mCurrentTabIndex decides which list is
 * visible and what data the content adapter holds. Ads are added only when product row 1 has
 * status 0.
 */
package com.cylaren.iaghi;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cylaren.iaghi.adapter.ContentViewListAdapter;
import com.cylaren.iaghi.adapter.SymptomListAdapter;
import com.cylaren.iaghi.db.dao.DaoManager;
import com.cylaren.iaghi.db.dao.Disease;
import com.cylaren.iaghi.db.dao.Product;
import com.cylaren.iaghi.util.AdFalconApiClass;
import com.cylaren.iaghi.util.DTechPrefrences;
import com.cylaren.iaghi.util.InAppUpgrateClass;
import com.cylaren.iaghi.util.ViewScaler;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class ContentDisplayActivity extends SlidingFragmentActivity {

	/**
	 * Character 8226 is the Unicode bullet sign.
	 */
	public static String BULLET = "" + (char) 8226;
	/**
	 * A newline followed by three tab characters.
	 */
	public static String SPACES = "\n\t\t\t";
	public static String DISEASE_KEY = "DiseasePrefKey";
	/**
	 * Stays -1 until an intent extra or the stored preference supplies a row id.
	 */
	private int mDiseaseId = -1;

	private ListView mContentListView;
	private ListView mSymptomListView;

	private AQuery mAQ;
	private Disease mCDisease;
	private ContentViewListAdapter mContentViewListAdapter;
	private SymptomListAdapter mSympromListAdapter;

	private ViewScaler mViewScaler;
	private ContentListFragment mContentMenu;

	// TabBar ids
	private int[] mTabIds = { R.id.contentOverviewtextView, R.id.contentSymptomstextView, R.id.contentCuretextView };

	/**
	 * Index into mTabIds: 0 is overview, 1 is symptoms, 2 is cures; it must match the numeric tags
	 * on the tab views.
	 */
	private int mCurrentTabIndex = 0;

	private InAppUpgrateClass mInAppClass;
	private Product mProduct;
	/**
	 * Static, so every instance shares the last size set in onCreate; tabBarAdjustment reads it
	 * for the tab text.
	 */
	private static float mFontSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mViewScaler = new ViewScaler(this, 1280, 1920);

		setmInAppClass(new InAppUpgrateClass(this));

		setmFontSize(mViewScaler.getDpFromPercentageOfHeight(2.5f));

		mAQ = new AQuery(this);

		float hMarginValue = mViewScaler.getDpFromPercentageOfWidth(2.0f);
		float vMarginValue = mViewScaler.getDpFromPercentageOfHeight(2.0f);

		// mCDisease is loaded only when this extra is present, and addTitleText and
		// setContentAdapter below both read it.
		if (getIntent().hasExtra("DiseaseKey")) {
			mDiseaseId = getIntent().getIntExtra("DiseaseKey", -1);

			// Writing the id and reading it back leaves DISEASE_KEY holding the current disease,
			// the same key swichScreens reads later.
			DTechPrefrences.setPreferenceForInt(this, DISEASE_KEY, mDiseaseId);
			mDiseaseId = DTechPrefrences.getPreference(this, DISEASE_KEY);
			mCDisease = DaoManager.getSession(this).getDiseaseDao().loadByRowId(mDiseaseId);
		}

		setContentView(R.layout.activity_content_display);

		addTitleText();

		// The bottom margin is five times the top margin; for example, a vMarginValue of 20 gives
		// a 100 bottom margin.
		mContentListView = mAQ.id(R.id.contentlistView).margin(hMarginValue, vMarginValue, hMarginValue, vMarginValue * 5).getListView();

		mSymptomListView = mAQ.id(R.id.symptomlistView).margin(hMarginValue * 2, vMarginValue * 2, hMarginValue * 2, vMarginValue * 5).getListView();
		mSymptomListView.setDivider(null);
		// The symptom list is display-only, so it has no divider and no click handling.
		mSymptomListView.setClickable(false);

		// Set contents
		setContentAdapter();

		mContentListView.setDivider(mViewScaler.getDrawable(R.drawable.div_content));

		setBehindContentView(R.layout.content_menu_layout);

		// Any failure here, such as a missing product row, is swallowed and the screen shows no
		// ads.
		try {

			mProduct = DaoManager.getSession(this).getProductDao().load(1L);

			if (mProduct.getStatus().intValue() == 0) {
				AdFalconApiClass.setupAds(this, (LinearLayout) mAQ.id(R.id.mainBannerLinearLayout).getView());
			}

		} catch (Exception e) {
		}

		// The menu fragment goes into the behind view set just above, so it is only added after
		// setBehindContentView.
		mContentMenu = new ContentListFragment();
		FragmentTransaction t = getFragmentManager().beginTransaction();
		t.replace(R.id.menu_frame, mContentMenu);
		t.commit();

		// customize the SlidingMenu
		setupSliderControls();

		// design the listview & textbox
		setDisplayComponents(hMarginValue);

		// Runs last because changeTabView fills the lists and both adapters must already exist.
		tabBarAdjustment();
	}

	private void setContentAdapter() {

		// Starts with the cure list, but tabBarAdjustment then runs switchViewDataAndResource,
		// which sets the overview data for tab 0.
		mContentViewListAdapter = new ContentViewListAdapter(this, R.layout.cure_list_layout, null, mCDisease.getCures());

		mContentListView.setAdapter(mContentViewListAdapter);

		mSympromListAdapter = new SymptomListAdapter(this, R.layout.symptom_custom_layout, mCDisease.getSymptoms(), mViewScaler);

		mSymptomListView.setAdapter(mSympromListAdapter);
	}

	private void addTitleText() {

		mAQ.id(R.id.contentTitletextView).text(mCDisease.getTitle()).textSize(mViewScaler.getDpFromPercentageOfHeight(2.0f));
	}

	private void setupSliderControls() {

		// Allow opening the menu by swiping anywhere on the screen
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// set the SlidingMenu width offset
		getSlidingMenu().setBehindOffset(mViewScaler.getPixelsFromPercentageOfWidth(12f));
	}

	/**
	 * The id must already be stored under DISEASE_KEY, as onListItemClick in the menu fragment
	 * does, because the disease comes only from the preference.
	 */
	public void swichScreens() {

		mDiseaseId = DTechPrefrences.getPreference(this, DISEASE_KEY);

		// Select new disease object
		mCDisease = DaoManager.getSession(this).getDiseaseDao().loadByRowId(mDiseaseId);

		try {
			boolean isShown = getSlidingMenu().isShown();

			// Both branches commit an empty transaction with slide animations, in opposite order
			// depending on whether the menu is showing; any error is ignored so the title and
			// lists still refresh.
			if (isShown)
				getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_out_right, android.R.anim.slide_in_left).commit();
			else
				getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right).commit();

			getSlidingMenu().toggle(true);
		} catch (Exception e) {
		}

		addTitleText();

		// Keeps the current tab and swaps in the new disease's data for it.
		switchViewDataAndResource();
	}

	public void listClickedView(View v) {

		swichScreens();
	}

	/*
	 * Design the list and top section
	 */
	private void setDisplayComponents(float hMargin) {

		int vPadding = mViewScaler.getPixelsFromPercentageOfHeight(1.7f);

		mViewScaler.scaleViewBackground(R.drawable.main_btn_default, mAQ.id(R.id.contentTitleLinearLayout).getView(), (short) 1);
		mAQ.id(R.id.contentTitleLinearLayout).getView().setPadding(0, vPadding, 0, vPadding);

		// AQuery's clicked looks up listClickedView by its name string, so renaming that method
		// stops the menu button from working.
		mViewScaler.scaleImage(R.drawable.menu_default, mAQ.id(R.id.contentlistimageView).margin(hMargin, 0, 0, 0).clicked(this, "listClickedView").getImageView(),
				(short) 1);
	}

	/*
	 * This method is for TabBar margin , text & default padding adjustment
	 */
	private void tabBarAdjustment() {

		int vMargin = mViewScaler.getPixelsFromPercentageOfHeight(2.0f);
		float hMargin = mViewScaler.getDpFromPercentageOfWidth(0.2f);

		int tabCount = mTabIds.length;
		for (int i = 0; i < tabCount; i++) {

			// Tab text uses the shared font size of 2.5% of the height set in onCreate.
			mAQ.id(mTabIds[i]).getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, mFontSize);

			if (i == mCurrentTabIndex) {

				mAQ.id(mTabIds[i]).backgroundColor(getResources().getColor(R.color.content_tab_active_color));
			}

			// performTabBarView is bound by name here, so it must stay public with this exact
			// signature.
			mAQ.id(mTabIds[i]).clicked(this, "performTabBarView").getTextView().setPadding(0, vMargin, 0, vMargin);

			// Only the middle tab gets side margins, which puts gaps between it and the tabs on
			// either side.
			if (i == 1) {
				mAQ.id(mTabIds[i]).margin(hMargin, 0, hMargin, 0);
			}
		}

		changeTabView();
	}

	/*
	 * This method is for tabBar background & textcolor chage according to tab
	 * selected
	 */

	private void changeTabView() {

		int tabCount = mTabIds.length;
		for (int i = 0; i < tabCount; i++) {

			if (i == mCurrentTabIndex) {

				mAQ.id(mTabIds[i]).textColor(Color.WHITE).backgroundColor(getResources().getColor(R.color.content_tab_active_color));

			} else {
				mAQ.id(mTabIds[i]).textColor(getResources().getColor(R.color.content_tab_color)).backgroundColor(getResources().getColor(R.color.content_tab_default_color));
			}

		}

		switchViewDataAndResource();
	}

	private void switchViewDataAndResource() {

		// Tabs 0 and 2 share one adapter: each clears the other list before setting its own. In
		// tab 1 the visibility changes only when the symptom adapter exists.
		switch (mCurrentTabIndex) {

		case 0: // Over View Tab

			if (mContentViewListAdapter != null) {
				mContentViewListAdapter.setCureList(null);
				mContentViewListAdapter.setOverViewList(mCDisease.getOverviews());
				mContentViewListAdapter.notifyDataSetChanged();
			}

			mContentListView.setVisibility(View.VISIBLE);
			mSymptomListView.setVisibility(View.INVISIBLE);
			break;
		case 1: // Symptom Tab

			if (mSympromListAdapter != null) {
				mSympromListAdapter.updateSymptoms(mCDisease.getSymptoms());
				mContentListView.setVisibility(View.INVISIBLE);
				mSymptomListView.setVisibility(View.VISIBLE);
				mSympromListAdapter.notifyDataSetChanged();
			}
			break;
		case 2:

			if (mContentViewListAdapter != null) {// Cure Tab
				mContentViewListAdapter.setCureList(mCDisease.getCures());
				mContentViewListAdapter.setOverViewList(null);
				mContentViewListAdapter.notifyDataSetChanged();
			}

			mContentListView.setVisibility(View.VISIBLE);
			mSymptomListView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/*
	 * This method is performed tab bar click and it need tag information from
	 * the source view
	 */
	public void performTabBarView(View view) {

		// The tag must parse as an integer in 0..2; a non-numeric tag throws
		// NumberFormatException, and an index of 3 or more falls through to default and changes
		// nothing.
		mCurrentTabIndex = Integer.parseInt(view.getTag().toString());
		changeTabView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {

			// The superclass handler runs only when the in-app helper returns true; any exception
			// it throws is swallowed.
			if (getmInAppClass().handleActivityResults(requestCode, resultCode, data))
				super.onActivityResult(requestCode, resultCode, data);

		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}
	}

	public InAppUpgrateClass getmInAppClass() {
		return mInAppClass;
	}

	public void setmInAppClass(InAppUpgrateClass mInAppClass) {
		this.mInAppClass = mInAppClass;
	}

	public void launchInAppProduct() {
		getmInAppClass().launchInAppProduct(this);
	}

	public static float getmFontSize() {
		return mFontSize;
	}

	public static void setmFontSize(float mFontSize) {
		ContentDisplayActivity.mFontSize = mFontSize;
	}
}
