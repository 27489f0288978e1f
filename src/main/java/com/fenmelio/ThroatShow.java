/*
 * Shows the screenshot ThroatScan left in its static scanBitmap and plays the slide animation on
 * the touch layout. It adds an ad view when ads are enabled and opens ThroatResult from the next
 * button. Back leads to StartUltra.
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

import unnamed.AdHelper;
import unnamed.AdSettings;

public class ThroatShow extends Activity {
    RelativeLayout touchLayout, resultLayout;
    Button nextButton;
    TextView headingText, resultText;
    ImageView scanImage, smallImage;
    Animation slideAnimation;

    AdHelper adHelper = new AdHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_page);

        scanImage = (ImageView) findViewById(R.id.scaneedimag);
        smallImage = (ImageView) findViewById(R.id.small);
        // Reads the static field set by ThroatScan; if no snapshot was ever assigned it is null
        // and the view shows nothing.
        scanImage.setImageBitmap(ThroatScan.scanBitmap);

        nextButton = (Button) findViewById(R.id.next);
        headingText = (TextView) findViewById(R.id.hed);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
        nextButton.setTypeface(typeface);
        headingText.setTypeface(typeface);
        resultText = (TextView) findViewById(R.id.result);
        resultLayout = (RelativeLayout) findViewById(R.id.relative);
        touchLayout = (RelativeLayout) findViewById(R.id.touch);

        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sr);
        // Uses the same R.anim.sr animation that ThroatScan plays on its scanner image.
        touchLayout.startAnimation(slideAnimation);

        // The ad container is filled only when ads are enabled; otherwise it stays empty.
        if(AdSettings.getInstance(this).isAdEnabled()){
            LinearLayout adContainer = (LinearLayout)findViewById(R.id.admobAD);
            adContainer.addView(adHelper.getAdView(this));
            adHelper.loadAd(this);
        }
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This screen is not finished here, so back from ThroatResult returns to it.
                Intent intent = new Intent(getApplicationContext(), ThroatResult.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onBackPressed () {
        super.onBackPressed();

        // super.onBackPressed has already finished this screen; CLEAR_TOP with SINGLE_TOP reuses
        // an existing StartUltra and drops the activities above it.
        Intent i = new Intent(getApplicationContext(), StartUltra.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
}
