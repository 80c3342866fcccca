// Stand-in for a store's purchase screen: finishes at once, RESULT_OK when paid, else RESULT_CANCELED.
package standin.billing;

import android.app.Activity;
import android.os.Bundle;

public class PurchaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(Billing.isPaid() ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
