// Stand-in for an ad network's interstitial: a plain dialog that shows "Ad".
package standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {

	private Context mContext;
	private Dialog mDialog;

	public InterstitialAd(Context ctx) {
		mContext = ctx;
	}

	public void loadAd() {
		TextView v = new TextView(mContext);
		v.setText("Ad");
		mDialog = new Dialog(mContext);
		mDialog.setContentView(v);
		mDialog.setCanceledOnTouchOutside(true);
	}

	/** Shows the ad once loaded. */
	public void show() {
		if (mDialog != null)
			mDialog.show();
	}
}
