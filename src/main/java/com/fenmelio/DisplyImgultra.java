/*
 * Shows one saved picture from the "ul" folder on external storage and offers share, home and
 * delete buttons. The "POS" extra from the grid screen is applied to this screen's own listing of
 * that folder. Only the file at that index is decoded, into the bitmap field. The share handler
 * later compresses that field, so it must hold a bitmap before any click. It starts as the app
 * icon and keeps it when nothing can be decoded. A banner ad is added only while a connection is
 * reported.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdHelper;
import unnamed.ConnectionChecker;

public class DisplyImgultra extends Activity {
	LinearLayout adContainer, adBanner;
	/**
	 * Never null after onCreate: it is either the icon resource or the decoded picture. That is
	 * what lets the share handler compress it without a check.
	 */
	Bitmap bitmap;
	Button deleteButton;
	/**
	 * Copy of position, kept so the delete handler reads the same slot that was filled in
	 * onCreate.
	 */
	int selectedIndex;
	ImageView imageView;
	int position;
	Button share;
	Button home;
	AdHelper adHelper = new AdHelper();
	
	/**
	 * Sized to the whole folder listing, but only one slot receives a path.
	 */
	String[] imagePaths;
	File[] imageFiles;
	File imageDir;
	MyFilesutlra myFiles = new MyFilesutlra();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdHelper.init(DisplyImgultra.this);
		setContentView(R.layout.displyimg);
		
		// Without a connection no banner is built and adContainer and adBanner stay null.
		if (ConnectionChecker.get(this).isConnected()) {
			adContainer = (LinearLayout) findViewById(R.id.Ad);
			adBanner = adHelper.createBannerLayout(this);
			adContainer.addView(adBanner);
			adHelper.loadBanner(this);
		}
		// When storage is not mounted, imageDir stays null. The listing below is then skipped,
		// imageFiles stays null and no picture is shown.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
		} else {
			File sdcard = Environment.getExternalStorageDirectory();
			imageDir = new File(sdcard.getAbsolutePath() + "/ul/");
			// The boolean result is ignored. An already existing folder makes mkdir return false,
			// which is fine here.
			imageDir.mkdir();

		}
		deleteButton = (Button) findViewById(R.id.delete);
		share = (Button) findViewById(R.id.share);
		home = (Button) findViewById(R.id.home);


		Intent i = getIntent();
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		// A missing extra gives 0, the first file in the listing.
		position = i.getIntExtra("POS", 0);

		imageView = (ImageView) findViewById(R.id.image1);

		// listFiles returns null on an I/O error. So both a missing folder and a failed listing
		// leave imageFiles null.
		if (imageDir != null && imageDir.isDirectory()) {
			imageFiles = imageDir.listFiles();
		}
		if (imageFiles != null) {
			imagePaths = new String[imageFiles.length];
			selectedIndex = position;
			// Example: with five files and POS 2, imagePaths has length 5 but only imagePaths[2]
			// is set. The other four slots stay null.
			imagePaths[position] = imageFiles[position].getAbsolutePath();

			Bitmap decoded = BitmapFactory.decodeFile(imagePaths[position]);

			// decodeFile gives null for a file it cannot decode. The icon then stays the bitmap and
			// is shown as the background.
			if (decoded != null) {
				bitmap = decoded;
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setBackgroundResource(R.drawable.icon);
			}
		}

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Share writes the current bitmap as a quality-100 JPEG to temp.jpg in the storage
				// root, then attaches that file through its file: URI.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The JPEG is built in memory first, so the file write below is a single write of
				// the finished bytes.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// The same temp.jpg is reused, so each share overwrites the previous one.
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "temp.jpg");

				try {
					// createNewFile returns false when temp.jpg already exists. That is harmless
					// because FileOutputStream truncates it anyway.
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.close();
				} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Error! Image Not Saved!",
							Toast.LENGTH_LONG).show();
					// Stops here so no share intent is sent pointing at a file that was not
					// written.
					return;
				}
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
				sharingIntent
						.putExtra(Intent.EXTRA_TEXT,
								"This image is editing using ..\n https://play.google.com/store/apps/details?id="
										+ getApplicationContext()
												.getPackageName());
				try {
					startActivity(Intent.createChooser(sharingIntent,
							"Share via"));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							"Please Connect To Internet", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// CLEAR_TOP with SINGLE_TOP finishes the activities above an existing StartUltra
				// and hands the intent to that instance instead of creating a new one.
				startActivity(new Intent(getApplicationContext(),
						StartUltra.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// selectedIndex is the only slot of imagePaths that holds a path. There is none when
				// the folder could not be listed.
				if (imagePaths == null) {
					return;
				}
				String path = imagePaths[selectedIndex];
				File file = new File(path);
				file.delete();
				Toast.makeText(getApplicationContext(), "File Deleted",
						Toast.LENGTH_LONG).show();
				// The grid is started fresh, so it lists the folder again without the deleted
				// file.
				Intent intent = new Intent(getApplicationContext(),
						MyFilesutlra.class);
				startActivity(intent);

			}
		});

	}

	@Override
	public void onBackPressed() {
		// super finishes this screen first, then StartUltra is brought forward with the same
		// clear-top flags as the home button.
		super.onBackPressed();
		Intent list = new Intent(getApplicationContext(), StartUltra.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(list);
	}
}
