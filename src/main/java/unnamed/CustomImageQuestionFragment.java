package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.OrderSummaryViewTypeActivity;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStockRemarkActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.View_EditContactActivity;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.Utils;

import java.io.File;

/**
 * Question fragment for an image answer. An empty value shows the upload area; a non-empty value
 * shows the preview, its shadow and the cross that clears it.
 */
public class CustomImageQuestionFragment extends CustomQuestionFragment {

    private ImageView previewImage;
    RelativeLayout uploadLayout;
    FrameLayout previewContainer;
    private ImageView crossImageView;
    private TextView questionText;
    private TextView errorText;
    FrameLayout shadowContainer;
    public static final int NONE = 0;
    private String cameraPermission;

    @Override
    public int getLayoutId() {
        return R.layout.row_custom_image_question;
    }

    /**
     * Runs fetchS3Url on a new thread so the UI thread is not blocked. The call receives the
     * question's current value and the given path.
     */
    private void uploadFile(final String path){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().fetchS3Url(getActivity(), path, question.getValue(), "", question, null,"image");
            }
        }).start();
    }

    /**
     * Re-initialises the shared ImageLoader on every call, with a 50000 ms connect timeout and a
     * 20000 ms read timeout. Exceptions from displayImage are printed and not rethrown.
     */
    private void loadImageFromUrl(String path){
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity());
        config.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getActivity(), 50000, 20000));
        imageLoader.init(config.build());
        com.nostra13.universalimageloader.core.DisplayImageOptions options = AppHelpers2.buildDisplayOptions(new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder(), true, true);
        try {
            imageLoader.displayImage(path, previewImage, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a local file under "/storage" or the app's files directory, the value keeps only the
     * file name, e.g. "/storage/x/a.jpg" gives "a.jpg". Any other path is stored whole. The path
     * itself is always kept in full.
     */
    private void showSelectedImage(String path){
        if (path.contains("/storage") || path.contains("com.gz.vitalwires/files")){
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            question.setValue(fileName);
        } else {
            question.setValue(path);
        }
        question.setPath(path);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        previewImage.setImageURI(uri);
        previewContainer.setVisibility(View.VISIBLE);
        shadowContainer.setVisibility(View.VISIBLE);
        uploadLayout.setVisibility(View.GONE);
    }

    /**
     * Request code 2001 must match the check in onActivityResult, or the captured image is never
     * shown.
     */
    private void launchCamera(){
        Intent cameraIntent = Utils.getInstance().openCamera(getActivity(), 2001, true);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(cameraIntent, 2001);
    }

    /**
     * Returns 2 when granted, 1 when denied but a rationale can be shown, and 0 when denied with
     * no rationale.
     */
    public int getPermissionState(Context context, String permission) {
        int pFlag = NONE;
        if ((context.checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED)) {

            boolean status = shouldShowRequestPermissionRationale(
                    permission);
            if (status) {
                // Denied before, a rationale can be shown
                pFlag = 1;
            } else {
                // Either permanently denied or not requested yet
                pFlag = 0;
            }
        } else {
            // Already granted
            pFlag = 2;
        }
        return pFlag;
    }

    /**
     * May be called off the main thread, so the work is posted to the UI thread. The fragment must
     * still be attached, since getActivity() is used unchecked.
     */
    public void onImagePathReady(final String path, final Task task) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A CustomQuestionModel task gets the path and loads it as a URL. Otherwise the
                // path is shown as a local file.
                if (task != null && task instanceof CustomQuestionModel) {
                    ((CustomQuestionModel) task).setPath(path);
                    loadImageFromUrl(((CustomQuestionModel) task).getPath());
                } else {
                    showSelectedImage(path);
                }
            }
        });
    }

    @Override
    public void setupViews() {

        questionText = findView(R.id.tv_question);

        // With no question, only the question text view is bound and no click listeners are set.
        if(question==null) {
            return;
        }

        // Required questions get " *" after the field name.
        if(question.getIs_required().equals(1)){
            setQuestionText(question.getField_name() + " *", R.id.tv_question);
        } else {
            setQuestionText(question.getField_name(), R.id.tv_question);
        }

        previewImage = findView(R.id.iv_preview);
        crossImageView = findView(R.id.iv_cross);
        uploadLayout = findView(R.id.rlUpload);
        previewContainer = findView(R.id.fl_preview_image_custom);
        errorText = findView(R.id.tv_error);
        shadowContainer = findView(R.id.fl_image_shadow);

        if (!TextUtils.isEmpty(question.getValue())) {
            previewContainer.setVisibility(View.VISIBLE);
            shadowContainer.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
        } else {
            previewContainer.setVisibility(View.GONE);
            shadowContainer.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.VISIBLE);
        }

        // The error is shown only once validation was requested, the question is required and no
        // value is set.
        if (TextUtils.isEmpty(question.getValue()) && question.getIs_required().equals(1) && showErrors){
            errorText.setVisibility(View.VISIBLE);
            showBorderError(R.id.fl_image_border);
            questionText.setFocusable(true);
        } else {
            questionText.setError(null);
            clearBorderError(R.id.fl_image_border);
            errorText.setVisibility(View.GONE);
        }

        boolean showImageFromServer = false;

        // These screens hide the cross, so the image cannot be cleared there.
        if ((getActivity() instanceof TakeStockRemarkActivity && ((TakeStockRemarkActivity) getActivity()).fromScreen.equalsIgnoreCase("my_activity"))
            || (getActivity() instanceof ViewRetailerStockSummaryActivity)){
            crossImageView.setVisibility(View.GONE);
        }

        if ((getActivity() instanceof TakeStockRemarkActivity && ((TakeStockRemarkActivity) getActivity()).fromScreen.equalsIgnoreCase("my_activity") && ((TakeStockRemarkActivity)getActivity()).fromServer)){
            showImageFromServer = true;
        }

        // Branch order matters. Server-backed screens come first, then any non-https path is shown
        // from disk, and only then the contact and order screens.
        if (showImageFromServer || (getActivity() instanceof ViewRetailerStockSummaryActivity)
                ){
            // With a value but no path yet, the image location is fetched first.
            if (TextUtils.isEmpty(question.getPath())){
                if (!TextUtils.isEmpty(question.getValue())){
                    uploadFile("retailer/retailer_stock/response");
                }
            } else {
                loadImageFromUrl(question.getPath());
            }
        } else if (!TextUtils.isEmpty(question.getPath()) && !question.getPath().contains("https://")){
            showSelectedImage(question.getPath());
        } else if (getActivity() instanceof View_EditContactActivity && !TextUtils.isEmpty(question.getValue())) {
            if (!TextUtils.isEmpty(question.getPath()) && !question.getPath().contains("storage")){
                loadImageFromUrl(question.getPath());
            } else {
                uploadFile("retailer_contact");
            }
        } else if (getActivity() instanceof OrderSummaryViewTypeActivity && !TextUtils.isEmpty(question.getValue())){
            if (!TextUtils.isEmpty(question.getPath()) && !question.getPath().contains("storage")){
                loadImageFromUrl(question.getPath());
            } else {
                uploadFile("retailer/order");
            }
        }

        uploadLayout.setOnClickListener(this);
        crossImageView.setOnClickListener(this);
        previewImage.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a "MESSAGE" extra is shown, whatever the result code.
        if (requestCode == 2001){
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                showSelectedImage((String) bundle.get("MESSAGE"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlUpload:
                cameraPermission = Manifest.permission.CAMERA;
                // Both camera and storage access are needed before the camera is launched.
                // Otherwise permissions are requested instead.
                boolean isCameraEnabled = getContext().checkCallingOrSelfPermission(cameraPermission) == PackageManager.PERMISSION_GRANTED;
                boolean isPermissionGranted  = Utils.getInstance().hasStoragePermission(getContext());
                if (isCameraEnabled && isPermissionGranted) {
                    launchCamera();
                } else {
                    Utils.getInstance().requestCameraPermissions(getContext());
                }
                break;
            case R.id.iv_preview:

                // A local file opens in the viewer only if it still exists. Otherwise the tap does
                // nothing.
                if (!TextUtils.isEmpty(question.getPath()) && (question.getPath().contains("/storage") || question.getPath().contains("com.gz.vitalwires/files"))){
                    File file = new File(question.getPath());
                    if (file.exists()) {
                        Pair<View, String> p1 = Pair.create((View) previewImage, getActivity().getString(R.string.list_to_detail));
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1);

                        Intent picIntent = new Intent(getActivity(), PicViewActivity.class).putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath",file.getAbsolutePath());
                        startActivity(picIntent, options.toBundle());
                    }
                } else if (!TextUtils.isEmpty(question.getPath())) {

                    Pair<View, String> p1 = Pair.create((View) previewImage, getActivity().getString(R.string.list_to_detail));
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1);

                    String path = "";
                    if (!question.getPath().contains("https://")) {
                        path = DBManager.CAMPAIGN_imageUrlAns + question.getPath();
                        path = path.substring(1, path.length());
                    } else {
                        path = question.getPath();
                    }

                    Intent picIntent = new Intent(getActivity(), PicViewActivity.class).putExtra("fileName", "")
                            .putExtra("source", "profile")
                            .putExtra("url",path);
                    startActivity(picIntent, options.toBundle());
                }
                break;
            case R.id.iv_cross:
                // The dialog is not cancelable, so only the yes or no button closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.delete_image);
                builder.setMessage(R.string.are_you_sure_you_want_to_delete_this_image)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new ClearFieldListener(this))
                        .setNegativeButton(getString(R.string.no),
                                new CancelListener(this));
                // Create the alert dialog:
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 18 is handled, and only the first grant result is checked.
            case 18:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    launchCamera();

                } else {

                    // The permissions are checked by name, since cameraPermission is only set in
                    // the upload click handler. Storage is the one requestCameraPermissions asks for.
                    int denialCamera = getPermissionState(getActivity(), Manifest.permission.CAMERA);
                    int denialStorage = getPermissionState(getActivity(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // A state of 0 for either permission hands off to handlePermissionDenied.
                    if (denialCamera == 0 || denialStorage == 0) {
                        PermissionHelper.getInstance().handlePermissionDenied(getActivity(), 116);
                    }
                }
        }
    }
}
