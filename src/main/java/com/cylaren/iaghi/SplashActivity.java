package com.cylaren.iaghi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.androidquery.AQuery;
import com.cylaren.iaghi.util.Utilities;
import com.cylaren.iaghi.util.ViewScaler;

/**
 * 
 * SplashActivity of the Application 
 *
 *      
 */
public class SplashActivity extends Activity{
	
	/**
	 * Duration of wait, in milliseconds
	 * */
	private static int SPLASH_TIME_OUT = 3000;
	private AQuery mAQ;
	private ViewScaler mViewScaler;
	
	private Handler mSplashTimeOutHandler = new Handler();

	
	/**
	 * This is posted with SPLASH_TIME_OUT and goes to the main screen when the wait is over.
	 */
	private Runnable splashRunnable=new Runnable() {
		
		@Override
		public void run() {
			gotoMainScreen();
		}
	};
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mViewScaler = new ViewScaler(this, 1280, 1920);
		

		mAQ = new AQuery(SplashActivity.this);

		mViewScaler.scaleImage(R.drawable.splash_logo, mAQ.id(R.id.splashlogoimageView)
				.margin(0, mViewScaler.getDpFromPercentageOfHeight(25), 0, 0).getImageView(),
				(short) 2);
		
		mViewScaler.scaleImage(R.drawable.darussalma_logo, mAQ.id(R.id.splashDarimageView)
				.margin(0, 0, 0, mViewScaler.getDpFromPercentageOfHeight(10)).getImageView(),
				(short) 2);
		
		
		// A tap on the layout skips the wait and goes straight to the main screen.
		findViewById(R.id.splashLayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoMainScreen();

			}
		});
		
		/**
		 * adding a request message to run in the queue
		 */
		mSplashTimeOutHandler.postDelayed(splashRunnable, SPLASH_TIME_OUT);
	}

	/**
	 * go to main screen
	 * and set the screen activity start and end animation
	 */
	private void gotoMainScreen() {
		Intent i = new Intent(SplashActivity.this, MainActivity.class);
		startActivity(i);
		Utilities.setStartEndAnimation(mAQ);
		// The pending runnable is removed so that a tap and the timer cannot both start
		// MainActivity.
		mSplashTimeOutHandler.removeCallbacks(splashRunnable);
		// close this activity
		finish();
		
	}
	
	@Override
	public void finish() {
		super.finish();
		// The runnable is removed again so it cannot fire after this activity has finished.
		try{
		mSplashTimeOutHandler.removeCallbacks(splashRunnable); 	
		}catch (Exception e) {
		}
	}
	
}
