/*
 * About screen that applies the asset font to its buttons and heading and adds an ad view when ads
 * are enabled. Privacy shows a policy page in an in-layout web view, next opens SelectGender, and
 * like calls AdHelper.openAppPage. Share writes the app icon to a JPEG file on external storage
 * and offers it through a send chooser. Back first hides a visible web view before leaving the
 * screen.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdHelper;
import unnamed.AdSettings;

public class aboutultra extends Activity implements View.OnClickListener, Animation.AnimationListener {

    Button privacyButton, shareButton, likeButton, nextButton;
    TextView headingText, bodyText;

    AdHelper adHelper = new AdHelper();

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.prepareActivity(this);
        // load xml
        setContentView(R.layout.aboutultra);

        if(AdSettings.getInstance(this).isAdEnabled()){
            LinearLayout adContainer = (LinearLayout)findViewById(R.id.admobAD);
            adContainer.addView(adHelper.getAdView(this));
            adHelper.preloadAd(this);
        }

        //obtain UI element references
        webView = (WebView) findViewById(R.id.policy_webView);
        privacyButton = (Button) findViewById(R.id.privacy);
        nextButton = (Button) findViewById(R.id.next);
        bodyText = (TextView) findViewById(R.id.text);
        likeButton = (Button) findViewById(R.id.like);
        headingText = (TextView) findViewById(R.id.hed);
        shareButton = (Button) findViewById(R.id.share);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
        shareButton.setTypeface(typeface);
        headingText.setTypeface(typeface);
        privacyButton.setTypeface(typeface);
        nextButton.setTypeface(typeface);
        likeButton.setTypeface(typeface);

        //set a callback for the privacy button to load the privacy url
        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                webView.setVisibility(View.VISIBLE);
                // The web view stays visible over the screen until back hides it again.
                webView.loadUrl("https://privacy-policy.example/");

            }
        });
        // Set after the listener, which would make the button clickable again.
        if (AdSettings.getInstance(this).isAdEnabled()) {
            // With ads disabled the listener stays attached, but clicks on the button are not
            // delivered.
            privacyButton.setClickable(true);
        }
        else
            privacyButton.setClickable(false);
        //set a callback for the next button to open the gender selection screen
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // SelectGender is opened without finishing this screen, so back returns here.
                Intent intent = new Intent(getApplicationContext(), SelectGender.class);
                startActivity(intent);
            }
        });
        //set a callback for the like button
        likeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdHelper.openAppPage(aboutultra.this);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The icon is decoded again on every tap and compressed at full quality into
                // memory before being written out.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Fixed name in the root of external storage, so each share overwrites the file
                // from the last one.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                try {
                    // createNewFile only reports false when the file already exists, and
                    // FileOutputStream then truncates it anyway, so repeat shares still write
                    // fresh bytes.
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error! Image Not Saved!", Toast.LENGTH_LONG).show();
                    // On a write failure the user sees a toast and no share intent is sent, since
                    // it would point at a missing or partial file.
                    return;
                }

                // The file is passed as a file uri built from its path, together with a title,
                // subject and a text line.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                share.putExtra(Intent.EXTRA_TITLE, "Ultrasound Scanner");
                share.putExtra(Intent.EXTRA_SUBJECT, "Ultrasound Scanner");
                share.putExtra(Intent.EXTRA_TEXT, "Ultrasound Scanner" + "\nhttps://play.google.com/store/apps/details?id=com.fenmelio");
                // The chooser makes the user pick a target each time instead of using a default
                // app.
                startActivity(Intent.createChooser(share, "Send your image"));
            }
        });
    }
    public void onClick(View v) {

    }
    public void onAnimationStart(Animation animation) {

    }
    public void onAnimationEnd(Animation animation) {

    }
    public void onAnimationRepeat(Animation animation) {

    }

    public void onBackPressed ()
    {
        // Back runs in two steps while the policy is open: the first press only hides the web
        // view, and the next press leaves the screen.
        if(webView.getVisibility() == View.VISIBLE){
            webView.setVisibility(View.INVISIBLE);
        }

        else
            super.onBackPressed();
    }
}
