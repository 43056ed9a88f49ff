package com.gz.vitalwires.newcamera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.DatePatterns;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import unnamed.BuilderHelpers;
import unnamed.PreferenceKeys;
import unnamed.SharedFunctions;
import unnamed.TextHelpers;

/**
 * Captures one photo through Camera 2 (Camera2Source) or Camera 1 (CameraSource), shows it for
 * rotation and confirmation, then saves it as a JPEG and finishes. Which API is used is decided in
 * onCreate and can still fall back to Camera 1 in startDefaultCamera.
 */
public class MainCameraActivity extends AppCompatActivity implements View.OnClickListener {
    CameraSource mCameraSource = null;
    Camera2Source mCameraSource2;
    private AppCompatButton takePicture;
    private AppCompatButton switchButton;
    private AppCompatButton mFlashOnButton;
    private AppCompatButton ivLeft;
    private AppCompatButton ivRight;
    CameraSourcePreview mPreview;
    private GraphicOverlay mFaceOverlay;
    private TextView mCameraVersion;
    Bitmap bitmap;
    TextView  mFocusText;
    RelativeLayout rl_btn;
    RelativeLayout rl_preview;
    ImageView ivPreview;
    AppCompatButton btn_success;
    AppCompatButton btn_cancel;
    ImageView autofocus;

    private String picturePath;
    private LandmarkOverlayGraphic mFaceGraphic;
    private FaceDetector mFaceDetector = null;
    private boolean mPaused = false;
    private boolean mIsFlashOn = false;
    private boolean mSwitched = false;
    boolean useCamera2 = false;
    boolean legcyDevice = false;
    private float currentRotation = 0;
    private boolean hasFlash;
    private boolean isCapturing;
    private Context context;
    /**
     * Read from the "RequestCode" extra in onCreate. It selects the result code that
     * saveCapturedImage returns.
     */
    private int mRequestCode = 1;

    /**
     * Every tracker created by the factory replaces the activity's single mFaceGraphic, so only
     * the newest tracker's graphic is referenced.
     */
    private class FaceGraphicTracker extends Tracker {
        private GraphicOverlay mOverlay;

        FaceGraphicTracker(GraphicOverlay overlay) {
            mOverlay = overlay;
            mFaceGraphic = new LandmarkOverlayGraphic(overlay, context);
        }

        @Override
        public void onMissing(Detector.Detections data) {
            mFaceGraphic.clearFace();
            mOverlay.remove(mFaceGraphic);
        }

        @Override
        public void onDone() {
            mFaceGraphic.clearFace();
            mOverlay.remove(mFaceGraphic);
        }

        @Override
        public void onUpdate(Detector.Detections detectionResults, Object face) {
            mOverlay.add(mFaceGraphic);
            mFaceGraphic.setFace((Face) face);
        }

        @Override
        public void onNewItem(int faceId, Object face) {
        }
    }

    private class FaceTrackerFactory implements MultiProcessor.Factory {

        @Override
        public Tracker create(Object o) {
            return new FaceGraphicTracker(mFaceOverlay);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_main);
        context = this.getApplicationContext();
        useCamera2 = true;

        // Every preference read and write in this activity goes through the "PreferencesBeatRoute"
        // store.
        DataStoreManager manager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        // A stored CAMERA_CHECK_CHANGE_KEY of true forces Camera 1, whatever the device model.
        boolean camea1 = manager.getBoolean(PreferenceKeys.cameraCheckChangeKey, false);
        if (camea1) {
            useCamera2 = false;
            legcyDevice = true;
        }

        if (manager.getBoolean(PreferenceKeys.cameraCheckChangeKey, false) && !manager.getBoolean(PreferenceKeys.showCameraAlertKey, false)) {
            if (camea1) {
                DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.showCameraAlertKey, Boolean.TRUE);

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.facing_camera_issue);
                alert.setMessage(R.string.camera_change_msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.toggle_camera_config, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alerts = alert.create();
                alerts.show();
            }
        }

