package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Mtd_Msl_Fsl;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

// Cart adapter; updateTotals recalculates the cart totals and the MSL / FSL / cross-sell progress indicators.
public class CartSchemeAdapter extends BaseExpandableListAdapter {
    ProductListView listView;
    /**
     * Set from the without-tax item-level pricing preference at the start of every updateTotals
     * call. When true, item prices are taken as excluding tax.
     */
    boolean dirty;
    private String currencySymbol;
    boolean isDraftMode;
    Utils utils;

    /**
     * Source of cart lines when the list view is not in draft mode. In draft mode the list view's
     * cartItems are used instead.
     */
    ArrayList<ProductLineItem> selectedItems = new ArrayList<>();
    /**
     * Last computed FSL percentage. It can exceed 100, because only the shown text and progress
     * are capped.
     */
    public int expandedCount;
    /**
     * Last computed MSL percentage, which can also exceed 100.
     */
    public int mslPercent;
    /**
     * Last computed cross-sell percentage, which can also exceed 100.
     */
    public int crossSellPercent;


    /**
     * Recomputes count, quantity, total, tax, subtotal and scheme discount from the cart, then
     * updates the labels and progress bars on listView. It touches views, so it must run on the
     * main thread.
     */
    final void updateTotals() {

        // Read the pricing flag from the beat-route preferences
        dirty = DataStoreManager.Companion.getInstance(listView, "PreferencesBeatRoute")
                .getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey,false);
        int count = 0;
        double totalQuantity = 0;
        double total = 0;
        double totalTax = 0;

        double subTotal = 0;
        double invoiceSchemeDiscount=0;
        ArrayList<ProductLineItem> mslItemsList=new ArrayList<>();
        ArrayList<ProductLineItem> fslItemsList=new ArrayList<>();
        HashMap<Integer,ProductLineItem> crossSellItemsList=new HashMap<>();
        // These selections are cleared first so each call rebuilds them from the current cart
        // instead of adding to the previous call's result.
        listView.mslSelectedCodes.clear(); listView.fslSelectedCodes.clear();
        listView.crossSellIds2.clear();
        double taxPercentage = 0;

