package unnamed;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.InnerRuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleConditionScheme;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utility.Triple;
import com.gz.vitalwires.utils.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter over cart line items. Items that share a non-empty group id form one
 * group, and any other item forms a group of its own keyed by its product id.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {

    private HolderImageLoader imageLoader;

    SQLiteDataSource dataSource;
    Boolean showVanStock, hasVanStock;
    ArrayList<ProductLineItem> items = new ArrayList<ProductLineItem>();
    ArrayList<ProductLineItem> selectedItems = new ArrayList<ProductLineItem>();
    ArrayList<ProductLineItem> discountedItems = new ArrayList<>();

    ProductListView listView;
    HashMap<Integer, ProductLineItem> itemsById2 = new HashMap<>();

    boolean isDraftMode;
    private ArrayList<SchemeBase> appliedSchemes;
    Utils utils;
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems, groupedItems2;
    private List<String> groupKeys;
    private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
    public int crossSellPercent;
    private Handler uiHandler;
    private Thread refreshThread;
    public Map<String, Triple<String, String, String>> groupInfo;
    HashSet<Integer> selectedIds;
    Double discountCache;
    double discountTotal, currentMargin, anchorQuantity;
    public static final int DEFAULT_REQUEST_CODE;

    HashMap<String, ArrayList<SchemeBase>> schemesByGroup;
    private EditText searchField;
    SelectionHelper listener;
    private ProductLineItem anchorItem;
    private int focusedInputId;

    public void applyItemSchemes(ProductLineItem productItem, SchemeApplication scheme, boolean isLive) {
        int i;
        double price;
        double totalPriceBeforeTax, schemePrice;
        double taxRate;
        ArrayList<RuleConditionScheme> ruleConditions;
        double discount;
        boolean containsItem;
        InnerRuleConditionScheme buyXGetYRule;
        double individualDiscount, discountTotal;
        double discountAmount, maxDiscountValue;
        double priceAfterDiscount;
        double priceWithTaxOnPrevious;
        double totalDisc, quantityAfterDiscount;

        // Runs only when the item already holds this scheme. The loop then re-applies every scheme
        // in the item's list, not only the one passed in.
        if (productItem.getAppliedSchemesList().contains(scheme)) {
            // price is the tax-inclusive line total, for example 2 units at 118 gives 236.
            price = productItem.getPrice() * productItem.getQuantity();
            taxRate = DBManager.fetchTaxFromPref(listView, productItem.getProduct(), false);

            //Tax divisor (100 + tax rate)
            priceWithTaxOnPrevious = (taxRate) + 100.0;

            //Price before tax
            totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

            // Each pass starts from the price the previous pass left behind, so discounts compound
            // in list order. Reordering the applied list changes the final price.
            for (i = 0; i < productItem.getAppliedSchemesList().size(); i++) {

                SchemeBase schemeItem = productItem.getAppliedSchemesList().get(i);

                if (schemeItem.getScheme_condition_type().equalsIgnoreCase("fixed_discount")) {
                    maxDiscountValue = Double.parseDouble(schemeItem.getMax_discount_value());
                    // A cap of zero means no cap.
                    if (maxDiscountValue == 0.0f)
                        maxDiscountValue = Double.MAX_VALUE;
                    // Percentage of the pre-tax line total. Example: 236 at 18% tax gives 200
                    // before tax, and 10% of that is 20. Uncapped, the unit price becomes
                    // (200-20)/2 = 90, or 106.2 with tax.
                    discountAmount = (Double.parseDouble(schemeItem.getDiscount()) * totalPriceBeforeTax) / 100.0f;
                    if (discountAmount > maxDiscountValue) {
                        // The cap applies to the whole line and is then spread per unit. A cap of
                        // 15 gives (200-15)/2 = 92.5.
                        priceAfterDiscount = (totalPriceBeforeTax - maxDiscountValue) / productItem.getQuantity();
                    } else {
                        priceAfterDiscount = (totalPriceBeforeTax - discountAmount) / productItem.getQuantity();
                    }

                    //Get actual unit price then
                    individualDiscount = totalPriceBeforeTax / productItem.getQuantity();

                    //add tax
                    schemePrice = priceAfterDiscount + ((priceAfterDiscount * taxRate) / 100.0f);

                    //Save
                    discountTotal = (individualDiscount - priceAfterDiscount);
                    // Stored as a per-unit pre-tax amount: in the uncapped example, 100 - 90 = 10.
                    recordDiscount(productItem, schemeItem, discountTotal);

                    // Invoice level ones handled differently
                    if (schemeItem.getDiscount_display() != null
                            &&
                            schemeItem.getDiscount_display().contains("invoice_level")) {

                        // With invoice-level display the unit price is left as is and the discount
                        // is kept apart. The next scheme in the loop then starts from the
                        // undiscounted price.
                        setInvoiceSchemeDiscount(productItem, schemeItem, discountTotal);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                visualRefresh(CartSchemeAdapter.this);
                            }
                        });

                    }
                    else {
                        // price and the pre-tax total are re-derived from the new unit price, so
                        // the next scheme in the list builds on the discounted value.
                        productItem.setSchemePrice(schemePrice);
                        productItem.setSellingPrice(schemePrice);
                        //Update total
                        price = productItem.getQuantity() * productItem.getSchemePrice();
                        totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                visualRefresh(CartSchemeAdapter.this);
                            }
                        });
                    }
                }
                else if (schemeItem.getDiscount_application() != null
                        &&
                        schemeItem.getDiscount_application().contains("invoice_level")) {

                    //Apply net quantity here per item in cart
                    ruleConditions = (((SchemeApplication) schemeItem).getRule().getCondition());

                    // Here the discount is a flat amount for the whole invoice, shared across the
                    // quantity of every matching cart item.
                    discount = Double.parseDouble(schemeItem.getDiscount());
                    totalDisc = 0.0f;
                    for (int ruleIndex = 0; ruleIndex < ruleConditions.size(); ruleIndex++) {
                        ProductLineItem buyXGetYItem;
                        ArrayList<InnerRuleConditionScheme> items = ruleConditions.get(ruleIndex).getCondition();
                        for (int z = 0; z < items.size(); z++) {
                            buyXGetYRule = items.get(z);
                            //Go through all products in input and check relevance
                            for (int index = 0; index < cartItems.size(); index++) {
                                // An item that matches several conditions has its quantity counted
                                // once per matching condition.
                                containsItem = false;
                                buyXGetYItem = cartItems.get(index);
                                //Matches either SKU code or Category
                                if (buyXGetYRule.getType().equalsIgnoreCase("sku")) {
                                    String productId = buyXGetYRule.getSku();
                                    if (TextHelpers.matchesProductId(buyXGetYItem, new StringBuilder(), "", productId))
                                        containsItem = true;
                                } else if (buyXGetYRule.getType().equalsIgnoreCase("category")) {
                                    if (ImageHelper.isSameCategory(buyXGetYItem, buyXGetYRule.getCategory()))
                                        containsItem = true;
                                }

                                if (containsItem) {
                                    // The nested call passes isLive false, so it never recurses
                                    // again. It only acts on items that already hold the scheme,
                                    // and for those it re-applies their whole scheme list.
                                    if(isLive)
                                        applyItemSchemes(buyXGetYItem, (SchemeApplication) schemeItem, false);
                                    quantityAfterDiscount = buyXGetYItem.getQuantity();
                                    // totalDisc is the matching quantity. Example: a flat 100 over
                                    // 4 + 6 units is 10 per unit. A total of zero is replaced by 1
                                    // after the loops so the division is defined.
                                    totalDisc += quantityAfterDiscount;
                                }
                            }

                        }
                    }

                    //Sanity checks
                    if(totalDisc==0.0f)
                        totalDisc = 1.0f;

                    //Per unit now
                    individualDiscount = (discount/totalDisc);
                    //Update price
                    priceAfterDiscount = (price / productItem.getQuantity()) - individualDiscount;

                    //Save
                    recordDiscount(productItem, schemeItem, individualDiscount);

                    // Invoice level ones handled differently
                    if (schemeItem.getDiscount_display() != null
                            &&
                            schemeItem.getDiscount_display().contains("invoice_level")) {

                        // Invoice-level display keeps the per-unit share apart and leaves the unit
                        // price untouched.
                        setInvoiceSchemeDiscount(productItem, schemeItem, individualDiscount);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                visualRefresh(CartSchemeAdapter.this);
                            }
                        });

                    }
                    else {

                        //Save price
                        productItem.setSchemePrice(priceAfterDiscount);
                        // The per-unit share is taken off the tax-inclusive unit price, with no
                        // tax step: 118 - 10 = 108.
                        productItem.setSellingPrice(priceAfterDiscount);
                        //Update total
                        price = productItem.getQuantity() * productItem.getSchemePrice();

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                visualRefresh(CartSchemeAdapter.this);
                            }
                        });

                        //Update before tax
                        totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

                    }
                }
                else if (schemeItem.getDiscount_application() != null
                        &&
                        schemeItem.getDiscount_application().contains("sku_level")) {

                    //Fetch tax rate again
                    taxRate = DBManager.fetchTaxFromPref(listView, productItem.getProduct(), false);

                    //Tax divisor (100 + tax rate)
                    priceWithTaxOnPrevious = (taxRate) + 100.0;

                    // sku_level: the discount is a flat amount per unit, taken off the pre-tax
                    // unit price. Example: 118 at 18% gives 100, minus 5 is 95, and 112.1 once tax
                    // is added back.
                    discount = Double.parseDouble(schemeItem.getDiscount());

                    //Unit price before tax
                    individualDiscount = price / productItem.getQuantity() * 100.0 / priceWithTaxOnPrevious;
                    //Update price
                    priceAfterDiscount = individualDiscount - discount;

                    //add tax
                    schemePrice = priceAfterDiscount + ((priceAfterDiscount * taxRate) / 100.0f);

                    //Save
                    recordDiscount(productItem, scheme, discount);

                    // Invoice level ones handled differently
                    if (scheme.getDiscount_display() != null
                            &&
                            scheme.getDiscount_display().contains("invoice_level")) {

                        // This branch records the discount and checks display mode on the scheme
                        // parameter, not on the loop's schemeItem.
                        setInvoiceSchemeDiscount(productItem, scheme, discount);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                visualRefresh(CartSchemeAdapter.this);
                            }
                        });

                    }
                    else {
                        productItem.setSchemePrice(schemePrice);
                        productItem.setSellingPrice(schemePrice);
                        //Update total
                        price = productItem.getQuantity() * productItem.getSchemePrice();

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                visualRefresh(CartSchemeAdapter.this);
                            }
                        });

                        //Update before tax
                        totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

                    }
                }
            }
        }
    }

    /**
     * Rebuilds groupedItems and groupKeys from items after sorting. Run it on the UI thread,
     * because it notifies the list. It does not touch groupedItems2.
     */
    public void refreshGroups() {

        // Clear previous data
        groupedItems.clear();
        groupKeys.clear();

        // Sort items
        Collections.sort(items, new ItemComparator(this));

        // Populate groups
        for (int i = 0; i < items.size(); i++) {

            ProductLineItem item = items.get(i);
            // Every product needs a non-null group id here. The "Group_" prefix separates
            // shared-group keys from single-item product-id keys.
            String groupKey = (item.getProduct().getGroup_id().isEmpty())?Helpers.getProductId(item):TextBuilder.newBuilderFrom("Group_").append(item.getProduct().getGroup_id()).toString();
            ArrayList<ProductLineItem> groupList = new ArrayList<>();

            // LinkedHashMap keeps first-seen order, so group order follows the sorted item order.
            if(groupedItems.containsKey(groupKey))
            {
                groupList = groupedItems.get(groupKey);
                groupList.add(item);
            }
            else {groupList.add(item);}

            // Update the group key with the list
            groupedItems.put(groupKey, groupList);
        }

        // Create new list to cache data
        groupKeys = new ArrayList<>(groupedItems.keySet());

        // Notify adapter
        super.notifyDataSetChanged();

    }

    /**
     * interrupt only signals the previous thread, and the old task must notice it itself.
     * refreshThread must be set before the first call. Because && binds tighter than ||, a
     * non-empty query or any custom option selects the scheme search. Otherwise the brand and
     * category filter runs.
     */
    public void startSearch(String lastQuery, final String category, final String action, ArrayList selectedCategories, ArrayList selectedBrands) {
        refreshThread.interrupt();
        if (lastQuery != null && lastQuery.length() != 0 || !listView.customOptionsMap.isEmpty()) {
            refreshThread = new Thread(new SchemeRefreshTask(this, lastQuery, category, action));
            refreshThread.start();
        } else {
            refreshThread = new Thread(new ItemRefreshTask(this, selectedBrands, selectedCategories));
            refreshThread.start();
        }
    }

    /**
     * Sends every notify through regrouping. refreshGroups must keep calling
     * super.notifyDataSetChanged, because calling this override from there would recurse forever.
     */
    @Override
    public void notifyDataSetChanged()
    {
        refreshGroups();
    }

    // Method to get items by group index
    public ArrayList<ProductLineItem> getGroupItems(int groupPosition) {
        // groupPosition must be within the keys built by the latest refreshGroups.
        String groupKey = groupKeys.get(groupPosition);
        return groupedItems.get(groupKey);
    }

    /**
     * Returns the live selectedItems list, the same one getFreeItems returns, so callers' edits
     * change the adapter.
     */
    public ArrayList<ProductLineItem> getExtraItems() {
        return selectedItems;
    }

    /**
     * Returns groupedItems2, which is separate from the map refreshGroups rebuilds.
     */
    public LinkedHashMap<String, ArrayList<ProductLineItem>> getGroupedItems() {
        return groupedItems2;
    }

    /**
     * Views of one cart row. It implements ImageHolder so the image loader can hand it back to
     * bindImage.
     */
    static class ChildViewHolder implements ImageHolder {
        TextView skuTypeView;
        TextView qtyView;
        TextView priceView;
        TextView totalView;
        TextView quantityView;
        TextView discountView;
        TextView capView;
        TextView notesView;
        TextView footerView;
        TextView stockValueView;
        ImageView expandIcon;
        ImageView editIcon;
        ImageView checkIcon;
        ImageView groupInfoIcon;
        ImageView infoIcon;
        ImageView arrowView;
        ImageView infoIcon2;
        LinearLayout expandedView;
        LinearLayout quantityLayout;
        LinearLayout priceRow;
        LinearLayout discountRow;
        LinearLayout moreLayout;
        EditText quantityInput;
        EditText priceInput;
        TextView errorView;
        View groupDividerView;
        View rowView;
        View separatorView;
        TextView descriptionView;
        TextView barcodeView;
        TextView retailerStockView;
        TextView distributorStockView;
        TextView dispatchQtyValueView;
        RelativeLayout notAvailableLayout;
        TextView dispatchQtyView;
        RelativeLayout errorLayout;
        TextView dsStockView;
        RelativeLayout orderDetailsLayout;
        TextView loStockView;
        RelativeLayout sizeRow;
        TextView baseUnitView;
        RelativeLayout colorRow;
        TextView brandView;
        RelativeLayout styleRow;
        TextView categoryView;
        RelativeLayout materialRow;
        TextView groupDistributorStockLabel;
        AppCompatImageView productImageView;
        TextView groupDistributorStockView;
        AppCompatImageView groupImageView;
        TextView sizeView;
        ImageView infoIconAlt;
        TextView colorView;
        LinearLayout expandedRow;
        TextView styleView;
        TextView materialView;
        TextView fedUnitsView;
        TextView schemeAppliedView;
        TextView skuRecQtyView;
    }

    /**
     * Reverses a scheme on cart items that hold it and match one of its conditions, or on every
     * holder when reset is true. Each item's unit price goes back to its pre-scheme value, and the
     * scheme leaves its list.
     */
    public void reapplySchemes(ArrayList<RuleConditionScheme> many, SchemeApplication scheme, boolean reset) {

        int i;
        double desiredDiscountAmount,totalPrice, individualPrice, newUnit;
        InnerRuleConditionScheme condition;
        RuleConditionScheme ruleConditionScheme;
        double discount;
        boolean apply;
        double tax;
        double quantity, itemSchemeExcludedPrice, schemePriceWithTax;

        for (i = 0; i < many.size(); i++) {

            ruleConditionScheme = many.get(i);

            //Go through all products in input and check relevance
            ArrayList<InnerRuleConditionScheme> items = ruleConditionScheme.getCondition();
            for(int z=0; z < items.size(); z++) {

                 condition = items.get(z);

                 for (int index = 0; index < cartItems.size(); index++) {
                     apply = false;
                     ProductLineItem item = cartItems.get(index);
                     if(item.getAppliedSchemesList().contains(scheme)) {
                         //Matches either SKU code or Category
                         if (condition.getType().equalsIgnoreCase("sku")) {
                             String productId = condition.getSku();
                             if (TextHelpers.matchesProductId(item, new StringBuilder(), "", productId))
                                 apply = true;
                         } else if (condition.getType().equalsIgnoreCase("category")) {
                             if (ImageHelper.isSameCategory(item, condition.getCategory()))
                                 apply = true;
                         }

                         if (apply || reset) {

                             appliedSchemes = item.getAppliedSchemesList();
                             // The first matching condition removes the scheme, so later
                             // conditions skip the item and each item is reversed at most once.
                             if (!appliedSchemes.contains(scheme)) continue;

                             if (scheme.getScheme_condition_type().equalsIgnoreCase("fixed_discount")) {

                                 appliedSchemes.remove(scheme);
                                 item.setAppliedSchemesList(appliedSchemes);
                                 discount = Double.parseDouble(scheme.getDiscount());

                                 //Normalize with offer
                                 schemePriceWithTax = item.getSchemePrice();

                                 //Use tax content from before
                                 tax = DBManager.fetchTaxFromPref(listView, item.getProduct(), true);

                                 // Inverse of the forward fixed_discount step. Example: 106.2 at
                                 // 18% gives 90. A 10% discount gives 90*100/90 = 100, a 10
                                 // per-unit discount, and 20 for 2 units. Uncapped, the result is
                                 // 118 with tax.
                                 itemSchemeExcludedPrice = (schemePriceWithTax * 100.0f) / (tax + 100.0f);

                                 //values before discount
                                 totalPrice = (itemSchemeExcludedPrice * 100.0f) / (100.0f - discount);

                                 //compute discount total
                                 desiredDiscountAmount = totalPrice - itemSchemeExcludedPrice;

                                 //Now compute based on quantity
                                 if (item == anchorItem)
                                     desiredDiscountAmount = (desiredDiscountAmount * anchorQuantity);
                                 else
                                     desiredDiscountAmount = (desiredDiscountAmount * item.getQuantity());

                                 //handle maximum values
                                 double maxDiscountValue = Double.parseDouble(scheme.getMax_discount_value());
                                 if (maxDiscountValue == 0.0f)
                                     maxDiscountValue = Double.MAX_VALUE;
                                 if (desiredDiscountAmount > maxDiscountValue) {
                                     // The anchor item uses anchorQuantity instead of its own
                                     // quantity, both for the cap and for the total. Capped at 15
                                     // over 2 units: 15/2 + 90 = 97.5, or 115.05 with tax.
                                     if (item == anchorItem)
                                         quantity = anchorQuantity;
                                     else
                                         quantity = item.getQuantity();
                                     //Next get desired unit price
                                     individualPrice = (maxDiscountValue / quantity) + itemSchemeExcludedPrice; // initial price
                                 } else
                                     individualPrice = totalPrice;

                                 //Handle actual tax
                                 individualPrice = (individualPrice + ((individualPrice * tax) / 100.0f));

                                 //Reset recorded discount
                                 recordDiscount(item, scheme, 0.0f);

                                 // Invoice level ones handled differently
                                 if (scheme.getDiscount_display() != null
                                         &&
                                         scheme.getDiscount_display().contains("invoice_level")) {

                                     setInvoiceSchemeDiscount(item, scheme, 0.0f);
                                     // The first argument is false for invoice-level display and
                                     // true otherwise, the same pattern as the other reversal
                                     // branches.
                                     applySchemePrice(false, item, individualPrice);

                                 } else {
                                     applySchemePrice(true, item, individualPrice);
                                 }

                             }
                             else {
                                 discount = Double.parseDouble(scheme.getDiscount());
                                 if(scheme.getDiscount_application()!=null
                                         &&
                                         scheme.getDiscount_application().contains("invoice_level")) {

                                     //Total quantity covered by the scheme
                                     if(currentMargin<=0) {
                                         // currentMargin is a field. The matching quantity is
                                         // summed only while it is zero or below, and that sum is
                                         // reused for later items and later calls.
                                         for (int j = 0; j < cartItems.size(); j++) {
                                             ProductLineItem itemInCart = cartItems.get(j);
                                             if (itemInCart.getAppliedSchemesList().contains(scheme)) {
                                                 // anchorItem must be non-null here. Items with the
                                                 // anchor's product id count anchorQuantity.
                                                 if (itemInCart.getProduct().getId() == anchorItem.getProduct().getId())
                                                     currentMargin += (anchorQuantity);
                                                 else
                                                     currentMargin += (itemInCart.getQuantity());
                                             }
                                         }

                                         //Sanity check
                                         if (currentMargin == 0) currentMargin = 1;
                                     }

                                     //individual discount
                                     desiredDiscountAmount = discount/currentMargin;
                                     // appliedSchemes still holds this item's list, fetched just
                                     // before the branch.
                                     appliedSchemes.remove(scheme);
                                     item.setAppliedSchemesList(appliedSchemes);
                                     // Adds back the per-unit share the forward step took off, for
                                     // example a flat 100 over 10 units adds 10.
                                     individualPrice = item.getSchemePrice() + desiredDiscountAmount;
                                     newUnit = individualPrice;

                                     //Reset recorded discount
                                     recordDiscount(item, scheme, 0.0f);

                                     // Invoice level ones handled differently
                                     if (scheme.getDiscount_display() != null
                                             &&
                                             scheme.getDiscount_display().contains("invoice_level")) {

                                         setInvoiceSchemeDiscount(item, scheme, 0.0f);
                                         applySchemePrice(false, item, newUnit);

                                     } else {
                                         applySchemePrice(true, item, newUnit);
                                     }

                                 }
                                 else {

                                     appliedSchemes.remove(scheme);
                                     item.setAppliedSchemesList(appliedSchemes);

                                     //Normalize with offer
                                     schemePriceWithTax = item.getSchemePrice();
                                     //Use tax content from before
                                     tax = DBManager.fetchTaxFromPref(listView, item.getProduct(), false);
                                     // Inverse of the sku_level step: 112.1 at 18% gives 95, plus
                                     // 5 is 100, and 118 with tax. This branch fetches tax with
                                     // the flag false, while the fixed_discount reversal uses
                                     // true.
                                     itemSchemeExcludedPrice = (schemePriceWithTax * 100.0f) / (tax + 100.0f);
                                     //values before discount
                                     individualPrice = (itemSchemeExcludedPrice + discount);

                                     //Handle actual tax
                                     individualPrice = (individualPrice + ((individualPrice * tax) / 100.0f));

                                     //Reset recorded discount
                                     recordDiscount(item, scheme, 0.0f);

                                     // Invoice level ones handled differently
                                     if (scheme.getDiscount_display() != null
                                             &&
                                             scheme.getDiscount_display().contains("invoice_level")) {

                                         setInvoiceSchemeDiscount(item, scheme, 0.0f);
                                         applySchemePrice(false, item, individualPrice);

                                     } else {
                                         applySchemePrice(true, item, individualPrice);
                                     }
                                 }
                             }
                         }
                     }
                 }
            }
        }

    }

    /**
     * Detaches a buy-X-get-Y scheme from matching items and keeps their current unit price. It
     * then drops every free item whose parent list contains the scheme.
     */
    public void removeScheme(ArrayList<RuleConditionScheme> many, SchemeApplicationBuyXGetY scheme, boolean reset) {

        int i;
        InnerRuleConditionScheme condition;
        RuleConditionScheme ruleConditionScheme;
        boolean apply;
        double individual_price;

        for (i = 0; i < many.size(); i++) {

            ruleConditionScheme = many.get(i);

            //Go through all products in input and check relevance
            ArrayList<InnerRuleConditionScheme> items = ruleConditionScheme.getCondition();

            for(int z=0; z < items.size(); z++) {

                condition = items.get(z);

                for (int index = 0; index < cartItems.size(); index++) {
                    apply = false;
                    ProductLineItem item = cartItems.get(index);
                    //Matches either SKU code or Category
                    if (condition.getType().equalsIgnoreCase("sku")) {
                        String productId = condition.getSku();
                        if (TextHelpers.matchesProductId(item, new StringBuilder(), "", productId))
                            apply = true;
                    } else if (condition.getType().equalsIgnoreCase("category")) {
                        if (ImageHelper.isSameCategory(item, condition.getCategory()))
                            apply = true;
                    }

                    if (apply || reset) {

                        appliedSchemes = item.getAppliedSchemesList();
                        // Items that don't hold the scheme are skipped, even when reset is true.
                        if (!appliedSchemes.contains(scheme)) continue;

                        appliedSchemes.remove(scheme);
                        item.setAppliedSchemesList(appliedSchemes);
                        individual_price = item.getSchemePrice();

                        applySchemePrice(true, item, individual_price);

                    }
                }
            }
        }

        //Remove free items added by this scheme
        for(i=0; i < selectedItems.size(); i++) {

            ProductLineItem selectedItem = selectedItems.get(i);
            if(selectedItem.getParentSchemeList().contains(scheme)) {
                //Remove left over selected item
                ProductLineItem sItem = selectedItems.get(i);
                // The free item leaves selectedItems, itemsById2 and items. The i-- below makes up
                // for the shift after removal.
                selectedItems.remove(sItem);
                itemsById2.remove(Integer.valueOf(sItem.getProduct().getId()));

                items.remove(sItem);

                //Refresh UI
                refreshGroups();
                i--;
            }
        }

        // Toast needs a looper thread, so call this from the UI thread.
        Toast.makeText(listView, TextBuilder.newBuilderFrom("Scheme Removed ").append(scheme.getTitle()).toString(), Toast.LENGTH_SHORT).show();

    }

    public ArrayList<ProductLineItem> getFreeItems() {
        return selectedItems;
    }

    /**
     * Shows an indeterminate, non-cancelable dialog and does the work on a new thread. The dialog
     * is dismissed only after the UI refresh that is posted back to the UI thread.
     */
    public void toggleSchemes(boolean enable) {

        //Show progress UI
        String message = (enable) ? listView.getString(R.string.enabling_scheme) : listView.getString(R.string.disabling_scheme);
        final ProgressDialog progressDialog = ProgressDialog.show(listView, null, message, true, false);
        progressDialog.show();
        // Cleared on the calling thread before the worker starts.
        discountedItems.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {

                int i;

                // Disabling resets every cart item to its base price and clears its discount
                // break-up and applied schemes.
                if(cartItems!=null) {
                    if (!enable) {

                        //Clear schemes list
                        for (i = 0; i < cartItems.size(); i++) {
                            ProductLineItem item = cartItems.get(i);
                            item.setSchemePrice(item.getPrice());
                            item.setDiscountBreakUp(new HashMap<>());
                            item.setSellingPrice(item.getPrice());
                            item.setAppliedSchemesList(new ArrayList<>());
                        }

                        //Remove any items if any
                        for (i = 0; i < selectedItems.size(); i++) {

                            ProductLineItem selectedItem = selectedItems.get(i);
                            // A non-empty parent scheme list marks an item as a free item. Those
                            // leave selectedItems and itemsById2 here and items in the next loop,
                            // with i-- making up for each removal.
                            if (selectedItem.getParentSchemeList().size()>0) {
                                //Remove left over selected item
                                itemsById2.remove(Integer.valueOf(selectedItems.get(i).getProduct().getId()));
                                selectedItems.remove(selectedItems.get(i));
                                i--;
                            }
                        }

                        //Remove any items if any
                        for(i=0; i < items.size(); i++) {

                            if(items.get(i).getParentSchemeList().size()>0) {
                                //Remove left over selected item
                                ProductLineItem sItem = items.get(i);
                                items.remove(sItem);
                                i--;
                            }
                        }

                    } else {

                        // Collects items that carry schemes, have a positive quantity and are not
                        // free items.
                        for (i = 0; i < items.size(); i++) {

                            ProductLineItem item = items.get(i);
                            if(item.getSchemesList().size()>0
                                    &&
                                    item.getQuantity() > 0
                                    &&
                                    item.getParentSchemeList().size()==0
                            ) {
                                discountedItems.add(item);
                            }

                            //Apply schemes to the collected items
                            for(int c=0; c < discountedItems.size(); c++)
                                applySchemes(CartSchemeAdapter.this, discountedItems.get(c));

                        }

                    }

                    // List changes happen on the worker thread, and only the regroup and the
                    // dismissal are posted to the UI thread.
                    listView.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //Simply refresh UI
                            refreshGroups();
                            progressDialog.dismiss();
                        }
                    });



                }


            }
        }).start();

    }

    /**
     * When the group row is expanded, the URL goes to the group header and is stored as the third
     * value of groupInfo for that group id. Otherwise it goes to the product image. The
     * description check stops a recycled holder that now shows another row from taking this image.
     */
    public void bindImage(String url, Object item, ImageHolder holder) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        ProductLineItem productItem = (ProductLineItem) item;
        if (!TextUtils.isEmpty(url)) {
            if(childViewHolder.expandedRow != null && childViewHolder.expandedRow.getVisibility()==View.VISIBLE) {
                //Group header image
                Triple<String, String, String> details = groupInfo.get(productItem.getProduct().getGroup_id());
                if (details != null) {
                    details.setThird(url);
                    groupInfo.put(productItem.getProduct().getGroup_id(), details);
                    imageLoader.loadHolderImage(url, childViewHolder.groupImageView, holder, new ProductLineItem(new Product()));
                }
            }
            else {
                //Compare SKU names
                if (childViewHolder.descriptionView != null
                        && (productItem.getProduct().getDescription().equals(childViewHolder.descriptionView.getText().toString()))) {
                    // The URL is kept on the product and in the SKU table by product id.
                    productItem.getProduct().setPreSignedS3Url(url);
                    dataSource.updateS3URLinSKUTable(String.valueOf(productItem.getProduct().getId()), url);
                    imageLoader.loadHolderImage(url, childViewHolder.productImageView, holder, productItem);
                }
            }
        }
        else {
            //No image URL: show the default image
            if (childViewHolder.descriptionView != null
                    && productItem.getProduct() != null && productItem.getProduct().getDescription() != null
                    && (productItem.getProduct().getDescription().equals(childViewHolder.descriptionView.getText().toString()))){
                childViewHolder.productImageView.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
            }
        }

    }

    /**
     * Keeps one entry per scheme id, and a later value replaces the earlier one. Reversals pass 0
     * to reset an entry, and a missing map is created.
     */
    public void recordDiscount(ProductLineItem item, SchemeBase scheme, double discount) {
        HashMap<String, Double> map = item.getDiscountBreakUp();
        if(map!=null) {
            if (map.containsKey(scheme.getId())) {
                map.remove(scheme.getId());
                map.put(scheme.getId(), discount);
                item.setDiscountBreakUp(map);
            } else {
                map.put(scheme.getId(), discount);
                item.setDiscountBreakUp(map);
            }
        }
        else {
            map = new HashMap<>();
            map.put(scheme.getId(), discount);
            item.setDiscountBreakUp(map);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. hasStableIds is false because regrouping can reorder rows.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
