package unnamed;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * Answers PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for one permission.
 */
public class PermissionStatus {

	public static int check(Activity activity, String permission) {
		return ContextCompat.checkSelfPermission(activity, permission);
	}
}
