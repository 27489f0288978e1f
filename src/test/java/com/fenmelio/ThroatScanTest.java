/*
 * Robolectric tests for ThroatScan, built and driven through the ScanningActivityTest helpers. One
 * runs the camera capture, OK and the timed result steps through to the saved image and the start
 * of ThroatShow. The other checks key handling before and after OK.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;

public class ThroatScanTest extends RobolectricScreen {

	@Test
	public void aThroatScanShowsTheThroatResultSavesItAndOpensThroatShow() {
		ThroatScan scan = ScanningActivityTest.open(ThroatScan.class);
		ScanningActivityTest.startCamera(scan);
		// Clearing the static bitmap first makes the assertNotNull below prove that the camera
		// click set it.
		ThroatScan.scanBitmap = null;
		click(scan, R.id.camera1);
		idle(1000);
		assertNotNull(ThroatScan.scanBitmap);
		click(scan, R.id.ok2);
		// The idle waits let the delayed steps run: the scanner image turns to throatresult before
		// image.jpeg is written and ThroatShow starts.
		idle(6900);
		assertEquals(R.drawable.throatresult, ScanningActivityTest.scannerImage(scan));
		idle(1000);
		assertTrue(new File(storage(), "image.jpeg").length() > 0);
		assertStarts(ThroatShow.class, scan);
		assertTrue(scan.isFinishing());
	}

	@Test
	public void backReturnsHomeOnlyBeforeOkAndVolumeKeysAreSwallowed() {
		ThroatScan scan = ScanningActivityTest.open(ThroatScan.class);
		// A true return from dispatchKeyEvent means the volume key was consumed rather than passed
		// on.
		assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		ScanningActivityTest.assertBackGoesHomeOnlyBeforeOk(ThroatScan.class);
	}
}
