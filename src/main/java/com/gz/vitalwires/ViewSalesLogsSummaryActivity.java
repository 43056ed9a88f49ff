package com.gz.vitalwires;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RewardsDao;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widget.NonScrollListView;
import com.gz.vitalwires.widgets.CustomS3ImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.S3TransferHelper;
import unnamed.GsonHelper;
import unnamed.ImageHolder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import unnamed.ImageLoaderHelper;
import unnamed.ListUtils;
import unnamed.SalesLogSummaryProductAdapter;
import unnamed.TaskCallback;
import unnamed.TextHelpers;

/**
 * Shows one sales or purchase log with its products, buyer, images and custom answers. With the
 * "fromServer" extra the log is fetched from the server and the views are filled after sendObject
 * receives it. Otherwise the log passed in the intent is shown at once.
 */
public class ViewSalesLogsSummaryActivity extends PermissionGateActivity implements ActivityCallbacks, TaskCallback {
    private ArrayList<ProductLineItem> products;
    private ArrayList<ProductLineItem> filteredProducts;
    private SalesLogSummaryProductAdapter adapter;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private MenuItem shareMenuItem;
    ImageLoaderHelper imageLoaderHelper;
    RelativeLayout picLayout;
    ImageLoaderHelper.ImageListener imageListener;
    private boolean dataLoaded = false;

    private LinearLayout customAttributeLayout;

    Retailer retailer;
    private ImageView retailerImage;
    private MenuItem distanceMenuItem;
    TextView distanceText;
    SalesLog salesLog;
    ProgressBar loadingProgress;
    TextView progressText;
    TextView retailerName;
    TextView retailerAddress;
    TextView createdDateTime;
    TextView dateLabel;
    TextView salesTime;
    TextView activityDateLabel;
    TextView subtype;
    TextView consumerNumber;
    TextView consumerName;
    LinearLayout soldToLayout;
    LinearLayout buyerDetailLayout;
    TextView createdBy;
    TextView transactionId;
    TextView skus;
    TextView totalQty;
    TextView totalAmount;
    TextView buyerSeller;
    TextView loyaltyPoints;
    ImageButton dropButton;
    TextView salesName;
    ProgressBar imageProgressBar;
    RetrofitCancelOberver cancelObservable;
    private boolean isPurchase = false;
    TextView buyerDetailText;

