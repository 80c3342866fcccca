/*
 * Shows either Overview or Cure entries as formatted text rows, each with a "more" icon and a
 * "share" icon. getCount and setListViewText both use the Overview list whenever it is non-null
 * and fall back to the Cure list otherwise. Each row view and its two icons are tagged with the
 * item object. The touch and click listeners later read that tag to open a share dialog or a
 * description dialog. All displayed and shared text first passes through validateDescription,
 * which turns the "###" and "@@@" markers into HTML for Html.fromHtml.
 */
package com.cylaren.iaghi.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cylaren.iaghi.ContentDisplayActivity;
import com.cylaren.iaghi.R;
import com.cylaren.iaghi.db.dao.Cure;
import com.cylaren.iaghi.db.dao.Overview;
import com.cylaren.iaghi.util.ShareDialog;
import com.cylaren.iaghi.util.SocialShare;
import com.cylaren.iaghi.util.ViewScaler;

import java.util.List;

public class ContentViewListAdapter extends ArrayAdapter<String>{

	/**
	 * Overview items; when non-null they take precedence over mCDataList in counting and binding.
	 */
	private List<Overview> mODataList = null;
	private List<Cure> mCDataList = null;
	private Activity mAct = null;
	private int mLayoutResourceId;
	/**
	 * Most recently opened description dialog; the cross image listener dismisses whichever dialog
	 * this field holds.
	 */
	private Dialog mDescDialog;
	private ShareDialog mShareDialog;
	private LayoutInflater mViewInflater;
	private ViewScaler mViewScaler;
	/**
	 * Margins in dp computed once from screen percentages and reused for every row through AQuery
	 * margin calls.
	 */
	private float mHrPadding;
	private float mVrMargin;
	
	
	public ContentViewListAdapter(final Activity act, final int textViewResourceId, final List<Overview> oData, final List<Cure> cData) { 
		super(act, textViewResourceId);
		this.mODataList = oData;
		this.mCDataList = cData;
		this.mAct = act;
		this.mLayoutResourceId = textViewResourceId;
		mViewInflater =  LayoutInflater.from(act);
		mViewScaler = new ViewScaler(act, 1280, 1920);
		// Horizontal margin is 4% of the screen width and vertical margin is 2% of the height.
		mHrPadding = mViewScaler.getDpFromPercentageOfWidth(4.0f);
		mVrMargin = mViewScaler.getDpFromPercentageOfHeight(2.0f);
	}
	
	@Override
	public int getCount() {
		// The super constructor gets no items, so the count comes only from these lists: the
		// Overview list when set, otherwise the Cure list.
		return (this.mODataList != null) ? this.mODataList.size() : this.mCDataList.size();
	}
	
	@Override
	public View getView(final int position, View v, final ViewGroup parent) {
		View view = v;
		// Recycled rows skip inflation but still get margins, listeners and tags below, so a
		// reused view never keeps the previous item's tag.
		if (null == view) {
			view = mViewInflater.inflate(mLayoutResourceId, null);
		}
		final AQuery aq = new AQuery(view);
		// These are pixel values for the row padding, separate from the dp margins held in the
		// fields.
		final int verMar = mViewScaler.getPixelsFromPercentageOfHeight(2.0f);
		final int horMar = mViewScaler.getPixelsFromPercentageOfWidth(1.0f);
		aq.id(R.id.contentListMainRelativeLayout).margin(0,0, 0,mVrMargin);
		// The icons get half the vertical margin on top and the horizontal margin on their right.
		final ImageView moreImgV = aq.id(R.id.cureMoreimageView).margin(0,(mVrMargin/2), mHrPadding,0).getImageView();
		moreImgV.setOnTouchListener(mViewDescTouchListener);
		final ImageView shareImgV = aq.id(R.id.cureShareimageView).margin(0,(mVrMargin/2), mHrPadding ,0).getImageView();
		shareImgV.setOnTouchListener(mShareTouchListener);
		// The font size is read from ContentDisplayActivity on every bind, so a changed size shows
		// up when rows are rebound.
		aq.id(R.id.curetextView).margin(mHrPadding, mVrMargin, mHrPadding, mVrMargin)
								  .getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, ContentDisplayActivity.getmFontSize());
		
