package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.OrderSummaryViewTypeActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStockRemarkActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.View_EditContactActivity;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.Signature;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Question fragment for a signature field. The signature is drawn in a full-screen dialog, saved
 * as a PNG in app storage, and shown in signImageView. The question's path holds the full file
 * path or URL; its value holds the file name or the stored string.
 */
public class SignatureFragment extends CustomQuestionFragment {
    LinearLayout signContainer;
    private ImageView signImageView;
    private RelativeLayout signLayout;
    private TextView errorText;
    boolean pendingFlag;
    Dialog signDialog;
    Signature signatureView;
    AppCompatImageButton eraseButton;
    /**
     * Set to true by the erase button. saveSignatureBitmap only adopts the newly written file into
     * the question while this is true, then resets it to false.
     */
    boolean saveRequested;
    private TextView signatureLabel;

    /**
     * Posted to the UI thread because every branch touches views.
     */
    public void onImagePathReceived(final String imagePath, Task questionTask) {
        getActivity().runOnUiThread(() -> {
            if ((questionTask != null) && (questionTask instanceof CustomQuestionModel)) {
                ((CustomQuestionModel) questionTask).setPath(imagePath);
                loadImage(((CustomQuestionModel) questionTask).getPath(), signImageView);
            } else {
                showSignatureImage(SignatureFragment.this, imagePath);
            }
            // Whichever branch ran, the fragment's own question ends up with imagePath as its
            // path, and signImageView is loaded from it.
            question.setPath(imagePath);
            loadImage(question.getPath(), signImageView);

        });
    }

    /**
     * Static, so it reaches the fragment's question and image view through the parameter.
     */
    static void showSignatureImage(SignatureFragment signatureFragment, String s) {
        // Local files keep only the name as the value, for example
        // "/storage/emulated/0/x/sig_1.png" gives "sig_1.png". Any other string is stored whole.
        if (s.contains("/storage") || s.contains("com.gz.vitalwires/files")) {
            String filename = s.
                    substring(s.lastIndexOf("/") + 1);
            signatureFragment.question.setValue(filename);
        }
        else {
            signatureFragment.question.setValue(s);
        }
        // The path always keeps the full string, so the image can be redisplayed later.
        signatureFragment.question.setPath(s);
        Uri uri = Uri.fromFile(new File(s));
        signatureFragment.signImageView.setImageURI(uri);
        Log.e("uri", "uri" + uri);
        signatureFragment.signImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_signature_vm;
    }

    /**
     * Each call starts its own thread, so the fetch runs off the UI thread. It passes the given
     * path segment, the question's current value and the type "image".
     */
    private void uploadSignature(String url) {
        new Thread(new Runnable() {
            public void run() {
                Utils.getInstance().fetchS3Url(SignatureFragment.this.getActivity(), url, question.getValue(), "", question, null, "image");
            }
        }).start();
    }

