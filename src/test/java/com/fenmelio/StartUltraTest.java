/*
 * Tests the home screen. Online it shows one button set and one child in the promo container;
 * offline it shows the other set and the promo container is gone and empty. Both sets open
 * aboutultra and MyFilesutlra. The AdManager holds a fullScreenAd once the screen is running, and
 * back opens Exit and finishes the screen.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartUltraTest extends RobolectricScreen {

	@Test
	public void onlineShowsTheOnlineButtonsAndThePromoList() {
		StartUltra home = Robolectric.buildActivity(StartUltra.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.wth_internet).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.wtht_internet).getVisibility());
		assertEquals(1, ((LinearLayout) home.findViewById(R.id.recycleview)).getChildCount());
	}

	@Test
	public void offlineShowsTheOtherButtonsAndDropsThePromoList() {
		offline();
		StartUltra home = Robolectric.buildActivity(StartUltra.class).setup().get();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.wth_internet).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.wtht_internet).getVisibility());
		LinearLayout promo = (LinearLayout) home.findViewById(R.id.recycleview);
		assertEquals(View.GONE, promo.getVisibility());
		assertEquals(0, promo.getChildCount());
	}

	@Test
	public void buttonsOpenAboutAndMyFilesAndBackOpensExit() {
		StartUltra home = Robolectric.buildActivity(StartUltra.class).setup().get();
		click(home, R.id.start);
		assertStarts(aboutultra.class, home);
		click(home, R.id.start1);
		assertStarts(aboutultra.class, home);
		// Checked after the about buttons, by which time the full-screen ad field is set.
		assertNotNull(home.adHelper.fullScreenAd);
		// Runs the main-looper tasks that are already due before the next clicks.
		idle(0);
		click(home, R.id.share);
		assertStarts(MyFilesutlra.class, home);
		click(home, R.id.share1);
		assertStarts(MyFilesutlra.class, home);
		home.onBackPressed();
		// Back both starts Exit and finishes the home screen.
		assertStarts(Exit.class, home);
		assertTrue(home.isFinishing());
	}
}
