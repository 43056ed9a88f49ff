package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.KPIData;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.fragment.customviews.BaseCustomQuestionView;
import com.gz.vitalwires.fragment.customviews.CustomQuestionViewFactory;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class StockSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    BaseActivity activity;
    HashMap<String, String> imageUrlCache = new HashMap<String, String>();
    ViewRetailerStockSummaryActivity summaryActivity;
    Stock stock;
    StockListener stockListener;
    private ImageLoaderHelper skuImageLoader;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private Retailer retailer;

    private ImageLoaderHelper.ImageListener imageLoadListener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onHolderLoaded(boolean isLoaded, ImageHolder imageHolder, Object data) {

            StockItemViewHolder stockItemViewHolder = (StockItemViewHolder) imageHolder;
            ProductLineItem productLineItem = (ProductLineItem) data;
            if (isLoaded)
                return;
            // Only runs when the load failed. The placeholder is set only if the holder still
            // shows this product's name, because a recycled holder may already show another item.
            if (productLineItem.getProduct().getDescription().equals(stockItemViewHolder.productNameText.getText().toString())) {
                ((StockItemViewHolder) imageHolder).productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }

        @Override
        public void onImageLoaded(boolean isLoaded, View view, Bitmap bitmap) {
        }
    };
    /**
     * Read once, in the constructor, from the "PreferencesBeatRoute" store and defaults to false.
     * Later preference changes need a new adapter.
     */
    boolean stockUpdateReportDisabled = false;

    public StockSummaryAdapter(BaseActivity activity, Stock stock) {
        this.activity = activity;
        this.stock = stock;
        summaryActivity = (ViewRetailerStockSummaryActivity) activity;
        retailer = summaryActivity.retailer;
        stockListener = (StockListener) activity;
        skuImageLoader = new ImageLoaderHelper(activity);
        skuImageLoader.setImageListener(imageLoadListener);
        stockUpdateReportDisabled = DataStoreManager.Companion.getDataStoreManager(summaryActivity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, which always sits at position 0. Products start at
        // position 1, so every product index is the position minus 1.
        return stock.getProducts().size() + 1;
    }

    /**
     * Routes an asynchronously resolved URL by the type of obj. CustomQuestionModel results are
     * ignored. A Retailer with fieldType "image" goes to the header holder. Anything else is cast
     * to ProductLineItem with a StockItemViewHolder, so other types fail with ClassCastException.
     */
    public void onSkuImageUrlReady(String url, Object obj, ImageHolder imageHolder, String fieldType) {
        if (!(obj instanceof CustomQuestionModel)) {
            if (obj instanceof Retailer && fieldType.equals("image")) {
                StockHeaderViewHolder stockHeaderViewHolder = (StockHeaderViewHolder) imageHolder;
                stockHeaderViewHolder.onRetailerImageLoaded(url, obj, imageHolder);
            } else {
                StockItemViewHolder stockItemViewHolder = (StockItemViewHolder) imageHolder;
                ProductLineItem skuItem = (ProductLineItem) obj;

                // The URL is stored on the product and in the SKU table so that later binds take
                // the pre-signed branch in bindItem and skip another fetch.
                if (!TextUtils.isEmpty(url)) {
                    skuItem.getProduct().setPreSignedS3Url(url);
                    SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).updateS3URLinSKUTable(String.valueOf(skuItem.getProduct().getId()), url);
                    skuImageLoader.loadHolderImage(url, stockItemViewHolder.productImage, stockItemViewHolder, skuItem);
                } else {
                    // An empty URL only falls back to the placeholder if the holder was not
                    // rebound to a different product in the meantime.
                    if (stockItemViewHolder.productNameText.getText().toString().equals(skuItem.getProduct().getDescription()))
                        stockItemViewHolder.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case HEADER_VIEW_TYPE: {
                ((StockHeaderViewHolder) holder).bindStock(stock);
                break;
            }
            case ITEM_VIEW_TYPE: {
                ((StockItemViewHolder) holder).bindItem(stock.getProducts().get(position - 1));
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        switch (viewType) {
            case HEADER_VIEW_TYPE: {
                View itemView = layoutInflater.inflate(R.layout.row_retailer_stock_header, parent, false);
                return new StockHeaderViewHolder(itemView);
            }
            case ITEM_VIEW_TYPE: {
                View itemView = layoutInflater.inflate(R.layout.row_retailer_stock_item, parent, false);
                return new StockItemViewHolder(itemView);
            }
            default:
                // Only the two view types from getItemViewType reach this switch.
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER_VIEW_TYPE;
        else
            return ITEM_VIEW_TYPE;
    }

    public interface StockListener {
        void onStockUpdated(Stock stock);
    }

    public class StockHeaderViewHolder extends RecyclerView.ViewHolder implements ImageHolder {

        AppCompatTextView retailerNameText;
        private TextView notExpectedQuantityText, outOfStockText, lineItemsValueText, totalQuantityText;
        private LinearLayout parentLayout;
        private AppCompatTextView createdDateText;
        private RecyclerView kpiRecyclerView;
        private RelativeLayout retailerInfoLayout, stockAsExpectedLayout, expectedQuantityLayout, outOfStockLayout;
        private AppCompatImageView retailerImage;
        private AppCompatTextView subtypeText;
        private ActivityHost2 kpiAdapter;
        private AppCompatTextView retailerAddressText;
        private AppCompatTextView skuTitleText;
        private AppCompatTextView otherInfoText;
        private ImageView outOfStockIcon, expectedQuantityIcon;
        private AppCompatImageButton rightArrowButton;

        /**
         * The counts and percentages shown in the header are read from the activity when the
         * holder is created, not in bindStock. They stay as first computed until the holder is
         * recreated.
         */
        public StockHeaderViewHolder(View itemView) {
            super(itemView);

            double outOfStockCount = summaryActivity.zeroStockCount;
            double totalQuantityCount = summaryActivity.totalQuantity;
            double belowMinimumCount = summaryActivity.belowMinimumCount;

            outOfStockText = itemView.findViewById(R.id.tvLineItemOutStock);
            outOfStockIcon = itemView.findViewById(R.id.ivLineItemOutStock);
            expectedQuantityIcon = itemView.findViewById(R.id.ivExpectedQuantity);
            ConstraintLayout stockNormsLayout = itemView.findViewById(R.id.clNorms);
            expectedQuantityLayout = itemView.findViewById(R.id.rlExpectedQuantity);
            stockAsExpectedLayout = itemView.findViewById(R.id.rlStockAsExpected);
            outOfStockLayout = itemView.findViewById(R.id.rlLineItemOutStock);
            lineItemsValueText = itemView.findViewById(R.id.tvLineItemsValue);
            notExpectedQuantityText = itemView.findViewById(R.id.tvLineItemsNotExpectedQuantity);
            notExpectedQuantityText = itemView.findViewById(R.id.tvLineItemsNotExpectedQuantity);
            totalQuantityText = itemView.findViewById(R.id.tvTotalQuantitySku);
            kpiRecyclerView = itemView.findViewById(R.id.rv_kpi_data);

            if (stockUpdateReportDisabled && stock.getType().equalsIgnoreCase("reset_stock")) {
                kpiRecyclerView.setVisibility(View.GONE);
            }
            retailerNameText = itemView.findViewById(R.id.retailer_name);
            retailerAddressText = itemView.findViewById(R.id.retailer_address);

            parentLayout = itemView.findViewById(R.id.ll_parent);
            createdDateText = itemView.findViewById(R.id.tv_created_date_time);
            retailerInfoLayout = itemView.findViewById(R.id.rl_retailer_info);
            retailerImage = itemView.findViewById(R.id.ivRetailer_Image);

            // Both start hidden. The block below makes the retailer info row visible again when
            // there is something to show.
            retailerInfoLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.GONE);

            retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            retailerImage.setScaleType(ImageView.ScaleType.FIT_XY);

            subtypeText = itemView.findViewById(R.id.tvSubtype);
            if (retailer != null && retailer.getRetailer_subtype() != null)
                subtypeText.setText(AppController.paymentModes.get(retailer.getRetailer_subtype()));

            if (!subtypeText.getText().toString().isEmpty())
                subtypeText.setVisibility(View.VISIBLE);

            // The info row shows when the stock has remarks or an image name, or when at least one
            // custom attribute has a non-empty value. If the attributes exist but all are blank,
            // it stays hidden.
            if (TextUtils.isEmpty(stock.getRemarks()) && TextUtils.isEmpty(stock.getImageName())) {
                if (!ListUtils.isEmpty(stock.getCustom_attributes())) {
                    for (CustomQuestionModel qq : stock.getCustom_attributes()) {
                        if (!TextUtils.isEmpty(qq.getValue())) {
                            retailerInfoLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else retailerInfoLayout.setVisibility(View.GONE);
            } else
                retailerInfoLayout.setVisibility(View.VISIBLE);

            View viewSeparator = itemView.findViewById(R.id.view_seperator);
            skuTitleText = itemView.findViewById(R.id.tv_title_sku_products);
            otherInfoText = itemView.findViewById(R.id.tv_other_information);
            rightArrowButton = itemView.findViewById(R.id.ib_right_arrow);

            // At most two decimals and no trailing zeros. 12.50 prints as "12.5" and 3.0 prints as
            // "3".
            DecimalFormat df = new DecimalFormat("#.##");

            String totalQuantityStr = df.format(totalQuantityCount);
            totalQuantityText.setText(totalQuantityStr);

            lineItemsValueText.setText(stock.getProducts().size() + "");
            if (stock.getType().equals("reset_stock")) {
                // Share of all products, for example 3 below minimum out of 12 gives 25. The count
                // is a double, so the label reads "3.0(25)%".
                double belowMinimumPercent = belowMinimumCount / (double) stock.getProducts().size() * 100;
                String belowMinimumPercentText = df.format(belowMinimumPercent);
                notExpectedQuantityText.setText(belowMinimumCount + "(" + belowMinimumPercentText + ")" + "%");
                double outOfStockPercent = outOfStockCount / (double) stock.getProducts().size() * 100;
                String outOfStockPercentText = df.format(outOfStockPercent);
                outOfStockText.setText(outOfStockCount + "(" + outOfStockPercentText + ")" + "%");
                if (outOfStockCount != 0) {
                    outOfStockIcon.setBackground(activity.getResources().getDrawable(R.drawable.error_red));
                }
                if (belowMinimumCount != 0) {
                    expectedQuantityIcon.setBackground(activity.getResources().getDrawable(R.drawable.error_red));
                }
                // With no out-of-stock and no below-minimum items, the two warning rows are
                // replaced by the single "as expected" row.
                if (outOfStockCount == 0 && belowMinimumCount == 0) {
                    expectedQuantityLayout.setVisibility(View.GONE);
                    outOfStockLayout.setVisibility(View.GONE);
                    stockAsExpectedLayout.setVisibility(View.VISIBLE);
                } else {
                    stockAsExpectedLayout.setVisibility(View.GONE);
                    expectedQuantityLayout.setVisibility(View.VISIBLE);
                    outOfStockLayout.setVisibility(View.VISIBLE);
                }
            } else {
                expectedQuantityLayout.setVisibility(View.GONE);
                outOfStockLayout.setVisibility(View.GONE);
            }

            rightArrowButton.setOnClickListener(new RightArrowClickListener(this));
            otherInfoText.setOnClickListener(new OtherInfoClickListener(this));
            retailerNameText.setOnClickListener(new RetailerNameClickListener(this));
        }

        /** The adapter this header belongs to, for the click listeners set above. */
        StockSummaryAdapter getAdapter() {
            return StockSummaryAdapter.this;
        }


        public void bindStock(Stock stock) {

            if (AppController.getModeFlag().equals("1")) {
                retailerNameText.setTextColor(summaryActivity.getResources().getColor(R.color.light_gray));
            }

            retailerNameText.setText(stock.getRetailerName());
            String address = Utils.getInstance().formatAddress(summaryActivity.retailer);
            retailerAddressText.setText(address);
            String updatedDate = Utils.getInstance().reformatDate(stock.getCreationDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy");
            createdDateText.setText(updatedDate);

            int titleId = R.string.text_view_stock_sku_list_add_title;

            if (stock.getType().equals("reset_stock"))
                titleId = R.string.text_view_stock_sku_list_update_title;
            skuTitleText.setText(titleId);

            // ImageLoader is a process-wide singleton. It accepts only the first init call, so
            // later binds keep the first configuration. The downloader gets a 50000 ms connect
            // timeout and a 20000 ms read timeout.
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(activity);
            BaseImageDownloader baseImageDownloader = new BaseImageDownloader(activity, 50000, 20000);
            builder.imageDownloader(baseImageDownloader);
            ImageLoaderConfiguration config = builder.build();
            imageLoader.init(config);
            displayOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);
            String imageName = "";
            Retailer retailer = StockSummaryAdapter.this.retailer;
            if (retailer.getImagePath() != null) {
                imageName = retailer.getImagePath();
            }
            // A usable path must be non-empty, must not be the literal text "null", and must not
            // be a local "file:" URI.
            if ((!TextUtils.isEmpty(imageName)) && (!imageName.equalsIgnoreCase("null")) && (!imageName.contains("file:"))) {
                // Cloud images resolve in this order: the in-memory cache keyed by retailer id,
                // then the stored pre-signed URL, then an asynchronous fetch. Paths containing
                // "no_geo_image" skip the cloud route.
                if ((retailer.getIs_cloud_image().equalsIgnoreCase("1")) && (!retailer.getImagePath().contains("no_geo_image"))) {
                    if (imageUrlCache.containsKey(retailer.getId())) {
                        String url = imageUrlCache.get(retailer.getId());
                        loadRetailerImage(this, url);
                    } else if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                        String url = retailer.getPreSignedS3URL();
                        loadRetailerImage(this, url);
                    } else {
                        Utils.getInstance().fetchS3Url(activity, "retailer", imageName, retailer.getId(), retailer, this, "image");
                    }
                } else {
                    // Non-cloud images are served from the API base URL under images/retailer/.
                    String url = DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagePath();
                    loadRetailerImage(this, url);
                }
            } else if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                String url = retailer.getPreSignedS3URL();
                // pre-signed URLs carry access signatures, so only the event is logged
                Log.e("img_url", "loading pre-signed retailer image");
                loadRetailerImage(this, url);
            } else {
                retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }

            // Stock-in records never show the KPI strip.
            if (stock.getType().equalsIgnoreCase("stock_in")) {
                kpiRecyclerView.setVisibility(View.GONE);
            } else {

                LinearLayoutManager manager = new LinearLayoutManager(summaryActivity, RecyclerView.HORIZONTAL, false);
                kpiRecyclerView.setLayoutManager(manager);

                if ((!stockUpdateReportDisabled) || (stock.getType().equalsIgnoreCase("stock_in"))) {
                    kpiRecyclerView.setVisibility(View.VISIBLE);
                }

                String percent;

                ArrayList<ProductLineItem> productLineItems;
                productLineItems = stock.getProducts();

                ArrayList<KPIData> kpiDataArrayList = new ArrayList<>();

                KPIData kpiData1 = new KPIData();
                KPIData kpiData2 = new KPIData();
                KPIData kpiData3 = new KPIData();

                kpiData1.setName(activity.getString(R.string.sku_type_available));
                kpiData2.setName(activity.getString(R.string.sku_oos));
                kpiData3.setName(activity.getString(R.string.sku_deviating));

                // Each KPI counts something different. Available counts quantity above zero. Out
                // of stock counts only zero-quantity items that have no minimum. Deviating is
                // counted only among items that have a minimum.
                int inStockTotal = 0;
                double skuTotalValue = productLineItems.size();
                double outOfStockValue = 0;
                double noOfDeviatingValue = 0;

                double deviatingDecimal;
                int outOfStock = 0;
                int increment1 = 0;
                int increment2 = 0;
                int noOfDeviating = 0;

                for (ProductLineItem skuItem : productLineItems) {

                    if (skuItem.getQuantity() > 0) {
                        inStockTotal++;
                    }

                    if (skuItem.getQuantity() == 0 && TextUtils.isEmpty(skuItem.getMinimum_stock_quantity())) {
                        outOfStock++;
                    }

                    // The minimum is kept as text and must parse as a double; otherwise
                    // parseDouble throws NumberFormatException.
                    if (!TextUtils.isEmpty(skuItem.getMinimum_stock_quantity())) {
                        increment1++;
                        double qty1 = Double.parseDouble(skuItem.getMinimum_stock_quantity());
                        double qty2 = skuItem.getQuantity();

                        // deviating means more than 20% away from the minimum expected quantity
                        if ((qty2 < qty1 - (0.20 * qty1)) || (qty2 > qty1 + (0.2 * qty1))) {
                            increment2++;
                            noOfDeviating++;
                        }
                    }
                }
                // The percentage is taken over all products. For example 3 out of 12 gives 25.0.
                // With no products, 0/0 is NaN, and roundTo turns it into 0.
                outOfStockValue = (outOfStock * 100) / skuTotalValue;
                outOfStockValue = roundTo(outOfStockValue, 2);

                // The deviating share is taken over the items that have a minimum, not over all
                // products. If no item has a minimum this is 0/0, which is NaN, and roundTo
                // returns 0 because Math.round(NaN) is 0.
                deviatingDecimal = (increment2 * 100) / (double) increment1;
                noOfDeviatingValue = roundTo(deviatingDecimal, 2);
                // Sent to the KPI row as whole-number strings.
                percent = "" + (int) Utils.getInstance().roundToDecimals(outOfStockValue, 0);
                String percent2 = "" + (int) Utils.getInstance().roundToDecimals(noOfDeviatingValue, 0);

                kpiData1.setValue(inStockTotal + "");
                kpiData2.setValue(outOfStock + "");
                kpiData3.setValue(noOfDeviating + "");
                kpiData2.setValuePercent(percent);
                kpiData3.setValuePercent(percent2);

                // The available KPI is dropped when nothing is in stock. The out-of-stock and
                // deviating KPIs are always listed.
                if (!kpiData1.getValue().equalsIgnoreCase("0")) {
                    kpiDataArrayList.add(kpiData1);
                }
                kpiDataArrayList.add(kpiData2);
                kpiDataArrayList.add(kpiData3);

                kpiAdapter = new ActivityHost2<>(summaryActivity, kpiDataArrayList, null, 8, null, null);
                kpiRecyclerView.setAdapter(kpiAdapter);
                kpiAdapter.setClickListener(summaryActivity);
                kpiAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Any exception thrown while starting the load leaves the grey retailer placeholder in
         * place. Load failures and cancellations reach the same placeholder through the listener.
         */
        public void loadRetailerImage(StockHeaderViewHolder holder, String imageUrl) {
            try {
                // pre-signed URLs carry access signatures, so only the event is logged
                Log.e("img_url", "loading retailer image");
                imageLoader.displayImage(imageUrl, holder.retailerImage, displayOptions, createSimpleImageListener(holder));
            } catch (Exception e) {
                holder.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        }

        public void setImagePlaceholder(boolean isFailLoad) {
            if (!isFailLoad) {
                retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }
        }

        private ImageLoadingListener createSimpleImageListener(final StockHeaderViewHolder holder) {

            return new ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Bitmap bitmap = loadedImage;
                    // The loaded bitmap is cropped to a circle before display.
                    bitmap = AppUtils.toCircle(bitmap);
                    holder.retailerImage.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    holder.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                }
            };
        }

        /**
         * Rounds half up through Math.round. For example 16.6666 at 2 places becomes 1666.66, then
         * 1667, then 16.67.
         */
        public double roundTo(double val, int places) {
            double factor = (long) Math.pow(10, places);
            double out = (Math.round(val * factor) / factor);
            return out;
        }

        /**
         * Callback for the asynchronous retailer URL. An empty result shows the placeholder;
         * otherwise the activity's loader displays the image.
         */
        public void onRetailerImageLoaded(String result, Object obj, ImageHolder imageHolder) {
            if (TextUtils.isEmpty(result)) {
                retailerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            } else {
                summaryActivity.imageLoader.loadHolderImage(result, retailerImage, imageHolder, obj);
            }
        }
    }

    public class StockItemViewHolder extends RecyclerView.ViewHolder implements ImageHolder {

        private CustomCircularImageView productImage;
        private AppCompatTextView productNameText, priceUomText, quantityText;
        private LinearLayout moreInfoLayout, questionsSection;
        private RelativeLayout stockNormsLayout;
        private TextView minValueText, pendingText;

        public StockItemViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            productNameText = itemView.findViewById(R.id.tv_product_name);
            priceUomText = itemView.findViewById(R.id.tv_product_price_uom);
            quantityText = itemView.findViewById(R.id.tv_quantity);
            questionsSection = itemView.findViewById(R.id.ll_questions_new_section);
            minValueText = itemView.findViewById(R.id.tvMinValue);
            pendingText = itemView.findViewById(R.id.tv_text_pending);
            stockNormsLayout = itemView.findViewById(R.id.rl_stockNorms);
            moreInfoLayout = itemView.findViewById(R.id.llMoreInfo);
        }

        public void bindItem(ProductLineItem skuItem) {
            ProductLineItem.getProductLineItem(skuItem);

            if (activity instanceof ViewRetailerStockSummaryActivity) {

                String imageUrl = "";
                if (!TextUtils.isEmpty(skuItem.getProduct().getImage())) {
                    // The placeholder is set first, so a recycled holder never keeps showing the
                    // previous product's image while this one loads.
                    productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                    if (!TextUtils.isEmpty(skuItem.getProduct().getPreSignedS3Url())) {
                        imageUrl = skuItem.getProduct().getPreSignedS3Url();
                        skuImageLoader.loadHolderImage(imageUrl, productImage, StockItemViewHolder.this, skuItem);
                    } else {
                        // With no cached URL, the image is resolved asynchronously. The result
                        // comes back through onSkuImageUrlReady, keyed by the item and the holder.
                        Utils.getInstance().fetchS3Url(activity, "sku", skuItem.getProduct().getImage(), Helpers.productIdString(skuItem), skuItem, StockItemViewHolder.this, "image");
                    }
                } else
                    productImage.setImageResource(R.drawable.ic_list_sku_image_default);

            } else {
                productImage.setImageResource(R.drawable.ic_list_sku_image_default);
            }

            String productDisplayName = skuItem.getProduct().getDescription();
            productNameText.setText(productDisplayName);

            // A negative price renders as "--" followed by the unit only.
            if (skuItem.getProduct().getPrice() < 0)
                priceUomText.setText(Html.fromHtml(AppHelpers2.newBuilderFrom(("-- | " + "<b>" + "<font color=\"#404040\">".toString()))
                        .append(skuItem.getProduct().getUom()).append(("</font>" + "</b>").toString()).toString()));
            else
                priceUomText.setText(
                        Html.fromHtml(
                                AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">".toString()).append((Utils.getInstance().getCurrencySymbol(activity)))
                                        .append("</font></b><font color=\"#666666\">".toString()).append(new DecimalFormat("##.##").format(skuItem.getProduct().getPrice()))
                                        .append("     |     </font><b><font color=\"#404040\">".toString()).append(skuItem.getProduct().getUom())
                                        .append("</font></b>".toString()).toString()
                        )
                );

            RelativeLayout textViewStockNorms = stockNormsLayout;
            TextView textViewPending = pendingText;
            TextView minValue = minValueText;
            // The norms row is only filled for reset_stock. It uses the same ±20% band as the
            // header KPIs. Items without a minimum show the row only when their quantity is zero.
            if (stock.getType().equals("reset_stock")) {
                double quantity = skuItem.getQuantity();
                if (!TextUtils.isEmpty(skuItem.getMinimum_stock_quantity())) {
                    if ((!stockUpdateReportDisabled) || (stock.getType().equalsIgnoreCase("stock_in")))
                        textViewStockNorms.setVisibility(View.VISIBLE);
                    minValue.setText(activity.getResources().getString(R.string.minimum_expected) + " " + skuItem.getMinimum_stock_quantity());
                    double qty1 = Double.parseDouble(skuItem.getMinimum_stock_quantity());
                    double qty2 = skuItem.getQuantity();
                    if ((qty2 < qty1 - (0.20 * qty1)) || (qty2 > qty1 + (0.2 * qty1))) {
                        FunctionHolder.setTextFromResource(activity, R.string.deviation, textViewPending);
                        AppStrategies.setTextColorRes(activity, R.color.color_primary_orange, textViewPending);
                        AppStrategies.setTextColorRes(activity, R.color.color_primary_orange, minValue);
                        textViewStockNorms.setBackgroundColor(activity.getResources().getColor(R.color.CFDF1DB));
                    } else {
                        FunctionHolder.setTextFromResource(activity, R.string.as_expected, textViewPending);
                        AppStrategies.setTextColorRes(activity, R.color.expected_green, textViewPending);
                        AppStrategies.setTextColorRes(activity, R.color.expected_green, minValue);
                        textViewStockNorms.setBackgroundColor(activity.getResources().getColor(R.color.expected_green_back));
                    }
                } else {
                    if (skuItem.getQuantity() == 0) {
                        if ((!stockUpdateReportDisabled) || (stock.getType().equalsIgnoreCase("stock_in")))
                            textViewStockNorms.setVisibility(View.VISIBLE);
                        FunctionHolder.setTextFromResource(activity, R.string.outofstock, textViewPending);
                        AppStrategies.setTextColorRes(activity, R.color.color_primary_orange, textViewPending);
                        AppStrategies.setTextColorRes(activity, R.color.color_primary_orange, minValue);
                        textViewStockNorms.setBackgroundColor(activity.getResources().getColor(R.color.CFDF1DB));
                        minValue.setText("");
                    } else {
                        textViewStockNorms.setVisibility(View.GONE);
                    }
                }
            }
            // Quantity is hidden for reset_stock when the report option is disabled. The branch
            // below shows it again only when that flag is off.
            if ((stockUpdateReportDisabled) && (stock.getType().equalsIgnoreCase("reset_stock")))
                quantityText.setVisibility(View.GONE);
            if (skuItem.getQuantity() > 0) {
                String val = String.valueOf(skuItem.getQuantity());
                // Stock-in quantities are shown as additions with a leading "+".
                if (stock.getType().equals("stock_in")) {
                    val = AppHelpers2.newBuilderFrom("+").append(skuItem.getQuantity()).toString();
                }
                quantityText.setText(val);
                if ((!stockUpdateReportDisabled) || (stock.getType().equalsIgnoreCase("stock_in")))
                    quantityText.setVisibility(View.VISIBLE);
            } else {
                quantityText.setText("0");
            }

            if (ListUtils.isNullOrEmpty(skuItem.getCustom_attributes()))
                moreInfoLayout.setVisibility(View.GONE);
            else
                moreInfoLayout.setVisibility(View.GONE);
            // Holders are recycled, so the question views from the previous item must be removed
            // before adding new ones, or they would pile up.
            if (questionsSection.getChildCount() > 0)
                questionsSection.removeAllViews();

            ArrayList<CustomQuestionModel> questions = new ArrayList<>();
            BaseCustomQuestionView viewq;
            // Only answered questions are rendered. Each one gets a link back to its item, and the
            // answered list replaces the item's custom questions.
            if (skuItem.getCustom_attributes() != null)
            for (CustomQuestionModel questionModel : skuItem.getCustom_attributes()) {
                if (!TextUtils.isEmpty(questionModel.getValue())) {
                    questionModel.setSkuItem(skuItem);
                    questions.add(questionModel);
                    viewq = CustomQuestionViewFactory.create(summaryActivity, questionModel);
                    questionsSection.addView(viewq);
                }
            }
            skuItem.setCustomQuestions(questions);
        }
    }
}
