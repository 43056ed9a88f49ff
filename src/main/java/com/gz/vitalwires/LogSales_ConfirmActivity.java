package com.gz.vitalwires;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppHelpers2;
import unnamed.DebouncedClickListener;
import unnamed.SharedAdapters;
import unnamed.LineItemAdapter;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import androidx.datastore.preferences.core.Preferences;
import unnamed.PreferenceKeys;
import unnamed.SharedFunctions;
import unnamed.TextHelpers;

public class LogSales_ConfirmActivity extends PermissionGateActivity {

    Retailer retailer;
    private LocalBroadcastManager broadcastManager;
    private TextView orderTypeText;
    MenuItem distanceMenuItem;
    MenuItem cameraMenuItem;
    /**
     * Being static, the captured image is shared by all instances; onCreateOptionsMenu shows it
     * again while it is not recycled.
     */
    public static Bitmap capturedBitmap = null;
    private Button confirmButton;
    TextView distanceText;
    Boolean scanMode;
    EditText remarkEditText;
    private RecyclerView productList;
    private LineItemAdapter productAdapter;
    DataStoreManager preferences;
    private ArrayList<ProductLineItem> products;
    private String orderType;
    private BroadcastReceiver distanceReceiver;
    private TextView addressText;
    RelativeLayout addressLayout;
    ImageView imagePreview;
    RelativeLayout secondParent;

    RelativeLayout imageParent;
    ImageButton expandButton;
    TextView imageCaption;
    private Button cameraButton;
    private Button deleteButton;

    String imagePath="";
    int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * The static path fields outlive any single instance of this activity within the process.
     */
    private static String tempFilePath;
    File outputFile;
    private PermissionRequester cameraHelper;
    private boolean pickFromGallery = false;
    private static String pictureFilePath;

