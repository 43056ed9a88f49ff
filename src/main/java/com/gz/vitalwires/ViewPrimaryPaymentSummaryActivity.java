package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.DispatchPaymentDetails;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomS3ImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.DispatchPaymentAdapter;
import unnamed.GsonHelper;
import unnamed.SharedAdapters;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListUtils;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.TaskCallback;

/**
 * Shows one primary payment received in the "Order" extra. With "fromServer" set it first fetches
 * the payment and renders it from sendObject. Otherwise it renders the extra directly.
 */
public class ViewPrimaryPaymentSummaryActivity extends PermissionGateActivity implements ActivityCallbacks, TaskCallback {
    /**
     * Zero, used both for the toolbar arguments and as the equal result of compareTo.
     */
    public static final int DEFAULT_VALUE = 0;
    TextView remarksText, modeText;
    /** Shows the payment on the screen. */
    Runnable render;
    DispatchPaymentAdapter adapter;
    ImageButton dropButton;
    RelativeLayout picLayout;
    ProgressBar loadingBar, photoProgress;
    TextView progressText;
    PermissionRequester mapNavigator;
    String currency;
    /**
     * Stays empty until onTaskResult receives a non-empty URL.
     */
    String pictureUrl = "";
    PrimaryPayment payment;
    LinearLayout customAttributesLayout;
    RetrofitCancelOberver cancelObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.view_payment_summary_new);
        initToolBar(this, getString(R.string.title_view_payment), null, DEFAULT_VALUE, DEFAULT_VALUE);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        mapNavigator = new PermissionRequester(this);
        currency = Utils.getInstance().getCurrencySymbol(this);
        customAttributesLayout = findViewById(R.id.ll_custom_attribute);
        modeText = findViewById(R.id.tvMode);
        remarksText = findViewById(R.id.tvRemarks);
        dropButton = findViewById(R.id.bt_drop);
        picLayout = findViewById(R.id.relPic);
        loadingBar = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);
        progressText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        dropButton.setVisibility(View.GONE);
        photoProgress = findViewById(R.id.progressBar1);
        photoProgress.setVisibility(View.GONE);
        // On the fromServer path this object is only the fetch key; sendObject replaces it with
        // the fetched payment.
        payment = (PrimaryPayment) getIntent().getSerializableExtra("Order");
        if (getIntent().getBooleanExtra("fromServer", false)) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getResources().getString(R.string.dialog_message_loading));
            loadingBar.setVisibility(View.VISIBLE);
            // The call is made off the UI thread and handed to cancelObserver, which is registered
            // on this activity's lifecycle.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Call mCall = DBManager.getPrimaryPaymentsFromServer(ViewPrimaryPaymentSummaryActivity.this, payment);
                    cancelObserver.track(mCall);
                }
            }).start();
        }

            // Shown at once, or once the fetched payment arrives (sendObject).
            render = new Runnable() {
                @Override
                public void run() {

                    progressText.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    TextView t = findViewById(R.id.tvAddress);
                    modeText.setText(payment.getPaymentMode());
                    remarksText.setText(payment.getRemarks());
                    // Null remarks are shown as empty text.
                    if (payment.getRemarks() == null) remarksText.setText("");
                    if (payment != null && payment.getCustomerName() != null) {
                        t.setText(Html
                                .fromHtml(new StringBuilder("<b><font color=\"#404040\">")
                                        .append(payment.getCustomerName()).toString()));
                    }

                    TextView mTextView = findViewById(R.id.txtViewForOrderID);
                    TextView mTextViewValues = findViewById(R.id.tvNetValue);
                    // An id containing "Payment_" is shown as not yet synced, in place of the
                    // reference.
                    if (payment.getId().contains("Payment_")) {
                        mTextView.setText(getResources().getString(R.string.text_payment_detail_not_synced_yet));
                    } else {
                        mTextView.setText(payment.getReference());
                    }
                    // A null type runs neither branch, so the net value and its label keep their
                    // layout state.
                    if (payment.getType() != null) {
                        if (payment.getType().equalsIgnoreCase("dispatches")) {
                            ArrayList<DispatchPaymentDetails> mList = payment.getPaymentDetailses();
                            adapter = new DispatchPaymentAdapter(ViewPrimaryPaymentSummaryActivity.this, mList);
                            MyCustomListView listView = findViewById(R.id.lvViewOrderSummary);
                            listView.setAdapter(adapter);

                            // The total is the sum over lines of (billing price + tax) *
                            // dispatched quantity, with tax added per unit before multiplying. For
                            // example, price 100, tax 18 and qty 2 add 236. Each of the three
                            // fields must hold a string that Double.parseDouble accepts.
                            double totalNetAmount = 0;
                            for (int i = 0; i < mList.size(); i++) {
                                DispatchPaymentDetails mOrderDetails = mList.get(i);
                                double qty = Double.parseDouble(mOrderDetails.getDispatchedQty());
                                double netValue = Double.parseDouble(mOrderDetails.getSkuBillingPrice());
                                double tax = Double.parseDouble(mOrderDetails.getTaxBillingValue());
                                netValue = netValue + tax;
                                totalNetAmount = totalNetAmount + (netValue * qty);
                            }
                            mTextViewValues.setText(currency + Utils.getInstance().formatCurrency(totalNetAmount, false));
                        } else {

                            // INVISIBLE rather than GONE keeps the space of the value and its
                            // label in the layout.
                            mTextViewValues.setVisibility(View.INVISIBLE);
                            TextView valuesText = findViewById(R.id.textView1);
                            valuesText.setVisibility(View.INVISIBLE);
                        }
                    }
                    TextView tvDate = findViewById(R.id.tvDate);
                    TextView tvTime = findViewById(R.id.tvTime);

                    // The creation date must match "yyyy-MM-dd HH:mm:ss". It is shown as a 12-hour
                    // time with AM/PM and as day, short month, year. If reformatting throws, both
                    // views keep their previous text.
                    try {

                        tvTime.setText(Utils.getInstance().reformatDate(payment.getCreationdate(), "yyyy-MM-dd HH:mm:ss",
                                "hh:mm a"));
                        tvDate.setText(Utils.getInstance().reformatDate(payment.getCreationdate(), "yyyy-MM-dd HH:mm:ss",
                                "dd MMM yyyy"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TextView outstandingAmt = findViewById(R.id.tvPayments);
                    outstandingAmt.setText(currency + Utils.getInstance().formatCurrency(payment.getPymtAmt(), false));
                    ImageView camera = findViewById(R.id.ivCamera);
                    ImageView paymentCopy = findViewById(R.id.ivPayment);
                    ImageView mapicon = findViewById(R.id.ivLocationMap);
                    camera.setVisibility(View.GONE);
                    String urlStr = payment.getPaymentPicturePath();

                    // A null or empty path hides both the copy image and the drop button.
                    // compareTo returning 0 means the strings are equal.
                    if (urlStr == null || urlStr.compareTo("") == DEFAULT_VALUE) {
                        paymentCopy.setVisibility(View.GONE);
                        dropButton.setVisibility(View.GONE);

                    } else {
                        if (!urlStr.contains("http"))
                            urlStr = "file://" + urlStr;
                        ImageLoaderHelper mImageLoaderHelper = new ImageLoaderHelper(ViewPrimaryPaymentSummaryActivity.this);
                        mImageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                            @Override
                            public void onImageLoaded(boolean status, View view, Bitmap bitmap) {
                                photoProgress.setVisibility(View.GONE);
                                // The drop button appears only after the loader reports back,
                                // whatever the status.
                                dropButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onHolderLoaded(boolean status, ImageHolder holder, Object imageName) {

                            }
                        });


                        mImageLoaderHelper.loadImage(urlStr, (AppCompatImageView) paymentCopy);
                    }

                    String picturePath = urlStr;
                    dropButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Toggles the picture panel between shown and removed from layout.
                            if (picLayout.getVisibility() == View.VISIBLE)
                                picLayout.setVisibility(View.GONE);
                            else picLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    camera.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                            final View imagelayout = layoutInflater.inflate(R.layout.imagedialog, (ViewGroup) view.findViewById(R.id.root));
                            ImageView image = imagelayout.findViewById(R.id.about_logo);
                            ProgressBar progress = imagelayout.findViewById(R.id.progress_photo);

                            final PopupWindow popup = new PopupWindow(imagelayout, 300, 470, true);
                            popup.setBackgroundDrawable(new BitmapDrawable());
                            popup.setOutsideTouchable(true);
                            popup.showAtLocation(view, Gravity.CENTER, 0, 0);
                            ((Button) imagelayout.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    popup.dismiss();

                                }
                            });
                            image.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    popup.dismiss();

                                }
                            });


                        }
                    });

                    paymentCopy.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                            final View mView = layoutInflater.inflate(R.layout.imagedialog, (ViewGroup) view.findViewById(R.id.root));
                            ImageView image = (ImageView) mView.findViewById(R.id.about_logo);
                            ProgressBar progressBar = (ProgressBar) mView.findViewById(R.id.progress_photo);

                            final PopupWindow popup = new PopupWindow(mView, 300, 470, true);
                            popup.setBackgroundDrawable(new BitmapDrawable());
                            popup.setOutsideTouchable(true);
                            popup.showAtLocation(view, Gravity.CENTER, 0, 0);
                            ((Button) mView.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    popup.dismiss();

                                }
                            });

                            // Blank, a single space and the literal text "null" are all treated as
                            // no picture.
                            if (picturePath != null && !picturePath.equalsIgnoreCase("") && !picturePath.equalsIgnoreCase(" ")
                                    && !picturePath.equalsIgnoreCase("null")) {
                                ImageLoaderHelper mImageLoaderHelper = new ImageLoaderHelper(ViewPrimaryPaymentSummaryActivity.this);
                                mImageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                                    @Override
                                    public void onImageLoaded(boolean status, View view, Bitmap bitmap) {
                                        progressBar.setVisibility(View.GONE);

                                    }

                                    @Override
                                    public void onHolderLoaded(boolean status, ImageHolder holder, Object imageName) {

                                    }
                                });


                                mImageLoaderHelper.loadImageView(picturePath, image);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                        }
                    });

                    mapicon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            String lat = payment.getLat();
                            String lon = payment.getLon();

                            if (lat != null && lon != null) {

                                // Coordinates are compared as text, so only the exact pair
                                // "0.0","0.0" counts as not captured. Values like "0" or "0.00" go
                                // on to the permission request.
                                if (lat.equals("0.0") && lon.equals("0.0")) {
                                    Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.location_not_captured));

                                } else {
                                    // 103 is the map request code. onPermissionGranted and
                                    // onActivityResult match on the same value, so all three must
                                    // change together.
                                    mapNavigator.requestPermissions(103);
                                }

                            } else {
                                Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.location_not_found));

                            }
                        }
                    });

                    List<CustomQuestionModel> mCustomQuestionModels = payment.getCustom_attributes();
                    if (ListUtils.isNotEmpty(mCustomQuestionModels)) {
                        for (CustomQuestionModel mQuestionModel : mCustomQuestionModels) {
                            // Inflating with a null root drops the row root's layout params; the
                            // row gets its container's defaults when added below.
                            View view = getLayoutInflater().inflate(R.layout.row_custom_attribute_response, null);
                            TextView tv_question = view.findViewById(R.id.tv_ques);
                            TextView tv_answer = view.findViewById(R.id.tv_ans);
                            CustomS3ImageView imageView = view.findViewById(R.id.iv_custom);
                            LinearLayout ll_multi_ans = view.findViewById(R.id.ll_answer);
                            // Concatenating with "" shows the text "null" rather than failing when
                            // the field name is null.
                            tv_question.setText("" + mQuestionModel.getField_name());
                            String value = mQuestionModel.getValue();

                            // A value wrapped in brackets is read as a JSON list of strings, and
                            // each element gets its own row. The single-answer text is hidden only
                            // once an element is added, so "[]" leaves it as laid out. A parse
                            // failure shows the value as plain text.
                            if (!TextUtils.isEmpty(value) && value.startsWith("[") && value.endsWith("]")) {
                                try {
                                    Type mListType = new TypeToken<List<String>>() {
                                    }.getType();
                                    List<String> mAnsList = (List<String>) GsonHelper.getInstance().fromJson(value, mListType);
                                    for (String mValue : mAnsList) {
                                        View ansLayout = getLayoutInflater().inflate(R.layout.row_answer, null);
                                        TextView tv_answer_child = ansLayout.findViewById(R.id.tv_ans_array);
                                        tv_answer.setVisibility(View.GONE);
                                        tv_answer_child.setText(mValue);
                                        ll_multi_ans.addView(ansLayout);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tv_answer.setVisibility(View.VISIBLE);
                                    tv_answer.setText(value);
                                }
                            } else {

                                if (mQuestionModel.getField_type().equalsIgnoreCase("signature") || mQuestionModel.getField_type().equalsIgnoreCase("image")) {
                                    if (TextUtils.isEmpty(mQuestionModel.getValue())) {
                                        imageView.setVisibility(View.GONE);
                                    } else {
                                        if (getIntent().getBooleanExtra("fromServer", false)) {
                                            if (TextUtils.isEmpty(pictureUrl)) {
                                                Utils.getInstance().fetchS3Url(ViewPrimaryPaymentSummaryActivity.this, "distributor_payment", mQuestionModel.getValue(), payment.getCustomer(), null, imageView, "image");
                                            } else {

                                                loadPicture(ViewPrimaryPaymentSummaryActivity.this, pictureUrl, imageView);
                                            }

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv_answer.setVisibility(View.GONE);
                                                    imageView.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        } else {
                                            // Locally stored answers are decoded from the file
                                            // path. BitmapFactory returns null when the file
                                            // cannot be decoded, which leaves the image empty.
                                            Bitmap bitmap = BitmapFactory.decodeFile(mQuestionModel.getPath());
                                            tv_answer.setVisibility(View.GONE);
                                            imageView.setVisibility(View.VISIBLE);
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    }
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            final Dialog dialog = new Dialog(ViewPrimaryPaymentSummaryActivity.this);
                                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                            CustomS3ImageView iv_popup = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, 1, R.layout.image_dialoge, R.id.iv_popup);
                                            ImageView iv_cross = dialog.findViewById(R.id.iv_cross);
                                            if (getIntent().getBooleanExtra("fromServer", false)) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!TextUtils.isEmpty(imageView.getUrl())) {

                                                            loadPicture(ViewPrimaryPaymentSummaryActivity.this, imageView.getUrl(), iv_popup);
                                                        } else {
                                                            if (!TextUtils.isEmpty(iv_popup.getUrl())) {
                                                                loadPicture(ViewPrimaryPaymentSummaryActivity.this, iv_popup.getUrl(), iv_popup);
                                                            } else
                                                                Utils.getInstance().fetchS3Url(ViewPrimaryPaymentSummaryActivity.this, "distributor_payment", mQuestionModel.getValue(), payment.getCustomer(), null, iv_popup, "image");
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Opens the full-size viewer with a shared-element
                                                // transition named by list_to_detail. The local path
                                                // goes in the "bitmapPath" extra, with "source" set
                                                // to the same key.
                                                Pair<View, String> imagePair = Pair.create((View) iv_popup, getString(R.string.list_to_detail));
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ViewPrimaryPaymentSummaryActivity.this, imagePair);
                                                startActivity(new Intent(ViewPrimaryPaymentSummaryActivity.this, PicViewActivity.class)
                                                        .putExtra("fileName", "").putExtra("source", "bitmapPath")
                                                        .putExtra("bitmapPath", mQuestionModel.getPath()), options.toBundle());
                                            }
                                        }
                                    });
                                } else {
                                    tv_answer.setVisibility(View.VISIBLE);
                                    tv_answer.setText(mQuestionModel.getValue());
                                }
                            }
                            customAttributesLayout.addView(view);
                        }
                    }


                }
            };
            if (!getIntent().getBooleanExtra("fromServer", false)) runOnUiThread(render);
    }

    /**
     * Sets a click listener that opens this picture, then loads the URL into the given view. Used
     * for both inline answers and the popup view.
     */
    static void loadPicture(ViewPrimaryPaymentSummaryActivity activity1, String pictureUrl1, ImageView image) {
        image.setOnClickListener(new PaymentSummaryPicClickListener(activity1, image, pictureUrl1));
        ImageLoaderHelper mImageLoaderHelper = new ImageLoaderHelper(activity1);
        mImageLoaderHelper.setImageListener(new PaymentSummaryImageListener(activity1));


        mImageLoaderHelper.loadImageView(pictureUrl1, image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The symbol is re-read on resume, but amounts already set in onCreate keep the symbol
        // they were formatted with.
        currency = Utils.getInstance().getCurrencySymbol(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Opens the map with lat and lon passed on as the strings stored on the payment.
        // REORDER_TO_FRONT brings an existing map activity forward instead of stacking a new one.
        if (requestCode == 103) {
            Intent i = new Intent(getApplicationContext(), MapsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("lat", payment.getLat());
            i.putExtra("lon", payment.getLon());
            startActivity(i);
        }
    }

    @Override
    public void onTaskResult(Object fetchFrom, Task task, ImageHolder holder, String pictureUrl) {
        String urlStr = (String) fetchFrom;
        if (!TextUtils.isEmpty(urlStr)) {
            this.pictureUrl = urlStr;
            CustomS3ImageView paymentCopy = (CustomS3ImageView) holder;
            paymentCopy.setUrl(urlStr);

            paymentCopy.setOnClickListener(new PaymentSummaryPicClickListener(this, paymentCopy, urlStr));
            ImageLoaderHelper mImageLoaderHelper = new ImageLoaderHelper(this);
            mImageLoaderHelper.setImageListener(new PaymentSummaryImageListener(this));


            mImageLoaderHelper.loadImageView(urlStr, paymentCopy);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from an activity started with code 103 repeats the location permission
        // request.
        if (requestCode == 103) {
            mapNavigator.requestPermissions(103);
        }
    }

    @Override
    public void sendObject(Object object) {
        // Result of the server fetch started in onCreate; the object must be a PrimaryPayment. A
        // null result shows an error and closes the screen. Otherwise the error check and the
        // rendering are posted to the UI thread.
        payment = (PrimaryPayment) object;
        if (payment == null) {
            showToast(getString(R.string.error));
            finish();
        } else {
            runOnUiThread(new PaymentSummaryErrorTask(this));
            runOnUiThread(() -> { if (!isFinishing()) render.run(); });
        }
    }

    @Override
    public void sendmessage(String item) {
        // Empty or null messages are dropped and no toast is shown.
        if (!TextUtils.isEmpty(item))
            showToast(item);
    }
}
