package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DisplyImgultraTest extends RobolectricScreen {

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
		assertFalse(pictures[1].exists());
		assertTrue(pictures[0].exists());
		assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
		assertStarts(MyFilesutlra.class, shown);
	}

	@Test
	public void shareWritesTempJpgAndHomeGoesToStart() throws Exception {
		MyFilesutlraTest.savePictures();
		DisplyImgultra shown = open(0);
		click(shown, R.id.share);
		assertTrue(new File(storage(), "temp.jpg").length() > 0);
		Intent chooser = next(shown);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		click(shown, R.id.home);
		assertStarts(StartUltra.class, shown);
	}
}
