/*
 * Tests the intro screens shown before a scan. The stomach intro shows an outline chosen by the
 * stored gender, with a banner only when online, and next opens ScanningActivity. The throat intro
 * shows the head picture and opens ThroatScan. Each picture is read as the resource behind
 * R.id.body's background.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SampleActivityTest extends RobolectricScreen {

	static int outline(Activity sample) {
		return shadowOf(sample.findViewById(R.id.body).getBackground()).getCreatedFromResId();
	}

	@Test
	public void aManSeesTheMaleOutlineAndNextOpensTheScan() {
		// 1 is the value that SelectGender stores for male.
		prefs().edit().putInt("gender", 1).commit();
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
		assertEquals(R.drawable.malebig, outline(sample));
		assertEquals(1, ((LinearLayout) sample.findViewById(R.id.admob)).getChildCount());
		click(sample, R.id.next);
		assertStarts(ScanningActivity.class, sample);
	}

	@Test
	public void aWomanSeesTheOtherOutlineAndNoBannerOffline() {
		// Goes offline before the build, so the banner container stays empty.
		offline();
		prefs().edit().putInt("gender", 0).commit();
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
		// A stored 0 gives head_outline instead of malebig.
		assertEquals(R.drawable.head_outline, outline(sample));
		assertEquals(0, ((LinearLayout) sample.findViewById(R.id.admob)).getChildCount());
	}

	@Test
	public void theThroatIntroShowsTheHeadAndOpensTheThroatScan() {
		SampleActivityThroat sample = Robolectric.buildActivity(SampleActivityThroat.class).setup().get();
		assertEquals(R.drawable.headimg, outline(sample));
		click(sample, R.id.next);
		assertStarts(ThroatScan.class, sample);
	}
}
