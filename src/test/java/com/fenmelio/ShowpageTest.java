/*
 * Tests the two screens that show a scan's photo. Each takes the bitmap from its scan's static
 * field and shows it in scaneedimag, and next opens its result screen.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowpageTest extends RobolectricScreen {

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void showsTheStomachScanAndNextOpensTheResult() {
		// Set before the build, because Showpage reads the field while it is being created.
		ScanningActivity.capturedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Showpage show = Robolectric.buildActivity(Showpage.class).setup().get();
		// assertSame proves the displayed bitmap is this very object.
		assertSame(ScanningActivity.capturedBitmap, shown((ImageView) show.findViewById(R.id.scaneedimag)));
		assertEquals(1, ((LinearLayout) show.findViewById(R.id.admobAD)).getChildCount());
		click(show, R.id.next);
		assertStarts(ResultActivityultra.class, show);
	}

	@Test
	public void showsTheThroatScanAndNextOpensTheThroatResult() {
		ThroatScan.scanBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ThroatShow show = Robolectric.buildActivity(ThroatShow.class).setup().get();
		assertSame(ThroatScan.scanBitmap, shown((ImageView) show.findViewById(R.id.scaneedimag)));
		click(show, R.id.next);
		assertStarts(ThroatResult.class, show);
	}
}
