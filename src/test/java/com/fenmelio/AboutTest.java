/*
 * Robolectric tests of the aboutultra screen. Online it has a banner and a clickable privacy page;
 * offline it has neither. Back first hides the privacy page and only a second back finishes the
 * screen. The share, like and next buttons each start the right intent. Two static helpers check
 * any screen's share button, either a written file offered through a chooser or an error toast
 * with nothing started, and DisplyImgultraTest reuses them.
 */
package com.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends RobolectricScreen {

	/** Share writes the named file into storage and offers it, attached, through a chooser. */
	static void assertSharesFile(Activity screen, String name) {
		click(screen, R.id.share);
		File file = new File(storage(), name);
		// A length above zero proves that image bytes were written, since a missing file also
		// reports length 0.
		assertTrue(file.length() > 0);
		// next takes the first intent started since the last call; the chooser carries the real
		// send intent in EXTRA_INTENT.
		Intent chooser = next(screen);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** A folder stands where the named file goes, so share can write nothing. */
	static void assertAFailedWriteSharesNothing(Activity screen, String name) {
		// A directory at the file's path makes opening it for writing fail, which drives the
		// screen into its error branch.
		new File(storage(), name).mkdir();
		click(screen, R.id.share);
		assertEquals("Error! Image Not Saved!", ShadowToast.getTextOfLatestToast());
		// Null means no activity was started at all, so on failure the chooser is never offered.
		assertNull(next(screen));
	}

	@Test
	public void privacyOpensThePageOnlineAndBackHidesItFirst() {
		aboutultra about = Robolectric.buildActivity(aboutultra.class).setup().get();
		// One child in the admobAD container means the banner view was added because the device
		// was online.
		assertEquals(1, ((LinearLayout) about.findViewById(R.id.admobAD)).getChildCount());
		assertTrue(about.findViewById(R.id.privacy).isClickable());
		click(about, R.id.privacy);
		WebView page = (WebView) about.findViewById(R.id.policy_webView);
		assertEquals(View.VISIBLE, page.getVisibility());
		// The URL is the one the WebView shadow recorded; no page is fetched in the test.
		assertEquals("https://privacy-policy.example/", shadowOf(page).getLastLoadedUrl());
		// The first back only hides the page and leaves isFinishing false; the second back then
		// finishes the screen.
		about.onBackPressed();
		assertEquals(View.INVISIBLE, page.getVisibility());
		assertFalse(about.isFinishing());
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}

	@Test
	public void offlineThereIsNoBannerAndPrivacyCannotBeTapped() {
		// Goes offline before the activity is built, because the screen checks the network while
		// it is being created.
		offline();
		aboutultra about = Robolectric.buildActivity(aboutultra.class).setup().get();
		assertEquals(0, ((LinearLayout) about.findViewById(R.id.admobAD)).getChildCount());
		// Offline, no banner child is added and the privacy view is not clickable.
		assertFalse(about.findViewById(R.id.privacy).isClickable());
	}

	@Test
	public void shareRateAndNext() {
		aboutultra about = Robolectric.buildActivity(aboutultra.class).setup().get();
		assertSharesFile(about, "temporary_file.jpg");
		click(about, R.id.like);
		Intent store = next(about);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link carries the app's package name, the same link that AdHelper.openAppPage
		// builds.
		assertEquals("market://details?id=com.fenmelio", store.getDataString());
		// The store intent was already taken by next above, so assertStarts sees only the intent
		// that the next button starts.
		click(about, R.id.next);
		assertStarts(SelectGender.class, about);
	}

	@Test
	public void whenTheIconCannotBeWrittenNothingIsShared() {
		assertAFailedWriteSharesNothing(Robolectric.buildActivity(aboutultra.class).setup().get(),
				"temporary_file.jpg");
	}
}
