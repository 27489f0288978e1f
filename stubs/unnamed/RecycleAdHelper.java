package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's promo service under the name Exit uses: the same empty list as
 * AppPromoLoader.
 */
public class RecycleAdHelper extends AppPromoLoader {

	public LinearLayout createAdLayout(Activity activity) {
		return createView(activity);
	}
}
