/*
 * Tests the body-part choice. Next without a choice only shows a toast and starts nothing. Stomach
 * or Throat followed by next opens the matching intro, and back returns to SelectGender.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SelectBodyTest extends RobolectricScreen {

	@Test
	public void nextWithoutAChoiceOnlyAsks() {
		SelectBody body = Robolectric.buildActivity(SelectBody.class).setup().get();
		click(body, R.id.next);
		assertEquals("Please select any one of the above", ShadowToast.getTextOfLatestToast());
		assertNull(next(body));
	}

	@Test
	public void stomachOpensTheStomachScanAndThroatTheThroatScan() {
		SelectBody body = Robolectric.buildActivity(SelectBody.class).setup().get();
		click(body, R.id.stomach);
		click(body, R.id.next);
		assertStarts(SampleActivity.class, body);
		// Tapping Throat after stomach replaces the earlier choice; the last tap wins.
		click(body, R.id.Throat);
		click(body, R.id.next);
		assertStarts(SampleActivityThroat.class, body);
	}

	@Test
	public void backReturnsToSelectGender() {
		SelectBody body = Robolectric.buildActivity(SelectBody.class).setup().get();
		body.onBackPressed();
		assertStarts(SelectGender.class, body);
	}
}
