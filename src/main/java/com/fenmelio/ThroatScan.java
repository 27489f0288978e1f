/*
 * Shows a live camera preview, captures one still as the scan layout's background, then plays a
 * timed scan sequence over it and hands a screenshot of the result to ThroatShow. surfaceCreated
 * opens the camera and surfaceChanged starts the preview. The camera button takes a picture, and
 * onPictureTaken rotates it and sets it on scanLayout; one second after the click, that layout is
 * snapshotted into headImage. The OK button then chains delayed steps on the shared handler:
 * scanner animation, device animation, the result drawable, and a final snapshot kept in the
 * static scanBitmap (read by ThroatShow) and written to external storage before ThroatShow starts.
 */
package com.fenmelio;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * As Camera.PictureCallback it receives the captured still, and as SurfaceHolder.Callback it ties
 * the camera to the lifetime of the preview surface; the click and animation callbacks it also
 * implements have empty bodies.
 */
public class ThroatScan extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback, View.OnClickListener, Animation.AnimationListener {

    /**
     * Read once in onCreate, only for the "selectbody" key.
     */
    SharedPreferences prefs;

    /**
     * Holds the camera opened in surfaceCreated; null before the surface exists or after setup
     * there failed, and every use outside surfaceCreated checks for null.
     */
    Camera camera;
    SurfaceView cameraView;
    SurfaceHolder surfaceHolder;

    ImageView headImage;
    RelativeLayout mainLayout, scanLayout;

    /**
     * isIdle is 1 until OK starts the scan sequence and 0 from then on; onBackPressed uses it to
     * decide whether StartUltra is brought forward.
     */
    int isIdle, captured, startupFlag;

    /**
     * Static copy of the stored body choice; a value of 0 is the only case that swaps in the
     * result drawable during the scan.
     */
    public static int selectedBody;

    String storageDir;

    /**
     * Set to the JPEG file that saveImageToExternalStorage writes at the end of the scan.
     */
    public static File image;

    Handler handler;
    int timerCounter = 0;
    final int timerLimit = 60;

    private Runnable timerUpdateTask = new Runnable() {
        public void run() {
            if (timerCounter < timerLimit) {
                timerCounter++;
            } else
                timerCounter = 0;
            handler.postDelayed(timerUpdateTask, 1000);
        }
    };

    Button cameraButton;
    Button okButton;
    ImageView scannerImage;
    Animation scanAnimation;

    /**
     * Static, so ThroatShow reads it in its onCreate; it holds whichever snapshot was assigned
     * last, from the camera button or the end of the scan.
     */
    public static Bitmap scanBitmap;
    ByteArrayOutputStream pngStream;
    Bitmap capturedBitmap;