    /**
     * Builds "<userId>_<timestamp><extention>" under Pictures/.beatroute/images in the app's
     * external files dir. It records the path in tempFilePath when temp is true, otherwise in
     * pictureFilePath.
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile(String extention, boolean temp) throws IOException {
        // Create an image file name
        File folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + (".beatroute") + "/" + ("images"));

        // mkdir does not create missing parents, so ".beatroute" has to be made before "images".
        if (!folder.exists()) {
            File wallPaperDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + (".beatroute"));

            if (!wallPaperDirectory.exists()) {
                wallPaperDirectory.mkdir();
            }
            folder.mkdir();
        }
        folder.isDirectory();

        String timeStamp = SharedFunctions.formatNow(new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_")), Locale.US));

        String userName = AppController.getLoggedInUserId();
        String imageFileName = userName + "_" + timeStamp;

        File imageFile = new File(folder, TextHelpers.concat(imageFileName, extention));

        String filePath = imageFile.getAbsolutePath();

        if (temp) {
            tempFilePath = filePath;
        } else {
            pictureFilePath = filePath;
        }

        return imageFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A photo taken with the footer camera button is written to outputFile and is then
        // processed like a 2001 result.
        if (requestCode == 101 && resultCode == RESULT_OK && outputFile != null) {
            requestCode = 2001;
            data = new Intent().putExtra("MESSAGE", outputFile.getAbsolutePath());
        }

        // 116 is the request code the camera button and the menu item use for the camera
        // permission.
        if (requestCode == 116) {
            cameraHelper.requestPermissions(116);
        }

        // A 2001 result carries the picture path in its "MESSAGE" extra; with no data, nothing
        // happens.
        if (requestCode == 2001) {

            if (data != null) {

                String state = Environment.getExternalStorageState();
                // Without mounted external storage only the dialog is shown, and the picture is
                // not processed.
                if (!Environment.MEDIA_MOUNTED.equals(state)) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    String memoryCheckMessage = getString(R.string.picture_can_t_be_saved_please_check_memory);
                    builder2.setMessage(memoryCheckMessage).setCancelable(false).setPositiveButton(getString(R.string.goto_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });
                    AlertDialog alert11 = builder2.create();
                    alert11.show();
                } else {
                    imagePath = (String) data.getExtras().get("MESSAGE");
                    Uri imageuri = Uri.parse(imagePath);
                    Log.d("imagePath11", imagePath);
                    Log.d("imagePath12", String.valueOf(imageuri));



                        secondParent.setVisibility(View.VISIBLE);
                        imageParent.setVisibility(View.VISIBLE);
                        expandButton.setImageDrawable(getResources().getDrawable(R.drawable.order_minus_white));
                        imageCaption.setText(getResources().getString(R.string.text_hide_image));
                        // When no temporary file was created, decoding and saving are skipped, but
                        // the image section is still shown.
                        if (outputFile == null) {
                            System.out.println("6666 Output file is null");
                        } else {

                            ExifInterface exif = null;
                            int angle = 0;
                            // If the EXIF data cannot be read, angle stays 0 and the picture is
                            // shown unrotated.
                            try {
                                exif = new ExifInterface(imagePath);
                                int orientation = exif.getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        angle = 90;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        angle = 180;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        angle = 270;
                                        break;

                                    default:
                                        angle = 0;
                                        break;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // This first decode only reads the dimensions into outHeight and
                            // outWidth; it allocates no pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imagePath, options);
                            int imageHeight = options.outHeight;
                            int imageWidth = options.outWidth;
                            int reqHeight = 1024;
                            int reqWidth = 816;
                            // Pictures taller than 1600 px get the larger 1632x1224 target; all
                            // others get 1024x816.
                            if (imageHeight > 1600) {
                                reqHeight = 1632;
                                reqWidth = 1224;
                            }

                            // Calculate inSampleSize
                            options.inJustDecodeBounds = false;
                            // Each ratio is rounded, not floored, and the smaller one is kept. For
                            // a 3000-wide, 4000-high picture the target is 1632x1224, and both
                            // ratios round to 2.
                            int inSampleSize = 1;
                            if (imageHeight > reqHeight || imageWidth > reqWidth) {
                                final int halfHeight = Math.round((float) imageHeight / reqHeight);
                                final int halfWidth = Math.round((float) imageWidth / reqWidth);
                                inSampleSize = Math.min(halfHeight, halfWidth);
                            }
                            float totalPixels = imageWidth * imageHeight;
                            // The budget is twice the target area: 1,671,168 pixels for 1024x816
                            // and 3,995,136 for 1632x1224.
                            float totalReqPixelsCap = reqWidth * reqHeight * 2;

                            // Grow the sample size until the decoded bitmap fits the pixel budget
                            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                                inSampleSize++;
                            }
                            options.inSampleSize = inSampleSize;
                            options.inPurgeable = true;
                            try {
                                capturedBitmap = BitmapFactory.decodeFile(imagePath, options);

                                // decodeFile ignores the EXIF orientation tag, so the pixels are
                                // turned here to match it.
                                if (angle != 0) {
                                    Matrix mtx = new Matrix();
                                    mtx.postRotate(angle);
                                    capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), mtx, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            imagePreview.setImageBitmap(capturedBitmap);


                            try {

                                // This local outputFile hides the field. The field still points at
                                // the .tmp file, and this call stores the new .png path in
                                // pictureFilePath.
                                final File outputFile = createImageFile(".png", false);
                                FileOutputStream out = new FileOutputStream(outputFile);
                                // PNG is lossless, so the quality value 75 has no effect.
                                boolean written = capturedBitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                                out.close();
                                if (!written) {
                                    throw new IOException("PNG not written");
                                }


                                // Once the .png copy is written, the temporary file named by
                                // tempFilePath (set by the ".tmp" call in onPermissionGranted) is
                                // removed.
                                try {
                                    File file = new File(tempFilePath);
                                    if (file.exists()) file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                pictureFilePath = null;
                                e.printStackTrace();
                            }

                        }
                        // These lines restore the session values that saveSessionPreferences wrote
                        // just before the capture was launched.
                        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                        AppController.setLoggedInUserId(preferences.getString(PreferenceKeys.loggedInUserIdKey, ""));
                        AppController.setUserRole(preferences.getString(PreferenceKeys.userRoleKey, ""));
                        AppController.setAccessToken(preferences.getString(PreferenceKeys.accessTokenAltKey, ""));
                        // No code in this class resets this flag to false, so once set it reloads
                        // capturedBitmap from pictureFilePath after every later capture.
                        if (preferences.getBoolean(PreferenceKeys.bitmap1PathKey,false))
                            capturedBitmap = BitmapFactory.decodeFile(pictureFilePath);
                        // After a picture is processed, the confirm button is hidden.
                        confirmButton.setVisibility(View.GONE);
                        secondParent.requestFocus();

                        System.out.println("0000 image path in process order" + pictureFilePath);


                }
            }
        }
    }






    /**
     * Stores the user id, access token, role and current picture path so onActivityResult can
     * restore them after the capture returns.
     */
    private void saveSessionPreferences() {
        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        Preferences.Key<String> loggedInUserId1Key = PreferenceKeys.loggedInUserIdKey;
        preferences.putString(loggedInUserId1Key, AppController.getLoggedInUserId());
        Preferences.Key<String> accessTokenAltKey = PreferenceKeys.accessTokenAltKey;
        preferences.putString(accessTokenAltKey, AppController.getAccessToken());
        Preferences.Key<String> userRoleAlternateKey = PreferenceKeys.userRoleKey;
        String fourParamValue = AppController.getUserRole();
        preferences.putString(userRoleAlternateKey, fourParamValue);
        Preferences.Key<String> localImageNameKey = PreferenceKeys.localImageNameKey;
        preferences.putString(localImageNameKey, pictureFilePath);
        if (capturedBitmap != null) {
            Preferences.Key<Boolean> bitmap1PathKey = PreferenceKeys.bitmap1PathKey;
            preferences.putBoolean(bitmap1PathKey, true);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater footer = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerLayout = footer.inflate(R.layout.process_order_summary_new_footer, null);
        Utils.getInstance();
        setContentView(R.layout.log_sales_confirmproducts);
        initToolBar(this, getString(R.string.title_log_sales_confirm), null, 0, 0);
        DataStoreManager settings =
                DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        settings.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
         cameraHelper = new PermissionRequester(this);
        secondParent = (RelativeLayout) footerLayout.findViewById(R.id.second_parent);
        secondParent.setVisibility(View.GONE);
        RelativeLayout relDetails=(RelativeLayout) findViewById(R.id.relDetails);
        relDetails.setVisibility(View.GONE);
        imageParent = (RelativeLayout) footerLayout.findViewById(R.id.image_parent);
        imageParent.setVisibility(View.GONE);
        expandButton = (ImageButton) footerLayout.findViewById(R.id.expandbtn);
        productList = (RecyclerView) findViewById(R.id.list_product);
        productList.setVisibility(View.VISIBLE);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondParent.getVisibility() == View.VISIBLE) {
                    secondParent.setVisibility(View.GONE);
                    expandButton.setImageDrawable(getResources().getDrawable(R.drawable.order_plus_white));
                    imageCaption.setText(getResources().getString(R.string.text_show_image));

                } else {
                    secondParent.setVisibility(View.VISIBLE);
                    expandButton.setImageDrawable(getResources().getDrawable(R.drawable.order_minus_white));
                    imageCaption.setText(getResources().getString(R.string.text_hide_image));
                    secondParent.requestFocus();

                }
            }
        });
        imageCaption = (TextView) footerLayout.findViewById(R.id.txtViewForCaptureImage);
        imagePreview = (ImageView) footerLayout.findViewById(R.id.imageView_feedback);

        imagePreview.setImageBitmap(null);
        imagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size view opens only for an existing file whose path contains
                // "/storage" or the app's files directory.
                if (!TextUtils.isEmpty(imagePath)) {
                    if ((imagePath.contains("/storage") || (imagePath.contains("com.gz.vitalwires/files")))) {
                        File fileRead = new File(imagePath);
                        if (fileRead.exists()) {
                            Pair<View, String> p1 = Pair.create((View) imagePreview, getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(LogSales_ConfirmActivity.this, p1);
                            Intent intent = new Intent(LogSales_ConfirmActivity.this, PicViewActivity.class).putExtra("fileName", "")
                                    .putExtra("source", "bitmapPath")
                                    .putExtra("bitmapPath", fileRead.getAbsolutePath());
                            startActivity(intent, options.toBundle());
                        }
                    }
                }
            }
        });
        deleteButton = (Button) footerLayout.findViewById(R.id.button_delete);
        cameraButton = (Button) footerLayout.findViewById(R.id.button_camera);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The confirmation dialog appears only if a picture path is recorded and the
                    // file still exists.
                    if (pictureFilePath != null) {
                        File file = new File(pictureFilePath);
                        if (file.exists()) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(LogSales_ConfirmActivity.this);
                            String deleteMsg = getString(R.string.do_you_really_want_to_delete_this_picture);
                            builder2.setMessage(deleteMsg).setCancelable(false).setNegativeButton(getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {

                                        }
                                    }).setPositiveButton(getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            try {
                                                file.delete();
                                                secondParent.setVisibility(View.GONE);
                                                imageParent.setVisibility(View.GONE);
                                                cameraButton.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            AlertDialog alert11 = builder2.create();
                            alert11.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pickFromGallery = false;
            cameraHelper.requestPermissions(116);

        }
        });

        Utils.getInstance().getCurrencySymbol(this);
        remarkEditText = (EditText) findViewById(R.id.etRemark);
        scanMode = settings.getBoolean(PreferenceKeys.tertiarySalesSerialNumberKey, false);

        if(!scanMode)
        {    remarkEditText.setVisibility(View.GONE);
        }
        else
        {   remarkEditText.setVisibility(View.GONE);
        }

        confirmButton = (Button) findViewById(R.id.relBottom);
        RelativeLayout relBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        relBottom.addView(footerLayout);

        confirmButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                BigDecimal totalOrderValue = OrderCart.getLineItemsTotal();

                System.out.println("9999 total order value is" + totalOrderValue);
                // An empty cart cannot be confirmed.
                if (products.size() == 0) {
                    Utils.getInstance().showShortToast(LogSales_ConfirmActivity.this, getString(R.string.select_product_log_sales));
                } else {
                    for (ProductLineItem lineItem : products) {

                        // The first line whose quantity equals zero stops the whole confirmation.
                        if (Double.valueOf(lineItem.getQuantity()) == 0) {
                            Utils.getInstance().showShortToast(LogSales_ConfirmActivity.this,
                                    getString(R.string.product_quantity_must_be_greater_than_0));
                            return;
                        }
                    }

                    // The total must be strictly below OrderCart.LIMIT; a total equal to the limit
                    // is rejected.
                    if (totalOrderValue.compareTo(OrderCart.LIMIT) < 0) {

                        Intent intent = null;

                        // With serial-number scanning on, the next step is the barcode scanner
                        // instead of the comment screen.
                        if (!scanMode) {
                            intent = new Intent(LogSales_ConfirmActivity.this, LogSales_CommentActivity.class);
                            System.out.println("save data here only");

                        }
                        else
                        {   intent = new Intent(LogSales_ConfirmActivity.this, BarCodeScanActivity.class);

                        }

                        intent.putExtra("ordertype", orderType);
                        if (getIntent() != null) {
                            // When an incoming intent exists, this overwrites the "ordertype" put
                            // just above, even with null.
                            intent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                            intent.putExtra("customername", getIntent().getStringExtra("customername"));
                            intent.putExtra("CustomerNumber", getIntent().getStringExtra("CustomerNumber"));
                            intent.putExtra("effectiveDate", getIntent().getStringExtra("effectiveDate"));
                            intent.putExtra("custom_attributes", getIntent().getSerializableExtra("custom_attributes"));
                            intent.putExtra("retailer", getIntent().getSerializableExtra("retailer"));
                            intent.putExtra("associate_retailer", getIntent().getSerializableExtra("associate_retailer"));
                            intent.putExtra("associate_name", getIntent().getSerializableExtra("associate_name"));
                            intent.putExtra("associate_address", getIntent().getSerializableExtra("associate_address"));
                        }
                        // Only the exact string "1" marks the retailer as location-locked.
                        if (retailer != null && "1".equals(retailer.getIs_location_locked())) {
                            intent.putExtra("isVisible", true);
                        }
                        // An existing instance of the target activity is brought forward instead
                        // of a new one being created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        Utils.getInstance().showShortToast(LogSales_ConfirmActivity.this,
                                getString(R.string.max_order_value_message));
                    }
                }
            }
        });

        if (getIntent() != null) {
            retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        }
        // Users whose role is not "1" need a retailer from the intent; otherwise they are sent to
        // the menu.
        if (!AppController.getUserRole().equalsIgnoreCase("1") && retailer == null) {
            Utils.getInstance().showShortToast(this, getString(R.string.unexpected_error_occured_please_try_again));
            openMenuActivity(this);
        }

        // orderType is never null after this: a missing or empty extra becomes "".
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ordertype"))) {
            orderType = getIntent().getStringExtra("ordertype");
        } else {
            orderType = "";
        }

        products = OrderCart.getLineItems();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LogSales_ConfirmActivity.this, LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(linearLayoutManager);

        productAdapter = new LineItemAdapter(LogSales_ConfirmActivity.this, products);
        productList.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();

        orderTypeText = (TextView) findViewById(R.id.tvOrderType);

        if (orderType == null || orderType.equals("") || orderType.length() == 0) {
            orderTypeText.setVisibility(View.GONE);
        }
        addressText = (TextView) findViewById(R.id.tvAddress);
        addressLayout =(RelativeLayout) findViewById(R.id.relAddress);

        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        // "Sold to" shows the customer name, or the associate name when the customer name is
        // empty. The row is hidden when both are empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("customername"))) {
            addressText.setText(getString(R.string.sold_to) + " : " + getIntent().getStringExtra("customername"));
        }
        else {

            addressText.setText(getString(R.string.sold_to) + " : " + getIntent().getStringExtra("associate_name"));
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("customername")) && TextUtils.isEmpty(getIntent().getStringExtra("associate_name")))
        {addressLayout.setVisibility(View.GONE);
        }


        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());

        distanceReceiver = new LogSalesConfirmLiveDistanceReceiver(this);

        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");

        // This registration is removed in onDestroy; the two calls must stay paired.
        broadcastManager.registerReceiver(distanceReceiver, filter);

    }

    /**
     * Limits input to at most two characters after the first '.' or ','. The constructor argument
     * is not used.
     */
    public class DecimalInputFilter implements InputFilter {

        public DecimalInputFilter(int digitsBeforeZero) {

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int count = -1;
            int length = dest.length();
            // Once the existing text is longer than 12 characters, further input is rejected.
            if (length > (12)) {
                return "";
            }
            // Finds the index of the first '.' or ','; it stays -1 when there is none.
            for (int i = 0; i < length; i++) {

                char temp = dest.charAt(i);
                if ((temp == '.') || (temp == ',')) {
                    count = i;
                    break;
                }
                count = -1;
            }

            if (count >= 0) {
                // A second separator is rejected anywhere in the text.
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                // Edits at or before the separator are let through whatever the decimals hold.
                if (dend <= count) {
                    return null;
                }
                // Example: "12.3" has length 4 and the separator at index 2, so 4 - 2 = 2 and one
                // more digit is accepted. "12.34" gives 3, so a third decimal is rejected.
                if (length - count > 2) {
                    return "";
                }
            }
            return null;
        }
    }



    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.camerabutton, menu);
        cameraMenuItem = menu.findItem(R.id.button_camera);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceText = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        // The gallery menu item is hidden, so its listener only runs if it is made visible
        // elsewhere.
        cameraMenuItem.setVisible(false);

        // A bitmap captured earlier is shown again when the menu is built, and the image section
        // is expanded.
        if (capturedBitmap != null) {
            if (!capturedBitmap.isRecycled()) {
                secondParent.setVisibility(View.VISIBLE);
                imageParent.setVisibility(View.VISIBLE);
                expandButton.setImageDrawable(getResources().getDrawable(R.drawable.order_minus_white));
                imageCaption.setText(getResources().getString(R.string.text_hide_image));
                imagePreview.setImageBitmap(capturedBitmap);
            }

        }


        cameraMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                pickFromGallery=true;
                cameraHelper.requestPermissions(116);
                return false;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This matches the registration in onCreate.
        broadcastManager.unregisterReceiver(distanceReceiver);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 116) {
            try {

                // capturedBitmap is cleared before saving, so this save does not set the bitmap
                // flag.
                capturedBitmap = null;
                saveSessionPreferences();
                try {
                    // The ".tmp" call records tempFilePath. If it fails, outputFile keeps its
                    // earlier value and may still be null, in which case nothing is launched.
                    outputFile = createImageFile(".tmp", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (outputFile != null) {
                    // The menu item sets pickFromGallery to true and goes through
                    // Utils.openCamera. The footer button sets it to false and uses
                    // ACTION_IMAGE_CAPTURE with outputFile as the target.
                    if (pickFromGallery){
                        Utils.getInstance().openCamera(LogSales_ConfirmActivity.this, sdkVersion, false);
                    }
                    else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                    startActivityForResult(intent, 101);
                }}




            } catch (Exception ex) {
                Utils.getInstance().showShortToast(LogSales_ConfirmActivity.this, getString(R.string.camera_issue));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.getInstance().getCurrencySymbol(this);
    }

    /**
     * The result comes from String.valueOf, so trailing zeros are dropped: formatAmount(10.0, 1.5)
     * returns "15.0", not "15.00".
     */
    public String formatAmount(Double amount, double converionValue) {
        double amountToBeFormatted = amount * converionValue;
        return String.valueOf(roundTo(amountToBeFormatted, 2));
    }

    /**
     * Rounds half up at the given number of decimals, e.g. roundTo(3.14159, 2): 314.159 rounds to
     * 314, giving 3.14.
     */
    public static double roundTo(double d, int precision) {
        long factor = (long) Math.pow(10, precision);
        return (double) Math.round(d * factor) / factor;
    }


    /**
     * This replaces only the displayed adapter. The products field checked by the confirm button
     * still refers to OrderCart's list.
     */
    public void setProductList(ArrayList<ProductLineItem> lineItems) {
        productAdapter = new LineItemAdapter(LogSales_ConfirmActivity.this, lineItems);
        productList.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }
}
