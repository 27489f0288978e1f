package com.fenmelio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import unnamed.AdController;

/**
 * This Activity handles Capturing an Image on a Custom Camera Layer and Animates the image
 */
public class ScanningActivity extends Activity implements PictureCallback,
		SurfaceHolder.Callback, OnClickListener, AnimationListener {

	/** Local Variables */
	Camera camera;
	SurfaceView cameraView;
	SurfaceHolder surfaceHolder;
	Bitmap photoBitmap;
	Bitmap rotatedBitmap;

    private static final int  MY_PERMISSIONS_REQUEST_CAMERA = 1;
	/**
	 * ok button starts the scan animation and saves the resulting screenshot
	 */
	Button okButton;
	/**
	 * Camera Button which is used for Capturing Image on Touch in a Custom
	 * Layout
	 */
	Button cameraButton;
	/**
	 * keyState used for determining Pressed Key is VOLUME_DOWN, VOLUME_UP etc.,
	 * captureState : After capturing the bitmap TRUE / FALSE backAllowed for
	 * determining if the user is allowed to consent BackKeyPressed
	 */
	int volumeKeyState, captureState, backAllowed;
	int scanReady;
	public static int gender;

	ImageView previewImage, scannerImage;
	RelativeLayout cameraLayout, captureLayout;
	/** storageDir will keeps a track of external storage directory path */
	String storageDir;
	/** image file variable is used for storing the captured screenshot */
	public static File imageFile;
	/**
	 * Random indices of the result images shown for each gender
	 */
	public static int maleIndex, femaleIndex;
	/**
	 * elapsed seconds, counted up to the limit by the timer task
	 */
	int elapsedSeconds = 0;
	final int timerLimit = 60;
	public static int randomIndex;
	/** A reference to the captured Bitmap */
	public static Bitmap capturedBitmap;
	// Counting Handler for Time
	Handler handler;
	/** Animation reference */
	Animation scanAnimation;
	ByteArrayOutputStream pngBuffer;
	/** SDK version, used for the runtime permission checks */
	int sdkVersion = Build.VERSION.SDK_INT;

	SharedPreferences prefs;
	
	AdController adController=new AdController();

	/** Counts the seconds up to the limit and reschedules itself every second */
	private Runnable timerUpdateTask = new Runnable() {

		@Override
		public void run() {
			// Counts 1 up to 60, then resets to 0 on the next tick. At one tick per 1000 ms the
			// count wraps every 61 seconds.
			if (elapsedSeconds < timerLimit) {
				elapsedSeconds++;
			} else {
				elapsedSeconds = 0;
			}
			// Reschedules itself, so once posted the count keeps running until the callback is
			// removed from handler.
			handler.postDelayed(timerUpdateTask, 1000);
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.sanningmain);

		if (sdkVersion >= Build.VERSION_CODES.M) {
			// Both permissions are requested together when either one is not granted.
			if (ContextCompat.checkSelfPermission(ScanningActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(ScanningActivity.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// When a rationale is due for both permissions, no request is made.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.CAMERA)
						&& ActivityCompat
								.shouldShowRequestPermissionRationale(this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					// rationale case: no request is made
				} else {
					ActivityCompat
							.requestPermissions(this,
									new String[] {
											Manifest.permission.CAMERA,
											Manifest.permission.WRITE_EXTERNAL_STORAGE }, MY_PERMISSIONS_REQUEST_CAMERA);
				}
			}
		}

		/** Capture State is necessary for determining the boolean **/
		captureState = 0;
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// Gender as stored by SelectGender: 0 is female and 1 is male. 0 is also the default when
		// nothing was saved.
		gender=prefs.getInt("gender",0);
		// nextInt(2) yields 0 or 1, so each scan image array must hold at least two entries.
		maleIndex = new Random().nextInt(2);
		femaleIndex = new Random().nextInt(2);
		randomIndex = new Random().nextInt(2);
		/** BackAllowed is to determine if Back Key is to be invoked **/
		backAllowed = 1;
		// backAllowed stays 1 until OK starts the scan sequence, which sets it to 0.
		scanReady = 1;
		cameraLayout = (RelativeLayout) findViewById(R.id.relativeLayout01);
		captureLayout = (RelativeLayout) findViewById(R.id.relative12);
		previewImage = (ImageView) findViewById(R.id.img1);
		// Stored gender 0 shows the female outline; any other value shows the male one.
		if (gender==0)
		{
		previewImage.setBackgroundResource(R.drawable.outlinewith);}
		else{
			previewImage.setBackgroundResource(R.drawable.malesmall);
		}
	
		cameraButton = (Button) findViewById(R.id.camera1);
		scannerImage = (ImageView) findViewById(R.id.scanner);
		okButton = (Button) findViewById(R.id.ok2);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
		okButton.setTypeface(typeface);
		scanAnimation = AnimationUtils.loadAnimation(this, R.anim.sr);
		scanAnimation.setAnimationListener(this);
		scannerImage.setVisibility(View.VISIBLE);
		cameraButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// takePicture is asynchronous. onPictureTaken later sets the captured frame as
				// captureLayout's background.
				captureState = 1;

				// OK stays hidden until the snapshot below is taken, and is shown again even if
				// taking it fails.
				okButton.setVisibility(View.INVISIBLE);
				if (camera != null) {
					camera.takePicture(null, null, null, ScanningActivity.this);
				}
				cameraLayout.setVisibility(View.INVISIBLE);
				Handler captureHandler = new Handler();
				// After 1000 ms the composed captureLayout is copied from its drawing cache into
				// capturedBitmap and shown in the preview. The photo is included only if it has
				// arrived by then.
				captureHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						captureLayout.setDrawingCacheEnabled(true);
						try {
							captureLayout.buildDrawingCache(true);
							capturedBitmap = Bitmap.createBitmap(captureLayout
									.getDrawingCache());
							captureLayout.setDrawingCacheEnabled(false);
							previewImage.setVisibility(View.VISIBLE);
							previewImage.setImageBitmap(capturedBitmap);
							previewImage.setAlpha(1f);
						} catch (Exception e) {
							// preview is skipped if the capture fails
						} finally {
							okButton.setVisibility(View.VISIBLE);
						}

					}
				}, 1000);
			}
		});
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				captureLayout.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.INVISIBLE);
				scannerImage.setImageResource(R.drawable.scananianim);
				scannerImage.startAnimation(scanAnimation);
				// Cleared here so the Back key no longer relaunches StartUltra once the scan
				// sequence has started.
				backAllowed = 0;

				// Timeline from the OK tap: scan animation first, then scanning frames after 500 +
				// 2300 ms, then the result image 4000 ms later, then the capture and result page
				// 1000 ms after that. That is 7800 ms in total.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								scannerImage.setImageResource(R.drawable.scannigstomch);
								((AnimationDrawable) scannerImage.getDrawable())
										.start();

								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
									// Only gender 0 or 1 selects a result image; any other value
									// leaves the scanning frames shown.
									if (gender == 0)// female
									{
										scannerImage
												.setImageResource(AdController.femaleScanImages[femaleIndex]);
										
									}
									if (gender == 1) // male
									{
										scannerImage
												.setImageResource(AdController.maleScanImages[maleIndex]);
										
									}
										handler.postDelayed(new Runnable() {

											@Override
											public void run() {
												// The screen is captured with the result image in
												// place. The drawing cache is disabled again
												// afterwards so later captures are rebuilt from the
												// current layout.
												captureLayout
														.setDrawingCacheEnabled(true);
												try {
													okButton.setVisibility(View.INVISIBLE);
													captureLayout
															.buildDrawingCache(true);
													capturedBitmap = Bitmap
															.createBitmap(captureLayout
																	.getDrawingCache());
													captureLayout
															.setDrawingCacheEnabled(false);
													// PNG is lossless, so the quality value 100 has no
													// effect; the encoded bytes are kept in pngBuffer.
													pngBuffer = new ByteArrayOutputStream();
													capturedBitmap.compress(Bitmap.CompressFormat.PNG,
															100, pngBuffer);
													saveImageToExternalStorage(capturedBitmap);
												} catch (Exception e) {
													// the result page is opened anyway
												} finally {

													// The result page opens and this activity finishes
													// even if capture or saving threw.
													Intent showPage = new Intent(
															getApplicationContext(),
															Showpage.class);

													startActivity(showPage);
													finish();
												}
											}

											private void saveImageToExternalStorage(
													Bitmap finalBitmap) {
												// Saved at the root of external storage, overwriting
												// image.jpeg on every scan. A failure is only
												// logged.
												storageDir = Environment
														.getExternalStorageDirectory()
														.getAbsolutePath();

												try {
													File direct = new File(storageDir);
													if (!direct.exists()) {
														direct.mkdirs();
													}

													imageFile = new File(storageDir,
															"image.jpeg");
													try (FileOutputStream out = new FileOutputStream(
															imageFile)) {
														finalBitmap.compress(
																Bitmap.CompressFormat.JPEG,
																100, out);
														out.flush();
													}
												} catch (Exception e) {
													Log.e("saveToExternalStorage()",
															e.getMessage());
												}

											}
										}, 1000);
									}
								}, 4000);

							}
						}, 2300);

					}
				}, 500);

			}
		});

		cameraView = (SurfaceView) findViewById(R.id.CameraView);
		surfaceHolder = cameraView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		/** Initialize Handler Object */
		handler = new Handler();
	}

	private void openScreenshot(File imageFile2) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(imageFile2);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Starts the camera preview when the surface changes
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		if (camera != null) {
			camera.startPreview();
		}
	}

	/**
	 * Surface is created successfully, we create a camera
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opened here because surfaceCreated runs before surfaceChanged, where the preview is
		// started.
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameter = camera.getParameters();
			// In portrait the preview is turned 90 degrees to match the screen; landscape keeps
			// the sensor orientation.
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				parameter.set("orientation", "portrait");
				camera.setDisplayOrientation(90);

			}
			camera.setParameters(parameter);
		} catch (IOException e) {
			// A released camera is dropped, so the other callbacks leave it alone.
			camera.release();
			camera = null;
		}

	}

	/**
	 * Once the Surface is Destroyed, Camera Preview is to be stopped
	 * 
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview is stopped before release, so the camera has to be opened again in
		// surfaceCreated if the surface returns.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		ContentResolver cr = getContentResolver();
		ContentValues cv = new ContentValues();

		cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
		// The raw JPEG bytes go to a fixed path that is overwritten on each capture, then
		// decoded back from that path. The stream is closed also when writing fails.
		try (FileOutputStream outputStream = new FileOutputStream("/sdcard/image.jpg")) {
			outputStream.write(data);
			outputStream.close();
			Log.d("Log", "onPictureTaken - wrote bytes: " + data.length);
			photoBitmap = BitmapFactory.decodeFile("/sdcard/image.jpg");
			Matrix matrix = new Matrix();
			// Rotated 90 degrees to match the portrait preview set in surfaceCreated.
			matrix.postRotate(90);
			rotatedBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
					photoBitmap.getWidth(), photoBitmap.getHeight(), matrix,
					true);
			BitmapDrawable draw = new BitmapDrawable(getResources(),
					rotatedBitmap);
			captureLayout.setVisibility(View.VISIBLE);
			captureLayout.setBackgroundDrawable(draw);
			// The unrotated bitmap is recycled once the rotated copy exists; only the rotated one
			// stays referenced.
			photoBitmap.recycle();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

		}
		// The preview stops after takePicture, so it is restarted here, also after a failure.
		camera.startPreview();
	}

	private Bitmap getRotatedBitmap() {
		return rotatedBitmap;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;

		int action = event.getAction();
		switch (event.getKeyCode()) {
		// Volume keys are consumed so they never change the volume here. Volume down on press sets
		// volumeKeyState to 1, and volume up on release clears it to 0.
		case (KeyEvent.KEYCODE_VOLUME_DOWN):
			if (action == KeyEvent.ACTION_DOWN) {
				volumeKeyState = 1;
			}
			handled = true;
			break;
		case (KeyEvent.KEYCODE_VOLUME_UP):
			if (action == KeyEvent.ACTION_UP) {
				volumeKeyState = 0;
			}
			handled = true;
			break;
		default:
			handled = super.dispatchKeyEvent(event);
			break;
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The scan steps still pending are dropped, so a left scan opens no result page.
		handler.removeCallbacksAndMessages(null);
		// StartUltra is relaunched only while backAllowed is 1, that is, before OK starts the
		// scan.
		if (backAllowed == 1) {
			Intent intent = new Intent(getApplicationContext(), StartUltra.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			super.onBackPressed();
		}
	}

@Override
  public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
      // Permission results are not acted on; every request code returns.
      switch (requestCode) {
          default:
              // permission results are not acted on
              return;
      }
  }
private void check() {
	     
if (sdkVersion >= Build.VERSION_CODES.M) {
		         
// Both permissions are requested when either is not granted and a rationale is not due for both.
if (ContextCompat.checkSelfPermission(ScanningActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(ScanningActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { 
		    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
		                         Manifest.permission.CAMERA)||!ActivityCompat.shouldShowRequestPermissionRationale(this,
		                    		 Manifest.permission.WRITE_EXTERNAL_STORAGE)) { 
		    ActivityCompat.requestPermissions(this, 
		                                          new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA); 
		    } 

		             }}
			 
		 
		}



}
