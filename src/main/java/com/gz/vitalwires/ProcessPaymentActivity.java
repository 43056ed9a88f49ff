package com.gz.vitalwires;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorWiseOutstanding;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.fragment.DistributorSelectionDialogFragment;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.RetailerLedgerInfo;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MySpinner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

import unnamed.AppHelpers2;
import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.DebouncedClickListener;
import unnamed.DistributorIdMissingPredicate;
import unnamed.EditTextWatcher;
import unnamed.SharedAdapters;
import unnamed.ListUtils;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProcessPaymentBinding;
import unnamed.RetailerTeamListener;
import unnamed.SkuCategoryListener;
import unnamed.SyncFlags;
import unnamed.ViewClickListener2;

/**
 * collect payment detail
 */
public class ProcessPaymentActivity extends LocationActivity implements DataPasser<CustomQuestionModel>, RetailerTeamListener {


    private static final int REQ_CODE_CAMERA = 2001;
    private static final int REQ_CODE_SILENT_STATISTIC = 1001;
    private static final int REQUEST_CAMERA_PERMISSION = 103;



    private static final int REQUEST_CAMERA_PERMISSION_AUDIT = 116;

    private EditText amountInput;
    private MySpinner paymentModeSpinner;
    EditText refNumberInput;
    TextView referenceNumberLabel;
    String paymentMode;
    String paymentModeKey;
    private Button saveButton;
    private ImageView previewImage;
    private ImageView deleteImageButton;
    private ProgressDialog progressDialog;
    /**
     * to know where exactly the activity presses
     */
    private String parentActivity;
    double paymentAmount;
    String referenceNumber;
    private File imageFile;


    private Order order;
    private DispatchOrder dispatchOrder;
    private BroadcastReceiver liveDistanceReceiver;
    private LocalBroadcastManager broadcastManager;
    SQLiteDataSource dataSource;
    MenuItem distanceMenuItem;
    TextView distanceText;
    ProcessPaymentActivity thisActivity;
    /**
     * Static, so the image outlives this activity instance. onResume shows it again, and
     * back-press recycles it.
     */
    private static Bitmap paymentImage;
    boolean deliveryAllowed,deliveryConfirmationAllowed;

    private Payment payment;
    private String amountText;
    private RelativeLayout uploadLayout;
    private String pendingAmountText;
    private LinearLayout pendingAmountLayout;
    private TextView amountValueText;
    FrameLayout previewFrame;
    FrameLayout imageFrame;
    public static final int NO_VALUE = 0;
    /**
     * who is making the call
     */
    String fromScreen;
    boolean validateLocation;
    boolean validateDistance;
   private RetrofitCancelOberver cancelObserver;

    private String paymentPicturePath = "";

    /**
     * Index 0 is a placeholder, and selecting it fails validation.
     */
    private final String[] paymentModes = {
            "Select", "Cheque", "Demand Draft", "Cash", "NEFT","RTGS","OTHER"};


    List<CustomQuestionModel> customQuestions = new ArrayList<>();
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();
    private boolean showValidationErrors;
    Retailer retailer;
    private String paymentId;
    DistributorSelectionDialogFragment distributorDialog;

    boolean isDistributorChange = false;
    DataStoreManager preferences;
    private ProcessPaymentBinding binding;
    private PermissionRequester permissionRequester;

