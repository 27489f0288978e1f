package com.revmob;

import android.app.Activity;
import android.view.View;
import android.widget.Space;

/**
 * Stand-in for the RevMob ad SDK, which no registry here serves: its banner is a plain empty view
 * that takes no room and shows no real ad.
 */
public class RevMob {

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public View createBanner(Activity activity) {
		return new Space(activity);
	}
}
