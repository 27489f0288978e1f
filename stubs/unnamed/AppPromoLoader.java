package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's promo service, a list of its other apps loaded from its server. There
 * is no such server here, so the list it makes has no entries.
 */
public class AppPromoLoader {

	public void init(Activity activity, String code) {
	}

	public LinearLayout createView(Activity activity) {
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		return list;
	}
}
