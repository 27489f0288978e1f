/*
 * Starts the app as the launcher would and saves a picture of its first screen. It resolves the
 * manifest's MAIN/LAUNCHER activity through the package manager and builds it up to visible with
 * that intent. It then draws the window's decor view into a bitmap, writes the bitmap as PNG under
 * target, and prints the class and the path. It does not extend RobolectricScreen, so it mounts
 * storage itself.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, up to visible, and
 * draws its window into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match; an empty list throws, which fails the test when no
		// launcher activity is declared.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		View window = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the window must already be laid out by
		// setup.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The relative path resolves against the working directory, and the target folder must
		// already exist or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getName());
		System.out.println("target/start.png");
	}
}
