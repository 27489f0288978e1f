/*
 * Lets the user choose stomach or throat before moving on. Tapping a part dims the other to half
 * alpha, records the choice in selectedPart and writes a value to the "MyPref" preferences. Next
 * reads selectedPart to open SampleActivity or SampleActivityThroat, or shows a toast when nothing
 * was picked, and Back returns to SelectGender.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SelectBody extends Activity {
	
	/**
	 * Static, so other classes can read them; both click handlers here only ever set them to 0.
	 */
	public static int organFlag, throatFlag;
	LinearLayout stomachLayout, throatLayout;
	TextView headingText;
	Button nextButton;
	/**
	 * 0 means nothing chosen yet, 1 stomach, 2 throat; it is an instance field, so it starts at 0
	 * each time the activity is created.
	 */
	int selectedPart = 0;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_body);
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		stomachLayout = (LinearLayout) findViewById(R.id.stomach);
		throatLayout = (LinearLayout) findViewById(R.id.Throat);
		stomachLayout.setAlpha(1f);
		throatLayout.setAlpha(1f);
		headingText = (TextView) findViewById(R.id.hed);
		nextButton = (Button) findViewById(R.id.next);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		nextButton.setTypeface(typeface);
		headingText.setTypeface(typeface);
		findViewById(R.id.stomach).setOnClickListener(new View.OnClickListener() { 
		    public void onClick(View v) {
		    	stomachLayout.setAlpha(1f);
		    	throatLayout.setAlpha(0.5f);
		    	organFlag = 0;
		    	selectedPart = 1;
				// commit writes synchronously, so the value is stored before this handler returns.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("organ", 0);
				editor.commit();
		    } 
		}); 
		findViewById(R.id.Throat).setOnClickListener(new View.OnClickListener() { 
		    public void onClick(View v) { 
		    	throatFlag = 0;
		    	stomachLayout.setAlpha(0.5f);
		    	throatLayout.setAlpha(1f);
		    	organFlag = 0;
		    	selectedPart = 2;
				SharedPreferences.Editor editor = prefs.edit();
				// The throat choice is stored as 0 under the "selectbody" key, while the stomach
				// choice uses the "organ" key.
				editor.putInt("selectbody", 0);
				editor.commit();
		    	} 
		}); 
		nextButton.setOnClickListener(new View.OnClickListener() { 
		    public void onClick(View v) { 
		    	// The last tap wins: tapping Throat then Stomach leaves selectedPart at 1, so
		    	// SampleActivity opens.
		    	if (selectedPart == 1) {
		    		startActivity(new Intent(getApplicationContext(), SampleActivity.class));
		    	} else if (selectedPart == 2) {
		    		startActivity(new Intent(getApplicationContext(), SampleActivityThroat.class));
		    	} else {
		    		Toast.makeText(getApplicationContext(), "Please select any one of the above", Toast.LENGTH_LONG).show();
		    	}
		    } 
		}); 
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), SelectGender.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