    /**
     * Fills every view from salesLog. Only the first part runs in the posted Runnable; the custom
     * attribute rows below are built on the calling thread. runOnUiThread runs the Runnable at
     * once only when already on the UI thread, so from another thread those rows may be added
     * before it runs. salesLog and its products must be non-null.
     */
    final void populateSalesLogViews() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                products = salesLog.getProducts();
                // The adapter gets its own copy, so changes to its list leave products untouched.
                filteredProducts = new ArrayList<ProductLineItem>(products);
                ListView listView = (NonScrollListView) findViewById(R.id.lvSalesLogSummary);
                adapter = new SalesLogSummaryProductAdapter(ViewSalesLogsSummaryActivity.this, filteredProducts);
                listView.setAdapter(adapter);
                S3TransferHelper.getS3Client(ViewSalesLogsSummaryActivity.this);
                String imagepath = salesLog.getImagepath();
                String signaturepath = salesLog.getSignatureImagePath();
                final ImageView iV_image = (ImageView) findViewById(R.id.ivCamera);
                final ImageView iVSign = (ImageView) findViewById(R.id.ivSignature);
                // Server logs carry the buyer in buyer_name, buyer_details and buyer_type. Local
                // logs use comment2/comment3 or the associate fields. Here both name and details
                // must be non-empty for the buyer rows to show.
                if (getIntent().getBooleanExtra("fromServer", false)) {
                    if (!TextUtils.isEmpty(salesLog.getBuyer_name()) && !TextUtils.isEmpty(salesLog.getBuyer_details())) {
                        consumerName.setText(salesLog.getBuyer_name());
                        consumerNumber.setText(salesLog.getBuyer_details());
                        buyerDetailLayout.setVisibility(View.VISIBLE);
                        buyerDetailText.setVisibility(View.VISIBLE);

                    }
                    if (salesLog.getBuyer_type() != null) {
                        soldToLayout.setVisibility(View.VISIBLE);
                        // Any buyer_type other than "Associate Customer" (case ignored) is
                        // labelled end consumer. A null type leaves the sold-to row as the layout
                        // has it.
                        if (!salesLog.getBuyer_type().equalsIgnoreCase("Associate Customer")) {
                            salesName.setText(AppHelpers2.newBuilderFrom(" : ")
                                    .append(getString(R.string.end_consumer))
                                    .toString());

                        } else {
                            salesName.setText(AppHelpers2.newBuilderFrom(" : ")
                                    .append(getString(R.string.associated_buyer))
                                    .toString());
                        }
                    }
                } else {
                    // comment2 wins over associate_name, and comment3 is shown even if it is
                    // empty. With neither field set, all buyer rows are hidden.
                    if (!TextUtils.isEmpty(salesLog.getComment2())) {
                        consumerName.setText(salesLog.getComment2());
                        consumerNumber.setText(salesLog.getComment3());
                        buyerDetailLayout.setVisibility(View.VISIBLE);
                        buyerDetailText.setVisibility(View.VISIBLE);
                        salesName.setText(AppHelpers2.newBuilderFrom(" : ")
                                .append(getString(R.string.end_consumer))
                                .toString());
                        soldToLayout.setVisibility(View.VISIBLE);

                    } else if ((!TextUtils.isEmpty(salesLog.getAssociate_name()))) {
                        buyerDetailLayout.setVisibility(View.VISIBLE);
                        buyerDetailText.setVisibility(View.VISIBLE);
                        soldToLayout.setVisibility(View.VISIBLE);
                        salesName.setText(AppHelpers2.newBuilderFrom(" : ")
                                .append(getString(R.string.associated_buyer))
                                .toString());
                        consumerName.setText(salesLog.getAssociate_name());
                        consumerNumber.setText(salesLog.getAssociate_address());

                    } else {
                        buyerDetailLayout.setVisibility(View.GONE);
                        buyerDetailText.setVisibility(View.GONE);
                        soldToLayout.setVisibility(View.GONE);
                    }
                }
                setLoyaltyPoints(ViewSalesLogsSummaryActivity.this);
                // Only server logs have a sales id; local ones show the not-synced text instead.
                if (getIntent().getBooleanExtra("fromServer", false)) {
                    transactionId.setText(getString(R.string.sales_log_transaction_id, salesLog.getSalesId()));
                } else {
                    transactionId.setText(getString(R.string.sales_log_transaction_id, getString(R.string.not_synced_yet)));

                }
                if (signaturepath == null || signaturepath.equalsIgnoreCase("null") || signaturepath.compareTo("") == 0) {
                    iVSign.setVisibility(View.GONE);
                } else {
                    if (getIntent().getBooleanExtra("fromServer", false)) {
                        signaturepath = DBManager.getBaseUrl() + "images/" + signaturepath;
                    } else {
                        signaturepath = TextHelpers.concat("file://", signaturepath);
                    }
                    // Copied into a final local because signaturepath is reassigned and the
                    // listener must capture a fixed value.
                    final String signurl = signaturepath;
                    // This listener is replaced by the one set on iVSign further down in the same
                    // Runnable, so only that later one runs on a tap.
                    iVSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Pair<View, String> p1 = Pair.create((View) iVSign, getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ViewSalesLogsSummaryActivity.this, p1);
                            ViewSalesLogsSummaryActivity.this.startActivity(new Intent(ViewSalesLogsSummaryActivity.this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", signurl), options.toBundle());

                        }
                    });
                    // Each load overwrites imageLoaderHelper and imageListener, so the fields keep
                    // only the last one. Every such listener hides the same imageProgressBar.
                    imageLoaderHelper = new ImageLoaderHelper(ViewSalesLogsSummaryActivity.this);
                    imageListener = new ImageLoaderHelper.ImageListener() {
                        @Override
                        public void onImageLoaded(boolean success, View view, Bitmap loadedImage) {
                            imageProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onHolderLoaded(boolean success, ImageHolder holder, Object o) {

                        }
                    };
                    imageLoaderHelper.setImageListener(imageListener);
                    imageLoaderHelper.loadImageView(signaturepath, iVSign);

                }
                if (imagepath == null || imagepath.equalsIgnoreCase("null") || imagepath.compareTo("") == 0) {
                    iV_image.setVisibility(View.GONE);
                } else {
                    if (getIntent().getBooleanExtra("fromServer", false)) {
                        imagepath = DBManager.getBaseUrl() + "images/" + imagepath;
                    } else {
                        imagepath = TextHelpers.concat("file://", imagepath);
                    }
                    final String impgurl = imagepath;

                    // This is likewise replaced by the listener set on iV_image further down.
                    iV_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Pair<View, String> p1 = Pair.create((View) iV_image, getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ViewSalesLogsSummaryActivity.this, p1);
                            ViewSalesLogsSummaryActivity.this.startActivity(new Intent(ViewSalesLogsSummaryActivity.this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", impgurl), options.toBundle());
                        }
                    });
                    imageLoaderHelper = new ImageLoaderHelper(ViewSalesLogsSummaryActivity.this);
                    imageListener = new ImageLoaderHelper.ImageListener() {
                        @Override
                        public void onImageLoaded(boolean success, View view, Bitmap loadedImage) {
                            imageProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onHolderLoaded(boolean success, ImageHolder holder, Object o) {

                        }
                    };
                    imageLoaderHelper.setImageListener(imageListener);

                    imageLoaderHelper.loadImageView(imagepath, iV_image);

                }

