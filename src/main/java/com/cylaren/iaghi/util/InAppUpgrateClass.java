/*
 * Pairs startActivityForResult with handleActivityResults through REQUEST_CODE. A RESULT_OK sets
 * product 1's status to 1 in the database, and any other result only shows a toast.
 */
package com.cylaren.iaghi.util;

import android.app.Activity;
import android.content.Intent;

import com.cylaren.iaghi.db.dao.DaoManager;
import com.cylaren.iaghi.db.dao.Product;
import com.cylaren.iaghi.db.dao.ProductDao;

import standin.billing.PurchaseActivity;

/**
 * The ad-free purchase: starts the purchase screen and records a paid result on product 1.
 */
public class InAppUpgrateClass {

	public static final int REQUEST_CODE = 10001;

	private Activity mAct;

	public InAppUpgrateClass(Activity act) {
		mAct = act;
	}

	public void launchInAppProduct(Activity act) {
		act.startActivityForResult(new Intent(act, PurchaseActivity.class), REQUEST_CODE);
	}

	/** False for another request code; otherwise records the purchase when paid and returns true. */
	public boolean handleActivityResults(int requestCode, int resultCode, Intent data) {
		// Returning false lets the caller pass results it started itself to its other handlers.
		if (requestCode != REQUEST_CODE)
			return false;
		if (resultCode == Activity.RESULT_OK) {
			ProductDao products = DaoManager.getSession(mAct).getProductDao();
			// Goes through the shared session, so the Product that is loaded and updated here is
			// the cached instance that other readers see.
			Product p = products.load(1L);
			p.setStatus(1);
			products.update(p);
			SocialShare.showToastMsg("Thank you! Ads are removed from the next screen on.", mAct);
		} else {
			SocialShare.showToastMsg("The purchase was not completed.", mAct);
		}
		return true;
	}
}
