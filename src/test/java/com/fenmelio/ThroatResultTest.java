/*
 * Robolectric tests for ThroatResult. The first test walks the rating dialog through No and then
 * Yes, checking the stored RATEME flag and the store intent that Yes starts. The second checks the
 * shown number and hands the activity to a shared save-and-exit check. Each open() builds a fresh
 * activity, so the dialog's state carries between opens only through the default shared
 * preferences.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ThroatResultTest extends RobolectricScreen {

	static ThroatResult open() {
		return Robolectric.buildActivity(ThroatResult.class).setup().get();
	}

	/**
	 * A missing RATEME key reads as true, so a fresh install counts as still asking.
	 */
	static boolean rateMe() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("RATEME", true);
	}

	@Test
	public void noKeepsAskingYesOpensTheStoreAndStopsAsking() {
		open();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.no).performClick();
		assertFalse(rate.isShowing());
		// No dismisses the dialog but leaves the flag true, so the next open must show a new
		// dialog.
		assertTrue(rateMe());
		ThroatResult second = open();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != rate && again.isShowing());
		again.findViewById(R.id.yes).performClick();
		Intent store = next(second);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fenmelio", store.getDataString());
		// Yes clears the flag, so the third open below must show no dialog, and the latest dialog
		// is still the one already answered.
		assertFalse(rateMe());
		open();
		assertTrue(ShadowDialog.getLatestDialog() == again);
	}

	@Test
	public void showsAValueFrom12To20AndSavesIntoUl() {
		// The static selectedBody is set before the activity is built, and the number read from
		// R.id.number must then lie between 1.2 and 2.0.
		ThroatScan.selectedBody = 0;
		ThroatResult result = open();
		float value = Float.parseFloat(((TextView) result.findViewById(R.id.number)).getText().toString());
		assertTrue(value >= 1.2f && value <= 2.0f);
		ResultActivityultraTest.assertSavesIntoUlAndOpensExit(result);
	}
}
