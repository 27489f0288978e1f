package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a full-screen (interstitial) ad API: it shows no real ad. A load reports its end to
 * the listener on the main thread after load returns, as an ad SDK does.
 */
public class FullScreenAd {
	private InterstitialLoadListener listener;

	public FullScreenAd(Activity activity) {
	}

	public void setUnitId(String unitId) {
	}

	public void load(AdRequestData request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void setListener(InterstitialLoadListener listener) {
		this.listener = listener;
	}

	public void show() {
	}
}
