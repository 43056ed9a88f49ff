package com.gz.vitalwires.fragment.customviews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import unnamed.CoroutineUtils;
import unnamed.CustomImageQuestionFragment;

/**
 * Shows an image answer as either an upload button or a preview. For local files the value holds
 * only the file name, while the path holds the full location.
 */
public class ImageCustomQuestionView extends BaseCustomQuestionView {
    public static int REQUEST_CODE_CAMERA = 89896;
    private String cameraPermission;
    private boolean isImageLocalllyAvailable = false;

    private ImageUploadListener listener;

    private AppCompatImageView ivPreview;
    private ImageView ivCross;
    private TextView tvQus;
    private FrameLayout flPreview, flImageShadow;
    private RelativeLayout rlUpload;
    private TextView tvError;

    public interface ImageUploadListener {
        void onUploadRequested(ImageCustomQuestionView view);
    }

    public void setActionListener(ImageUploadListener listener) {
        this.listener = listener;
    }

    public ImageCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    private boolean checkCameraPermission() {
        cameraPermission = "android.permission.CAMERA";
        return getContext().checkCallingOrSelfPermission(cameraPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The URL lookup runs off the main thread. Its result comes back through sendObject, which
     * switches to the UI thread before touching views.
     */
    private void getPresignedUrlForCustomFeilds(String fileName) {
        new Thread(new FetchImageRunnable(this, fileName)).start();
    }

    /** Runs the URL lookup; SendObjectCallback hands the result to outer.sendObject. */
    static final class FetchImageRunnable implements Runnable {
        final ImageCustomQuestionView outer;
        final String fileName;

        FetchImageRunnable(ImageCustomQuestionView outer, String fileName) {
            this.outer = outer;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            Utils.getInstance().fetchS3UrlNoTask(outer.mContext, fileName , outer.question.getValue(),
                    "", outer.question, null, "image", new SendObjectCallback(this));
        }
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_image_question, this, true);
        tvQus = findViewById(R.id.tv_question);
        ivPreview = findViewById(R.id.iv_preview);
        ivCross = findViewById(R.id.iv_cross);
        rlUpload = findViewById(R.id.rlUpload);
        flPreview = findViewById(R.id.fl_preview_image_custom);
        tvError = findViewById(R.id.tv_error);
        flImageShadow = findViewById(R.id.fl_image_shadow);

        // Confirmation and summary screens are read-only, so deletion is hidden and the title is
        // greyed.
        if (context instanceof TakeStock_ConfirmActivity ||
                context instanceof ViewRetailerStockSummaryActivity) {
            ivCross.setVisibility(GONE);
            tvQus.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
        }
        rlUpload.setOnClickListener(this::onUploadClick);
        ivCross.setOnClickListener(this::onCrossClick);
        ivPreview.setOnClickListener(this::onPreviewClick);
    }

    @Override
    protected void setupView() {
        if (question == null) return;

        // A stored path wins. A value without a path means the image must first be resolved to a
        // URL, and loadImage runs later from sendObject.
        if (!TextUtils.isEmpty(question.getPath())) {
            loadImage(question.getPath());
        } else if (!TextUtils.isEmpty(question.getValue())) {
            getPresignedUrlForCustomFeilds("retailer/retailer_stock/response");
        }

        tvQus.setText(question.getIs_required()==1 ? question.getField_name() + " *" : question.getField_name());
        // Visibility follows the value, not the path, so the preview frame appears even while the
        // URL is still being fetched.
        if (!TextUtils.isEmpty(question.getValue())) showImagePreview();
        else showUploadButton();
    }

    private void loadImage(String path) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getContext());
            config.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getContext(), 50000, 20000));
            imageLoader.init(config.build());
        }
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .displayer(new CoroutineUtils()).cacheOnDisk(true).cacheInMemory(true).build();

        // Local files are shown directly, anything else goes through the image loader
        if (!TextUtils.isEmpty(path) && (path.contains("/storage") || path.contains("com.gz.vitalwires/files"))) {
            // This flag decides whether PicViewActivity receives a file path or a URL when the
            // preview is tapped.
            isImageLocalllyAvailable = true;
            setImageView(path);
        } else {
            isImageLocalllyAvailable = false;
            imageLoader.displayImage(path, ivPreview, options);
        }
    }

    // Click listeners

    private void onUploadClick(View v) {
        boolean hasCamera = checkCameraPermission();
        boolean hasStorage = Utils.getInstance().hasStoragePermission(getContext());
        
        // Both camera and storage permission are required. When either is missing the request is
        // made and this tap ends, so the user has to tap again once it is granted.
        if (!hasCamera || !hasStorage) {
            Utils.getInstance().requestCameraPermissions(getContext());
            return;
        }
        
        // Uploads are only forwarded from the two stock-taking screens. Elsewhere the tap does
        // nothing once permissions are held.
        if (listener != null && (mContext instanceof TakeStock_ProductListActivity || mContext instanceof TakeStock_Promoter)) {

            listener.onUploadRequested(this);
        }
    }

    public void onCrossClick(View v) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete_image)
                .setMessage(R.string.are_you_sure_you_want_to_delete_this_image)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Path and value are both cleared so that setupView shows the upload button
                    // again and a preview tap becomes a no-op.
                    question.setPath("");
                    question.setValue("");
                    showUploadButton();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void onPreviewClick(View v) {
        // With no path there is nothing to open.
        if (!TextUtils.isEmpty(question.getPath())) {
            Intent intent = new Intent(getContext(), PicViewActivity.class);
            intent.putExtra("fileName", "");
            if (isImageLocalllyAvailable) {
                intent.putExtra("source", "bitmapPath");
                intent.putExtra("bitmapPath", question.getPath());
            } else {
                intent.putExtra("source", "profile");
                intent.putExtra("url", question.getPath());
            }

            // This cast requires the view to be hosted directly by an Activity context.
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((Activity) getContext(), Pair.create(v, getContext().getString(R.string.list_to_detail)));

            getContext().startActivity(intent, options.toBundle());

        }
    }

    public void setImageView(String imagePath) {
        // For local files only the name after the last slash is kept as the value. For example,
        // "/storage/emulated/0/pics/IMG_1.jpg" gives value "IMG_1.jpg" while the path keeps the
        // full string.
        if (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files")) {
            String fileName = imagePath.substring(imagePath.lastIndexOf("/")+1);
            question.setValue(fileName);
        }

        else {
            question.setValue(imagePath);
        }

        question.setPath(imagePath);

        Uri imageUri = Uri.fromFile(new File(imagePath));
        ivPreview.setImageURI(imageUri);

        flPreview.setVisibility(VISIBLE);
        flImageShadow.setVisibility(VISIBLE);
        rlUpload.setVisibility(GONE);
    }

    private void showImagePreview() {
        flPreview.setVisibility(VISIBLE);
        flImageShadow.setVisibility(VISIBLE);
        rlUpload.setVisibility(GONE);

        loadImage(question.getPath());

    }

    private void showUploadButton() {
        flPreview.setVisibility(GONE);
        flImageShadow.setVisibility(GONE);
        rlUpload.setVisibility(VISIBLE);
    }

    public CustomQuestionModel getQuestion() {
        return question;
    }

    /**
     * Called from the worker thread started in getPresignedUrlForCustomFeilds, so the work is
     * posted to the UI thread. This needs mContext to be an Activity.
     */
    public void sendObject(String url, Task task) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A model task gets the URL as its path and goes through the image loader.
                // Otherwise the URL is handed to setImageView as an image path.
                if (task != null && task instanceof CustomQuestionModel) {
                    ((CustomQuestionModel) task).setPath(url);
                    loadImage(((CustomQuestionModel) task).getPath());
                } else setImageView(url);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int none = CustomImageQuestionFragment.NONE;
        // Only request code 2001 is handled, and it needs the "MESSAGE" extra carrying the image
        // path.
        if (requestCode == 2001 && data != null && data.getExtras() != null) {
            String imgPath = (String) data.getExtras().get("MESSAGE");
            setImageView(imgPath);
        }
    }

}