        if(listView instanceof ProductListView && listView.draftMode){
            for (int i = 0; i < listView.cartItems.size(); i++) {
                ProductLineItem item = listView.cartItems.get(i);
                double catAmt = item.getQuantity();
                if (catAmt > 0) {
                    // count is the number of lines with positive quantity, and totalQuantity is
                    // the sum of those quantities. Both feed the "quantity/count" label.
                    count++;

                    if(!TextUtils.isEmpty(item.getSkuType())) {
                        if(!listView.isGroupSkuLevel) {
                            // The SKU type match ignores case and is checked in the order MSL,
                            // FSL, cross-sell, so an item lands in at most one list.
                            if(item.getSkuType().equalsIgnoreCase("MSL")){
                                mslItemsList.add(item);
                            }
                            else if(item.getSkuType().equalsIgnoreCase("FSL")){
                                fslItemsList.add(item);
                            }
                            else if(item.getSkuType().equalsIgnoreCase("cross-sell")){
                                // Keyed by product id, so two cart lines for the same product
                                // count once toward cross-sell.
                                crossSellItemsList.put(item.getProduct().getId(),item);
                            }
                        }
                        else {
                            // In group SKU level the item is matched against the attribute maps
                            // instead of its SKU type. The first match among MSL, FSL and
                            // cross-sell wins, and the code stored is the attribute name looked up
                            // from that map.
                            if(ProductMatcher.containsProductItem(item, listView.indexToName)){
                                String key = (String) AttributeLookup.lookupName(item, listView.indexToName);
                                listView.mslSelectedCodes.add(key);
                            }else if(ProductMatcher.containsProductItem(item, listView.fslAttributes)){
                                String key = (String) AttributeLookup.lookupName(item, listView.fslAttributes);
                                listView.fslSelectedCodes.add(key);
                            }else if(ProductMatcher.containsProductItem(item, listView.crossSellMap)){
                                listView.crossSellIds2.add(item.getProduct().getId());
                            }
                        }
                    }
                }
                // In draft mode this price step sits outside the quantity check, so it runs for
                // zero-quantity items too. Those add 0 to the totals, but the offline price
                // overwrite still applies to them.
                double sellingprice=0;

             // Draft mode uses the item's external tax rate. Otherwise the rate is looked up from
             // the database for the product on every call.
             taxPercentage= isDraftMode ?  item.getExternal_tax_rate()
                        : DBManager.fetchTax(item.getProduct(), true);
                if (dirty) {

                    // Offline in without-tax mode, the item's selling price is overwritten with
                    // its temp price. This changes the item itself, not just this calculation.
                    if(listView.isOffline){
                        item.setSellingPrice(item.getTempPrice());
                    }
                    // get the tax included selling price
                    sellingprice = item.getSellingPrice() + (taxPercentage * item.getSellingPrice()) / 100;
                    // get the tax for the selling price
                    double taxsell=sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                    total += sellingprice * catAmt;
                    // The running total is rounded to 2 decimals after every item, not only once
                    // at the end, so the displayed total follows per-step rounding.
                    total=roundTo(total,2);
                    // Rounding to 4 decimals happens after the amount is added to total. Total
                    // therefore uses the unrounded inclusive price, while subTotal uses the
                    // rounded one.
                    sellingprice=utils.roundToDecimals(sellingprice,4);
                   double taxexcluded= ((sellingprice) * 100) / (100 + taxPercentage);
                    subTotal +=  taxexcluded*catAmt;
                    totalTax += taxsell * catAmt;
                } else {
                    // With the flag off, the stored price is taken as tax-inclusive and tax is
                    // backed out of it. Example: 118 at 18% gives taxsell 18 and taxexcluded 100.
                    sellingprice = item.getSellingPrice();
                    double taxsell=sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                    total += sellingprice * catAmt;
                    total=roundTo(total,2);
                    double taxexcluded= ((utils.roundToDecimals(item.getSellingPrice(),4)) * 100) / (100 + taxPercentage);
                    subTotal +=  taxexcluded *catAmt;
                    totalTax += taxsell * catAmt;
                }
                subTotal=roundTo(subTotal,2);
                totalQuantity += catAmt;
                // Invoice-level scheme discount is the sum of all map values times the quantity.
                // Example: values 2.5 and 1.0 with quantity 4 give 14. It is subtracted from total
                // only after the loop.
                if (item.getInvoiceLevelSchemeDiscount()!=null){
                    Map<?, Double> discountSchem=item.getInvoiceLevelSchemeDiscount();
                    Collection<Double> values = discountSchem.values();
                    double schemeDisValue=0;
                    for(Double v:values){
                        schemeDisValue+=v;
                    }
                    schemeDisValue=item.getQuantity()*schemeDisValue;
                    invoiceSchemeDiscount+=schemeDisValue;
                }
            }
        }else {
            for (int i = 0; i < selectedItems.size(); i++) {
                ProductLineItem item = selectedItems.get(i);
                double catAmt = item.getQuantity();
                if (catAmt > 0) {
                    count++;
                    if (!TextUtils.isEmpty(item.getSkuType())) {
                        if (!listView.isGroupSkuLevel) {
                            if (item.getSkuType().equalsIgnoreCase("MSL")) {
                                mslItemsList.add(item);
                            } else if (item.getSkuType().equalsIgnoreCase("FSL")) {
                                fslItemsList.add(item);
                            } else if (item.getSkuType().equalsIgnoreCase("cross-sell")) {
                                crossSellItemsList.put(item.getProduct().getId(), item);
                            }
                        } else {
                            if (ProductMatcher.containsProductItem(item, listView.indexToName)) {
                                String key = (String) AttributeLookup.lookupName(item, listView.indexToName);
                                listView.mslSelectedCodes.add(key);
                            } else if (ProductMatcher.containsProductItem(item, listView.fslAttributes)) {
                                String key = (String) AttributeLookup.lookupName(item, listView.fslAttributes);
                                listView.fslSelectedCodes.add(key);
                            } else if (ProductMatcher.containsProductItem(item, listView.crossSellMap)) {
                                listView.crossSellIds2.add(item.getProduct().getId());
                            }
                        }
                    }

                    double sellingprice = 0;

                    taxPercentage = isDraftMode ? item.getExternal_tax_rate()
                            : DBManager.fetchTax(item.getProduct(), true);
                    if (dirty) {

                        if (listView.isOffline) {
                            item.setSellingPrice(item.getTempPrice());
                        }
                        // get the tax included selling price
                        sellingprice = item.getSellingPrice() + (taxPercentage * item.getSellingPrice()) / 100;

                        // get the tax for the selling price
                        double taxsell = sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                        total += sellingprice * catAmt;
                        total = roundTo(total, 2);
                        sellingprice = utils.roundToDecimals(sellingprice, 4);

                        double taxexcluded = ((sellingprice) * 100) / (100 + taxPercentage);
                        subTotal += taxexcluded * catAmt;
                        totalTax += taxsell * catAmt;
                    } else {
                        sellingprice = item.getSellingPrice();
                        double taxsell = sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                        total += sellingprice * catAmt;
                        total = roundTo(total, 2);

                        double taxexcluded = ((utils.roundToDecimals(item.getSellingPrice(), 4)) * 100) / (100 + taxPercentage);
                        subTotal += taxexcluded * catAmt;
                        totalTax += taxsell * catAmt;
                    }
                    subTotal = roundTo(subTotal, 2);
                    totalQuantity += catAmt;
                    // In this branch totalTax is rounded per item. In the draft-mode branch it is
                    // rounded only once, after the loop.
                    totalTax = roundTo(totalTax, 2);
                    if (item.getInvoiceLevelSchemeDiscount() != null) {
                        Map<?, Double> discountSchem = item.getInvoiceLevelSchemeDiscount();
                        Collection<Double> values = discountSchem.values();
                        double schemeDisValue = 0;
                        for (Double v : values) {
                            schemeDisValue += v;
                        }
                        schemeDisValue = item.getQuantity() * schemeDisValue;
                        invoiceSchemeDiscount += schemeDisValue;
                    }
                }
            }
        }
        // Below 10, a leading space is added, so the label reads " 7/3 " instead of "12/5 ".
        // "##.##" shows at most two decimals and drops trailing zeros, so 2.50 prints as "2.5".
        if (totalQuantity < 10) {
            AppHelpers.appendAndSetText(StringBuilderFactory.newBuilderFrom(" ")
                            .append(new DecimalFormat("##.##").format(totalQuantity)).append("/"), count," ",
                    listView.skuCountView);
            listView.totalLabel.setText(StringBuilderFactory.newBuilderFrom(" ").append(new DecimalFormat("##.##").format(totalQuantity)).append("/").append(count).append(" ").toString());
        } else {
            AppHelpers.appendAndSetText(new StringBuilder()
                    .append(new DecimalFormat("##.##").format(totalQuantity)).append("/"), count," ",
                    listView.skuCountView);
            listView.totalLabel.
                    setText(new DecimalFormat("##.##").format(totalQuantity) + "/" + count + " ");
        }
        // The scheme discount is taken off the tax-inclusive total after rounding, and the result
        // is rounded to 2 decimals again.
        total = total- invoiceSchemeDiscount;
        total=roundTo(total,2);


