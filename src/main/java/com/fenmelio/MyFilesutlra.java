/*
 * Lists every file in the "ul" folder on external storage as a grid of decoded thumbnails. Tapping
 * a cell opens DisplyImgultra with that cell's position. onCreate fills imagePaths and imageNames
 * from one listing in the same order, so a grid position equals the file's index in that listing.
 * When storage is unmounted, the folder cannot be listed or it is empty, an empty-state layout
 * replaces the grid. The adapter then receives null arrays and reports zero cells. A banner ad is
 * added only while a connection is reported.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AdHelper;
import unnamed.ConnectionChecker;

public class MyFilesutlra extends Activity {
	SharedPreferences prefs;
	public GridView gridView;
	AdHelper adHelper = new AdHelper();
	/**
	 * imageFiles, imagePaths and imageNames are parallel: the same index names the same file in
	 * all three.
	 */
	public File[] imageFiles;
	public String[] imagePaths;
	RelativeLayout emptyLayout;
	public String[] imageNames;
	public FileGridAdapter adapter;
	File imageDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfiles);

		if (ConnectionChecker.get(this).isConnected()) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.Ad);
			LinearLayout adBanner = adHelper.createBannerLayout(this);
			adContainer.addView(adBanner);
			adHelper.loadBanner(this);
		}

		prefs = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);

		gridView = (GridView) findViewById(R.id.gridView1);
		emptyLayout = (RelativeLayout) findViewById(R.id.inner_relative_mycreation);

		// On unmounted storage imageDir stays null, so imageFiles, imagePaths and imageNames all
		// stay null.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(MyFilesutlra.this, "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
		} else {
			File sdcard = Environment.getExternalStorageDirectory();
			imageDir = new File(sdcard.getAbsolutePath() + "/ul/");
			imageDir.mkdir();
		}

		if (imageDir != null && imageDir.isDirectory()) {
			imageFiles = imageDir.listFiles();
		}
		if (imageFiles != null) {
			imagePaths = new String[imageFiles.length];
			imageNames = new String[imageFiles.length];
			for (int i = 0; i < imageFiles.length; i++) {
				imagePaths[i] = imageFiles[i].getAbsolutePath();
				imageNames[i] = imageFiles[i].getName();
			}
		}

		// Null and zero-length listings are treated alike: the empty layout shows and the grid is
		// hidden.
		if (imageFiles == null || imageFiles.length == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.INVISIBLE);
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
			gridView.setVisibility(View.VISIBLE);
		}

		// Built even when the arrays are null. getCount then returns 0, so the grid draws nothing.
		adapter = new FileGridAdapter(MyFilesutlra.this, imagePaths, imageNames);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// The interstitial call comes first, then the detail screen is started in the same
				// click.
				adHelper.showInterstitial(MyFilesutlra.this);
				Intent intent = new Intent(getApplicationContext(),
						DisplyImgultra.class);

				// The position counts in listing order. DisplyImgultra lists the folder again and
				// uses this number as its own index.
				intent.putExtra("POS", position);
				startActivity(intent);
			}

		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(),
						StartUltra.class));
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Mirrors DisplyImgultra: this screen finishes, and an existing StartUltra is reused
		// through the clear-top flags.
		Intent list = new Intent(getApplicationContext(), StartUltra.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(list);
	}

	/**
	 * Adapter over the path array given at construction. It holds no copy of the listing.
	 */
	public final class FileGridAdapter extends BaseAdapter {

		Context context;
		String[] labels;
		private String[] filepath;

		public FileGridAdapter(Context c, String[] filepath, String[] label) {
			context = c;
			this.filepath = filepath;
			labels = label;
		}

		@Override
		public final int getCount() {
			// No paths when the folder could not be listed; the empty state shows instead.
			return filepath == null ? 0 : filepath.length;
		}

		@Override
		public final Object getItem(int position) {
			// Item and id are both just the position, since cells are addressed by their index
			// into filepath.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ImageView imageView;

			final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				// A recycled convertView is reused as is. Only a null one is inflated from
				// grid_lis.
				convertView = layoutInflater.inflate(R.layout.grid_lis, null);
			}

			try {
				imageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				// Decodes the full file each time a cell is bound. decodeFile gives null for an
				// unreadable file, which leaves the cell with no image.
				imageView
						.setImageBitmap(BitmapFactory.decodeFile(filepath[position]));
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"SomeThing Went Wrong Please Go back",
						Toast.LENGTH_LONG).show();
			}
			return convertView;
		}
	}
}
