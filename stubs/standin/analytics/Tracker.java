// Stand-in for an analytics tracker: logs each event it is sent under the tag "Tracker".
package standin.analytics;

import android.util.Log;

public class Tracker {

	public static void sendEvent(String category, String action, String label) {
		Log.i("Tracker", category + "/" + action + "/" + label);
	}
}
