/*
 * Tests the two-page preview, whose current page is imageView1's background. A leftward
 * down-then-up pair moves to the second page and a rightward pair comes back. A swipe past either
 * end only shows a toast, and back opens Exit.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PreviewscreenultraTest extends RobolectricScreen {

	/**
	 * Only x differs between down and up; from above to is a leftward swipe, e.g. 200 to 50 moves
	 * 150 left.
	 */
	static void swipe(Previewscreenultra preview, float from, float to) {
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 100, 0));
	}

	static int page(Previewscreenultra preview) {
		// getCreatedFromResId returns the resource the background was loaded from, so the page can
		// be compared with R.drawable ids.
		return shadowOf(preview.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId();
	}

	@Test
	public void swipesMoveBetweenTheTwoPagesAndStopAtTheEnds() {
		Previewscreenultra preview = Robolectric.buildActivity(Previewscreenultra.class).setup().get();
		assertEquals(R.drawable.preview, page(preview));
		swipe(preview, 200, 50);
		assertEquals(R.drawable.preview1, page(preview));
		// No toast yet, so the first swipe was a plain page change.
		assertNull(ShadowToast.getLatestToast());
		swipe(preview, 200, 50);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		swipe(preview, 50, 200);
		assertEquals(R.drawable.preview, page(preview));
		// Clears the earlier end-of-pages toast, so the next assertion can only pass on a new one.
		ShadowToast.reset();
		swipe(preview, 50, 200);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		preview.onBackPressed();
		assertStarts(Exit.class, preview);
	}
}
