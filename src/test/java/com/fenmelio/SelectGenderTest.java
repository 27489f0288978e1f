/*
 * Tests the gender choice. Next without a choice only shows a toast. Tapping male or female stores
 * 1 or 0 under "gender" in MyPref at once and dims the other option to half alpha. Next then opens
 * SelectBody.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SelectGenderTest extends RobolectricScreen {

	@Test
	public void nextWithoutAChoiceOnlyAsks() {
		SelectGender gender = Robolectric.buildActivity(SelectGender.class).setup().get();
		assertEquals(1, ((LinearLayout) gender.findViewById(R.id.Ad)).getChildCount());
		click(gender, R.id.next);
		assertEquals("Select any gender", ShadowToast.getTextOfLatestToast());
		assertNull(next(gender));
	}

	@Test
	public void maleIsStoredAsOneAndNextOpensSelectBody() {
		SelectGender gender = Robolectric.buildActivity(SelectGender.class).setup().get();
		click(gender, R.id.male);
		// The -1 default keeps an unwritten key from passing as 0 or 1.
		assertEquals(1, prefs().getInt("gender", -1));
		assertEquals(0.5f, gender.findViewById(R.id.female).getAlpha(), 0f);
		click(gender, R.id.next);
		assertStarts(SelectBody.class, gender);
	}

	@Test
	public void femaleIsStoredAsZero() {
		SelectGender gender = Robolectric.buildActivity(SelectGender.class).setup().get();
		click(gender, R.id.male);
		// Tapping female after male switches both the stored value and which option is dimmed.
		click(gender, R.id.female);
		assertEquals(0, prefs().getInt("gender", -1));
		assertEquals(0.5f, gender.findViewById(R.id.male).getAlpha(), 0f);
		assertEquals(1f, gender.findViewById(R.id.female).getAlpha(), 0f);
	}
}
