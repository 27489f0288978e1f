/*
 * Tests the stomach scan and lends its helpers to the throat scan. open builds a scan and checks
 * that it asked for permissions first; startCamera drives the fake preview surface. After a photo
 * and OK, the scan runs on the looper clock, then shows a gender result image, writes image.jpeg
 * and opens Showpage. Back leaves for StartUltra only before OK, and volume keys are consumed.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.AdController;

public class ScanningActivityTest extends RobolectricScreen {

	/** A phone creates the preview surface; Robolectric leaves that to the test. */
	static void startCamera(Activity scan) {
		// Robolectric's SurfaceView never creates a surface by itself, so every registered
		// callback is invoked by hand.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) scan.findViewById(R.id.CameraView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 320, 470);
		}
	}

	/** Opens a scan, which asks for the camera and storage first. */
	static <T extends Activity> T open(Class<T> screen) {
		T scan = Robolectric.buildActivity(screen).setup().get();
		// next takes the permission request, so later next calls in the same test see only starts
		// made after it.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(scan).getAction());
		return scan;
	}

	static int scannerImage(Activity scan) {
		return shadowOf(((ImageView) scan.findViewById(R.id.scanner)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aScanComposesThePhotoShowsTheResultSavesItAndOpensShowpage() {
		prefs().edit().putInt("gender", 1).commit();
		ScanningActivity scan = open(ScanningActivity.class);
		startCamera(scan);
		// Cleared so that the later non-null check proves this capture set the bitmap.
		ScanningActivity.capturedBitmap = null;
		click(scan, R.id.camera1);
		// Lets the delayed capture work finish on the looper clock.
		idle(1000);
		assertNotNull(ScanningActivity.capturedBitmap);
		click(scan, R.id.ok2);
		// At 6900 ms after OK the result image already shows and the screen is still open.
		idle(6900);
		// Looked up with whatever maleIndex the scan set, so the check holds for either index.
		assertEquals(AdController.maleScanImages[ScanningActivity.maleIndex], scannerImage(scan));
		assertFalse(scan.isFinishing());
		// At 7900 ms in total the photo file exists, Showpage has been started and the scan is
		// finishing.
		idle(1000);
		assertTrue(new File(storage(), "image.jpeg").length() > 0);
		assertStarts(Showpage.class, scan);
		assertTrue(scan.isFinishing());
	}

	@Test
	public void aWomanGetsOneOfTheFemaleImages() {
		prefs().edit().putInt("gender", 0).commit();
		ScanningActivity scan = open(ScanningActivity.class);
		// No camera start or capture here, yet OK still leads to a result image.
		click(scan, R.id.ok2);
		idle(6900);
		assertEquals(AdController.femaleScanImages[ScanningActivity.femaleIndex], scannerImage(scan));
	}

	/** Back before OK returns to StartUltra; once OK has started the scan it does not. */
	static void assertBackGoesHomeOnlyBeforeOk(Class<? extends Activity> screen) {
		Activity idle = open(screen);
		idle.onBackPressed();
		assertStarts(StartUltra.class, idle);
		Activity scanning = open(screen);
		click(scanning, R.id.ok2);
		scanning.onBackPressed();
		// 8000 ms is past the 7900 ms at which a normal scan opens Showpage, so the null result
		// shows that back during a scan stops both that start and StartUltra.
		idle(8000);
		assertNull(next(scanning));
	}

	@Test
	public void backReturnsHomeOnlyBeforeOk() {
		assertBackGoesHomeOnlyBeforeOk(ScanningActivity.class);
	}

	@Test
	public void bothScansAskForTheCameraWhenOnlyStorageIsGranted() {
		// With only storage granted, open still finds a permission request on both screens, so
		// each asks for the camera.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		open(ScanningActivity.class);
		open(ThroatScan.class);
	}

	@Test
	public void volumeKeysAreSwallowed() {
		ScanningActivity scan = open(ScanningActivity.class);
		// true means the screen handled the key itself, on both the down and the up event.
		assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
