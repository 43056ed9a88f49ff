package com.gz.vitalwires;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import unnamed.ActivityCallbacks;
import unnamed.BarcodeScanner;
import unnamed.BitmapHelpers;
import unnamed.DateHelpers;
import unnamed.FilePathResolver;
import unnamed.FormHelper;
import unnamed.ListItemCallback;
import unnamed.PatternHelpers;
import unnamed.PermissionRequester;
import unnamed.ScanResult;
import unnamed.StatutoryFieldsAdapter;
import unnamed.StringHelpers;
import unnamed.TaskCallback;
import unnamed.TextHelpers;

/**
 * Screen for editing a retailer. It handles the profile and contact person photos, saving with or
 * without a location, and file uploads for fields keyed by label ID.
 */
public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {

    /**
     * Static and read here without null checks, so it must be set before this screen saves or
     * stores files.
     */
    static Retailer currentRetailer;
    public PermissionRequester cameraHelper;
    private StatutoryFieldsAdapter expandableAdapter;
    private CheckBox cbSameAddress;
    private ImageView contactPersonIcon;
    private ImageView attachButton;
    RelativeLayout contentLayout;
    private CustomCircularImageView profileImageView;
    private RelativeLayout imageLayout;
    private Button actionButton;
    private Button contactPersonButton;
    private ImageView cameraIconView;
    FormHelper formHelper;
    private CustomFields customFields;
    private SQLiteDataSource dataSource;
    private Bitmap photoBitmap;
    private ProgressDialog progressDialog;
    private Bitmap contactBitmap;
    private LinearLayout actionLayout;
    private String customerImagePath;
    private ProgressBar progressBar;
    private LinearLayout contactPersonContainer;
    private EditText addressEdit;
    private TextView pendingUploadButton;
    private TextView btnInfo;
    private HashMap<String, String> filePaths; // Map to store file paths based on the label ID
    private EditText etRemarks;
    private HashMap<String, Uri> documentUris; // To store the URIs for PDF files
    private String currentUploadLabelId;
    private String cameraFileName = "";
    private String contactImagePath = "";
    public boolean contactImageSet = false, addWatermark = false, flagM = false, editable2 = false, flagO = false;
    Collection<String> pendingFiles = new ArrayList<>();
    private boolean autoFillLocation = false;
    private Handler handlerIgnore = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private Integer uploadCounter = 0;

    /**
     * Copies a picked or captured file into ".salesdesk/images" under the app's external pictures
     * directory. The new name is built from retailerId, "_custom_", a timestamp and imgExt, and
     * imgExt must carry its leading dot. Returns the new absolute path, or null when the copy
     * throws; callers check for null.
     */
    public String saveImageToAppFolder(String imagePath, String retailerId, String imgExt) throws IOException {
        File sourceFile = new File(imagePath);

        Locale locale = Locale.US;
        // Locale.US keeps the timestamp digits ASCII on any device locale. The time has one-second
        // resolution, so two copies for the same retailer and extension within one second get the
        // same name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date());
        imagePath.split("/");
        String fileName = StringHelpers.concatFourStrings(retailerId, "_custom_", timestamp, imgExt);
        File customFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.salesdesk/images/" + fileName);

        if (!customFile.exists()) {
            File directory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.salesdesk/images");
            // Creates the parent and then the child, one level at a time, because mkdir does not
            // create missing parents.
            if (!directory.exists()) {
                File rootDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.salesdesk");
                if (!rootDirectory.exists())
                    rootDirectory.mkdir();

                directory.mkdir();
            }
            directory.isDirectory();
            String datePart = DateHelpers.formatNow(new SimpleDateFormat(PatternHelpers.completePattern(StringHelpers.startPattern("yyyyMMdd_")), locale));
            String newAutoStr = AppController.getUserCode() + "_" + datePart;
            new File(directory, TextHelpers.concat(newAutoStr, imgExt));
        }
        try {
            copyFile(sourceFile, customFile);
            return customFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the retailer behind a progress dialog that cannot be cancelled, or requests permission
     * 103 when the lock and photo conditions below send it there.
     */
    public void saveRetailer() {

        // && binds tighter than ||. It saves at once when the location lock is anything but "0" or
        // "2", or when the same-address box is unchecked and there is no photo. Otherwise it asks
        // for permission under code 103 instead of saving. getIs_location_locked() must not return
        // null.
        if (!currentRetailer.getIs_location_locked().equals("0") && !currentRetailer.getIs_location_locked().equals("2")
                || (!cbSameAddress.isChecked() && photoBitmap == null)) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.saving_retailer, com.gz.vitalwires.AppController.getInstance().getRetailerLabel()), true, false);
            // Coordinates are sent only when both latitude and longitude are non-empty. Otherwise
            // all three values go as null.
            if (!TextUtils.isEmpty(currentRetailer.getLatitude()) && !TextUtils.isEmpty(currentRetailer.getLongitude()))
                saveRetailerWithLocation(String.valueOf(currentRetailer.getLatitude()), String.valueOf(currentRetailer.getLongitude()), String.valueOf(currentRetailer.getLocationAccuracy()));
            else
                saveRetailerWithLocation(null, null, null);
        } else
            cameraHelper.requestPermissions(103);
    }

    /**
     * Dispatches results by request code. 2001 is the profile image, 8001 the contact person image
     * and 1001 the location settings result. 11, 143 and 10 are file uploads for the label in
     * currentUploadLabelId, which must be set first. 2002 and 1 go to the statutory fields
     * adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // There is no else here. After permission 112 is requested again, the same result still
        // goes on to the checks below.
        if (requestCode == 112) {
            cameraHelper.requestPermissions(112);
        }
        // check if it is a scan result
        ScanResult scanResult = BarcodeScanner.parseResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getText() != null)
                addressEdit.setText(scanResult.getText());

        } else if (requestCode == 103) {
            cameraHelper.requestPermissions(103);
            return;
        } else if (requestCode == 107) {
            cameraHelper.requestPermissions(107);
            return;
        } else if (requestCode == 2001 && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                photoBitmap = null;
                cameraFileName = null;
                // The "MESSAGE" extra carries the captured file's path. It is used both as a file
                // path and parsed as a URI.
                String mMessage = (String) data.getExtras().get("MESSAGE");
                cameraFileName = mMessage;
                Uri uri = Uri.parse(cameraFileName);
                photoBitmap = null;
                addWatermark = true;
                imageLayout.setVisibility(RelativeLayout.VISIBLE);

                if (cameraFileName != null) {
                    File mediaStorageImageDir;
                    File mediaImage = null;

                    // Stays 0 when the tag is absent, unreadable or a mirrored orientation. Such
                    // images are shown and saved unrotated.
                    int exifRotation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(cameraFileName);
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (exifOrientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifRotation = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifRotation = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifRotation = 270;
                                break;
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                    int photoWidth, photoHeight, targetMaxWidth, targetMaxHeight;
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    // This first pass reads only the dimensions and allocates no pixels. The
                    // second decode below uses them to pick the sample size.
                    bmOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(cameraFileName, bmOptions);
                    photoWidth = bmOptions.outWidth;
                    photoHeight = bmOptions.outHeight;
                    // Only the height picks the target box. A wide shot under 1600 pixels high
                    // gets the smaller 816x1024 target however wide it is.
                    if (photoHeight > 1600) {
                        targetMaxWidth = 1224;
                        targetMaxHeight = 1632;
                    } else {
                        targetMaxWidth = 816;
                        targetMaxHeight = 1024;
                    }

                    // Integer division, so the factor counts how many whole target sizes fit,
                    // taken on the tighter side. A 3000x4000 photo uses the 1224x1632 target:
                    // 3000/1224 = 2 and 4000/1632 = 2, so it decodes at half size, 1500x2000. A
                    // 4000x3000 photo gives 3 and 1, so it decodes at full size.
                    int scaleFactor = Math.min(photoWidth / targetMaxWidth, photoHeight / targetMaxHeight);
                    bmOptions.inJustDecodeBounds = false;
                    // BitmapFactory treats 0 and 1 alike as full size and rounds other values down
                    // to a power of two, so a factor of 3 decodes at half size. An 800x600 image
                    // gives 0 here and stays full size.
                    bmOptions.inSampleSize = scaleFactor;
                    bmOptions.inPurgeable = true;
                    photoBitmap = BitmapFactory.decodeFile(cameraFileName, bmOptions);
                    if (exifRotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(exifRotation);

                        photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                                photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                    }
                    try {
                        mediaImage = new File(cameraFileName);
                        FileOutputStream out = new FileOutputStream(mediaImage);
                        // Overwrites the captured file with the scaled, rotated pixels at JPEG
                        // quality 100, so later reads of this path get the upright, smaller image.
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                        Bitmap circleBitmap = BitmapHelpers.toCircle(photoBitmap);
                        profileImageView.setImageBitmap(circleBitmap);

                        try {
                            mediaStorageImageDir = new File((String) null);
                            if (mediaStorageImageDir.exists())
                                mediaStorageImageDir.delete();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Once a photo is set, the action button is hidden and the profile image takes its
                // place.
                actionButton.setVisibility(RelativeLayout.GONE);

                // Opens the menu only when both the user ID and the user code are null.
                if (AppController.getUserId() == null && AppController.getUserCode() == null)
                    openMenuActivity(this);
                // editable2 ends false when restoring images succeeds. It ends true when that
                // fails, after the photo is cleared.
                try {
                    restoreImages();
                    editable2 = false;
                } catch (Exception ex) {
                    Utils.getInstance().showShortToast(this, getString(R.string.not_able_to_process_image_please_try_again));
                    photoBitmap = null;
                    profileImageView.setImageDrawable(null);
                    editable2 = true;
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.toast_picture_memory_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else if (requestCode == 8001 && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                contactBitmap = null;
                contactImagePath = null;
                String mMessage = (String) data.getExtras().get("MESSAGE");
                contactImagePath = mMessage;

                Uri uri = Uri.parse(contactImagePath);
                contactBitmap = null;
                flagM = true;

                if (contactImagePath != null) {
                    File mediaImage = null;

                    int exifRotation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(contactImagePath);
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (exifOrientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifRotation = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifRotation = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifRotation = 270;
                                break;
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                    int photoWidth, photoHeight, targetMaxWidth, targetMaxHeight;
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(contactImagePath, bmOptions);
                    photoWidth = bmOptions.outWidth;
                    photoHeight = bmOptions.outHeight;
                    if (photoHeight > 1600) {
                        targetMaxWidth = 1224;
                        targetMaxHeight = 1632;
                    } else {
                        targetMaxWidth = 816;
                        targetMaxHeight = 1024;
                    }

                    int scaleFactor = Math.min(photoWidth / targetMaxWidth, photoHeight / targetMaxHeight);
                    bmOptions.inJustDecodeBounds = false;
                    bmOptions.inSampleSize = scaleFactor;
                    bmOptions.inPurgeable = true;
                    contactBitmap = BitmapFactory.decodeFile(contactImagePath, bmOptions);

                    if (exifRotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(exifRotation);

                        contactBitmap = Bitmap.createBitmap(contactBitmap, 0, 0,
                                contactBitmap.getWidth(), contactBitmap.getHeight(), matrix, true);
                    }

                    try {
                        mediaImage = new File(contactImagePath);
                        FileOutputStream out = new FileOutputStream(mediaImage);

                        contactBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        contactPersonIcon.setImageBitmap(contactBitmap);
                        // contactImageSet becomes true only after the rotated image is written
                        // back and shown. flagM is set as soon as a path arrives.
                        contactImageSet = true;
                        cameraIconView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                contactPersonButton.setVisibility(RelativeLayout.GONE);
                contactPersonIcon.setVisibility(View.VISIBLE);
                cameraIconView.setVisibility(View.VISIBLE);

                if (AppController.getUserId() == null && AppController.getUserCode() == null)
                    openMenuActivity(this);
                try {
                    restoreImages();
                    flagO = false;
                } catch (Exception ex) {
                    Utils.getInstance().showShortToast(this, getString(R.string.not_able_to_process_image_please_try_again));
                    contactBitmap = null;
                    contactPersonIcon.setImageDrawable(null);
                    flagO = true;

                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.toast_picture_memory_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else if (requestCode == 1001) {

            if (requestCode == 1001) {
                if (resultCode == Activity.RESULT_OK) {
                    // Both outcomes dismiss the progress dialog and turn auto-fill off; only
                    // RESULT_OK shows the toast.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));

                    autoFillLocation = false;

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    autoFillLocation = false;
                }
            }
        } else if (requestCode == 11 && data != null) {
            try {
                String filePath = (String) data.getExtras().get("MESSAGE");
                // The extension is taken from the last "." and includes the dot, e.g. "/x/a.jpg"
                // gives ".jpg". A path with no dot makes substring(-1) throw; the outer catch
                // prints it and nothing is stored.
                String fileName = filePath.substring(filePath.lastIndexOf("."));
                String savedPath = saveImageToAppFolder(filePath, currentRetailer.getId(), fileName);
                if (savedPath == null) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed));
                    return;
                }
                setText(getString(R.string.text_view_custom_file), R.id.tv_preview);
                // One stored path per label ID; a new pick replaces the previous one.
                filePaths.remove(currentUploadLabelId);
                filePaths.put(currentUploadLabelId, savedPath);
                View fileUploadLayout = findViewById(Integer.parseInt(currentUploadLabelId));

                ImageView cancelClick = fileUploadLayout.findViewById(R.id.ivCross);
                // The tag is the label ID plus "iv", and the click handler strips "iv" to get the
                // ID back: "2131" becomes "2131iv" and returns to "2131". Label IDs are view IDs,
                // so they must parse as integers.
                cancelClick.setTag(currentUploadLabelId + "iv");

                LinearLayout uploadButton = fileUploadLayout.findViewById(R.id.llUpload);
                RelativeLayout linearLayoutPreviewPicture = fileUploadLayout.findViewById(R.id.rl_preview);

                uploadButton.setVisibility(View.GONE);
                linearLayoutPreviewPicture.setVisibility(View.VISIBLE);
                cancelClick.setVisibility(View.VISIBLE);

                cancelClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String labelTag = view.getTag().toString().replace("iv", "");
                        View tvUpload = findViewById(Integer.parseInt(labelTag));
                        ((TextView) tvUpload.findViewWithTag(labelTag)).setText(getString(R.string.image_placeholder));
                        filePaths.remove(labelTag);
                        cancelClick.setVisibility(View.GONE);
                        linearLayoutPreviewPicture.setVisibility(View.GONE);
                        uploadButton.setVisibility(View.VISIBLE);
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The worker thread gets a Looper so that calls needing one, such as
                            // showing a toast, can run there.
                            if (Looper.myLooper() == null) {
                                Looper.prepare();

                            }
                            resizeAndRotatePhoto(savedPath);

                            handlerIgnore.sendEmptyMessage(4);
                        } catch (final Exception exception) {
                            Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toast_notprocessed));
                            pendingUploadButton.setText(getString(R.string.image_placeholder));
                            linearLayoutPreviewPicture.setVisibility(View.GONE);
                            handlerIgnore.sendEmptyMessage(4);
                        }
                    }
                }).start();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 143 && resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reaches here. The picked item's URI is resolved to a file path before
            // it is copied.
            Uri uri = data.getData();
            try {
                String absolutePhotoPath = FilePathResolver.resolvePath(this, uri);
                String fileName = absolutePhotoPath.substring(absolutePhotoPath.lastIndexOf("."));
                String absolutePhotoPath2 = saveImageToAppFolder(absolutePhotoPath, currentRetailer.getId(), fileName);
                if (absolutePhotoPath2 == null) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed));
                } else {
                    pendingUploadButton.setText(getString(R.string.text_view_custom_file));
                    filePaths.remove(currentUploadLabelId);
                    filePaths.put(currentUploadLabelId, absolutePhotoPath2);
                    View tvUpload = findViewById(Integer.parseInt(currentUploadLabelId));
                    ImageView cancelClick = tvUpload.findViewById(R.id.ivCross);
                    LinearLayout uploadButton = tvUpload.findViewById(R.id.llUpload);
                    RelativeLayout linearLayoutPreviewPicture = tvUpload.findViewById(R.id.rl_preview);

                    cancelClick.setTag(currentUploadLabelId + "iv");
                    linearLayoutPreviewPicture.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    cancelClick.setVisibility(View.VISIBLE);
                    cancelClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String labelTag = view.getTag().toString().replace("iv", "");
                            View tvUpload = findViewById(Integer.parseInt(labelTag));
                            ((TextView) tvUpload.findViewWithTag(labelTag)).setText(getString(R.string.image_placeholder));
                            filePaths.remove(labelTag);
                            linearLayoutPreviewPicture.setVisibility(View.GONE);
                            uploadButton.setVisibility(View.VISIBLE);
                        }
                    });
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (Looper.myLooper() == null)
                                    Looper.prepare();

                                resizeAndRotatePhoto(absolutePhotoPath2);
                                handlerIgnore.sendEmptyMessage(4);

                            } catch (final Exception exception) {
                                Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toast_notprocessed));
                                pendingUploadButton.setText(getString(R.string.image_placeholder));
                                linearLayoutPreviewPicture.setVisibility(View.GONE);
                                handlerIgnore.sendEmptyMessage(4);
                            }
                        }
                    }).start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            File file;
            try {
                String filePath = FilePathResolver.resolvePath(this, uri);
                file = new File(filePath);
                // Truncated to whole megabytes. 17,000,000 bytes counts as 16 MB and passes, while
                // 17 x 1,048,576 bytes gives 17 and is rejected.
                long fileSizeInMB = file.length() / 1024 / 1024;
                // The type check comes before the size check, so a large file of the wrong type
                // gets the type message.
                if (!Utils.getInstance().isImageOrPdf(file.toString())) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_invalid_statuaryfield));
                    return;
                }
                if (fileSizeInMB > 16) {
                    Utils.getInstance().showShortToast(this, getString(R.string.file_size_limit));
                    return;
                }
                String fileName = filePath.substring(filePath.lastIndexOf("."));
                String filePath2 = saveImageToAppFolder(filePath, currentRetailer.getId(), fileName);
                final String filePath3;
                // If the copy into the app folder fails, the picked file's own path is stored
                // instead. Codes 11 and 143 stop on a failed copy.
                if (filePath2 == null) {
                    filePath3 = filePath;
                } else {
                    filePath3 = filePath2;
                }
                setText(getString(R.string.text_view_custom_file), R.id.tv_preview);
                filePaths.remove(currentUploadLabelId);
                filePaths.put(currentUploadLabelId, filePath3);
                // The match is case-sensitive and can hit any part of the path. Only matching
                // files also keep their content URI.
                if (filePath3.contains(".pdf")) {
                    documentUris.remove(currentUploadLabelId);
                    documentUris.put(currentUploadLabelId, uri);
                }
                View tvUpload = findViewById(Integer.parseInt(currentUploadLabelId));
                ImageView cancelClick = tvUpload.findViewById(R.id.ivCross);
                LinearLayout uploadButton = tvUpload.findViewById(R.id.llUpload);
                ImageView ivPreview = tvUpload.findViewById(R.id.ivPreview);
                RelativeLayout linearLayoutPreviewPicture = tvUpload.findViewById(R.id.rl_preview);

                cancelClick.setTag(currentUploadLabelId + "iv");
                cancelClick.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.GONE);
                linearLayoutPreviewPicture.setVisibility(View.VISIBLE);
                cancelClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String labelTag = view.getTag().toString().replace("iv", "");
                        View tvUpload = findViewById(Integer.parseInt(labelTag));
                        ((TextView) tvUpload.findViewWithTag(labelTag)).setText(getString(R.string.image_placeholder));
                        filePaths.remove(labelTag);
                        cancelClick.setVisibility(View.GONE);
                        linearLayoutPreviewPicture.setVisibility(View.GONE);
                        uploadButton.setVisibility(View.VISIBLE);
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Looper.myLooper() == null)
                                Looper.prepare();
                            resizeAndRotatePhoto(filePath3);
                            handlerIgnore.sendEmptyMessage(4);

                        } catch (final Exception exception) {
                            // A file that cannot be resized lands here. Decoding just the bounds
                            // tells images apart, because BitmapFactory reports -1 for width and
                            // height when the file is not an image.
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath3, bitmapOptions);

                            int photoWidth = bitmapOptions.outWidth;
                            int photoHeight = bitmapOptions.outHeight;

                            // only a file that decodes as an image is reported as not processed
                            if (photoWidth != -1 && photoHeight != -1) {
                                Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toast_notprocessed));
                                pendingUploadButton.setText(getString(R.string.image_placeholder));
                                cancelClick.setVisibility(View.GONE);
                                handlerIgnore.sendEmptyMessage(4);
                            }
                        }
                    }
                }).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 2002 && resultCode == 3002) {
            // Only the 2002/3002 pair goes to the adapter. A 2002 with any other result code
            // reaches the final else and is ignored there.
            if (expandableAdapter != null)
                expandableAdapter.handleActivityResult(requestCode, resultCode, data);
        } else {
            int formRequestCode = StatutoryFieldsAdapter.FORM_REQUEST_CODE;
            // Only request code 1 with data is forwarded; any other unmatched code is ignored.
            if (requestCode == 1 && data != null) {
                if (expandableAdapter != null)
                    expandableAdapter.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * While the attach button shows, a back press only hides it and the progress bar. Only the
     * next press recycles the profile photo and leaves.
     */
    @Override
    public void onBackPressed() {

        try {
            if (attachButton.getVisibility() == View.VISIBLE) {
                if (attachButton.getVisibility() == View.VISIBLE) {
                    attachButton.setVisibility(View.GONE);
                }
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                Objects.requireNonNull(Utils.getInstance());
                // Recycled before finishing, so the large decoded photo's pixels are freed without
                // waiting for garbage collection.
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    photoBitmap.recycle();
                    photoBitmap = null;
                }
                super.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