        totalTax=roundTo(totalTax,2);
        subTotal=roundTo(subTotal,2);
        invoiceSchemeDiscount=roundTo(invoiceSchemeDiscount,2);


        // The total is shown without currencySymbol, unlike the tax, subtotal and discount labels
        // below.
        listView.quantityLabel.setText("" + utils.formatCurrency(total, true));

        // tax amount
        listView.discountText.setText(currencySymbol + utils.formatCurrency(totalTax,true));

        listView.subtotalLabel.setText(currencySymbol + utils.formatCurrency(subTotal,true) + "");
        // Total scheme discount shown in the footer
        listView.headerTextView.setText(currencySymbol + utils.formatCurrency(invoiceSchemeDiscount, true));
        if(invoiceSchemeDiscount==0) {
            listView.headerTextView.setVisibility(View.VISIBLE);
            listView.discountTextView.setVisibility(View.VISIBLE);
        }else {
            listView.headerTextView.setVisibility(View.VISIBLE);
            listView.discountTextView.setVisibility(View.VISIBLE);
        }
        if (listView.isGroupSkuLevel) {
            if (!listView.isOffline) {
                // Online, codes whose attributeSold count is exactly 1 are also marked selected,
                // in addition to those found in the cart. MSL is checked before FSL.
                for (String code : listView.attributeSold.keySet()) {
                    int count2 = listView.attributeSold.get(code);
                    if (count2 == 1) {
                        if (listView.indexToName.containsValue(code)) {
                            listView.mslSelectedCodes.add(code);
                        } else if (listView.fslAttributes.containsValue(code)) {
                            listView.fslSelectedCodes.add(code);
                        }
                    }

                }
                // A cross-sell id counts as selected when the first component of its crossSellMap
                // entry equals 1.
                for(int id:listView.crossSellMap.keySet()){
                    Integer crossSellMtdVal = listView.crossSellMap.get(id).component1() ;
                    if(crossSellMtdVal == 1){
                        listView.crossSellIds2.add(id);
                    }
                }
                // Progress in group SKU level is refreshed here. Offline this call is skipped, so
                // the indicators keep their earlier state.
                listView.updateComplianceProgress();
            }
        } else {
            double msl = listView.mslItems.size();
            double fsl = listView.fslItems.size();
            double crossSell = listView.crossSellItems.size();
            Map<Integer, Mtd_Msl_Fsl> complianceBySku = listView.complianceBySku;
            // These sizes are taken before the removal loop below, so the branch chosen further
            // down depends on what was in the cart, while the percentages use the lists after
            // already-achieved SKUs are dropped.
            double mslListGreater = mslItemsList.size();
            double fslListGreater = fslItemsList.size();
            double crossListGreater = crossSellItemsList.size();
            if (!listView.isOffline) {
                if(ListChecks.isNotEmpty(mslItemsList)||ListChecks.isNotEmpty(fslItemsList)||!crossSellItemsList.isEmpty()){
                    // Cart items whose product id is a key of complianceBySku and whose matching
                    // flag (is_fsl, is_msl, is_cross_sell) equals 1 are dropped. Only the
                    // remaining items are then added to the achieved count.
                    for (Map.Entry<Integer, Mtd_Msl_Fsl> entry : complianceBySku.entrySet()) {
                        Mtd_Msl_Fsl value = entry.getValue();
                        for (int key : complianceBySku.keySet()) {
                            for (int i = 0; i < fslItemsList.size(); i++) {
                                if (String.valueOf(key).equals(String.valueOf(fslItemsList.get(i).getProduct().getId()))) {
                                    if (fslItemsList.get(i).getIs_fsl() == 1) {
                                        fslItemsList.remove(fslItemsList.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < mslItemsList.size(); i++) {
                                if (String.valueOf(key).equals(String.valueOf(mslItemsList.get(i).getProduct().getId()))) {
                                    if (mslItemsList.get(i).getIs_msl() == 1) {
                                        mslItemsList.remove(mslItemsList.get(i));
                                    }
                                }
                            }
                            if(crossSellItemsList.containsKey(key)){
                                if(crossSellItemsList.get(key).getIs_cross_sell()==1){
                                    crossSellItemsList.remove(key,crossSellItemsList.get(key));
                                }
                            }

                        }
                    }

                    if (fslListGreater != 0 && mslListGreater != 0) {

                        if (ListChecks.isNotEmpty(fslItemsList)) {
                            // msl, fsl and crossSell are doubles, so the division is floating
                            // point and does not truncate before the multiplication by 100.
                            // Example: 3 achieved plus 2 in the cart out of 10 gives (3+2)/10*100
                            // = 50.
                            expandedCount = (int) ((listView.fslAchievedItems.size() + fslItemsList.size()) / fsl * 100);
                        } else {
                            expandedCount = (int) (listView.fslAchievedItems.size() / fsl * 100);
                        }
                        // The text is capped at "100%" when the percentage exceeds 100. The
                        // progress bar and icon switch to the full state at exactly 100 or more.
                        if (expandedCount <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), expandedCount, "%",
                                    listView.fslPercentText);
                        } else {
                            listView.fslPercentText.setText("100%");
                        }
                        if (expandedCount >= 100) {
                            listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.fslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                        }else {
                            listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.fslProgressBar.setProgress(expandedCount);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                        }
                        // pageIndex2 holds the FSL percentage and currentColumn holds the MSL
                        // percentage. Both may exceed 100, because only the display is capped.
                        listView.pageIndex2 = expandedCount;

                        if (ListChecks.isNotEmpty(mslItemsList)) {
                            mslPercent = (int) ((listView.mslAchievedItems.size() + mslItemsList.size()) / msl * 100);
                        } else {
                            mslPercent = (int) (listView.mslAchievedItems.size() / msl * 100);
                        }
                        if (mslPercent <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), mslPercent, "%",
                                    listView.fslTotalText);
                        } else {
                            listView.fslTotalText.setText("100%");
                        }
                        if (mslPercent >= 100) {
                            listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.mslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }
                        else {
                            listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.mslProgressBar.setProgress(mslPercent);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }
                        listView.currentColumn = (mslPercent);

                    } else if (mslListGreater != 0 && fslListGreater == 0 && ListChecks.isEmpty(fslItemsList)) {
                        // Only MSL items are in the cart. MSL uses achieved plus cart items, and
                        // FSL falls back to the month-to-date fslDone/fslTotal, but only when the
                        // store has FSL items.
                        if (ListChecks.isNotEmpty(mslItemsList)) {
                            mslPercent = (int) ((listView.mslAchievedItems.size() + mslItemsList.size()) / msl * 100);
                        } else {
                            mslPercent = (int) (listView.mslAchievedItems.size() / msl * 100);
                        }

                        if (mslPercent <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), mslPercent, "%",
                                    listView.fslTotalText);
                        } else {
                            listView.fslTotalText.setText("100%");
                        }
                        if (mslPercent >= 100) {
                            listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.mslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }else {
                            listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.mslProgressBar.setProgress(mslPercent);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }
                        listView.currentColumn = (mslPercent);
                        if (fsl != 0) {
                            listView.pageIndex2 = (int) (listView.fslDone / listView.fslTotal * 100);
                            if (listView.pageIndex2 <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.pageIndex2, "%",
                                        listView.fslPercentText);
                            } else {
                                listView.fslPercentText.setText("100%");
                            }
                            if (listView.pageIndex2 >= 100) {
                                listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.fslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }else {
                                listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.fslProgressBar.setProgress(listView.pageIndex2);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }
                        }

                    } else if (fslListGreater != 0 && ListChecks.isNotEmpty(fslItemsList) && mslListGreater == 0 && ListChecks.isEmpty(mslItemsList)) {
                        // Only FSL items are in the cart. MSL falls back to the month-to-date
                        // mslDone/mslTotal when the store has MSL items.
                        expandedCount = (int) ((listView.fslAchievedItems.size() + fslItemsList.size()) / fsl * 100);
                        if (expandedCount <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), expandedCount, "%",
                                    listView.fslPercentText);
                        } else {

                            listView.fslPercentText.setText("100%");
                        }
                        if (expandedCount >= 100) {
                            listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.fslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                        } else {
                            listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.fslProgressBar.setProgress(expandedCount);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                        }
                        listView.pageIndex2 = expandedCount;
                        if (msl != 0) {
                            listView.currentColumn = (int) (listView.mslDone / listView.mslTotal * 100);
                            if (listView.currentColumn <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.currentColumn, "%",
                                        listView.fslTotalText);
                            } else {
                                listView.fslTotalText.setText("100%");
                            }
                            if (listView.currentColumn >= 100) {
                                listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.mslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }else {
                                listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.mslProgressBar.setProgress(listView.currentColumn);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }
                        }

                    } else if ((ListChecks.isNotEmpty(listView.mtdMslList) && ListChecks.isEmpty(mslItemsList)) || ListChecks.isEmpty(fslItemsList)) {
                        // Neither list combination above applied, so both indicators show
                        // month-to-date values from the done and total counters.
                        if (msl != 0) {
                            listView.currentColumn = (int) (listView.mslDone / listView.mslTotal * 100);
                            if (listView.currentColumn <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.currentColumn, "%",
                                        listView.fslTotalText);
                            } else {
                                listView.fslTotalText.setText("100%");
                            }
                            if (listView.currentColumn >= 100) {
                                listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.mslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }else {
                                listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.mslProgressBar.setProgress(listView.currentColumn);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }
                        }
                        if (fsl != 0) {

                            listView.pageIndex2 = (int) (listView.fslDone / listView.fslTotal * 100);
                            if (listView.pageIndex2 <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.pageIndex2, "%",
                                        listView.fslPercentText);
                            } else {
                                listView.fslPercentText.setText("100%");
                            }
                            if (listView.pageIndex2 >= 100) {
                                listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.fslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }else {
                                listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.fslProgressBar.setProgress(listView.pageIndex2);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }
                        }

                    }

                    if(!crossSellItemsList.isEmpty()){
                        // With crossSell at 0 the double division yields Infinity (or NaN for
                        // 0/0). The int cast turns these into Integer.MAX_VALUE or 0, which the
                        // checks below show as 100% or 0%.
                        crossSellPercent = (int) ((listView.crossSellAchievedItems.size() + crossSellItemsList.size()) / crossSell * 100);
                    }else {
                        crossSellPercent = (int) (listView.crossSellAchievedItems.size() / crossSell * 100);
                    }



                    if(crossSellPercent<=100){
                        AppHelpers.appendAndSetText(new StringBuilder(), crossSellPercent,
                                "%", listView.countTextView);
                    }else {
                        listView.countTextView.setText("100%");
                    }
                    if(crossSellPercent>=100){
                        listView.filterIcon2.setImageResource(R.drawable.ic_smile_emoji);
                        listView.crossSellProgressBar.setProgress(100);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                    }else{
                        listView.filterIcon2.setImageResource(R.drawable.ic_sad_emoji);
                        listView.crossSellProgressBar.setProgress(crossSellPercent);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                    }


                    // crossSellMtdPercent changes here only when the cart holds cross-sell items.
                    // Otherwise it keeps its previous value.
                    if(!crossSellItemsList.isEmpty()){
                        listView.crossSellMtdPercent=crossSellPercent;
                    }
                }
                else {
                    // No MSL, FSL or cross-sell item in the cart: show the month-to-date figures or reset to 0%
                    if (ListChecks.isEmpty(mslItemsList)) {
                        // The stored percentages are reset to 0 before the month-to-date values
                        // may replace them below.
                        listView.currentColumn = 0;
                    }
                    if (ListChecks.isEmpty(fslItemsList)) {
                        listView.pageIndex2 = 0;
                    }
                    if (crossSellItemsList.isEmpty()) {
                        listView.crossSellMtdPercent = 0;
                    }
                    // With month-to-date MSL data present, each indicator whose store list is
                    // non-empty shows the done/total figure. Otherwise all three indicators are
                    // forced to 0%.
                    if (ListChecks.isNotEmpty(listView.mtdMslList)) {
                        if (ListChecks.isEmpty(mslItemsList) || ListChecks.isEmpty(fslItemsList) || crossSellItemsList.isEmpty()) {
                            if (msl != 0) {
                                listView.currentColumn = (int) (listView.mslDone / listView.mslTotal * 100);
                                if (listView.currentColumn <= 100) {
                                    AppHelpers.appendAndSetText(new StringBuilder(), listView.currentColumn, "%",
                                            listView.fslTotalText);
                                } else {
                                    listView.fslTotalText.setText("100%");
                                }
                                if (listView.currentColumn >= 100) {
                                    listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                                    listView.mslProgressBar.setProgress(100);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                                }else {
                                    listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                                    listView.mslProgressBar.setProgress(listView.currentColumn);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                                }
                            }
                            if (fsl != 0) {
                                listView.pageIndex2 = (int) (listView.fslDone / listView.fslTotal * 100);
                                if (listView.pageIndex2 <= 100) {
                                    AppHelpers.appendAndSetText(new StringBuilder(), listView.pageIndex2, "%",
                                            listView.fslPercentText);
                                } else {
                                    listView.fslPercentText.setText("100%");
                                }
                                if (listView.pageIndex2 >= 100) {
                                    listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                                    listView.fslProgressBar.setProgress(100);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                                }else {
                                    listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                                    listView.fslProgressBar.setProgress(listView.pageIndex2);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                                }
                            }
                            if (crossSell != 0) {
                                listView.crossSellMtdPercent = (int) (listView.crossSellDone / listView.crossSellTotal * 100);
                                if (listView.crossSellMtdPercent <= 100) {
                                    AppHelpers.appendAndSetText(new StringBuilder(), listView.crossSellMtdPercent,
                                            "%", listView.countTextView);
                                } else {
                                    listView.countTextView.setText("100%");
                                }
                                if (listView.crossSellMtdPercent >= 100) {
                                    listView.filterIcon2.setImageResource(R.drawable.ic_smile_emoji);
                                    listView.crossSellProgressBar.setProgress(100);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                                }else {
                                    listView.filterIcon2.setImageResource(R.drawable.ic_sad_emoji);
                                    listView.crossSellProgressBar.setProgress(listView.crossSellMtdPercent);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                                }
                            }
                        }
                    } else if (ListChecks.isEmpty(mslItemsList) || ListChecks.isEmpty(fslItemsList) || crossSellItemsList.isEmpty()) {
                        // No month-to-date data is available, so all three indicators are set to
                        // 0% with the unhappy icon.
                        listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                        listView.mslProgressBar.setProgress(0);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        listView.fslTotalText.setText("0%");
                        listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                        listView.fslProgressBar.setProgress(0);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                        listView.fslPercentText.setText("0%");
                        listView.filterIcon2.setImageResource(R.drawable.ic_sad_emoji);
                        listView.crossSellProgressBar.setProgress(0);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                        listView.countTextView.setText("0%");
                    }
                }
            }
        }

    }
}
