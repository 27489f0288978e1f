/*
 * Tests the Exit screen. Online it shows one button set and a promo container with one child.
 * Offline it shows the other button set and hides the promo container. In each set the buttons
 * open StartUltra or the preview, or finish the screen. A stored "onetime" of 1 makes Exit open
 * StartUltra once and store 2, after which Exit opens nothing.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExitTest extends RobolectricScreen {

	static Exit open() {
		return Robolectric.buildActivity(Exit.class).setup().get();
	}

	@Test
	public void onlineButtonsLeadOnAndExitFinishes() {
		Exit exit = open();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.wth_net).getVisibility());
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.wthot_net).getVisibility());
		assertEquals(1, ((LinearLayout) exit.findViewById(R.id.recleview)).getChildCount());
		click(exit, R.id.dos);
		assertStarts(StartUltra.class, exit);
		click(exit, R.id.preview);
		assertStarts(Previewscreenultra.class, exit);
		// Back alone does not finish this screen; only the exit button does.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		click(exit, R.id.exit);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void offlineButtonsLeadOnAndExitFinishes() {
		offline();
		Exit exit = open();
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.wth_net).getVisibility());
		assertEquals(View.VISIBLE, exit.findViewById(R.id.wthot_net).getVisibility());
		// GONE rather than INVISIBLE, so offline the promo container takes no space.
		assertEquals(View.GONE, exit.findViewById(R.id.recleview).getVisibility());
		click(exit, R.id.donot);
		assertStarts(StartUltra.class, exit);
		click(exit, R.id.preview1);
		assertStarts(Previewscreenultra.class, exit);
		click(exit, R.id.exit1);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void onetimeAtOneOpensStartOnce() {
		// Written before the screen is built, because the screen reads it while it is being
		// created.
		prefs().edit().putInt("onetime", 1).commit();
		assertStarts(StartUltra.class, open());
		assertEquals(2, prefs().getInt("onetime", 0));
		// With onetime now 2, a second Exit starts no activity at all.
		assertNull(next(open()));
	}
}
