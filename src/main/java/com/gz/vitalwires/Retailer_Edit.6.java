package com.gz.vitalwires;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import unnamed.ActivityCallbacks;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListItemCallback;
import unnamed.ProgressDialog2;
import unnamed.RefreshFlags;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import unnamed.TaskCallback;

/**
 * This screen edits an existing retailer, and saving marks the retailer as not new. It also
 * handles photo capture, resizing, watermarking and upload callbacks.
 */
public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {

    public boolean contactImageSet = false;
    public boolean addWatermark = false;
    ProgressDialog2 apiService;
    Collection<String> selectedItems = new ArrayList<>();
    String storeGroup, storeCode;
    SimpleDateFormat dateFormatOut;
    private EditText addressEdit;
    EditText barcodeEditText;
    private TextView infoText;
    TextView subtypeLabel;
    private String cameraFileName = "",
        contactPersonImagePath, contactImagePath = "", customerImagePath;
    private SQLiteDataSource dataSource;
    private ProgressDialog progressDialog;
    private boolean autoFillLocation, contactPersonRequired, allowImageEdit = true, dealValueEditable;
    private SimpleDateFormat dateFormat;
    private Bitmap photoBitmap, contactBitmap;
    private CustomCircularImageView profileImageView;
    private ImageView contactPersonIcon, cameraButton;
    private CustomFields customFields;
    private LinearLayout contactPersonContainer;
    private ProgressBar progressBar;
    MySpinner subtypeSpinner;
    /**
     * Asks for confirmation before the subtype can be changed. The dialog is not cancelable, so
     * one of the two buttons must close it.
     */
    private void showSubtypeDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_subtype);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        TextView tvAlert = dialog.findViewById(R.id.tvAlert);
        tvAlert.setText(getString(R.string.alert_subtype, AppController.getInstance().getRetailerLabel()));
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // This opens the spinner's dropdown and then swaps the read-only label for the
                // spinner.
                subtypeSpinner.performClick();
                subtypeLabel.setVisibility(View.GONE);
                subtypeSpinner.setVisibility(View.VISIBLE);


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subtypeLabel.setVisibility(View.VISIBLE);
                subtypeSpinner.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is set after show(), so it applies to the window that show() created.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private boolean isOpenedForDirectShop = false;

    /**
     * These fields are static, so every instance of this activity shares them.
     */
    static Retailer editedRetailer, currentRetailer;
	/**
	 * This method is static and writes its date formats and today's date into the given activity's
	 * fields. storeCode holds yyyy-MM-dd and storeGroup holds dd MMM yyyy. Locale.US keeps month
	 * names and digits the same on every device.
	 */
	static void showDatePicker(final Retailer_Edit activity, final TextView dateTv) {
        activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        activity.dateFormatOut = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        GregorianCalendar calendar = new GregorianCalendar();
        Date date = new Date(calendar.getTimeInMillis());
        activity.storeCode = activity.dateFormat.format(date);
        activity.storeGroup = activity.dateFormatOut.format(date);

        final Dialog dialog = new Dialog(activity, R.style.DateTimePickerTheme);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        DatePicker datePicker = (DatePicker) SharedAdapters.setupDialogView(dialog, 1, R.layout.date_time_layout,
            R.id.datePicker1);

        Calendar cal = Calendar.getInstance();

        try {
            // storeCode is parsed straight back, so the picker always opens on today's date.
            date = activity.dateFormat.parse(activity.storeCode);
        } catch (ParseException ex) {
            date = null;
            ex.printStackTrace();
        }

        cal.setTime(date);

        datePicker.init(cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH),


            null);

        TextView doneButton = dialog.findViewById(R.id.dialog_date_confirm);
        doneButton.setOnClickListener(new DatePickerDoneListener(activity, datePicker, dateTv, dialog));

        TextView cancelButton = dialog.findViewById(R.id.dialog_date_cancel);
        cancelButton.setOnClickListener(new DialogDismissListener3(activity, dialog));
        dialog.show();

    }

    @Override
    public void onPhotoUploaded(Object object, Task task, ImageHolder holder, String key) {

        // The upload result arrives as a String and is used as the image URL, despite the variable
        // name.
        String error = (String) object;

        // The key "storePic" means the store photo, and any other key means the contact photo. The
        // remote URL is shown only when no local bitmap is held, so a newly captured photo stays
        // on screen.
        if (key.equalsIgnoreCase("storePic")) {
            if (photoBitmap == null && !TextUtils.isEmpty(error)) {
                loadPhotoInto(error, profileImageView);
                dataSource.updateS3URLOfRetailerInAllTables(currentRetailer.getId(), error, key);
            }
        } else {
            if (contactBitmap == null && !TextUtils.isEmpty(error)) {
                loadPhotoInto(error, contactPersonIcon);
                dataSource.updateS3URLOfRetailerInAllTables(currentRetailer.getId(), error, key);
            }
        }
    }

    final void saveRetailerWithLocation(String latitude, String longitude,
                                        String accuracy) {
        // Watermarking needs photoBitmap to be set. The watermark strip is as wide as the photo
        // and uses a translucent grey with alpha 0x66. The stamped JPEG overwrites cameraFileName.
        if (addWatermark) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            String text = SharedFunctions.formatNow(dateFormat);

            Bitmap watermarkBitmap = Utils.getInstance()
                .createTextBitmap(editedRetailer.getName() + ", " + latitude + "/" + longitude
                        + ", " + text,
                    photoBitmap.getWidth(), Color.parseColor("#66d7d7d7"));
            photoBitmap = Utils.getInstance()
                .overlayBitmaps(photoBitmap, watermarkBitmap);

            try {
                FileOutputStream fos = new FileOutputStream(cameraFileName);

                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        editedRetailer.setLatitude(latitude);
        editedRetailer.setLongitude(longitude);
        editedRetailer.setLocationAccuracy(accuracy);


        editedRetailer.setIsNew(false);

        try {

            // The score is stored as text, so a double of 85 becomes "85.0".
            editedRetailer.setProfile_per(calculateProfileCompletion(editedRetailer) + "");


            long updatedId = dataSource.createRetailer(this, editedRetailer);

            Calendar cal = Calendar.getInstance();
            // The visit is recorded before the save result is checked, so it is written even when
            // createRetailer returns 0 or less.
            DBManager.setTodayVisitedRetailerList(editedRetailer.getId(),
                DBManager.getDateWithTime(cal.getTimeInMillis()), this);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (updatedId > 0) {

                RefreshFlags.retailersUpdated = true;

                String message = getString(R.string.info_updated);

                Utils.getInstance().showShortToast(this, message);

                // finish() only schedules the close, so the sync below still starts from this
                // activity.
                finish();

                if (DBManager.isNetworkConnected(getApplicationContext())) {

                    int isSingleOrder = 12;

                    startSyncServiceToSyncAdhocTask("single_activity",
                        editedRetailer, isSingleOrder);

                }
            } else {
                Utils.getInstance().showShortToast(this,
                    getString(R.string.error_saving_retailer,
                        AppController.getInstance().getRetailerLabel()));
                // Clears the flag, so a later save needs a fresh location rather than an automatic
                // one.
                autoFillLocation = false;
            }
        } catch (Exception e) {
            Utils.getInstance().showShortToast(this, e.getMessage());
        }
    }

    /**
     * Returns a completion score. The weights depend on which of the custom and statutory field
     * lists are non-empty, and only one of the four branches below runs. When both lists are
     * present, custom fields share 20 points evenly. Any one filled statutory field adds 20. The
     * image adds 30, street 10, mobile 5, contact person 5 and subtype 10, for a maximum of 100.
     */
    public double calculateProfileCompletion(Retailer selectedObj) {
        double complete_profile_weightage = 0.0;
        String retailerImagePath = selectedObj.getImagePath();
        String retailerStreet = selectedObj.getStreet();
        String mobile = selectedObj.getMobile();
        String retailerContactPersonString = selectedObj.getContact_person();
        String retailerSubTypeIdString = selectedObj.getRetailer_subtype();

        if (selectedObj.getCustomFields(false).size() > 0 && selectedObj.getStatutoryFields().size() > 0) {
            ArrayList<CustomFields> cf_array = selectedObj.getCustomFields(false);
            double cf_value = 0.0;
            if (cf_array.size() > 0)
                cf_value = (double) 20 / cf_array.size();


            ArrayList<StatutoryFields> sf_array = selectedObj.getStatutoryFields();

            for (int i = 0; i < cf_array.size(); i++) {
                CustomFields cf = cf_array.get(i);
                // The placeholders "Select" and "dd/mm/yyyy" count as empty, in any letter case.
                if (cf.getValue() != null && !cf.getValue().equalsIgnoreCase("") && !cf.getValue().equalsIgnoreCase("Select") && !cf.getValue().equalsIgnoreCase("dd/mm/yyyy")) {
                    complete_profile_weightage += cf_value;
                }
            }

            for (int i = 0; i < sf_array.size(); i++) {
                StatutoryFields sf = sf_array.get(i);
                if ((sf.getFilename() != null && !sf.getFilename().equalsIgnoreCase("")) || (sf.getValue() != null && !sf.getValue().equalsIgnoreCase(""))) {
                    complete_profile_weightage += 20;
                    // Statutory fields score all or nothing: the first filled one adds the points
                    // and ends the loop.
                    break;
                }
            }

            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 30;

            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 10;

            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 5;

            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 5;

            // A subtype of "0" counts as unset, the same as an empty subtype.
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 10;

        }

        if (selectedObj.getCustomFields(false).size() > 0 && selectedObj.getStatutoryFields().size() == 0) {
            ArrayList<CustomFields> cf_array = selectedObj.getCustomFields(false);
            double cf_value = 0.0;
            if (cf_array.size() > 0)
                cf_value = (double) 20 / cf_array.size();

            for (int i = 0; i < cf_array.size(); i++) {
                CustomFields cf = cf_array.get(i);
                if (cf.getValue() != null && !cf.getValue().equalsIgnoreCase("") && !cf.getValue().equalsIgnoreCase("Select") && !cf.getValue().equalsIgnoreCase("dd/mm/yyyy")) {
                    complete_profile_weightage += cf_value;
                }
            }

            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 35;
            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 13;
            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 13;
        }
        if (selectedObj.getStatutoryFields().size() > 0 && selectedObj.getCustomFields(false).size() == 0) {
            ArrayList<StatutoryFields> sf_array = selectedObj.getStatutoryFields();

            for (int i = 0; i < sf_array.size(); i++) {
                StatutoryFields sf = sf_array.get(i);
                if ((sf.getFilename() != null && !sf.getFilename().equalsIgnoreCase("")) || (sf.getValue() != null && !sf.getValue().equalsIgnoreCase(""))) {
                    // Without custom fields, the statutory share rises to 25 and the other weights
                    // are rescaled: 25+35+13+7+7+13 = 100.
                    complete_profile_weightage += 25;
                    break;
                }
            }

            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 35;
            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 13;
            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 13;
        }

        // With neither list present, only the five basic fields score: 44+18+10+10+18 = 100.
        if (selectedObj.getStatutoryFields().size() == 0 && selectedObj.getCustomFields(false).size() == 0) {
            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 44;
            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 18;
            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 10;
            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 10;
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 18;
        }

        return complete_profile_weightage;
    }

    /**
     * Shrinks the photo at filePath to fit within 612x816, keeping its aspect ratio. It then
     * applies the EXIF rotation and writes the result back over the same file as a quality-100
     * JPEG.
     */
    public void resizeAndRotatePhoto(String filePath) {

            /*First decode with inJustDecodeBounds=true to check dimensions*/

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        //max Height and width values of the compressed image is taken as 612x816
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float maxRatio = maxWidth / maxHeight;

        //width and height values are set maintaining the aspect ratio of the image
        try {
            float imgRatio = actualWidth / actualHeight;
            // Worked example: a 3000 wide by 4000 high photo becomes 612x816. Images already
            // inside the bounds keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            //setting inSampleSize value allows to load a scaled down version of the original image
            int inSampleSize;
            if (options.outHeight <= actualHeight && options.outWidth <= actualWidth) {
                inSampleSize = 1;
            } else {
                int heightRatio = Math.round((float) options.outHeight / actualHeight);
                int widthRatio = Math.round((float) options.outWidth / actualWidth);
                // Uses the smaller of the two rounded ratios. For the 3000x4000 example both round
                // to 5.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            final float totalPixels = options.outWidth * options.outHeight;
            final float totalReqPixelsCap = actualWidth * actualHeight * 2;
            // keep halving until the decoded image is at most twice the requested pixel count
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
            options.inSampleSize = inSampleSize;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

        //this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

            // After the second decode, outWidth and outHeight hold the sampled bitmap's size.
            // These ratios therefore scale the decoded bitmap, not the original, onto the target
            // size.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scaling about the centre, together with drawing the bitmap centred, keeps the image
            // centred in the target.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // These are the EXIF orientation codes for 90, 180 and 270 degree rotation. Any other
            // value, including the default 0, leaves the matrix as identity.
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
            // Rebuilding with the rotation matrix swaps width and height for 90 and 270 degree
            // rotations.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(filePath);

            //write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loading any image locks image editing. The target view must be an AppCompatImageView because
     * of the cast below.
     */
    public void loadPhotoInto(String imagePath, final ImageView imageView) {

        allowImageEdit = false;

        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(Retailer_Edit.this);
        imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
            @Override
            public void onImageLoaded(boolean success, View view, Bitmap bitmap1) {
                Log.e("checkpoint", "onLoadingComplete onImageLoaded");

                if (success) {
                    // On success, the click handler is always set on profileImageView, whichever
                    // view was loaded, and a tap forwards to the camera button.
                    profileImageView.setClickable(true);
                    profileImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cameraButton.performClick();
                        }
                    });
                } else {
                    // A failed load clears both change flags, so the image no longer counts as
                    // set.
                    changed = false;
                    contactImageSet = false;
                }

            }

            @Override
            public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

            }
        });
        imageLoaderHelper.loadImage(imagePath, (AppCompatImageView) imageView);

    }

    /**
     * Returns the part after the last '/'. Trailing empty parts are dropped by split, so "a/b/"
     * gives "b", and a path with no '/' is returned whole.
     */
    public String getFileName(String completePath) {
        String[] str = completePath.split("/");
        String final_str = str[str.length - 1];
        return final_str;
    }


    public boolean changed = false;

}