                // By here any present path carries a prefix, so the "null" test only matches raw
                // values. The panel is hidden when each path is empty or "null". For example,
                // "null" and "null" hide it, while "null" and a prefixed path show it.
                boolean noImage = TextUtils.isEmpty(imagepath) || imagepath.equalsIgnoreCase("null");
                boolean noSignature = TextUtils.isEmpty(signaturepath) || signaturepath.equalsIgnoreCase("null");
                if (noImage && noSignature) {
                    picLayout.setVisibility(View.GONE);
                } else if (noImage || noSignature) {
                    picLayout.setVisibility(View.VISIBLE);
                } else if (signaturepath.equalsIgnoreCase("null") && imagepath.equalsIgnoreCase("null")) {
                    picLayout.setVisibility(View.GONE);
                } else {
                    picLayout.setVisibility(View.VISIBLE);
                }
                // reformatDate turns "yyyy-MM-dd HH:mm:ss" into "hh:mm a, dd MMM yyyy". An
                // exception skips the rest of this block but not the Runnable. A non-empty
                // effective date switches the label to the activity form and shows that time as
                // well.
                try {
                    createdDateTime.setText(Utils.getInstance().reformatDate(salesLog.getDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
                    //activity date
                    if (!TextUtils.isEmpty(salesLog.getEffectiveDate())) {
                        salesTime.setText(Utils.getInstance().reformatDate(salesLog.getEffectiveDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
                        salesTime.setVisibility(View.VISIBLE);
                        activityDateLabel.setVisibility(View.VISIBLE);
                        dateLabel.setText(R.string.activity_on);
                    } else {
                        dateLabel.setText(R.string.sales_on);
                        salesTime.setVisibility(View.GONE);
                        activityDateLabel.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // signApath is the prefixed signature path, or the raw missing value. The check
                // below also rejects a single space.
                final String signApath = signaturepath;
                iVSign.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        LayoutInflater layoutInflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                        View dialoView = layoutInflater.inflate(R.layout.imagedialog, (ViewGroup) v.findViewById(R.id.root));
                        ImageView dialogimgView = (ImageView) dialoView.findViewById(R.id.about_logo);
                        ProgressBar progressBar = (ProgressBar) dialoView.findViewById(R.id.progress_photo);
                        if (signApath != null && !signApath.equalsIgnoreCase("") && !signApath.equalsIgnoreCase(" ") && !signApath.equalsIgnoreCase("null")) {
                            Pair<View, String> p1 = Pair.create((View) iVSign, getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ViewSalesLogsSummaryActivity.this, p1);
                            ViewSalesLogsSummaryActivity.this.startActivity(new Intent(ViewSalesLogsSummaryActivity.this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", signApath), options.toBundle());
                            imageLoaderHelper = new ImageLoaderHelper(ViewSalesLogsSummaryActivity.this);
                            imageListener = new ImageLoaderHelper.ImageListener() {
                                @Override
                                public void onImageLoaded(boolean success, View view, Bitmap loadedImage) {
                                    imageProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onHolderLoaded(boolean success, ImageHolder holder, Object o) {

                                }
                            };
                            imageLoaderHelper.setImageListener(imageListener);
                            imageLoaderHelper.loadImageView(signApath, dialogimgView);

                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
                // The same rules as the signature listener apply here, for the photo.
                final String url = imagepath;
                iV_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        LayoutInflater layoutInflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                        View dialoView = layoutInflater.inflate(R.layout.imagedialog, (ViewGroup) v.findViewById(R.id.root));
                        ImageView dialogimgView = (ImageView) dialoView.findViewById(R.id.about_logo);
                        ProgressBar progressBar = (ProgressBar) dialoView.findViewById(R.id.progress_photo);
                        if (url != null && !url.equalsIgnoreCase("") && !url.equalsIgnoreCase(" ") && !url.equalsIgnoreCase("null")) {
                            Pair<View, String> p1 = Pair.create((View) iV_image, getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ViewSalesLogsSummaryActivity.this, p1);
                            ViewSalesLogsSummaryActivity.this.startActivity(new Intent(ViewSalesLogsSummaryActivity.this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", url), options.toBundle());
                            imageLoaderHelper = new ImageLoaderHelper(ViewSalesLogsSummaryActivity.this);
                            imageListener = new ImageLoaderHelper.ImageListener() {
                                @Override
                                public void onImageLoaded(boolean success, View view, Bitmap loadedImage) {
                                    imageProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onHolderLoaded(boolean success, ImageHolder holder, Object o) {

                                }
                            };
                            imageLoaderHelper.setImageListener(imageListener);
                            imageLoaderHelper.loadImageView(url, dialogimgView);

                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                });

                dropButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picLayout.getVisibility() == View.VISIBLE) {
                            picLayout.setVisibility(View.GONE);
                        } else {
                            picLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                TextView netValue = (TextView) findViewById(R.id.tvNetValue);
                // Locale.US keeps "." as the decimal separator whatever the device locale. For
                // example, 1234.5 gives "1234.50", and then the currency symbol is put in front.
                String amt = String.format(Locale.US, "%.2f", salesLog.getAmount());
                netValue.setText(Utils.getInstance().getCurrencySymbol(ViewSalesLogsSummaryActivity.this) + amt);
                populateSummary(ViewSalesLogsSummaryActivity.this);

            }
        });
        // Each custom answer gets a row. JSON string arrays become one line per item, signature
        // and image fields show a picture, and anything else shows the raw value.
        List<CustomQuestionModel> customQuestionModels = salesLog.getCustom_attributes();
        if (ListUtils.isNotEmpty(customQuestionModels)) {
            for (CustomQuestionModel customQuestionModel : customQuestionModels) {
                // Inflated without a parent, so the row root's layout params are not applied. The
                // row is added to customAttributeLayout at the end of the loop.
                View view = getLayoutInflater().inflate(R.layout.row_custom_attribute_response, null);
                TextView tvQus = view.findViewById(R.id.tv_ques);
                TextView tvAns = view.findViewById(R.id.tv_ans);
                CustomS3ImageView ivImage = view.findViewById(R.id.iv_custom);
                LinearLayout ll_answer = view.findViewById(R.id.ll_answer);
                // Appending "" shows a null field name as the text "null".
                tvQus.setText(customQuestionModel.getField_name() + "");
                String value = customQuestionModel.getValue();
                // field_type must be non-null. Date answers in "yyyy-MM-dd" become "dd MMM yyyy"
                // before the array check.
                if (customQuestionModel.getField_type().equalsIgnoreCase("date")) {
                    value = Utils.getInstance().reformatDate(value, "yyyy-MM-dd", "dd MMM yyyy");
                }
                // An answer like ["A","B"] adds two answer rows and hides tvAns. A parse failure
                // prints the trace and shows the value as plain text in tvAns. An empty array adds
                // nothing and leaves tvAns as the layout has it.
                if (!TextUtils.isEmpty(value) && value.startsWith("[") && value.endsWith("]")) {
                    try {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> arrayList = GsonHelper.getInstance().fromJson(value, type);
                        for (String s : arrayList) {
                            View view1 = getLayoutInflater().inflate(R.layout.row_answer, null);
                            TextView tvAns1 = view1.findViewById(R.id.tv_ans_array);
                            tvAns.setVisibility(View.GONE);
                            tvAns1.setText(s);
                            ll_answer.addView(view1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvAns.setVisibility(View.VISIBLE);
                        tvAns.setText(value);
                    }
                } else if (customQuestionModel.getField_type().equalsIgnoreCase("signature") || customQuestionModel.getField_type().equalsIgnoreCase("image")) {

                    // This check uses the raw value, not the date-reformatted one.
                    if (TextUtils.isEmpty(customQuestionModel.getValue())) {
                        ivImage.setVisibility(View.GONE);
                    } else {
                        // Server values are passed to fetchS3Url together with ivImage. Local
                        // answers hold a file path that is decoded directly.
                        // BitmapFactory.decodeFile gives null for an unreadable file, which clears
                        // the image.
                        if (getIntent().getBooleanExtra("fromServer", false)) {
                            Utils.getInstance().fetchS3Url(ViewSalesLogsSummaryActivity.this, "log_sales", customQuestionModel.getValue(), "", null, ivImage, "image");

                            // Posted because this loop can run off the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvAns.setVisibility(View.GONE);
                                    ivImage.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            String path = customQuestionModel.getPath();
                            ivImage.setImageBitmap(BitmapFactory.decodeFile(path));
                            tvAns.setVisibility(View.GONE);
                            ivImage.setVisibility(View.VISIBLE);
                        }

                    }
                    // The listener is attached even when the value is empty and the image is
                    // hidden.
                    ivImage.setOnClickListener(new ImageDialogClickListener(ViewSalesLogsSummaryActivity.this, ivImage, customQuestionModel));
                } else {
                    tvAns.setVisibility(View.VISIBLE);
                    tvAns.setText(value);
                }
                customAttributeLayout.addView(view);
            }
        }
        // The loading indicator is hidden only after every custom row has been added.
        if (loadingProgress != null && progressText != null) {
            loadingProgress.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the distance between the log and the retailer in the toolbar. This happens only when
     * both have latitude and longitude and the retailer's is_location_locked is "1". It needs the
     * menu views from onCreateOptionsMenu. Any exception, from a null view or an unparsable
     * distance, is caught and leaves the item unchanged.
     */
    final void updateDistance() {
        try {
            if (salesLog.getLatitude() != null && salesLog.getLongitude() != null && retailer.getLatitude() != null && retailer.getLongitude() != null
                    && Objects.equals(retailer.getIs_location_locked(), "1")) {
                // calculateDistanceKm returns text, which is parsed back to a double for
                // formatDistance.
                String distance = Utils.getInstance().calculateDistanceKm(salesLog.getLatitude(), salesLog.getLongitude(), retailer.getLatitude(), retailer.getLongitude());
                distance = Utils.getInstance().formatDistance(Double.parseDouble(distance));
                distanceMenuItem.setVisible(true);
                distanceText.setText(distance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the retailer picture into retailerImage. Empty or "file:" paths can only use a
     * pre-signed URL, or else fall back to the placeholder. Cloud images (is_cloud_image "1", path
     * without "no_geo_image") use the pre-signed URL, or fetchS3Url with no holder. All others are
     * read from the base URL under "images/retailer/". A null is_cloud_image throws and ends in
     * the placeholder.
     */
    static void loadRetailerImage(final ViewSalesLogsSummaryActivity viewSalesLogsSummaryActivity) {
        if (!TextUtils.isEmpty(viewSalesLogsSummaryActivity.retailer.getImagePath()) && !viewSalesLogsSummaryActivity.retailer.getImagepath().contains("file:")) {

            try {
                if (viewSalesLogsSummaryActivity.retailer.getIs_cloud_image().equalsIgnoreCase("1") && !viewSalesLogsSummaryActivity.retailer.getImagePath().contains("no_geo_image")) {
                    if (!TextUtils.isEmpty(viewSalesLogsSummaryActivity.retailer.getPreSignedS3URL())) {
                        String img_url = viewSalesLogsSummaryActivity.retailer.getPreSignedS3URL();
                        viewSalesLogsSummaryActivity.loadImageUrl(img_url);
                    } else {
                        // With no task and no holder, onTaskResult sends a URL to loadImageUrl,
                        // which targets retailerImage.
                        Utils.getInstance().fetchS3Url(viewSalesLogsSummaryActivity, "retailer", viewSalesLogsSummaryActivity.retailer.getImagepath(), viewSalesLogsSummaryActivity.retailer.getId(), null, null, "image");
                    }
                } else {
                    String img_url = DBManager.getBaseUrl() + "images/retailer/" + viewSalesLogsSummaryActivity.retailer.getImagepath();
                    viewSalesLogsSummaryActivity.loadImageUrl(img_url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewSalesLogsSummaryActivity.retailerImage.setBackground(viewSalesLogsSummaryActivity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        } else {
            if (!TextUtils.isEmpty(viewSalesLogsSummaryActivity.retailer.getPreSignedS3URL())) {
                String img_url = viewSalesLogsSummaryActivity.retailer.getPreSignedS3URL();
                Log.e("img_url", img_url);
                viewSalesLogsSummaryActivity.loadImageUrl(img_url);
            } else {
                viewSalesLogsSummaryActivity.retailerImage.setBackground(viewSalesLogsSummaryActivity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        }
    }

    /**
     * Shows "NA" unless a reward of type "points" (case ignored) has a non-empty value; the first
     * such reward wins. Every reward checked must have a non-null type.
     */
    static void setLoyaltyPoints(ViewSalesLogsSummaryActivity viewSalesLogsSummaryActivity) {
        viewSalesLogsSummaryActivity.loyaltyPoints.setVisibility(View.VISIBLE);
        viewSalesLogsSummaryActivity.loyaltyPoints.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_loyalty_points, "NA"));
        if (viewSalesLogsSummaryActivity.salesLog.getRewards() != null && viewSalesLogsSummaryActivity.salesLog.getRewards().size() > 0) {
            for (RewardsDao rewardsDao : viewSalesLogsSummaryActivity.salesLog.getRewards()) {
                if (rewardsDao.getReward_type().equalsIgnoreCase("points")) {
                    if (rewardsDao.getReward_value() != null && !rewardsDao.getReward_value().isEmpty()) {
                        viewSalesLogsSummaryActivity.loyaltyPoints.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_loyalty_points, rewardsDao.getReward_value()));
                        break;
                    }

                }
            }
        }
    }

    /**
     * Fills the summary lines. The SKU count is the number of product lines, so 3 lines give "3"
     * whatever their quantities. Purchases show the seller and hide the amount; sales hide the
     * seller. getProducts() must be non-null.
     */
    static void populateSummary(ViewSalesLogsSummaryActivity viewSalesLogsSummaryActivity) {

        viewSalesLogsSummaryActivity.skus.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_skus, String.valueOf(viewSalesLogsSummaryActivity.salesLog.getProducts().size())));
        viewSalesLogsSummaryActivity.createdBy.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_created_by, viewSalesLogsSummaryActivity.salesLog.getRecorded_by()));
        viewSalesLogsSummaryActivity.totalQty.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_sku_quantity, UtilsKotlin.Companion.getTotalQuantity(viewSalesLogsSummaryActivity.salesLog.getProducts())));
        viewSalesLogsSummaryActivity.buyerSeller.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_seller, viewSalesLogsSummaryActivity.salesLog.getSeller_name()));
        if (viewSalesLogsSummaryActivity.isPurchase) {
            viewSalesLogsSummaryActivity.buyerDetailText.setText(viewSalesLogsSummaryActivity.getString(R.string.seller_details));
            viewSalesLogsSummaryActivity.totalAmount.setVisibility(View.GONE);
        } else {
            viewSalesLogsSummaryActivity.totalAmount.setText(viewSalesLogsSummaryActivity.getString(R.string.sales_log_amount, viewSalesLogsSummaryActivity.salesLog.getAmount()));
            viewSalesLogsSummaryActivity.buyerSeller.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a URL into retailerImage and shows it circle-cropped. On failure, cancel or an
     * exception, the placeholder is set as the background, leaving any image already set in place.
     */
    public void loadImageUrl(String img_url) {
        try {
            Log.e("img_url", img_url);
            imageLoader.displayImage(img_url, retailerImage, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Bitmap circlebitmap = AppUtils.toCircle(loadedImage);
                    retailerImage.setImageBitmap(circlebitmap);

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }
            });
        } catch (Exception e) {
            retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        }


    }

    /**
     * data must be a String. With a task, the URL goes to the product adapter. Without a task, no
     * holder means the retailer image, and a holder means a custom-attribute image. Empty URLs are
     * ignored.
     */
    @Override
    public void onTaskResult(Object data, Task task, ImageHolder holder, String localURl) {
        String url = (String) data;
        if (task != null) {
            if (adapter != null) {
                adapter.onPreSignedUrlReady(url, task, holder);

            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (holder == null) {
                    this.loadImageUrl(url);
                } else {
                    // Every holder that arrives without a task must be a CustomS3ImageView. setUrl
                    // stores the URL on the view so ImageReloadRunnable can reuse it later without
                    // fetching again.
                    CustomS3ImageView imageView = (CustomS3ImageView) holder;
                    imageView.setUrl(url);
                    this.loadSalesImage(url, imageView);
                }
            }
        }
    }

    /**
     * Loads url into imageView, and a tap opens it full screen with a shared element transition.
     * This replaces the shared imageLoaderHelper and imageListener fields.
     */
    final void loadSalesImage(final String url, final ImageView imageView) {


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair<View, String> p1 = Pair.create((View) imageView, getString(R.string.list_to_detail));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ViewSalesLogsSummaryActivity.this, p1);
                ViewSalesLogsSummaryActivity.this.startActivity(new Intent(ViewSalesLogsSummaryActivity.this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", url), options.toBundle());

            }
        });
        imageLoaderHelper = new ImageLoaderHelper(ViewSalesLogsSummaryActivity.this);
        imageListener = new ImageLoaderHelper.ImageListener() {
            @Override
            public void onImageLoaded(boolean success, View view, Bitmap loadedImage) {
                imageProgressBar.setVisibility(View.GONE);

            }

            @Override
            public void onHolderLoaded(boolean success, ImageHolder holder, Object o) {

            }
        };
        imageLoaderHelper.setImageListener(imageListener);
        imageLoaderHelper.loadImageView(url, imageView);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.view_saleslog_summary_new);
        initToolBar(this, getString(R.string.title_sales_log_summary), null, 0, 0);
        cancelObservable = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObservable);
        // ImageLoader is a process-wide singleton, and init takes effect only on the first call.
        // So these timeouts (50000 ms connect, 20000 ms read) apply only if nothing initialised it
        // earlier.
        this.imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.imageDownloader(new BaseImageDownloader(this, 50000, 20000));
        ImageLoaderConfiguration config = builder.build();
        this.imageLoader.init(config);
        this.displayOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);
        this.dropButton = (ImageButton) findViewById(R.id.bt_drop);
        this.retailerImage = (ImageView) findViewById(R.id.ivRetailer_Image);
        retailerImage.setBackground(getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
        retailerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        picLayout = (RelativeLayout) findViewById(R.id.relPic);
        retailerAddress = findViewById(R.id.retailer_address);

        dropButton.setVisibility(View.GONE);
        loadingProgress = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);
        loadingProgress.setVisibility(View.VISIBLE);
        progressText.setText(getString(R.string.dialog_message_loading));
        progressText.setVisibility(View.VISIBLE);
        retailerName = findViewById(R.id.retailer_name);
        createdDateTime = (TextView) findViewById(R.id.tv_created_date_time);
        dateLabel = findViewById(R.id.text_date);
        salesTime = (TextView) findViewById(R.id.sales_time);
        activityDateLabel = findViewById(R.id.text_date_activity);
        subtype = findViewById(R.id.tvSubtype);
        consumerNumber = findViewById(R.id.consumer_number);
        consumerName = findViewById(R.id.consumer_name);
        soldToLayout = findViewById(R.id.sold_to);
        salesName = findViewById(R.id.sales_name);
        buyerDetailLayout = findViewById(R.id.ll_buyer_detail);
        createdBy = findViewById(R.id.tv_created_by);
        transactionId = findViewById(R.id.tv_transaction_id);
        skus = findViewById(R.id.tv_skus);
        totalQty = (TextView) findViewById(R.id.tv_total_qty);
        totalAmount = (TextView) findViewById(R.id.tv_total_amount);
        buyerSeller = (TextView) findViewById(R.id.tv_buyer_seller);
        loyaltyPoints = (TextView) findViewById(R.id.tv_loyalty_points);
        imageProgressBar = findViewById(R.id.progressBar1);
        imageProgressBar.setVisibility(View.GONE);
        customAttributeLayout = (LinearLayout) findViewById(R.id.ll_custom_attribute);
        buyerDetailText = findViewById(R.id.text_buyer_detail);
        // "purchaseLog" wins over "salesLog" and swaps the toolbar title. One of the two extras
        // must hold a SalesLog; otherwise salesLog stays null and later reads throw.
        if (getIntent().hasExtra("purchaseLog")) {
            salesLog = (SalesLog) getIntent().getSerializableExtra("purchaseLog");
            isPurchase = true;
            initToolBar(this, getString(R.string.title_purchase), null, 0, 0);
        } else {
            salesLog = (SalesLog) getIntent().getSerializableExtra("salesLog");
            isPurchase = false;
        }
        // On the server path the request runs on a new thread, and its Call is handed to
        // cancelObservable, which observes this activity's lifecycle. The views stay empty, with
        // the loading text shown, until sendObject receives the SalesLog.
        if (getIntent().getBooleanExtra("fromServer", false)) {
            loadingProgress.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.dialog_message_loading));

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Call call = DBManager.getSalesLogsFromServer(ViewSalesLogsSummaryActivity.this, salesLog, isPurchase);
                    cancelObservable.track(call);
                }
            }).start();
        } else {
            // On the local path the views are filled right away. dataLoaded stays false, so
            // sharing is refused.
            populateSalesLogViews();
            String retailerId = salesLog.getRetailerId();
            DBManagerKotlin.Companion.getRetailerById(this, retailerId, false);
        }
        showShareOverlay(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_menu, menu);
        // updateDistance needs distanceMenuItem and distanceText, so it can only run once the menu
        // exists. This call covers a retailer that arrived before the menu.
        shareMenuItem = menu.findItem(R.id.button_share_order);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View flm = distanceMenuItem.getActionView();
        distanceText = flm.findViewById(R.id.tv_distanceTool);

        if (retailer != null) {
            updateDistance();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.button_share_order) {
            // Sharing is allowed only after sendObject has delivered a SalesLog; a log shown from
            // the intent alone never sets dataLoaded. The share type is "LogSales" or
            // "PurchaseLog".
            if (dataLoaded) {
                if (!isPurchase)
                    shareActivity(salesLog.getSalesId(), "LogSales", salesLog.getCreationDate());
                else
                    shareActivity(salesLog.getSalesId(), "PurchaseLog", salesLog.getCreationDate());
            } else {
                if (DBManager.isNetworkConnected(ViewSalesLogsSummaryActivity.this))
                    showToast(getString(R.string.can_be_share));
                else
                    showToast(getString(R.string.can_be_share_offline));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * data must be a Task, or the cast throws. A SalesLog replaces the shown log and enables
     * sharing; a Retailer is stored. Both follow-ups run on the UI thread.
     */
    @Override
    public void sendObject(Object data) {
        Task task = (Task) data;
        if (task instanceof SalesLog) {
            this.dataLoaded = true;
            this.salesLog = (SalesLog) task;
            this.runOnUiThread(new SalesSummaryFetchTask(this));
        } else if (task instanceof Retailer) {
            this.retailer = (Retailer) task;
            this.runOnUiThread(new SalesSummaryRefresher(this));
        }
    }

    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    @Override
    protected int getHomeIcon() {
        return R.drawable.ic_close_black_24dp;
    }


}
