package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.util.ArrayList;

/**
 * Row holder for one ProductLineItem in a ViewOrderActivity list. The item index is the adapter
 * position minus one, so adapter position 0 never maps to an item. Every cast of the context to
 * ViewOrderActivity fails if the row is shown anywhere else.
 */
public class OrderLineViewHolder extends RecyclerView.ViewHolder implements ImageHolder{
    Context context;
    TextView skuTypeText;CustomCircularImageView productImage;
    TextView productNameText;TextView reasonStatusText;TextView reasonRemarksText;LinearLayout reasonRemarksLayout;LinearLayout reasonStatusLayout;
    TextView priceText;ArrayList<ProductLineItem> items;TextView taxValueText;boolean useExternalTaxRate;TextView netValueText;TextView quantityText;ImageView arrowImage;
    String currency;TextView plusButton;ImageView arrowIcon;RelativeLayout taxDetailLayout;LinearLayout warehouseCommentLayout;TextView warehouseValueText;
    /**
     * These are shared across binds and overwritten on each bind, so they only hold values for the
     * item bound most recently.
     */
    double taxAmount = 0.00;double displayPrice = 0.00;boolean showPriceExclusiveOfTax = false;

    public OrderLineViewHolder(View itemView,boolean useExternalTaxRate) {
        super(itemView);
        context = itemView.getContext();this.useExternalTaxRate=useExternalTaxRate;
        currency = Utils.getInstance().getCurrencySymbol(context);
        productImage = itemView.findViewById(R.id.iv_product);
        skuTypeText = itemView.findViewById(R.id.tv_sku_type);
        productNameText = itemView.findViewById(R.id.tvProductName);reasonStatusText = itemView.findViewById(R.id.tvReasonStatus);
        reasonRemarksText = itemView.findViewById(R.id.tvReasonRemarks);reasonRemarksLayout = itemView.findViewById(R.id.llReasonRemarks);
        reasonStatusLayout = itemView.findViewById(R.id.llReasonStatus);priceText = itemView.findViewById(R.id.tvPrice);
        taxValueText = itemView.findViewById(R.id.tvTaxValue);netValueText = itemView.findViewById(R.id.tvNetValue);
        quantityText = itemView.findViewById(R.id.tvQuantity);arrowImage = itemView.findViewById(R.id.ivArrow);
        plusButton = itemView.findViewById(R.id.ivPlus);arrowIcon = itemView.findViewById(R.id.iviconArrow);
        taxDetailLayout = itemView.findViewById(R.id.relTaxDetail);RelativeLayout detailLayout = itemView.findViewById(R.id.relDetails);
        View divider = itemView.findViewById(R.id.view_divider);
        warehouseCommentLayout = itemView.findViewById(R.id.ll_warehouse_comment);
        warehouseValueText = itemView.findViewById(R.id.tvwarehouse_value);

        // The button carries its detail layout as a tag, so the click listener can find the panel
        // without a field lookup.
        plusButton.setTag(taxDetailLayout);
        // Read once per holder, so a change to this preference only reaches holders created after
        // it.
        showPriceExclusiveOfTax = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute")
                .getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout detailLayout = (RelativeLayout) v.getTag();
                TextView textView = (TextView) v;
                // Toggles only between VISIBLE and GONE; a panel left INVISIBLE does not react to
                // the click.
                if (detailLayout.getVisibility()==View.VISIBLE){
                    detailLayout.setVisibility(View.GONE);
                    SharedFunctions.setTextFromResource(context,R.string.viewdetails, textView);
                    SharedAdapters.setImageResource(context,R.drawable.ic_blue_down_arrow, arrowIcon);
                }else if (detailLayout.getVisibility()==View.GONE){
                    detailLayout.setVisibility(View.VISIBLE);
                    SharedFunctions.setTextFromResource(context,R.string.hide_details, textView);
                    SharedAdapters.setImageResource(context,R.drawable.ic_arrow_up_blue, arrowIcon);
                }
            }
        });

        productNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the name goes through the image's click handler, so both open the same
                // detail screen.
                productImage.callOnClick();
            }
        });
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In app mode "1" tapping the product does nothing.
                if (!AppController.getAppMode().equals("1")) {
                    if (ListUtils.isNotEmpty(items)) {
                        ProductLineItem o = items.get(getAdapterPosition() - 1);
                        Intent intent = new Intent(context, SkuDetailActivity.class);
                        intent.putExtra("product", o.getProduct());
                        // The context must be a ViewOrderActivity, or this cast throws.
                        intent.putExtra("distributorId", ((ViewOrderActivity) context).distributorId);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Requires setItems to have been called. The sales UOM value is written into both the item and
     * its product, so every UOM check below sees the sales unit.
     */
    public void bind() {
        ProductLineItem item = items.get(getAdapterPosition()-1);
        if(!TextUtils.isEmpty(item.getSauom().getValue())){
            item.setUom(item.getSauom().getValue());
            item.getProduct().setUom(item.getSauom().getValue());
        }
        // A status of "0" means no return. "1" and "2" set the usable or unusable label; any other
        // value shows the layout without setting the label.
        if(!item.getReturn_status().equals("0")){
            reasonStatusLayout.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.getReasonStatusRemarks())){
                reasonRemarksLayout.setVisibility(View.GONE);
                reasonRemarksText.setText("");
            }else{
                reasonRemarksLayout.setVisibility(View.VISIBLE);
                reasonRemarksText.setText(item.getReasonStatusRemarks());
            }
            if(item.getReturn_status().equals("1")){
                reasonStatusText.setText(context.getString(R.string.usable));
            }else if(item.getReturn_status().equals("2")){
                reasonStatusText.setText(context.getString(R.string.unusable));
            }
        }else{
            // INVISIBLE keeps the status row's space in the layout, where GONE would collapse it.
            reasonStatusLayout.setVisibility(View.INVISIBLE);
            reasonRemarksLayout.setVisibility(View.GONE);
        }
        productNameText.setText(item.getProduct().getDescription());
        if (!TextUtils.isEmpty(item.getProduct().getImage())) {
            // The placeholder is shown first. The cached pre-signed URL is loaded directly;
            // otherwise a new URL is fetched and delivered through onImageLoaded.
            productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            if (!TextUtils.isEmpty(item.getProduct().getPreSignedS3Url())) {
                ((ViewOrderActivity) context).photoHelper.loadHolderImage(item.getProduct().getPreSignedS3Url(), productImage,this,item);
            } else
                Utils.getInstance().fetchS3Url(context, "sku", item.getProduct().getImage(), Helpers.productIdString(item),item,this,"image");
        }
        else {
            productImage.setImageResource(R.drawable.ic_list_sku_image_default);
        }
        // The tag matches MSL, FSL or cross-sell, ignoring case. It turns green once the matching
        // sold count is above zero and stays orange otherwise; any other type hides the tag.
        if (TextUtils.isEmpty(item.getSkuType())) {
            skuTypeText.setVisibility(View.GONE);
        }else if (item.getSkuType().equalsIgnoreCase("MSL")) {
            skuTypeText.setVisibility(View.VISIBLE);
            skuTypeText.setText(context.getString(R.string.must_sell));
            if (item.getSold_msl()>0) {
                skuTypeText.setTextColor(context.getColor(R.color.extra_white));
                skuTypeText.setBackground(context.getDrawable(R.drawable.rounded_green_button));
            }else {
                skuTypeText.setTextColor(context.getColor(R.color.noramal_orange));
                skuTypeText.setBackground(context.getDrawable(R.drawable.bg_round_light_orange));
            }
        }else if (item.getSkuType().equalsIgnoreCase("FSL")) {
            skuTypeText.setVisibility(View.VISIBLE);
            skuTypeText.setText(context.getString(R.string.focus_sku));
            if (item.getSold_fsl()>0) {
                skuTypeText.setTextColor(context.getColor(R.color.extra_white));
                skuTypeText.setBackground(context.getDrawable(R.drawable.rounded_green_button));
            }else {
                skuTypeText.setTextColor(context.getColor(R.color.noramal_orange));
                skuTypeText.setBackground(context.getDrawable(R.drawable.bg_round_light_orange));
            }
        }else if (item.getSkuType().equalsIgnoreCase("cross-sell")) {
            skuTypeText.setVisibility(View.VISIBLE);
            skuTypeText.setText(context.getString(R.string.cross_sell));
            if (item.getSold_cross_sell()>0) {
                skuTypeText.setTextColor(context.getColor(R.color.extra_white));
                skuTypeText.setBackground(context.getDrawable(R.drawable.rounded_green_button));
            }else {
                skuTypeText.setTextColor(context.getColor(R.color.noramal_orange));
                skuTypeText.setBackground(context.getDrawable(R.drawable.bg_round_light_orange));
            }
        }else {
            skuTypeText.setVisibility(View.GONE);
        }
        // A UOM without a space takes this branch. A spaced UOM such as an amount plus a unit is
        // split below; a null UOM goes to the else branch, which shows the price without a unit.
        if (item.getProduct().getUom()!=null && !item.getProduct().getUom().contains(" ")) {
            // A negative price means no usable price, and "--" is shown instead.
            if(item.getPrice()<0){
                Helpers.appendUomAndShow(item, AppHelpers2.newBuilderFrom("--" +" | "), priceText);
            } else {

                // Server orders with a convert rate show the price per sales unit. For example, a
                // price of 10 at rate 12 shows 120; with tax excluded and a tax value of 1, it
                // shows (10 - 1) x 12 = 108.
                if (!AppHelpers2.hasNoConvertRate(item) && ((ViewOrderActivity) context).fromServer) {
                    if (showPriceExclusiveOfTax) {
                        displayPrice = item.getPrice() - item.getMyActivityTaxValue();
                    } else {
                        displayPrice = item.getPrice();
                    }
                    StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                    priceText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(displayPrice * Double.parseDouble(item.getSauom().getConvertRate()), true))
                            .append("     |     </font><font color=\"#999999\">").append(item.getProduct().getUom()).append("</font>").toString()));
                } else {
                    // The local price is treated as tax-inclusive and the principal is backed out:
                    // 118 at 18% tax gives 118 x 100 / 118 = 100.
                    if (showPriceExclusiveOfTax) {
                        Double tax = useExternalTaxRate ? item.getExternal_tax_rate() : DBManager.fetchTax(item.getProduct(), true);
                        Double taxDivider = tax + 100;
                        double multipliedValue = 100 * item.getPrice();
                        double principalAmount = multipliedValue / taxDivider;

                        StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                        priceText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(principalAmount, true))
                                .append("     |     </font><font color=\"#999999\">").append(item.getProduct().getUom()).append("</font>").toString()));
                    } else {
                        StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                        priceText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(item.getPrice(), true))
                                .append("     |     </font><font color=\"#999999\">").append(item.getProduct().getUom()).append("</font>").toString()));
                    }
                }
            }


            if (!TextUtils.isEmpty(item.getWarehouse_comment())){
                warehouseCommentLayout.setVisibility(View.VISIBLE);
                warehouseValueText.setText(item.getWarehouse_comment());
            }else {
                warehouseCommentLayout.setVisibility(View.GONE);
            }

            // Server orders use the stored tax value. Otherwise the tax is taken out of the
            // inclusive price: 118 at 18% gives a principal of 100 and a tax of 18.
            if (((ViewOrderActivity) context).fromServer){
                taxAmount = item.getMyActivityTaxValue();
            }else {
                Double tax;
                // The external tax rate is used only in this branch; the spaced-UOM branch always
                // uses the database rate.
                if (useExternalTaxRate) {
                    tax = item.getExternal_tax_rate();
                } else {
                    tax = DBManager.fetchTax(item.getProduct(), true);
                }
                double multipliedValue = 100 * item.getPrice();
                Double taxDivider = tax + 100;
                double principalAmount = multipliedValue / taxDivider;
                taxAmount = (principalAmount * tax) / 100;
            }

            if (!AppHelpers2.hasNoConvertRate(item) && ((ViewOrderActivity) context).fromServer) {
                // Scales the tax to the sales unit and rounds it by formatting and parsing. This
                // requires formatCurrency with false to return a plain number that parseDouble
                // accepts.
                taxAmount = Double.parseDouble(Utils.getInstance().formatCurrency(taxAmount * Double.parseDouble(item.getSauom().getConvertRate()), false));
            }
            // The tax, like the price, shows "--" for a negative price.
            if (item.getPrice()<0){
                taxValueText.setText("--");
            }else {
                StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                taxValueText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(Utils.getInstance().roundToDecimals(taxAmount,2),true)).append("</font>").toString()));
            }
            if (item.getPrice() < 0) {
                netValueText.setText("--");
            }else {
                // Net equals price times convert rate minus the tax rounded to two places. For
                // example, a price of 10 at rate 12 with a tax of 18 gives 120 - 18 = 102.
                if (!AppHelpers2.hasNoConvertRate(item) && ((ViewOrderActivity) context).fromServer) {
                    StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                    netValueText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(Utils.getInstance().roundToDecimals((item.getPrice() * Double.parseDouble(item.getSauom().getConvertRate()) - Utils.getInstance().roundToDecimals(taxAmount,2)),2), true)).append("</font>").toString()));
                } else {
                    StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                    // Net is the inclusive price minus the rounded tax: 118 - 18 = 100.
                    netValueText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(Utils.getInstance().roundToDecimals((item.getPrice() - Utils.getInstance().roundToDecimals(taxAmount,2)),2),true)).append("</font>").toString()));
                }
                }
        }else {
            if (!TextUtils.isEmpty(item.getWarehouse_comment())){
                warehouseCommentLayout.setVisibility(View.VISIBLE);
                warehouseValueText.setText(item.getWarehouse_comment());
            }else {
                warehouseCommentLayout.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(item.getProduct().getUom()) && item.getProduct().getUom().contains(" ")){
                String uom = "";
                String unit = "";
                // The first part is the amount and the second the unit; the unit stays empty when
                // the UOM has no second part.
                String[] separated = SharedFunctions.splitUom(item," ");
                uom = separated[0];
                if(separated.length > 1){
                    unit = separated[1];
                }

                if (item.getPrice()<0){
                    Helpers.appendUomAndShow(item, AppHelpers2.newBuilderFrom("--"+" | "), priceText);
                }else {
                    // The server path shows the whole UOM in bold instead of the split amount and
                    // unit.
                    if (!AppHelpers2.hasNoConvertRate(item) && ((ViewOrderActivity) context).fromServer) {
                        StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                        priceText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(item.getPrice() * Double.parseDouble(item.getSauom().getConvertRate()),true))
                                .append("     |     </font><b><font color=\"#404040\">").append(item.getProduct().getUom()).append("</font></b>").toString()));
                    } else {
                        StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                        priceText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(item.getPrice(),true))
                                .append("     |     </font><b><font color=\"#404040\">").append(uom).append("</font></b><font color=\"#666666\">").append(unit).append("</font>").toString()));
                    }
                 }
            } else {
                // A null UOM shows the price alone, or "--" for a negative price.
                StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                priceText.setText(item.getPrice() < 0 ? "--" : Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(item.getPrice(),true)).append("</font>").toString()));
            }

            if (((ViewOrderActivity) context).fromServer){
                taxAmount = item.getMyActivityTaxValue();
            }else {
                Double tax = DBManager.fetchTax(item.getProduct(), true);
                double multipliedValue = 100 * item.getPrice();
                Double taxDivider = tax + 100;
                double principalAmount = multipliedValue / taxDivider;
                taxAmount = (principalAmount * tax) / 100;
            }

            // Unlike the first branch, the tax here is shown even for a negative price; only the
            // net value falls back to "--".
            StringBuilder builder = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
            taxValueText.setText(Html.fromHtml(builder.append(TextHelpers.appendStrings(builder, currency, "</font></b><font color=\"#666666\">").formatCurrency(Utils.getInstance().roundToDecimals(taxAmount,2),true)).append("</font>").toString()));
            if (item.getPrice()<0){
                netValueText.setText(Html.fromHtml(AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">").append(currency).append("</font></b><font color=\"#666666\">--</font>").toString()));
            }else {
                if (!AppHelpers2.hasNoConvertRate(item) && ((ViewOrderActivity) context).fromServer) {
                    StringBuilder builder1 = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                    netValueText.setText(Html.fromHtml(builder1.append(TextHelpers.appendStrings(builder1, currency, "</font></b><font color=\"#666666\">").formatCurrency(Utils.getInstance().roundToDecimals((item.getPrice() * Double.parseDouble(item.getSauom().getConvertRate()) - Utils.getInstance().roundToDecimals(taxAmount,2)),2), true)).append("</font>").toString()));
                } else {
                    StringBuilder builder1 = AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">");
                    netValueText.setText(Html.fromHtml(builder1.append(TextHelpers.appendStrings(builder1, currency, "</font></b><font color=\"#666666\">").formatCurrency(Utils.getInstance().roundToDecimals((item.getPrice() - Utils.getInstance().roundToDecimals(taxAmount,2)),2), true)).append("</font>").toString()));
                }
            }
        }
        // With a convert rate on a server order, the quantity is shown in sales units: 24 at rate
        // 12 shows 2. A zero or negative quantity is hidden but keeps its space.
        if (item.getQuantity()>0) {
            if (!AppHelpers2.hasNoConvertRate(item) && ((ViewOrderActivity) context).fromServer) {
                quantityText.setText(AppHelpers2.newBuilderFrom("").append(Utils.getInstance().formatCurrency((item.getQuantity() / Double.parseDouble(item.getSauom().getConvertRate())),false)).toString());
            } else
                quantityText.setText(AppHelpers2.newBuilderFrom("").append(Utils.getInstance().formatCurrency(item.getQuantity(),false)).append("").toString());
            quantityText.setVisibility(View.VISIBLE);
        }else {
            quantityText.setText("");
            quantityText.setVisibility(View.INVISIBLE);
        }
        // The arrow points up for ORDER lines and down for every other type.
        if (item.getType() == ProductLineItem.ORDER) {
            SharedAdapters.setImageResource(context,R.drawable.arrow_up, arrowImage);
        } else {
            SharedAdapters.setImageResource(context,R.drawable.arrow_down, arrowImage);
        }
}

    public void refreshImage(boolean refreshUI, ImageHolder holder,Object item) {
        OrderLineViewHolder holder1 = (OrderLineViewHolder) holder;ProductLineItem product = (ProductLineItem) item;
        if (!refreshUI){
            if (!((ProductLineItem)item).getProduct().getDescription().equals(holder1.productNameText.getText().toString())){
                return;
            }else if (!TextUtils.isEmpty(product.getProduct().getImage())) {
                holder1.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
            else {
                holder1.productImage.setImageResource(R.drawable.ic_list_sku_image_default);
            }
        }
    }

    public void onImageLoaded(String link,Object item,final ImageHolder holder) {
        OrderLineViewHolder holder1=(OrderLineViewHolder)holder;ProductLineItem line = (ProductLineItem) item;
        if (!TextUtils.isEmpty(link)){
            if (holder1.productNameText.getText().toString().equals(line.getProduct().getDescription())) {
                line.getProduct().setPreSignedS3Url(link);
                // The URL is stored on the product and in the SKU table, so later binds take the
                // cached-URL path.
                SQLiteDataSource.getInstance(new MySQLiteHelper(context)).updateS3URLinSKUTable(String.valueOf(line.getProduct().getId()), link);
                ((ViewOrderActivity) context).photoHelper.loadHolderImage(link, holder1.productImage,holder1,line);
            }
        }else {
            // An empty link leaves the "available" placeholder, but only if the row still shows
            // this item.
            if (holder1.productNameText.getText().toString().equals(line.getProduct().getDescription()))
                holder1.productImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
        }
    }

    /**
     * Must be called before bind or any click. The list is held by reference.
     */
    public void setItems(ArrayList<ProductLineItem> items) {
        this.items = items;
    }
}
