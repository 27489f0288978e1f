/*
 * Gates ads on the network as a ConnectionChecker. isEnabled and isAdEnabled both return
 * isConnected, and getInstance builds a new object on each call.
 */
package unnamed;

import android.content.Context;

/**
 * Ads are shown, and the privacy page can be opened, only while the device is online.
 */
public class AdSettings extends ConnectionChecker {

	AdSettings(Context context) {
		super(context);
	}

	public static AdSettings getInstance(Context context) {
		return new AdSettings(context);
	}

	public boolean isEnabled() {
		return isConnected();
	}

	public boolean isAdEnabled() {
		return isEnabled();
	}
}
