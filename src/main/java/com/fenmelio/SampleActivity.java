/*
 * First step before scanning. It shows a body outline chosen by the "gender" value stored in the
 * "MyPref" preferences. The value 0 gives head_outline, and any other value gives malebig. It
 * styles the heading and the next button with the asset font and adds a banner when a connection
 * is reported. Next opens ScanningActivity, and the back key returns to SelectGender.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdHelper;
import unnamed.ConnectionChecker;

public class SampleActivity extends Activity {
	ImageView bodyView;
	Button nextButton;
	int stage;
	TextView headingView;
	SharedPreferences prefs;
	AdHelper adHelper = new AdHelper();
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);
		bodyView = (ImageView) findViewById(R.id.body);
		// Set to 1 here and not read by any code in this class.
		stage = 1;
		nextButton = (Button) findViewById(R.id.next);
		headingView = (TextView) findViewById(R.id.hed);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		headingView.setTypeface(typeface);
		nextButton.setTypeface(typeface);
		
		prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// A missing preference reads as 0, so head_outline is shown until a gender has been
		// stored.
		int gender = prefs.getInt("gender", 0);
		if (gender == 0) {
			bodyView.setBackgroundResource(R.drawable.head_outline);

		} else {
			bodyView.setBackgroundResource(R.drawable.malebig);
		}
		
		if (ConnectionChecker.get(this).isConnected()) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.admob);
			LinearLayout adBanner = adHelper.createBannerLayout(this);
			adContainer.addView(adBanner);
			// This screen uses showBanner, while the grid and detail screens call loadBanner after
			// the same createBannerLayout step.
			adHelper.showBanner(this);
		}
		
		
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Started without flags, so this screen stays beneath ScanningActivity.
				startActivity(new Intent(getApplicationContext(), ScanningActivity.class));
			}
		});
	}
	@Override
	public void onBackPressed() {
		// super finishes this screen first. An existing SelectGender is then reused through
		// CLEAR_TOP and SINGLE_TOP.
		super.onBackPressed();
		Intent list = new Intent(getApplicationContext(), SelectGender.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(list);
	}

}
