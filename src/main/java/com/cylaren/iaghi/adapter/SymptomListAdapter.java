/*
 * Lists symptoms as white rows, each made of a bullet TextView and a text TextView. Both use the
 * shared font size from ContentDisplayActivity. The ViewScaler is passed in, and margins are
 * computed once in the constructor as 2% of the width and 1% of the height, in dp. updateSymptoms
 * swaps the backing list, which getCount and getView read on their next call.
 */
package com.cylaren.iaghi.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.cylaren.iaghi.ContentDisplayActivity;
import com.cylaren.iaghi.R;
import com.cylaren.iaghi.db.dao.Symptom;
import com.cylaren.iaghi.util.ViewScaler;

import java.util.List;

public class SymptomListAdapter extends ArrayAdapter<String>{

	private List<Symptom> mSympDataList = null;
	private int mLayoutResourceId;
	private LayoutInflater mViewInflater;
	private ViewScaler mViewScaler;
	private float mHrPadding;
	private float mVrMargin;
	
	public SymptomListAdapter(final Activity act, final int textViewResourceId, final List<Symptom> sData,final ViewScaler viewScaller) { 
		super(act, textViewResourceId);
		this.mSympDataList = sData;
		this.mLayoutResourceId = textViewResourceId;
		mViewInflater =  LayoutInflater.from(act);
		mViewScaler = viewScaller;
		mHrPadding = mViewScaler.getDpFromPercentageOfWidth(2.0f);
		mVrMargin = mViewScaler.getDpFromPercentageOfHeight(1.0f);
	}
	
	@Override
	public int getCount() {
		// The super constructor gets no items, so the count comes only from mSympDataList.
		return mSympDataList.size();
	}
	
	@Override
	public View getView(final int position, View v, final ViewGroup parent) {
		View view = v;
		// Recycled rows skip inflation but have text, colour, size and margins reapplied, so no
		// content carries over from the earlier item.
		if (null == view) {
			view = mViewInflater.inflate(mLayoutResourceId, null);
		}
		final AQuery aq = new  AQuery(view);
		aq.id(R.id.scrollTextView).margin(mHrPadding,0,mHrPadding,mVrMargin).text(mSympDataList.get(position).getText()).textColor(Color.WHITE)
		.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP , ContentDisplayActivity.getmFontSize());
		// The bullet gets only a left margin, so it sits directly beside the text view.
		aq.id(R.id.scrollBulletTextView).margin(mHrPadding,0,0,0).text(ContentDisplayActivity.BULLET).textColor(Color.WHITE)
		.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP , ContentDisplayActivity.getmFontSize());
		return view;
	}
	
	public void updateSymptoms(final List<Symptom> sList){
		// Replaces the reference only; rows reflect it when the list next asks for its count and
		// views.
		this.mSympDataList = sList;
	}
}
