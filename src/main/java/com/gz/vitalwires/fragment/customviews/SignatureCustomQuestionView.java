package com.gz.vitalwires.fragment.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStockRemarkActivity;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.Signature;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.DatePatterns;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import unnamed.SharedFunctions;
import unnamed.AppHelpers2;
import unnamed.TaskCallback;
import unnamed.AppHelpers;

/**
 * Signature question: the user draws in a full-screen dialog, the drawing is saved as a PNG in app
 * storage, and a saved or remote signature is shown in place of the "tap to sign" placeholder.
 */
public class SignatureCustomQuestionView extends BaseCustomQuestionView {
    private ImageView ivSign;
    private TextView tvQues, tvError, tvSignature;
    private RelativeLayout llSign;
    private AppCompatImageButton ibSignErase;
    private Dialog signatureDialog;
    private LinearLayout llSignView;
    private Signature mSignature;

    public SignatureCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    public SignatureCustomQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignatureCustomQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The erase button starts hidden and is shown only after a signature is saved in this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_custom_signature_question, this, true);

        tvQues = findViewById(R.id.tv_question);
        ivSign = findViewById(R.id.iv_sign);
        llSign = findViewById(R.id.ll_sign);
        tvError = findViewById(R.id.tv_error);
        ibSignErase = findViewById(R.id.ib_summary_sign_erase);
        ibSignErase.setVisibility(View.GONE);
        tvSignature = findViewById(R.id.tv_signature);

        llSign.setOnClickListener(v -> onSignClick(v));

        ibSignErase.setOnClickListener(v -> onEraseClick(v));

    }

    /**
     * The fetch runs off the main thread, and its result reaches sendObject on that thread. The
     * stored value (the file name) is what gets looked up.
     */
    private void getPresignedUrlForCustomFields() {
        new Thread(() -> Utils.getInstance().fetchS3UrlNoTask(
                getContext(),
                "retailer/retailer_stock/response",
                question.getValue(),
                "",
                question,
                null,
                "image",
                (TaskCallback) (path, task, image, name) -> SignatureCustomQuestionView.this.sendObject((String) path, task))).start();
    }

    /**
     * Can be called from a background thread, so all view work is posted to the UI thread.
     * mContext must be an Activity or the cast fails. A non-model task is treated as a local file
     * path through setImageView.
     */
    public void sendObject(String path, Task task) {
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(() -> {
            if (task instanceof CustomQuestionModel) {
                CustomQuestionModel model1 = (CustomQuestionModel) task;
                model1.setPath(path);
                loadImage(model1.getPath(), ivSign);
            } else {
                setImageView(path);
            }
            question.setPath(path);
            loadImage(question.getPath(), ivSign);
        });

    }

    @Override
    protected void setupView() {
        // Nothing is bound until a question is assigned.
        if (question == null) return;

        if (question.getIs_required() == 1) {
            tvQues.setText(question.getField_name() + " *");
        } else {
            tvQues.setText(question.getField_name());
        }
        // The error is shown only when validation was requested, the question is required and no
        // value is stored.
        if (
                TextUtils.isEmpty(question.getValue()) &&
                        question.getIs_required() == 1 &&
                        addValidation) {
            tvError.setVisibility(VISIBLE);
            llSign.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.new_error_edittext));
            tvQues.setFocusable(true);
        } else {
            tvError.setVisibility(GONE);
            llSign.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle));
        }

        // Confirm and summary screens show the question text greyed out.
        if (
                mContext instanceof TakeStock_ConfirmActivity ||
                        mContext instanceof ViewRetailerStockSummaryActivity
        ) {
            tvQues.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
        }

        displayExistingSignature();
    }

    private void displayExistingSignature() {
        Context context = getContext();
        // Read-only when the remark screen was opened from "my_activity", or on the stock summary
        // screen.
        boolean isViewOnly =
                (context instanceof TakeStockRemarkActivity &&
                        ((TakeStockRemarkActivity) context).fromScreen.equalsIgnoreCase("my_activity")) ||
                        context instanceof ViewRetailerStockSummaryActivity;

        if (isViewOnly) {
            ivSign.setEnabled(false);

            // A known path is shown directly. A URL is fetched only when just the stored file name
            // exists.
            if (!TextUtils.isEmpty(question.getPath())) {
                loadImage(question.getPath(), ivSign);
            } else if (!TextUtils.isEmpty(question.getValue())) {
                getPresignedUrlForCustomFields();
            }

            tvSignature.setVisibility(GONE);


        } else {
            if (!TextUtils.isEmpty(question.getPath())) {
                // Paths containing "https" go through the image loader. Anything else is treated
                // as a local file. If that file is missing, the view keeps its inflated state.
                if (question.getPath().contains("https")) {
                    loadImage(question.getPath(), ivSign);
                } else {
                    File file = new File(question.getPath());
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        ivSign.setImageBitmap(bitmap);
                        ivSign.setVisibility(VISIBLE);
                        tvSignature.setVisibility(GONE);
                    }

                }


            } else {
                // No file path, display placeholder
                ivSign.setVisibility(GONE);
                tvSignature.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows the image view and hides the placeholder before loading. The loader is set up again on
     * each call, with a 50000 ms connect timeout and a 20000 ms read timeout.
     */
    private void loadImage(String url, ImageView imageView) {
        ivSign.setVisibility(VISIBLE);
        tvSignature.setVisibility(GONE);
        ImageLoader imageLoader = ImageLoader.getInstance();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getContext());
        config.imageDownloader(new BaseImageDownloader(getContext(), 50000, 20000));
        imageLoader.init(config.build());

        DisplayImageOptions.Builder defaultOptions = new DisplayImageOptions.Builder();
        defaultOptions.displayer(new SimpleBitmapDisplayer());
        defaultOptions.cacheOnDisk(true);
        defaultOptions.cacheInMemory(true);
        DisplayImageOptions defaultOptions2 = defaultOptions.build();


        imageLoader.displayImage(url, imageView, defaultOptions2);
    }


    /**
     * The dialog opens only when no signature path is stored and the host is the product list or
     * promoter screen. To sign again, the user must erase first.
     */
    private void onSignClick(View v) {

        if (TextUtils.isEmpty(question.getPath())) {
            if (mContext instanceof TakeStock_ProductListActivity ||
                    mContext instanceof TakeStock_Promoter) {
                openSignatureDialog();
            }
        }


    }

    /**
     * Clears both value and path so later setupView and tap handling treat the question as
     * unsigned.
     */
    public void onEraseClick(View v) {
        question.setValue("");
        question.setPath("");
        ivSign.setImageBitmap(null);
        ivSign.setVisibility(GONE);
        tvSignature.setVisibility(VISIBLE);
        ibSignErase.setVisibility(View.GONE);
    }

    /**
     * The guard stops a second dialog from opening while one is showing. A new Signature pad is
     * built each time, so earlier strokes are not kept.
     */
    private void openSignatureDialog() {

        if (!(signatureDialog != null && signatureDialog.isShowing())) {
            signatureDialog = new Dialog(getContext());
            signatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            signatureDialog.setContentView(R.layout.custom_signature_dialoge);
            signatureDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            Button clearButton = signatureDialog.findViewById(R.id.btn_clear);
            Button saveButton = signatureDialog.findViewById(R.id.btn_save);
            ImageView iv_close = signatureDialog.findViewById(R.id.iv_close);

            llSignView = signatureDialog.findViewById(R.id.ll_signView);
            mSignature = new Signature(getContext(), null, llSign);

            llSignView.addView(mSignature, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            clearButton.setOnClickListener(v -> clearSignature());
            saveButton.setOnClickListener(v -> {
                saveSignature();
            });
            iv_close.setOnClickListener(v -> {
                signatureDialog.dismiss();
            });

            // Returning false does not consume touches, so they still reach the Signature view's
            // own handling.
            mSignature.setOnTouchListener((v, event) -> false);
            // The dialog cannot be cancelled by back or outside taps. Only close or save dismiss
            // it.
            signatureDialog.setCancelable(false);
            signatureDialog.show();
        }
    }

    public void clearSignature() {
        if (mSignature != null) {
            mSignature.clear();
        }
    }

    /**
     * Without storage permission it only requests it and returns with the dialog still open, so
     * the user must press save again. If writing fails, the error is logged, the question is left
     * unchanged and the dialog still closes.
     */
    public void saveSignature() {
        if (!Utils.getInstance().hasStoragePermission(getContext())) {
            Utils.getInstance().requestStoragePermission(getContext());
            return;
        }
        // Captures the dialog container holding the pad, not the Signature view alone.
        Bitmap bitmap = AppUtils.captureBitmap(llSignView);
        String path = getStoredPath();
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            // PNG is lossless, so Android ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);

            // The value keeps only the file name after the last '/', and the path keeps the full
            // location. For "/x/.fieldsales/a_b.png" the value is "a_b.png".
            String imageName = path.substring(path.lastIndexOf("/") + 1);
            question.setValue(imageName);
            question.setPath(path);

            ivSign.setImageBitmap(bitmap);
            ivSign.setVisibility(VISIBLE);
            tvSignature.setVisibility(GONE);
            ibSignErase.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        signatureDialog.dismiss();

    }

    private String getStoredPath() {
        String path =
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.fieldsales";

        File dir = new File(path);
        dir.mkdirs();

        String dateString = SharedFunctions.formatNow(
                new SimpleDateFormat(DatePatterns.appendTimestamp(AppHelpers2.newBuilder("yyyyMMdd_")), Locale.US)
        );

        return AppHelpers.joinToNewBuilder(path, "/")
                .append(AppController.getFileNamePrefix())
                .append("_")
                .append(dateString)
                .append(".png")
                .toString();
    }

    /**
     * Device paths (containing "/storage" or the app's files dir) store only the file name as
     * value. Any other string is stored whole. In both cases path holds the full string.
     */
    private void setImageView(String SavePath) {
        String pathForValue = null;
        if (SavePath.contains("/storage") || SavePath.contains("com.gz.vitalwires/files")) {
            pathForValue = SavePath.substring(SavePath.lastIndexOf("/") + 1);

            question.setValue(pathForValue);

        } else {
            question.setValue(SavePath);

        }
        question.setPath(SavePath);
        Uri picUri = Uri.fromFile(new File(SavePath));
        ivSign.setImageURI(picUri);
        Log.e("uri", "uri" + picUri);
        ivSign.setVisibility(VISIBLE);
    }
}