    /**
     * The views are updated before loading starts. The erase button stays hidden until the load
     * completes or fails. Visibility changes always apply to signImageView, even when tmpViewParam
     * is the dialog's view.
     */
    private void loadImage(final String questionSignatureUrl, final ImageView tmpViewParam) {
        Log.e("checkpoint", "imagePath " + questionSignatureUrl);
        signImageView.setVisibility(View.VISIBLE);
        signatureLabel.setVisibility(View.GONE);
        eraseButton.setVisibility(View.GONE);
        final com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity());
        config.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getActivity(), 50000, 20000));

        imageLoader.init(config.build());

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        defaultOptions.displayer(new CoroutineUtils());
        defaultOptions.cacheOnDisk(true);
        defaultOptions.cacheInMemory(true);
        com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = defaultOptions.build();

        try {
            ImageLoadingListener listener = new ImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load also reveals erase, so the user can clear the field and sign
                    // again. The stock remark and stock summary screens are the exception because
                    // there the signature is read-only.
                    if (!(getContext() instanceof TakeStockRemarkActivity) && !(getActivity() instanceof ViewRetailerStockSummaryActivity)) {
                        eraseButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (!(getContext() instanceof TakeStockRemarkActivity) && !(getActivity() instanceof ViewRetailerStockSummaryActivity)) {
                        eraseButton.setVisibility(View.VISIBLE);
                    }
                }
            };
            imageLoader.displayImage(questionSignatureUrl, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(tmpViewParam), displayOptions, listener, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the only place the view fields are looked up. The other methods therefore rely on
     * bindData having run with a non-null question.
     */
    @Override
    public void setupViews() {
        if (question == null) {
            return;
        }
        TextView questionText = (TextView) findView(R.id.tv_question);
        signImageView = (ImageView) findView(R.id.iv_sign);
        signLayout = (RelativeLayout) findView(R.id.ll_sign);
        errorText = (TextView) findView(R.id.tv_error);
        eraseButton = (AppCompatImageButton) findView(R.id.ib_summary_sign_erase);

        eraseButton.setVisibility(View.GONE);
        signLayout.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        signatureLabel = (TextView) findView(R.id.tv_signature);
        // A required field gets " *" appended to its label.
        if (question.getIs_required() == 1) {
            setQuestionText(question.getField_name() + " *", R.id.tv_question);
        } else {
            setQuestionText(question.getField_name(), R.id.tv_question);
        }

        // Error styling appears only when all three hold: the value is empty, the field is
        // required, and showErrors is set.
        if (TextUtils.isEmpty(question.getValue()) && question.getIs_required().equals(1) && showErrors) {
            errorText.setVisibility(View.VISIBLE);
            signLayout.setBackground(getResources().getDrawable(R.drawable.new_error_edittext));
            questionText.setFocusable(true);
        } else {
            questionText.setError(null);
            signLayout.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
            errorText.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so this reads as (stock remark opened from "my_activity" with
        // server data) or stock summary. Both are view-only.
        if (getActivity() instanceof TakeStockRemarkActivity && ((TakeStockRemarkActivity) getActivity()).fromScreen.equalsIgnoreCase("my_activity") && ((TakeStockRemarkActivity) getActivity()).fromServer ||
                getActivity() instanceof ViewRetailerStockSummaryActivity) {
            eraseButton.setVisibility(View.VISIBLE);
            // A stored path wins over a bare value. A value alone triggers a fetch from
            // "retailer/retailer_stock/response".
            if (!TextUtils.isEmpty(question.getPath())) {
                eraseButton.setVisibility(View.GONE);
                loadImage(question.getPath(), signImageView);
                Log.e("msg", "msg" + signImageView);
            } else if (!TextUtils.isEmpty(question.getValue())) {
                eraseButton.setVisibility(View.GONE);
                uploadSignature("retailer/retailer_stock/response");
                Log.e("queestion", question.getValue());
            }
            signImageView.setEnabled(false);
            signatureLabel.setVisibility(View.GONE);
            Log.e("1", "1");
        } else if (!TextUtils.isEmpty(question.getPath()) && !question.getPath().contains("https://")) {
            File imgFile = new File(question.getPath());
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            signImageView.setImageBitmap(myBitmap);
            Log.e("bitmap", "vv" + myBitmap);
            signImageView.setVisibility(View.VISIBLE);
            signatureLabel.setVisibility(View.GONE);
            signImageView.setEnabled(true);
            eraseButton.setVisibility(View.GONE);
            Log.e("2", "2");
        } else if (!TextUtils.isEmpty(question.getPath()) && question.getPath().contains("https://")) {
            loadImage(question.getPath(), signImageView);
        } else if (getActivity() instanceof View_EditContactActivity && !TextUtils.isEmpty(question.getValue())) {
            uploadSignature("retailer_contact");
        } else if (getActivity() instanceof OrderSummaryViewTypeActivity && !TextUtils.isEmpty(question.getValue())) {
            // A path without "storage" is loaded directly. An empty path or a local storage path
            // is fetched again from "retailer/order".
            if (!TextUtils.isEmpty(question.getPath()) && !question.getPath().contains("storage")) {
                loadImage(question.getPath(), signImageView);
            } else {
                uploadSignature("retailer/order");
            }
        } else {
            signImageView.setVisibility(View.GONE);
            signatureLabel.setVisibility(View.VISIBLE);
            eraseButton.setVisibility(View.GONE);

        }
    }


    /**
     * Handles taps on the signature area and on the erase button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sign:
                // Reads as: not a view-only screen, or a path is already set. Unlike bindData, the
                // stock remark check here does not look at fromServer.
                if (!(((getActivity() instanceof TakeStockRemarkActivity) && ((TakeStockRemarkActivity) getActivity()).fromScreen.equalsIgnoreCase("my_activity")) || (getActivity() instanceof ViewRetailerStockSummaryActivity)) || !TextUtils.isEmpty(question.getPath())) {
                    String image_path = question.getPath();
                    // When a path already exists no dialog opens. The flag is cleared only if the
                    // file is really on disk.
                    if (!TextUtils.isEmpty(image_path)) {
                        File questionSignatureFileUrl = new File(image_path);
                        if (questionSignatureFileUrl.exists()) {
                            saveRequested = false;
                        }
                    } else {
                        // The guard stops a second dialog from stacking on one that is still
                        // showing.
                        if (signDialog == null || !signDialog.isShowing()) {
                            signDialog = new Dialog(getActivity());
                            signDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            signDialog.setContentView(R.layout.custom_signature_dialoge);
                            signDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            signDialog.setTitle(R.string.signature_);
                            final Button clearButton = (Button) signDialog.findViewById(R.id.btn_clear);
                            final Button saveButton = (Button) signDialog.findViewById(R.id.btn_save);
                            ImageView closeDialogue = (ImageView) signDialog.findViewById(R.id.iv_close);
                            final ImageView tmpView = (ImageView) signDialog.findViewById(R.id.iv_sign);
                            signContainer = (LinearLayout) signDialog.findViewById(R.id.ll_signView);
                            signatureView = new Signature(getActivity(), null, signLayout);

                            signContainer.addView(signatureView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            if (((getActivity() instanceof TakeStockRemarkActivity) && ((TakeStockRemarkActivity) getActivity()).fromScreen.equalsIgnoreCase("my_activity")) || (getActivity() instanceof ViewRetailerStockSummaryActivity)) {
                                saveButton.setVisibility(View.GONE);
                                clearButton.setVisibility(View.GONE);
                                signContainer.setVisibility(View.GONE);
                                if (((getActivity() instanceof TakeStockRemarkActivity) && ((TakeStockRemarkActivity) getActivity()).fromServer) || getActivity() instanceof ViewRetailerStockSummaryActivity) {
                                    loadImage(question.getPath(), tmpView);
                                } else if (!TextUtils.isEmpty(question.getPath())) {
                                    File imgFile = new File(question.getPath());
                                    if (imgFile.exists()) {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        tmpView.setImageBitmap(myBitmap);
                                        Log.e("myBitmap", "ff" + myBitmap);
                                    }
                                }
                            } else {
                                saveButton.setVisibility(View.VISIBLE);
                                clearButton.setVisibility(View.VISIBLE);
                                signContainer.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(question.getPath())) {
                                    if (question.getPath().contains("https")) {
                                        loadImage(question.getPath(), tmpView);
                                    } else {
                                        File imgFile = new File(question.getPath());
                                        if (imgFile.exists()) {
                                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                            tmpView.setImageBitmap(myBitmap);
                                        }
                                    }
                                }
                            }
                            closeDialogue.setOnClickListener(new CloseDialogListener(this));
                            signatureView.setOnTouchListener(new BackgroundTouchListener(this));
                            clearButton.setOnClickListener(new ClearSignatureListener(this, tmpView));
                            saveButton.setOnClickListener(new SaveSignatureListener(this));

                            signDialog.show();
                            // Back presses and outside taps cannot dismiss the dialog, so it
                            // closes only through its own controls.
                            signDialog.setCancelable(false);
                            signDialog.setCanceledOnTouchOutside(false);
                        }
                    }
                }
                break;

            // Erase clears both path and value. It also sets saveRequested, so the next save
            // writes its file back into the question.
            case R.id.ib_summary_sign_erase:
                saveRequested = true;
                question.setPath("");
                question.setValue("");
                signImageView.setImageBitmap(null);
                signImageView.setVisibility(View.GONE);
                eraseButton.setVisibility(View.GONE);
                signatureLabel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only request code 19 is handled here. Any other code is left to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 19) {
            return;
        }

        // grantResults can be empty when the request is interrupted, which is why the length is
        // checked first.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            saveSignatureBitmap();
            return;
        }

        boolean showRationale = false;

        if ((permissions.length > 0) && (getActivity().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED)) {
            showRationale = shouldShowRequestPermissionRationale(permissions[0]);
        } else {
            showRationale = true;
        }

        // No rationale to show means the system will not prompt again. The denial is handed to
        // PermissionHelper with code 106.
        if (!showRationale) {
            PermissionHelper.getInstance().handlePermissionDenied(getActivity(), 106);
        }
    }

    /**
     * Captures signContainer as a bitmap, writes it to a PNG file, then updates the question and
     * views according to saveRequested.
     */
    final void saveSignatureBitmap() {
        Bitmap bitmap = AppUtils.captureBitmap(signContainer);

        // No slash follows "/.fieldapp", so that text becomes the start of the file name inside
        // Pictures. With prefix "P" the file is ".fieldappP_<timestamp>.png".
        String imagePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.fieldapp";
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("yyyyMMdd_")), Locale.US);
        String timeStamp = SharedFunctions.formatNow(timeStampFormat);
        imagePath = AppHelpers2.newBuilder(imagePath).append(AppController.getFileNamePrefix()).append("_").append(timeStamp).append(".png").toString();
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(imagePath);
            // PNG is lossless, so Android ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            Log.v("log_tag", e.toString());
            return;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception ignored) {
                }
            }
        }
        Log.e("storedPath", String.valueOf(bitmap));
        // imagePath is never empty at this point, so saveRequested alone picks this branch.
        if (!TextUtils.isEmpty(imagePath) && saveRequested) {
            File imgFile = new File(imagePath);
            String abssolutePath = imgFile.getAbsolutePath();
            Bitmap myBitmap = BitmapFactory.decodeFile(abssolutePath);
            signImageView.setImageBitmap(myBitmap);
            Log.e("bitmap", "bitmap" + myBitmap);
            signImageView.setVisibility(View.VISIBLE);
            signatureLabel.setVisibility(View.GONE);
            eraseButton.setVisibility(View.VISIBLE);
            // Same rule as showSignatureImage: local paths store only the file name as the value.
            if (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files")) {
                String filename = imagePath.
                        substring(imagePath.lastIndexOf("/") + 1);
                question.setValue(filename);
                Log.e("filename", "filename" + filename);
            } else {
                question.setValue(imagePath);
                Log.e("storedPath", "storedPath" + imagePath);
            }
            question.setPath(imagePath);
        } else if (!TextUtils.isEmpty(question.getPath())) {
            File imgFile = new File(question.getPath());
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                signImageView.setVisibility(View.VISIBLE);
                signImageView.setImageBitmap(myBitmap);
                Log.e("myBitmap", "myBitmap" + myBitmap);
            }
        } else {
            signatureLabel.setVisibility(View.VISIBLE);
            Log.e("7", "7");
            signImageView.setVisibility(View.GONE);
            question.setValue("");
        }
        // signDialog must be non-null here. The flag is reset so a later save without erase does
        // not overwrite the question.
        signDialog.dismiss();
        saveRequested = false;
    }
}
