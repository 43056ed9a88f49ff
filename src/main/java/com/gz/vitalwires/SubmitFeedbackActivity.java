package com.gz.vitalwires;

import unnamed.AppHelpers2;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MySpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DatePickerDialogFragment;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RefreshFlags;
import unnamed.SkuCache;

public class SubmitFeedbackActivity extends LocationActivity implements RadioGroup.OnCheckedChangeListener,
        DatePickerDialogFragment.DatePickerListener {

    /**
     * These static fields outlive a single instance of the activity. onBackPressed and a
     * successful save reset skuDescription and the bitmap; nextVisitDate, orderType and the
     * indexes are only overwritten.
     */
    private static String skuDescription;

    private File imageFile;
    String[] categoryTitles;
    String[] categoryIds;

    private String[] ratingOptions = new String[]{"Good", "Average", "Unacceptable"};
    /**
     * ratingIndex -1 means no rating. Otherwise it is the checked child's position in menuGroup,
     * which indexes ratingOptions, so the child order must match Good, Average, Unacceptable.
     */
    private int ratingIndex = -1;

    ProgressDialog progressDialog;

    static int categoryIndex;

    ImageView previewImage;

    private boolean saved;

    private MySpinner categorySpinner;

    /**
     * feedbackType 0 means no category is chosen and saving is refused. Other values select rules:
     * 1/4 need a rating, 2/3 a SKU, 3/4 a picture, 5/6/8 remarks, and 7 a call state and remarks.
     */
    static int feedbackType = 0;

    private TextView skuNameView;
    private EditText remarksEdit;

    private Feedback feedback;
    private static String orderType;

    private Button saveButton;

    private static boolean requestPending;
    View productRow;
    private Product selectedProduct;

    Retailer retailer;
    FrameLayout previewFrame;
    FrameLayout imageShadow;
    TextView dateLabelView;
    TextView dateView;

    MenuItem distanceMenuItem;
    TextView distanceView;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;


    //CallStatus
    RelativeLayout callStatusLayout;
    Spinner callStateSpinner;
    RelativeLayout datePickerLayout;

    private TextView addressView;
    private TextView orderTypeView;
    private static String nextVisitDate;
    /**
     * selectedDate[1] == -1 means no date has been picked. onBackPressed resets the array to this
     * state.
     */
    private static int[] selectedDate = {0, -1, -1};

    static int callStateIndex;

    /**
     * Index 0 is a placeholder, so callStateIndex 0 (or -1) means no call state is chosen and N/A
     * is stored.
     */
    private String[] callStates = new String[]{"Choose call state", "New", "Assigned", "Spare part required", "Payment collected"};
    TextView callStateLabel;

    private ImageView deleteButton;
    private RelativeLayout uploadLayout;
    RadioGroup menuGroup;

    /* ---------------------------------------------------------------------
     * Lifecycle methods
     * ---------------------------------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.getInstance();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_feedback);
        initToolBar(this, getString(R.string.title_submit_feedback), null, 0, 0);
        imagePicker = new PermissionRequester(this);
        selectedBitmap = null;

        // The arrays are sized by the stored count and filled from keys "id"+i and "title"+i. If a
        // read throws, the loop stops and the remaining entries stay null.
        DataStoreManager sp = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
        int size = sp.getInt(PreferenceKeys.categorySizeKey, 0);
        categoryTitles = new String[size];
        categoryIds = new String[size];

        previewFrame = (FrameLayout) findViewById(R.id.fl_preview_feedback);
        imageShadow = (FrameLayout) findViewById(R.id.fl_image_shadow);

        addressView = (TextView) findViewById(R.id.tvAddress);
        orderTypeView = (TextView) findViewById(R.id.tvOrderType);

        if (getIntent().getExtras() != null) {
            this.retailer = (Retailer) getIntent().getExtras().getSerializable("customer");
            orderType = getIntent().getExtras().getString("ordertype");

            findViewById(R.id.relAddress).setVisibility(View.VISIBLE);
            startFetchingLocation(retailer);
        } else {
            findViewById(R.id.relAddress).setVisibility(View.GONE);
        }

        // The order type row shows only when orderType is non-empty and the role is "2". Without
        // extras, orderType keeps any earlier instance's value.
        if (orderType == null || orderType.equals("") || orderType.length() == 0
                || !AppController.getBeatRouteThree().equals("2")) {
            orderTypeView.setVisibility(View.GONE);
        }

        if (retailer != null && retailer.getName() != null) {
            if (retailer.getStreet() != null) {
                addressView.setText(Html.fromHtml("<b><font color=\"#404040\">"
                        + retailer.getName() + ", " + "</font></b>"
                        + "<i><font color=\"#666666\">" + retailer.getStreet()
                        + "</font></i>"));
            } else
                addressView
                        .setText(Html
                                .fromHtml("<b><font color=\"#404040\">"
                                        + retailer.getName()));
        }

        for (int i = 0; i < size; i++) {
            try {
                categoryIds[i] = sp.getStringValue("id" + i, "");
                categoryTitles[i] = sp.getStringValue("title" + i, "");
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        categorySpinner = (MySpinner) findViewById(R.id.spinner1);

        // With zero or one category there is nothing to choose, so the spinner is disabled.
        if (categoryTitles.length == 0 || categoryTitles.length == 1) {
            categorySpinner.setEnabled(false);
        }
        ArrayAdapter<String> dataAdapter = new SubmitFeedbackSpinnerAdapter(this, SubmitFeedbackActivity.this, R.layout.simple_spinner_item_custom, categoryTitles);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(dataAdapter);

        SubmitFeedbackItemSelectedListener item = new SubmitFeedbackItemSelectedListener(this);
        categorySpinner
                .setOnItemSelectedListener(item);
        saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(SubmitFeedbackActivity.this);

        deleteButton = (ImageView) findViewById(R.id.button_delete);
        uploadLayout = (RelativeLayout) findViewById(R.id.rlUpload);
        callStateLabel = (TextView) findViewById(R.id.textView_callstate);
        callStateLabel.setVisibility(View.GONE);

        deleteButton.setOnClickListener(SubmitFeedbackActivity.this);
        uploadLayout.setOnClickListener(SubmitFeedbackActivity.this);

        previewImage = (ImageView) findViewById(R.id.iv_preview);
        previewImage.setOnClickListener(SubmitFeedbackActivity.this);

        productRow = findViewById(R.id.relativeLayout5);
        skuNameView = (TextView) findViewById(R.id.skuname);

        productRow.setOnClickListener(SubmitFeedbackActivity.this);

        menuGroup = (RadioGroup) findViewById(R.id.menu);
        menuGroup.setVisibility(View.VISIBLE);
        menuGroup.setOnCheckedChangeListener(this);

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.border),
                getResources().getColor(R.color.color_primary_blue)
        };

        AppCompatRadioButton radioButton = new AppCompatRadioButton(this);
        radioButton.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.new_grey));
        radioButton.setButtonTintList(new ColorStateList(states, colors));

        remarksEdit = (EditText) findViewById(R.id.editText1);
        dateView = (TextView) findViewById(R.id.tv_datePicker);
        // Registered for "liveStrDis" here and unregistered in onDestroy; the two must stay
        // paired.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        receiver = new SubmitFeedbackDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View view = distanceMenuItem.getActionView();
        distanceView = view.findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a result for 116 (camera) or 103 (save), the permission request is run again so
        // onPermissionGranted continues that flow.
        if (requestCode == 116) {
            imagePicker.requestPermissions(116);
        }

        if (requestCode == 103) {
            imagePicker.requestPermissions(103);
        }

        if (requestCode == 2001) {
            if (data != null) {
                // With external storage not mounted, only a dialog is shown and the returned
                // picture is ignored.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(SubmitFeedbackActivity.this);
                    alert.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.goto_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                    alert.create().show();
                } else {
                    imagePath = (String) data.getExtras().get("MESSAGE");

                    Log.d("imagePath11", imagePath);
                    Log.d("imagePath12", String.valueOf(Uri.parse(imagePath)));
                    deleteButton.setVisibility(View.VISIBLE);

                    try {
                        if (imagePath != null) {
                            int rotateImage = 0;
                            ExifInterface ei = new ExifInterface(imagePath);
                            // EXIF orientation to clockwise rotation: 6 is 90, 3 is 180, 8 is 270.
                            // Any other value leaves the bitmap unrotated.
                            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                            if (orientation == 8) {
                                rotateImage = 270;
                            }
                            if (orientation == 6) {
                                rotateImage = 90;
                            }

                            if (orientation == 3) {
                                rotateImage = 180;
                            }

                            try {
                                int actualWidth, actualHeight;
                                // Target box is 816x1024, raised to 1224x1632 when the source is
                                // taller than 1600 px. The smaller of the two rounded ratios is
                                // used so neither side drops far below the target. Example:
                                // 3000x4000 gives round(4000/1632)=2 and round(3000/1224)=2, so
                                // inSampleSize=2.
                                int REQUIRED_WIDTH = 816;
                                int REQUIRED_HEIGHT = 1024;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imagePath, options);
                                actualWidth = options.outWidth;
                                actualHeight = options.outHeight;
                                if (actualHeight > 1600) {
                                    REQUIRED_WIDTH = 1224;
                                    REQUIRED_HEIGHT = 1632;
                                }
                                options.inJustDecodeBounds = false;
                                int inSampleSize = 1;
                                if (actualHeight > REQUIRED_HEIGHT
                                        || actualWidth > REQUIRED_WIDTH) {
                                    final int heightRatio = Math
                                            .round(((float) actualHeight / (float) REQUIRED_HEIGHT));
                                    final int widthRatio = Math
                                            .round(((float) actualWidth / (float) REQUIRED_WIDTH));
                                    inSampleSize = heightRatio < widthRatio ? heightRatio
                                            : widthRatio;
                                }
                                float totalPixels = actualWidth * actualHeight;
                                float totalReqPixelsCap = REQUIRED_WIDTH * REQUIRED_HEIGHT * 2;

                                // Then grow the sample size until the decoded pixel count is at
                                // most twice the target area. Example: 12,000,000/4 = 3,000,000
                                // fits under the 1224*1632*2 = 3,995,136 cap, so it stays 2.
                                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                                    inSampleSize++;
                                }
                                options.inSampleSize = inSampleSize;
                                options.inPurgeable = true;
                                selectedBitmap = BitmapFactory
                                        .decodeFile(imagePath, options);
                                if (rotateImage != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(rotateImage);
                                    selectedBitmap = Bitmap.createBitmap(selectedBitmap,
                                            0, 0, selectedBitmap.getWidth(),
                                            selectedBitmap.getHeight(), matrix, true);
                                }

                                previewImage.setImageBitmap(selectedBitmap);
                                Log.e("imageBitmap3", "imageBitmap3");
                                previewFrame.setVisibility(View.VISIBLE);
                                imageShadow.setVisibility(View.VISIBLE);

                                FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.close();

                                Log.e("5", "5");
                                File tempFileRemove = new File((String) null);
                                if (tempFileRemove.exists()) {
                                    tempFileRemove.delete();
                                }

                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // These read back the user id, role and token that savePreferences wrote
                    // before the camera opened, so AppController has them again after the round
                    // trip.
                    DataStoreManager sp = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
                    AppController.setBeatRouteTwo(sp.getString(PreferenceKeys.loggedInUserIdKey, ""));
                    AppController.beatRouteThree = sp.getString(PreferenceKeys.userRoleKey, "");
                    AppController.setBeatRouteOne(sp.getString(PreferenceKeys.accessTokenAltKey, ""));

                    DBManager.setRetailerImagepath("");

                    // restore the saved SKU list when the cache is empty
                    String skuMemoList = sp.getString(PreferenceKeys.skuListKey, "");
                    // Rebuild the SKU cache from the stored JSON only if a list was stored, the
                    // cache is empty and the role is "1". Each entry needs id, description, price
                    // and uom. A missing key stops the loop, and products added so far stay in the
                    // cache.
                    if (!skuMemoList.isEmpty()
                            && SkuCache.getInstance().loadSkuList(this, null, null, Boolean.FALSE, 0).size() == 0
                            && AppController.getBeatRouteThree().equals("1")) {
                        String skuLoadBytes = sp.getString(PreferenceKeys.skuListKey, "");
                        try {
                            JSONArray jsonArr = new JSONArray(skuLoadBytes);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                Product product = new Product();
                                product.setId(obj.getInt("id"));
                                product.setDescription(obj.getString("description"));
                                product.setPrice(obj.getDouble("price"));
                                product.setUom(obj.getString("uom"));
                                SkuCache.getInstance().addProduct(product);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String feedbackTxt = "";
                    if (!sp.getString(PreferenceKeys.feedbackTextKey, "").isEmpty()) {
                        feedbackTxt = sp.getString(PreferenceKeys.feedbackTextKey, "");
                        EditText eLate5 = (EditText) findViewById(R.id.editText1);
                        eLate5.setText(feedbackTxt);
                    }

                    String skuSelected = "";
                    // The stored SKU is the Gson form of Product written by savePreferences. The
                    // keys read here must match Product's serialized field names.
                    if (!sp.getString(PreferenceKeys.selectedSkuKey, "").isEmpty()) {
                        skuSelected = sp.getString(PreferenceKeys.selectedSkuKey, "");
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(skuSelected);
                            Product product = new Product();
                            product.setId(obj.getInt("id"));
                            product.setDescription(obj.getString("description"));
                            product.setPrice(obj.getDouble("price"));
                            product.setUom(obj.getString("uom"));
                            this.selectedProduct = product;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (this.selectedProduct != null) {
                            skuNameView.setText(this.selectedProduct.getDescription());
                        }
                    }

                    // This flag is set by savePreferences when a photo existed before the camera
                    // was reopened. The preview is reloaded from the file at imagePath.
                    if (sp.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
                        selectedBitmap = BitmapFactory.decodeFile(imagePath);
                        previewImage.setImageBitmap(selectedBitmap);
                        Log.e("imageBitmap1", 1 + "");
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(selectedBitmap);
                        previewImage.setBackground(bitmapDrawable);
                    }
                }
            }
        } else if (requestCode == 2888) {
            // The SKU description is also kept in the static skuDescription so onResume can show
            // it again.
            if (resultCode == RESULT_OK) {
                Product sku = (Product) data
                        .getSerializableExtra("result");
                this.selectedProduct = sku;
                if (this.selectedProduct != null) {
                    skuDescription = selectedProduct.getDescription();
                    skuNameView.setText(selectedProduct.getDescription());
                }
            }
        } else if (requestCode == 1001) {
            // Result of the location-settings request. On either outcome the progress dialog
            // closes and saving can be tried again.
            if (resultCode == RESULT_OK) {
                if (progressDialog != null) progressDialog.dismiss();
                Utils.getInstance().showShortToast(this,
                        getString(R.string.location_has_been_turned_on));
                requestPending = false;
            }
            if (resultCode == RESULT_CANCELED) {
                if (progressDialog != null) progressDialog.dismiss();
                requestPending = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The statics are reset here so the next instance does not start with this entry's date,
        // photo or SKU.
        if (selectedDate[1] != -1) {
            selectedDate[0] = 0;
            selectedDate[1] = -1;
            selectedDate[2] = -1;
            dateView.setText("");
        }
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }
        skuDescription = null;
        finish();
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ratingIndex = menuGroup.indexOfChild(findViewById(menuGroup.getCheckedRadioButtonId()));
    }

    @Override
    public void onClick(View v) {
        if (v.equals(productRow)) {
            Intent intent = new Intent(SubmitFeedbackActivity.this, FeedbackProductList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("customer", retailer);
            startActivityForResult(intent, 2888);
        }

        if (v.equals(datePickerLayout)) {
            DatePickerDialogFragment dialog = DatePickerDialogFragment
                    .newInstance(selectedDate);
            dialog.show(getSupportFragmentManager(), "datePicker");
        }

        // Uploading goes through permission code 116, which leads to the camera. Saving goes
        // through 103, which leads to validation.
        if (v.equals(uploadLayout)) {
            imagePicker.requestPermissions(116);
        } else if (v.equals(deleteButton)) {
            try {
                if (imagePath != null) {
                    final File tempFileRemove = new File(imagePath);
                    if (tempFileRemove.exists()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(SubmitFeedbackActivity.this);
                        alert.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.no),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        }
                                ).setPositiveButton(getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    tempFileRemove.delete();
                                                    deleteButton.setVisibility(View.GONE);
                                                    uploadLayout.setVisibility(View.VISIBLE);
                                                    previewFrame.setVisibility(View.GONE);
                                                    imageShadow.setVisibility(View.GONE);
                                                    previewImage.setImageBitmap(null);
                                                    if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                                                        selectedBitmap.recycle();
                                                        selectedBitmap = null;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                );
                        alert.create().show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.equals(previewImage)) {
            try {
                // An empty path or a path outside local storage is treated as remote. An empty
                // path opens nothing, and a remote one is shown by URL.
                if (TextUtils.isEmpty(imagePath) || (!imagePath.contains("/storage") && !imagePath.contains("com.gz.vitalwires/files"))) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        final ActivityOptionsCompat activityOptions;

                        String imagePath1 = com.gz.vitalwires.db.DBManager.CAMPAIGN_imageUrlAns + imagePath;
                        // Drops the first character of the joined URL.
                        String imagePath2 = imagePath1.substring(1, imagePath1.length());
                        activityOptions = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(SubmitFeedbackActivity.this,
                                        new androidx.core.util.Pair<>(previewImage, getString(R.string.list_to_detail)));

                        startActivity(
                                new Intent(this, PicViewActivity.class)
                                        .putExtra("fileName", "")
                                        .putExtra("source", "profile")
                                        .putExtra("url", imagePath2)
                                , activityOptions.toBundle());
                    }
                } else {
                    File imgFileAfter = new File(imagePath);
                    if (imgFileAfter.exists()) {
                        final ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(SubmitFeedbackActivity.this,
                                        new androidx.core.util.Pair<>(previewImage, getString(R.string.list_to_detail)));

                        startActivity(
                                new Intent(this, PicViewActivity.class)
                                        .putExtra("fileName", "")
                                        .putExtra("source", "bitmapPath")
                                        .putExtra("bitmapPath", imgFileAfter.getAbsolutePath())
                                , activityOptions.toBundle()
                        );
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (v.equals(saveButton)) {
            imagePicker.requestPermissions(103);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back always re-enables saving, and the static bitmap and SKU name are shown
        // again.
        requestPending = false;
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            previewImage.setImageBitmap(selectedBitmap);
            Log.e("imageBitmap", "imageBitmap" + selectedBitmap);

            previewImage.setVisibility(View.VISIBLE);
            hideVisibility(new int[]{R.id.rlUpload});
        }
        if (skuDescription != null) {
            skuNameView.setText(skuDescription);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (imageFile != null) {
            savedInstanceState.putString("imageUri", imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("imageUri")) {
            imageFile = new File(savedInstanceState.getString("imageUri"));
        }
    }

    /**
     * Overriding toString has side effects: it dismisses the progress dialog and clears
     * requestPending, so anything that turns this activity into a string also unblocks a pending
     * save.
     */
    @Override
    public String toString() {
        if (progressDialog != null) progressDialog.dismiss();
        requestPending = false;
        return super.toString();
    }

    /**
     * The default next-visit date is today in yyyy-MM-dd with Locale.US. It must match the pattern
     * that onPermissionGranted parses.
     */
    static void initViews(final SubmitFeedbackActivity self) {

        self.callStatusLayout = self.findViewById(R.id.call_status);
        self.callStateSpinner = self.findViewById(R.id.spinner_call_state);
        self.datePickerLayout = self.findViewById(R.id.datePicker);
        self.dateLabelView = self.findViewById(R.id.tv_date);

        self.callStatusLayout.setVisibility(View.VISIBLE);
        self.dateView.setVisibility(View.VISIBLE);
        self.datePickerLayout.setVisibility(View.VISIBLE);
        self.dateLabelView.setVisibility(View.VISIBLE);

        final Date now = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        nextVisitDate = sdf.format(now);
        self.dateView.setText(nextVisitDate);

        self.callStateSpinner.setVisibility(View.VISIBLE);
        self.datePickerLayout.setOnClickListener(self);

        ArrayAdapter<String> callStatesAdapter = new FeedbackCallStateAdapter(self,
                self, R.layout.simple_spinner_item_custom, self.callStates);

        callStatesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        self.callStateSpinner.setAdapter(callStatesAdapter);

        CallStateSelectedListener item = new CallStateSelectedListener(self);
        self.callStateSpinner.setOnItemSelectedListener(item);

    }

    /**
     * Saves state that onActivityResult(2001) restores after the camera. A null product or blank
     * remark stores an empty value, so an older feedback's values are not restored.
     */
    private void savePreferences() {

        final DataStoreManager sp = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
        sp.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo());
        sp.putString(PreferenceKeys.accessTokenAltKey, AppController.getBeatRouteOne());
        sp.putString(PreferenceKeys.userRoleKey, AppController.getBeatRouteThree());

        // save SKU
        String selectedSkuListBytes;
        if (selectedProduct != null) {
            selectedSkuListBytes = GsonHelper.getInstance().toJson(selectedProduct);
            sp.putString(PreferenceKeys.selectedSkuKey, selectedSkuListBytes);
        } else {
            sp.putString(PreferenceKeys.selectedSkuKey, "");
        }

        // save feedback remark
        String feedbackRemark = ((EditText) findViewById(R.id.editText1)).getText().toString();
        if (feedbackRemark.trim().length() > 0) {
            sp.putString(PreferenceKeys.feedbackTextKey, feedbackRemark);
        } else {
            sp.putString(PreferenceKeys.feedbackTextKey, "");
        }

        // remember that a picture was taken
        if (selectedBitmap != null) {
            sp.putBoolean(PreferenceKeys.bitmap1PathKey, true);
        }
    }

    /**
     * The picker's string must be in yyyy-MM-dd form for the save check. The view shows it
     * trimmed; nextVisitDate keeps it untrimmed.
     */
    @Override
    public void onDateSelected(String date) {
        nextVisitDate = date;
        dateView.setText(date.trim());
    }

    /**
     * Called once a location is available. It relies on self.feedback having been built by
     * onPermissionGranted(103) and on retailer being non-null.
     */
    static void saveFeedback(
            final SubmitFeedbackActivity self,
            final String latitude,
            final String longitude,
            final String accuracy,
            final ProgressDialog progressDialog
    ) {
        self.feedback.setLatitude(latitude);
        self.feedback.setLongitude(longitude);
        self.feedback.setLocationAccuracy(accuracy);

        progressDialog.setMessage(self.getString(R.string.saving_feedback));
        SQLiteDataSource vitalWiresDataSource = SQLiteDataSource.
                getInstance(new MySQLiteHelper(self.getApplicationContext()));
        // createFeedback returns the new row id, with -1 meaning the insert failed.
        final long row = vitalWiresDataSource.createFeedback(self, self.feedback);

        self.saved = row > -1;
        progressDialog.dismiss();

        if (self.saved) {
            RefreshFlags.dataUpdated = true;

            Utils.getInstance().showShortToast(self, self.getString(R.string.feedback_saved) + " " + self.getString(R.string.queued_sync));
            // The local row id becomes the feedback id. Sync starts only when the network is
            // connected; otherwise the entry stays queued.
            self.feedback.setFeedbackId(Long.toString(row));

            if (com.gz.vitalwires.db.DBManager.isNetworkConnected(self)) {
                self.startSyncServiceToSyncAdhocTask(
                        "single_activity",
                        self.feedback,
                        2
                );
            }

            requestPending = false;

            if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                selectedBitmap.recycle();
                selectedBitmap = null;
            }
            skuDescription = null;

            // On success, the retailer is recorded as visited now and its activity status is
            // updated before the screen closes.
            Calendar calendar = Calendar.getInstance();
            com.gz.vitalwires.db.DBManager.setTodayVisitedRetailerList(self.retailer.getId(),
                    com.gz.vitalwires.db.DBManager.getDateWithTime(calendar.getTimeInMillis()), self);

            Utils.getInstance().updateActivityStatus(self.retailer.getId());
            self.finish();

        } else {
            requestPending = false;
            Utils.getInstance().showShortToast(self, self.getString(R.string.error_saving_feedback_try_again_later));
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The form state is saved before the camera opens. The camera result comes back under
        // request code 2001.
        if (requestCode == 116) {
            try {

                savePreferences();

                System.out.println("image ka path " + imageFile);
                if (imagePath != null) {
                    Utils.getInstance().openCamera(this, 2001, false);
                }
            } catch (Exception e) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        } else if (requestCode == 103 && !requestPending) {
            requestPending = true;
            System.out.println("button click 1");
            String message = "";
            boolean valid = true;
            // The feedback is rebuilt on every save attempt. retailer must have come from the
            // intent extras.
            this.feedback = new Feedback();
            this.feedback.setUserId(AppController.getBeatRouteOne());
            this.feedback.setRetailerId(retailer.getId());
            this.feedback.setRetailerName(retailer.getName());
            this.feedback.setBeatplanID(retailer.getBeatplanid());
            this.feedback.setRetailer_subtype(retailer
                    .getRetailer_subtype());
            // Each failing check overwrites message, so only the last failing rule's text is
            // shown, even when several fail.
            if (categoryTitles.length == 0) {
                message = getString(R.string.no_category_available_because_you_are_in_poor_internet_zone);
                valid = false;
            } else {
                if (feedbackType == 0) {
                    message = getString(R.string.please_select_category);
                    valid = false;
                }
            }
            if (categoryTitles.length != 0) {
                this.feedback.setCategory(categoryTitles[SubmitFeedbackActivity.categoryIndex]);
            }
            if ((feedbackType == 2 || feedbackType == 3)
                    && this.skuNameView.getText().toString().equals(getString(R.string.touch_here_to_select_sku))) {
                message = getString(R.string.please_select_sku);
                valid = false;
            }

            if (this.selectedProduct == null) {
                this.feedback.setSkuId(0);
            } else {
                this.feedback.setSkuId(this.selectedProduct.getId());
                if (selectedProduct.getDescription() != null) {
                    this.feedback.setSkuName(this.selectedProduct.getDescription());
                } else {
                    this.feedback.setSkuName(skuDescription);
                }
            }
            if ((feedbackType == 1 || feedbackType == 4) && ratingIndex == -1) {
                message = getString(R.string.please_rate);
                valid = false;
            }
            if ((feedbackType == 1 || feedbackType == 4) && ratingIndex != -1
                    && ratingIndex > -1) {
                this.feedback.setRating(ratingOptions[ratingIndex]);
            } else {
                this.feedback.setRating(getString(R.string.n_a));
            }

            // call status

            if (feedbackType == 7 && callStateIndex == 0) {
                message = getString(R.string.please_choose_call_state);
                valid = false;

            }else if (feedbackType == 7 && this.remarksEdit.getText()
                    .toString().trim().length() == 0) {
                message = getString(R.string.please_enter_remarks);
                valid = false;
            }

            // A next-visit date is validated and stored only when a real call state is chosen.
            if (callStateIndex == 0 || callStateIndex == -1) {
                this.feedback.setCallStatus(getString(R.string.n_a));
                this.feedback.setCallState(getString(R.string.n_a));
            } else {

                //date compare

                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date selectedDate = sdf.parse(nextVisitDate);
                    // Formatting and re-parsing truncates "now" to the day, so a date of today
                    // passes the check.
                    Date systemDate= sdf.parse(sdf.format(new Date()));

                    if (selectedDate.before(systemDate) && !selectedDate.equals(systemDate)) {
                        message = getString(R.string.selected_date_can_t_be_before_current_date);
                        valid = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                this.feedback.setCallState(callStates[callStateIndex]);
                this.feedback.setCallStatus(getString(R.string.open));
                      this.feedback.setNextVisitDate(nextVisitDate);
            }

            try {
                // A picture is required for types 3 and 4, or for these three category titles,
                // matched ignoring case.
                if (feedbackType == 3 || feedbackType == 4 ||
                        categoryTitles[categoryIndex].equalsIgnoreCase("Promotional Activity")
                        || categoryTitles[categoryIndex].equalsIgnoreCase("Competition activation")
                        || categoryTitles[categoryIndex].equalsIgnoreCase("Competition branding")) {
                    if (selectedBitmap == null) {
                        message = getString(R.string.please_take_picture);
                        valid = false;
                    }
                }

                if (selectedBitmap != null) {
                    feedback.setImagepath("file://"
                            + imagePath);
                } else {
                    feedback.setImagepath("");
                }

                if (feedbackType == 5
                        || feedbackType == 6
                        || feedbackType == 8
                        || categoryTitles[categoryIndex]
                        .equalsIgnoreCase("Retailer's Feedback")) {
                    if (this.remarksEdit.getText()
                            .toString().trim().length() == 0) {
                        message = getString(R.string.please_enter_remarks);
                        valid = false;
                    }
                }
            } catch (Exception e) {
                valid = false;
            }
            this.feedback.setRemarks(this.remarksEdit.getText().toString());
            if (!valid) {
                requestPending = false;
                Utils.getInstance().showShortToast(this, message);
            } else if (!Utils.getInstance().checkAutoTime(this)) {
                requestPending = false;
                return;
            }else {
                // This dialog stays open until saveFeedback or the 1001 result dismisses it.
                progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location,
                        Integer.valueOf(DBManager.TIMEOUT)), true, false);

                this.locationProvider.getAccurateLocation().observe(this, new FeedbackLocationObserver(this));
                new Thread(new FeedbackLocationRefresher(this)).start();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /* ---------------------------------------------------------------------
     * Fields
     * ---------------------------------------------------------------------
     */
    private static Bitmap selectedBitmap;
    String imagePath = "";
    private PermissionRequester imagePicker;
}
