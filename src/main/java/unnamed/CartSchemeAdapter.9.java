package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.utility.Triple;
import com.gz.vitalwires.utils.Utils;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Expandable adapter over cart line items. Group keys containing "Group_" draw a product-group
 * header; any other key draws a single item row.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {

    public static final int DEFAULT_REQUEST_CODE;
    Dialog dialog;
    SelectionHelper listener;
    ProductLineItem selectedItem;
    public ProgressDialog loadingDialog;
    private ProgressDialog fetchDialog;
    private EditText searchField;
    private ProductLineItem anchorItem;
    ArrayList<ProductLineItem> items = new ArrayList<>();
    ArrayList<ProductLineItem> discountedItems = new ArrayList<>();
    ArrayList<ProductLineItem> displayItems = new ArrayList<>();
    ArrayList<ProductLineItem> selectedItems = new ArrayList<>();
    ConcurrentHashMap<Integer, ProductLineItem> itemsById = new ConcurrentHashMap<>();
    HashMap<Integer, ProductLineItem> itemsById2 = new HashMap<>();
    HashMap<String, ArrayList<SchemeBase>> schemesByGroup;
    TextView headerText;
    EditText quantityEditText;
    EditText priceEditText;


    Double subtotal;
    Double marginValue;
    Double minPrice,maxPrice;
    Boolean allowNegative;
    double anchorQuantity;
    public int expandedCount;
    double currentMargin;
    ProgressDialog dialog2;
    private boolean collapsed;
    HashSet<Integer> expandedIds;
    HashSet<Integer> selectedIds;
    private boolean applyBuyXGetY;
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems2;

    private ArrayList<SchemeBase> schemes;

    private LayoutInflater inflater;
    public Map<String, Triple<String, String, String>> groupInfo;
    ProductListView listView;
    private List<String> groupKeys;
    private ImageLoader imageLoader;
    Boolean showVanStock;
    Boolean hasVanStock;//Both this and showVanStock must be true to show the van stock column
    Boolean showDiscount;
    Boolean showDsStock;
    Boolean isVanSales;
    private String currencySymbol;
    NumberFormat quantityFormat;
    public int mslPercent;
    NumberFormat currencyFormat;
    String showPoStock;
    Boolean allowDecimalQuantity;
    private ImageLoader.ImageLoadListener dispatcher;
    private int focusedInputId;
    boolean isDraftMode;
    private Handler uiHandler;
    private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
    private boolean priceEditDisabled;
    private boolean moreAllowed;


    /**
     * Builds or rebinds one group row. A header is drawn only when the stripped key has an entry
     * in groupInfo. Otherwise the first item of the group is bound as a plain row, so
     * getGroupItems must not be empty in that case.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupId;
        String groupKey = groupKeys.get(groupPosition);
        ChildViewHolder holder;
        Utils d = Utils.getInstance();
        // This is a substring match, not a prefix check; any key holding "Group_" anywhere is
        // treated as a group.
        boolean isParent = groupKey.contains("Group_");
        View view;

        // Inflation, view lookup, input filters and the price watcher run only for a new view.
        // Recycled views keep them, so listeners are never stacked on one EditText.
        if (convertView == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.order_list_group, null);
            holder.categoryView = view.findViewById(R.id.tvGroupProductName);
            holder.baseUnitView = view.findViewById(R.id.tv_group_base_unit);
            holder.styleView = view.findViewById(R.id.tvVariant);

            holder.bottomDivider = view.findViewById(R.id.viewHeaderGroupDivider);
            holder.groupDividerView = view.findViewById(R.id.viewGroupDivider);
            holder.rowView = view.findViewById(R.id.orderListRow);

            holder.expandedRow = view.findViewById(R.id.groupLinearLayoutForTop);
            holder.errorLayout = view.findViewById(R.id.relativeLayoutForErrorInQunatity);
            holder.styleRow = view.findViewById(R.id.rel_van_stock);
            holder.colorRow = view.findViewById(R.id.rl_details);
            holder.materialRow = view.findViewById(R.id.rel_group_van_stock);
            holder.priceRow = view.findViewById(R.id.llSchemes);
            LinearLayout sellingPriceLayout = view.findViewById(R.id.linearLayoutForSellingPrice);
            holder.discountRow = view.findViewById(R.id.llManualDiscount);
            holder.barcodeRow = view.findViewById(R.id.linearLayoutForBottom);

            holder.descriptionView = view.findViewById(R.id.tvProductName);
            holder.footerView = view.findViewById(R.id.tvUomConvertor);
            holder.brandView = view.findViewById(R.id.tvPrice);
            holder.materialView = view.findViewById(R.id.tvSchemePrice);
            holder.discountView = view.findViewById(R.id.text_distributor_stock);
            holder.discountView2 = view.findViewById(R.id.tvDiscount);
            holder.capView = view.findViewById(R.id.tvCap);
            holder.extraView = view.findViewById(R.id.tvTotal_value);
            holder.expandedView = view.findViewById(R.id.tvAdditionalMargin);
            holder.colorView = view.findViewById(R.id.tvSchemeText);


            holder.priceView = view.findViewById(R.id.txtViewForRS);
            holder.totalView = view.findViewById(R.id.txtViewForVanStock);
            holder.dsStockView = view.findViewById(R.id.txtViewForDS);
            holder.loStockView = view.findViewById(R.id.txtViewForLO);
            holder.barcodeView = view.findViewById(R.id.txtViewGroupForVanStock);
            holder.retailerStockView = view.findViewById(R.id.txtViewGroupForRS);
            holder.distributorStockView = view.findViewById(R.id.txtGroupViewForDS);
            holder.dividerView = view.findViewById(R.id.txtViewForPO);
            holder.notesView = view.findViewById(R.id.tvTotal_quantity_sku);
            holder.distributorStockLabel = view.findViewById(R.id.tv_distributor_stock);
            holder.stockValueView = view.findViewById(R.id.tvStock_value);
            holder.dispatchQtyView = view.findViewById(R.id.tv_Dispatch_qty);
            holder.dispatchQtyValueView = view.findViewById(R.id.tvDispatchQtyValue);
            holder.skuTypeView = view.findViewById(R.id.tv_sku_type);
            holder.skuRecQtyView = view.findViewById(R.id.tv_sku_rec_qty);


            holder.productImageView = view.findViewById(R.id.iv_product);
            holder.groupImageView = view.findViewById(R.id.iv_product_group);
            holder.arrowView = view.findViewById(R.id.ivArrow);
            holder.groupInfoIcon = view.findViewById(R.id.imgGroupViewForInfo);
            holder.expandIcon = view.findViewById(R.id.imgViewForMinus);
            holder.checkIcon = view.findViewById(R.id.imgViewForPlus);
            holder.editIcon = view.findViewById(R.id.iv_product);
            holder.infoIcon = view.findViewById(R.id.imgViewForScheme);
            holder.infoIcon2 = view.findViewById(R.id.ivInfo);
            holder.infoIcon3 = view.findViewById(R.id.imgViewForInfo);
            holder.copiedView = view.findViewById(R.id.tvCopied);

            holder.groupDistributorStockView = (TextView) view.findViewById(R.id.text_group_distributor_stock);

            holder.quantityInput = view.findViewById(R.id.etQuantity);
            holder.priceInput = view.findViewById(R.id.etPrice);
            holder.editablePriceView = view.findViewById(R.id.tvEditablePrice);

            holder.quantityLayout = view.findViewById(R.id.linearLayoutForQuantity);
            holder.orderDetailsLayout = view.findViewById(R.id.linearLayoutForOrderDetails);
            holder.notAvailableLayout = view.findViewById(R.id.ll_not_available_toOrder);
            holder.moreLayout = view.findViewById(R.id.ll_more);

            // allowDecimalQuantity is a boxed Boolean; a null value throws on unboxing here. The
            // decimal keypad is used only when decimal quantities are allowed, and the filter's
            // second argument then changes from 0 to 2.
            if (allowDecimalQuantity) {
                holder.quantityInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal(100000000))});
            } else {
                holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal(100000000))});
            }
            holder.quantityInput.setSelection(holder.quantityInput.getText().length());
            holder.priceInput.setSelection(holder.priceInput.getText().length());


            // Set only when the view is inflated; a recycled view keeps the enabled state it was
            // created with.
            if (priceEditDisabled)
                holder.priceInput.setEnabled(false);
            else
                holder.priceInput.setEnabled(true);

            holder.priceInput.addTextChangedListener(new PriceFormatWatcher(holder.priceInput, 2));

            ((TextView) view.findViewById(R.id.imgViewForRupee)).setText(currencySymbol);
            // The tag is what lets the recycled branch get the holder back without another round
            // of lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        // Visibility is reset on every bind because a recycled view may still hold another group's
        // state. showVanStock and hasVanStock must both be non-null.
        if (showVanStock && hasVanStock)
            holder.totalView.setVisibility(View.VISIBLE);
        else
            holder.totalView.setVisibility(View.GONE);
        // Hidden by default; the stock thread below shows it again only when a checked item
        // overflows.
        holder.materialRow.setVisibility(View.GONE);
        // The first group gets no divider above it.
        if (groupPosition == 0) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        if (showVanStock && hasVanStock)
            holder.barcodeView.setVisibility(View.VISIBLE);
        else
            holder.barcodeView.setVisibility(View.GONE);

        if (isParent) {
            ArrayList<ProductLineItem> productLineItems;
            ChildViewHolder finalHolder = holder;

            // Every "Group_" occurrence is removed to form the groupInfo lookup key.
            String groupId2 = groupKeys.get(groupPosition).replace("Group_", "");
            holder.expandedRow.setVisibility(View.VISIBLE);

            holder.rowView.setVisibility(View.GONE);

            // A group key with no info falls back to an ordinary item row for its first item.
            if (groupInfo.get(groupId2) == null) {
                holder.expandedRow.setVisibility(View.GONE);
                holder.rowView.setVisibility(View.VISIBLE);
                ProductLineItem productLineItem = getGroupItems(groupPosition).get(0);
                bindItemView(productLineItem, view, groupKey, holder, groupPosition != 0);
            } else {

                Triple<String, String, String> triple = groupInfo.get(groupId2);

                // The first value of the triple, trimmed, is the header title; a missing triple
                // throws here rather than drawing a blank header.
                String categoryName = ((String) Objects.requireNonNull(triple).getFirst()).trim();

                // Headers with info are expanded whenever they are drawn. parent must be an
                // ExpandableListView or this cast fails.
                if (!isExpanded)
                    ((ExpandableListView) parent).expandGroup(groupPosition);
                holder.categoryView.setText(categoryName);
                productLineItems = getGroupItems(groupPosition);
                ArrayList<ProductLineItem> groupItems2 = groupedItems2.get(groupKeys.get(groupPosition));


                // Image source order: the third value is loaded directly, else the second is
                // passed to fetchS3Url, else the default grouping icon is shown. Only the second
                // path attaches a click handler.
                if (triple.getThird() != null && !TextUtils.isEmpty(triple.getThird())) {
                    imageLoader.loadHolderImage(triple.getThird(), holder.groupImageView, finalHolder, new ProductLineItem(new Product()));
                } else if (triple.getSecond() != null && !TextUtils.isEmpty(triple.getSecond())) {
                    groupId = triple.getSecond();
                    Product product = new Product();
                    product.setGroup_id(groupId2);
                    d.fetchS3Url(listView, "product-group", groupId, groupId2, new ProductLineItem(product), holder, "image");
                    holder.groupImageView.setOnClickListener(
                            (view1) -> {
                                Pair<View, String> pair1 = Pair.create((View) finalHolder.groupImageView, this.listView.getString(R.string.list_to_detail));
                                ActivityOptionsCompat compat2 = ActivityOptionsCompat.makeSceneTransitionAnimation(this.listView, pair1);
                                Intent intent = new Intent(this.listView, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", groupInfo.get(groupId2).getThird());
                                this.listView.startActivity(intent, compat2.toBundle());
                            }
                    );
                } else {
                    holder.groupImageView.setImageResource(R.drawable.ic_sku_grouping);
                }

                if (productLineItems != null && productLineItems.size() > 0) {
                    // The count is prefixed to the resource text, e.g. 3 items give "3" +
                    // variants_available, and 1 gives "1" + variant_available.
                    holder.styleView.setText(productLineItems.size() > 1 ? productLineItems.size() + listView.getString(R.string.variants_available) : productLineItems.size() + listView.getString(R.string.variant_available));

                    // The base unit label comes from the first item only; it is hidden when that
                    // item has no base UOM.
                    if (TextUtils.isEmpty(productLineItems.get(0).getProduct().getBaseUom())) {
                        holder.baseUnitView.setVisibility(View.GONE);
                    } else {
                        holder.baseUnitView.setVisibility(View.VISIBLE);
                        holder.baseUnitView.setText(listView.getString(R.string.group_level_stock_available, productLineItems.get(0).getProduct().getBaseUom()));
                    }
                    // Sum the group's stock in the background, then show the totals on the UI thread
                    new Thread(() -> {
                        // Locking on the activity serializes the stock sums of all group rows
                        // bound at the same time.
                        synchronized (listView) {
                            int i = 0;
                            double totalVanStock = 0, totalRetailerStock = 0, totalDistributorStock = 0;
                            boolean stockOverflow = false;
                            // Lowered priority keeps the summing from competing with the UI thread
                            // during scrolling.
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                            if (groupItems2 != null) {
                                for (; i < groupItems2.size(); i++) {
                                    ProductLineItem productLineItem2 = groupItems2.get(i);

                                    // A fresher product snapshot in latestProducts wins over the
                                    // line item's own product when one exists.
                                    if (listView.latestProducts.containsKey(productLineItem2.getProduct().getId())) {
                                        Product product = listView.latestProducts.get(productLineItem2.getProduct().getId());
                                        // Van stock from the snapshot is scaled by the item's
                                        // convert rate when a rate is set, e.g. van stock 5 at
                                        // rate 12 adds 60. Without a rate it adds 5.
                                        totalVanStock += !TextUtils.isEmpty(productLineItem2.getSauom().getConvertRate()) ? d.toDouble(String.valueOf(d.toDouble(product.getVan_stock()) * d.toDouble(productLineItem2.getSauom().getConvertRate()))) : d.toDouble(product.getVan_stock());
                                        totalRetailerStock += d.toDouble(product.getRetailerStock());
                                        totalDistributorStock += d.toDouble(product.getDistributorStock());
                                    } else {
                                        totalVanStock += d.toDouble(productLineItem2.getProduct().getVan_stock());
                                        totalRetailerStock += d.toDouble(productLineItem2.getProduct().getRetailerStock());
                                        totalDistributorStock += d.toDouble(productLineItem2.getProduct().getDistributorStock());
                                    }

                                    double currentQuantity = productLineItem2.getQuantity();
                                    if (productLineItem2.getParentSchemeList().size() == 0) {

                                        for (ProductLineItem productLineItem3 : OrderCart.getLineItems()) {
                                            if (productLineItem2.getProduct().getId() == productLineItem3.getProduct().getId()) {
                                                if (!productLineItem2.getParentSchemeList().isEmpty()) {
                                                    currentQuantity = currentQuantity + productLineItem3.getQuantity();
                                                }

                                            }
                                        }
                                    }

                                    // Only checked items count, and only when the DS stock column
                                    // is shown. If stock checking is off, any checked item raises
                                    // the warning; if it is on, only an item whose distributor
                                    // inventory is below its quantity does.
                                    if (productLineItem2.isCheck() && showDsStock) {
                                        if (listView.stockCheckEnabled) {
                                            if (productLineItem2.getDistributor_inventory() < currentQuantity) {
                                                stockOverflow = true;
                                            }
                                        } else {
                                            stockOverflow = true;
                                        }
                                    }
                                }
                            }
                            // Effectively final copies are needed because the lambda below cannot
                            // capture the loop variables.
                            boolean finalStockOverflow = stockOverflow;
                            double finalTotalVanStock = totalVanStock;
                            double finalTotalRetailerStock = totalRetailerStock;
                            double finalTotalDistributorStock = totalDistributorStock;
                            // Views may only be changed on the UI thread, so the totals are
                            // applied there.
                            listView.runOnUiThread(
                                    () ->
                                     {

                                    if (finalStockOverflow) {
                                        finalHolder.groupDistributorStockView.setText(listView.getString(R.string.van_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                                        finalHolder.materialRow.setVisibility(View.VISIBLE);
                                    } else
                                        finalHolder.materialRow.setVisibility(View.GONE);
                                    // The group info icon is shown only when stock checking is
                                    // off.
                                    if (listView.stockCheckEnabled)
                                        finalHolder.groupInfoIcon.setVisibility(View.GONE);
                                    else
                                        finalHolder.groupInfoIcon.setVisibility(View.VISIBLE);
                                    // Totals go through formatQuantity with an empty prefix, so
                                    // the columns show bare numbers.
                                    finalHolder.barcodeView.setText(d.formatQuantity("", String.valueOf(finalTotalVanStock)));
                                    finalHolder.retailerStockView.setText(d.formatQuantity("", String.valueOf(finalTotalRetailerStock)));
                                    finalHolder.distributorStockView.setText(d.formatQuantity("", String.valueOf(finalTotalDistributorStock)));

                                }
                            );
                        }
                    }).start();
                } else {
                    holder.styleView.setText("");
                }
                // Rebound on every call so the listener uses the holder this view holds now.
                finalHolder.groupInfoIcon.setOnClickListener(new RowClickListener2(this, d, finalHolder, 0));
                // The collapsed flag hides the header block even after the code above made it
                // visible.
                if (collapsed)
                    finalHolder.expandedRow.setVisibility(View.GONE);
            }
        } else {
            holder.expandedRow.setVisibility(View.GONE);
            holder.rowView.setVisibility(View.VISIBLE);
            // A non-group key always holds at least one item; only the first is shown, and
            // dividers are drawn for every group but the first.
            ProductLineItem productLineItem = getGroupItems(groupPosition).get(0);
            bindItemView(productLineItem, view, groupKey, holder, groupPosition != 0);
        }


        return view;
    }



}
