/*
 * Tests the saved-pictures screen. With no pictures, or with no storage, it shows the empty state,
 * hides the grid and still shows a banner. With pictures in storage/ul, the grid lists each one,
 * and a tap opens the viewer with the tapped position. savePictures is the fixture shared with
 * DisplyImgultraTest.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class MyFilesutlraTest extends RobolectricScreen {

	/** Two saved results in storage/ul, as the result screens leave them. */
	static File[] savePictures() throws Exception {
		// The same folder that the result screens save into, under the shadow external storage.
		File folder = new File(storage(), "ul");
		folder.mkdirs();
		for (String name : new String[] { "Image1.jpg", "Image2.jpg" }) {
			try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
				// A 4 by 4 bitmap compressed to JPEG gives a small file that really decodes,
				// unlike the text file in DisplyImgultraTest.
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		// Callers index this array by POS, so its order must match the order the screens use for
		// positions.
		return folder.listFiles();
	}

	@Test
	public void withNoPicturesTheEmptyStateShows() {
		MyFilesutlra files = Robolectric.buildActivity(MyFilesutlra.class).setup().get();
		assertEquals(View.VISIBLE, files.findViewById(R.id.inner_relative_mycreation).getVisibility());
		assertEquals(View.INVISIBLE, files.findViewById(R.id.gridView1).getVisibility());
		// One child in the Ad container shows that the banner is added even on the empty state.
		assertEquals(1, ((LinearLayout) files.findViewById(R.id.Ad)).getChildCount());
		click(files, R.id.next);
		assertStarts(StartUltra.class, files);
	}

	@Test
	public void withoutStorageTheEmptyStateShows() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MyFilesutlra files = Robolectric.buildActivity(MyFilesutlra.class).setup().get();
		assertEquals(View.VISIBLE, files.findViewById(R.id.inner_relative_mycreation).getVisibility());
	}

	@Test
	public void theGridHoldsEachPictureAndATapOpensIt() throws Exception {
		savePictures();
		MyFilesutlra files = Robolectric.buildActivity(MyFilesutlra.class).setup().get();
		GridView grid = (GridView) files.findViewById(R.id.gridView1);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.INVISIBLE, files.findViewById(R.id.inner_relative_mycreation).getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		// Fires the grid's item-click listener for position 1 without any touch.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = next(files);
		assertEquals(DisplyImgultra.class.getName(), open.getComponent().getClassName());
		// The -1 default tells a missing extra apart from position 0.
		assertEquals(1, open.getIntExtra("POS", -1));
	}
}
