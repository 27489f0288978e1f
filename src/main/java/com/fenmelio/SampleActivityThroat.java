/*
 * Shows the throat sample screen: onCreate loads the layout, applies the asset font to the heading
 * and Next button, sets the sample image and adds a banner only when ad settings are enabled. Next
 * opens ThroatScan, and Back returns to SelectGender.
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

import unnamed.AdController;
import unnamed.AdSettings;

public class SampleActivityThroat extends Activity {

	SharedPreferences prefs;
	int step;
	Button next;
	ImageView body;
	TextView hdng;
	AdController adController = new AdController();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samplethroat);
		body=(ImageView)findViewById(R.id.body);
		step=1;
		next=(Button)findViewById(R.id.next);
		hdng=(TextView)findViewById(R.id.hedng);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		hdng.setTypeface(typeface);
		next.setTypeface(typeface);
		prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		body.setBackgroundResource(R.drawable.headimg);
		// The banner is created and placed in the admob container first, then shown through the
		// same controller instance.
		if(AdSettings.getInstance(this).isEnabled()){
			LinearLayout adContainer = (LinearLayout)findViewById(R.id.admob);
			View adBanner = adController.createBanner(this);
			adContainer.addView(adBanner);
			adController.showBanner(this);
		}
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() { 
		    public void onClick(View v) { 
		    	startActivity(new Intent(getApplicationContext(), ThroatScan.class));
		    } 
		}); 
		}
		
		public void onBackPressed() {
			super.onBackPressed();
			// CLEAR_TOP with SINGLE_TOP brings an existing SelectGender forward and removes the
			// activities above it instead of stacking a new copy; this runs after
			// super.onBackPressed has already finished this screen.
			Intent intent = new Intent(getApplicationContext(), SelectGender.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	

}
