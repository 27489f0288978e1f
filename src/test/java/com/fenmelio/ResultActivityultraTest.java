/*
 * Tests the stomach result screen. Its text comes from AdHelper's result arrays through
 * ScanningActivity's static gender and index. Next saves a jpg into storage/ul and opens Exit;
 * home and back open StartUltra. The static helpers also check ThroatResult, including a failed
 * save where a file blocks the folder.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdHelper;

public class ResultActivityultraTest extends RobolectricScreen {

	/**
	 * Expects exactly one file afterwards, so storage/ul must hold no earlier picture before the
	 * click.
	 */
	static void assertSavesIntoUlAndOpensExit(android.app.Activity result) {
		click(result, R.id.next);
		File[] saved = new File(storage(), "ul").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertStarts(Exit.class, result);
	}

	/** A file named ul stands where the folder goes, so no picture can be written into it. */
	static void assertAFailedSaveIsToldAndStays(android.app.Activity result) throws Exception {
		// createNewFile makes ul a plain file, so the folder cannot be created and no picture can
		// be written under it.
		new File(storage(), "ul").createNewFile();
		click(result, R.id.next);
		assertEquals("Error! Image Not Saved!", ShadowToast.getTextOfLatestToast());
		assertNull(next(result));
	}

	@Test
	public void aFailedSaveIsToldAndStaysOnBothResults() throws Exception {
		// Both result screens save the same way with the same messages, so one helper checks both.
		assertAFailedSaveIsToldAndStays(Robolectric.buildActivity(ResultActivityultra.class).setup().get());
		assertAFailedSaveIsToldAndStays(ThroatResultTest.open());
	}

	@Test
	public void showsTheManResultAndSavesIt() {
		// The static fields are set before the build because the screen reads them while it is
		// created; gender 1 selects maleResults.
		ScanningActivity.gender = 1;
		ScanningActivity.maleIndex = 1;
		ResultActivityultra result = Robolectric.buildActivity(ResultActivityultra.class).setup().get();
		assertEquals(AdHelper.maleResults[1], ((TextView) result.findViewById(R.id.result)).getText().toString());
		assertSavesIntoUlAndOpensExit(result);
	}

	@Test
	public void showsTheWomanResultAndHomeGoesToStart() {
		ScanningActivity.gender = 0;
		ScanningActivity.femaleIndex = 0;
		ResultActivityultra result = Robolectric.buildActivity(ResultActivityultra.class).setup().get();
		assertEquals(AdHelper.femaleResults[0], ((TextView) result.findViewById(R.id.result)).getText().toString());
		click(result, R.id.home);
		assertStarts(StartUltra.class, result);
		// Back starts StartUltra, the same as home.
		click(result, R.id.back);
		assertStarts(StartUltra.class, result);
	}
}