		mViewScaler.scaleImage(R.drawable.more_0, moreImgV, (short) 2);
		mViewScaler.scaleImage(R.drawable.cshare_0, shareImgV, (short) 2);
		view.setOnClickListener(mListViewClickListener);
		view.setPadding(horMar, 0, horMar, verMar);
		// Sets the tags that the icon and row listeners read when they fire.
		setListViewText(position, aq, view);
		return view;
	}
	
	
	
	/**
	 * This method set the text of list view item
	 * @param position
	 * @param aq
	 * @param view
	 */
	private void setListViewText(int position, final AQuery aq, final View view){
		// Uses the same precedence as getCount. The row shows getText, while the description
		// dialog shows getDescription.
		if(mODataList != null){
			final Overview ovObject = mODataList.get(position);
			aq.id(R.id.curetextView).text(Html.fromHtml(validateDescription(mODataList.get(position).getText())));
			aq.id(R.id.cureMoreimageView).tag(ovObject);
			aq.id(R.id.cureShareimageView).tag(ovObject);
			view.setTag(ovObject);
		} else {
			final Cure cObject = mCDataList.get(position);
			aq.id(R.id.curetextView).text(Html.fromHtml(validateDescription(mCDataList.get(position).getText())));
			aq.id(R.id.cureMoreimageView).tag(cObject);
			aq.id(R.id.cureShareimageView).tag(cObject);
			view.setTag(cObject);	
		}
	}
	
	/**
	 * This method will be called on share touch of imageview
	 */
	
	private OnTouchListener mShareTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			// DOWN shows the pressed image and UP restores it, then shares the tagged item. CANCEL
			// only restores the image. Returning true consumes the gesture, so the row's click
			// listener does not also fire.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setImageView(v, R.drawable.cshare_1);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setImageView(v, R.drawable.cshare_0);
				handlingShareDialog(v.getTag());
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				setImageView(v, R.drawable.cshare_0);
				return true;
			}
			return false;
		}
	};
	
	
	
	/**
	 * This method will be called on description view touch of imageview
	 */
	
	private OnTouchListener mViewDescTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			// Same pressed/released pattern as the share listener, but the release opens the
			// description dialog for the tagged item.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setImageView(v, R.drawable.more_1);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setImageView(v, R.drawable.more_0);
				handlingDescriptionDialog(v.getTag());
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				setImageView(v, R.drawable.more_0);
				return true;
			}
			return false;
		}
	};
	
