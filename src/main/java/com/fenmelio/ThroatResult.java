/*
 * Result screen for the throat scan: shows ThroatScan.scanBitmap, prints a random value between
 * 1.2 and 2.0, and can save the whole result layout as a JPEG in the gallery before moving to
 * Exit. A rate prompt tied to the RATEME preference is shown on each onCreate until the user
 * agrees to rate. The back and home buttons, like the back key, return to StartUltra.
 */
package com.fenmelio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import unnamed.AdManager;

public class ThroatResult extends Activity {
	ImageView smallImage;
	Dialog rateDialog;

	ImageView photoImage;
	/**
	 * In this class it is set only by the next button's save step, to the JPEG just written, and
	 * is null before the first save.
	 */
	public static File savedImageFile;
	public static Bitmap resultBitmap;
	TextView numberText;
	SharedPreferences preferences;
	Button backButton, homeButton, nextButton;
	AdManager adManager = new AdManager();
	/**
	 * Mirrors the RATEME preference; the default of true makes a first launch show the prompt.
	 */
	boolean rateMe = true;

	RelativeLayout resultLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result2);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		rateMe = preferences.getBoolean("RATEME", true);

		if (rateMe) {
			rateDialog = new Dialog(this,
					android.R.style.Theme_NoTitleBar_Fullscreen);
			// Android requires requestFeature before setContentView and throws otherwise, so this
			// call has to come first.
			rateDialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			// A transparent window background, so only the dialogue layout is drawn.
			rateDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			rateDialog.setContentView(R.layout.dialogue);
			rateDialog.findViewById(R.id.no).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SharedPreferences.Editor editor = preferences
									.edit();
							// "No" keeps RATEME true, so the prompt comes back the next time this
							// screen is created.
							editor.putBoolean("RATEME", true);
							editor.commit();
							rateDialog.dismiss();
						}
					});
			
			rateDialog.findViewById(R.id.yes).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							AdManager.rateApp(ThroatResult.this);
							SharedPreferences.Editor editor = preferences
									.edit();
							// "Yes" stores false after opening the rating through AdManager, so
							// later onCreate calls skip the prompt.
							editor.putBoolean("RATEME", false);
							editor.commit();
							rateDialog.dismiss();
						}
					});
			// Not cancelable, so the back key cannot close the prompt; only yes or no dismiss it.
			rateDialog.setCancelable(false);
			rateDialog.show();
		}

		photoImage = (ImageView) findViewById(R.id.imagephoto);
		smallImage = (ImageView) findViewById(R.id.small);

		photoImage.setImageBitmap(ThroatScan.scanBitmap);
		backButton = (Button) findViewById(R.id.back);
		homeButton = (Button) findViewById(R.id.home);

		nextButton = (Button) findViewById(R.id.next);
		resultLayout = (RelativeLayout) findViewById(R.id.relative);
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		backButton.setTypeface(typeface);
		
	
		homeButton.setTypeface(typeface);
		
		nextButton.setTypeface(typeface);
		Random r = new Random();
		// nextFloat is in [0, 1), scaled by 0.8 and shifted by 1.2 to give [1.2, 2.0); for example
		// 0.5 gives 0.5 * 0.8 + 1.2 = 1.6, shown as "1.6".
		float number = r.nextFloat() * (2.0f - 1.2f) + 1.2f;

		numberText = (TextView) findViewById(R.id.number);
		// The text is only replaced when selectedBody is 0 or 1; any other value leaves the
		// layout's own text.
		if (ThroatScan.selectedBody == 0) {
			numberText.setText("" + number);

		}

		if (ThroatScan.selectedBody == 1) {
			numberText.setText("" + number);
		}

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						StartUltra.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}

		});
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						StartUltra.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}

		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Snapshot the result layout and save it as a JPEG in the gallery
				resultLayout.setDrawingCacheEnabled(true);
				resultLayout.buildDrawingCache(true);
				// The bitmap is made while the cache is still enabled; disabling it afterwards
				// lets the view drop its cache.
				resultBitmap = Bitmap.createBitmap(resultLayout
						.getDrawingCache());
				resultLayout.setDrawingCacheEnabled(false);
				
				
				
				
				
				  
				String path = Environment.getExternalStorageDirectory()
						.toString();

				// mkdir makes only this one folder under the external storage root; if it cannot
				// be made, the FileOutputStream below throws and the error toast is shown.
				File file = new File(path + "/ul");
				

				if (!file.exists()) {
					file.mkdir();
				}
				
				// The name carries the current time in milliseconds, for example
				// Image1234567890123.jpg, so saves in different milliseconds get different files.
				String fileName = "Image"
						+ System.currentTimeMillis() + ".jpg";
				
				savedImageFile = new File(file,
						fileName);
				
				
				OutputStream fOut = null;

				try {

					fOut = new FileOutputStream(savedImageFile);
					// Quality 90 on the 0 to 100 JPEG scale. The "saved" toast is shown before
					// flush and close, so a failure there shows it followed by the error toast.
					resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
					Toast.makeText(getApplicationContext(), "saved",
							Toast.LENGTH_SHORT).show();
					fOut.flush();
					fOut.close();

					ContentValues values = new ContentValues();

					values.put(MediaStore.Images.Media.DATA,
							savedImageFile.getPath());
					// lastModified is in milliseconds, the unit DATE_TAKEN uses.
					values.put(MediaStore.Images.Media.DATE_TAKEN,
							savedImageFile.lastModified());

					getApplication()
							.getContentResolver()
							.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);
					// Notifies observers of the file URI so they can pick up the new picture.
					getApplication()
							.getContentResolver()
							.notifyChange(
									Uri.parse("file://"
											+ savedImageFile.getPath()), null);

				} catch (IOException e) {
					// The picture was not written. The result stays on screen, so nothing is lost.
					Toast.makeText(getApplicationContext(), "Error! Image Not Saved!",
							Toast.LENGTH_LONG).show();
					return;
				} catch (Exception e) {
				}

				// Runs once the picture is written, even if the media store entry failed.
				startActivity(new Intent(getApplicationContext(), Exit.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}

		});

	}

	private void showRateDialog() {
		// Builds the same rate prompt as onCreate, with the same RATEME handling for yes and no.
		rateDialog = new Dialog(this,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		rateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rateDialog.setContentView(R.layout.dialogue);
		rateDialog.findViewById(R.id.no).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("RATEME", true);
						editor.commit();
						rateDialog.dismiss();
					}
				});
		rateDialog.findViewById(R.id.yes).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AdManager.rateApp(ThroatResult.this);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("RATEME", false);
						editor.commit();
						rateDialog.dismiss();
					}
				});
		rateDialog.setCancelable(false);
		rateDialog.show();

	}

	

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// super.onBackPressed finishes this screen; StartUltra is then brought up with CLEAR_TOP
		// and SINGLE_TOP, reusing an instance already in the task.
		startActivity(new Intent(getApplicationContext(), StartUltra.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
