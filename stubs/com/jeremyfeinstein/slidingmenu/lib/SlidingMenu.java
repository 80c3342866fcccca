// Stand-in for the SlidingMenu library, which no registry serves: the content view slides over the
// menu (behind) view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** A swipe opens or closes the menu only from the content's edge. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** A swipe anywhere opens or closes the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mMenu;
	private View mContent;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mMenuShowing;
	private boolean mCanSwipe;
	private float mDownX;
	private final int mTouchSlop;
	private final float mEdge;

	public SlidingMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mEdge = 48 * getResources().getDisplayMetrics().density;
	}

	public void setMenu(View v) {
		mMenu = v;
		addView(v, 0);
	}

	public void setContent(View v) {
		if (mContent != null)
			removeView(mContent);
		mContent = v;
		addView(v);
	}

	/** The menu leaves this many pixels of the content showing. */
	public void setBehindOffset(int px) {
		mMenu.setPadding(0, 0, px, 0);
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	/** Opens the menu when it is closed and closes it when it is open. */
	public void toggle(boolean animate) {
		mMenuShowing = !mMenuShowing;
		float x = mMenuShowing ? getWidth() - mMenu.getPaddingRight() : 0;
		if (animate)
			mContent.animate().translationX(x);
		else
			mContent.setTranslationX(x);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mCanSwipe = mTouchModeAbove == TOUCHMODE_FULLSCREEN
					|| Math.abs(mDownX - mContent.getTranslationX()) < mEdge;
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && mCanSwipe
				&& Math.abs(ev.getX() - mDownX) > mTouchSlop;
	}

	/** A swipe to the right opens the menu, one to the left closes it. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The content moves only on release and never follows the finger, unlike the library,
		// where the content view drags along with the swipe.
		float dx = ev.getX() - mDownX;
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && mCanSwipe && Math.abs(dx) > mTouchSlop
				&& (dx > 0) != mMenuShowing)
			toggle(true);
		return mCanSwipe;
	}
}
