package com.gz.vitalwires;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gz.vitalwires.activity.TouchImageView;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import unnamed.ActivityCallbacks;
import unnamed.DataPasser;
import unnamed.DecimalInputFilter;
import unnamed.Helpers;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.AppHelpers2;
import unnamed.PreferenceKeys;
import unnamed.ActivityHost2;
import unnamed.TaskCallback;

/**
 * Shows one SKU's details. It is opened with either a "product_item" line item or a "product"
 * extra, and with a line item it can return an updated quantity.
 */
public class SkuDetailActivity extends PermissionGateActivity implements ActivityCallbacks, TaskCallback, DataPasser<CustomQuestionModel> {

    private ImageLoaderHelper imageLoader;
    private ImageLoaderHelper.ImageListener imageLoadListener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onImageLoaded(boolean isForVisibleImage, View imageView, Bitmap bitmap) {
            // A loaded image fills the frame and is cropped. On failure, the placeholder is
            // centred vertically at its own height.
            if (isForVisibleImage) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                skuImage.setLayoutParams(layoutParams);
                skuImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // setting some params for the image view
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                skuImage.setLayoutParams(layoutParams);
                skuImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_sku_image_available_default));
            }
        }

        @Override
        public void onHolderLoaded(boolean isForVisibleImage, ImageHolder holder, Object error) {

        }
    };

    private String activityType;
    private String fromScreen;
    private ProductLineItem lineItem;
    Product product;

    AppCompatActivity activity;

    private TouchImageView skuImage;
    private AppCompatTextView nameText;
    private AppCompatTextView descriptionText, priceText;
    private AppCompatTextView uomText;
    private AppCompatTextView categoryText, brandText;
    private AppCompatTextView subBrandText;
    private AppCompatTextView erpIdText;
    private LinearLayout vanStockLayout;
    private RecyclerView schemesRecycler;
    private AppCompatTextView lessMoreText;
    private RelativeLayout brandRow;
    private AppCompatTextView retailerStockText;
    private AppCompatTextView retailerStockLabel;
    private AppCompatTextView distributorStockText;
    private AppCompatTextView distributorStockLabel;
    private AppCompatTextView lastOrderText;
    private AppCompatTextView vanStockText;
    private AppCompatTextView proposedQtyText;
    private AppCompatTextView schemesTitleText;
    private LinearLayout infoBand;
    private ProgressBar imageProgressBar;
    SwipeRefreshLayout refreshLayout;
    RetrofitCancelOberver cancelObserver;
    private EditText quantityInput;
    private EditText auomQuantityInput;
    Boolean allowDecimalQty, showVanStock, showStockInfo;
    private DataStoreManager dataStoreManager;

    ArrayList<CustomQuestionModel> customQuestions = new ArrayList<>();
    LinearLayout customFieldsContainer;

    private LayoutInflater inflater;

    /**
     * Makes the first occurrence of the expander text clickable. If the text does not contain it,
     * an unchanged copy is returned.
     */
    static SpannableStringBuilder applySeeMoreSpan(Spanned spanned, TextView textView, int maxLine, String expanderText, boolean setUnderline) {

        String text = spanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);

        if (text.contains(expanderText)) {
            ExpandTextClickListener expandTextClickListener = new ExpandTextClickListener(false, setUnderline, textView);
            ssb.setSpan(expandTextClickListener, text.indexOf(expanderText), text.indexOf(expanderText) + expanderText.length(), 0);
        }
        return ssb;
    }

    public static void addSeeMoreToggle(TextView textView, int ellipsizedLines, String expanderText, boolean setUnderline) {
        // The original text is kept in the tag only on the first call, so later calls still find
        // the untrimmed text there.
        if (textView.getTag() == null)
            textView.setTag(textView.getText());

        // Line ends and line counts are only known after layout, so the trimming is deferred to
        // the first global layout pass.
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because the setText calls below trigger another layout pass, which
                // would otherwise call this listener again.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this); //remove the listener to avoid being called again

                // Cut the first line short so the expander fits on it, then add a space and the
                // expander: a first line ending at index 40 with an 8-character expander keeps 33
                // characters.
                if (ellipsizedLines == 0) {
                    int endIndex = textView.getLayout().getLineEnd(0);
                    String text = textView.getText().subSequence(0, endIndex - expanderText.length() + 1) + " " + expanderText;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // The trimmed text goes back through Html.fromHtml, so markup-like characters
                    // in the value are interpreted as HTML. LinkMovementMethod is what routes taps
                    // in the text to clickable spans.
                    textView.setText(
                            applySeeMoreSpan(Html.fromHtml(textView.getText().toString()), textView,
                                    ellipsizedLines, expanderText, setUnderline),
                            TextView.BufferType.SPANNABLE);
                } else if (ellipsizedLines != textView.getLineCount()) {

                    // Cut at the end of the last allowed line, dropping the expander's length plus
                    // one so the expander takes their place: a line ending at index 30 with an
                    // 8-character expander keeps 21 characters. When that count would be zero or
                    // less, the whole line is kept and the expander appended.
                    if (ellipsizedLines > 0 && textView.getLineCount() >= ellipsizedLines) {
                        int endIndex = textView.getLayout().getLineEnd(ellipsizedLines - 1);
                        String text = "";
                        if (endIndex - expanderText.length() - 1 > 0)
                            text = textView.getText().subSequence(0, endIndex - expanderText.length() - 1) + expanderText;
                        else
                            text = textView.getText().subSequence(0, endIndex) + expanderText;
                        textView.setText(text);

                        Objects.requireNonNull(text);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(
                                applySeeMoreSpan(Html.fromHtml(textView.getText().toString()), textView,
                                        ellipsizedLines, expanderText, setUnderline),
                                TextView.BufferType.SPANNABLE);
                    } else {

                        // The text is shorter than the line limit, so nothing is dropped and the
                        // expander goes after the full text.
                        int endIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                        String text = textView.getText().subSequence(0, endIndex) + " " + expanderText;
                        textView.setText(text);

                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(
                                applySeeMoreSpan(Html.fromHtml(textView.getText().toString()), textView,
                                        endIndex, expanderText, setUnderline),
                                TextView.BufferType.SPANNABLE);
                    }
                }
            }
        });

    }


    /**
     * Fills every detail view from product and lineItem, so onCreate must have set product and
     * activityType before this is called.
     */
    final void bindProductDetails() {

        bindProductImage();

        nameText.setText(product.getDescription());
        // Van stock needs both stock preferences on and a line item. Otherwise the whole row is
        // hidden.
        if (showStockInfo && showVanStock && lineItem != null) {
            vanStockLayout.setVisibility(View.VISIBLE);
            // van stock information
            if (!TextUtils.isEmpty(lineItem.getProduct().getVan_stock())) {
                // For role "2" with a conversion rate, van stock is multiplied by the rate: 4 × 12
                // = 48. The stock figures further down are divided by it instead.
                if (!AppHelpers2.hasNoConvertRate(lineItem) && AppController.getUserRole().equalsIgnoreCase("2")) {
                    vanStockText.setText(Utils.getInstance().formatCurrency((Double.parseDouble(lineItem.getProduct().getVan_stock()) * Double.parseDouble(lineItem.getSauom().getConvertRate())), false));
                } else {
                    vanStockText.setText(lineItem.getProduct().getVan_stock());
                }
            } else {
                vanStockText.setText(getResources().getString(R.string.text_retailer_more_info_na));
            }

        } else {
            vanStockLayout.setVisibility(View.GONE);
        }

        boolean downstreamParty = false;

        // Roles "4" and "5" coming from feedback count as downstream. For them the price shows
        // only while online.
        if ((AppController.getUserRole().equals("4") || AppController.getUserRole().equals("5")) && !TextUtils.isEmpty(fromScreen) && fromScreen.equals("from_feedback"))
            downstreamParty = true;

        if (downstreamParty) {
            // A negative MOP is shown as not available.
            if (DBManager.isNetworkConnected(this) && product.getMop() >= 0) {
                double mop = product.getMop();
                priceText.setText(
                        getString(R.string.text_two_strings_with_space,
                                Utils.getInstance().getCurrencySymbol(activity),
                                Helpers.formatRounded(mop, 2, Utils.getInstance(), true)));
            } else {
                priceText.setText(getString(R.string.text_retailer_more_info_na));
            }
        } else if (product.getMop() >= 0) {
            double mop = product.getMop();
            priceText.setText(
                    getString(R.string.text_two_strings_with_space,
                            Utils.getInstance().getCurrencySymbol(activity),
                            Helpers.formatRounded(mop, 2, Utils.getInstance(), true)));
        } else {
            priceText.setText(getString(R.string.text_retailer_more_info_na));
        }

        // The base UOM is preferred, and the plain UOM is used only when the base UOM is empty.
        uomText.setText(TextUtils.isEmpty(product.getBaseUom()) ? product.getUom() : product.getBaseUom());


        if (!TextUtils.isEmpty(product.getCategory())) {
            // The category is stored as an ID and resolved to a name from the local database. An
            // unknown ID shows as not available.
            String catName = SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).getCategoryName(product.getCategory());
            categoryText.setText(TextUtils.isEmpty(catName) ? getString(R.string.text_retailer_more_info_na) : catName);
        } else {
            categoryText.setText(R.string.text_retailer_more_info_na);
        }

        // The stock and order info band applies only to the take-order screen. Its labels take the
        // configured distributor and retailer names.
        if (!TextUtils.isEmpty(fromScreen) && fromScreen.equals("take_order_screen")) {
            distributorStockLabel.setText(getString(R.string.text_sku_detail_info_stock, Utils.getInstance().toTitleCase(AppController.getInstance().getDistributorLabel())));
            retailerStockLabel.setText(getString(R.string.text_sku_detail_info_stock, AppController.getInstance().getRetailerLabel()));

            // Stock figures are divided by the line item's conversion rate, or by 1 when there is
            // none: 48 / 12 = 4.
            Double convertRate = 1.0;
            if (lineItem != null && !AppHelpers2.hasNoConvertRate(lineItem)) {
                convertRate = Double.parseDouble(lineItem.getSauom().getConvertRate());
            }

            // An empty value leaves the text view as it is.
            if (!TextUtils.isEmpty(product.getDistributorStock()))
                distributorStockText.setText(TextUtils.isEmpty(product.getDistributorStock()) ? getString(R.string.text_retailer_more_info_na) : Utils.getInstance().formatCurrency(Double.parseDouble(product.getDistributorStock()) / convertRate, false));

            if (!TextUtils.isEmpty(product.getLastOrder()))
                lastOrderText.setText(TextUtils.isEmpty(product.getLastOrder()) ? getString(R.string.text_retailer_more_info_na) : Utils.getInstance().formatCurrency(Double.parseDouble(product.getLastOrder()) / convertRate, false));

            // Suggested order is rounded up to a whole number: 25 / 12 = 2.08 shows as 3.
            if (!TextUtils.isEmpty(product.getSuggestOrder()))
                proposedQtyText.setText(TextUtils.isEmpty(product.getSuggestOrder()) ? getString(R.string.text_retailer_more_info_na) : String.valueOf((int) Math.ceil(Double.parseDouble(product.getSuggestOrder()) / convertRate)));

            if (!TextUtils.isEmpty(product.getRetailerStock()))
                retailerStockText.setText(TextUtils.isEmpty(product.getRetailerStock()) ? getString(R.string.text_retailer_more_info_na) : Utils.getInstance().formatCurrency(Double.parseDouble(product.getRetailerStock()) / convertRate, false));
        } else {
            infoBand.setVisibility(View.GONE);
        }

        // The details always start in the expanded state, matching the first branch of the toggle
        // in onViewClicked.
        lessMoreText.setText(R.string.text_view_less);
        brandRow.setVisibility(View.VISIBLE);
        // Runs after the GONE above, so with an empty activity type the info band is shown
        // whichever screen opened this activity.
        if(activityType.isEmpty()){
            infoBand.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(product.getDetail_description())) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(product.getDetail_description());
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // When brand and sub-brand are the same non-empty name, the sub-brand shows as not
        // available instead of repeating it.
        if (!TextUtils.isEmpty(product.getBrand_name()) && !TextUtils.isEmpty(product.getSubbrand_name()) && product.getBrand_name().equals(product.getSubbrand_name())) {
            brandText.setText(product.getBrand_name());
            subBrandText.setText(getString(R.string.text_retailer_more_info_na));
        } else {
            brandText.setText(TextUtils.isEmpty(product.getBrand_name()) ? getString(R.string.text_retailer_more_info_na) : product.getBrand_name());
            subBrandText.setText(TextUtils.isEmpty(product.getSubbrand_name()) ? getString(R.string.text_retailer_more_info_na) : product.getSubbrand_name());
        }

        erpIdText.setText(TextUtils.isEmpty(product.getSap_id()) ? getString(R.string.text_retailer_more_info_na) : product.getSap_id());

        // Schemes show only on the take-order screen with a line item that has at least one
        // scheme.
        if (!TextUtils.isEmpty(fromScreen) && fromScreen.equals("take_order_screen") && lineItem != null && lineItem.getSchemesList().size() > 0) {
            schemesRecycler.setVisibility(View.VISIBLE);
            schemesTitleText.setVisibility(View.VISIBLE);
            ArrayList schemeList = lineItem.getSchemesList();
            ActivityHost2 adapter = new ActivityHost2<>(activity, schemeList, null, 3, null, null);
            schemesRecycler.setAdapter(adapter);
        } else {
            schemesRecycler.setVisibility(View.GONE);
            schemesTitleText.setVisibility(View.GONE);
        }

        // The custom-field query runs off the main thread. The views are built in the runnable
        // posted back to the UI thread.
        Thread statiThread = new Thread(() -> {
            // Nothing is drawn when the questions are null or empty. They are filled by the
            // DataPasser callbacks, so they must arrive before this runs.
            if (customQuestions != null && customQuestions.size() > 0) {
                customFieldsContainer = findViewById(R.id.ll_custom_parent);
                inflater = LayoutInflater.from(SkuDetailActivity.this);


                ArrayList<CustomFields> customFields = SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).getCustomFields(product.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> customFieldsMap = new HashMap<>();
                        // A label ID that occurs twice keeps its last value.
                        for (int i = 0; i < customFields.size(); i++) {
                            customFieldsMap.put(customFields.get(i).getLabelID(), customFields.get(i).getValue());
                        }


                        final float scale = getResources().getDisplayMetrics().density;
                        // 10 dp in pixels, rounded to nearest: at density 2.0, 10 × 2 + 0.5 = 20.5
                        // becomes 20.
                        int marginTop = (int) (10 * scale + 0.5f);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, marginTop, 0, 0);

                        ArrayList<LinearLayout> allLinearLayout = new ArrayList<>();

                        // two custom fields are shown per inflated row
                        for (int i = 0; i < customQuestions.size(); i += 2) {
                            View v = inflater.inflate(R.layout.sku_custom_field_text, null, false);
                            TextView text1 = v.findViewById(R.id.tv_headerText);
                            TextView text2 = v.findViewById(R.id.tv_custom_field_text);
                            text1.setText(customQuestions.get(i).getField_name());
                            if (customFieldsMap.containsKey(String.valueOf(customQuestions.get(i).getId()))) {
                                String valueofText = customFieldsMap.get(String.valueOf(customQuestions.get(i).getId()));
                                // The first and last character of the stored value are dropped, so
                                // a stored value must be at least two characters long.
                                text2.setText(valueofText.substring(1, valueofText.length() - 1));
                            } else {
                                // Placeholder used when the field has no stored value.
                                text2.setText("- -");
                            }


                            addSeeMoreToggle(text1, 1,
                                    getString(R.string._see_more), true);
                            addSeeMoreToggle(text2, 1,
                                    getString(R.string._see_more), true);

                            if (customQuestions.size() > i + 1) {
                                TextView text3 = v.findViewById(R.id.tv_headerText2);
                                TextView text4 = v.findViewById(R.id.tv_custom_field_text2);
                                text3.setVisibility(View.VISIBLE);
                                text4.setVisibility(View.VISIBLE);
                                text3.setText(customQuestions.get(i + 1).getField_name());
                                if (customFieldsMap.containsKey(String.valueOf(customQuestions.get(i + 1).getId()))) {
                                    String valueofText2 = customFieldsMap.get(String.valueOf(customQuestions.get((i + 1)).getId()));
                                    text4.setText(valueofText2.substring(1, valueofText2.length() - 1));
                                } else {
                                    text4.setText("- -");
                                }


                                addSeeMoreToggle(text3, 1,
                                        getString(R.string._see_more), true);

                                addSeeMoreToggle(text4, 1,
                                        getString(R.string._see_more), true);
                            }

                            customFieldsContainer.addView(v);
                        }
                    }
                });
            }

            // Called whether or not there are questions, and before the posted UI work has
            // necessarily run.
            hideProgressDialog();

        });
        statiThread.start();


    }

    /**
     * Also stops the pull-to-refresh spinner, since binding marks the end of a refresh.
     */
    final void bindProductImage() {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        if (!TextUtils.isEmpty(product.getImage())) {
            // The placeholder is shown first. With no cached pre-signed URL, one is requested and
            // the image is loaded later in onTaskResult.
            skuImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_sku_image_available_default));
            if (!TextUtils.isEmpty(product.getPreSignedS3Url())) {
                String imageUrl = product.getPreSignedS3Url();
                imageLoader.loadImageView(imageUrl, skuImage);
                imageProgressBar.setVisibility(View.GONE);
            } else {
                // setting some params for the image view
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                skuImage.setLayoutParams(layoutParams);
                Utils.getInstance().fetchS3Url(activity, "sku", product.getImage(), String.valueOf(product.getId()), null, null, "image");
            }
        } else {
            skuImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_sku_image_default));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            skuImage.setLayoutParams(layoutParams);
        }
        // A tap opens the full-screen viewer only once a pre-signed URL exists. The shared-element
        // name links the two screens' images.
        skuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(product.getPreSignedS3Url())) {
                    Pair<View, String> pair = Pair.create(skuImage, activity.getString(R.string.list_to_detail));
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                    activity.startActivity(new Intent(activity, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", product.getPreSignedS3Url()), optionsCompat.toBundle());
                }
            }
        });
    }

    /**
     * The updates are posted to the UI thread, so view work happens on the main thread whichever
     * thread delivers the result. The product was updated in place, so the views are bound again.
     */
    @Override
    public void sendObject(Object object) {
        Product resultProduct = (Product) object;
        runOnUiThread(new SkuDetailClearRunnable(this));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Receives the pre-signed URL requested in bindProductImage. An empty result falls back to the
     * default placeholder.
     */
    @Override
    public void onTaskResult(Object object, Task request, ImageHolder holder, String error) {
        String imageUrl = (String) object;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL is stored on the product and in the SKU table, so later opens load directly
            // without a new request.
            product.setPreSignedS3Url(imageUrl);
            SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).updateS3URLinSKUTable(String.valueOf(product.getId()), imageUrl);
            imageLoader.loadImageView(imageUrl, skuImage);
            imageProgressBar.setVisibility(View.GONE);
        } else {
            // setting some params for the image view
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            skuImage.setLayoutParams(layoutParams);
            skuImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_sku_image_available_default));
        }
    }

    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> dataFetched) {
        customQuestions = dataFetched;
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> dataFetched) {
        customQuestions = dataFetched;
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> dataFetched) {
        customQuestions = dataFetched;
    }

    /**
     * Requires a line item, which exists only when opened with "product_item". The quantity field
     * must hold a number, or Double.valueOf throws. The updated item is returned to the caller
     * under the same key.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnUpdateQtyinOrder) {
            lineItem.setQuantity(Double.valueOf(quantityInput.getText().toString()));
            Intent returnIntent = new Intent();
            returnIntent.putExtra("product_item", lineItem);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_detail);
        DBManagerKotlin.Companion.trackScreen(this,"sku");
        DecimalFormat amountFormat = new DecimalFormat("##.##");
        cancelObserver = new RetrofitCancelOberver();
        // Registered with the lifecycle so the observer follows this activity's lifecycle events.
        getLifecycle().addObserver(cancelObserver);

        dataStoreManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        // The van stock row needs both showVanStock and showStockInfo, which come from the
        // delivery and van inventory preferences.
        allowDecimalQty = dataStoreManager.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        showVanStock = dataStoreManager.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
        showStockInfo = dataStoreManager.getBoolean(PreferenceKeys.allowVanInventoryKey, false);

        initToolBar(this, "", getResources().getDrawable(R.drawable.transparent_toolbar), 0, 0);

        AppCompatTextView uomNameTxt = findViewById(R.id.tvUOMName);
        vanStockLayout = findViewById(R.id.llVanStock);
        vanStockText = findViewById(R.id.tv_info_van_stock);
        auomQuantityInput = findViewById(R.id.edtAUOMQuantity);
        AppCompatTextView auomNameTxt = findViewById(R.id.tvAUOMName);
        quantityInput = findViewById(R.id.edtUomQuantity);
        Button quantityUpdateBtn = findViewById(R.id.btnUpdateQtyinOrder);
        skuImage = findViewById(R.id.iv_sku_image);
        nameText = findViewById(R.id.tv_sku_name);
        descriptionText = findViewById(R.id.tv_sku_description);
        priceText = findViewById(R.id.tv_sku_price);
        uomText = findViewById(R.id.tv_sku_weight);
        categoryText = findViewById(R.id.tv_sku_category);
        brandText = findViewById(R.id.tv_sku_brand);
        subBrandText = findViewById(R.id.tv_sku_sub_brand);
        erpIdText = findViewById(R.id.tv_sku_erp_id);
        lessMoreText = findViewById(R.id.tv_less_more);
        schemesRecycler = findViewById(R.id.rv_schemes);
        brandRow = findViewById(R.id.rl_sku_brand_sub_brand);
        infoBand = findViewById(R.id.ll_info_band);
        imageProgressBar = findViewById(R.id.progress_bar_image);
        LinearLayout backICon = findViewById(R.id.ll_back);
        retailerStockText = findViewById(R.id.tv_info_retailer_stock);
        retailerStockLabel = findViewById(R.id.tv_info_retailer_stock_text);
        distributorStockText = findViewById(R.id.tv_info_distributor_stock);
        distributorStockLabel = findViewById(R.id.tv_info_distributor_stock_text);
        lastOrderText = findViewById(R.id.tv_info_last_order);
        proposedQtyText = findViewById(R.id.tv_info_proposed_quantity);
        schemesTitleText = findViewById(R.id.tv_available_screen_title);
        refreshLayout = findViewById(R.id.swipe_refresh_activity);
        ConstraintLayout convertorLayout = findViewById(R.id.clConvertor);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        schemesRecycler.setLayoutManager(linearLayoutManager);

        // The alternate-UOM field always accepts decimals, whatever the preference says.
        auomQuantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Whole numbers only when decimals are not allowed: the second filter argument is 0
        // instead of 2.
        if (allowDecimalQty) {
            quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
        } else {
            quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
        }

        refreshLayout.setOnRefreshListener(new SkuDetailRefreshListener(this));
        activity = this;
        imageLoader = new ImageLoaderHelper(this);
        imageLoader.setImageListener(imageLoadListener);
        if (getIntent() != null) {

            boolean showConvertor = false;
            if (getIntent().hasExtra("show_convertor"))
                showConvertor = getIntent().getBooleanExtra("show_convertor", false);

            // A line item takes precedence. Without one, the intent must carry "product", since
            // its ID is read below.
            lineItem = (ProductLineItem) getIntent().getSerializableExtra("product_item");
            Product localProduct = lineItem == null ? (Product) getIntent().getSerializableExtra("product") : lineItem.getProduct();

            fromScreen = getIntent().getStringExtra("FromScreen");
            activityType = getIntent().getStringExtra("activity_type");
            if (TextUtils.isEmpty(activityType))
                activityType = "";
            String distributorId = getIntent().getStringExtra("distributorId");

            if (lineItem == null) {
                // The database copy is preferred, looked up with the intent's distributor when
                // given and flagged for the feedback screen. The intent product is the fallback.
                product = SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).getSkuDetailFromDb(String.valueOf(localProduct.getId()), TextUtils.isEmpty(distributorId) ? localProduct.getDistributor_id() : distributorId, !TextUtils.isEmpty(fromScreen) && fromScreen.equals("from_feedback"));

                if (product == null)
                    product = localProduct;

                // An explicit distributor ID overrides the one on the product.
                if (!TextUtils.isEmpty(distributorId))
                    product.setDistributor_id(distributorId);

            } else {
                product = lineItem.getProduct();
            }

            if (product != null) {
                // Online, details are fetched in the background behind a progress dialog. Offline,
                // the view binds at once from local data.
                if (DBManager.isNetworkConnected(activity)) {
                    showProgressDialog();
                    new Thread(new SkuDetailRunnable(this)).start();
                } else {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toast_no_network_sku_detail));
                    bindProductDetails();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    /**
     * Toggles between the collapsed view (brand row and info band hidden) and the expanded view.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_less_more) {
            if (brandRow.getVisibility() == View.VISIBLE) {
                lessMoreText.setText(R.string.text_view_more);
                brandRow.setVisibility(View.GONE);
                infoBand.setVisibility(View.GONE);
            } else {
                lessMoreText.setText(R.string.text_view_less);
                brandRow.setVisibility(View.VISIBLE);
                // Expanding restores the info band only for the take-order screen with an empty
                // activity type, which is narrower than the rule used when binding.
                if (!TextUtils.isEmpty(fromScreen) && fromScreen.equals("take_order_screen") && activityType.isEmpty()) {
                    infoBand.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
