/*
 * Shows the bitmap that ScanningActivity left in its static capturedBitmap, styled with a font
 * from assets and an entrance animation, then forwards to ResultActivityultra on the next button.
 * The static field is read once in onCreate, so it must be set before this activity starts. A
 * banner ad is attached only when ConnectionChecker reports a connection, and the back key leads
 * to StartUltra.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdManager;
import unnamed.ConnectionChecker;

public class Showpage extends Activity {

	Button nextButton;
	ImageView scannedImage,smallImage;
	TextView headingText;
	RelativeLayout relativeLayout,touchLayout;
Animation animation;
	/**
	 * Created with the activity, but its banner view is only added to the layout when a connection
	 * is present.
	 */
	AdManager adManager = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_page);
		scannedImage = (ImageView) findViewById(R.id.scaneedimag);
		smallImage = (ImageView) findViewById(R.id.small);

		scannedImage.setImageBitmap(ScanningActivity.capturedBitmap);
		nextButton = (Button) findViewById(R.id.next);
		headingText = (TextView) findViewById(R.id.hed);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fontstyle.ttf");
		headingText.setTypeface(typeface);
		
		nextButton.setTypeface(typeface);

		relativeLayout = (RelativeLayout) findViewById(R.id.relative);
	
		touchLayout = (RelativeLayout) findViewById(R.id.touch);
	
		
      // The animation runs on the touch layout once per onCreate, so a recreation of the activity
      // plays it again.
      animation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sr);
      touchLayout.startAnimation(animation);
		
		
		if (ConnectionChecker.getInstance(this).isConnected()) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.admobAD);
			adContainer.addView(adManager.getBannerView(this));
			adManager.loadAd(this);
		}


		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), ResultActivityultra.class));
			}

		});
		
		
		

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// super.onBackPressed finishes this screen first; CLEAR_TOP with SINGLE_TOP then reuses a
		// StartUltra already in the task and drops the screens above it, instead of stacking a new
		// copy.
		startActivity(new Intent(getApplicationContext(), StartUltra.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
