package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.OrderSummaryViewTypeActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Row view for one order line item in the order summary list. It shows price, quantity, tax split,
 * margin and scheme price, and loads the product image asynchronously.
 */
public class OrderSummaryViewHolder extends RecyclerView.ViewHolder implements ImageHolder {

    boolean dispatchMode;

    RelativeLayout detailsLayout;

    private AppCompatTextView productNameView;
    private AppCompatTextView unitValueTitleView;
    private AppCompatTextView basePriceView;

    private AppCompatTextView uomView;
    private AppCompatEditText unitValueEdit;

    private AppCompatEditText quantityEdit;
    private AppCompatTextView totalValueView;
    private AppCompatTextView totalQuantityView;

    private AppCompatTextView totalAmountView;

    private AppCompatTextView totalCurrencyView;


    private AppCompatImageView taxToggleIcon;
    private AppCompatTextView taxView;

    private AppCompatTextView marginView;

    private final boolean taxEnabled;

    private AppCompatTextView grossValueView;

    private AppCompatTextView schemePriceView;

    private RelativeLayout taxDetailLayout;

    CustomCircularImageView productImage;

    private AppCompatTextView skuTypeView;

    private ImageLoaderHelper imageLoader;

    private SQLiteDataSource dataSource;

    private String currency;

    boolean useGrossPrice;

    OrderSummaryViewTypeActivity activity;

    private RelativeLayout orderDetailLayout;

    ArrayList<ProductLineItem> items;

