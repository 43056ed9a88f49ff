package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Signature;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Question screen for a signature answer. The response holds an image path or file name. It is
 * shown from local disk when it decodes, and otherwise it is loaded by URL through the image
 * loader.
 */
public class SignatureQuestionFragment extends BaseQuestionFragment {
    Dialog signatureDialog;
    TextView questionView;
    private TextView signatureHint;
    Signature signatureView;
    private ImageView signImage;
    boolean canSign, canView, canAnswer, canSubmit, needsSave;
    private RelativeLayout signLayout;
    LinearLayout signatureContainer;
    private TextView errorView, notForInputView;
    AppCompatImageButton eraseButton;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private Context hostActivity;

    /**
     * Captures the drawing area as a bitmap and writes it as a PNG under the app's external
     * pictures folder, then updates the preview and the response. Whichever branch runs, the
     * dialog is always dismissed and needsSave cleared at the end.
     */
    final void saveSignature() {
        Bitmap bmpScreenShot;
        bmpScreenShot = AppUtils.captureBitmap(signatureContainer);

        String root = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.fieldapp";
        String fOLDER = root;
        // Create a media file name
        SimpleDateFormat df = new SimpleDateFormat(DatePatterns.appendTimestamp(AppHelpers2.newBuilder("yyyyMMdd_")), Locale.US);
        String timestampFile = SharedFunctions.formatNow(df);
        // The path is the folder, then the file prefix, then "_", the timestamp and ".png". No
        // separator is added between the folder and the prefix.
        String storedPath = fOLDER + AppController.getFilePrefix() + "_" + timestampFile + ".png";
        Log.e("storedPath", "storedPath" + storedPath);

        FileOutputStream output = null;
        // A failed write is logged and clears needsSave, so the response is not set to a path
        // that was never written.
        try {
            output = new FileOutputStream(storedPath);
            bmpScreenShot.compress(Bitmap.CompressFormat.PNG, 90, output);
            output.flush();
            output.close();
        } catch (Exception e) {
            Log.v("log_tag", e.toString());
            needsSave = false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
        }

        // storedPath is never empty at this point, so this branch depends only on needsSave.
        if (!TextUtils.isEmpty(storedPath) && needsSave) {
            questionView.setError(null);
            questionView.setFocusable(false);
            File imgFile = new File(storedPath);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());


            signImage.setImageBitmap(myBitmap);
            signImage.setVisibility(View.VISIBLE);
            eraseButton.setVisibility(View.VISIBLE);
            Log.e("ibSignErase2", "msg2");
            signatureHint.setVisibility(View.GONE);

            if (storedPath.contains("/storage") || storedPath.contains("com.gz.vitalwires/files")) {
                String imageFileName = storedPath.substring(storedPath.lastIndexOf("/") + 1);
                question.setResponse(imageFileName);
            } else {
                question.setResponse(storedPath);
            }

            question.setResponse(storedPath);
        } else if (!TextUtils.isEmpty(question.getResponse())) {
            File imgFile = new File(question.getResponse());
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                signImage.setVisibility(View.VISIBLE);
                signImage.setImageBitmap(myBitmap);
                eraseButton.setVisibility(View.VISIBLE);
                Log.e("ibSignErase3", "msg3");

            }

        } else {
            // There is no response, so the hint is shown and the response is set to empty.
            signatureHint.setVisibility(View.VISIBLE);
            signImage.setVisibility(View.GONE);
            eraseButton.setVisibility(View.GONE);
            question.setResponse("");
        }

        signatureDialog.dismiss();
        needsSave = false;
    }


    /**
     * Shows a remote signature image. The first character of the given string is dropped before
     * use, so an empty string throws. The view becomes visible only when loading completes with a
     * non-null bitmap; start, failure and cancel do nothing.
     */
    public void loadSignatureImage(String dataList, final ImageView imageView) {
        String urlStr = dataList;
        urlStr = urlStr.substring(1, urlStr.length()); // drop the leading character of the path
        Log.e("signature url", urlStr);

        imageLoader.displayImage(urlStr, imageView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    imageView.setImageBitmap(loadedImage);
                    imageView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }

        });
    }

    @Override
    public void bindViews() {

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getContext());

        BaseImageDownloader downloader = new BaseImageDownloader(getContext(), 50 * 1000, 20 * 1000); // connectTimeout (50 s), readTimeout (20 s)
        config.imageDownloader(downloader);

        ImageLoaderConfiguration configs = config.build();
        imageLoader.init(configs);

        displayOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);

        questionView = (TextView) findView(R.id.tv_question);
        notForInputView = (TextView) findView(R.id.tvNotForInput);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionView.requestFocus();

            }
        });
        signImage = (ImageView) findView(R.id.iv_sign);
        signLayout = (RelativeLayout) findView(R.id.ll_sign);
        errorView = (TextView) findView(R.id.tv_error);
        signatureHint = (TextView) findView(R.id.tv_signature);
        eraseButton = (AppCompatImageButton) findView(R.id.ib_summary_sign_erase);

        signLayout.setOnClickListener(this);
        eraseButton.setOnClickListener(this);

        if (question.getIs_required() == 1) {
            String labelName = question.getName() + " *";
            setQuestionText(labelName, R.id.tv_question);
        } else {
            setQuestionText(question.getName(), R.id.tv_question);
        }
        // The error state shows only when errors are requested, the question is required and there
        // is no response.
        if (TextUtils.isEmpty(question.getResponse()) && question.getIs_required().equals(1) && showErrors) {
            errorView.setVisibility(View.VISIBLE);

            signLayout.setBackground(getResources().getDrawable(R.drawable.error_shape_rectangle));
            questionView.setFocusable(true);
        } else {
            questionView.setError(null);
            signLayout.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
            errorView.setVisibility(View.GONE);

        }

        // The response is first tried as a local file. If decoding gives null, it is appended to
        // the answer image base URL and loaded remotely. Erase stays hidden here and comes back
        // below only when editing is allowed.
        if (!TextUtils.isEmpty(question.getResponse())) {
            File imgFile = new File(question.getResponse());

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            signImage.setImageBitmap(myBitmap);
            if(myBitmap == null){
                String urlToImage = DBManager.CAMPAIGN_imageUrlAns + question.getResponse();
                loadSignatureImage(urlToImage, signImage);
            }
            signImage.setVisibility(View.VISIBLE);
            signatureHint.setVisibility(View.GONE);
            eraseButton.setVisibility(View.GONE);
            Log.e("ibSignErase", "msg");
        } else {
            signImage.setVisibility(View.GONE);
            signatureHint.setVisibility(View.VISIBLE);
            eraseButton.setVisibility(View.GONE);

        }

        // View, answer and submit rights are checked separately. A user without view rights sees
        // none of the question.
        canView = AppHelpers.matchesAppId(question.getView_allow_roles());
        canAnswer = AppHelpers.matchesAppId(question.getAllowed_roles());
        canSubmit = AppHelpers.matchesAppId(question.getSubmit_allow_roles());
        if (!canView) {
            Log.e("checkpoint", "campaign cannot view question");
            questionView.setVisibility(View.GONE);
            signatureHint.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
        } else if (isEditable == false) {
            questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
            signatureHint.setHint("");
            if (isSubmitMode == false) {
                if (canAnswer == false) {
                    signatureHint.setHint("");
                    notForInputView.setVisibility(View.GONE);
                }
            } else {
                if (canAnswer == false) {
                    signatureHint.setHint("");
                    notForInputView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Editable: the question is greyed and marked not for input when the user lacks the
            // right for the current mode. That is the answer right outside submit mode and the
            // submit right in submit mode.
            questionView.setTextColor(getResources().getColor(R.color.black));
            if (!isSubmitMode) {
                if (!canAnswer) {
                    questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
                    signatureHint.setHint("");
                    notForInputView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!canSubmit) {
                    questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
                    signatureHint.setHint("");
                    notForInputView.setVisibility(View.VISIBLE);
                }

            }
        }
        // Erase reappears only for an existing response, and only when editing with answer rights
        // outside submit mode or with submit rights in submit mode.
        if (isEditable)
            if ((!isSubmitMode && canAnswer) || (isSubmitMode && canSubmit)) {
                if (!TextUtils.isEmpty(question.getResponse())) {
                    eraseButton.setVisibility(View.VISIBLE);
                }
            }
        signLayout.setOnClickListener(this);
    }

    /**
     * The host context is kept for strings and for the Activity cast used by the shared-element
     * transition in onClick.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sign:
                // Signing is allowed outside submit mode when editable with answer rights. In
                // submit mode, submit rights are enough whatever isEditable is.
                if ((isSubmitMode == false && isEditable && canAnswer ) || (isSubmitMode && canSubmit)) {
                    // An existing response blocks a new signature. The dialog opens only when the
                    // response is empty, so a signature must be erased before signing again.
                    if (!TextUtils.isEmpty(question.getResponse())) {
                        File imgFile = new File(question.getResponse());
                        if (imgFile.exists()) {
                            needsSave = false;
                        }
                    } else {
                        // Each opening builds a new Signature view inside the container that
                        // saveSignature later captures.
                        signatureDialog = new Dialog(getActivity());
                        signatureDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        signatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        signatureDialog.setContentView(R.layout.custom_signature_dialoge);
                        signatureDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        signatureDialog.setTitle(getString(R.string.signature_));
                        Button mClear = (Button) signatureDialog.findViewById(R.id.btn_clear);
                        Button mGetSign = (Button) signatureDialog.findViewById(R.id.btn_save);
                        ImageView mCancel = (ImageView) signatureDialog.findViewById(R.id.iv_close);
                        signatureContainer = (LinearLayout) signatureDialog.findViewById(R.id.ll_signView);

                        signatureView = new Signature(getActivity(), null, signLayout);

                        signatureContainer.addView(signatureView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        final ImageView signImage = (ImageView) signatureDialog.findViewById(R.id.iv_sign);

                        if (!TextUtils.isEmpty(question.getResponse())) {
                            File imgFile = new File(question.getResponse());
                            if (imgFile.exists()) {
                                signImage.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                            }


                            String urlToImage = DBManager.CAMPAIGN_imageUrlAns + question.getResponse();
                            loadSignatureImage(urlToImage, signImage);
                        }
                        mCancel.setOnClickListener(new CancelClickListener(this));

                        signatureView.setOnTouchListener(new TouchBackgroundListener(this));
                        mClear.setOnClickListener(new ClearImageClickListener(this, signImage));

                        mGetSign.setOnClickListener(new SaveClickListener(this));

                        signatureDialog.show();

                        // Back presses and outside taps do not close the dialog, so it closes only
                        // through its own buttons.
                        signatureDialog.setCancelable(false);
                        signatureDialog.setCanceledOnTouchOutside(false);



                    }
                } else
                    {
                    // Without signing rights, a tap opens the full-screen viewer. A response
                    // holding a local path opens that file if it exists.
                    if (!TextUtils.isEmpty(question.getResponse()) && (question.getResponse().contains("/storage") || question.getResponse().contains("com.gz.vitalwires/files"))) {
                        File imgFile = new File(question.getResponse());
                        if (imgFile.exists()) {
                            Pair<View, String> pair = Pair.create((View) signImage, hostActivity.getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) hostActivity, pair);
                            startActivity(new Intent(getActivity(), PicViewActivity.class)
                                            .putExtra("fileName", "")
                                            .putExtra("source", "bitmapPath")
                                            .putExtra("bitmapPath", imgFile.getAbsolutePath())
                                    , options.toBundle());
                        }

                    } else if (!TextUtils.isEmpty(question.getResponse())) {
                        // Any other response is a server-side name. It is prefixed with the answer
                        // base URL and its first character is dropped, as in loadSignatureImage.
                        String urlToImage = DBManager.CAMPAIGN_imageUrlAns + question.getResponse();
                        urlToImage = urlToImage.substring(1, urlToImage.length()); // drop the leading character of the path
                        Pair<View, String> pair = Pair.create((View) signImage, hostActivity.getString(R.string.list_to_detail));
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) hostActivity, pair);
                        startActivity(new Intent(getActivity(), PicViewActivity.class)
                                        .putExtra("fileName", "")
                                        .putExtra("source", "profile")
                                        .putExtra("url", urlToImage)
                                , options.toBundle());

                    }

                }
                break;



            // Erasing sets needsSave so the next save takes the branch that stores a new image and
            // response.
            case R.id.ib_summary_sign_erase:
                needsSave = true;
                question.setResponse("");
                signImage.setImageBitmap(null);
                signImage.setVisibility(View.GONE);
                eraseButton.setVisibility(View.GONE);
                signatureHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only request code 19 is handled. When it is granted, the signature is saved at once. When it
     * is denied and no rationale is to be shown, handling passes to PermissionHelper with code
     * 106.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 19) {
            return;
        }
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveSignature();
        } else {
            boolean showRationale = false;
            boolean alreadyGranted = false;

            if (getActivity().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showRationale = shouldShowRequestPermissionRationale(permissions[0]);
            } else {
                // Permission has already been granted
                alreadyGranted = true;
            }
            if (!showRationale && !alreadyGranted) {
                PermissionHelper.getInstance().handlePermissionDenied(getActivity(), 106);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_signature_vm;
    }

}
