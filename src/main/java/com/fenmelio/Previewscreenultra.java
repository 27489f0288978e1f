/*
 * Swipes between two bundled preview drawables. A touch-down stores its x. On touch-up, the new x
 * is compared with it: a move to the left steps forward, and anything else steps back. Each step
 * stays within 0 and the last index, and a step past either end only shows a toast. Every step
 * advances or rewinds the ImageSwitcher and also resets imageView's background, so both follow
 * position.
 */
package com.fenmelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class Previewscreenultra extends Activity {
	/**
	 * Set on ACTION_DOWN and read on the following ACTION_UP.
	 */
	float x1;

	private static int imageIDs[] = { R.drawable.preview, R.drawable.preview1 };
	private int position = 0;
	/**
	 * Last valid index, 1 for the two drawables, used as the upper bound for stepping forward.
	 */
	private int totalimg = imageIDs.length - 1;

	ImageView imageView;
	ImageSwitcher imageSwitcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);

		// Initialize ImageSwitcher
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);

		imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.setBackgroundResource(imageIDs[position]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent touchEvent) {
		switch (touchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x1 = touchEvent.getX();
			break;
		case MotionEvent.ACTION_UP:
			float x2 = touchEvent.getX();
			// Example: down at 300 and up at 100 gives 300 > 100, so the next image is shown.
			// Equal values, as in a tap, fall to the else branch and step back.
			if (x1 > x2) {
				if (position < totalimg) {
					imageSwitcher.showNext();
					position++;
					imageView.setBackgroundResource(imageIDs[position]);

				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				if (position > 0) {
					imageSwitcher.showPrevious();
					position--;
					imageView.setBackgroundResource(imageIDs[position]);

				} else {
					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back leads to Exit rather than to whatever screen opened this one.
		Intent list = new Intent(getApplicationContext(), Exit.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(list);
	}
}
