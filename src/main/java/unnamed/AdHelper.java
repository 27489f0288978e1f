/*
 * Gathers static helpers the screens share: int values in the "MyPref" preferences, the store-page
 * intent and the ad SDK start. Each instance also keeps the state of one banner. A screen first
 * calls createBannerLayout, or an alias of it, to make bannerContainer and put it in its layout.
 * It then calls loadBanner, or an alias, to place a RevMob banner inside that container. The
 * result-text arrays are read by index from the result screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Preferences, result texts, the store page and the ads the screens show.
 */
public class AdHelper {
	public LinearLayout bannerContainer;
	public RevMob revMob;
	public View revMobBanner;

	/** Stomach scan results for a woman, indexed by ScanningActivity.femaleIndex (0 or 1). */
	public static String[] femaleResults = {
			"Stomach looks normal. No problem found.",
			"Mild gas found in the stomach. Drink more water." };
	/** Stomach scan results for a man, indexed by ScanningActivity.maleIndex (0 or 1). */
	public static String[] maleResults = {
			"Stomach looks healthy. No problem found.",
			"Slight acidity found in the stomach. Eat light food." };

	/** Ints in the "MyPref" preferences every screen uses; an unset key reads 0. */
	public static int getIntPref(Context context, String key) {
		// An unset key reads 0, so a stored 0 and no stored value read the same.
		return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void putIntPref(Context context, String key, int value) {
		// commit writes before it returns, so a screen started right after this call reads the new
		// value.
		context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	/** Opens the app's own store page. */
	public static void openAppPage(Activity activity) {
		// The store URI is built from the running package name, so it always points at this app's
		// own id.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/** Starts the ad SDKs; called before setContentView. */
	public static void init(Activity activity) {
		StartAppSDK.init(activity, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
	}

	public static void prepareActivity(Activity activity) {
		init(activity);
	}

	/** Creates the banner's container and keeps it in bannerContainer. */
	public LinearLayout createBannerLayout(Context context) {
		// Each call replaces bannerContainer, so loadBanner fills only the most recently created
		// container.
		bannerContainer = new LinearLayout(context);
		return bannerContainer;
	}

	public View getAdView(Context context) {
		return createBannerLayout(context);
	}

	/** Fills the banner's container with a RevMob banner; the context is the screen itself. */
	public void loadBanner(Context context) {
		// Both casts throw ClassCastException unless the context is an Activity. bannerContainer
		// must already exist from createBannerLayout, or addView throws a NullPointerException.
		revMob = RevMob.start((Activity) context);
		revMobBanner = revMob.createBanner((Activity) context);
		bannerContainer.addView(revMobBanner);
	}

	/**
	 * showBanner, loadAd and preloadAd all run loadBanner. Each call starts RevMob and creates a
	 * banner again, then adds the result to the same container.
	 */
	public void showBanner(Activity activity) {
		loadBanner(activity);
	}

	public void loadAd(Context context) {
		loadBanner(context);
	}

	public void preloadAd(Context context) {
		loadBanner(context);
	}

	public void showInterstitial(Activity activity) {
		// A new StartAppAd is made on every call and none is kept in a field.
		new StartAppAd(activity).showAd();
	}
}