/**
 * This method will be called on list view click of text view
 */
	private OnClickListener mListViewClickListener =  new OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The row's tag is the Overview or Cure set in setListViewText.
			handlingDescriptionDialog(v.getTag());
		}
	};
	
	
	/**
	 * This method setImageView
	 * @param v
	 * @param id
	 */
	private void setImageView(final View v,final int id){
		mViewScaler.scaleImage(id, (ImageView)v, (short) 2);
	}
	
	
	/**
	 * This method displays the Share Dialog
	 * @param object
	 */
	protected void handlingShareDialog(final Object object) {
		try {
			// The social environment is set up and a new ShareDialog is built on every share. Any
			// exception is reported as a toast carrying its message.
			SocialShare.setupSocialEnvironment(mAct);
			mShareDialog = new ShareDialog(mAct);
			// The shared text keeps the HTML produced by validateDescription, because it is not
			// passed through Html.fromHtml.
			mShareDialog.setFacebookText(""+validateDescription(getSharedText(object)));
			mShareDialog.show();
		} catch (Exception e) {
			SocialShare.showToastMsg("Share Dialog Display Problem:"+e.getMessage(), mAct);
		}
	}
	
	/**
	 * This method returns the text to be shared
	 * @param object
	 * @return
	 */
	private String getSharedText(Object object){
		// A tag of any other type, or null, fails both instanceof checks and yields "".
		String str="";
		if(object instanceof Cure){
			Cure cureObject = (Cure) object;
			str = cureObject.getText();
		} else if(object instanceof  Overview){
			Overview ovObject = (Overview) object;
			str = ovObject.getText();
		}
		return str;
	}
	
	/**
	 * This method calling the respective dialog box 
	 * Cures and Overview
	 * @param object
	 */
	
	protected void handlingDescriptionDialog(Object object) {
		try {
			// An empty result covers a null description and an unrecognised tag alike, and shows a
			// toast instead of a dialog.
			final String description = getAndValidateString(object);
			if(description.length() == 0){
				SocialShare.showToastMsg("No description is available for this disease", mAct);
			} else {
				mDescDialog = new Dialog(mAct);
				final Window window = mDescDialog.getWindow();
				// Android requires requestFeature before setContentView, or it throws.
				window.requestFeature(Window.FEATURE_NO_TITLE);
				mDescDialog.setContentView(R.layout.description_dialog_layout);
				window.setBackgroundDrawableResource(R.drawable.share_dialog_bg);
				// The dialog is sized to 90% of the screen width and 65% of its height, in pixels.
				window.setLayout(mViewScaler.getPixelsFromPercentageOfWidth(90.0f),mViewScaler.getPixelsFromPercentageOfHeight(65.0f));
				window.setGravity(Gravity.CENTER);
				mDescDialog.setCancelable(true);
				mDescDialog.setCanceledOnTouchOutside(true);
				adjustLayoutComponents(description);
				mDescDialog.show();
				// The cancel listener covers back presses and touches outside, both enabled above.
				mDescDialog.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface dialog){
						dialog.dismiss();
						dialog.cancel();
					}
				});
			}
		} catch (Exception e) {
			SocialShare.showToastMsg("Description Dialog showing Problem:"+e.getMessage(), mAct);
		}
	}
	
	/**
	 * This method returns the validated string
	 * @param object
	 * @return
	 */
	private String getAndValidateString(Object object){
		// Any exception while reading the description is swallowed and "" is returned.
		String str="";
		try {
			if(object instanceof Cure){
				Cure cureObject = (Cure) object;
				str = validateDescription(cureObject.getDescription());
			} else if(object instanceof  Overview){
				Overview ovObject = (Overview) object;
				str = validateDescription(ovObject.getDescription());
			} 
		} catch (Exception e) {
		}
		return str;
	}
	
	/**
	 * Only swaps the reference; getCount and getView read it on their next call. The Cure list is
	 * shown only while the Overview list is null.
	 */
	public void setCureList(final List<Cure> clist){
		 try {
				this.mCDataList = clist;
	     } catch (Exception e) {
			e.printStackTrace();
	     }
	}
	
	public void setOverViewList(final List<Overview> olist){
		 try {
				this.mODataList = olist;
			} catch (Exception e) {
				e.printStackTrace();
			}
		 
	}
	
	/**
	 * To Setting the Dialog Cross ImageView
	 * And click click-listeners
	 * Along with description text view
	 * @param description
	 */
	private void adjustLayoutComponents(final String description) {
		// Must run after setContentView, since findViewById searches the dialog's content views.
		// Padding is 3% of the width and 2% of the height in pixels.
		final ImageView cImg = (ImageView)mDescDialog.findViewById(R.id.descdialogcrossimageView);
		mViewScaler.scaleImage(R.drawable.content_cross, cImg, (short) 2);
		int xMargin = mViewScaler.getPixelsFromPercentageOfWidth(3.0f);
		int yMargin = mViewScaler.getPixelsFromPercentageOfHeight(2.0f);
		cImg.setPadding(0, yMargin, xMargin, yMargin);
		cImg.setOnClickListener(mDialogCrossClickListener);
		final TextView  descTextView =  (TextView)mDescDialog.findViewById(R.id.descdialogtextView);
		descTextView.setPadding(xMargin, 0, xMargin, 0);
		descTextView.setText(Html.fromHtml(description));
	}
	
	/**
	 * Replaces the bullet and italic markers of the description with HTML,
	 * returns an empty string for null
	 * @param description
	 */
	private String validateDescription(final String description) {
		// Markers are consumed in pairs. For example, "@@@T@@@a@@@S@@@b" becomes
		// "\t\t\t<i>T</i><br /><br />a<br /><br />\t\t\t<i>S</i><br /><br />b". With an odd count,
		// the loop ends once no marker is left, so the last <i> is not closed.
		if(description != null){
			String desc = description.replaceAll("###", ContentDisplayActivity.BULLET);
			if(desc.startsWith("@@@")){
				desc = desc.replaceFirst("@@@", "\t\t\t<i>");
				desc =  desc.replaceFirst("@@@", "</i><br /><br />");
			}
			while(desc.contains("@@@")){
				 desc =  desc.replaceFirst("@@@", "<br /><br />\t\t\t<i>");
				 desc =  desc.replaceFirst("@@@", "</i><br /><br />");
			}
			return desc;
		} 
		return "";
	}

	/**
	 * OnClickListener for the description Dialog Cross image View
	 */
	private OnClickListener mDialogCrossClickListener =  new OnClickListener() {
			@Override
			public void onClick(final View v) {
			// Checks for null and isShowing, so tapping when no dialog is open does nothing.
			if(mDescDialog != null && mDescDialog.isShowing()){
				mDescDialog.dismiss();
				mDescDialog.cancel();
			}
			}
		};
}