        // Matching is by substring, so each entry also matches longer model names that contain it.
        // A match forces Camera 1.
        if (useCamera2) {
            String deviceModel = Build.MODEL;
            if (deviceModel.contains("SM-J7") || deviceModel.contains("SM-A50") || deviceModel.contains("SM-A70") || deviceModel.contains("SM-A20") || deviceModel.contains("Redmi 8") ||
                    deviceModel.contains("Slate 7 Extreme") || deviceModel.contains("CPH2059") || deviceModel.contains("CPH2067") ||
                    deviceModel.contains("1902") || deviceModel.contains("1901") || deviceModel.contains("V1901A") ||
                    deviceModel.contains("V1901") || deviceModel.contains("1902_19") || deviceModel.contains("X008D")
                    || deviceModel.contains("X008DA") || deviceModel.contains("X008DC") || deviceModel.contains("X00KD")
                    || deviceModel.contains("CPH1") || deviceModel.contains("M1901F7S") || deviceModel.contains("MCG3B")
                    || deviceModel.contains("MCI3B") || deviceModel.contains("X00D")
                    || deviceModel.contains("SM-J2") || deviceModel.contains("SM-J8")) {
                useCamera2 = false;
                legcyDevice = true;
            }
        }

        // Records the chosen API: 2 or 1. startDefaultCamera overwrites this with 1 if Camera 2
        // turns out to be unsupported.
        if (useCamera2) {
            manager.putInt(PreferenceKeys.cameraInUseKey, 2);
        } else {
            manager.putInt(PreferenceKeys.cameraInUseKey, 1);
        }

