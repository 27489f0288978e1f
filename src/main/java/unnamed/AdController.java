/*
 * Extends AdHelper with a StartApp ad field and two static tables of stomach-scan result
 * drawables, one table per gender. Each table is indexed by that gender's 0-or-1 scan index.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.fenmelio.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The ad helper of the gender and scan screens, with the stomach scan's result images.
 */
public class AdController extends AdHelper {
	public StartAppAd startAppAd;

	/** Result images of a woman's stomach scan, indexed by ScanningActivity.femaleIndex. */
	public static int[] femaleScanImages = { R.drawable.stomach_female_result1,
			R.drawable.stomach_female_result2 };
	/** Result images of a man's stomach scan, indexed by ScanningActivity.maleIndex. */
	public static int[] maleScanImages = { R.drawable.stomach_male_result1,
			R.drawable.stomach_male_result2 };

	/**
	 * createBannerLayout also stores the new container in bannerContainer, so a later loadBanner
	 * on this same object fills the view returned here.
	 */
	public View createBanner(Context context) {
		return createBannerLayout(context);
	}
}
