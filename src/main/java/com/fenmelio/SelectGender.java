/*
 * Asks for the user's gender before body selection. Each tap on male or female dims the other
 * option, marks that a choice exists and saves the gender in "MyPref" as 1 for male or 0 for
 * female, the key ScanningActivity reads with a default of 0. Next opens SelectBody only after a
 * choice and then initializes and shows a StartApp ad; Back goes to StartUltra. A banner is added
 * only when ad settings are enabled.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AdController;
import unnamed.AdSettings;

public class SelectGender extends Activity {


	LinearLayout femaleLayout, maleLayout;
	TextView headingText;
	Button nextButton;
	AdController adController=new AdController();
	/**
	 * 0 until either option is tapped; both handlers set it to 1, so it only gates Next and does
	 * not tell which gender was picked.
	 */
	int genderChosen;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_gender);
		prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if(AdSettings.getInstance(this).isEnabled()){
				LinearLayout adContainer = (LinearLayout)findViewById(R.id.Ad);
				View adBanner = adController.createBanner(this);
				adContainer.addView(adBanner);
				adController.loadBanner(this);
		}
		nextButton = (Button) findViewById(R.id.next);
		headingText = (TextView) findViewById(R.id.hed);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		headingText.setTypeface(typeface);
		nextButton.setTypeface(typeface);
		maleLayout = (LinearLayout) findViewById(R.id.male);
		femaleLayout = (LinearLayout) findViewById(R.id.female);
		maleLayout.setAlpha(1f);
		femaleLayout.setAlpha(1f);

		findViewById(R.id.male).setOnClickListener(new View.OnClickListener() { 
		    @SuppressWarnings("deprecation")
			public void onClick(View v) {
		    	genderChosen = 1;
		    	// selectedGender uses its own codes, 1 male and 2 female, unlike the stored
		    	// preference; a female tap stores 0 in "gender" but 2 here.
		    	selectedGender = 1;
		    	maleLayout.setAlpha(1f);
		    	femaleLayout.setAlpha(0.5f);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("gender", 1);
				editor.commit();
		    } 
		}); 
		findViewById(R.id.female).setOnClickListener(new View.OnClickListener() { 
		    public void onClick(View v) {
		    	genderChosen = 1;
		    	selectedGender = 2;
		    	maleLayout.setAlpha(0.5f);
		    	femaleLayout.setAlpha(1f);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("gender", 0);
				editor.commit();
		    } 
		}); 
		nextButton.setOnClickListener(new View.OnClickListener() { 
		    public void onClick(View v) { 
		    	if (genderChosen == 1) {
		    		startActivity(new Intent(getApplicationContext(), SelectBody.class));
		    		// SelectBody is started first; then on every Next press with a choice a new ad
		    		// object is created, the SDK is initialized, and showAd is called before
		    		// loadAd.
		    		adController.startAppAd = new StartAppAd(SelectGender.this);
		    		StartAppSDK.init(SelectGender.this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		    		adController.startAppAd.showAd();
		    		adController.startAppAd.loadAd();
		    	} else {
		    		Toast.makeText(getApplicationContext(), "Select any gender", Toast.LENGTH_LONG).show();
		    	}
		    } 
		}); 
	}
	
	/**
	 * super finishes this screen, then StartUltra is brought forward with the activities above it
	 * cleared.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), StartUltra.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	/**
	 * Static, so it outlives this activity instance and keeps the last tap for other screens in
	 * the same process; 0 means no tap yet.
	 */
	public static int selectedGender = 0;
}