        // With no flash hardware, the flash toggle in onClick does nothing.
        hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        takePicture = (AppCompatButton) findViewById(R.id.btn_takepicture);
        switchButton = findViewById(R.id.btn_switch);
        mFocusText = findViewById(R.id.tv_focus);
        mPreview = (CameraSourcePreview) findViewById(R.id.preview);
        mFaceOverlay = (GraphicOverlay) findViewById(R.id.faceOverlay);
        mCameraVersion = findViewById(R.id.cameraVersion);
        autofocus = findViewById(R.id.ivAutoFocus);
        ivPreview = findViewById(R.id.ivPreview);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        rl_preview = findViewById(R.id.rl_preview);
        rl_btn = findViewById(R.id.rl_btn);
        btn_success = findViewById(R.id.btn_success);
        btn_cancel = findViewById(R.id.btn_cancel);
        mFlashOnButton = findViewById(R.id.iv_flash);
        rl_preview.setVisibility(View.GONE);
        mFlashOnButton.setBackgroundResource(R.drawable.btn_flash_off);
        takePicture.setBackgroundResource(R.drawable.ic_camera_button_v3);
        switchButton.setBackgroundResource(R.drawable.ic_reverse_camera_v3);
        btn_success.setBackgroundResource(R.drawable.ic_check_white_24dp);
        btn_cancel.setBackgroundResource(R.drawable.ic_close_white_24dp);
        ivLeft.setBackgroundResource(R.drawable.ic_rotate_left_black_24dp);
        ivRight.setBackgroundResource(R.drawable.ic_rotate_right_black_24dp);
        btn_cancel.setOnClickListener(this);
        btn_success.setOnClickListener(this);
        mFlashOnButton.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        mRequestCode = getIntent().getIntExtra("RequestCode", 1);
        // When Play services are unavailable, a resolvable error only produces a dialog (request
        // code 2404). The camera still starts.
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(resultCode)) {
                availability.getErrorDialog(this, resultCode, 2404, null).show();
            }
        }

        // Must come after the views are looked up, because starting a camera writes to mPreview
        // and mCameraVersion.
        checkCameraPermission();
        // Toggles mSwitched, which chooses between startContinuousCamera (true) and
        // startDefaultCamera (false). The preview is stopped before the source is rebuilt.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_preview.setVisibility(View.GONE);
                mPreview.setVisibility(View.VISIBLE);
                if (mSwitched) {
                    if (hasFlash) {
                        mFlashOnButton.setVisibility(View.VISIBLE);
                    }
                    mSwitched = false;
                    stopCameraPreview(MainCameraActivity.this);
                    restartCapture();
                } else {
                    if (!hasFlash)
                        mFlashOnButton.setVisibility(View.GONE);
                    stopCameraPreview(MainCameraActivity.this);
                    mSwitched = true;
                    restartCapture();
                }
            }
        });

        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Controls are hidden and disabled before the isCapturing check. A second tap
                // during a capture therefore changes nothing more; the controls are restored by
                // restartCapture.
                rl_btn.setVisibility(View.GONE);
                mFocusText.setVisibility(View.GONE);
                switchButton.setEnabled(false);
                mFlashOnButton.setEnabled(false);
                // Blocks a second takePicture until a picture callback or stopCameraPreview clears
                // isCapturing.
                if (!isCapturing) {
                    isCapturing = true;
                    if (useCamera2) {
                        if (mCameraSource2 != null) {
                            mCameraSource2.takePicture(picture2Callback, shutter2Callback);
                        }
                    } else {
                        if (mCameraSource != null) {
                            mCameraSource.takePicture(picture1Callback, shutterCallback, mSwitched);
                        }
                    }
                }
            }
        });

        mPreview.setOnTouchListener(touchListener);

    }

    /**
     * Camera 1 result with the decoded bitmap. It clears CAMERA_ERROR_KEY, stops the preview and
     * shows the image for confirmation.
     */
    final CameraSource.ShutterListener picture1Callback = new CameraSource.ShutterListener() {
        @Override
        public void onPictureTaken(Bitmap data) {
            DataStoreManager.Companion.getInstance(MainCameraActivity.this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.FALSE);

            stopCameraPreview(MainCameraActivity.this);
            isCapturing = false;
            bitmap = data;
            rl_preview.setVisibility(View.VISIBLE);
            ivPreview.setImageBitmap(data);
        }
    };

    final CameraSource.PictureListener shutterCallback = new CameraSource.PictureListener() {
        public void onPictureTaken(byte[] data) {
            // Camera 1 reports a missing JPEG as null data. This is recorded in CAMERA_ERROR_KEY.
            if (data == null) {
                DataStoreManager.Companion.getInstance(MainCameraActivity.this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.TRUE);
            }
        }
    };

    final Camera2Source.PictureCallback picture2Callback = new Camera2Source.PictureCallback() {
                @Override
                public void onPictureTaken(final Bitmap data) {
                    DataStoreManager.Companion.getInstance(MainCameraActivity.this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.FALSE);

                    // View updates are posted to the UI thread, whichever thread delivers the
                    // Camera 2 picture.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopCameraPreview(MainCameraActivity.this);
                            isCapturing = false;
                            bitmap = data;
                            rl_preview.setVisibility(View.VISIBLE);
                            ivPreview.setImageBitmap(data);
                        }
                    });
                }
            };

    final Camera2Source.ShutterCallback shutter2Callback =
            new Camera2Source.ShutterCallback() {
                @Override
                public void onShutter() {
                }
            };

    private final View.OnTouchListener touchListener = new FocusTouchListener(this);

    /**
     * Returns to live preview. It resets rotation and capture state, stops both sources and
     * rebuilds the source for the current mSwitched and mIsFlashOn.
     */
    private void restartCapture() {
        currentRotation = 0;
        takePicture.setEnabled(false);
        isCapturing = false;
        if (mCameraSource2 != null) {
            mCameraSource2.stop();
        }
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
        checkCameraPermission();
        switchButton.setEnabled(true);
        mFlashOnButton.setEnabled(true);
        rl_preview.setVisibility(View.GONE);
        mFocusText.setVisibility(View.VISIBLE);
        rl_btn.setVisibility(View.VISIBLE);
        btn_cancel.setVisibility(View.GONE);
        btn_success.setVisibility(View.GONE);
        mPreview.setVisibility(View.VISIBLE);
        // The flash button is hidden while mSwitched is set. updateCameraSource may still hide it
        // on Camera 1.
        if (mSwitched) {
            mFlashOnButton.setVisibility(View.GONE);
        } else
            mFlashOnButton.setVisibility(View.VISIBLE);
        // The shutter comes back 500 ms after the restart. Taps before then hit a disabled button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                takePicture.setEnabled(true);
            }
        }, 500);
    }

    /**
     * Builds a new face detector and a facing-0 source. mIsFlashOn selects the flash
     * configuration. Without an operational detector, only a toast is shown and the camera still
     * starts.
     */
    private void startDefaultCamera() {
        FaceDetector.Builder builder = new FaceDetector.Builder(context);
        builder.setTrackingEnabled(false);
        builder.setProminentFaceOnly(false);
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }
        mFaceDetector = builder.build();
        if (mFaceDetector.isOperational()) {
            mFaceDetector.setProcessor(new MultiProcessor.Builder(new FaceTrackerFactory())
                    .build());
        } else
            Toast.makeText(context, getString(R.string.face_detection_not_available), Toast.LENGTH_SHORT).show();
        if (useCamera2) {
            if (mIsFlashOn) {
                Camera2Source.Builder camerabuilder = new Camera2Source.Builder(context, mFaceDetector);
                camerabuilder.setFocusMode(3);
                camerabuilder.setFlashMode(3, mIsFlashOn);
                camerabuilder.setFacing(0);
                mCameraSource2 = camerabuilder.build();
            } else {
                Camera2Source.Builder camerabuilder = new Camera2Source.Builder(context, mFaceDetector);
                camerabuilder.setFocusMode(3);
                camerabuilder.setFlashMode(4, mIsFlashOn);
                camerabuilder.setFacing(0);
                mCameraSource2 = camerabuilder.build();
            }
            // Falls back to Camera 1 and persists CAMERA_IN_USE_KEY = 1. The recursive call cannot
            // loop because useCamera2 is now false.
            if (mCameraSource2.isCamera2Supported()) {
                updateCameraSource();
            } else {
                useCamera2 = false;
                DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putInt(PreferenceKeys.cameraInUseKey, 1);
                if (mSwitched)
                    startContinuousCamera();
                else
                    startDefaultCamera();
            }
        } else {
            if (mIsFlashOn) {
                CameraSource.Builder camerabuilder =
                        new CameraSource.Builder(context, mFaceDetector);
                camerabuilder.setFacing(0);
                camerabuilder.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camerabuilder.setRequestedFps(30.0f);
                mCameraSource = camerabuilder.build();
            } else {
                CameraSource.Builder camerabuilder =
                        new CameraSource.Builder(context, mFaceDetector);
                camerabuilder.setFacing(0);
                camerabuilder.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camerabuilder.setRequestedFps(30.0f);
                mCameraSource = camerabuilder.build();
            }
            updateCameraSource();
        }

    }

    /**
     * Facing-1 counterpart of startDefaultCamera. Unlike it, this path starts Camera 2 without
     * checking isCamera2Supported.
     */
    private void startContinuousCamera() {
        FaceDetector.Builder builder = new FaceDetector.Builder(context);
        builder.setTrackingEnabled(false);
        builder.setProminentFaceOnly(false);
        builder.setMode(0);
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }
        mFaceDetector = builder.build();
        // Check if the mFaceDetector is operational.
        if (mFaceDetector.isOperational()) {
            mFaceDetector.setProcessor(new MultiProcessor.Builder(new FaceTrackerFactory())
                    .build());
        } else {
            Toast.makeText(context, R.string.face_detection_not_available, Toast.LENGTH_SHORT).show();
        }
        if (useCamera2) {
            if (mIsFlashOn) {
                Camera2Source.Builder cameraBuilder = new Camera2Source.Builder(context, mFaceDetector);
                cameraBuilder.setFocusMode(3);
                cameraBuilder.setFlashMode(3, mIsFlashOn);
                cameraBuilder.setFacing(1);
                mCameraSource2 = cameraBuilder.build();
            } else {
                Camera2Source.Builder cameraBuilder = new Camera2Source.Builder(context, mFaceDetector);
                cameraBuilder.setFocusMode(3);
                cameraBuilder.setFlashMode(0, mIsFlashOn);
                cameraBuilder.setFacing(1);
                mCameraSource2 = cameraBuilder.build();
            }

            updateCameraSource();
        } else {
            if (mIsFlashOn) {
                CameraSource.Builder camerabuilder =
                        new CameraSource.Builder(context, mFaceDetector);
                // Only this Camera 1 path sets continuous-picture focus. startDefaultCamera leaves
                // the builder's focus mode untouched.
                camerabuilder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camerabuilder.setFacing(1);
                camerabuilder.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camerabuilder.setRequestedFps(30.0f);
                mCameraSource = camerabuilder.build();
            } else {
                CameraSource.Builder camerabuilder =
                        new CameraSource.Builder(context, mFaceDetector);
                camerabuilder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camerabuilder.setFacing(1);
                camerabuilder.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camerabuilder.setRequestedFps(30.0f);
                mCameraSource = camerabuilder.build();
            }
            updateCameraSource();
        }
    }

    /**
     * Stops the camera.
     */
    static void stopCameraPreview(MainCameraActivity c) {
        // Also clears isCapturing, so the shutter works again after a picture callback.
        c.mPreview.stop();
        c.isCapturing = false;
    }

    /**
     * Creates nothing on disk except the directories. Each call builds a fresh timestamped name
     * under Pictures/.beatroute/images and overwrites picturePath as a side effect.
     */
    private File createImageFile() throws IOException {
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");
        // mkdir creates one level only, so the .beatroute parent is made before images.
        if (!appDir.exists()) {
            File workingDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute");
            if (!workingDir.exists()) {
                workingDir.mkdir();
            }
            appDir.mkdir();
        }
        boolean imageDirCreated = appDir.isDirectory();
        SimpleDateFormat df_path = new SimpleDateFormat(DatePatterns.appendTimestamp(new StringBuilder("yyyyMMdd_")), Locale.US);
        String timeStamp = SharedFunctions.formatNow(df_path);
        String filePrefix = AppController.getImagePrefix();
        // File name is the image prefix, "_", the timestamp, then ".jpg".
        String imagePrefix = filePrefix + "_" + timeStamp;
        File image = new File(appDir, BuilderHelpers.concat(imagePrefix, ".jpg"));
        picturePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera directly when CAMERA is granted. Otherwise it asks with request code 200,
     * and onRequestPermissionsResult calls back here.
     */
    private void checkCameraPermission() {
        isCapturing = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (mSwitched) {
                startContinuousCamera();
            } else {
                startDefaultCamera();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        }
    }

    /**
     * Writes the confirmed bitmap at full size, decodes it back down-sampled, applies EXIF
     * rotation, deletes the first file and writes the result to a new file. The activity then
     * returns the new path and finishes.
     */
    final void saveCapturedImage() {
        // Applies the user's manual rotation first. A failure keeps the unrotated bitmap.
        if (currentRotation != 0) {
            try {
                Matrix matrix = new Matrix();
                matrix.postRotate(currentRotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            File image = createImageFile();
            try {
                FileOutputStream out = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // picturePath is set only by createImageFile, so it stays null only if no file name was
        // ever built.
        if (picturePath != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;

            // Target bounds are 816x1024, or 1224x1632 when the photo is taller than 2500 px.
            int maxHeight = 1024;
            int maxWidth = 816;
            if (actualHeight > 2500) {
                maxHeight = 1632;
                maxWidth = 1224;
            }
            options.inJustDecodeBounds = false;
            int inSampleSize;
            if (actualHeight <= maxHeight && actualWidth <= maxWidth) {
                inSampleSize = 1;
            } else {
                // Takes the smaller of the two rounded ratios. Example: 3000x4000 with 1224x1632
                // bounds gives round(2.45) = 2 for both, so 2.
                inSampleSize = Math.round((float) actualHeight / maxHeight);
                int widthRatio = Math.round((float) actualWidth / maxWidth);
                if (inSampleSize >= widthRatio) {
                    inSampleSize = widthRatio;
                }
            }

            // Keep the decoded image within twice the target pixel count.
            float totalPixels = actualWidth * actualHeight;
            float totalReqPixelsCap = maxWidth * maxHeight * 2;
            // For the 3000x4000 example: 12,000,000 / 4 = 3,000,000 is within the cap 1224*1632*2
            // = 3,995,136, so 2 is kept. A ratio that rounds to 0 divides by zero here, giving
            // Infinity, which raises it to at least 1.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                bitmap = BitmapFactory.decodeFile(picturePath, options);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees. A missing tag reads
                // as 0 and leaves the matrix as identity.
                ExifInterface exif = new ExifInterface(picturePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating
            } catch (Exception exception) {
                exception.printStackTrace();
                // Marks a camera error when the decoded bitmap or its EXIF data can't be
                // processed.
                DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.TRUE);
            }
            try {
                // Removes the full-size file, so only the reduced copy remains.
                File file = new File(picturePath);
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :");
                    } else {
                        System.out.println("file not Deleted :");
                    }
                } else {
                    System.out.println("file not existed :");
                }
            } catch (Exception ex) {
            }
            try {
                // createImageFile gives a new timestamped name and updates picturePath, which is
                // what the caller receives.
                File image = createImageFile();
                try {
                    FileOutputStream out = new FileOutputStream(image);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    String errorMessage = e.getMessage();
                    e.printStackTrace();
                    DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.TRUE);
                }
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                e.printStackTrace();
            }
            // Request codes map to results: 2001 to 3001, 8001 to 9001, 2002 to 3002 and 11 to
            // 3003. Any other code sets no result before finish.
            if (mRequestCode == 2001) {
                final Intent dataTemp = new Intent();
                dataTemp.putExtra("MESSAGE", picturePath);
                setResult(3001, dataTemp);
            } else if (mRequestCode == 8001) {
                final Intent dataTemp = new Intent();
                dataTemp.putExtra("MESSAGE", picturePath);
                setResult(9001, dataTemp);
            } else if (mRequestCode == 2002) {
                final Intent dataTemp = new Intent();
                dataTemp.putExtra("MESSAGE", picturePath);
                setResult(3002, dataTemp);
            } else if (mRequestCode == 11) {
                final Intent dataTemp = new Intent();
                dataTemp.putExtra("MESSAGE", picturePath);
                setResult(3003, dataTemp);
            }
            // The bitmap is recycled here because finish follows and nothing else shows it.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            finish();
        }
    }

    /**
     * Starts the current source in the preview. If it fails to start, the source is released and
     * nulled and CAMERA_ERROR_KEY is set, so later null checks skip it.
     */
    private void updateCameraSource() {
        if (useCamera2) {
            if (mCameraSource2 != null) {
                mCameraVersion.setText("Camera 2");
                try {
                    mPreview.startCamera2Source(mCameraSource2, mFaceOverlay);
                } catch (IOException e) {
                    DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.TRUE);
                    Log.e("New Camera", "Unable to start camera source 2.", e);
                    String cameraException = e.getMessage();
                    mCameraSource2.release();
                    mCameraSource2 = null;
                }
            }
        } else {
            if (mCameraSource != null) {
                mCameraVersion.setText("Camera 1");
                try {
                    mPreview.startCameraSource(mCameraSource, mFaceOverlay);
                } catch (Exception e) {
                    DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.cameraErrorKey, Boolean.TRUE);
                    Log.e("New Camera", "Unable to start camera source.", e);
                    String otherException = e.getMessage();
                    mCameraSource.release();
                    mCameraSource = null;
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Flash visibility is only adjusted on Camera 1, and only once its camera is open.
                if (mCameraSource != null) {
                    if (mCameraSource.mCamera != null) {
                        // Flash is offered only when the camera reports more than one flash mode.
                        boolean isAutoFlashEnabled = false;
                        Camera camera = mCameraSource.mCamera;
                        if (camera != null) {
                            Camera.Parameters parameters = camera.getParameters();
                            if (parameters.getFlashMode() != null) {
                                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                                if (supportedFlashModes != null && !supportedFlashModes.isEmpty() && supportedFlashModes.size() != 1) {
                                    isAutoFlashEnabled = true;
                                }
                            }
                        }
                        // The flash button also requires the switch button to be visible.
                        if (isAutoFlashEnabled && switchButton.getVisibility() == View.VISIBLE) {
                            mFlashOnButton.setVisibility(View.VISIBLE);
                        } else {
                            mFlashOnButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel discards the shot and returns to preview. Success saves and finishes. The arrows
        // rotate the preview by 90 degrees per tap.
        switch (v.getId()) {
            case R.id.btn_cancel:
                ivPreview.setRotation(0);
                restartCapture();
                break;
            case R.id.btn_success:
                saveCapturedImage();
                btn_success.setVisibility(View.GONE);
                break;
            case R.id.ivLeft:
                // Rotation stays within -360..360. Example: from 0, five left taps give -90, -180,
                // -270, -360 and then -90 again.
                if (currentRotation == -360)
                    currentRotation = 0;

                currentRotation -= 90;
                ivPreview.setRotation(currentRotation);
                ivPreview.setVisibility(View.VISIBLE);
                break;
            case R.id.ivRight:
                if (currentRotation == 360)
                    currentRotation = 0;
                currentRotation += 90;
                ivPreview.setRotation(currentRotation);
                ivPreview.setVisibility(View.VISIBLE);
                break;
            // Flash changes take effect by rebuilding the source in restartCapture. This case
            // falls through to default, which only breaks.
            case R.id.iv_flash:
                if (hasFlash) {
                    if (mIsFlashOn) {
                        mFlashOnButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_flash_off));
                        mIsFlashOn = false;
                        restartCapture();
                    } else {
                        mFlashOnButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_flash_on));
                        mIsFlashOn = true;
                        restartCapture();
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only runs after a pause. Camera 2 rebuilds both detector and source, while Camera 1
        // restarts the existing mCameraSource.
        if (mPaused) {
            if (useCamera2) {
                if (mSwitched) {
                    startContinuousCamera();
                } else {
                    startDefaultCamera();
                }
            } else {
                updateCameraSource();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        if (mCameraSource2 != null) {
            mCameraSource2.stop();
            mCameraSource2.release();
        }
        if (mCameraSource != null) {
            mCameraSource.stop();
            mCameraSource.release();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreview.stop();
        isCapturing = false;
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkCameraPermission();
            } else {
                Toast.makeText(this, "CAMERA PERMISSION REQUIRED", Toast.LENGTH_LONG).show();
                finish();
            }
        }
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkCameraPermission();
            } else {
                Toast.makeText(this, "STORAGE PERMISSION REQUIRED", Toast.LENGTH_LONG).show();
            }
        }
    }
}
