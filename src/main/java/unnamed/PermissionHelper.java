package unnamed;

import android.app.Activity;

/**
 * The permission check under the name ThroatScan uses.
 */
public class PermissionHelper {

	public static int checkPermission(Activity activity, String permission) {
		return PermissionStatus.check(activity, permission);
	}
}
