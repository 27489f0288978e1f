/*
 * Keeps a Context and answers isConnected by asking the system ConnectivityManager for its active
 * network on every call, so the answer is never cached. get and getInstance each construct a new
 * checker.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, from ConnectivityManager's active network.
 */
public class ConnectionChecker {
	Context context;

	ConnectionChecker(Context context) {
		this.context = context;
	}

	public static ConnectionChecker get(Context context) {
		return new ConnectionChecker(context);
	}

	public static ConnectionChecker getInstance(Context context) {
		return get(context);
	}

	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// A null active network counts as offline, and so does a network that exists but is not
		// connected. RobolectricScreen.offline relies on the null case.
		return network != null && network.isConnected();
	}
}
