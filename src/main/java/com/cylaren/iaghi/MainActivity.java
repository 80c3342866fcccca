/*
 * Runs the main screen, with a sliding side menu behind the content. onCreate loads quotes,
 * diseases and product 1 from the DAO session, sets up ads only when that product's status is 0,
 * then builds the quote pager, installs the menu fragment, loads fonts, lays out every view by
 * percentages through ViewScaler and runs a one-time cure data replacement. All four touch
 * listeners share mstarTouchTime: ACTION_DOWN records it, and ACTION_UP acts only if the press was
 * shorter than Utilities.getMaxTouchDuration(). mCurrentQuoteIndex and mCurrentQuote are kept in
 * step by the pager's page listener, and sharing reads mCurrentQuote.
 */
package com.cylaren.iaghi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cylaren.iaghi.adapter.QuotePagerAdapter;
import com.cylaren.iaghi.db.dao.Cure;
import com.cylaren.iaghi.db.dao.DaoManager;
import com.cylaren.iaghi.db.dao.Disease;
import com.cylaren.iaghi.db.dao.Product;
import com.cylaren.iaghi.db.dao.Quote;
import com.cylaren.iaghi.util.AdFalconApiClass;
import com.cylaren.iaghi.util.AdsIntegratedClass;
import com.cylaren.iaghi.util.DTechPrefrences;
import com.cylaren.iaghi.util.GoogleAnalyticsClass;
import com.cylaren.iaghi.util.InAppUpgrateClass;
import com.cylaren.iaghi.util.LocalRateAppClass;
import com.cylaren.iaghi.util.ParserAPI;
import com.cylaren.iaghi.util.ShareDialog;
import com.cylaren.iaghi.util.SocialShare;
import com.cylaren.iaghi.util.Utilities;
import com.cylaren.iaghi.util.ViewScaler;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Calendar;
import java.util.List;

public class MainActivity extends SlidingFragmentActivity{
	
	private ContentListFragment mContentMenu;
	private ViewScaler mViewScaler;
	private ViewPager mQuoteViewPager;
	private AQuery mAQ;
	private List<Quote> mQuoteList;
	private int mCurrentQuoteIndex=0;
	private Quote mCurrentQuote;
	private QuotePagerAdapter mQuoteAdapter;
	/**
	 * Static so that other classes can read it through getDataList without an instance; it holds
	 * the disease list from the most recent successful load in onCreate.
	 */
	private static List<Disease> mListData;
	private InAppUpgrateClass mInAppClass ;
	private Product mProduct;
	
	/**
	 * The social arrays are parallel: index i is the integer tag of the touched view, and it picks
	 * both that view's id and its default and pressed images.
	 */
	private  int[] mSocialIds={R.id.mTwiterimageView,R.id.mFbimageView,
			R.id.mGPimageView,R.id.mMsgimageView,R.id.mEmailimageView};
	private int[] mSocialDefaultIds={R.drawable.twitter,R.drawable.facebook,
			R.drawable.g_0,R.drawable.message_0,R.drawable.mail_0};
	private int[] mSocialActiveIds={R.drawable.twitter_1,R.drawable.facebook_1,
			R.drawable.g_1,R.drawable.message_1,R.drawable.mail_1};
	/**
	 * Index 0 is the next button and index 1 is the previous button, matching the tag values that
	 * changeMainQuote expects.
	 */
	private int[] mQuoteActiveIds={R.drawable.next_1,R.drawable.prev_1};
	private int[] mQuoteDefaultIds={R.drawable.next_0,R.drawable.prev_0};
	private boolean mSocialSharingVisible=false;
	/**
	 * Shared by all four listeners, so only one press at a time is timed correctly.
	 */
	protected long mstarTouchTime;
	
	/**
	 * used to check facts already replaced		
	 */
	private static final String REPLACE_FACTS_CHECK = "replacefacts";
	
