/*
 * Final screen offering three actions in button pairs that behave identically. dos and donot
 * return to StartUltra, preview and preview1 open Previewscreenultra, and exit and exit1 finish
 * this activity. A connection check decides whether the wth_net or the wthot_net view is visible.
 * When connected, it also fills the recleview container with a recycle ad. An "onetime" preference
 * value of 1 triggers a single StartUltra launch and is then moved to 2. The back key is
 * swallowed, so one of the buttons must be used to leave.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.AdHelper;
import unnamed.ConnectionChecker;
import unnamed.RecycleAdHelper;

public class Exit extends Activity {
	AdHelper adHelper = new AdHelper();
	/**
	 * All six buttons get the asset font. Their clicks are bound again through findViewById on the
	 * same ids.
	 */
	Button dos, donot, exit, exit1, preview, preview1;
	/**
	 * Set to true here and not read by any code in this class.
	 */
	boolean adsEnabled = true;
	LinearLayout recycleLayout;
	LinearLayout adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		dos = (Button) findViewById(R.id.dos);
		donot = (Button) findViewById(R.id.donot);
		exit1 = (Button) findViewById(R.id.exit1);
		exit = (Button) findViewById(R.id.exit);
		preview = (Button) findViewById(R.id.preview);
		preview1 = (Button) findViewById(R.id.preview1);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		dos.setTypeface(typeface);
		donot.setTypeface(typeface);
		exit.setTypeface(typeface);
		exit1.setTypeface(typeface);
		preview.setTypeface(typeface);
		preview1.setTypeface(typeface);

		// Only the value 1 triggers this launch, and it is changed to 2 first. Example: on the
		// first creation with 1 stored, StartUltra opens and 2 is saved. Later creations see 2 and
		// skip the launch. This screen stays created beneath StartUltra.
		if (AdHelper.getIntPref(Exit.this, "onetime") == 1) {
			AdHelper.putIntPref(Exit.this, "onetime", 2);
			startActivity(new Intent(getApplicationContext(), StartUltra.class));
		}

		// check internet connection

		if (ConnectionChecker.get(Exit.this).isConnected()) {
			// INVISIBLE keeps the hidden view's space in the layout, so both variants occupy the
			// same area.
			findViewById(R.id.wth_net).setVisibility(View.VISIBLE);
			findViewById(R.id.wthot_net).setVisibility(View.INVISIBLE);

			// recycle ad

			RecycleAdHelper recycleAdHelper = new RecycleAdHelper();
			// The string "ENJ" is passed to init unchanged. createAdLayout is called only after
			// that init.
			recycleAdHelper.init(Exit.this, "ENJ");

			recycleLayout = (LinearLayout) findViewById(R.id.recleview);
			adView = recycleAdHelper.createAdLayout(Exit.this);
			recycleLayout.addView(adView);
		} else {
			LinearLayout recycleLayout1 = (LinearLayout) findViewById(R.id.recleview);
			// GONE, unlike INVISIBLE, removes the ad area from the layout entirely when offline.
			recycleLayout1.setVisibility(View.GONE);
			findViewById(R.id.wth_net).setVisibility(View.INVISIBLE);
			findViewById(R.id.wthot_net).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.dos).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(),
						StartUltra.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}
		});
		findViewById(R.id.donot).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(),
						StartUltra.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}
		});

		findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(),
						Previewscreenultra.class));
			}
		});
		findViewById(R.id.preview1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(),
						Previewscreenultra.class));
			}
		});
		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// finish closes only this activity. Other activities in the task are not touched.
				finish();
			}
		});
		findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Returning without calling super stops the default back action of finishing the screen.
		return;
	}
}
