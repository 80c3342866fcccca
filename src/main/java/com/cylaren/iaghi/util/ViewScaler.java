/*
 * Scales sizes and bitmap resources that were measured on a fixed design canvas so they fit the
 * device's screen. The constructor reads the display metrics once and stores, for each axis, the
 * ratio of screen pixels to design pixels. The percentage helpers use only the raw screen size and
 * density. The getDrawable overloads decode a resource and resize it by those ratios, and the
 * scaleImage and scaleViewBackground overloads install the result on a view. Overloads that take a
 * view id cast the stored Context to Activity, so they need an Activity context.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

/**
 * Scales sizes and drawables from a design canvas to the real screen. Views by id are looked up
 * in the Activity it was given.
 */
public class ViewScaler {

	private Context mContext;
	private float mWidth;
	private float mHeight;
	private float mDensity;
	private float mWidthRatio;
	private float mHeightRatio;

	public ViewScaler(Context context, int designWidth, int designHeight) {
		mContext = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		mDensity = dm.density;
		// Example: a 320 x 470 px screen against a 1280 x 1920 design gives 0.25 for width and
		// about 0.2448 for height.
		mWidthRatio = mWidth / designWidth;
		mHeightRatio = mHeight / designHeight;
	}

	public float getDpFromPercentageOfWidth(float percent) {
		// Takes the percentage of the screen in pixels and divides by density to get dp. For
		// example, 10% of 470 px at density 1 is 47 dp.
		return mWidth * percent / 100 / mDensity;
	}

	public float getDpFromPercentageOfHeight(float percent) {
		return mHeight * percent / 100 / mDensity;
	}

	public int getPixelsFromPercentageOfWidth(float percent) {
		// The cast truncates toward zero, so 10% of 320 px gives 32.
		return (int) (mWidth * percent / 100);
	}

	public int getPixelsFromPercentageOfHeight(float percent) {
		return (int) (mHeight * percent / 100);
	}

	/** Each side scaled by its own ratio. */
	public BitmapDrawable getDrawable(int id) {
		return getDrawable(id, (short) 0);
	}

	/** mode 1: keep aspect by the width ratio; mode 2: by the height ratio; else each side by its own. */
	public BitmapDrawable getDrawable(int id, short mode) {
		Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), id);
		// Mode 2 uses the height ratio for both sides and mode 1 uses the width ratio for both.
		// Any other value scales each side by its own ratio. A 140 x 140 bitmap at 0.25 and 0.2448
		// becomes 35 x 35, 34 x 34, or 35 x 34.
		float wr = mode == 2 ? mHeightRatio : mWidthRatio;
		float hr = mode == 1 ? mWidthRatio : mHeightRatio;
		// Math.max keeps each side at least 1 px, because createScaledBitmap rejects a zero width
		// or height.
		Bitmap s = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * wr)), Math.max(1, Math.round(b.getHeight() * hr)), true);
		// no density scaling on top: the intrinsic size is the scaled pixel size
		s.setDensity(Bitmap.DENSITY_NONE);
		return new BitmapDrawable(mContext.getResources(), s);
	}

	public void scaleImage(int id, ImageView v) {
		v.setImageDrawable(getDrawable(id));
	}

	public void scaleImage(int id, ImageView v, short mode) {
		v.setImageDrawable(getDrawable(id, mode));
	}

	public void scaleImage(int id, int viewId) {
		scaleImage(id, (ImageView) find(viewId));
	}

	public void scaleImage(int id, int viewId, short mode) {
		scaleImage(id, (ImageView) find(viewId), mode);
	}

	@SuppressWarnings("deprecation")
	public void scaleViewBackground(int id, View v, short mode) {
		v.setBackgroundDrawable(getDrawable(id, mode));
	}

	public void scaleViewBackground(int id, int viewId) {
		scaleViewBackground(id, find(viewId), (short) 0);
	}

	public void scaleButtonBackground(int id, int viewId) {
		scaleViewBackground(id, viewId);
	}

	public void scaleTextViewBackground(int id, int viewId) {
		scaleViewBackground(id, viewId);
	}

	private View find(int viewId) {
		// Throws ClassCastException when the scaler was built with a Context that is not an
		// Activity.
		return ((Activity) mContext).findViewById(viewId);
	}
}
