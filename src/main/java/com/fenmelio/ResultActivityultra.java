/*
 * Shows the captured photo held in ScanningActivity's static bitmap together with a result text.
 * The text is picked by ScanningActivity's gender and index fields from AdHelper's result arrays.
 * The next button renders the capture layout into resultBitmap and writes it as a JPEG into the
 * "ul" folder. It then adds a media store entry and opens Exit. The static resultBitmap and
 * savedFile keep the last saved picture after this screen is gone. The back button, the home
 * button and the back key all return to StartUltra.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.AdHelper;

public class ResultActivityultra extends Activity {
	AdHelper adHelper = new AdHelper();
	TextView resultText;
	ImageView photoView;
	ImageView smallView;
	Button nextButton, homeButton, backButton;
	RelativeLayout captureLayout;

	/**
	 * Both statics are overwritten on every successful press of next.
	 */
	public static Bitmap resultBitmap;
	public static File savedFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stomachresult);
		photoView = (ImageView) findViewById(R.id.imagephoto);
		smallView = (ImageView) findViewById(R.id.small);
		photoView.setImageBitmap(ScanningActivity.capturedBitmap);
		resultText = (TextView) findViewById(R.id.result);
		backButton = (Button) findViewById(R.id.back);
		homeButton = (Button) findViewById(R.id.home);
		nextButton = (Button) findViewById(R.id.next);
		captureLayout = (RelativeLayout) findViewById(R.id.relative);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		backButton.setTypeface(typeface);
		homeButton.setTypeface(typeface);
		nextButton.setTypeface(typeface);
		// Only 0 and 1 are handled. Any other gender value leaves the text as set in the layout.
		if (ScanningActivity.gender == 0) {
			resultText.setText(AdHelper.femaleResults[ScanningActivity.femaleIndex]);
		}
		if (ScanningActivity.gender == 1) {
			resultText.setText(AdHelper.maleResults[ScanningActivity.maleIndex]);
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

				// The drawing cache exists only while enabled, so the bitmap is taken from it
				// before disabling it.
				captureLayout.setDrawingCacheEnabled(true);
				captureLayout.buildDrawingCache(true);
				resultBitmap = Bitmap.createBitmap(captureLayout
						.getDrawingCache());
				captureLayout.setDrawingCacheEnabled(false);
				String root = Environment.getExternalStorageDirectory()
						.toString();
				File myDir = new File(root + "/ul");
				// mkdir only runs when the folder is missing. Existing pictures in it are
				// untouched.
				if (!myDir.exists()) {
					myDir.mkdir();
				}
				// The name changes every millisecond, so repeated saves do not overwrite one
				// another.
				String fname = "Image" + System.currentTimeMillis() + ".jpg";
				savedFile = new File(myDir, fname);
				try {
					OutputStream outStream = new FileOutputStream(savedFile);

					// Quality 90 of 100, lower than the 100 the share handler in DisplyImgultra
					// uses.
					resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
					Toast.makeText(getApplicationContext(), "saved",
							Toast.LENGTH_SHORT).show();
					outStream.flush();
					outStream.close();
					ContentValues values = new ContentValues();

					// The entry records the file path and uses the file's modification time as the
					// date taken.
					values.put(MediaStore.Images.Media.DATA,
							savedFile.getPath());
					values.put(MediaStore.Images.Media.DATE_TAKEN,
							savedFile.lastModified());
					getApplication()
							.getContentResolver()
							.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);
					// Announces a change on the file: URI of the new picture.
					getApplication()
							.getContentResolver()
							.notifyChange(
									Uri.parse("file://"
											+ savedFile.getPath()), null);

				} catch (IOException e) {
					// The picture was not written. The result stays on screen, so nothing is lost.
					Toast.makeText(getApplicationContext(), "Error! Image Not Saved!",
							Toast.LENGTH_LONG).show();
					return;
				} catch (Exception e) {
				}
				// Reached once the picture is written, even if the media store entry failed.
				startActivity(new Intent(getApplicationContext(), Exit.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}

		});
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, then StartUltra is brought forward with the clear-top flags.
		super.onBackPressed();
		Intent list = new Intent(getApplicationContext(), StartUltra.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(list);
	}
}
