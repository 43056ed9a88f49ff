package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Binds one dispatch line item and derives its unit price, tax, gross and net values in bindItem.
 * setData must run first, and the context must be a DispatchDetail, because bindItem casts it
 * without checking.
 */
public class DispatchProductViewHolder extends RecyclerView.ViewHolder implements ImageHolder {
    ImageView arrowIcon;
    CustomCircularImageView productImage;
    double unitPrice = 0;
    Double taxValue = 0.0;
    Double totalTax = 0.0;
    Double discountedTotal = 0.0;
    Double totalAmount = 0.0;
    boolean beatRouteEnabled = false;
    ArrayList<Dispatch_ProductLineItem> items;
    Context context;
    private AppCompatTextView productNameText, grossValueText, netValueText, skuPriceText, skuUomText,
            dispatchedQuantityText, deliveredQuantityText, marginText, taxValueText;
    private LinearLayout deliveredQuantityLayout;
    private RelativeLayout perUnitDetailLayout, skuDetailLayout;
    private AppCompatTextView perUnitPlusButton;
    private ImageHolder selfRef;

    public DispatchProductViewHolder(View itemView) {
        super(itemView);
        productImage = (CustomCircularImageView) itemView.findViewById(R.id.iv_product);
        productNameText = (AppCompatTextView) itemView.findViewById(R.id.tv_product_name);
        dispatchedQuantityText = (AppCompatTextView) itemView.findViewById(R.id.tv_dispatched_quantity);
        deliveredQuantityText = (AppCompatTextView) itemView.findViewById(R.id.tv_delivered_quantity);
        marginText = (AppCompatTextView) itemView.findViewById(R.id.tv_product_margin);
        deliveredQuantityLayout = (LinearLayout) itemView.findViewById(R.id.ll_delivered_quantity);
        perUnitPlusButton = (AppCompatTextView) itemView.findViewById(R.id.iv_per_unit_value_plus);
        skuPriceText = (AppCompatTextView) itemView.findViewById(R.id.tv_sku_price);
        arrowIcon = (ImageView) itemView.findViewById(R.id.iviconArrow);
        skuUomText = (AppCompatTextView) itemView.findViewById(R.id.tv_sku_uom);
        perUnitDetailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_per_unit_value_detail);
        skuDetailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_sku_detail);
        taxValueText = (AppCompatTextView) itemView.findViewById(R.id.tv_tax_value);
        grossValueText = (AppCompatTextView) itemView.findViewById(R.id.tv_gross_value);
        netValueText = (AppCompatTextView) itemView.findViewById(R.id.tv_net_value);
        itemView.findViewById(R.id.view_divider);
        // The detail layout is kept in the tag so the click listener can find the layout it
        // toggles.
        perUnitPlusButton.setTag(perUnitDetailLayout);
        selfRef = this;
        // Listeners and the pricing flag are set only when the last error is not "1". Otherwise
        // beatRouteEnabled stays false.
        if (!AppController.getLastError().equals("1")) {
            productNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    perUnitDetailLayout.setVisibility(View.GONE);
                    skuDetailLayout.setVisibility(View.VISIBLE);
                }
            });
            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skuDetailLayout.callOnClick();
                    skuDetailLayout.performClick();
                }
            });
            beatRouteEnabled = DataStoreManager.Companion.getPreferenceStore(itemView.getContext(), "PreferencesBeatRoute").getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);
            perUnitPlusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof RelativeLayout) {
                        RelativeLayout layout = (RelativeLayout) v.getTag();
                        if (layout != null) {
                            if (layout.getVisibility() == View.GONE) {
                                layout.setVisibility(View.VISIBLE);
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }

    public void bindItem() {
        // Adapter position 0 is not an item, so position 1 maps to items[0]. Binding at position 0
        // would ask for index -1.
        int item_position = (getAdapterPosition() - 1);
        Dispatch_ProductLineItem ll_item = items.get(item_position);
        // A non-empty sauom value overrides the uom on both the line item and its product,
        // changing the shared model.
        if (!TextUtils.isEmpty(ll_item.getSauom().getValue())) {
            ll_item.setUom(ll_item.getSauom().getValue());
            ll_item.getProduct().setUom(ll_item.getSauom().getValue());
        }
        if (context instanceof DispatchDetail) {
            if (((DispatchDetail) context).isFromServer) {
                perUnitDetailLayout.setVisibility(View.GONE);
            }
        }
        Product item = items.get(item_position).getProduct();

        productNameText.setText(item.getDescription());

        // The placeholder is shown first. Without a presigned URL, one is fetched and handled in
        // onPreSignedUrlReceived; otherwise the cached URL is loaded.
        if (!TextUtils.isEmpty(item.getImage())) {
            productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            if (TextUtils.isEmpty(item.getPreSignedS3Url())) {
                Utils.getInstance().fetchS3Url(context, "sku", item.getImage(), String.valueOf(item.getId()), items.get(item_position).getProduct(), selfRef, "image");
            } else {
                ((DispatchDetail) context).bindingHelper.loadHolderImage(item.getPreSignedS3Url(), productImage, this, items.get(item_position).getProduct());
            }
        } else {
            productImage.setImageResource(R.drawable.ic_list_sku_image_default);
            productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // Server rows subtract the stored tax. Local rows back the tax rate out of the price:
        // price 118 at 18% gives 118*100/118 = 100. Without the flag, the price is used as is.
        if (beatRouteEnabled && (((DispatchDetail) context).isFromServer)) {
            unitPrice = ll_item.getPrice() - ll_item.getMyActivityTaxValue();
        } else if (beatRouteEnabled && (!((DispatchDetail) context).isFromServer)) {
            double tax = DBManager.fetchTax(ll_item.getProduct(), true);
            unitPrice = ll_item.getPrice() * 100 / (100 + tax);
        } else {
            unitPrice = ll_item.getPrice();
        }
        // A rate above 0 scales the unit price to the selling unit: 100 at rate 12 shows 1200. A
        // non-numeric rate throws NumberFormatException.
        if (!TextUtils.isEmpty(ll_item.getSauom().getConvertRate()) && (((DispatchDetail) context).isFromServer)) {
            if (Double.parseDouble(ll_item.getSauom().getConvertRate()) > 0) {
                skuPriceText.setText(Utils.getInstance().formatCurrency(Utils.getInstance()
                        .roundToDecimals(unitPrice * Double.parseDouble(ll_item.getSauom().getConvertRate()), 2), false));
            } else {
                skuPriceText.setText(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(unitPrice, 2), false));
            }
        } else {
            skuPriceText.setText(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(unitPrice, 2), false));
        }
        // "EA" is shown unchanged. Otherwise the first two space-separated tokens are joined: "BOX
        // 10" gives "BOX" and "10".
        if (item.getUom() != null && item.getUom().equals("EA")) {
            skuUomText.setText(context.getString(R.string.text_order_total_quantity_value, "", item.getUom()));
        } else if (item.getUom() != null) {
            String uom = item.getUom().split(" ")[0];
            String decimalPart = item.getUom().split(" ").length > 1 ? item.getUom().split(" ")[1] : "";
            skuUomText.setText(context.getString(R.string.text_order_total_quantity_value, "", TextHelpers.concat(uom, decimalPart)));
        } else {
            skuUomText.setText("");
        }
        // Server rows carry the per-unit tax. Locally, rate*(100*price/(100+rate))/100 is the tax
        // inside the price: 18*(11800/118)/100 = 18.
        if (((DispatchDetail) context).isFromServer) {
            taxValue = ll_item.getMyActivityTaxValue();
        } else {
            taxValue = DBManager.fetchTax(item, true);
            taxValue *= (100 * ll_item.getPrice()) / (100 + taxValue);
            taxValue = taxValue / 100;
        }
        if (!TextUtils.isEmpty(ll_item.getSauom().getConvertRate()) && ((DispatchDetail) context).isFromServer) {
            // The scaled tax is re-parsed from formatCurrency(..., false), so that output must
            // stay a plain number.
            taxValue = Double.parseDouble(Utils.getInstance().formatCurrency(taxValue * (Double.parseDouble(ll_item.getSauom().getConvertRate())), false));
        }
        // Per-unit tax times quantity: 18 × 3 = 54.
        totalTax = (taxValue * ll_item.getQuantity());
        taxValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(totalTax, 2), true));
        // Gross is quantity × price, minus the tax rounded to 2 places. Server rows with a rate
        // use the selling-unit quantity times the rate. Example: 3 × 118 − 54 = 300.
        if (!TextUtils.isEmpty(ll_item.getSauom().getConvertRate()) && (((DispatchDetail) context).isFromServer)) {
            discountedTotal = Double.valueOf(Utils.getInstance()
                    .formatCurrency(Utils.getInstance().roundToDecimals((ll_item.getSelling_unit_quantity() * ll_item.getPrice()) * Double.parseDouble(ll_item.getSauom().getConvertRate())
                            - Utils.getInstance().roundToDecimals(totalTax, 2), 2), false));
            grossValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance()
                    .formatCurrency(Utils.getInstance().roundToDecimals((ll_item.getSelling_unit_quantity() * ll_item.getPrice()) * Double.parseDouble(ll_item.getSauom().getConvertRate())
                            - Utils.getInstance().roundToDecimals(totalTax, 2), 2), true));
        } else {
            discountedTotal = Double.valueOf(Utils.getInstance()
                    .formatCurrency(
                            Utils.getInstance().roundToDecimals(ll_item.getQuantity() * ll_item.getPrice() - Utils.getInstance().roundToDecimals(totalTax, 2), 2)
                            , false));
            grossValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance()
                    .formatCurrency(Utils.getInstance().roundToDecimals(ll_item.getQuantity() * ll_item.getPrice() - Utils.getInstance().roundToDecimals(totalTax, 2), 2), true));
        }
        // Net adds the tax back, so it returns to quantity × price up to rounding: 300 + 54 = 354.
        totalAmount = (discountedTotal + totalTax);
        netValueText.setText(Utils.getInstance().getCurrencySymbol(context) + Utils.getInstance().formatCurrency(totalAmount, true));
        if (ll_item.getParentSchemeList().size() > 0) {
            // Rows with parent schemes get a tinted background; all others are reset to white
            // because holders are reused.
            skuDetailLayout.setBackgroundColor(Color.rgb(209, 238, 238));
        } else {
            skuDetailLayout.setBackgroundColor(Color.WHITE);
        }
        if (!TextUtils.isEmpty(ll_item.getSauom().getConvertRate()) && (((DispatchDetail) context).isFromServer)) {
            dispatchedQuantityText.setText(new DecimalFormat("#.##").format(ll_item.getSelling_unit_quantity()));
        } else {
            dispatchedQuantityText.setText(new DecimalFormat("#.##").format(ll_item.getDispatch_quantity()));
        }
        // The string order quantity is filled from the numeric one when empty, so the checks below
        // see a value.
        if (TextUtils.isEmpty(ll_item.getOrderQty()) && !(TextUtils.isEmpty("" + ll_item.getOrderQuantity()))) {
            ll_item.setOrderQty("" + ll_item.getOrderQuantity());
        }
        if (!TextUtils.isEmpty(ll_item.getOrderQty())) {
            if (!TextUtils.isEmpty(ll_item.getSauom().getConvertRate()) && (((DispatchDetail) context).isFromServer) && Double.parseDouble(ll_item.getSauom().getConvertRate()) > 0) {
                deliveredQuantityText.setText(new DecimalFormat("#.##").format(ll_item.getSelling_unit_order_quantity()));
            } else {
                deliveredQuantityText.setText(new DecimalFormat("#.##").format(Double.parseDouble(ll_item.getOrderQty())));
            }
        } else {
            deliveredQuantityText.setText("--");
        }
        if (context instanceof DispatchDetail) {
            if (DataStoreManager.Companion.getPreferenceStore(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey, false)) {
                deliveredQuantityLayout.setVisibility(View.VISIBLE);
                deliveredQuantityText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(ll_item.getOrderQty())) {
                    if (!TextUtils.isEmpty(ll_item.getSauom().getConvertRate()) && (((DispatchDetail) context).isFromServer)) {
                        deliveredQuantityText.setText(new DecimalFormat("#.##").format(ll_item.getSelling_unit_order_quantity()));
                    } else {
                        deliveredQuantityText.setText(new DecimalFormat("#.##").format(Double.parseDouble(ll_item.getOrderQty())));
                    }
                } else {
                    deliveredQuantityText.setText("--");
                }
                // Margin is rounded to 2 places, 7.456 → 746/100 = 7.46. An empty margin stays 0,
                // and negative values are clamped to 0.
                double margin = 0.0;
                String itemLeveldistributionMargin = ll_item.getDistributor_margin();
                if (!TextUtils.isEmpty(itemLeveldistributionMargin)) {
                    int decimalPlace = 2;
                    double scale = (long) Math.pow(10, decimalPlace);
                    margin = Math.round(Double.parseDouble(itemLeveldistributionMargin) * scale) / scale;
                }
                if (margin < 0) {
                    margin = 0.0;
                }
                marginText.setText(Html.fromHtml(context.getString(R.string.text_dispatch_product_margin,
                                "<b><font color=\"#404040\">" + Utils.getInstance().getCurrencySymbol(context) + "</font>" +
                                        "</b><font color=\"#666666\">" + margin + "</font>")
                ));
            } else {
                marginText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the items and the context are kept. This must run before bindItem.
     */
    public void setData(Context context, ArrayList<Dispatch_ProductLineItem> lLitems, String strPayterm, boolean isUpdateEnabled) {
        this.items = lLitems;
        this.context = context;
    }

    public void updateImageIfUnchanged(boolean isFromHttp, ImageHolder holder, Object object) {
        DispatchProductViewHolder hold = (DispatchProductViewHolder) holder;
        Product product = (Product) object;
        // A matching name shows that the holder was not rebound to another product while the
        // request ran.
        if (!isFromHttp && product.getDescription().equals(hold.productNameText.getText().toString())) {
            hold.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
        }
    }

    public void onPreSignedUrlReceived(String preSignedUrl, Object object, ImageHolder holder) {
        Product product = (Product) object;
        DispatchProductViewHolder hold = (DispatchProductViewHolder) holder;
        if (!TextUtils.isEmpty(preSignedUrl)) {
            if (hold.productNameText.getText().toString().equals(product.getDescription())) {
                // The URL is cached on the product and in the SQLite table, so later binds load it
                // directly.
                product.setPreSignedS3Url(preSignedUrl);
                SQLiteDataSource.getInstance(new MySQLiteHelper(context)).updateS3URLinSKUTable(String.valueOf(product.getId()), preSignedUrl);
                ((DispatchDetail) context).bindingHelper.loadHolderImage(preSignedUrl, hold.productImage, hold, product);
            }
        } else {
            // An empty URL falls back to the "image available" placeholder.
            if (hold.productNameText.getText().toString().equals(product.getDescription())) {
                hold.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }
    }
}