	/**
	 * touch listener for displaying different behavior
	 * when quote pager icons are clicked .
	 * 
	 */
	private View.OnTouchListener mQuoteChangeTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The view tag must hold an integer 0 or 1; a non-numeric tag throws
			// NumberFormatException, and a larger one is out of range for the image arrays.
			int clickedTag=Integer.parseInt(v.getTag().toString());
			switch (event.getAction()) {
			
			// on press down
			case MotionEvent.ACTION_DOWN:
				mstarTouchTime=Calendar.getInstance().getTimeInMillis();
				mViewScaler.scaleImage(mQuoteActiveIds[clickedTag], ((ImageView)v));
				break;

			// on cancel
			case MotionEvent.ACTION_CANCEL:
				mViewScaler.scaleImage(mQuoteDefaultIds[clickedTag], ((ImageView)v));
				break;

			// on release
			case MotionEvent.ACTION_UP:
				mViewScaler.scaleImage(mQuoteDefaultIds[clickedTag], ((ImageView)v));
				long diff=Calendar.getInstance().getTimeInMillis()-mstarTouchTime;
				// A long press restores the image but changes nothing. For example, down at 1000
				// ms and up at 1150 ms gives diff 150, which acts only if 150 is below the limit.
				if (diff<Utilities.getMaxTouchDuration())
				changeMainQuote(clickedTag);
				
				break;
			}
			// Returning true consumes ACTION_DOWN, which is what makes the matching ACTION_UP
			// reach this listener at all.
			return true;
		}
	};
	
	/**<p>
	 * touch listener for displaying different behavior
	 * when social sharing buttons is clicked .
	 * <p/>
	 */
	private View.OnTouchListener mSocialTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			int clickedTag=Integer.parseInt(v.getTag().toString());
			
			switch (event.getAction()) {
			
			// on press down
			case MotionEvent.ACTION_DOWN:
				mstarTouchTime=Calendar.getInstance().getTimeInMillis();
				mViewScaler.scaleImage(mSocialActiveIds[clickedTag], ((ImageView)v),(short) 2);
				break;

			// on cancel
			case MotionEvent.ACTION_CANCEL:
				mViewScaler.scaleImage(mSocialDefaultIds[clickedTag], ((ImageView)v),(short) 2);
				break;

			// on release
			case MotionEvent.ACTION_UP:
				mViewScaler.scaleImage(mSocialDefaultIds[clickedTag], ((ImageView)v),(short) 2);
				
				long diff=Calendar.getInstance().getTimeInMillis()-mstarTouchTime;
				// Same timing rule as the quote buttons: a press held past the limit only restores
				// the icon.
				if (diff<Utilities.getMaxTouchDuration())
				
				performSocialOperations(clickedTag);
				break;
			}
			return true;
		}
	};
	
	
	
	