    /**
     * Request code passed to requestPermissions in check and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    int sdkVersion = Build.VERSION.SDK_INT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.throatmai);

        // check version
        if (sdkVersion >= Build.VERSION_CODES.M) {
            // check also tests the version itself, so this outer test only skips the call.
            check();
        }

        //set flag to detect if a picture was captured
        captured = 0;

        //get which body option was selected
        prefs = getApplicationContext().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);

        // Falls back to 0 when the key was never stored, which selects the result drawable.
        selectedBody = prefs.getInt("selectbody", 0);
        //flag to keep track if scan animation is running
        isIdle = 1;
        startupFlag = 1;

        //get the layout elements
        mainLayout = (RelativeLayout) findViewById(R.id.relativeLayout01);
        scanLayout = (RelativeLayout) findViewById(R.id.relative12);

        headImage = (ImageView) findViewById(R.id.img1);
        headImage.setBackgroundResource(R.drawable.headimg);

        cameraButton = (Button) findViewById(R.id.camera1);
        scannerImage = (ImageView) findViewById(R.id.scanner);
        okButton = (Button) findViewById(R.id.ok2);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fontstyle.ttf");
        okButton.setTypeface(typeface);

        scanAnimation = AnimationUtils.loadAnimation(this, R.anim.sr);
        // The listener is this activity, whose animation callbacks do nothing.
        scanAnimation.setAnimationListener(this);
        scannerImage.setVisibility(View.VISIBLE);

        //set the button events
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                captured = 1;
                okButton.setVisibility(View.INVISIBLE);
                // With no camera held, no picture is taken, but the layout changes and the delayed
                // snapshot below still run.
                if (camera != null) {
                    camera.takePicture(null, null, null, ThroatScan.this);
                }
                mainLayout.setVisibility(View.INVISIBLE);

                // The 1000 ms wait gives onPictureTaken time to put the photo on scanLayout before
                // the snapshot; if the callback has not run yet, the snapshot shows scanLayout
                // without it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        //Capture SCREENSHOT
                        scanLayout.setDrawingCacheEnabled(true);

                        try {
                            //create Bitmap
                            scanLayout.buildDrawingCache(true);
                            // Copies the cached image before caching is turned off on the next
                            // line.
                            scanBitmap = Bitmap.createBitmap(scanLayout.getDrawingCache());
                            scanLayout.setDrawingCacheEnabled(false);
                            //set it to image on show layout
                            headImage.setVisibility(View.VISIBLE);
                            headImage.setImageBitmap(scanBitmap);
                            headImage.setAlpha(1f);
                        } catch (Exception ex) {
                        } finally {
                            okButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
            }
        });

        //set the ok button to initiate the scan
        okButton.setOnClickListener(new View.OnClickListener() {
            // The nested posts below form one timeline from the click: 0 ms scanner animation, 500
            // + 2300 = 2800 ms device animation, 2800 + 4000 = 6800 ms result drawable, 6800 +
            // 1000 = 7800 ms final snapshot, save and move to ThroatShow.
            public void onClick(View v) {

                scanLayout.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.INVISIBLE);
                scannerImage.setImageResource(R.drawable.smallanim1);
                scannerImage.startAnimation(scanAnimation);
                // From here back no longer brings StartUltra forward, and onBackPressed still
                // clears the pending steps.
                isIdle = 0;

                // Every step is posted on the field handler, so one
                // removeCallbacksAndMessages(null) in onBackPressed cancels whichever step is
                // waiting; a nested step is queued only once its parent has run.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                scannerImage.setImageResource(R.drawable.throatdevice);
                                ((AnimationDrawable) scannerImage.getDrawable()).start();

                                handler.postDelayed(new Runnable() {
                                    public void run() {

                                        // For any other body value the device animation simply
                                        // keeps running until the final snapshot.
                                        if (selectedBody == 0) {
                                            scannerImage.setImageResource(R.drawable.throatresult);
                                        }

                                        handler.postDelayed(new Runnable() {
                                            public void run() {

                                                //Capture SCREENSHOT
                                                scanLayout.setDrawingCacheEnabled(true);

                                                try {
                                                    okButton.setVisibility(View.INVISIBLE);
                                                    //create Bitmap
                                                    scanLayout.buildDrawingCache(true);
                                                    // Final snapshot; it replaces the one taken after
                                                    // the camera button.
                                                    scanBitmap = Bitmap.createBitmap(scanLayout.getDrawingCache());
                                                    scanLayout.setDrawingCacheEnabled(false);

                                                    // SAVING SCREENSHOT FUNCTION

                                                    pngStream = new ByteArrayOutputStream();

                                                    scanBitmap.compress(Bitmap.CompressFormat.PNG,
                                                            100, pngStream);


                                                    // Written as a JPEG file, independent of the PNG
                                                    // bytes held in pngStream.
                                                    saveImageToExternalStorage(scanBitmap);

                                                } catch (Exception ex) {
                                                } finally {
                                                    // Runs even when the snapshot or the save threw, so
                                                    // ThroatShow always starts and this screen always
                                                    // closes; scanBitmap then holds the last snapshot
                                                    // assigned, which may be the earlier one.
                                                    Intent intent = new Intent(getApplicationContext(), ThroatShow.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }

                                            // Writes to the root of external storage under a fixed
                                            // name, so each scan overwrites the previous file;
                                            // errors are only logged and never reach the caller.
                                            private void saveImageToExternalStorage(Bitmap finalBitmap) {
                                                storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

                                                try {
                                                    File file = new File(storageDir);

                                                    if (!file.exists()) {
                                                        file.mkdirs();
                                                    }
                                                    // Assigned before the stream is opened, so image
                                                    // points at this path even when the write then
                                                    // fails.
                                                    image = new File(storageDir, "image.jpeg");

                                                    // Closed also when compressing or flushing throws.
                                                    try (OutputStream fOutputStream = new FileOutputStream(image)) {
                                                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

                                                        fOutputStream.flush();
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("saveToExternalStorage()", e.getMessage());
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

        // The camera is not opened here but in surfaceCreated, once the surface registered below
        // exists.
        cameraView = (SurfaceView) findViewById(R.id.CameraView);
        //get the holder and set this class as the callback, so we can get camera data here
        surfaceHolder = cameraView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // Created last, but the OK listener only uses it on a click, which cannot come before
        // onCreate returns.
        handler = new Handler();
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Restarts the preview on every format or size change, using the camera opened in
     * surfaceCreated, if it is still held.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the first back-facing camera; it stays held until surfaceDestroyed releases it.
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);

            Camera.Parameters parameters = camera.getParameters();

            //if not in landscape then add the necessary parameter
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // In portrait the preview is turned 90 degrees; onPictureTaken rotates the still
                // by the same amount so both match.
                parameters.set("orientation", "portrait");

                //rotate the preview for portrait
                camera.setDisplayOrientation(90);
            }

            // Applies the parameter change made above; in landscape the parameters are written
            // back unchanged.
            camera.setParameters(parameters);
        } catch (IOException exception) {
            // A released camera is dropped, so the other callbacks leave it alone.
            camera.release();
            camera = null;
        }
    }

    /**
     * super.onBackPressed() runs first in every case, so back always closes this screen, and the
     * scan steps still pending are dropped. isIdle only decides whether StartUltra is also brought
     * forward.
     */
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        //if in idle condition then go to previous screen
        if (isIdle == 1) {
            Intent i = new Intent(getApplicationContext(), StartUltra.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);

            super.onBackPressed();
        }
    }

    /**
     * Stops and releases the camera when the surface goes away.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }

    /**
     * Writes the raw JPEG bytes to a fixed file, closed also when writing fails, and decodes them
     * back. The result is rotated by 90 degrees to match the portrait preview set in surfaceCreated.
     */
    public void onPictureTaken(byte[] data, Camera camera) {
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

        // Fixed path, overwritten by every capture, and separate from the image.jpeg that
        // saveImageToExternalStorage writes.
        try (FileOutputStream fos = new FileOutputStream("/sdcard/image.jpg")) {
            fos.write(data);
            fos.close();
            Log.d("Log", "onPictureTaken - wrote bytes: " + data.length);

            // The bitmap is decoded from the file just written rather than from data.
            capturedBitmap = BitmapFactory.decodeFile("/sdcard/image.jpg");

            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // Rotating by 90 degrees swaps the sides: a 1920x1080 capture becomes a 1080x1920
            // bitmap that fills a portrait layout.
            rotatedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, true);

            BitmapDrawable background = new BitmapDrawable(getResources(), rotatedBitmap);
            scanLayout.setVisibility(View.VISIBLE);
            scanLayout.setBackgroundDrawable(background);
            // Only the rotated copy is kept, via the background drawable, so the decoded original
            // is recycled.
            capturedBitmap.recycle();
        } catch (Exception e) {
            // Any failure shows the exception message; the layout then keeps its previous
            // background.
            Toast.makeText(ThroatScan.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Taking a picture stops the preview, so it is restarted here, whether or not the steps
        // above succeeded.
        camera.startPreview();
    }

    Bitmap rotatedBitmap;
    private Bitmap getRotatedBitmap() {
        return rotatedBitmap;
    }

    public void onClick(View v) {

    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {

    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    // volume key event
    int volumeKeyState;

    /**
     * Returning true for both volume keys consumes them, so they never reach super and do not
     * change the volume; every other key, back included, takes the normal path.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    // Set to 0 when volume up is released and to 1 when volume down is pressed;
                    // the other action of each key leaves it unchanged.
                    volumeKeyState = 0;
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    volumeKeyState = 1;
                }
                return true;

            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Does anything only on API 23 and above, where runtime permissions apply. A request is made
     * when camera or storage is reported not granted.
     */
    private void check() {
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // A request is made when the system reports no rationale due for at least one of
                // the two; only when a rationale is due for both is nothing requested, e.g. both
                // denied once before.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(ThroatScan.this, Manifest.permission.CAMERA)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(ThroatScan.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // Both permissions are asked for in one request, and the answer comes back to
                    // onRequestPermissionsResult with this request code.
                    ActivityCompat.requestPermissions(ThroatScan.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
            }
        }
    }
}
