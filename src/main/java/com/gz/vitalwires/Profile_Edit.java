package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.gz.vitalwires.dao.Profile;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.viewmodels.ProfileViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ImageFileCache;
import unnamed.ImageLoaderHelper;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RequestCorrectionDialog;
import unnamed.UriPathResolver;
import unnamed.VerifyEmailDialog;

/**
 * Edit profile screen. Request codes: 107 is the photo permission, 106 saves the profile, 2002 is
 * the camera and 3 is the document picker.
 */
public class Profile_Edit extends PermissionGateActivity {
    String editType;
    private View overlayView;
    private RelativeLayout buttonLayout, takePhotoLayout, uploadPhotoLayout;
    private TextView takePhotoText, choosePhotoText;
    private String selectedOption;
    /**
     * These are static, so they are shared by every instance and outlive this activity.
     */
    static Bitmap currentBitmap;
    static String profileImagePath;

    DataStoreManager dataStore;
    TextView mobileText, editPhoneText;
    private TextView nameText, companyText, roleText, emailText, designationText;
    private TextView mobileCorrectionText, emailCorrectionText, clickVerifyText;

    ImageView profileImageView;

    ProgressDialog progressDialog;
    ProfileViewModel profileViewModel;
    String currentPhotoPath, emailVerified, mobileVerified;
    /**
     * Empty until a camera result arrives, then it holds the returned file path.
     */
    String tempPhotoPath = "";

    boolean isSaving = false;
    boolean pendingFlag;
    String pendingValue;

    private PermissionRequester permissionRequester;

    private TextView emailVerifyButton, mobileVerifyButton;

    private RelativeLayout emailVerifyLayout, mobileVerifyLayout;

    Profile profile;
    private ImageView emailVerifiedIcon, mobileVerifiedIcon;