private View.OnTouchListener mMainBtnTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mstarTouchTime=Calendar.getInstance().getTimeInMillis();
				mViewScaler.scaleButtonBackground(R.drawable.main_btn_active, R.id.mainButton);
				break;
			case MotionEvent.ACTION_CANCEL:
				mViewScaler.scaleButtonBackground(R.drawable.main_btn_default, R.id.mainButton);
				break;
			case MotionEvent.ACTION_UP:
				mViewScaler.scaleButtonBackground(R.drawable.main_btn_default, R.id.mainButton);
				
				long diff=Calendar.getInstance().getTimeInMillis()-mstarTouchTime;
				if (diff<Utilities.getMaxTouchDuration())
				swichScreens(-1);
				break;
			}
			
			return true;
		}
	};
	
	
	/**
	 * list menu button touch listener
	 */
	private View.OnTouchListener mListMenuTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			
			// on press down
			case MotionEvent.ACTION_DOWN:
				mstarTouchTime=Calendar.getInstance().getTimeInMillis();
				mViewScaler.scaleImage(R.drawable.menu_active, R.id.maincontentlistimageView,(short) 1);
				break;

			// on cancel
			case MotionEvent.ACTION_CANCEL:
				mViewScaler.scaleImage(R.drawable.menu_default, R.id.maincontentlistimageView,(short) 1);
				break;

			// on release
			case MotionEvent.ACTION_UP:
				mViewScaler.scaleImage(R.drawable.menu_default, R.id.maincontentlistimageView,(short) 1);
				
				long diff=Calendar.getInstance().getTimeInMillis()-mstarTouchTime;
				if (diff<Utilities.getMaxTouchDuration())
				swichScreens(-1);
				break;
			}
			return true;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAQ = new AQuery(this);
		
                /**
                 * initialize the in-app billing class
                 */
                setmInAppClass(new InAppUpgrateClass(this));

                
		mViewScaler=new ViewScaler(this, 1280, 1920);
		DaoManager.getSession(this);
		setContentView(R.layout.activity_main_display);
		setBehindContentView(R.layout.content_menu_layout);
		try {
			ParserAPI.setNotification(this, MainActivity.class);
			LocalRateAppClass.printIntentKeys(this);
			GoogleAnalyticsClass.populateUserEvents(this);
			mQuoteList=DaoManager.getSession(this).getQuoteDao().loadAll();
			// An empty quote table makes get(0) throw, and the catch below then skips the disease,
			// product and ad setup.
			mCurrentQuote=mQuoteList.get(mCurrentQuoteIndex);
			mListData=DaoManager.getSession(this).getDiseaseDao().loadAll();
			
			mProduct=DaoManager.getSession(this).getProductDao().load(1L);
			
			
			// Ads are created only when product 1 has status 0; any other status leaves the banner
			// layout empty and skips the interstitial.
			if(mProduct.getStatus().intValue() == 0) {
				
			AdsIntegratedClass.setupAds((LinearLayout)(mAQ.id(R.id.mainBannerLinearLayout).getView()), this);
			AdFalconApiClass.setupInterstitial(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SocialShare.showToastMsg("Cannot reading the Diseases Data :"+e.getMessage(), this);
		}
		setupQuotePager();
		mContentMenu = new ContentListFragment();
		getFragmentManager().beginTransaction().replace(R.id.menu_frame, mContentMenu).commit();
		try {
			LocalRateAppClass.checkRateDialogDisplayed(this);
			// Fonts must be loaded before setDisplayComponents, because setAndAdjustControls reads
			// Utilities.BOLD_FONT.
			Utilities.NORMAL_FONT = Typeface.createFromAsset(getAssets(),"DlCyLtTf.ttf");
		    Utilities.BOLD_FONT = Typeface.createFromAsset(getAssets(),"DlCyBdTf.ttf");
		} catch (Exception e) {
			
			SocialShare.showToastMsg("Font not set: "+e.getMessage(), this);
		}
		
		
		
		setDisplayComponents();
		
		// Runs last, after the screen is built, so the one-time cure update cannot hold up the
		// layout code above it.
		checkreplace();
		
	}

	/**
	 * Places the pager at 22% of the width from the left and 5% of the height from the top, and
	 * sizes it to 70% by 18% of the screen. The page listener keeps the current index and quote in
	 * step when the user swipes.
	 */
	private void setupQuotePager() {
		try {
			mQuoteViewPager = (ViewPager) mAQ.id(R.id.quoteViewpager)
					.margin(mViewScaler.getDpFromPercentageOfWidth(22),
							mViewScaler.getDpFromPercentageOfHeight(5), 0, 0).getView();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mQuoteViewPager.getLayoutParams();
			// The layout params object is changed in place; it is not passed back through
			// setLayoutParams.
			params.width = mViewScaler.getPixelsFromPercentageOfWidth(70);
			params.height = mViewScaler.getPixelsFromPercentageOfHeight(18);
			
			mQuoteAdapter = new QuotePagerAdapter(this, mQuoteList, mViewScaler);
			mQuoteViewPager.setAdapter(mQuoteAdapter);
			mQuoteViewPager.setCurrentItem(mCurrentQuoteIndex);
			mQuoteViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					mCurrentQuoteIndex = position;
					mCurrentQuote = mQuoteList.get(mCurrentQuoteIndex);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		} catch (Exception e) {
			SocialShare.showToastMsg("Quote page initializing problem :"+e.getMessage(), this);
		}
	}

	/**
	 * performs operation as clicked view's id index number through click
	 * listener
	 * 
	 * @param clickedTag
	 */
	protected void performSocialOperations(int clickedTag) {
		// Facebook, Google+, SMS and email share the quote text, a blank line and the share text
		// chosen by the email preference index. Twitter instead sends only the entry chosen by the
		// Twitter preference index, without the quote.
		String sharingText=mCurrentQuote.getText()+"\n\n"+ShareDialog.mShareTextList[
		                          ShareDialog.getShareIndex(ShareDialog.EMAIL_PREF_KEY, this)];
		switch (clickedTag) {
		case 0: // twitter
			
			SocialShare.setupSocialEnvironment(this);
			SocialShare.shareViaTwitter(
					this,
					(ShareDialog.mShareTextList[ShareDialog.getShareIndex(ShareDialog.TW_PREF_KEY, this)]));
			break;
		case 1://facebook
			SocialShare.setupSocialEnvironment(this);
			SocialShare.shareViaFacebook(this,sharingText);
			break;
		case 2://Google+
			SocialShare.shareOnGooglePlus(this, sharingText);
			break;
		case 3://sms 
	    
			SocialShare.shareViaSms(sharingText,this);
			break;
		case 4: //email
			SocialShare.shareViaEmail(sharingText,this);
			break;
		default:
			break;
		}
		
	}

	/**
	 * change main quote
	 * 
	 * @param clickedTag
	 *            :if 0: next quote
	 *            if 1: previous quote
	 */
	protected void changeMainQuote(int clickedTag) {
		// The index is clamped to the list bounds. For example, with 5 quotes at index 4, next
		// makes it 5, which fails the size check, so it is reset to 4 and the pager stays put. A
		// successful setCurrentItem lets the page listener update mCurrentQuote.
		switch (clickedTag) {
		case 0:// next
			mCurrentQuoteIndex++;
			if (mCurrentQuoteIndex < mQuoteList.size())
				mQuoteViewPager.setCurrentItem(mCurrentQuoteIndex);
			else
				mCurrentQuoteIndex = (mQuoteList.size() - 1);
			break;
		case 1:// previous
			mCurrentQuoteIndex--;
			if (mCurrentQuoteIndex >= 0)
				mQuoteViewPager.setCurrentItem(mCurrentQuoteIndex);
			else
				mCurrentQuoteIndex = 0;
			break;
		}
	}

	/**
	 * 
	 * set all the location ,appearance of composite controllers
	 */
	private void setDisplayComponents() {
		//find padding to adjust the drawings on the background panel
		int hPadding=(int) (mViewScaler.getDpFromPercentageOfWidth(2));
				
				float topDip=mViewScaler.getDpFromPercentageOfHeight(2);
		mViewScaler.scaleViewBackground(R.drawable.panel,
				(mAQ.id(R.id.mainContentRelativeLayout).margin(0, topDip, 0, 0).getView()),(short) 1);
		
		mViewScaler.scaleImage(R.drawable.splash_logo, mAQ.id(R.id.mainlogoimageView).getImageView(),(short) 1);
		
		mViewScaler.scaleImage(R.drawable.menu_default, 
				mAQ.id(R.id.maincontentlistimageView).margin(hPadding, topDip, 0, 0).getImageView(), (short) 1);
								mAQ.id(R.id.maincontentlistimageView)
				                      .getImageView().setOnTouchListener(mListMenuTouchListener);
		// This padding is in pixels, while the margins on this screen are given in dp.
		int pad = mViewScaler.getPixelsFromPercentageOfWidth(5);
		mAQ.id(R.id.mainButton)
				.margin(0, mViewScaler.getDpFromPercentageOfHeight(13), 0, 0)
				.getButton().setPadding(pad, 0, pad, 0);
		mAQ.id(R.id.mainButton).getButton().setOnTouchListener(mMainBtnTouchListener);
		setAndAdjustControls(hPadding,topDip);
		adjustSocialLayout();
		setupSliderControls();
		
	}

	/**
	 * set and adjust controls on the app main display 
	 * @param hPadding
	 * @param topDip
	 */
	private void setAndAdjustControls(int hPadding,float topDip) {
		mAQ.id(R.id.controllinearLayout).margin(mViewScaler.getDpFromPercentageOfWidth(7), 
				0, 0, 0);
				
				// The dividers get topDip spacing; the next button below gets twice that above it.
				mAQ.id(R.id.line1imageView).margin(0, 0, 0, topDip);
				mAQ.id(R.id.line2imageView).margin(0, topDip, 0, topDip);
				
		
		mViewScaler.scaleImage(R.drawable.divider_home, R.id.line1imageView);
		mViewScaler.scaleImage(R.drawable.divider_home, R.id.line2imageView);
		
		// Images and listeners are tied to views here by the index convention of the quote arrays:
		// 0 for next, 1 for previous.
		mViewScaler.scaleImage(mQuoteDefaultIds[0], R.id.nextQuoteimageView);
		mAQ.id(R.id.nextQuoteimageView)
				.margin(0, 2*topDip, 0, topDip).getImageView().setOnTouchListener(mQuoteChangeTouchListener);
		mAQ.id(R.id.previousQuoteimageView).getImageView().setOnTouchListener(mQuoteChangeTouchListener);
		mViewScaler.scaleImage(mQuoteDefaultIds[1], R.id.previousQuoteimageView);
		mAQ.id(R.id.mainQuotetextView).typeface(Utilities.BOLD_FONT)
		.textColor(getResources().getColor(R.color.text_color));
		
		/**
		 * main button background adjustment
		 */
		mViewScaler.scaleButtonBackground(R.drawable.main_btn_default, R.id.mainButton);
	}

	private void setupSliderControls() {
		try {
			// Any exception from the window or menu setup is swallowed, so the menu may keep its
			// default touch mode and offset.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			// Leaves 12% of the screen width of the main content visible while the menu is open.
			getSlidingMenu().setBehindOffset(mViewScaler.getPixelsFromPercentageOfWidth(12));

		} catch (Exception e) {
		}
	}

	/**
	 * The position argument is not read. The animation is chosen by whether the menu is shown,
	 * committed in an otherwise empty transaction, and then the menu is toggled with animation.
	 */
	public void swichScreens(int position) {
		try {
			if (getSlidingMenu().isShown())
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).commit();
			else
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.animator.left_to_right, R.animator.left_to_right).commit();
			getSlidingMenu().toggle(true);
		} catch (Exception e) {
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Returns null until onCreate has loaded the diseases, and also if that load threw.
	 */
	public static  List<Disease> getDataList( ) {
		return mListData;
	}
	
	private void adjustSocialLayout()
	{
		mViewScaler.scaleViewBackground(R.drawable.btns_bg, R.id.mainSocialLinearLayout);
		// AQuery finds shareOnClickView by its name, so renaming that method breaks the share
		// button without any compile error.
		mViewScaler.scaleImage(R.drawable.share_0,
				mAQ.id(R.id.mainShareImageView)
				.clicked(this, "shareOnClickView")
				.getImageView(), (short) 1);
		for(int i=0;i<mSocialIds.length;i++)
		{
			
			mViewScaler.scaleImage(mSocialDefaultIds[i], mSocialIds[i],(short) 2);
			mAQ.id(mSocialIds[i]).getImageView().setOnTouchListener(mSocialTouchListener);
			// Only icons 1 and 3 get 2.5% width margins on both sides, which spaces the five icons
			// apart.
			if(i==1 || i==3)
				mAQ.id(mSocialIds[i])
				                 .margin(mViewScaler.getDpFromPercentageOfWidth(2.5f), 0,
				                		 mViewScaler.getDpFromPercentageOfWidth(2.5f), 0);
				
		}
	}
	
	/**
	 * Toggles the social panel. When it is shown, the panel plays zoom_near and the share icon
	 * returns to share_0; otherwise the panel is made visible, plays zoom_away and the icon
	 * becomes share_1.
	 */
	public void shareOnClickView(View view)
	{
		if(mSocialSharingVisible)
		{
			mAQ.id(R.id.mainSocialLinearLayout).animate(R.anim.zoom_near);
			mViewScaler.scaleImage(R.drawable.share_0,
					R.id.mainShareImageView,
					(short) 1);
			
			mSocialSharingVisible=false;
		}
		else{
			mAQ.id(R.id.mainSocialLinearLayout).visible()
			               .animate(R.anim.zoom_away);
			
			
			mViewScaler.scaleImage(R.drawable.share_1,
					R.id.mainShareImageView,
					(short) 1);
			
			mSocialSharingVisible=true;
			
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    try {
	             // The result is forwarded to super only when the in-app class returns true; every
	             // exception is swallowed.
	             if (getmInAppClass().handleActivityResults(requestCode, resultCode, data)){
	                      super.onActivityResult(requestCode, resultCode, data);
	              }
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
	
	@Override
	public void finish() {
		// The rate counter is updated every time this activity finishes, before the superclass
		// finish runs.
		LocalRateAppClass.UpdateRateCount(this);
		super.finish();
	}
	/**
	 * <b>Processes<b>
	 * <p>
	 * checks replace facts
	 * </p>
	 */
	private void checkreplace() {
		try {

			// Any stored value other than 1 triggers the replacement, and 1 is then saved, so the
			// replacement runs once per stored preferences.
			if(DTechPrefrences.getPreference(this, REPLACE_FACTS_CHECK) != 1)
			{

				replaceFactData();
				DTechPrefrences.setPreferenceForInt(this, REPLACE_FACTS_CHECK, 1);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * <b>Processes<b>
	 * <p>
	 * replace facts
	 * </p>
	 */
	private void replaceFactData() {
		try {


			// Position i in ids matches index i in FactsReplace.curefacts and curedescription.
			// Each cure's disease id is set equal to its own id. A missing cure throws, and the
			// loop stops there.
			long[] ids =  new long[]{3,4,6,17};

			for (int i = 0; i < ids.length; i++) {
				
				Cure c = DaoManager.getSession(this).getCureDao().load(ids[i]);
				
				c.setDiseaseId(ids[i]);
				c.setText(FactsReplace.curefacts[i]);
				c.setDescription(FactsReplace.curedescription[i]);
				DaoManager.getSession(this).getCureDao().update(c);

			}
		} catch (Exception e) {
		}
	}
	
}
