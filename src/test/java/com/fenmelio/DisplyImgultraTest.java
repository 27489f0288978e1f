/*
 * Tests the picture viewer, which is opened with a "POS" extra into the pictures saved under
 * storage/ul. The viewer shows and deletes the picture at that position and shares it as temp.jpg.
 * It falls back to the icon when the file does not decode, and it copes with unmounted storage.
 * The tests borrow savePictures from MyFilesutlraTest and the share checks from AboutTest.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DisplyImgultraTest extends RobolectricScreen {

	/**
	 * POS indexes the same order as savePictures' listFiles result, so 1 selects pictures[1].
	 */
	static DisplyImgultra open(int position) {
		Intent intent = new Intent().putExtra("POS", position);
		return Robolectric.buildActivity(DisplyImgultra.class, intent).setup().get();
	}

	@Test
	public void deleteRemovesThePictureAtPosAndReopensMyFiles() throws Exception {
		File[] pictures = MyFilesutlraTest.savePictures();
		DisplyImgultra shown = open(1);
		assertNotNull(((ImageView) shown.findViewById(R.id.image1)).getDrawable());
		click(shown, R.id.delete);
		// Only the picture at POS is removed; pictures[0] stays on disk.
		assertFalse(pictures[1].exists());
		assertTrue(pictures[0].exists());
		assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
		assertStarts(MyFilesutlra.class, shown);
	}

	@Test
	public void shareWritesTempJpgAndHomeGoesToStart() throws Exception {
		MyFilesutlraTest.savePictures();
		DisplyImgultra shown = open(0);
		AboutTest.assertSharesFile(shown, "temp.jpg");
		click(shown, R.id.home);
		assertStarts(StartUltra.class, shown);
	}

	@Test
	public void aPictureThatDoesNotDecodeIsSharedAsTheIcon() throws Exception {
		File folder = new File(storage(), "ul");
		folder.mkdirs();
		// Text bytes under a .jpg name do not decode as an image, yet share must still write a
		// non-empty temp.jpg, taken from the icon.
		try (FileWriter out = new FileWriter(new File(folder, "Image1.jpg"))) {
			out.write("not a picture");
		}
		click(open(0), R.id.share);
		assertTrue(new File(storage(), "temp.jpg").length() > 0);
	}

	@Test
	public void whenTempJpgCannotBeWrittenNothingIsShared() throws Exception {
		MyFilesutlraTest.savePictures();
		AboutTest.assertAFailedWriteSharesNothing(open(0), "temp.jpg");
	}

	@Test
	public void withoutStorageTheViewerOpensAndDeleteDeletesNothing() {
		// Set inside the test after the @Before step mounted storage, so it overrides that step
		// before the viewer is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		DisplyImgultra shown = open(0);
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		click(shown, R.id.delete);
		// Without a card nothing is deleted and MyFilesutlra is not started.
		assertNull(next(shown));
	}
}