    /**
     * Removes the fragments added last time before adding new ones, so a re-render does not
     * duplicate questions. commitAllowingStateLoss lets this run even after state has been saved.
     * A null or empty list only clears the section.
     */
    private void renderCustomQuestions(List<CustomQuestionModel> questionList) {


        for (CustomQuestionFragment questionFragment : questionFragments) {
            if (questionFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(questionFragment)
                        .commitAllowingStateLoss();
            }
        }
        questionFragments.clear();
        if (ListUtils.isNotEmpty(questionList)) {
            for (CustomQuestionModel question : questionList) {
                CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(question, showValidationErrors);
                questionFragments.add(fragment);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.ll_questions_section, fragment)
                            .commitAllowingStateLoss();
                }
            }
            hideProgressDialog();
        }
        hideProgressDialog();
    }


    /**
     * Shows the dialog only if none is currently added, so a double tap does not open two copies.
     */
    public static void showDistributorSelection(ProcessPaymentActivity fragment, View view) {

        if (fragment.distributorDialog == null || !fragment.distributorDialog.isAdded()) {
            fragment.distributorDialog = DistributorSelectionDialogFragment.newInstance(
                    fragment.retailer,
                    "8"
            );
            fragment.distributorDialog.show(
                    fragment.getSupportFragmentManager(),
                    fragment.distributorDialog.getTag()
            );
        }
    }


    /**
     * Runs on a background-priority thread. Outstanding balances are fetched only when the
     * retailer is known and the distributor may be changed; in every other case the progress
     * dialog is simply hidden.
     */
    final void fetchOutstandingBalance() {

        Thread mThread1 = new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                if(retailer!=null && isDistributorChange) {

                    try {
                        Call orderModelCall = DBManager.getRetailerOutstandingBalance(ProcessPaymentActivity.this, Integer.parseInt(retailer.getId()), "", new SkuCategoryListener() {
                                    @Override
                                    public void notifyDataPasser1(ArrayList data) {

                                        RetailerLedgerInfo ledgerInfo = (RetailerLedgerInfo) data.get(0);

                                        // Distributor ids are matched without regard to case. Each
                                        // team entry stores its outstanding amount so
                                        // onTeamResponse can show it later. The amount on screen
                                        // is filled only for the entry whose name equals the
                                        // distributor currently shown.
                                        for (RetailerTeamResponse retailerTeam : retailer.getRetailerTeamMapping()) {
                                            for (DistributorWiseOutstanding wiseOutstanding : ledgerInfo.getDistributorWiseOutstanding()) {
                                                String distributorId = retailerTeam.getDistributorId();
                                                Objects.requireNonNull(distributorId);
                                                if (distributorId.equalsIgnoreCase(wiseOutstanding.getId())) {
                                                    retailerTeam.setAmount(wiseOutstanding.getAmount());
                                                    if(Objects.equals(wiseOutstanding.getName(), binding.distributorSection.distributorName.getText().toString()) && wiseOutstanding.getAmount()!=null) {
                                                        binding.distributorSection.distributorContainer.setVisibility(View.VISIBLE);
                                                        binding.distributorSection.outstandingContainer.setVisibility(View.VISIBLE);
                                                        binding.distributorSection.outstandingAmount.setText(wiseOutstanding.getAmount().toString());
                                                    }
                                                }
                                            }
                                        }
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void notifyFailurePasser1(ArrayList data) {
                                        hideProgressDialog();
                                    }

                                }
                        );

                        // Registered with the observer that is bound to this activity's lifecycle.
                        cancelObserver.addCall(orderModelCall);

                    }

                    catch (Exception e) {
                        hideProgressDialog();
                    }

                } else {
                    hideProgressDialog();

                }

            }
        };
        mThread1.start();

    }

    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Keeps the field from being empty or starting with a zero. Clearing the field writes "0",
        // and "05" becomes "5". The edits made here fire this watcher again, but "0" and "5" are
        // single characters, so it does not loop. enteredAmount holds the parsed number as text,
        // so "5" becomes "5.0". Text that does not parse leaves the previous value in place.
        @Override
        public void afterTextChanged(Editable editable) {
            String textValue = editable.toString();
            try {
                if (textValue != null) {
                    if (textValue.length() == 0) {
                        editable.clear();
                        editable.append("0");
                    } else if (textValue.length() == 2) {
                        char one = textValue.charAt(0);
                        if (one == '0') {
                            editable.delete(0, 1);
                        }
                    }
                    enteredAmount = String.valueOf(Double.parseDouble(amountInput.getText().toString().trim()));
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }

    };
    /**
     * Starts empty, so a field the user never changed fails validation with "please enter amount".
     */
    private String enteredAmount = "";
    private boolean isPaymentOnly = false;

    /**
     * Saved before the camera opens and read back when the camera result arrives. The bitmap flag
     * is written only when an image is held.
     */
    private void saveBeatRouteState() {
        DataStoreManager mPreferences = DataStoreManager.Companion.getInstance(ProcessPaymentActivity.this, "PreferencesBeatRoute");
        mPreferences.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo());
        mPreferences.putString(PreferenceKeys.accessTokenAltKey, AppController.getBeatRouteOne());
        String beatRouteThree = AppController.getBeatRouteThree();
        mPreferences.putString(PreferenceKeys.userRoleKey, beatRouteThree);
        mPreferences.putString(PreferenceKeys.localImageNameKey, paymentPicturePath);


        if (paymentImage != null) {
            mPreferences.putBoolean(PreferenceKeys.bitmap1PathKey, true);
        }
    }


    /**
     * Switches the retailer to the chosen distributor and route. The outstanding row appears only
     * when fetchOutstandingBalance has already stored an amount for that entry.
     */
    @Override
    public void onTeamResponse(@Nullable RetailerTeamResponse teamResponse) {

        retailer.setDistributor_id(teamResponse.getDistributorId());
        retailer.setRoute_id(teamResponse.getRouteId());

        binding.distributorSection.distributorName.setText( dataSource.getDistributorName(teamResponse.getDistributorId()));
        binding.distributorSection.routeName.setText( dataSource.fetchRoute(teamResponse.getRouteId()).getName());

        if(teamResponse.getAmount()!=null) {
            binding.distributorSection.outstandingContainer.setVisibility(View.VISIBLE);
            binding.distributorSection.outstandingAmount.setText(teamResponse.getAmount().toString());
        }else {
            binding.distributorSection.outstandingContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void viewTouched() {

    }


    /**
     * Adds to the existing list rather than replacing it. The same list is saved with the payment
     * as its custom attributes.
     */
    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> data) {
        hideProgressDialog();

        if (ListUtils.isNotEmpty(data)) {
            customQuestions.addAll(data);
            renderCustomQuestions(customQuestions);
        }
    }


    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> data) {
        hideProgressDialog();

    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> data) {
        hideProgressDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Returning with a permission request code asks for the permissions again. The result
            // then arrives in onPermissionGranted or onPermissionDenied.
            case REQUEST_CAMERA_PERMISSION_AUDIT:
                permissionRequester.requestPermissions(REQUEST_CAMERA_PERMISSION_AUDIT);
                break;
            case REQUEST_CAMERA_PERMISSION:
                permissionRequester.requestPermissions(REQUEST_CAMERA_PERMISSION);
                break;
            case (REQ_CODE_CAMERA): {
                if (data != null) {
                    // no external storage available to save the picture
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // The captured file's path arrives in the "MESSAGE" extra.
                        paymentPicturePath = (String) data.getExtras().get("MESSAGE");
                        Log.d("imagePath11", paymentPicturePath);
                        Log.d("imagePath12", String.valueOf(Uri.parse(paymentPicturePath)));
                        previewFrame.setVisibility(View.VISIBLE);
                        imageFrame.setVisibility(View.VISIBLE);
                        deleteImageButton.setVisibility(View.VISIBLE);

                        scaleImage:
                        if (paymentPicturePath != null) {
                            Bitmap scaledBitmap = null;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(paymentPicturePath, options);
                            int photoH = options.outHeight;
                            int photoW = options.outWidth;
                            int destW, destH;
                            float scale = (float) photoW / photoH;
                            // Photos taller than 816 or wider than 612 are fitted inside 612 x 816
                            // with their aspect kept. A 2448 x 3264 (w x h) photo becomes 612 x
                            // 816, and a 3264 x 2448 photo becomes 612 x 459. Smaller photos keep
                            // their own size.
                            if (photoH > 816f || photoW > 612f) {
                                if (scale < .75f) { // tall image
                                    destH = 816;
                                    destW = (int) ((816f / photoH) * photoW);
                                } else { // wide image
                                    if (scale > .75f) {
                                        destW = 612;
                                        destH = (int) ((612f / photoW) * photoH);
                                    } else {
                                        destW = 612;
                                        destH = 816;
                                    }
                                }
                            } else {
                                destH = photoH;
                                destW = photoW;
                            }
                            // Determine how much to scale down the image
                            options.inJustDecodeBounds = false;
                            int scaleFactor = 1;

                            if (photoH > destH || photoW > destW) {
                                int hsF = Math.round((float) photoH / (float) destH);
                                int wsF = Math.round((float) photoW / (float) destW);
                                scaleFactor = hsF < wsF ? hsF : wsF;
                            }

                            float totalPixels = photoW * photoH;

                            // Anything more than 2x the requested pixels we'll sample down further
                            final float totalReqPixelsCap = destW * destH * 2;

                            // Raises the sample size until the decoded pixel count is no more than
                            // twice the target area. Example for a 3264 x 2448 photo: the target
                            // is 612 x 459. The rounded ratios give 5, and 7,990,272 / 25 =
                            // 319,610 is under the cap of 2 × 612 × 459 = 561,816, so the factor
                            // stays 5.
                            while (totalPixels / (scaleFactor * scaleFactor) > totalReqPixelsCap) {
                                scaleFactor++;
                            }

                            options.inSampleSize = scaleFactor;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            options.inTempStorage = new byte[16 * 1024];
                            try {
                                paymentImage = BitmapFactory.decodeFile(paymentPicturePath, options);
                                try {
                                    scaledBitmap = Bitmap.createBitmap(destW, destH, Bitmap.Config.ARGB_8888);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Leaves the labelled block and skips drawing, rotation and
                                    // write-back. The file on disk stays as captured, and the
                                    // decode further down reads it at full size.
                                    break scaleImage;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // After the sampled decode, outWidth and outHeight hold the decoded
                            // size. Scaling around the centre by target/decoded therefore makes
                            // the centred bitmap fill exactly destW x destH.
                            float ratioX = destW * 1f / options.outWidth;
                            float ratioY = destH * 1f / options.outHeight;
                            float middleX = destW / 2.0f;
                            float middleY = destH / 2.0f;

                            Matrix scaleMatrix = new Matrix();
                            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                            Canvas canvas = new Canvas(scaledBitmap);
                            canvas.setMatrix(scaleMatrix);
                            canvas.drawBitmap(paymentImage, middleX - paymentImage.getWidth() / 2, middleY - paymentImage.getHeight() / 2,
                                    new Paint(Paint.FILTER_BITMAP_FLAG));

                            try {
                                ExifInterface ei = new ExifInterface(paymentPicturePath);
                                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_UNDEFINED);
                                Log.d("EXIF", "Exif: " + orientation);
                                Matrix matrix = new Matrix();
                                // Only EXIF orientations 6, 3 and 8 are rotated, by 90, 180 and
                                // 270 degrees. Any other value, including the mirrored ones,
                                // leaves the image as it is. For 90 and 270 the width and height
                                // swap, so 612 x 459 becomes 459 x 612.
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
                                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                                        scaledBitmap.getHeight(), matrix, true);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                // Writes the scaled, rotated JPEG at quality 90 over the captured
                                // file at the same path. The preview and the saved payment then
                                // refer to the reduced image.
                                FileOutputStream fos = new FileOutputStream(paymentPicturePath);
                                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                fos.close();
                                paymentImage = scaledBitmap;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Puts back the AppController values that saveBeatRouteState wrote to
                        // preferences just before the camera was opened.
                        uploadLayout.setVisibility(View.GONE);
                        DataStoreManager preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                        AppController.setBeatRouteTwo(preferences.getString(PreferenceKeys.loggedInUserIdKey, ""));
                        AppController.beatRouteThree = preferences.getString(PreferenceKeys.userRoleKey, "");
                        AppController.setBeatRouteOne(preferences.getString(PreferenceKeys.accessTokenAltKey, ""));


                        // Decodes again from the rewritten file, so the preview shows what was
                        // saved rather than the in-memory copy.
                        paymentImage = BitmapFactory.decodeFile(paymentPicturePath);

                        previewImage.setImageBitmap(paymentImage);
                        previewFrame.setVisibility(View.VISIBLE);
                        imageFrame.setVisibility(View.VISIBLE);
                        System.out.println("image path hai ");

                        BitmapDrawable drawable = new BitmapDrawable(paymentImage);
                    }

                }
                break;
            }
            // After the user returns from the location settings
            case REQ_CODE_SILENT_STATISTIC:
                if (requestCode == REQ_CODE_SILENT_STATISTIC) {
                    switch (resultCode) {
                        // If the user turned location on, dismiss the fetching location dialog
                        case Activity.RESULT_OK:
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Utils.getInstance().showShortToast(ProcessPaymentActivity.this, getString(R.string.location_has_been_turned_on));

                            break;
                        // If user chooses cancel
                        case Activity.RESULT_CANCELED:
                            // dismiss the location fetch dialog
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            break;
                    }
                    break;
                }

            default:
                break;
        }
    }

    /**
     * Recycles the shared bitmap and sets it to null, so onResume on a later instance does not
     * draw a recycled bitmap.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (paymentImage != null && !paymentImage.isRecycled()) {
            paymentImage.recycle();
            paymentImage = null;
        }
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView.equals(uploadLayout)) {
            permissionRequester.requestPermissions(REQUEST_CAMERA_PERMISSION_AUDIT);
        } else if (clickedView.equals(deleteImageButton)) {
            try {
                if (paymentPicturePath != null) {
                    final File file = new File(paymentPicturePath);
                    if (file.exists()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int id) {

                                        try {
                                            // The views return to the upload state only if the
                                            // file was actually deleted.
                                            boolean deleted = file.delete();
                                            if (deleted) {
                                                deleteImageButton.setVisibility(View.GONE);

                                                uploadLayout.setVisibility(View.VISIBLE);
                                                previewFrame.setVisibility(View.GONE);
                                                imageFrame.setVisibility(View.GONE);

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (clickedView.equals(previewImage)) {
            try {
                // Paths on device storage or in the app's files directory open the local file. Any
                // other non-empty path is treated as relative to the server image URL, and the
                // first character of the joined string is dropped.
                if (!TextUtils.isEmpty(paymentPicturePath) && (((paymentPicturePath).contains("/storage"))
                        || ((paymentPicturePath).contains("com.gz.vitalwires/files")))) {
                    final File file = new File(paymentPicturePath);
                    if (file.exists()) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(previewImage, getString(R.string.list_to_detail)));
                        Intent intent = new Intent(this, PicViewActivity.class)
                                .putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath", file.getAbsolutePath());
                        startActivity(intent, options.toBundle());
                    }
                } else if (!TextUtils.isEmpty(paymentPicturePath)) {
                    String imageUrl = DBManager.CAMPAIGN_imageUrlAns + paymentPicturePath;
                    String newImage = imageUrl.substring(1, imageUrl.length());

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(previewImage, getString(R.string.list_to_detail)));
                    Intent intent = new Intent(this, PicViewActivity.class)
                            .putExtra("fileName", "")
                            .putExtra("source", "profile")
                            .putExtra("url", newImage);
                    startActivity(intent, options.toBundle());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        binding = ProcessPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolBar(this, getString(R.string.title_collect_payment), null, 0, 0);

        DBManagerKotlin.Companion.fetchCustomFields(this, "payment_secondary");
        payment = new Payment();
        permissionRequester = new PermissionRequester(this);
        thisActivity = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry "customer" and "distribution_change" as a Boolean. A
        // missing Boolean fails on unboxing.
        retailer = (Retailer) bundle.getSerializable("customer");
        isDistributorChange = (Boolean) bundle.getSerializable("distributor_change");
        startFetchingLocation(retailer);

        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        orderType = bundle.getString("ordertype");
        isPaymentOnly = bundle.getBoolean("paymentType");

        deliveryAllowed=  DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey,false);
        deliveryConfirmationAllowed=  DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryConfirmationOnDispatchsAllowedKey,false);

        fromScreen = bundle.getString("from_screen");
        fromScreen = fromScreen != null ? fromScreen : "";
        parentActivity = bundle.getString("parent_activity");
        parentActivity = parentActivity != null ? parentActivity : "";

        // An order or dispatch is read only when delivery or delivery confirmation is allowed. For
        // a partial dispatch the amount due is the total minus what was paid: 1500 with 500 paid
        // gives 1000.
        if (deliveryAllowed || deliveryConfirmationAllowed) {
            order = (Order) bundle.getSerializable("order");
            dispatchOrder = (DispatchOrder) bundle.getSerializable("dispatch");
            double payment_amount = bundle.getDouble("payment_amount");

            if (order != null) {
                amountText = String.valueOf(Utils.getInstance().roundToDecimals(order.getAmount(), 2));
            } else if (dispatchOrder != null) {

                if(dispatchOrder.getPaymentStatus().equals("partial")){
                    amountText = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals((dispatchOrder.getAmount() - dispatchOrder.getPayment_amount()), 2), false);
                }else {
                    amountText = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(dispatchOrder.getAmount(), 2), false);
                }

                String distributor_name = dispatchOrder.getDistributor_name();
            }
        }

        refNumberInput = (EditText) findViewById(R.id.editTextRefNum);

        pendingAmountLayout = (LinearLayout)findViewById(R.id.ll_pending_amount);
        amountValueText = (TextView) findViewById(R.id.txt_amount_value);

        NumberFormat nf = NumberFormat.getInstance(new Locale("en", "US"));
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            String pattern = "0.00";
            df.applyPattern(pattern);
        }
        amountInput = (EditText) findViewById(R.id.editTextAmt);
        amountInput.addTextChangedListener(new EditTextWatcher(amountInput, 2));
        amountInput.addTextChangedListener(amountWatcher);

        paymentModeSpinner = (MySpinner) findViewById(R.id.spinner1);
        final ArrayAdapter<String> dataAdapter = new PaymentSpinnerAdapter(this,this, R.layout.spinner_custom,paymentModes);

        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentModeSpinner.setAdapter(dataAdapter);
        paymentModeSpinner.setOnItemSelectedListener(new PaymentTypeSelectionListener(this));
        imageFrame = (FrameLayout) findViewById(R.id.fl_image_new_border);
        referenceNumberLabel = (TextView) findViewById(R.id.textview_ReferenceNum);
        saveButton = (Button) findViewById(R.id.btnSave);
        previewFrame = (FrameLayout) findViewById(R.id.fl_preview_process);

        // Taps within 2000 ms of the previous one are ignored. Saving goes through the permission
        // request and is validated in onPermissionGranted.
        saveButton.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                permissionRequester.requestPermissions( REQUEST_CAMERA_PERMISSION);
            }
        });

        previewImage = (ImageView) findViewById(R.id.iv_preview_process);
        previewImage.setOnClickListener(this);
        deleteImageButton = (ImageView) findViewById(R.id.button_delete_image);
        uploadLayout = (RelativeLayout)findViewById(R.id.rlUpload);
        deleteImageButton.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        
        // The pending-amount row is shown only for these three screens, and it reads the dispatch,
        // so the dispatch extra must be present here.
        if((deliveryAllowed || deliveryConfirmationAllowed) && !TextUtils.isEmpty(fromScreen)
                && (fromScreen.equals("from_view_dispatch") || fromScreen.equals("from_view_order") || fromScreen.equals("from_take_order")) ){
            amountInput.setHint(getString(R.string.type_here));
            pendingAmountLayout.setVisibility(View.VISIBLE);
            if (dispatchOrder.getPaymentStatus().equals("partial")){
                amountValueText.setText(getString(R.string.text_two_strings_with_space, Utils.getInstance().getCurrencySymbol(this), Utils.getInstance().formatCurrency(Double.parseDouble(amountText),true)));
            } else {
                amountValueText.setText(getString(R.string.text_two_strings_with_space, Utils.getInstance().getCurrencySymbol(this), Utils.getInstance().formatCurrency(Double.parseDouble(amountText),true)));
            }
        }


        // Paired with the unregister in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        liveDistanceReceiver = new ProcessPaymentLiveDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        broadcastManager.registerReceiver(liveDistanceReceiver, filter);
        prefillDistributor();
        binding.distributorSection.changeDistributorButton.setOnClickListener(new ViewClickListener2(this, 6));


        // Needs a retailer id and a connection. Routes are loaded first, then distributors, and
        // outstanding balances only when both tables already have rows.
        if (!TextUtils.isEmpty(retailer.getId()) && Utils.getInstance().isOnline(getApplicationContext())) {
            showProgressDialog();
            if (datasource.getRowCount("Route") == 0 ) {
                DBManagerKotlin.Companion.fetchRoutes(thisActivity, null, new ProcessPaymentDataCallback(this));
            } else if(datasource.getRowCount("Distributor") == 0) {
                DBManagerKotlin.Companion.fetchDistributors(this.thisActivity, new ProcessPaymentDistributorCallback(this));
            } else {
                fetchOutstandingBalance();
            }
            }
        }



    public void prefillDistributor() {
            ArrayList<RetailerTeamResponse> list = dataSource.fetchRetailerDistributorRouteList(retailer.getId());
            String routeId = "";


            if(ListUtils.isNotEmpty(list)) {
                String recentDistributors = preferences.getHashMapValue("RECENT_ACTIVE_DISTRIBUTOR_LIST")
                        .get(AppHelpers2.newBuilder("6_").append(retailer.getId()).toString());
                list.removeIf(DistributorIdMissingPredicate.INSTANCE);


                String distributorId = "";


                // The recent-distributor preference for this retailer is stored as
                // "distributorId_routeId". For example, "12_34" gives distributor 12 and route 34.
                // A value with no underscore falls back to the first entry in the list.
                if (!TextUtils.isEmpty(recentDistributors) && recentDistributors.split("_").length > 1) {
                    distributorId = recentDistributors.split("_")[0];
                    routeId = recentDistributors.split("_")[1];
                } else if (ListUtils.isNotEmpty(list)) {
                    // First distributor

                        distributorId = list.get(0).getDistributorId();
                        routeId = list.get(0).getRouteId();
                }


                // When the distributor cannot be changed, the dispatch's own distributor is used
                // if there is one, and the change button and route name are hidden.
                if (isDistributorChange) {
                    binding.distributorSection.routeName.setText(dataSource.fetchRouteName(routeId));
                    binding.distributorSection.distributorName.setText(dataSource.getDistributorName(distributorId));
                    retailer.setDistributor_id(distributorId);
                } else {
                    if (dispatchOrder != null) {
                        binding.distributorSection.distributorName.setText(dispatchOrder.getDistributor_name());
                        retailer.setDistributor_id(dispatchOrder.getDistributor_id());
                    } else {
                        binding.distributorSection.distributorName.setText(dataSource.getDistributorName(distributorId));
                        retailer.setDistributor_id(distributorId);

                    }
                    binding.distributorSection.changeDistributorButton.setVisibility(View.GONE);
                    binding.distributorSection.routeName.setVisibility(View.GONE);
                }

                // The route id is stored on the retailer in both cases. The payment and order
                // later read the distributor and route from the retailer.
                binding.distributorSection.distributorContainer.setVisibility(View.VISIBLE);
                retailer.setRoute_id(routeId);


            } else {
                binding.distributorSection.distributorContainer.setVisibility(View.GONE);
                binding.distributorSection.distributorName.setText("");
            }

    }



   private String orderType;

    /**
     * Saves the payment and then moves to the next screen. The first branch builds a stand-alone
     * payment with order id "0" and dispatch id "0". That branch runs when delivery and delivery
     * confirmation are both off, or when the screen was opened from the retailer profile by
     * anything other than take-order or view-dispatch. Every other case goes through the delivery
     * branch, which links the payment to dispatchOrder, so that branch needs dispatchOrder to be
     * non-null.
     */
    static void savePayment(ProcessPaymentActivity activity, String extraLatitude, String extraLongitude, String extraLocationAccuracy, ProgressDialog progressDialog, ArrayList<CustomQuestionModel> customQuestionList, String paymentMode1, String referenceNumber, double amount) {
        progressDialog.setMessage(activity.getString(R.string.saving_payment));
        if (!activity.deliveryAllowed && !activity.deliveryConfirmationAllowed
        || activity.parentActivity.equals("parent_retailer_profile") && (!activity.fromScreen.equals("from_take_order") && !activity.fromScreen.equals("from_view_dispatch"))) {

            activity.payment = new Payment();
            activity.payment.setPaymentId(activity.paymentId);
            activity.payment.setLat(extraLatitude);
            activity.payment.setLon(extraLongitude);
            activity.payment.setCustomer(activity.retailer.getId());
            activity.payment.setCustomerName(activity.retailer.getName());
            activity.payment.setTempcustomerid(activity.retailer.getId());
            activity.payment.setBeatplanid(activity.retailer.getBeatplanid());
            activity.payment.setDistributor_id(activity.retailer.getDistributor_id());
            activity.payment.setRemarks(referenceNumber);
            activity.payment.setLocationAccuracy(extraLocationAccuracy);
            activity.payment.setPaymentMode(paymentMode1);
            activity.payment.setPymtAmt(amount);
            activity.payment.setPaymentPicturePath(activity.paymentPicturePath);
            activity.payment.setOrderid(String.valueOf(0));
            activity.payment.setDispatchId("0");
            activity.payment.setCustom_attributes(activity.customQuestions);
            activity.payment.setRetailer_subtype(activity.retailer.getRetailer_subtype());
            activity.dataSource.createPayment(activity, activity.payment);

            SyncFlags.isDataSynced = true;
            Utils.getInstance().showShortToast(activity, activity.getString(activity.isPaymentOnly
                    ? R.string.payment_saved
                    : R.string.order_saved));
        }
        else {

            boolean isDispatchCreated = false;
            boolean isOrderCreated = false;
            boolean isPaymentCreated;

            boolean dispatchOrderFlow = false;
            boolean orderFlow = false;
            // a dispatch with status "3" is not delivered again
            if (activity.fromScreen.equals("from_view_order") || (activity.fromScreen.equals("from_view_dispatch") && (TextUtils.isEmpty(activity.dispatchOrder.getStatus()) || !activity.dispatchOrder.getStatus().equals("3")))) {
                dispatchOrderFlow =true;
                activity.dispatchOrder.setLat(extraLatitude);
                activity.dispatchOrder.setLocationAccuracy(extraLocationAccuracy);
                activity.dispatchOrder.setLon(extraLongitude);
                activity.dispatchOrder.setIs_delivered(true);
                isDispatchCreated = activity.dataSource.createDispatchForDelivery(activity.dispatchOrder);
            }

            // Take-order flow. The order is created first, the retailer's draft and copied orders
            // are cleared, and the dispatch is written only if the order row was created. This
            // path reads order and dispatchOrder, so both must have been passed in.
            if (activity.fromScreen.equals("from_take_order") && (TextUtils.isEmpty(activity.dispatchOrder.getStatus()) || !activity.dispatchOrder.getStatus().equals("3"))) {
                orderFlow = true;
                activity.order.setLat(extraLatitude);
                activity.order.setLon(extraLongitude);
                activity.order.setRoute_id(activity.retailer.getRoute_id());
                activity.order.setLocationAccuracy(extraLocationAccuracy);
                activity.dispatchOrder.setLat(extraLatitude);
                activity.dispatchOrder.setLocationAccuracy(extraLocationAccuracy);
                activity.dispatchOrder.setLon(extraLongitude);
                activity.dispatchOrder.setIs_delivered(true);
                activity.order.setBill_tocustomerid(activity.dispatchOrder.getTempcustomerid());
                isOrderCreated = activity.dataSource.createOrder(activity, activity.order);
                activity.dataSource.deleteDraftOrder(activity.order.getCustomer(), activity.retailer.route_id);
                activity.dataSource.deleteCopyOrder(activity.order.getCustomer(), activity.retailer.distributor_id);

                if (isOrderCreated) {
                    if(activity.retailer.getVisitStatus() == 1) {
                        SyncFlags.isOrderSynced = true;
                        DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute").putString(PreferenceKeys.lastActionRetailerKey, activity.retailer.getId());
                    }
                    isDispatchCreated = activity.dataSource.createDispatchForDelivery(activity.dispatchOrder);
                }

            }




            activity.payment.setPaymentId(activity.paymentId);
            activity.payment.setLat(extraLatitude);
            activity.payment.setLon(extraLongitude);
            activity.payment.setPaymentMode(paymentMode1);
            activity.payment.setPaymentPicturePath(activity.paymentPicturePath);
            activity.payment.setCustomer(activity.retailer.getId());
            activity.payment.setTempcustomerid(activity.dispatchOrder.getTempcustomerid());
            activity.payment.setCustomerName(activity.dispatchOrder.getCustomerName());
            activity.payment.setOrderid(activity.dispatchOrder.getOrderid());
            activity.payment.setSkuType(activity.dispatchOrder.getSkuType());
            activity.payment.setSkuCount(activity.dispatchOrder.getSkuCount());
            activity.payment.setDispatchId(activity.dispatchOrder.getId());
            activity.payment.setInvoice_num(activity.dispatchOrder.getInvoicenum());
            activity.payment.setBeatplanid(activity.retailer.getBeatplanid());
            activity.payment.setDistributor_id(activity.retailer.getDistributor_id());
            activity.payment.setLocationAccuracy(extraLocationAccuracy);
            activity.payment.setCustom_attributes(activity.customQuestions);
            activity.payment.setRetailer_subtype(activity.retailer.getRetailer_subtype());


            if(Double.parseDouble(activity.amountText) == amount){

                activity.payment.setPymtAmt(
                        (!TextUtils.isEmpty(activity.amountText)) ? Double.parseDouble(activity.amountText) : amount
                );
            } else {
                activity.payment.setPymtAmt(amount);
            }
            activity.payment.setRemarks(referenceNumber);

            // In the order flow a payment row is written only after the order row exists. A failed
            // order therefore never leaves a payment behind that points at it.
            if (orderFlow) {
                if (isOrderCreated) {
                    isPaymentCreated = activity.dataSource.createPayment(activity, activity.payment);
                } else {
                    isPaymentCreated = false;
                }
            } else {
                isPaymentCreated = activity.dataSource.createPayment(activity, activity.payment);
            }
            // Cleared here and set back to true only on the success paths below. A failed save
            // therefore never marks data as ready to sync.
            SyncFlags.isDataSynced = false;
            // These branches undo partial writes so no record is left half-linked. Order and
            // dispatch saved but payment failed: the order and dispatch are deleted. Order saved
            // but dispatch failed: the order is deleted, and so is the payment if it was written.
            // Every failure returns before the dialog is dismissed and before any navigation.
            if (orderFlow) {
                if (isOrderCreated) {
                    if (isDispatchCreated) {
                        if(isPaymentCreated){
                            SyncFlags.isDataSynced = true;
                            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_order_dispatch_payment_created));
                        }else{
                            activity.dataSource.deleteOrder(activity.order.getOrderid(), "");
                            activity.dataSource.deleteDispatchOrder(activity.dispatchOrder.getId(), "");
                            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_order));
                            return;
                        }
                    } else {
                        if(isPaymentCreated) {
                            activity.dataSource.deleteOrder(activity.order.getOrderid(), "");
                            activity.dataSource.deletePayment(activity.payment.getPaymentId(),"");
                            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_order));
                        }else{
                            activity.dataSource.deleteOrder(activity.order.getOrderid(), "");
                            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_order));
                        }
                        return;
                    }
                } else {
                    Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_order));
                    return;

                }
            } else if (dispatchOrderFlow) {

                if (isDispatchCreated) {
                        if(isPaymentCreated){
                            SyncFlags.isDataSynced = true;
                            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_dispatch_payment_created));
                        }else{
                            activity.dataSource.deleteDispatchOrder(activity.dispatchOrder.getId(), "");
                            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_dispatch));
                            return;
                        }
                }else{
                    // In the dispatch flow with a failed dispatch write, a payment that did get
                    // written is removed. The payment would otherwise reference a dispatch that
                    // was not stored.
                    if(isPaymentCreated) {
                        activity.dataSource.deletePayment(activity.payment.getPaymentId(),"");
                    }
                        Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_dispatch));
                    return;
                }
            } else {
                if (isPaymentCreated) {
                    SyncFlags.isDataSynced = true;
                    Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_payment_created));
                } else {
                    Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.text_delivery_enabled_unable_to_create_payment));
                    return;

                }
            }

        }

        progressDialog.dismiss();

        // Navigation after a successful save. This test is not the same as the one at the top:
        // from the retailer profile only from_take_order is excluded here, so a save from
        // view-dispatch on the profile goes to the retailer or schedule screen. Syncing starts
        // only when a network is connected.
        if ((!activity.deliveryAllowed && !activity.deliveryConfirmationAllowed) || (activity.parentActivity.equals("parent_retailer_profile") && !activity.fromScreen.equals("from_take_order"))) {

            Calendar currentLocalTime = Calendar.getInstance();
            if (DBManager.isNetworkConnected(activity)) {
                activity.startSyncServiceToSyncAdhocTask(
                        "single_activity", activity.payment, 7);
            }

            DBManager.setTodayVisitedRetailerList(activity.retailer.getId(), DBManager.getDateWithTime(currentLocalTime.getTimeInMillis()), activity);

            if(activity.orderType != null && activity.orderType.equalsIgnoreCase("sch")){
                Utils.getInstance().updateActivityStatus(activity.retailer.getId());
                activity.openMyScheduleDetailActivity(activity);
            }else {
                activity.openRetailerViewActivity(activity);
            }
        } else if ((!activity.fromScreen.equals("from_view_dispatch") && !activity.fromScreen.equals("from_take_order")) || !activity.dispatchOrder.getStatus().equals("3")) {
            Utils.getInstance().updateActivityStatus(activity.retailer.getId());
            Intent intent1 = new Intent(activity, DispatchDetail.class);
            intent1.putExtra("dispatchId", activity.dispatchOrder.getId());
            intent1.putExtra("parent_activity", activity.parentActivity);
            intent1.putExtra("from_screen", activity.fromScreen);
            intent1.putExtra("retailer", activity.retailer);
            if (activity.getIntent() != null) {
                intent1.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
            }
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent1);
        } else {
            if (DBManager.isNetworkConnected(activity)) {

                activity.startSyncServiceToSyncAdhocTask(
                        "single_activity", activity.payment, 7);


            }

            if (activity.parentActivity.equals("parent_retailer_history")) {
                Intent intent = new Intent(activity, RetailerHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("retailer", activity.retailer);
                activity.startActivity(intent);
            } else if (activity.parentActivity.equals("parent_my_activity")) {
                activity.openMyActivity(activity);
            } else if (activity.parentActivity.equals("parent_retailer_profile")) {
                Calendar currentLocalTime = Calendar.getInstance();
                DBManager.setTodayVisitedRetailerList(activity.retailer.getId(),
                        DBManager.getDateWithTime(currentLocalTime.getTimeInMillis()), activity);

                if(activity.orderType!=null && activity.orderType.equalsIgnoreCase("sch")) {
                    activity.openMyScheduleDetailActivity(activity);
                }else {
                    activity.openRetailerViewActivity(activity);
                }
            }  else if(activity.parentActivity.equals("from_draft_order")){
                activity.openDraftOrdersActivity(activity);
            } else if(activity.parentActivity.equals("from_pending_order")){
                activity.openPendingOrdersActivity(activity);
            } else {
                if (!TextUtils.isEmpty(activity.parentActivity)) {
                    Intent intent1 = new Intent(activity, MenuActivity.class);
                    intent1.putExtra(activity.getResources().getString(R.string.fetchMasterData), false);
                    activity.startActivity(intent1);
                }

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceText = (TextView) distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(liveDistanceReceiver);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_CAMERA_PERMISSION_AUDIT) {
            try {
                // Drops the previous image before a new capture. paymentPicturePath starts as "",
                // so the camera opens unless a camera result set it to null.
                paymentImage = null;
                saveBeatRouteState();
                if (paymentPicturePath != null) {
                    Utils.getInstance().openCamera(this, REQ_CODE_CAMERA, false);
                }
            } catch (Exception e) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            Boolean signatureMissing = Boolean.FALSE;
            String refText = refNumberInput.getText().toString();
            referenceNumber = refText;
            boolean isValid = true;
            // Stops at the first required question with a blank answer and re-renders all
            // questions with errors shown. Each answered question resets the flag, so errors stay
            // visible only when a blank required answer was found. A blank signature also sets
            // signatureMissing.
            if (ListUtils.isNotEmpty(customQuestions)) {
                for (CustomQuestionModel question : customQuestions) {
                    Integer isRequired = question.getIs_required();
                    String value = question.getValue().trim();
                    if (isRequired.intValue() == 1 && TextUtils.isEmpty(value)) {
                        if (question.getField_type().equalsIgnoreCase("signature")) {
                            signatureMissing = Boolean.TRUE;
                        }
                        showValidationErrors = true;
                        renderCustomQuestions(customQuestions);
                        isValid = false;
                        break;
                    }
                    showValidationErrors = false;
                }
            }
            // Each failing check overwrites message, so the toast shows the last failure in this
            // order: signature, payment mode, reference number, amount. For example, an empty
            // amount with no mode selected shows the payment-mode message.
            String message;
            if (enteredAmount.trim().length() == 0) {
                message = getString(R.string.please_enter_amount);
                isValid = false;
            } else {
                double enteredValue = Double.valueOf(enteredAmount);
                if (enteredValue <= 0.0) {
                    message = getString(R.string.please_enter_valid_amount);
                    isValid = false;
                } else {
                    message = "";
                }
                if (dispatchOrder != null) {
                    if (dispatchOrder.getPaymentStatus().equals("partial")) {
                        pendingAmountText = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(dispatchOrder.getAmount() - dispatchOrder.getPayment_amount(), 2), false);
                        // A partial dispatch may not be paid beyond what is still open. Example:
                        // amount 1000 with 400 paid gives 600 pending, so 650 is rejected and 600
                        // is accepted.
                        if (enteredValue > Double.valueOf(pendingAmountText)
                                && enteredValue != Double.valueOf(pendingAmountText).doubleValue()) {
                            message = getString(R.string.payment_valid_msg, "");
                            isValid = false;
                        }
                    } else if (dispatchOrder.getPaymentStatus().equals("pending") && enteredValue > Double.valueOf(amountText)
                            && enteredValue != Double.valueOf(amountText).doubleValue()) {
                        message = getString(R.string.payment_valid_msg, "");
                        isValid = false;
                    }
                }
            }
            if (refNumberInput.getVisibility() == View.VISIBLE && refText.trim().length() == 0) {
                message = getString(R.string.please_enter_the_reference_number);
                isValid = false;
            }
            if (paymentModeSpinner.getSelectedItemPosition() == 0) {
                message = getString(R.string.please_select_mode_of_payment);
                isValid = false;
            }
            if (signatureMissing) {
                message = getString(R.string.text_order_summary_error_signature, "");
                isValid = false;
            }
            if (!isValid) {
                if (!TextUtils.isEmpty(message)) {
                    Utils.getInstance().showShortToast(this, message);
                }
            } else if (Utils.getInstance().checkAutoTime(this)) {
                // A new payment id is made for every validated save attempt.
                paymentId = SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("Payment_"));
                paymentAmount = Double.valueOf(enteredAmount);
                // The spinner position indexes paymentModes, so the adapter must list the same
                // entries in the same order. Lowercasing gives "neft", "cash" and so on, and
                // "Demand Draft" ends up as "demand_draft". A cash payment drops any reference
                // text that was typed.
                paymentMode = paymentModes[paymentModeSpinner.getSelectedItemPosition()].toLowerCase();
                if (paymentMode.equalsIgnoreCase("Demand Draft")) {
                    paymentMode = "demand_draft";
                } else if (paymentMode.equalsIgnoreCase("Cash") && refText.trim().length() > 0) {
                    referenceNumber = "";
                }
                paymentModeKey = paymentMode;
                // Saving continues only after a location is obtained. The dialog shows
                // DBManager.TIMEOUT, and the same activity is handed to both the location observer
                // and the timeout task.
                ProgressDialog dialog = progressDialog = ProgressDialog.show(this, null,
                        getString(R.string.text_dialog_fetching_location, Integer.valueOf(DBManager.TIMEOUT)), true, false);
                locationProvider.getAccurateLocation().observe(this, new ProcessPaymentLocationObserver(this, dialog));
                new Thread(new LocationTimeoutTask(this)).start();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Reads the path under the same "imageUri" key that onSaveInstanceState writes.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("imageUri")) {
            imageFile = new File(savedInstanceState.getString("imageUri"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paymentImage != null && !paymentImage.isRecycled()) {
            previewImage.setImageBitmap(paymentImage);
            previewImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageUri", imageFile.getAbsolutePath());
        }
    }

}
