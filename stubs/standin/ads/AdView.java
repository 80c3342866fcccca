// Stand-in for an ad network's banner: a placeholder view that shows "Ad" once loaded.
package standin.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context ctx) {
		super(ctx);
		setText("Ad");
		setVisibility(GONE);
	}

	public void loadAd() {
		setVisibility(VISIBLE);
	}
}
