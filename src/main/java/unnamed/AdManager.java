/*
 * An AdHelper for the home and result screens that adds a FullScreenAd slot and an ad unit id. Its
 * two methods only forward to createBannerLayout and openAppPage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The ad helper of the home and result screens, with the full-screen ad and the rating link.
 */
public class AdManager extends AdHelper {
	/**
	 * InterstitialLoadListener.onAdLoaded calls show on this field, so it must be set before that
	 * callback fires.
	 */
	public FullScreenAd fullScreenAd;
	public String adUnitId = "YOUR_AD_UNIT_ID";

	public View getBannerView(Context context) {
		return createBannerLayout(context);
	}

	public static void rateApp(Activity activity) {
		openAppPage(activity);
	}
}
