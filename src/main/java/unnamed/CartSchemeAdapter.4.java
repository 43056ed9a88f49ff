package unnamed;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.OrderInfoActivity;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Sauom;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utility.Triple;
import com.gz.vitalwires.utils.Utils;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Expandable list adapter for the product rows of an order: handles row rendering
 * and quantity/price editing.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {

    public static final int DEFAULT_REQUEST_CODE;

    Dialog dialog;

    MultipleUomDialogFragment listener;

    public int lastGroupPosition;
    public int lastChildPosition;

    boolean dirty;

    private Timer refreshTimer;
    ProductLineItem selectedItem;
    // Currently focused quantity input.
    private EditText searchField;
    private ProductLineItem anchorItem;

    ArrayList<ProductLineItem> items = new ArrayList<>();
    ArrayList<ProductLineItem> displayItems = new ArrayList<>();
    ArrayList<ProductLineItem> selectedItems = new ArrayList<>();

    /**
     * One entry per product id, kept by the quantity watcher.
     */
    private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
    ArrayList<ProductLineItem> discountedItems = new ArrayList<>();
    /**
     * Keyed by product id.
     */
    ConcurrentHashMap<Integer, ProductLineItem> itemsById = new ConcurrentHashMap<>();
    HashMap<Integer, ProductLineItem> lineItemsById = new HashMap<>();

    // Quantity of the edited row before the latest change.
    double anchorQuantity;
    private ArrayList<SchemeBase> schemes;
    HashMap<String, ArrayList<SchemeBase>> schemesByGroup;
    private boolean allowPriceEdit;
    private boolean priceEditDisabled;
    private boolean applyBuyXGetY;
    boolean allowQuantityStep;
    TextView headerText;

    EditText quantityEditText;
    EditText priceEditText;

    Double subtotal;
    Double subtotalAlt;
    Double minPrice;
    Boolean showDiscount;
    double currentMargin;
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems2;
    /**
     * Product ids that have had a positive quantity typed.
     */
    HashSet<Integer> expandedIds;
    /**
     * Product ids whose price edits are processed.
     */
    HashSet<Integer> selectedIds;

    /**
     * View id of the quantity input last touched or edited.
     */
    private int focusedInputId;
    private Handler handler;
    private ImageLoaderHelper.ImageListener dispatcher;
    private boolean collapsed;
    NumberFormat currencyFormat;
    NumberFormat quantityFormat;
    public Map<String, Triple<String, String, String>> triplesByKey;
    ProductListView listView;
    private ImageLoaderHelper imageLoader;
    private LayoutInflater inflater;

    Retailer retailer;
    private DataStoreManager dataStore;
    String beatRouteId;
    Utils utils;
    Boolean showVanStock;
    Boolean hasVanStock;
    Boolean allowNegative;
    Boolean showDsStock;
    String showPoStock;
    Boolean isVanSales;
    Boolean allowDecimalQuantity;
    boolean isDraftMode;
    private String currencySymbol;

    /**
     * Binds one product row and attaches its listeners. Views are reused, so every visibility,
     * enabled state and filter is set explicitly on both branches.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View bindItemView(ProductLineItem data, View row, String collapsedGroupKey, ChildViewHolder holder, boolean precomputedIsGroupHeader) {

        // Group rows are recognised by "Group_" in the key. The flag also hides the stock warning
        // and is passed to the info screen.
        boolean hasRowKey = collapsedGroupKey.contains("Group_");

        // For group rows in Combined Inventory the stock views stay INVISIBLE rather than GONE, so
        // they keep their space.
        if (hasRowKey && !TextUtils.isEmpty(beatRouteId) && beatRouteId.equals("Combined Inventory")) {
            holder.vanStockView.setVisibility(View.INVISIBLE);
            holder.distributorStockView.setVisibility(View.INVISIBLE);
            holder.retailerStockView.setVisibility(View.INVISIBLE);
        } else {
            if (showVanStock && hasVanStock) {
                holder.vanStockView.setVisibility(View.VISIBLE);
            } else {
                holder.vanStockView.setVisibility(View.GONE);
            }
            holder.distributorStockView.setVisibility(View.VISIBLE);
            holder.retailerStockView.setVisibility(View.VISIBLE);
        }
        holder.groupMarker.setVisibility(View.GONE);

        if (precomputedIsGroupHeader) {
            holder.groupMarker.setVisibility(View.VISIBLE);
        } else {
            holder.groupMarker.setVisibility(View.GONE);
        }

        final ChildViewHolder holder4 = holder;

        refreshMarginText(data, holder4);

        holder.descriptionText.setText(data.getProduct().getDescription());

        holder.quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                String changedValue = s.toString();

                // Van sales: the quantity cannot go above the van stock.
                if (isVanSales && AppController.getUserType().equalsIgnoreCase("2")
                        && showPoStock.equalsIgnoreCase("1")) {
                    try {
                        double changedQuantity = Double.parseDouble(changedValue);

                        // The tags set further down are the plain product id for main rows and the
                        // id plus "F" for free rows. So parseInt throws on a free row's tag, the
                        // catch below swallows it, and the van-stock cap never applies to free
                        // rows.
                        if (Integer.parseInt((String) holder4.quantityInput.getTag()) == (data.getProduct().getId())) {
                            if (!TextUtils.isEmpty(data.getProduct().getVan_stock())) {
                                if (Double.parseDouble(data.getProduct().getVan_stock()) >= 0) {
                                    if (listView instanceof ProductListView && listView.isDirty
                                            && changedQuantity > data.getOrderQuantity()) {
                                        String limitedValue = String.valueOf((int) data.getOrderQuantity());
                                        // setText here runs this watcher again with the capped
                                        // text. The nested pass sees a value no longer above the
                                        // cap, so it does not recurse further. The int cast
                                        // truncates, so an order quantity of 7.5 is shown as "7".
                                        holder4.quantityInput.setText(limitedValue);
                                        holder4.quantityInput.setSelection(limitedValue.length());
                                        changedValue = String.valueOf(data.getOrderQuantity());
                                        holder4.incrementButton.setClickable(false);
                                        holder4.incrementButton.setEnabled(false);
                                        holder4.quantityInput.setEnabled(true);
                                        holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                                        Utils.getInstance().showShortToast(listView,
                                                listView.getResources().getString(R.string.max_inventory_stock) +
                                                        data.getProduct().getVan_stock());
                                    } else if (changedQuantity > Double.parseDouble(data.getProduct().getVan_stock())) {
                                        // The cap is the van stock truncated to an int, so a stock
                                        // of 4.5 allows at most "4".
                                        String limitedValue = String.valueOf((int) (Double.parseDouble(data.getProduct().getVan_stock())));
                                        holder4.quantityInput.setText(limitedValue);
                                        holder4.quantityInput.setSelection(limitedValue.length());
                                        changedValue = String.valueOf(data.getQuantity());
                                        holder4.incrementButton.setClickable(false);
                                        holder4.incrementButton.setEnabled(false);
                                        holder4.quantityInput.setEnabled(true);
                                        holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                                        Utils.getInstance().showShortToast(listView,
                                                listView.getResources().getString(R.string.max_inventory_stock) +
                                                        data.getProduct().getVan_stock());
                                    } else {
                                        holder4.incrementButton.setEnabled(true);
                                        holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                        holder4.quantityInput.setEnabled(true);
                                        holder4.incrementButton.setClickable(true);
                                    }
                                }
                            } else {
                                holder4.incrementButton.setEnabled(true);
                                holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                holder4.quantityInput.setEnabled(true);
                                holder4.incrementButton.setClickable(true);
                            }
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                currentMargin = 0;

                // Cap the quantity at the ordered quantity.
                if (listView.isOffline && !TextUtils.isEmpty(changedValue)) {
                    double changedQuantity = Double.parseDouble(changedValue);
                    double tempQuantity = Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false));
                    if (changedQuantity > tempQuantity) {
                        changedValue = "" + tempQuantity;

                    }
                }

                // An empty field or a lone "." stops here, before any parse below.
                if (TextUtils.isEmpty(changedValue.trim())) {
                    return;
                }
                if (changedValue.trim().equals(".")) {
                    return;
                }

                // Track the focused editor.
                if (holder4.quantityInput.isFocused()) {
                    searchField = holder4.quantityInput;
                    focusedInputId = holder4.quantityInput.getId();
                }

                // A positive quantity marks the product in expandedIds. A zero for a product that
                // never had a positive quantity only restarts the timer and stops, so it never
                // enters the cart. Negative values fall through.
                if (Double.parseDouble(changedValue) > 0) {
                    expandedIds.add(data.getProduct().getId());
                } else if (Double.parseDouble(changedValue) == 0) {
                    if (!SharedFunctions.containsProductId(data, expandedIds)) {
                        restartTimer(CartSchemeAdapter.this);
                        return;
                    }
                }

                String tag = (String) holder4.quantityInput.getTag();

                if (listView.isOffline) {
                    // On screen type "4", already dispatched units count toward the order. For
                    // example, 3 dispatched plus 7 typed equals an order of 10, so increment and
                    // input are locked.
                    boolean fullyDispatched = false;
                    if (listView.screenType.equals("4")) {
                        double quantity = Double.parseDouble(changedValue);
                        quantity = data.getAlreadyDispatchedQty() + quantity;
                        if (quantity == data.getTempOrderQuantity()) {
                            holder4.incrementButton.setClickable(false);
                            holder4.incrementButton.setEnabled(false);
                            holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                            holder4.quantityInput.setEnabled(false);
                            fullyDispatched = true;
                        }
                    }

                    // Otherwise the row locks only when the typed quantity alone equals the
                    // rounded ordered quantity.
                    if (!fullyDispatched) {
                        if (Double.parseDouble(changedValue) == Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false))) {
                            holder4.incrementButton.setClickable(false);
                            holder4.incrementButton.setEnabled(false);
                            holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                            holder4.quantityInput.setEnabled(false);
                        } else {
                            holder4.incrementButton.setClickable(true);
                            holder4.incrementButton.setEnabled(true);
                            holder4.quantityInput.setEnabled(true);
                            holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                        }
                    }
                }

                // Runs only while the input text is white. The highlight is cleared when the
                // suggested order is 0, or below 4 with a quantity up to the suggestion plus 5, or
                // when the quantity is at most twice the suggestion. For example, a suggestion of
                // 3 allows up to 8, and a suggestion of 10 allows up to 20, while 21 keeps the
                // warning.
                if (holder4.quantityInput.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                    try {
                        // Clear the warning highlight once the quantity is back within the proposed order range.
                        for (ProductLineItem i : items) {
                            Product product = i.getProduct();

                            if (Integer.parseInt(tag) == product.getId() && !TextUtils.isEmpty(product.getSuggestOrder())) {
                                if (Double.parseDouble(product.getSuggestOrder()) == 0) {
                                    holder4.suggestedOrderWarning.setVisibility(View.GONE);
                                    holder4.quantityInput.setBackgroundColor(Color.parseColor("#00000000"));
                                    holder4.quantityInput.setTextColor(Color.parseColor("#048DDA"));
                                    break;
                                }
                                if (Double.parseDouble(product.getSuggestOrder()) < 4
                                        && Double.parseDouble(changedValue) <= Double.parseDouble(product.getSuggestOrder()) + 5) {
                                    holder4.suggestedOrderWarning.setVisibility(View.GONE);
                                    holder4.quantityInput.setBackgroundColor(Color.parseColor("#00000000"));
                                    holder4.quantityInput.setTextColor(Color.parseColor("#048DDA"));
                                    break;
                                }
                                if (Double.parseDouble(changedValue) <= Double.parseDouble(product.getSuggestOrder()) * 2) {
                                    holder4.suggestedOrderWarning.setVisibility(View.GONE);
                                    holder4.quantityInput.setBackgroundColor(Color.parseColor("#00000000"));
                                    holder4.quantityInput.setTextColor(Color.parseColor("#048DDA"));
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                anchorItem = data;

                StringBuilder builder = new StringBuilder();
                // Only a main row whose tag still matches this item is processed, and only while
                // the list is not expanded. Free rows (non-empty parent scheme list) are
                // display-only.
                if (TextHelpers.matchesProductId(data, builder, "", tag)
                        && data.getParentSchemeList().size() == 0 && !listView.isExpanded) {
                    // A pending refresh is cancelled so it does not fire mid-edit. restartTimer is
                    // called again after the update.
                    if (refreshTimer != null)
                        refreshTimer.cancel();

                    try {
                        // Editing s here re-enters the watcher with the new text, while
                        // changedValue keeps the old string for the rest of this pass. "05"
                        // becomes "5", but "0." is kept so a decimal can be typed. "5." becomes
                        // "5" when decimal quantities are off.
                        if (changedValue.length() == 0) {
                            s.clear();
                            s.append("0");
                        } else if (changedValue.length() == 2 && changedValue.startsWith("0")) {
                            if (!changedValue.endsWith("."))
                                s.delete(0, 1);
                        } else if (changedValue.length() == 2 && !allowDecimalQuantity && changedValue.endsWith(".")) {
                            s.delete(1, 2);
                        }

                        if (data.getAppliedSchemesList().size() > 0) {
                            for (int i = 0; i < data.getAppliedSchemesList().size(); i++) {
                                SchemeBase schemeBase = data.getAppliedSchemesList().get(i);
                                if (schemeBase instanceof SchemeApplication) {
                                    holder4.appliedSchemeView.setVisibility(View.VISIBLE);
                                    holder4.schemePriceText.setVisibility(View.VISIBLE);
                                    holder4.schemePriceText.setText("" + roundTo(data.getSchemePrice(), 2));
                                    holder4.discountPercentText.setVisibility(View.GONE);
                                    holder4.discountPercentText.setText(data.getSchemesList().get(0).getDiscount() + "%");
                                    holder4.maxDiscountText.setVisibility(View.GONE);
                                    holder4.maxDiscountText.setText("(" + data.getSchemesList().get(0).getMax_discount_value() + ")");

                                    break;
                                }
                            }

                        } else {
                            holder4.appliedSchemeView.setVisibility(View.GONE);
                        }

                        // Any entry with the same product id is removed, then this item, and the
                        // item is added back below. This keeps cartItems at one entry per product
                        // id, always the current object.
                        for (int c = 0; c < cartItems.size(); c++) {
                            ProductLineItem pli = cartItems.get(c);
                            if (pli.getProduct().getId() == data.getProduct().getId()) {
                                cartItems.remove(pli);
                                break;
                            }
                        }

                        cartItems.remove(data);

                        // Captured before the quantity is overwritten. The comparison below uses
                        // it to reapply schemes only when the quantity really changed.
                        anchorQuantity = data.getQuantity();
                        if (listView.isOffline) {
                            data.setTemp_quantity(data.getQuantity());
                        }

                        // A non-zero temp quantity is kept unless the text differs from its
                        // formatted form. For example, with a temp quantity of 5, the text "5"
                        // keeps 5 and "6" sets 6. Offline, temp quantity was just set to the
                        // current quantity, so this compares against the value before the edit.
                        if (data.getTemp_quantity() != 0.0) {
                            data.setQuantity(data.getTemp_quantity());
                            if (!changedValue.equalsIgnoreCase(currencyFormat.format(data.getTemp_quantity()))) {
                                data.setQuantity(Double.parseDouble(changedValue));
                            }

                        } else {
                            data.setQuantity(Double.parseDouble(changedValue));
                        }

                        double quantity = data.getQuantity();

                        cartItems.add(data);

                        // Schemes are recalculated only on a real quantity change, or when a draft
                        // quantity was applied. discountedItems is cleared first so stale results
                        // are not mixed in. Free rows never trigger a recalculation.
                        if ((anchorQuantity != quantity) || data.isDraftOrderQuantityApplied()) {
                            discountedItems.clear();
                            if (data.getSchemesList().size() > 0 && data.getParentSchemeList().size() == 0) {
                                applySchemes(CartSchemeAdapter.this, data);
                            }
                        }

                        if (data.getQuantity() == 0) {
                            cartItems.remove(data);
                            if (listView instanceof ProductListView) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    // On API 26 and later removeIf drops every matching entry. The
                                    // older loop removes only the first match and must break right
                                    // away, because removing during a for-each would throw
                                    // ConcurrentModificationException on the next step.
                                    listView.cartItems.removeIf(new DuplicateFilter(data, 1));
                                } else {
                                    for (ProductLineItem pli : listView.cartItems) {
                                        if (pli.getProduct().getId() == data.getProduct().getId()) {
                                            listView.cartItems.remove(pli);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (listView instanceof ProductListView) {
                                boolean isPliAvailable = false;
                                for (ProductLineItem pli : listView.cartItems) {
                                    if (pli.getProduct().getId() == data.getProduct().getId()) {
                                        isPliAvailable = true;

                                        // The selling price copied into the list's cart depends on
                                        // the mode. Draft mode uses the list price, a disabled
                                        // price edit uses the scheme price, and otherwise the
                                        // edited selling price is used. An empty SKU type on the
                                        // item keeps the cart entry's existing type.
                                        if (isDraftMode) {
                                            pli.setSellingPrice(data.getPrice());
                                        } else if (priceEditDisabled) {
                                            pli.setSellingPrice(data.getSchemePrice());
                                        } else {
                                            pli.setSellingPrice(data.getSellingPrice());
                                        }
                                        pli.setSkuType(data.getSkuType().isEmpty() ? pli.getSkuType() : data.getSkuType());

                                        pli.setQuantity(data.getQuantity());
                                        break;
                                    }
                                }
                                if (!isPliAvailable) {
                                    listView.cartItems.add(data);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    updateLineTotal(data, holder4);

                    restartTimer(CartSchemeAdapter.this);
                }
            }
        });

        String listViewUrl = "";
        if (!TextUtils.isEmpty(data.getProduct().getImage())) {
            holder.productImage.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);

            if (!TextUtils.isEmpty(data.getProduct().getPreSignedS3Url())) {
                listViewUrl = data.getProduct().getPreSignedS3Url();
                imageLoader.loadHolderImage(listViewUrl, holder4.productImage, holder4, data);

            } else {
                String fileName = data.getProduct().getImage();
                String sku_id = Helpers.getProductId(data);
                Utils.getInstance().fetchS3Url(listView, "sku", fileName,
                        sku_id, data, holder4, "image");
            }
        } else {
            holder.productImage.setImageResource(R.drawable.ic_list_sku_ract_image_default);
        }

        holder.priceInput.clearFocus();
        holder.quantityInput.clearFocus();

        // Offline main rows: a row linked to parent schemes cannot be edited, and any other row is
        // limited to 0 through the rounded ordered quantity.
        if (listView.isOffline && ListUtils.isEmpty(data.getParentSchemeList())) {
            if (!TextUtils.isEmpty(data.getParentSchemeIds())) {
                holder4.quantityInput.setEnabled(false);
            } else {
                holder4.quantityInput.setFilters(new InputFilter[]{new InputRangeFilter(0, Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), true)});
            }
        }

        final boolean isMproperty = data.isMproperty();
        final boolean isCheck = data.isCheck();

        // The orange color and the warning icon mark an mproperty row while discountAmount2 is
        // positive.
        if (isMproperty && listView.discountAmount2 > 0) {
            holder.quantityInput.setTextColor(Color.parseColor("#F58220"));
            holder.suggestedOrderWarning.setVisibility(View.VISIBLE);
        } else {
            holder.quantityInput.setTextColor(Color.parseColor("#048DDA"));
            holder.suggestedOrderWarning.setVisibility(View.GONE);

        }

        // For a checked row, the quantity compared with distributor stock includes the free rows
        // of the same product in the order cart. For example, 4 ordered plus 2 free is compared as
        // 6. Online the warning is shown for every checked row, and the sum is compared only
        // offline.
        if (isCheck && showDsStock && !hasRowKey) {
            if (isMproperty) {
                holder4.suggestedOrderWarning.setVisibility(View.GONE);
            }
            double quantity = data.getQuantity();
            if (data.getParentSchemeList().size() == 0) {
                for (int i1 = 0; i1 < OrderCart.getLineItems().size(); i1++) {
                    ProductLineItem itemCart = OrderCart.getLineItems().get(i1);
                    if (data.getProduct().getId() == itemCart.getProduct().getId() && (!itemCart.getParentSchemeList().isEmpty())) {
                        quantity = quantity + itemCart.getQuantity();
                    }

                }
            }

            if (!listView.isOffline) {
                if (showPoStock.equals("1") &&
                        AppController.getUserType().equals("2")) {
                    holder4.stockWarningText.setText(listView.getString(R.string.van_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                } else {
                    holder4.stockWarningText.setText(listView.getString(R.string.distributor_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                }
                holder4.stockWarningLayout.setVisibility(View.VISIBLE);
                holder.quantityInput.setTextColor(Color.parseColor("#F58220"));
            } else if (data.getDistributor_inventory() < quantity) {
                holder4.stockWarningText.setText(listView.getString(R.string.van_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                holder4.stockWarningLayout.setVisibility(View.VISIBLE);
                holder.quantityInput.setTextColor(Color.parseColor("#F58220"));
            } else {
                holder4.stockWarningLayout.setVisibility(View.GONE);
                holder.quantityInput.setTextColor(Color.parseColor("#048DDA"));
            }

        } else {
            holder4.stockWarningLayout.setVisibility(View.GONE);
            holder.quantityInput.setTextColor(Color.parseColor("#048DDA"));
            // Collapsed view: the bottom action is first re-enabled when this row is the first
            // item of matching kind (main or free). It is then greyed out if the summed quantity
            // exceeds stock. Requires items to be non-empty here, since items.get(0) is read.
            if (collapsed && showDsStock) {
                boolean parentSchemeList = items.get(0).getParentSchemeList().size() != 0;
                if (!parentSchemeList) {
                    if (data.getProduct().getId() == items.get(0).getProduct().getId() && data.getParentSchemeList().size() == 0) {
                        listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.color_primary_orange));
                        listView.bottomLayout2.setClickable(true);
                    }
                } else {
                    if (data.getProduct().getId() == items.get(0).getProduct().getId() && data.getParentSchemeList().size() != 0) {
                        listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.color_primary_orange));
                        listView.bottomLayout2.setClickable(true);
                    }
                }
                double quantity = data.getQuantity();
                if (data.getParentSchemeList().size() == 0) {
                    for (int i1 = 0; i1 < items.size(); i1++) {
                        ProductLineItem itemCart = items.get(i1);
                        if (data.getProduct().getId() == itemCart.getProduct().getId() && (itemCart.getParentSchemeList().size() != 0)) {
                            quantity = quantity + itemCart.getQuantity();
                        }

                    }
                }
                if (showPoStock.equals("1") &&
                        AppController.getUserType().equals("2")) {
                    if (!TextUtils.isEmpty(data.getProduct().getVan_stock())) {
                        if (quantity > Double.parseDouble(data.getProduct().getVan_stock())) {
                            listView.bottomLayout2.setClickable(false);
                            listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.light_gray));

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getProduct().getDistributorStock())) {
                        if (!AppHelpers2.isConvertRateEmpty(data)) {
                            // Distributor stock is converted into the selling unit before
                            // comparing. For example, a stock of 24 with a convert rate of 12
                            // allows 2, so a quantity of 3 disables the action. A stock of 0 or
                            // less disables it regardless of quantity.
                            if (quantity > Double.parseDouble(data.getProduct().getDistributorStock()) /
                                    Double.parseDouble(data.getSauom().getConvertRate())
                                    || Double.parseDouble(data.getProduct().getDistributorStock()) <= 0) {
                                listView.bottomLayout2.setClickable(false);

                                listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.light_gray));

                            }
                        } else {
                            if (quantity > Double.parseDouble(data.getProduct().getDistributorStock())) {
                                listView.bottomLayout2.setClickable(false);

                                listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.light_gray));

                            }
                        }
                    }

                }

            }
        }


        // tagging to uniquely identify each row along with main and child
        if (data.getParentSchemeList().size() == 0) {
            // Main rows are tagged with the bare product id and free scheme rows with the id plus
            // "F". The text watchers compare this tag with the bound item, so a watcher only acts
            // while the input still shows that item. A main row and its free row for the same
            // product never match each other.
            holder4.quantityInput.setTag("" + data.getProduct().getId());
            holder4.priceInput.setTag("" + data.getProduct().getId());
        } else {
            holder4.quantityInput.setTag(data.getProduct().getId() + "F");
            holder4.priceInput.setTag(data.getProduct().getId() + "F");
        }

        if (listView instanceof ProductListView &&
                !TextUtils.isEmpty(data.getProduct().getAlt_uom()) &&
                !TextUtils.isEmpty(data.getProduct().getConversion_rate())) {

            // In van sales the alternate unit is hidden once van stock is 0 or less.
            if (!TextUtils.isEmpty(data.getProduct().getVan_stock()) &&
                    Double.parseDouble(data.getProduct().getVan_stock()) <= 0 &&
                    isVanSales) {
                holder.altUomText.setVisibility(View.GONE);
            } else {
                holder.altUomText.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.getSellingAUOM())) {
                holder.altUomText.setText(data.getSellingAUOM());
            } else {
                holder.altUomText.setText(data.getProduct().getUom());
            }

            if (data.getParentSchemeList().size() > 0) {
                holder.altUomText.setVisibility(View.GONE);
            }

        } else {
            holder.altUomText.setVisibility(View.GONE);
        }

        if (isVanSales) {
            if (showPoStock.equalsIgnoreCase("1")) {
                if (showVanStock && AppController.getUserType().equals("2")) {

                    if (AppStrategies.containsProductItem(data, listView.productById)) {
                        String stock = data.getProduct().getVan_stock();
                        if (hasRowKey && !TextUtils.isEmpty(beatRouteId) && beatRouteId.equals("Combined Inventory")) {
                            holder4.outOfStockView.setVisibility(View.GONE);
                            holder4.inStockView.setVisibility(View.VISIBLE);
                        } else if (hasRowKey && !TextUtils.isEmpty(beatRouteId) && !beatRouteId.equals("Combined Inventory")) {
                            if (!TextUtils.isEmpty(stock) && Double.parseDouble(stock) > 0) {
                                holder4.outOfStockView.setVisibility(View.GONE);
                                holder4.inStockView.setVisibility(View.VISIBLE);
                            } else {
                                holder4.outOfStockView.setVisibility(View.VISIBLE);
                                holder4.inStockView.setVisibility(View.GONE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(stock) && Double.parseDouble(stock) > 0) {
                                holder4.outOfStockView.setVisibility(View.GONE);
                                holder4.inStockView.setVisibility(View.VISIBLE);
                            } else {
                                holder4.outOfStockView.setVisibility(View.VISIBLE);
                                holder4.inStockView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder4.outOfStockView.setVisibility(View.VISIBLE);
                        holder4.inStockView.setVisibility(View.GONE);
                        holder4.altUomText.setVisibility(View.GONE);
                    }
                }

            }
        }
        // Only RSUOM units set the selling-unit default. A subtype list such as "A , B" splits to
        // ["A","B"], and the first entry matching the retailer subtype, or an empty entry,
        // applies. That break leaves only the inner loop, so a later RSUOM unit can overwrite the
        // default. An RSUOM unit without subtypes applies and ends the search.
        if (ListUtils.isNotEmpty(data.getProduct().getSauoms())) {
            for (Sauom sauom : data.getProduct().getSauoms()) {
                if (sauom.getSku_type().equalsIgnoreCase("RSUOM")) {
                    String subType = sauom.getSubtype();
                    if (!TextUtils.isEmpty(subType)) {
                        String[] subtypeArray = subType.split("\\s*,\\s*");
                        List<String> subTypeList = Arrays.asList(subtypeArray);

                        for (String st : subTypeList) {
                            if (st.equalsIgnoreCase(retailer.retailer_subtype) ||
                                    TextUtils.isEmpty(st)) {
                                data.getProduct().setSellingUnitDefault(sauom.getDefault());
                                break;
                            }
                        }
                    } else {
                        data.getProduct().setSellingUnitDefault(sauom.getDefault());
                        break;
                    }
                }

            }

        }
        if (data.getProduct().isSellingUnitDefault()) {
            holder.altUomText.setVisibility(View.GONE);
        }
        // The scheme flag is text, and the literal "null" means no scheme.
        if (!data.getProduct().getScheme().equalsIgnoreCase("null")) {

            if (data.getProduct().getScheme().equalsIgnoreCase("true")) {
                holder.schemeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.schemeIcon.setVisibility(View.GONE);
            }

        } else {
            holder.schemeIcon.setVisibility(View.GONE);
        }

        holder.descriptionText.setText(data.getProduct().getDescription());


        if (data.isDraftOrderQuantityApplied() && listView.isCopyOrder && !listView.editOrderMode) {
            holder4.draftIndicator.setVisibility(View.VISIBLE);
        } else {
            holder4.draftIndicator.setVisibility(View.GONE);
        }

        // A negative base price marks an unknown price and shows "---".
        if (data.getBaseprice() < 0) {
            holder4.basePriceText.setText("---");
            holder4.schemePriceText.setText("---");
        } else {
            if (!TextUtils.isEmpty(data.getProduct().getUom())) {
                holder.basePriceText.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false) + "/" + data.getProduct().getUom());
            } else {
                holder.basePriceText.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false));
            }

            // A SchemeApplication strikes through the base price and ends the loop. For other
            // schemes, a zero scheme or selling price on a main row falls back to the list price,
            // and the discount breakup is reset. Free rows are also struck through.
            if (data.getAppliedSchemesList().size() > 0) {
                for (int i = 0; i < data.getAppliedSchemesList().size(); i++) {
                    SchemeBase schemeBase = data.getAppliedSchemesList().get(i);
                    if (schemeBase instanceof SchemeApplication) {
                        holder4.discountPercentText.setVisibility(View.GONE);
                        holder4.maxDiscountText.setVisibility(View.GONE);
                        holder.basePriceText.setPaintFlags(holder.basePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    } else {

                        holder4.discountPercentText.setVisibility(View.GONE);
                        holder4.maxDiscountText.setVisibility(View.GONE);
                        holder.basePriceText.setPaintFlags(holder.basePriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        if (data.getSchemePrice() == 0 && data.getParentSchemeList().size() == 0) {
                            data.setSchemePrice(data.getPrice());
                            data.setDiscountBreakUp(new HashMap<>());
                        }
                        if (data.getSellingPrice() == 0 && data.getParentSchemeList().size() == 0) {
                            data.setSellingPrice(data.getPrice());
                        }
                        // Free scheme rows show the base price struck through.
                        if (data.getParentSchemeList().size() > 0) {
                            holder.basePriceText.setPaintFlags(holder.basePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                    }
                }
            } else {
                holder4.discountPercentText.setVisibility(View.GONE);
                holder4.maxDiscountText.setVisibility(View.GONE);
                holder.basePriceText.setPaintFlags(holder.basePriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            holder.schemePriceText.setText("" + roundTo(data.getSchemePrice(), 2));
        }

        // Free scheme rows are tinted, lose their quantity controls and cannot be edited.
        if (data.getParentSchemeList().size() > 0) {
            holder4.rowLayout.setBackgroundColor(Color.rgb(209, 238, 238));
            holder4.quantityLayout.setVisibility(View.GONE);
            holder4.incrementButton.setVisibility(View.GONE);
            holder4.decrementButton.setVisibility(View.GONE);
            holder.priceInput.setEnabled(false);
            holder.quantityInput.setEnabled(false);
        } else {
            holder4.rowLayout.setBackgroundColor(Color.WHITE);
            holder4.quantityLayout.setVisibility(View.VISIBLE);
            holder4.incrementButton.setVisibility(View.VISIBLE);
            holder4.decrementButton.setVisibility(View.VISIBLE);

            if (priceEditDisabled) {
                holder.priceInput.setEnabled(false);
            } else {
                holder.priceInput.setEnabled(true);
            }

            holder.quantityInput.setEnabled(true);
        }

        if (listView.isOffline) {
            holder.expandToggle.setVisibility(View.VISIBLE);
            holder4.dispatchLayout.setVisibility(View.VISIBLE);
            // dispatchLayout was just set, so the arrow is always 180 degrees offline and 0
            // degrees online.
            holder4.expandArrow.setRotation(holder4.dispatchLayout.getVisibility() == View.VISIBLE ? 180f : 0f);
            holder4.infoBand.setVisibility(View.GONE);
            holder4.quantityLayout.setBackgroundColor(listView.getResources().getColor(R.color.light_grey));

            // Offline also treats rows with parent scheme ids as free rows, overriding the
            // settings above.
            if (TextUtils.isEmpty(data.getParentSchemeIds()) && data.getParentSchemeList().size() <= 0) {
                holder4.rowLayout.setBackgroundColor(Color.WHITE);
                holder4.quantityLayout.setVisibility(View.VISIBLE);
                holder4.incrementButton.setVisibility(View.VISIBLE);
                holder4.decrementButton.setVisibility(View.VISIBLE);

                if (priceEditDisabled) {
                    holder.priceInput.setEnabled(false);
                } else {
                    holder.priceInput.setEnabled(true);
                }

                holder.quantityInput.setEnabled(true);
            } else {
                holder4.rowLayout.setBackgroundColor(Color.rgb(209, 238, 238));
                holder4.quantityLayout.setVisibility(View.GONE);
                holder4.incrementButton.setVisibility(View.GONE);
                holder4.decrementButton.setVisibility(View.GONE);
                holder.priceInput.setEnabled(false);
                holder.quantityInput.setEnabled(false);
            }

            updateLineTotal(data, holder4);
        } else {
            holder.expandToggle.setVisibility(View.GONE);
            holder4.dispatchLayout.setVisibility(View.GONE);
            holder4.expandArrow.setRotation(holder4.dispatchLayout.getVisibility() == View.VISIBLE ? 180f : 0f);
            holder4.dispatchDetailsLayout.setVisibility(View.GONE);
            holder4.infoBand.setVisibility(View.VISIBLE);
        }

        // With several schemes, the first description is shown with a count of the rest. For
        // example, 3 schemes show "desc+2 more". The text is rendered as HTML.
        if (data.getSchemesList() != null && data.getSchemesList().size() != 0) {
            String message = data.getSchemesList().get(0).getDescription();
            int count = data.getSchemesList().size() - 1;

            if (data.getSchemesList().size() > 1) {
                message += "+" + count + " more";
            }

            if (!message.equalsIgnoreCase("")) {
                holder4.schemeLayout.setVisibility(View.VISIBLE);

                holder4.schemeDescriptionText.setText(Html.fromHtml(message));
            }
        }
        if (data.getSchemesList() == null || data.getSchemesList().size() == 0)
            holder4.schemeLayout.setVisibility(View.GONE);

        // Without decimal quantities the value is truncated for display, so 2.7 shows as "2".
        if (data.getQuantity() == 0) {
            holder.quantityInput.setText("0");
        } else {
            if (listView.isOffline) {
                if (data.getParentSchemeList().size() > 0) {
                    holder.quantityInput.setEnabled(false);
                    holder.quantityInput.setFilters(new InputFilter[]{new InputRangeFilter(0, Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), false)});
                } else {
                    holder.quantityInput.setEnabled(true);
                    holder.quantityInput.setFilters(new InputFilter[]{new InputRangeFilter(0, Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), true)});

                }

            }
            if (allowDecimalQuantity) {
                holder4.quantityInput.setText(AppHelpers2.newBuilder("").append(currencyFormat.format(data.getQuantity())).toString());
            } else {
                holder4.quantityInput.setText(AppHelpers2.newBuilder("").append((int) data.getQuantity()).toString());
            }
        }

        if (listView.isOffline) {
            // Offline, a quantity at or above the order quantity locks the row when the list is
            // dirty. Otherwise the same dispatch rules as in the quantity watcher apply.
            if (listView.isDirty && data.getQuantity() >= data.getOrderQuantity()) {
                holder4.incrementButton.setClickable(false);
                holder4.incrementButton.setEnabled(false);
                holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                holder4.quantityInput.setEnabled(false);
            } else {
                boolean fullyDispatched = false;
                if (listView.screenType.equals("4")) {
                    double quantity = data.getQuantity();
                    quantity = data.getAlreadyDispatchedQty() + quantity;
                    if (quantity == data.getTempOrderQuantity()) {
                        holder4.incrementButton.setClickable(false);
                        holder4.incrementButton.setEnabled(false);
                        holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                        holder4.quantityInput.setEnabled(false);
                        fullyDispatched = true;
                    }
                }

                if (!fullyDispatched) {
                    if (data.getQuantity() == Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false))) {
                        holder4.incrementButton.setClickable(false);
                        holder4.incrementButton.setEnabled(false);
                        holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                        holder4.quantityInput.setEnabled(false);
                    } else {
                        holder4.incrementButton.setClickable(true);
                        holder4.incrementButton.setEnabled(true);
                        holder4.quantityInput.setEnabled(true);
                        holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                    }
                }
            }

        }

        // Offline, every bind overwrites the selling price with the temp price and resets the
        // price to the base price, so offline edits live in the temp price.
        if (listView.isOffline) {
            dirty = dataStore.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);

            holder4.priceText.setText(AppHelpers2.newBuilder("").
                    append(utils.formatCurrency(roundTo(data.getTempPrice(), 2), false)).toString());
            data.setSellingPrice(data.getTempPrice());
            data.setPrice(data.getBaseprice());
            if (!TextUtils.isEmpty(data.getProduct().getUom())) {
                holder.basePriceText.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false) + "/" + data.getProduct().getUom());
            } else {
                holder.basePriceText.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false));
            }

            holder.schemePriceText.setText("" + roundTo(data.getSchemePrice(), 2));

        } else {
            holder4.priceText.setText(AppHelpers2.newBuilder("").
                    append(utils.formatCurrency(roundTo(data.getSellingPrice(), 2), false)).toString());
        }
        holder.priceInput.setVisibility(View.GONE);
        holder4.priceText.setVisibility(View.VISIBLE);

        // Tapping the price label swaps it for the editable price input.
        holder4.priceText.setOnClickListener((v -> {

            if (!priceEditDisabled) {
                holder4.priceText.setVisibility(View.GONE);
                holder.priceInput.setVisibility(View.VISIBLE);
                holder.priceInput.requestFocus();
            }
        }));
        // Scheme price is visible only when a SchemeApplication is applied.
        if (data.getAppliedSchemesList().size() > 0) {
            holder4.appliedSchemeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getAppliedSchemesList().size(); i++) {
                SchemeBase schemeBase = data.getAppliedSchemesList().get(i);
                if (schemeBase instanceof SchemeApplication) {
                    holder4.schemePriceText.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder4.schemePriceText.setVisibility(View.GONE);
                }
            }

        } else {
            holder4.appliedSchemeView.setVisibility(View.GONE);
            holder4.schemePriceText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getSkuType())) {
            holder4.skuTypeBadge.setVisibility(View.GONE);
            holder4.recommendedQtyText.setVisibility(View.GONE);
        } else {
            if (data.getSkuType().equalsIgnoreCase("MSL")) {
                holder4.skuTypeBadge.setVisibility(View.VISIBLE);
                holder4.skuTypeBadge.setText(listView.getString(R.string.must_sell));
                holder4.recommendedQtyText.setVisibility(View.GONE);
                if (data.getSold_msl() > 0) {
                    holder4.skuTypeBadge.setTextColor(listView.getColor(R.color.extra_white));
                    holder4.skuTypeBadge.setBackground(listView.getDrawable(R.drawable.rounded_green_button));
                } else {
                    holder4.skuTypeBadge.setTextColor(listView.getColor(R.color.noramal_orange));
                    holder4.skuTypeBadge.setBackground(listView.getDrawable(R.drawable.bg_round_light_orange));
                }
            } else if (data.getSkuType().equalsIgnoreCase("FSL")) {
                holder4.skuTypeBadge.setVisibility(View.VISIBLE);
                holder4.skuTypeBadge.setText(listView.getString(R.string.focus_sku));
                holder4.recommendedQtyText.setVisibility(View.GONE);
                if (data.getSold_fsl() > 0) {
                    holder4.skuTypeBadge.setTextColor(listView.getColor(R.color.extra_white));
                    holder4.skuTypeBadge.setBackground(listView.getDrawable(R.drawable.rounded_green_button));
                } else {
                    holder4.skuTypeBadge.setTextColor(listView.getColor(R.color.noramal_orange));
                    holder4.skuTypeBadge.setBackground(listView.getDrawable(R.drawable.bg_round_light_orange));
                }
            } else if (data.getSkuType().equalsIgnoreCase("cross-sell")) {
                holder4.skuTypeBadge.setVisibility(View.VISIBLE);
                holder4.skuTypeBadge.setText(listView.getString(R.string.cross_sell));
                if (data.getRecQty() != null && !data.getRecQty().isEmpty()) {
                    holder4.recommendedQtyText.setVisibility(View.VISIBLE);
                    holder4.recommendedQtyText.setText(listView.getString(R.string.cross_rec_qty) + data.getRecQty());
                }
                if (data.getSold_cross_sell() > 0) {
                    holder4.skuTypeBadge.setTextColor(listView.getColor(R.color.extra_white));
                    holder4.skuTypeBadge.setBackground(listView.getDrawable(R.drawable.rounded_green_button));
                } else {
                    holder4.skuTypeBadge.setTextColor(listView.getColor(R.color.noramal_orange));
                    holder4.skuTypeBadge.setBackground(listView.getDrawable(R.drawable.bg_round_light_orange));
                }
            } else {
                holder4.skuTypeBadge.setVisibility(View.GONE);
                holder4.recommendedQtyText.setVisibility(View.GONE);
            }
        }

        holder.quantityInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When the field holds just "0", the cursor moves to the end so the next digit
                // lands after it. The watcher then turns "05" into "5". Returning false lets the
                // key reach the field as usual.
                if ((holder4.quantityInput.getText().length()) == 1 && holder4.quantityInput.getText().toString().equalsIgnoreCase("0"))
                    holder4.quantityInput.setSelection(holder4.quantityInput.getText().length());
                return false;
            }
        });

        holder.priceInput.setOnFocusChangeListener(new PriceFocusListener(CartSchemeAdapter.this, data));

        holder.priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The price watcher acts only for products in selectedIds. For any other row a
                // price change just restarts the timer.
                if (SharedFunctions.containsProductId(data, selectedIds)) {
                    String changedValue = s.toString();
                    String tag = (String) holder4.priceInput.getTag();
                    if (changedValue != null) {
                        StringBuilder builder = new StringBuilder();
                        if (TextHelpers.matchesProductId(data, builder, "", tag)
                                && data.getParentSchemeList().size() == 0) {
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                            }

                            try {
                                if (changedValue.length() == 0) {
                                    s.clear();
                                    s.append("0");
                                } else if (changedValue.length() == 2 && changedValue.startsWith("0")) {
                                    s = s.delete(0, 1);
                                }

                                if (data.getAppliedSchemesList().size() > 0) {
                                    holder4.appliedSchemeView.setVisibility(View.VISIBLE);
                                    holder4.schemePriceText.setVisibility(View.VISIBLE);
                                    holder4.schemePriceText.setText("" + roundTo(data.getSchemePrice(), 2));
                                    holder4.discountPercentText.setVisibility(View.GONE);
                                    holder4.discountPercentText.setText(data.getSchemesList().get(0).getDiscount() + "%");
                                    holder4.maxDiscountText.setVisibility(View.GONE);
                                    holder4.maxDiscountText.setText("(" + data.getSchemesList().get(0).getMax_discount_value() + ")");
                                } else {
                                    holder4.appliedSchemeView.setVisibility(View.GONE);
                                }

                                // Online, a value equal to the rounded selling price leaves the
                                // price as is, or falls back to the scheme price when price
                                // editing is disabled. Offline, the edit goes to the temp price
                                // instead. Schemes are recalculated only when the effective price
                                // changed.
                                double old = data.getSellingPrice();
                                if (!listView.isOffline) {
                                    if (roundTo(data.getSellingPrice(), 2) == Double.parseDouble(s.toString())) {
                                        if (priceEditDisabled) {
                                            data.setSellingPrice(data.getSchemePrice());
                                        } else {
                                            data.setSellingPrice(data.getSellingPrice());
                                        }

                                    } else {

                                        data.setSellingPrice(Double.parseDouble(s.toString()));

                                    }
                                } else {
                                    old = data.getTempPrice();
                                    if (roundTo(data.getTempPrice(), 2) != Double.parseDouble(s.toString())) {
                                        data.setTempPrice(Double.parseDouble(s.toString()));
                                    }
                                }

                                double quantity = data.getSellingPrice();
                                if (listView.isOffline) {
                                    quantity = data.getTempPrice();
                                }

                                if (old != quantity) {
                                    discountedItems.clear();
                                    if (data.getSchemesList().size() > 0 && data.getParentSchemeList().size() == 0) {
                                        applySchemes(CartSchemeAdapter.this, data);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateLineTotal(data, holder4);
                            restartTimer(CartSchemeAdapter.this);
                        }
                    }

                    // Shows the raw selling price without the currency formatting used during
                    // binding.
                    holder.priceText.setText(String.valueOf(data.getSellingPrice()));
                } else {
                    restartTimer(CartSchemeAdapter.this);
                }
            }
        });

        if (listView.isOffline && listView.groupInventoryCheck) {
            holder.stockLabel.setVisibility(View.VISIBLE);
            holder.stockValueText.setVisibility(View.VISIBLE);
            if (showPoStock.equalsIgnoreCase("1") &&
                    AppController.getUserType().equalsIgnoreCase("2")) {
                holder.stockLabel.setText(AppHelpers2.newBuilder("Van ").append(listView.getString(R.string.Stock)).toString());
                holder.stockValueText.setText("" + Utils.getInstance().formatCurrency(data.getVan_inventory(), false));
            } else {
                holder.stockLabel.setText(AppController.getInstance().getDistributorLabel() + " " + listView.getString(R.string.Stock));
                holder.stockValueText.setText("" + Utils.getInstance().formatCurrency(data.getDistributor_inventory(), false));
            }
        }

        if (listView.screenType.equals("4")) {
            holder.dispatchedLabel.setVisibility(View.VISIBLE);
            holder.dispatchedQuantityText.setVisibility(View.VISIBLE);
            holder.dispatchedQuantityText.setText("" + utils.formatCurrency(data.getAlreadyDispatchedQty(), false));
        } else {
            holder.dispatchedLabel.setVisibility(View.GONE);
            holder.dispatchedQuantityText.setVisibility(View.GONE);

        }

        // The temp order quantity is formatted, parsed and formatted again, so the display matches
        // the rounded cap used by the range filters.
        holder4.orderQuantityText.setText("" + utils.formatCurrency(Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), false));
        double rounded = roundTo(data.getTempPrice(), 2);
        holder4.tempPriceText.setText("" + String.valueOf(rounded));

        // The discount button is offered only online, with price editing enabled, allowNegative
        // set and a main row with no parent scheme ids.
        if (!(listView.isOffline || priceEditDisabled) && allowNegative) {
            if (TextUtils.isEmpty(data.getParentSchemeIds()) && data.getParentSchemeList().size() <= 0)
                holder4.discountButton.setVisibility(View.VISIBLE);
            else
                holder4.discountButton.setVisibility(View.GONE);
        } else {
            holder4.discountButton.setVisibility(View.GONE);
        }

        // Expands or collapses the dispatch details of the row.
        holder.expandToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The rotation is read before the toggle below, so it reflects the state being
                // left.
                holder4.expandArrow.setRotation(holder4.dispatchDetailsLayout.getVisibility() == View.GONE ? 0f : 180f);
                if (holder4.dispatchDetailsLayout.getVisibility() == View.VISIBLE) {
                    holder4.dispatchDetailsLayout.setVisibility(View.GONE);
                    holder4.infoBand.setVisibility(View.VISIBLE);
                } else {
                    holder4.dispatchDetailsLayout.setVisibility(View.VISIBLE);
                    holder4.infoBand.setVisibility(View.GONE);

                }
            }
        });

        holder4.decrementButton.setOnClickListener(v -> {
            // Only a non-zero quantity can step down. A fraction between 0 and 1 goes straight to
            // "0", so with decimals 0.5 does not become -0.5. The new text reaches the item
            // through the quantity watcher.
            if (data.getQuantity() != 0) {
                if (allowQuantityStep) {
                    if (data.getQuantity() > 0 && data.getQuantity() < 1) {
                        holder.quantityInput.setText("0");
                    } else {
                        if (isVanSales && AppController.getUserType().equalsIgnoreCase("2") && showPoStock.equalsIgnoreCase("1")) {
                            holder4.incrementButton.setClickable(true);
                            holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                            if (allowDecimalQuantity) {
                                holder.quantityInput.setText(String.valueOf(currencyFormat.format(data.getQuantity() - 1)));
                            } else {
                                holder.quantityInput.setText(String.valueOf((int) data.getQuantity() - 1));
                            }
                        } else {
                            if (allowDecimalQuantity) {
                                holder.quantityInput.setText(String.valueOf(currencyFormat.format(data.getQuantity() - 1)));
                            } else {
                                holder.quantityInput.setText(String.valueOf((int) data.getQuantity() - 1));
                            }
                        }
                    }
                    // Focus and the tracked editor are still updated even when stepping is off.
                    listView.showProductList();
                }

                holder.quantityInput.requestFocus();

                searchField = holder4.quantityInput;
                focusedInputId = holder.quantityInput.getId();

            }
        });
        holder4.altUomText.setOnClickListener(new ConversionDialogClick(CartSchemeAdapter.this, 1000, holder4, data));

        holder.descriptionText.setOnClickListener(new DescriptionClickListener(holder));

        holder.productImage.setOnClickListener(new ProductImageClickListener(this, holder4, data, 0));

        holder.incrementButton.setOnClickListener(v -> {
            if (allowQuantityStep) {
                if (listView.isOffline) {
                    // Offline, a step up never passes the rounded ordered quantity. For example,
                    // 9.5 of 10 steps to 10, not 10.5.
                    double newQuantity = data.getQuantity() + 1;
                    if (newQuantity > Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false))) {
                        newQuantity = Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false));
                    }
                    if (allowDecimalQuantity) {
                        holder4.quantityInput.setText("" + currencyFormat.format(newQuantity));
                    } else {
                        holder4.quantityInput.setText("" + (int) newQuantity);
                    }
                } else {
                    if (isVanSales && AppController.getUserType().equalsIgnoreCase("2") && showPoStock.equalsIgnoreCase("1")) {
                        try {
                            if (!TextUtils.isEmpty(data.getProduct().getVan_stock())) {
                                // Van sales stop at the van stock and lock the input. A blank van
                                // stock allows stepping without a limit.
                                if (data.getQuantity() >= Double.parseDouble(data.getProduct().getVan_stock())) {
                                    holder4.incrementButton.setClickable(false);
                                    holder4.incrementButton.setEnabled(false);
                                    holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                                    holder4.quantityInput.setEnabled(false);
                                    Utils.getInstance().showShortToast(listView,
                                            listView.getResources().getString(R.string.max_inventory_stock) +
                                                    data.getProduct().getVan_stock());
                                } else {
                                    holder4.incrementButton.setEnabled(true);
                                    holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                    holder4.quantityInput.setEnabled(true);
                                    holder4.incrementButton.setClickable(true);
                                    if (allowDecimalQuantity) {
                                        holder4.quantityInput.setText("" + currencyFormat.format(data.getQuantity() + 1));
                                    } else {
                                        holder4.quantityInput.setText("" + ((int) data.getQuantity() + 1));
                                    }
                                }
                            } else {
                                holder4.incrementButton.setEnabled(true);
                                holder4.incrementButton.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                holder4.quantityInput.setEnabled(true);
                                holder4.incrementButton.setClickable(true);
                                if (allowDecimalQuantity) {
                                    holder4.quantityInput.setText("" + currencyFormat.format(data.getQuantity() + 1));
                                } else {
                                    holder4.quantityInput.setText("" + ((int) data.getQuantity() + 1));
                                }
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (allowDecimalQuantity) {
                            holder4.quantityInput.setText("" + currencyFormat.format(data.getQuantity() + 1));
                        } else {
                            holder4.quantityInput.setText("" + ((int) data.getQuantity() + 1));
                        }
                    }

                }


                holder.quantityInput.requestFocus();

                searchField = holder4.quantityInput;
                focusedInputId = holder.quantityInput.getId();
            }
            // Runs on every tap, even when stepping is off.
            listView.showProductList();
        });

        holder4.schemeIcon.setOnClickListener(new DispatchingClickListener(CartSchemeAdapter.this, data, 4));
        holder4.appliedSchemeView.setOnClickListener(new InfoClickListener(this, data, 3));

        holder4.infoBand.setOnClickListener(view1 -> {
            utils.logAnalyticsRole(listView, "SecondaryOrderInfoBandClicked");

            // REORDER_TO_FRONT brings an existing info screen forward instead of stacking another.
            Intent intent = new Intent(listView, OrderInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Van stock is passed only when it is both shown and available.
            if (showVanStock && hasVanStock) {
                intent.putExtra("van_stock", data.getProduct().getVan_stock());
                intent.putExtra("isDeliveryAllowed", showVanStock);
            }
            intent.putExtra("retailer_stock", data.getProduct().getRetailerStock());
            intent.putExtra("distributor_stock", data.getProduct().getDistributorStock());
            intent.putExtra("last_order", data.getProduct().getLastOrder());
            intent.putExtra("proposed_order", data.getProduct().getSuggestOrder());
            intent.putExtra("convertRate", data.getSauom().getConvertRate());
            intent.putExtra("isDispatch", listView.isOffline);
            intent.putExtra("sku_group_type", hasRowKey);
            listView.startActivity(intent);

        });
        // Taps within 1000 ms are ignored. The row's inputs are kept so the discount fragment can
        // write back into them.
        holder.discountButton.setOnClickListener(new DebouncedClickListener(1000) {

            @Override
            public void onDebouncedClick(@Nullable View v) {
                quantityEditText = holder.quantityInput;
                priceEditText = holder.priceInput;
                listView.showDiscountFragment(data);
            }
        });

        // Each touch reapplies the input type and a decimal filter matching allowDecimalQuantity.
        // setFilters replaces the whole array, so the offline range filter set during binding is
        // dropped once the field is touched. Returning false leaves focus and cursor handling to
        // the field.
        holder.quantityInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    searchField = holder4.quantityInput;
                    focusedInputId = holder.quantityInput.getId();
                    if (allowDecimalQuantity) {
                        holder.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2,
                                new BigDecimal("100000000"))});

                    } else {
                        holder.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0,
                                new BigDecimal("100000000"))});
                    }
                    holder.quantityInput.setSelection(holder.quantityInput.getText().length());

                    v.post(new InputTouchRunnable(this, v, 0));
                }
                return false;
            }
        });
        return row;
    }

}