    /**
     * The item view's context must be an OrderSummaryViewTypeActivity, or the cast throws
     * ClassCastException. Preferences are read once here, so a holder keeps the tax and pricing
     * mode it was created with.
     */
    public OrderSummaryViewHolder(View itemView,boolean dispatchMode) {
        super(itemView);
        this.dispatchMode=dispatchMode;

        activity = (OrderSummaryViewTypeActivity) itemView.getContext();

        currency = Utils.getInstance().getCurrencySymbol(activity);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));

        imageLoader = new ImageLoaderHelper(activity);

        imageLoader.setImageListener(listener);

        activity = (OrderSummaryViewTypeActivity) itemView.getContext();

        productNameView = itemView.findViewById(R.id.tvProductName);
        unitValueTitleView = itemView.findViewById(R.id.tv_title_unit_value);

        basePriceView = itemView.findViewById(R.id.tvBasePrice);

        uomView = itemView.findViewById(R.id.tvUom);
        unitValueEdit = itemView.findViewById(R.id.tv_unit_value);

        quantityEdit = itemView.findViewById(R.id.tv_quantity);
        totalValueView = itemView.findViewById(R.id.tv_total_value);
        totalQuantityView = itemView.findViewById(R.id.tvTotal_quantity_sku);

        totalAmountView = itemView.findViewById(R.id.tvTotal_value);

        totalCurrencyView = itemView.findViewById(R.id.tv_total_value_currency);

        taxToggleIcon = itemView.findViewById(R.id.iv_show_hide_tax_details);
        taxView = itemView.findViewById(R.id.tv_product_tax);

        marginView = itemView.findViewById(R.id.tv_product_margin);

        grossValueView = itemView.findViewById(R.id.tv_product_gross_value);

        schemePriceView = itemView.findViewById(R.id.tvSchemePrice);

        schemePriceView.setVisibility(View.GONE);

        taxDetailLayout = itemView.findViewById(R.id.relTaxDetail);
        detailsLayout = itemView.findViewById(R.id.rl_details);
        orderDetailLayout = itemView.findViewById(R.id.rl_order_detail);

        productImage = itemView.findViewById(R.id.iv_product);

        skuTypeView = itemView.findViewById(R.id.tv_sku_type);

        // The toggle finds the layout it shows or hides through this tag rather than through a
        // field.
        taxToggleIcon.setTag(taxDetailLayout);

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        boolean allowQuantityDecimalKey = dataStoreManager.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);

        taxEnabled = dataStoreManager.getBoolean(PreferenceKeys.externalOrderPriceKey, false);
        useGrossPrice = dataStoreManager.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);

        // Each press flips the tax detail layout between GONE and VISIBLE and swaps the arrow to
        // match.
        taxToggleIcon.setOnClickListener(view -> {
            Object tag = view.getTag();
            if (tag instanceof RelativeLayout) {
                if (((RelativeLayout) tag).getVisibility() == View.GONE) {
                    activity.smallTransition(detailsLayout);
                    taxToggleIcon.setImageResource(R.drawable.arrow_close);
                    ((RelativeLayout) tag).setVisibility(View.VISIBLE);

                } else {
                    activity.smallTransition(detailsLayout);
                    taxToggleIcon.setImageResource(R.drawable.arrow_open);
                    ((RelativeLayout) tag).setVisibility(View.GONE);
                }
            }
        });

        productNameView.setOnClickListener(view -> {
            if (detailsLayout.getVisibility() == View.GONE) {
                activity.smallTransition(detailsLayout);
                detailsLayout.setVisibility(View.VISIBLE);

            } else {
                activity.smallTransition(detailsLayout);
                detailsLayout.setVisibility(View.GONE);
            }
        });


        // In app mode "1" the product image gets no click listener.
        if (!AppController.getAppMode().equals("1")){
            productImage.setOnClickListener(new ProductClickListener(this));
        }

        // Quantity and unit value are display only on this screen.
        quantityEdit.setEnabled(false);
        unitValueEdit.setEnabled(false);
        marginView.setVisibility(View.GONE);

        if (!dispatchMode){
            unitValueTitleView.setText(activity.getString(R.string.text_order_summary_selling_price));
        }else{
            unitValueTitleView.setText(activity.getString(R.string.text_order_summary_dispatch_price));
        }

    }

    /**
     * Image results can arrive after the holder was rebound to another item. Comparing the product
     * description with the shown name keeps a late result from changing the wrong row.
     */
    private ImageLoaderHelper.ImageListener listener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onHolderLoaded(boolean isImmediate,ImageHolder holder,Object object) {
            ProductLineItem item1 = (ProductLineItem) object;

            OrderSummaryViewHolder holder1 = (OrderSummaryViewHolder) holder;
            if (!isImmediate){
                if (item1.getProduct().getDescription().equals(productNameView.getText().toString())){
                    productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                }
            }
        }

        @Override
        public void onImageLoaded(boolean isImmediate, View view, Bitmap response) {

        }
    };

    /**
     * Visibility, paint flags and colours are set in both branches of each check, because a
     * recycled holder still carries the previous item's state.
     */
    public void bind(ProductLineItem item) {

        // Overwrites the item's order quantity with its quantity on every bind.
        item.setOrderQuantity(item.getQuantity());
        productNameView.setText(item.getProduct().getDescription());

        // A product with an image shows a placeholder first. A stored presigned URL loads
        // directly; otherwise one is fetched and handled in onS3UrlLoaded.
        if (!TextUtils.isEmpty(item.getProduct().getImage())) {
            productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            if (!TextUtils.isEmpty(item.getProduct().getPreSignedS3Url())) {
                imageLoader.loadHolderImage(item.getProduct().getPreSignedS3Url(), productImage, this, item);
            }else {
                Utils.getInstance().fetchS3Url(activity, "sku", item.getProduct().getImage(), Helpers.productIdString(item), item, this, "image");
            }
        } else {
            productImage.setImageResource(R.drawable.ic_list_sku_image_default);
        }

        basePriceView.setVisibility(View.VISIBLE);
        uomView.setVisibility(View.VISIBLE);

        basePriceView.setText(activity.getString(R.string.text_two_strings_with_space, currency, Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.getProduct().getPrice(), 2), false)));

        // Splits on single spaces and joins only the first two parts, so "10 KG" shows as "10KG"
        // and any third part is dropped.
        String[] uom = item.getProduct().getUom().split(" ");

        String uomString = uom[0] + (uom.length > 1 ? uom[1] : "");
        Log.d("getUomCoun2","bind: "+uomString);
        uomView.setText(activity.getString(R.string.text_order_summary_uom, uomString));

        // Type matching ignores case. The badge is green once the matching sold count is above
        // zero, orange otherwise, and hidden for an empty or unknown type.
        if (TextUtils.isEmpty(item.getSkuType())) {
            skuTypeView.setVisibility(View.GONE);
        } else if (item.getSkuType().equalsIgnoreCase("MSL")) {
            skuTypeView.setVisibility(View.VISIBLE);
            skuTypeView.setText(activity.getString(R.string.must_sell));
            if (item.getSold_msl() > 0) {
                skuTypeView.setTextColor(activity.getColor(R.color.extra_white));
                skuTypeView.setBackground(activity.getDrawable(R.drawable.rounded_green_button));
            } else {
                skuTypeView.setTextColor(activity.getColor(R.color.noramal_orange));
                skuTypeView.setBackground(activity.getDrawable(R.drawable.bg_round_light_orange));
            }
        } else if (item.getSkuType().equalsIgnoreCase("FSL")) {
            skuTypeView.setVisibility(View.VISIBLE);
            skuTypeView.setText(activity.getString(R.string.focus_sku));
            if (item.getSold_fsl() > 0) {
                skuTypeView.setTextColor(activity.getColor(R.color.extra_white));
                skuTypeView.setBackground(activity.getDrawable(R.drawable.rounded_green_button));
            } else {
                skuTypeView.setTextColor(activity.getColor(R.color.noramal_orange));
                skuTypeView.setBackground(activity.getDrawable(R.drawable.bg_round_light_orange));
            }
        } else if (item.getSkuType().equalsIgnoreCase("cross-sell")) {
            skuTypeView.setVisibility(View.VISIBLE);
            skuTypeView.setText(activity.getString(R.string.cross_sell));
            if (item.getSold_cross_sell() > 0) {
                skuTypeView.setTextColor(activity.getColor(R.color.extra_white));
                skuTypeView.setBackground(activity.getDrawable(R.drawable.rounded_green_button));
            } else {
                skuTypeView.setTextColor(activity.getColor(R.color.noramal_orange));
                skuTypeView.setBackground(activity.getDrawable(R.drawable.bg_round_light_orange));
            }
        } else {
            skuTypeView.setVisibility(View.GONE);
        }

        // Any SchemeApplication in the applied list strikes the base price and shows the scheme
        // price rounded to two decimals.
        if (item.getAppliedSchemesList().size() > 0) {

            for (int j = 0; j < item.getAppliedSchemesList().size(); j++) {
                Object o = item.getAppliedSchemesList().get(j);

                if (o instanceof SchemeApplication) {
                    basePriceView.setPaintFlags(basePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    schemePriceView.setVisibility(View.VISIBLE);
                    schemePriceView.setText(String.valueOf(Utils.getInstance().roundToDecimals(item.getSchemePrice(), 2)));
                }

            }
        } else {
            basePriceView.setPaintFlags(basePriceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            schemePriceView.setVisibility(View.GONE);
        }

        // Line items with parent schemes get a tinted background; all others are reset to white.
        if (item.getParentSchemeList().size() > 0) {
            orderDetailLayout.setBackgroundColor(Color.rgb(209, 238, 238));
        } else {
            orderDetailLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        // Runs after the scheme loop, so this check decides the final strike-through and scheme
        // price visibility. The doubles are compared exactly, and dispatch mode never shows a
        // scheme price.
        if (item.getPrice() != item.getSchemePrice() && !dispatchMode) {
            basePriceView.setPaintFlags(basePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            schemePriceView.setVisibility(View.VISIBLE);
            schemePriceView.setText(String.valueOf(Utils.getInstance().roundToDecimals(item.getSchemePrice(), 2)));
        } else {
            basePriceView.setPaintFlags(basePriceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            schemePriceView.setVisibility(View.GONE);
        }

        // Shows at most two fraction digits and no trailing zeros: 2.5 gives "2.5", 3.0 gives "3",
        // 2.567 gives "2.57".
        quantityEdit.setText(new DecimalFormat("##.##").format(item.getQuantity()));

        DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        unitValueEdit.setText(currency + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.getSellingPrice(), 2), true));

        // Unit price is rounded to four decimals before multiplying, and the total to two for
        // display: 12.34567 × 3 → 12.3457 × 3 = 37.0371 → 37.04.
        double totalValue = Utils.getInstance().roundToDecimals(item.getSellingPrice(), 4) * item.getQuantity();
        totalValueView.setText(Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(Utils.getInstance().roundToDecimals(totalValue, 2))), true));


        Double taxRate;

        // The rate must be non-null, because the arithmetic below unboxes it.
        if (taxEnabled) {
            taxRate = item.getExternal_tax_rate();
        } else {
            taxRate = DBManager.fetchTax(item.getProduct(), true);
        }

        double sub = 0;

        // In gross mode the gross value is the full selling price times quantity, and the tax line
        // below shows zero.
        if (useGrossPrice) {
            grossValueView.setText(activity.getString(R.string.text_dispatch_product_gross_value, Html.fromHtml("<b><font color=\"#404040\">" + currency
                    + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(Utils.getInstance().roundToDecimals((activity.calculateRoundedAmount(
                    Utils.getInstance().roundToDecimals(item.getSellingPrice(), 4), item.getQuantity())), 2))), true) + "</font>")));

        } else {
            // Price without the tax part
            double basePrice = Utils.getInstance().roundToDecimals(item.getSellingPrice(), 4);
            // Strips tax from a tax-inclusive price: 118 at a rate of 18 gives 118 × 100 / 118 =
            // 100.
            sub = (basePrice * 100) / (taxRate + 100);
            grossValueView.setText(activity.getString(R.string.text_dispatch_product_gross_value, Html.fromHtml("<b><font color=\"#404040\">" + currency
                    + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(Utils.getInstance().roundToDecimals(activity.calculateRoundedAmount(sub,
                    item.getQuantity()), 2))), true) + "</font>")));
        }
        totalCurrencyView.setText(Utils.getInstance().getCurrencySymbol(activity));

        if (useGrossPrice) {
            sub = 0;
            taxView.setText(activity.getString(R.string.text_dispatch_product_tax, Html.fromHtml("<b><font color=\"#404040\">" + currency
                    + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(Utils.getInstance().roundToDecimals((activity.calculateRoundedAmount(
                    sub, item.getQuantity())), 2))), true) + "</font>")));
        } else {

            sub = item.getSellingPrice();
            // Tax part of the inclusive price: 118 − 100 = 18 at a rate of 18.
            sub = item.getSellingPrice() - ((sub * 100) / (taxRate + 100));
            taxView.setText(activity.getString(R.string.text_dispatch_product_tax, Html.fromHtml("<b><font color=\"#404040\">" + currency
                    + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(Utils.getInstance().roundToDecimals(activity.calculateRoundedAmount(sub,
                    item.getQuantity()), 2))), true) + "</font>")));
        }
        // Margin is the net scheme value minus the net selling value, both times quantity. Scheme
        // 118, selling 100, rate 18 and quantity 2 give 200 − 169.49, about 30.51.
        double bPrice = (Utils.getInstance().roundToDecimals(item.getSchemePrice(), 4) * 100) / (taxRate + 100);
        bPrice = bPrice * item.getQuantity();
        BigDecimal bdSchemeValue = new BigDecimal(bPrice);

        double sellingPrice = Utils.getInstance().roundToDecimals(item.getSellingPrice(), 4);
        double sub1 = (sellingPrice * 100) / (taxRate + 100);
        sub1 = sub1 * item.getQuantity();
        BigDecimal bdSellingPrice = new BigDecimal(sub1);

        BigDecimal marginValue = bdSchemeValue.subtract(bdSellingPrice);
        String margin2 = Utils.getInstance().formatCurrency(marginValue.doubleValue(), false);

        // A negative margin shows as "0"; the check looks for a minus sign in the formatted text.
        if (margin2.contains("-")) {
            margin2 = "0";
        }

        marginView.setText(Html.fromHtml(activity.getString(R.string.text_dispatch_product_margin, "<b><font color=\"#404040\">" + currency
                + "</font></b><font color=\"#666666\">" + margin2 + "</font>")));

        // This total uses the temporary order quantity and the base price, not the selling price
        // used above.
        totalQuantityView.setText("" + String.valueOf(item.getTempOrderQuantity()));
        double quantity = item.getTempOrderQuantity();
        double totalAmount = quantity * item.getPrice();
        // Rounds half up to two decimals: 3 × 3.333 = 9.999 → 10.0, shown as "10.0".
        totalAmount = Math.round(totalAmount * 100.0) / 100.0;

        totalAmountView.setText("" + String.valueOf(totalAmount));

        // Set after the text above, so the filter applies only to later edits.
        unitValueEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2)});


    }

    /**
     * Called once a presigned URL has been fetched for the item passed to fetchS3Url.
     */
    public void onS3UrlLoaded(String url, Object object) {
        ProductLineItem item = (ProductLineItem) object;

        // Both branches act only if this holder still shows the item's product, since the fetch
        // may finish after the holder was rebound.
        if (!TextUtils.isEmpty(url)) {
            if (productNameView.getText().toString().equals(item.getProduct().getDescription())) {
                String id = String.valueOf(item.getProduct().getId());

                // Storing the URL on the product and in the SKU table lets the next bind load it
                // directly without another fetch.
                item.getProduct().setPreSignedS3Url(url);

                dataSource.updateS3URLinSKUTable(id, url);

                imageLoader.loadHolderImage(url, productImage, this, item);
            }
        } else {
            if (productNameView.getText().toString().equals(item.getProduct().getDescription())) {
                productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }
    }

    public void setItems(ArrayList<ProductLineItem> items) {
        this.items = items;
    }


    /**
     * Input filter that rejects input once the text is longer than nine characters,
     * rejects a second decimal separator and allows at most two digits after it.
     */
    public class DecimalInputFilter implements InputFilter {

        public DecimalInputFilter(int maxPlacesAfterDecimal) {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dotPos = -1;
            int len = dest.length();

            // Ten or more characters blocks every insertion. Deletions still pass because their
            // replacement is already empty.
            if (len > 9) {
                return "";
            }

            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {
                // Only an insertion that is exactly one separator is rejected here, so the text
                // keeps a single separator.
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }

                // Edits at or before the separator are never limited.
                if (dend <= dotPos) {
                    return null;
                }

                // Measured on the text before the edit: "12.5" gives 4 − 2 = 2, so one more digit
                // is accepted; "12.55" gives 3 and is rejected.
                if (len - dotPos <= 2) {
                    return null;
                }

                return "";
            }

            return null;
        }

    }
}
