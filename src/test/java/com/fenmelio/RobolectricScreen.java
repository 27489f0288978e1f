/*
 * Base of the screen tests: runs each test under Robolectric with external storage mounted first.
 * Its static helpers go offline, read the "MyPref" preferences the app writes, find storage, click
 * a view by id, and advance the main looper clock. They also read or assert the next started
 * activity. The helpers are static so that other tests' static checks can call them.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Does the phone's part for the screens' tests: storage mounted, the network, the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricScreen {

	@Before
	public void mountStorage() {
		// @Before runs before each test, so a test that needs unmounted storage sets that state
		// after this step.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what ConnectionChecker.isConnected reads as offline; call this
		// before the screen is built.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static SharedPreferences prefs() {
		// The same name and mode as AdHelper's int preferences, so the tests see exactly what the
		// screens stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	static File storage() {
		return Environment.getExternalStorageDirectory();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void idle(long millis) {
		// Runs main-looper tasks that fall due within the given time, so delayed posts fire
		// without real waiting; 0 runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent next(Activity activity) {
		// Each call removes the intent it returns, so successive calls walk through the starts in
		// order and give null once none remain.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertStarts(Class<? extends Activity> screen, Activity activity) {
		Intent intent = next(activity);
		// A missing start is compared as null, so the failure message still names the screen that
		// was expected.
		assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
	}
}
