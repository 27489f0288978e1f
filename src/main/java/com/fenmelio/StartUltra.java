/*
 * Home screen: picks the online or offline layout variant, fills the promo list when online, and
 * wires two pairs of buttons. Both start buttons open aboutultra and both share buttons open
 * MyFilesutlra; only start1 also requests a full-screen ad through adHelper. The back key leads to
 * the Exit screen.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.AdManager;
import unnamed.AdRequestData;
import unnamed.AppPromoLoader;
import unnamed.ConnectionChecker;
import unnamed.FullScreenAd;
import unnamed.InterstitialLoadListener;

public class StartUltra extends Activity {
	Button startButton, shareButton, startSecondButton, shareSecondButton;
	LinearLayout recycleLayout,recycleView;
	/**
	 * Holds the ad unit id and the current full-screen ad, which the start1 listener replaces on
	 * each tap.
	 */
	AdManager adHelper = new AdManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
	
		
		

		// Connectivity is checked once in onCreate. Exactly one of wth_internet and wtht_internet
		// is left visible. The promo list is built only when online; offline its container is
		// GONE, so it takes no space.
		if (ConnectionChecker.getInstance(this).isConnected()) {

			findViewById(R.id.wth_internet).setVisibility(View.VISIBLE);
			findViewById(R.id.wtht_internet).setVisibility(View.INVISIBLE);
			
			// The loader is set up with this activity and the "F2D" key before createView is
			// called; recycleLayout and recycleView stay null when offline, because they are only
			// assigned in this branch.
			AppPromoLoader promoLoader = new AppPromoLoader();
			promoLoader.init(this,"F2D");
			recycleLayout = (LinearLayout) findViewById(R.id.recycleview);
			recycleView = promoLoader.createView(this);
			recycleLayout.addView(recycleView);
		} else {
			
			findViewById(R.id.recycleview).setVisibility(View.GONE);
			findViewById(R.id.wth_internet).setVisibility(View.INVISIBLE);
			findViewById(R.id.wtht_internet).setVisibility(View.VISIBLE);

		}

		// All four buttons are looked up and wired whatever the connection state, so each id must
		// exist in the start layout in both cases.
		startButton = (Button) findViewById(R.id.start);
		shareButton = (Button) findViewById(R.id.share);
		startSecondButton = (Button) findViewById(R.id.start1);
		shareSecondButton = (Button) findViewById(R.id.share1);

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fontstyle.ttf");
		startButton.setTypeface(typeface);
		
		startSecondButton.setTypeface(typeface);
		
		shareButton.setTypeface(typeface);
		
		shareSecondButton.setTypeface(typeface);
		
		
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
									startActivity(new Intent(
											getApplicationContext(),
											aboutultra.class));
			}
		});
		
findViewById(R.id.start1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// The about screen is started first and the ad request is sent after it, from
					// the same tap.
					startActivity(new Intent(
							getApplicationContext(),
							aboutultra.class));
				
				// Each tap replaces adHelper.fullScreenAd with a new instance that uses
				// adHelper.adUnitId; the listener gets both the helper and this activity.
				adHelper.fullScreenAd = new FullScreenAd(StartUltra.this);
				adHelper.fullScreenAd.setUnitId(adHelper.adUnitId);
				AdRequestData request = new AdRequestData.Builder().build();
				adHelper.fullScreenAd.load(request);
				adHelper.fullScreenAd.setListener(new InterstitialLoadListener(adHelper, StartUltra.this));
			}
		});
		
	
		
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
									startActivity(new Intent(
											getApplicationContext(),
											MyFilesutlra.class));
			}
		});
		
		findViewById(R.id.share1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
									startActivity(new Intent(
											getApplicationContext(),
											MyFilesutlra.class));
			}
		});
		
		
		
	}
	

	

	

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// super.onBackPressed finishes the home screen; Exit is then started with CLEAR_TOP and
		// SINGLE_TOP, so an Exit already in the task is reused and the screens above it are
		// cleared.
		startActivity(new Intent(getApplicationContext(), Exit.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	

}
