/*
 * A load callback holding an AdManager; onAdLoaded calls show on manager.fullScreenAd, which must
 * be set by then.
 */
package unnamed;

import android.app.Activity;

/**
 * Shows the manager's full-screen ad once it reports that it has loaded.
 */
public class InterstitialLoadListener {
	AdManager manager;

	public InterstitialLoadListener(AdManager manager, Activity activity) {
		this.manager = manager;
	}

	public void onAdLoaded() {
		manager.fullScreenAd.show();
	}
}
