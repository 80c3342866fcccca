/*
 * Supplies ViewPager pages, one inflated view per quote showing its text at 2.5% of the screen
 * height in dp. The page view itself is the key object: instantiateItem adds and returns it,
 * isViewFromObject compares identity, and destroyItem removes it. POSITION_NONE from
 * getItemPosition makes the pager rebuild every page whenever the data set changes.
 */
package com.cylaren.iaghi.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.cylaren.iaghi.R;
import com.cylaren.iaghi.db.dao.Quote;
import com.cylaren.iaghi.util.ViewScaler;

import java.util.List;

public class QuotePagerAdapter extends PagerAdapter {

	private List<Quote> mQuoteList = null;
	private Activity mActivity;
	private ViewScaler mViewScaler;
	
	
	public QuotePagerAdapter(final Activity act, final List<Quote> qList, final ViewScaler viewSc){
		this.mActivity = act;
		this.mQuoteList = qList;
		this.mViewScaler = viewSc;
		
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inf = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The position must be below mQuoteList.size(), which getCount reports to the pager.
		Quote qObject = mQuoteList.get(position);
		View ll = inf.inflate(R.layout.quote_pager_view, null);
		AQuery aq = new  AQuery(ll);
		aq.id(R.id.mainQuotetextView).text(qObject.getText()).getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, mViewScaler.getDpFromPercentageOfHeight(2.5f));
		((ViewPager) container).addView(ll, 0);
		return  ll;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return mQuoteList.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Reporting every item as gone forces all pages to be recreated on notifyDataSetChanged,
		// so edits to the quote list are picked up.
		return POSITION_NONE;
	}
	
	@Override
	public Parcelable saveState() {
		// Returning null adds no adapter state to the pager's saved state.
		return null;
	}
}