    private void openPhotoSource() {
        // selectedOption is the text of the tapped row, so the photo source is chosen by matching
        // the label text.
        if (selectedOption.equalsIgnoreCase(getString(R.string.take_photo))) {
            try {
                File photoFile = null;
                try {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                            Locale.US).format(new Date());
                    // profileImagePath takes whatever tempPhotoPath holds at this moment. That is
                    // empty before any camera result, and afterwards it is the path from the last
                    // capture.
                    profileImagePath = tempPhotoPath;
                    photoFile = new File(tempPhotoPath);
                    currentPhotoPath = tempPhotoPath;
                } catch (Exception ex) {
                    System.out.println(ex.getLocalizedMessage());
                }
                if (photoFile != null) {
                    Utils.getInstance().openCamera(this, 2002, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selectedOption.equalsIgnoreCase("Choose Image")) {
            Intent in = new Intent();
            in.setAction(Intent.ACTION_OPEN_DOCUMENT);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            // Local-only keeps the picker to files on the device, which UriPathResolver then turns
            // into a path.
            in.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            in.setType("image/*");
            startActivityForResult(in, 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.profile_edit);
        initToolBar(this,getString(R.string.title_edit_profile),null,0,0);
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        permissionRequester = new PermissionRequester(this);
        // profile stays null without extras, yet showVerifyDialog and the save path both read it.
        if (getIntent().getExtras() != null) {
            profile = (Profile) getIntent().getExtras().getSerializable("profile");
        }
        // Registers this screen with DBManager; onDestroy clears it again.
        DBManager.setCurrentActivity(this);
        // The dialog is shown before the profile loads on a background thread.
        showProgressDialog();
        new Thread(new ProfileLoadRunnable(this)).start();
        overlayView = findViewById(R.id.mainView);
        // Tapping the dim overlay closes the photo chooser, the same as back does.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
            }
        });
        buttonLayout = findViewById(R.id.Buttonlayout);
        takePhotoLayout = findViewById(R.id.rel_takePhoto);
        uploadPhotoLayout = findViewById(R.id.rel_uploadPic);

        RelativeLayout relChangePassword = findViewById(R.id.change_password);
        relChangePassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent profile = new Intent(Profile_Edit.this, Profile_ChangePassword.class);
                // Reorder-to-front brings an existing change-password screen forward instead of
                // stacking a new one.
                profile.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(profile);
            }
        });
        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                selectedOption = takePhotoText.getText().toString();
                // 107: permissions needed to pick or take a photo
                permissionRequester.requestPermissions(107);
            }
        });
        uploadPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                selectedOption = choosePhotoText.getText().toString();
                permissionRequester.requestPermissions(107);
            }
        });
    }

    /**
     * All view fields are looked up here. Until this runs they are null, and disableFields,
     * updateVerifyVisibility and onClick depend on it having run.
     */
    static void bindProfile(final Profile_Edit edit, Profile profile) {
        edit.nameText = edit.findViewById(R.id.text_name);
        edit.roleText = edit.findViewById(R.id.etRole);
        edit.companyText = edit.findViewById(R.id.etCompany);
        edit.mobileText = edit.findViewById(R.id.etMobile);
        edit.emailText = edit.findViewById(R.id.etEmail);
        edit.mobileVerifyLayout = edit.findViewById(R.id.rl_clk_to_verify1);
        edit.emailVerifyLayout = edit.findViewById(R.id.rl_clk_to_verify2);
        edit.mobileCorrectionText = edit.findViewById(R.id.tv_request_correction_mobile);
        edit.emailCorrectionText = edit.findViewById(R.id.tv_request_correction_email);
        edit.emailVerifyButton = edit.findViewById(R.id.btn_click_to_verify_email);
        edit.mobileVerifyButton = edit.findViewById(R.id.btn_click_to_verify_mobile);
        edit.designationText = edit.findViewById(R.id.etDesignation);
        edit.editPhoneText = edit.findViewById(R.id.editphonetext);
        edit.emailVerifiedIcon = edit.findViewById(R.id.email_verified);
        edit.mobileVerifiedIcon = edit.findViewById(R.id.mobile_verified);
        edit.clickVerifyText = edit.findViewById(R.id.tv_click_verify);
        edit.editPhoneText.setVisibility(View.GONE);
        edit.profileImageView = edit.findViewById(R.id.ivCamera);
        edit.takePhotoText = edit.findViewById(R.id.tv_takePhoto);
        edit.choosePhotoText = edit.findViewById(R.id.tv_ChoosePhoto);
        // The activity itself handles clicks on the photo and the phone edit link; see onClick.
        edit.profileImageView.setOnClickListener(edit);
        edit.editPhoneText.setOnClickListener(edit);
        edit.mobileVerifyButton.setOnClickListener(new MobileVerifyClickListener(edit));
        edit.emailVerifyButton.setOnClickListener(new EmailVerifyClickListener(edit));
        edit.clickVerifyText.setOnClickListener(new ClickVerifyListener(edit));
        edit.mobileCorrectionText.setOnClickListener(new MobileCorrectionClickListener(edit));
        edit.emailCorrectionText.setOnClickListener(new ProfileEditClickListener(edit));
        edit.nameText.setText(profile.getName());
        // Null, the literal text "null" and blank all count as missing. Missing shows "--" for
        // every field except company, which shows empty.
        if (profile.getRole() == null || profile.getRole().equalsIgnoreCase("null") || profile.getRole().trim().length() == 0) {
            edit.roleText.setText("--");
        } else {
            edit.roleText.setText(profile.getRole());
        }
        if (profile.getCompany() == null || profile.getCompany().equalsIgnoreCase("null") || profile.getCompany().trim().length() == 0) {
            edit.companyText.setText("");
        } else {
            edit.companyText.setText(profile.getCompany());
        }
        if (profile.getMobile() == null || profile.getMobile().equalsIgnoreCase("null") || profile.getMobile().trim().length() == 0) {
            edit.mobileText.setText("--");
            edit.editPhoneText.setVisibility(View.GONE);
        } else {
            edit.mobileText.setText(profile.getMobile());
        }
        if (profile.getEmail() == null || profile.getEmail().equalsIgnoreCase("null") || profile.getEmail().trim().length() == 0) {
            edit.emailText.setText("--");
        } else {
            edit.emailText.setText(profile.getEmail());
        }
        if (profile.getDesignation_name() == null || profile.getDesignation_name().equalsIgnoreCase("null") || profile.getDesignation_name().trim().length() == 0) {
            edit.designationText.setText("--");
        } else {
            edit.designationText.setText(profile.getDesignation_name());
        }
        // The picture URL comes from preferences, not from the profile object. Nothing is loaded
        // when it is empty.
        String profileImageUrl = edit.dataStore.getString(PreferenceKeys.picUrlKey, "").toString();
        System.out.println("0000 "+"Pic url is"+profileImageUrl);
        if (!TextUtils.isEmpty(profileImageUrl)) {
            ImageLoaderHelper loader = new ImageLoaderHelper(edit);
            loader.setImageListener(new ProfileImageLoadListener(edit));
            loader.loadImage(profileImageUrl, (AppCompatImageView) edit.profileImageView);
        }
    }

    static void disableFields(Profile_Edit edit) {
        edit.nameText.setEnabled(false);
        edit.roleText.setEnabled(false);
        edit.companyText.setEnabled(false);
        edit.emailText.setEnabled(false);
        edit.designationText.setEnabled(false);
    }

    static void showVerifyDialog(Profile_Edit edit) {
        // editType must be set before this is called. Any value other than the three named ones
        // opens email verification.
        if (edit.editType.equals("request_correction_mobile")) {
            String mobile = edit.profile.getMobile();
            RequestCorrectionDialog dialog = new RequestCorrectionDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", "request_correction_mobile");
            bundle.putSerializable("username", mobile);
            dialog.setArguments(bundle);
            // The dialogs are not cancelable, so they close only through their own actions.
            dialog.setCancelable(false);
            dialog.show(edit.getSupportFragmentManager(), "");
        } else if (edit.editType.equals("request_correction_email")) {
            String email = edit.profile.getEmail();
            RequestCorrectionDialog dialog = new RequestCorrectionDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", "request_correction_email");
            bundle.putSerializable("username", email);
            dialog.setArguments(bundle);
            dialog.setCancelable(false);
            dialog.show(edit.getSupportFragmentManager(), "");
        } else if (edit.editType.equals("mobile")) {
            DialogFragment fragment = VerifyEmailDialog.newInstance(edit.profile.getMobile(), "mobile", "from_profile");
            fragment.setCancelable(false);
            fragment.show(edit.getSupportFragmentManager(), "");
        } else {
            DialogFragment fragment = VerifyEmailDialog.newInstance(edit.profile.getEmail(), "email", "from_profile");
            fragment.setCancelable(false);
            fragment.show(edit.getSupportFragmentManager(), "");
        }
    }

    /**
     * Reads only the bounds first, then picks a target that fits within 612 x 816 while keeping
     * the aspect. It decodes a subsampled copy, draws it scaled into the target and rotates the
     * result by the EXIF orientation. For a camera capture it writes that JPEG back over the file
     * at imagePath, and it returns it. Returns null if the target bitmap cannot be created.
     */
    public Bitmap decodeScaledBitmap(String imagePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        int imgHeight = bmpFactoryOptions.outHeight;
        int imgWidth = bmpFactoryOptions.outWidth;
        float width = imgWidth;
        float height = imgHeight;
        final float MAX_HEIGHT = 816.0F;
        final float MAX_WIDTH = 612.0F;
        // Worked example for a 2448 x 3264 portrait photo: the target is 612 x 816. Both sides are
        // 4 times the target, so inSampleSize is 4. Total pixels are 7,990,272 and the cap is 612
        // * 816 * 2 = 998,784. 7,990,272 / 16 = 499,392 is under the cap, so the sample size stays
        // 4.
        float ratio = (float) imgWidth / imgHeight;
        float newWidth;
        float newHeight;
        if (height > MAX_HEIGHT || width > MAX_WIDTH) {
            if (ratio < 0.75F) {
                newHeight = MAX_HEIGHT;
                newWidth = (int) (newHeight / height * width);
            } else if (ratio > 0.75F) {
                newWidth = MAX_WIDTH;
                newHeight = (int) (newWidth / width * height);
            } else {
                newWidth = MAX_WIDTH;
                newHeight = MAX_HEIGHT;
            }
        } else {
            newHeight = height;
            newWidth = width;
        }
        int inSampleSize = 1;
        if (imgHeight > (int) newHeight || imgWidth > (int) newWidth) {
            int heightRatio = Math.round((float) imgHeight / newHeight);
            int widthRatio = Math.round((float) imgWidth / newWidth);
            // Taking the smaller ratio keeps both decoded sides at or above the target.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        float totalPixels = (float) (imgWidth * imgHeight);
        float totalReqPixelsCap = (float) ((int) newWidth * (int) newHeight * 2);
        // Raises the sample size until the decoded pixel count is at most twice the target pixel
        // count. This bounds memory for odd aspect ratios.
        while (totalPixels / (float) (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        bmpFactoryOptions.inSampleSize = inSampleSize;
        bmpFactoryOptions.inJustDecodeBounds = false;
        bmpFactoryOptions.inPurgeable = true;
        bmpFactoryOptions.inInputShareable = true;
        // This is a 16 KB scratch buffer the decoder uses while reading the file.
        bmpFactoryOptions.inTempStorage = new byte[16 * 1024];
        try {
            bm = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // After the second decode, outWidth and outHeight hold the subsampled size. These ratios
        // stretch the decoded bitmap onto the exact target size, about the centre.
        float ratioX = newWidth / bmpFactoryOptions.outWidth;
        float ratioY = newHeight / bmpFactoryOptions.outHeight;
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;
        Matrix scaleFactor = new Matrix();
        scaleFactor.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleFactor);
        canvas.drawBitmap(bm, middleX - bm.getWidth() / 2, middleY - bm.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // EXIF orientation values 6, 3 and 8 are the 90, 180 and 270 degree rotations. For any
            // other value the matrix stays identity, and the next step copies the bitmap
            // unchanged.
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
            // Rotation runs after scaling, so a 612 x 816 result becomes 816 x 612 for a 90 degree
            // turn.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
        } catch (IOException exceptionIO) {
            exceptionIO.printStackTrace();
        }
        if (imagePath.equals(tempPhotoPath)) {
            // This overwrites the captured camera file; a file chosen in the picker is left as it
            // is.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return scaledBitmap;
    }

    /**
     * The flags are the strings "0" and "1", and a missing flag reads as "0". The branches run in
     * order and later blocks override earlier ones. An empty email or mobile hides its verify
     * controls. A company country code other than IN hides mobile verification entirely. A flag
     * with any other value matches no branch, and the visibility stays as it was.
     */
    public void updateVerifyVisibility() {
        String countryCode = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getString(PreferenceKeys.companyCountryCodeKey, "").toString();
        mobileVerified = dataStore.getString(PreferenceKeys.isMobileVerifiedKey, "0").toString();
        emailVerified = dataStore.getString(PreferenceKeys.verifiedEmailStatusKey, "0").toString();
        String mobile = dataStore.getString(PreferenceKeys.mobileKey, "").toString();
        String email = dataStore.getString(PreferenceKeys.emailKey, "").toString();
        if (TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(email) && emailVerified.equalsIgnoreCase("0")) {
            emailVerifyLayout.setVisibility(View.VISIBLE);
            emailVerifiedIcon.setVisibility(View.GONE);
            clickVerifyText.setVisibility(View.GONE);
        } else if (mobileVerified.equalsIgnoreCase("0") && emailVerified.equalsIgnoreCase("0")) {
            mobileVerifyLayout.setVisibility(View.VISIBLE);
            clickVerifyText.setVisibility(View.VISIBLE);
            mobileVerifiedIcon.setVisibility(View.GONE);
            emailVerifyLayout.setVisibility(View.GONE);
            emailVerifiedIcon.setVisibility(View.GONE);
        } else if (emailVerified.equalsIgnoreCase("0") && mobileVerified.equalsIgnoreCase("1")) {
            mobileVerifiedIcon.setVisibility(View.VISIBLE);
            mobileVerifyLayout.setVisibility(View.GONE);
            emailVerifyLayout.setVisibility(View.VISIBLE);
            emailVerifiedIcon.setVisibility(View.GONE);
            clickVerifyText.setVisibility(View.GONE);
        } else if (emailVerified.equalsIgnoreCase("1") && mobileVerified.equalsIgnoreCase("1")) {
            mobileVerifiedIcon.setVisibility(View.VISIBLE);
            emailVerifiedIcon.setVisibility(View.VISIBLE);
            mobileVerifyLayout.setVisibility(View.GONE);
            emailVerifyLayout.setVisibility(View.GONE);
            clickVerifyText.setVisibility(View.GONE);
        } else if (emailVerified.equalsIgnoreCase("1") && mobileVerified.equalsIgnoreCase("0")) {
            emailVerifyLayout.setVisibility(View.GONE);
            emailVerifiedIcon.setVisibility(View.VISIBLE);
            clickVerifyText.setVisibility(View.GONE);
            mobileVerifyLayout.setVisibility(View.VISIBLE);
            mobileVerifiedIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dataStore.getString(PreferenceKeys.emailKey, "").toString())) {
            clickVerifyText.setVisibility(View.GONE);
            emailVerifyLayout.setVisibility(View.GONE);
            emailVerifiedIcon.setVisibility(View.GONE);
            emailCorrectionText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dataStore.getString(PreferenceKeys.mobileKey, "").toString())) {
            mobileVerifiedIcon.setVisibility(View.GONE);
            mobileVerifyLayout.setVisibility(View.GONE);
            mobileCorrectionText.setVisibility(View.GONE);
        }
        // An empty country code keeps mobile verification available.
        if (!TextUtils.isEmpty(countryCode) && !countryCode.equalsIgnoreCase("IN")) {
            mobileVerifyLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataStore.getString(PreferenceKeys.emailKey, "").toString()) && emailVerified.equalsIgnoreCase("0")) {
                emailVerifyLayout.setVisibility(View.VISIBLE);
                emailVerifiedIcon.setVisibility(View.GONE);
                clickVerifyText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Coming back with 107 or 106 runs the permission request for that code again.
        if (requestCode == 107) {
            permissionRequester.requestPermissions(107);
        } else if (requestCode == 106) {
            permissionRequester.requestPermissions(106);
        } else if (requestCode == 2002 && resultCode == 3002) {
            try {
                tempPhotoPath = (String) returnedIntent.getExtras().get("MESSAGE");
                Log.d("mCurrentPhotoPath12222", currentPhotoPath);
                currentBitmap = decodeScaledBitmap(tempPhotoPath);
                Bitmap getRoundedCornerBitmap = AppUtils.toCircle(currentBitmap);
                profileImageView.setVisibility(View.VISIBLE);
                // Digits are not pattern letters, so the millisecond count passes through
                // SimpleDateFormat as literal text after the date and underscore.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_" + System.currentTimeMillis(), Locale.US).format(new Date());
                String imageFileName = AppController.f() + "_" + timeStamp + ".jpg";
                ImageFileCache cache = new ImageFileCache(getApplicationContext(), false);
                // The cached copy is saved before the network check. Offline, the file is kept but
                // no save is started, and for the camera path the preview is not updated either.
                cache.save(currentBitmap, imageFileName);
                profileImagePath = imageFileName;
                if (!DBManager.isNetworkConnected(this)) {
                    Utils.getInstance().showShortToast(this, getResources().getString(R.string.toastNoNetwork));
                    return;
                }
                profileImageView.setImageBitmap(getRoundedCornerBitmap);
                // Code 106 leads to onPermissionGranted, which writes the profile, including the
                // new image path.
                permissionRequester.requestPermissions(106);
            } catch (Exception e) {
                Toast.makeText(
                        this, getString(R.string.unable_to_get_the_file_from_the_given_uri_see_error_log_for_details), Toast.LENGTH_LONG)
                        .show();
                Log.e("Profile Edit", "Unable to upload file from the given uri", e);
            }
        } else if (requestCode == 3 && returnedIntent != null) {
            Uri contentUri = returnedIntent.getData();
            try {
                String path = UriPathResolver.getPath(this, contentUri);
                currentBitmap = decodeScaledBitmap(path);
                Bitmap getRoundedCornerBitmap = AppUtils.toCircle(currentBitmap);
                profileImageView.setImageBitmap(getRoundedCornerBitmap);
                profileImageView.setVisibility(View.VISIBLE);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_" + System.currentTimeMillis(), Locale.US).format(new Date());
                String imageFileName = AppController.f() + "_" + timeStamp + ".jpg";
                ImageFileCache cache = new ImageFileCache(getApplicationContext(), false);
                cache.save(currentBitmap, imageFileName);
                profileImagePath = imageFileName;
                if (!DBManager.isNetworkConnected(this)) {
                    Utils.getInstance().showShortToast(this, getResources().getString(R.string.toastNoNetwork));
                    return;
                }
                permissionRequester.requestPermissions(106);
            } catch (Exception e) {
                Toast.makeText(
                        this, getString(R.string.unable_to_get_the_file_from_the_given_uri_see_error_log_for_details), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(profileImageView)) {
            // Offline, the photo chooser is not opened at all.
            if (!DBManager.isNetworkConnected(this)) {
                Utils.getInstance().showShortToast(this, getResources().getString(R.string.toastNoNetwork));
                return;
            }
            overlayView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        } else if (view.equals(editPhoneText)) {
            // The mobile field becomes editable only here. The link hides itself so this runs once
            // per screen.
            mobileText.setBackgroundResource(R.drawable.edittext_underline_orange);
            mobileText.setFocusable(true);
            mobileText.setFocusableInTouchMode(true);
            mobileText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mobileText, InputMethodManager.SHOW_IMPLICIT);
            editPhoneText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the shared reference only if it still points to a Profile_Edit, so another
        // activity registered later is not wiped.
        if (DBManager.getCurrentActivity() instanceof Profile_Edit) {
            DBManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 107) {
            try {
                openPhotoSource();
            } catch (Exception exception) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        } else if (requestCode == 106) {
            // 106: save the edited profile
            if (!DBManager.isNetworkConnected(this)) {
                Utils.getInstance().showShortToast(this, getResources().getString(R.string.toastNoNetwork));
                return;
            }
            String name = nameText.getText().toString();
            String role = roleText.getText().toString();
            String company = companyText.getText().toString();
            String email = emailText.getText().toString();
            String designation = designationText.getText().toString();
            String mobile = mobileText.getText().toString();
            profile.setName(name);
            profile.setRole(role);
            profile.setCompany(company);
            profile.setMobile(mobile);
            profile.setEmail(email);
            profile.setDesignation_name(designation);
            // The image is set only when the path is non-blank and not the literal "null".
            // Otherwise the profile keeps its existing image value.
            if (!(profileImagePath == null || profileImagePath.trim().length() == 0
                    || profileImagePath.equalsIgnoreCase("null"))) {
                profile.setProfileImage(profileImagePath);
            }
            // While a save is running, further 106 grants update the fields but start no second
            // save thread or dialog.
            if (!isSaving) {
                isSaving = true;
                progressDialog = ProgressDialog.show(this, null, getString(R.string.saving), true, false);
                profileViewModel.getStatusLive().observe(this, new ProfileEditObserver(this));
                new Thread(new ProfileUpdateRunnable(this)).start();
            }
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        super.onRequestPermissionsResult(requestCode, permissions, result);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
