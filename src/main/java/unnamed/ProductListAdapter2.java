package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FeedbackProductList;
import com.gz.vitalwires.FeedbackProductList_Distributor;
import com.gz.vitalwires.LogSales_ProductListActivity;
import com.gz.vitalwires.OrderInfoActivity;
import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.ProductListView_Distributor;
import com.gz.vitalwires.Product_infoActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.dao.DataSkuSalesInfo;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.TakeStock_Distributor;
import com.gz.vitalwires.logsales_Promoter;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Recycler adapter for product rows on the stock, sales-log, return, feedback and distributor
 * screens, and it branches on the concrete activity class. items is what gets drawn. allItems is
 * the constructor list, and filtering and totals work from it.
 */
public class ProductListAdapter2 extends RecyclerView.Adapter {
    ArrayList<ProductLineItem> items = new ArrayList<ProductLineItem>();

    ArrayList<ProductLineItem> allItems = new ArrayList<ProductLineItem>();

    private boolean showTotals = false;
    AppCompatActivity activity;
    DecimalFormat decimalFormat;
    private LayoutInflater inflater;
    private String currency;


    private ImageLoaderHelper imageLoader;
    private ProgressDialog progressDialog;
    private TextView qtyLabel;
    private TextView totalPriceView;
    private TextView qtyRatioView;
    DataStoreManager prefs;
    boolean beatRouteEnabled;
    boolean resetStockEnabled = false;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Converter dialog state lives on the adapter, so only one converter is meant to be open at a
     * time. ConvertorClickListener resets these fields each time it opens.
     */
    Double baseQuantity = 0.0, extraAmount = 0.0, conversionRate = 0.0, resultQuantity = 0.0;
    MultipleUomDialogFragment uomDialogFragment;
    Dialog convertorDialog;
    boolean taxInclusive;
    Boolean allowDecimalQuantity;
    boolean quantityEdited = false;


    ArrayList<DataSkuSalesInfo> salesInfo;
    /**
     * This list is static, so matched sales figures are shared by every adapter instance and
     * outlive an adapter until setSalesInfo rebuilds them.
     */
    private static ArrayList<DataSkuSalesInfo> salesInfoList = new ArrayList<DataSkuSalesInfo>();
    private ArrayList<DataSkuSalesInfo> salesInfoBuffer;
    private Thread listThread = new Thread();
    private Thread requestThread = new Thread();
    ConcurrentHashMap<Integer, ProductLineItem> itemsById = new ConcurrentHashMap<Integer, ProductLineItem>();
    SQLiteDataSource dataSource;

    /**
     * This handler uses the no-Looper constructor, so the adapter must be created on a thread that
     * has a Looper, normally the main thread. The redraw happens when the posted message is
     * handled, not inside updateList.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            int index = msg.arg1;
            // This reads back the list that updateList stores under the same "results" key.
            ArrayList<ProductLineItem> result = (ArrayList<ProductLineItem>) data.getSerializable("results");
            if (result.size() == 0) {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.no_data_found_please_try_again));
            }
            // This is whatever dialog updateList last stored, and it may be null.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            notifyDataSetChanged();
            return false;
        }
    });

    private ImageLoaderHelper.ImageListener imageListener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onImageLoaded(boolean success, View targetView, Bitmap bitmap) {

        }

        // An image load can finish after the holder was rebound to another row. The placeholder is
        // set only if the row still shows this item's description.
        @Override
        public void onHolderLoaded(boolean success, ImageHolder holder, Object tag) {
            ProductViewHolder productHolder= ((ProductViewHolder) holder);
            ProductLineItem item = (ProductLineItem) tag;
            if(!success && item.getProduct().getDescription().equals(productHolder.skuNameView.getText().toString())) {
                productHolder.skuImage.setImageResource(R.drawable.ic_list_sku_image_available_default);

            }
        }
    };

    public ProductListAdapter2(AppCompatActivity activity, ArrayList<ProductLineItem> items, TextView quantityLabel, TextView totalPrice, TextView quantityRatio, boolean showTotals, Retailer retailer) {
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });

                return true;
            }
        });

        this.activity = activity;
        decimalFormat = new DecimalFormat("#.##");
        this.inflater = LayoutInflater.from(activity);
        currency = Utils.getInstance().getCurrencySymbol(activity);
        imageLoader = new ImageLoaderHelper(activity);
        imageLoader.setImageListener(imageListener);

        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));

        int currentCount = this.items.size();
        int activeCount = this.allItems.size();
        int newCount = items.size();

        // Both lists hold the same ProductLineItem objects. Quantity and price edits made through
        // a row are therefore seen by recalculateTotals, which walks allItems.
        this.items.clear();
        this.items.addAll(items);

        this.allItems.clear();
        this.allItems.addAll(items);
        listThread.interrupt();
        // The constructor parameter shadows the field here, so the loader gets the caller's list,
        // not the adapter's copy. It runs on a background thread.
        listThread = new Thread(new ProductMapLoader(this, items));
        listThread.start();

        this.qtyLabel = quantityLabel;
        this.salesInfoBuffer = salesInfoBuffer;
        this.totalPriceView = totalPrice;
        this.showTotals = showTotals;
        this.qtyRatioView = quantityRatio;
        prefs = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
        beatRouteEnabled = prefs.getBoolean(PreferenceKeys.preventMopEditSalesLogKey, false);

        resetStockEnabled = prefs.getBoolean(PreferenceKeys.enablePromoterInfoBandKey, false);
        // stockType must be non-null on these activities. The "reset_stock" match is
        // case-sensitive, unlike the "stock_in" checks in the click handlers.
        if (resetStockEnabled) {
            if (activity instanceof logsales_Promoter) {
                ((logsales_Promoter) activity).fetchQuantityInfo();
            } else if ((activity instanceof TakeStock_ProductListActivity) && ((TakeStock_ProductListActivity) activity).stockType.equals("reset_stock")) {
                ((TakeStock_ProductListActivity) activity).fetchInfoBand();
            } else if ((activity instanceof TakeStock_Promoter) && ((TakeStock_Promoter) activity).stockType.equals("reset_stock")) {
                ((TakeStock_Promoter) activity).fetchInfoBand();
            }
        }
        allowDecimalQuantity = prefs.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        // Distributor screens always take whole quantities, whatever the preference says.
        if (activity instanceof ProductListView_Distributor || activity instanceof TakeStock_Distributor) {
            allowDecimalQuantity = false;
        }

    }

    public void replaceItem(int index, ProductLineItem productLineItem) {
        // the item is replaced only when its product id is not yet in a non-empty list
        boolean exists = false;
        boolean checkedOther = false;
        for (ProductLineItem recycledItem : items) {
            if (recycledItem.getProduct().getId() == productLineItem.getProduct().getId()) {
                exists = true;
                break;
            }
            checkedOther = true;
        }
        if (!exists && checkedOther) {
            this.items.remove(index);
            this.items.add(index, productLineItem);
        }
    }


    /**
     * Recomputes totals over allItems, so the figures cover the whole list even while a filter
     * hides rows. It writes to TextViews, so it must run on the UI thread.
     */
    public void recalculateTotals() {
        double qty = 0.0;
        double totalPrice = 0.0;
        double tax = 0.0;
        double totalResponse = 0.0;
        int nonZeroQty = 0;

        for (int i = 0; i < allItems.size(); i++) {
            ProductLineItem productLineItem = allItems.get(i);
            double itemQty = productLineItem.getQuantity();
            double itemPrice = productLineItem.getPrice();
            double taxBefore = tax;
            double totalResponseBefore = totalResponse;

            // This branch runs on the return screen only. The tax rate is fetched per product, and
            // both totals are rounded to cents after every line, so rounding builds up line by
            // line.
            if (activity instanceof ProcessReturnActivity) {
                taxInclusive = prefs.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);
                Double tax_info = DBManager.fetchTax(productLineItem.getProduct(), true);
                // Here the price is net and tax is added on top. Example: price 100, tax 18, qty 2
                // gives itemPrice 118, totalResponse +200 and tax +36.
                if (taxInclusive) {
                    itemPrice = tax_info * itemPrice / 100 + itemPrice;
                    totalResponse = roundTo(productLineItem.getPrice() * itemQty + totalResponse, 2);
                    tax = roundTo((itemPrice - itemPrice * 100 / (tax_info + 100)) * itemQty + tax, 2);
                } else {
                    itemPrice = productLineItem.getPrice();
                    totalResponse = roundTo(Utils.getInstance().roundToDecimals(productLineItem.getPrice(), 4) * 100 / (tax_info + 100) * itemQty + totalResponse, 2);
                    tax = roundTo((itemPrice - itemPrice * 100 / (tax_info + 100)) * itemQty + tax, 2);
                }
            }

            // qty adds every non-zero quantity, negatives included, while nonZeroQty counts only
            // positive ones.
            if (itemQty != 0) {
                qty += itemQty;
                // A negative price keeps the line out of totalPrice, and out of the return tax
                // and total as well.
                if (productLineItem.getPrice() < 0.0) {
                    tax = taxBefore;
                    totalResponse = totalResponseBefore;
                } else {
                    // The unit price is rounded to 4 places per line; only the final sum is
                    // rounded to 2.
                    totalPrice += roundTo(itemPrice, 4) * itemQty;
                }
            }
            if (itemQty > 0) {
                nonZeroQty++;
            }
        }
        if (activity instanceof ProcessReturnActivity) {
            TextView totalValueText = ((ProcessReturnActivity) activity).totalValueText;
            AppStrategies.appendAndShow(new StringBuilder().append(currency).append(Utils.getInstance().formatCurrency(totalResponse, true)), "", totalValueText);

            TextView taxText = ((ProcessReturnActivity) activity).taxText;
            AppStrategies.appendAndShow(new StringBuilder().append(currency).append(Utils.getInstance().formatCurrency(tax, true)), "", taxText);

        }
        // Below 10, both labels get an extra padding space.
        if (qty < 10) {
            if (qtyLabel != null && showTotals) {
                qtyLabel.setText(activity.getString(R.string.qty) + decimalFormat.format(qty) + " ");
            }
            if (qtyRatioView != null) {
                AppHelpers.appendAndSetText(AppHelpers2.newBuilderFrom(" ").append(decimalFormat.format(qty)).append("/"), nonZeroQty, " ", qtyRatioView);
            }
        } else {
            if (qtyLabel != null && showTotals) {
                qtyLabel.setText(activity.getString(R.string.qty) + decimalFormat.format(qty));
            }
            if (qtyRatioView != null) {
                AppHelpers.appendAndSetText(new StringBuilder().append(decimalFormat.format(qty)).append("/"), nonZeroQty, " ", qtyRatioView);
            }
        }
        totalPrice = roundTo(totalPrice, 2);
        // totalPriceView is used here without a null check, so it must be set whenever showTotals
        // is on or the screen is ProductListView_Distributor.
        if (showTotals || activity instanceof ProductListView_Distributor) {
            totalPriceView.setText(AppHelpers2.newBuilderFrom("").append(Utils.getInstance().formatCurrency(totalPrice, false)).append("").toString());

        } else if (totalPriceView != null && totalPrice != 0) {
            totalPriceView.setText(AppHelpers2.newBuilderFrom("-").append(Utils.getInstance().formatCurrency(totalPrice, false)).append("").toString());
        }
        if (totalPriceView != null && "0.0".equals(totalPriceView.getText().toString())) {
            totalPriceView.setText(AppHelpers2.newBuilderFrom("").append(Utils.getInstance().formatCurrency(totalPrice, false)).append("").toString());

        }

    }

    /**
     * Rounds half up through Math.round. Example: roundTo(1.2367, 2) uses p = 100, 123.67 rounds
     * to 124, and the result is 1.24. If value * p is beyond the long range, Math.round clamps it,
     * so huge inputs come back capped.
     */
    public static double roundTo(double value, int precision) {
        double p = (long) Math.pow(10, precision);
        return Math.round(value * p) / p;
    }

    /**
     * Replaces only items; allItems keeps the constructor list, so a later filter or
     * recalculateTotals still uses that list. If an empty query has made items the same object as
     * allItems, the clear below empties allItems too. The redraw and the dialog dismissal happen
     * later, through messageHandler.
     */
    public void updateList(ArrayList<ProductLineItem> newItems, Retailer retailer, final int filter, final ProgressDialog progressDialog) {
        int newCount = newItems.size();
        int currentItemCount = this.items.size();
        int activeCount = this.allItems.size();
        this.items.clear();
        this.items.addAll(newItems);
        activeCount = this.allItems.size();
        this.progressDialog = progressDialog;
        try {
            Message msg = messageHandler.obtainMessage();
            msg.arg1 = filter;
            Bundle data = new Bundle();
            data.putSerializable("results", newItems);
            msg.setData(data);
            messageHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    public Filter getFilter() {

        return new Filter() {


            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                int count = items.size();
                count = allItems.size();

                FilterResults filterResults = new FilterResults();
                ArrayList<ProductLineItem> filtersSKUList = new ArrayList<>();
                // An empty query returns allItems itself, not a copy. After publishing, items and
                // allItems are the same list object.
                if (charSequence.length() == 0) {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                } else {
                    charString = charSequence.toString();
                    int size = allItems.size();
                    // On the distributor stock screen a non-null Sap_id is matched as well;
                    // elsewhere only the description is matched. Matching is case-insensitive,
                    // using toLowerCase in the default locale.
                    if (activity instanceof TakeStock_Distributor) {
                        for (int i = 0; i < allItems.size(); i++) {
                            ProductLineItem productLineItem = allItems.get(i);
                            if (productLineItem.getProduct().getDescription().toLowerCase().contains(charString.toLowerCase()) || (productLineItem.getProduct().getSap_id()!= null && productLineItem.getProduct().getSap_id().toLowerCase().contains(charString.toLowerCase()))) {
                                filtersSKUList.add(productLineItem);
                            }
                        }
                    } else {
                        for (int i = 0; i < allItems.size(); i++) {

                            ProductLineItem productLineItem = allItems.get(i);
                            if (productLineItem.getProduct().getDescription().toLowerCase().contains(charString.toLowerCase())) {
                                filtersSKUList.add(productLineItem);
                            }
                        }
                    }

                    filterResults.count = filtersSKUList.size();
                    filterResults.values = filtersSKUList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Sales figures are matched again to the new row order before the redraw.
                items = (ArrayList<ProductLineItem>) filterResults.values;
                int currentSize = items.size();
                int allSize = allItems.size();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSalesInfo(ProductListAdapter2.this, salesInfo);
                        notifyDataSetChanged();
                    }
                });

            }
        };
    }


    /**
     * Rebuilds the static salesInfoList in row order, one entry per row that has a match. For each
     * row it takes the first entry whose sku parses to the product id. Null entries are skipped,
     * and a non-numeric sku throws NumberFormatException. With null or empty salesInfo, the
     * previous list is kept.
     */
    static void setSalesInfo(ProductListAdapter2 adapter, ArrayList<DataSkuSalesInfo> salesInfo) {
        adapter.salesInfo = salesInfo;
        if (salesInfo != null && salesInfo.size() > 0) {
            salesInfoList.clear();
            for (int i = 0; i < adapter.items.size(); i++) {

                for (int j = 0; j < salesInfo.size(); j++) {
                    if (salesInfo.get(j) != null) {
                        DataSkuSalesInfo dataSkuSalesInfo = salesInfo.get(j);
                        if (adapter.items.get(i).getProduct().getId() == Integer.parseInt(dataSkuSalesInfo.getSku())) {
                            salesInfoList.add(dataSkuSalesInfo);
                            break;
                        }
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ProductViewHolder) viewHolder).bind(items.get(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.common_sku_adapter_row_item, viewGroup, false);
        return new ProductViewHolder(view);
    }

    /**
     * Loading runs on a fresh background thread, and requestThread then points to it.
     */
    public void refreshSkuSales(String first_day, String last_day, String resp, String response, String effective_date, String sort_item, HashMap<String, ArrayList<DataSkuSalesInfo>> skuSalesMap) {
        requestThread.interrupt();
        requestThread = new Thread(new SkuSalesLoader(this, first_day, skuSalesMap, effective_date, response, last_day, resp, sort_item));
        requestThread.start();
    }

    /**
     * Each position is its own view type, and RecyclerView pools holders per type. A holder is
     * therefore only reused at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements ImageHolder {
        LinearLayout addDeleteLayout;
        TextView uomConvertorView;
        private TextView priceView, soldTodayView, soldThisMonthView, soldLastMonthView, retailerStockView, minimumStockView, lastOrderView, purchaseOrderView, outOfStockView;
        RelativeLayout reportLayout;
        private RelativeLayout bottomLayout, bottomLayout1;
        private TextView skuNameView, reportView;
        EditText quantityEdit;
        private EditText priceEdit;
        private ImageView plusButton;
        private ImageView minusButton;
        private ImageView infoButton;
        private ImageView infoSkuButton;
        private LinearLayout sellingPriceLayout;
        private CustomCircularImageView skuImage;
        private TextWatcher priceWatcher, quantityWatcher;
        /**
         * Rows are looked up by getAdapterPosition at click time, so the handlers see the current,
         * possibly filtered, items list.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.equals(skuNameView)) {
                    // Feedback screens use the list as a picker: the chosen product goes back as
                    // the "result" extra and the screen closes.
                    if (activity instanceof FeedbackProductList || activity instanceof FeedbackProductList_Distributor) {
                        Log.e("Feedback activity", "sku name click for selection");
                        ProductLineItem item = items.get(getAdapterPosition());
                        Intent intent = new Intent();
                        intent.putExtra("result", item.getProduct());
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        skuImage.callOnClick();
                    }
                } else if (view.equals(skuImage)) {
                    ProductLineItem item = items.get(getAdapterPosition());
                    Intent intent = new Intent(activity, SkuDetailActivity.class);
                    if (activity instanceof LogSales_ProductListActivity) {
                        intent.putExtra("show_convertor", true);
                    }
                    intent.putExtra("product_item", item);
                    // The calling activity must check request code 8811 in onActivityResult to
                    // receive this result.
                    activity.startActivityForResult(intent, 8811);
                } else if (view.equals(reportLayout)) {
                    ProductLineItem item = items.get(getAdapterPosition());
                    item.setReported(true);
                    // In stock_in mode a reported row starts at quantity 1; in other modes it
                    // starts at 0.
                    if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in"))) {
                        item.setQuantity(1);
                        outOfStockView.setText("");
                        outOfStockView.setVisibility(View.GONE);
                    } else {
                        item.setQuantity(0);
                    }
                    replaceItem(getAdapterPosition(), item);
                    addDeleteLayout.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                } else if (view.equals(plusButton)) {
                    // These screens change the quantity in place and update totals directly,
                    // without replaceItem.
                    if ((activity instanceof ProcessReturnActivity) || (activity instanceof ProductListView_Distributor) || (activity instanceof LogSales_ProductListActivity) || (activity instanceof logsales_Promoter)) {
                        items.get(getAdapterPosition()).setQuantity(items.get(getAdapterPosition()).getQuantity() + 1);
                        // setText fires the row's quantity watcher, which parses the text back
                        // into the item. The stored quantity can therefore end up at the
                        // two-decimal value that decimalFormat produced.
                        quantityEdit.setText("" + decimalFormat.format(items.get(getAdapterPosition()).getQuantity()));
                        recalculateTotals();
                        return;
                    }
                    ProductLineItem item = items.get(getAdapterPosition());
                    item.setQuantity(item.getQuantity() + 1);
                    quantityEdit.setText("" + decimalFormat.format(item.getQuantity()));
                    quantityEdit.setVisibility(View.VISIBLE);
                    replaceItem(getAdapterPosition(), item);

                } else if (view.equals(minusButton)) {
                    if ((activity instanceof ProcessReturnActivity) || (activity instanceof ProductListView_Distributor) || (activity instanceof LogSales_ProductListActivity) || (activity instanceof logsales_Promoter)) {
                        // Example: 0 stays 0 and returns early, 0.4 becomes 0, and 2.5 becomes
                        // 1.5. A negative quantity keeps going down by 1.
                        if (items.get(getAdapterPosition()).getQuantity() != 0) {
                            if (items.get(getAdapterPosition()).getQuantity() > 0 && items.get(getAdapterPosition()).getQuantity() < 1) {
                                items.get(getAdapterPosition()).setQuantity(0);
                            } else {
                                items.get(getAdapterPosition()).setQuantity(items.get(getAdapterPosition()).getQuantity() - 1);
                            }
                        } else {
                            return;
                        }
                        quantityEdit.setText("" + decimalFormat.format(items.get(getAdapterPosition()).getQuantity()));
                        recalculateTotals();
                        return;
                    }
                    ProductLineItem item = items.get(getAdapterPosition());
                    // In stock_in mode the quantity never drops below 0. Reaching 0 hides the
                    // editor, shows the report button again and clears reported.
                    if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in"))) {
                        if (item.getQuantity() >= 1) {
                            item.setQuantity(item.getQuantity() - 1);
                            if (item.getQuantity() == 0) {
                                addDeleteLayout.setVisibility(View.GONE);
                                outOfStockView.setVisibility(View.INVISIBLE);
                                reportLayout.setVisibility(View.VISIBLE);
                                item.setReported(false);
                            }
                        } else if (item.getQuantity() < 1 && item.getQuantity() > 0) {
                            item.setQuantity(0);
                            if (item.getQuantity() == 0) {
                                addDeleteLayout.setVisibility(View.GONE);
                                outOfStockView.setVisibility(View.INVISIBLE);
                                reportLayout.setVisibility(View.VISIBLE);
                                item.setReported(false);
                            }
                        }

                    } else {
                        // Elsewhere, 0 can step down to -1, which hides the editor and brings back
                        // the report button, while 0 shows the out-of-stock label. Values below 0
                        // are not decremented.
                        if (item.getQuantity() < 1 && item.getQuantity() > 0) {
                            item.setQuantity(0);

                        } else if (item.getQuantity() >= 0) {
                            item.setQuantity(item.getQuantity() - 1);
                        }
                        if (item.getQuantity() == 0) {
                            outOfStockView.setText(activity.getResources().getString(R.string.outofstock));
                            outOfStockView.setVisibility(View.VISIBLE);
                        } else if (item.getQuantity() == -1) {
                            addDeleteLayout.setVisibility(View.GONE);
                            outOfStockView.setVisibility(View.INVISIBLE);
                            reportLayout.setVisibility(View.VISIBLE);
                            item.setReported(false);
                        }
                    }

                    quantityEdit.setText("" + decimalFormat.format(item.getQuantity()));
                    quantityEdit.setVisibility(View.VISIBLE);
                    replaceItem(getAdapterPosition(), item);
                } else if (view.equals(infoButton)) {
                    Intent intent = new Intent(activity, Product_infoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    try {
                        boolean skuFound = false;
                        // Rows are matched by parsed sku, and a row without a match sends "0" for
                        // all three figures. A parse failure is caught, leaving whatever extras
                        // were already set.
                        if (salesInfoList != null) {
                            for (int i = 0; i < salesInfoList.size(); i++) {
                                if (Integer.parseInt(salesInfoList.get(i).getSku()) == items.get(getAdapterPosition()).getProduct().getId()) {
                                    intent.putExtra("sold_last_month", "" + salesInfoList.get(i).getSold_last_month());
                                    intent.putExtra("sold_this_month", "" + salesInfoList.get(i).getSold_this_month());
                                    intent.putExtra("sold_today", "" + salesInfoList.get(i).getSold_today());
                                    skuFound = true;
                                    break;
                                }
                            }
                            if (!skuFound) {
                                intent.putExtra("sold_last_month", "0");
                                intent.putExtra("sold_this_month", "0");
                                intent.putExtra("sold_today", "0");
                            }
                        } else {
                            intent.putExtra("sold_last_month", "--");
                            intent.putExtra("sold_this_month", "--");
                            intent.putExtra("sold_today", "--");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The info screen opens only when some sales figures have been loaded;
                    // otherwise a network toast is shown.
                    if (salesInfoList.size() > 0) {
                        activity.startActivity(intent);
                    } else {

                        Utils.getInstance().showShortToast(activity, activity.getString(R.string.not_able_to_fetch_infoband_due_to_poor_network));
                    }


                } else if (view.equals(infoSkuButton)) {
                    ProductLineItem item = items.get(getAdapterPosition());
                    Utils.getInstance().logAnalyticsRole(activity, "SecondaryOrderInfoBandClicked");
                    // The order info screen needs the retailer stock; without it, only the toast
                    // is shown.
                    if (item.getProduct().getRetailerStock() != null) {
                        Intent intent = new Intent(activity, OrderInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("info_band_type", "take_stock");
                        intent.putExtra("retailer_stock", item.getProduct().getRetailerStock());
                        intent.putExtra("minimum_stock_quantity", item.getProduct().getMinimum_stock_quantity());
                        activity.startActivity(intent);
                    } else {

                        Utils.getInstance().showShortToast(activity, activity.getString(R.string.not_able_to_fetch_infoband_due_to_poor_network));
                    }

                }
            }
        };


        /**
         * Lets the converter classes reach adapter state through the holder.
         */
        ProductListAdapter2 outerAdapter() {
            return ProductListAdapter2.this;
        }

        public ProductViewHolder(View itemView) {
            super(itemView);
            addDeleteLayout = itemView.findViewById(R.id.ll_add_delete);
            uomConvertorView = itemView.findViewById(R.id.tvUomConvertor);
            outOfStockView = itemView.findViewById(R.id.tv_out_stock);
            TextView imgViewForRupee = (TextView) itemView.findViewById(R.id.imgViewForRupee);
            imgViewForRupee.setText(currency);
            bottomLayout = itemView.findViewById(R.id.linearLayoutForBottom);
            bottomLayout1 = (RelativeLayout) itemView.findViewById(R.id.linearLayoutForBottom1);
            soldTodayView = (TextView) itemView.findViewById(R.id.txtViewSold_today);
            soldThisMonthView = (TextView) itemView.findViewById(R.id.txtViewSold_this_month);
            soldLastMonthView = (TextView) itemView.findViewById(R.id.txtViewSold_last_month);
            sellingPriceLayout = itemView.findViewById(R.id.linearLayoutForSellingPrice);
            soldTodayView = (TextView) itemView.findViewById(R.id.txtViewSold_today);
            soldThisMonthView = (TextView) itemView.findViewById(R.id.txtViewSold_this_month);
            soldLastMonthView = (TextView) itemView.findViewById(R.id.txtViewSold_last_month);
            retailerStockView = (TextView) itemView.findViewById(R.id.txtViewForRS);
            minimumStockView = (TextView) itemView.findViewById(R.id.txtViewForDS);
            lastOrderView = (TextView) itemView.findViewById(R.id.txtViewForLO);
            purchaseOrderView = (TextView) itemView.findViewById(R.id.txtViewForPO);
            reportView = itemView.findViewById(R.id.tv_report);
            TextView uomTextView = (TextView) itemView.findViewById(R.id.tvUOM);
            reportLayout = (RelativeLayout) itemView.findViewById(R.id.rl_report);
            priceEdit = itemView.findViewById(R.id.etPrice);
            skuNameView = (TextView) itemView.findViewById(R.id.tvProductName);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            quantityEdit = (EditText) itemView.findViewById(R.id.etQuantity);
            quantityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("checkpooint", "CLICK");
                    if (quantityEdit instanceof EditText) {
                        Log.e("checkpooint", "etQuantity EDITETEXT");
                    }
                }
            });
            plusButton = (ImageView) itemView.findViewById(R.id.ivPlus);
            minusButton = (ImageView) itemView.findViewById(R.id.ivMinus);
            skuImage = (CustomCircularImageView) itemView.findViewById(R.id.iv_sku_image);
            infoButton = itemView.findViewById(R.id.imgViewForInfo);
            infoSkuButton = itemView.findViewById(R.id.imgViewForInfoSku);
            skuNameView.setOnClickListener(clickListener);
            skuImage.setOnClickListener(clickListener);
            reportLayout.setOnClickListener(clickListener);
            plusButton.setOnClickListener(clickListener);
            minusButton.setOnClickListener(clickListener);
            infoButton.setOnClickListener(clickListener);
            infoSkuButton.setOnClickListener(clickListener);
            // This watcher is added once per holder, unlike the ones added in bind.
            if ((activity instanceof ProcessReturnActivity) || (activity instanceof TakeStock_Distributor)) {
                priceEdit.addTextChangedListener(new EditTextWatcher(priceEdit, 2));
            }
        }

        /**
         * Every call replaces this holder's price watcher and quantity watcher with new ones.
         * Each watcher acts only while the field's tag equals its
         * own item's product id, so stale watchers do nothing once the row shows another product.
         */
        public void bind(final ProductLineItem item) {
            // Quantity input accepts decimals only when allowDecimalQuantity is set.
            if (allowDecimalQuantity) {
                quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                quantityEdit.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
            } else {
                quantityEdit.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
            }
            if ((activity instanceof LogSales_ProductListActivity) || (activity instanceof logsales_Promoter) || (activity instanceof TakeStock_ProductListActivity) || (activity instanceof TakeStock_Promoter) || (activity instanceof ProcessReturnActivity) || (activity instanceof ProductListView_Distributor) || (activity instanceof TakeStock_Distributor)) {
                // The UOM converter shows only on these screens, and only when both an alternate
                // UOM and a conversion rate exist. A product whose selling unit is the default
                // never shows it.
                if (!TextUtils.isEmpty(item.getProduct().getAlt_uom())
                        && !TextUtils.isEmpty(item.getProduct().getConversion_rate())) {
                    uomConvertorView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getSellingAUOM())) {
                        uomConvertorView.setText(item.getSellingAUOM());

                    } else {
                        uomConvertorView.setText(item.getProduct().getUom());
                    }
                } else {
                    uomConvertorView.setVisibility(View.GONE);
                }
            } else {
                uomConvertorView.setVisibility(View.GONE);
            }
            if (item.getProduct().isSellingUnitDefault()) {
                uomConvertorView.setVisibility(View.GONE);
            }
            // Converter clicks are debounced to one per 1000 ms.
            uomConvertorView.setOnClickListener(new ConvertorClickListener(this, 1000, item));

            skuNameView.setText(item.getProduct().getDescription());
            // Tags are set before the texts below because setText fires the watchers from earlier
            // binds. Those watchers compare these tags with their own product id.
            quantityEdit.setTag(item.getProduct().getId());
            priceEdit.setTag(item.getProduct().getId());

            if (item.getQuantity() == 0) {
                quantityEdit.setText("0");
            } else {
                quantityEdit.setText(decimalFormat.format(item.getQuantity()));

            }
            // The selling price is reset to the current price on every bind.
            item.setSellingPrice(item.getPrice());

            // A negative price shows as "0.0" in the edit field.
            if (item.getPrice() < 0) {
                priceEdit.setText("0.0");
            } else {
                priceEdit.setText(AppHelpers2.newBuilderFrom("").append(Utils.getInstance().formatCurrency(roundTo(item.getPrice(), 2), false
                )).toString());
            }
            // The placeholder goes in first. The real image then loads from the stored pre-signed
            // URL or, if there is none, is requested through fetchS3Url.
            if (!TextUtils.isEmpty(item.getProduct().getImage())) {
                skuImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
                if (!TextUtils.isEmpty(item.getProduct().getPreSignedS3Url())) {
                    imageLoader.loadHolderImage(item.getProduct().getPreSignedS3Url(), skuImage, this, item);
                } else {
                    Utils.getInstance().fetchS3Url(activity, "sku", item.getProduct().getImage(), Helpers.productIdString(item), item, this, "image");
                }
            } else {
                skuImage.setImageResource(R.drawable.ic_list_sku_image_default);
            }
            priceEdit.removeTextChangedListener(priceWatcher);
            priceWatcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    String value = s.toString();

                    int currentProductId = (int) priceEdit.getTag();
                    int itemProductId = item.getProduct().getId();
                    if (value != null && currentProductId == itemProductId) {
                        try {

                            // Editing s here fires the watchers again with the new text. An empty
                            // field becomes "0", and a two-character value with a leading zero
                            // loses it, e.g. "05" becomes "5".
                            if (value.length() == 0) {
                                s.clear();
                                s.append("0");
                            } else if (value.length() == 2 && value.startsWith("0")) {
                                s = s.delete(0, 1);

                            }
                            // prices are cut, not rounded, to two decimals
                            item.setPrice(BigDecimal.valueOf(Double.parseDouble(s.toString())).setScale(2, RoundingMode.DOWN).doubleValue());
                            item.setSellingPrice(BigDecimal.valueOf(Double.parseDouble(s.toString())).setScale(2, RoundingMode.DOWN).doubleValue());
                            recalculateTotals();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            };
            priceEdit.addTextChangedListener(priceWatcher);
            quantityEdit.removeTextChangedListener(quantityWatcher);
            quantityWatcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {

                    String value = s.toString();
                    int currentProductId = (int) quantityEdit.getTag();
                    int itemProductId = item.getProduct().getId();
                    if (value != null && currentProductId == itemProductId) {
                        try {
                            // "0." is kept so a decimal can still be typed, and "05" becomes "5".
                            // Without decimals, a trailing point is dropped, e.g. "5." becomes
                            // "5".
                            if (value.length() == 0) {
                                s.clear();
                                s.append("0");
                            } else if (value.length() == 2 && value.startsWith("0")) {
                                if (!value.endsWith(".")) {
                                    s = s.delete(0, 1);
                                }

                            } else if (value.length() == 2 && !allowDecimalQuantity) {
                                if (value.endsWith(".")) {
                                    s = s.delete(1, 2);
                                }
                                applyStockStatus(ProductListAdapter2.this, item, value, outOfStockView);

                            } else if (value.length() > 8) {
                                Utils.getInstance().showShortToast(activity, activity.getString(R.string.quantity_must_be_less_than_100000000));
                            } else {

                                // Non-negative values go through applyStockStatus. A parse failure
                                // jumps to the catch and leaves the item unchanged.
                                if (Double.parseDouble(value) >= 0) {
                                    applyStockStatus(ProductListAdapter2.this, item, value, outOfStockView);
                                } else if (Double.parseDouble(value) > 0) {
                                    outOfStockView.setVisibility(View.INVISIBLE);
                                } else if (Double.parseDouble(value) == -1) {
                                    outOfStockView.setVisibility(View.INVISIBLE);
                                } else if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in"))) {
                                    outOfStockView.setVisibility(View.INVISIBLE);
                                    if (Integer.parseInt(value) == 0) {
                                        item.setQuantity(0);
                                        addDeleteLayout.setVisibility(View.GONE);
                                        outOfStockView.setVisibility(View.INVISIBLE);
                                        reportLayout.setVisibility(View.VISIBLE);
                                        items.get(getAdapterPosition()).setReported(false);
                                    }
                                }
                            }
                            // On the return screen, a converter result held in temp_quantity wins
                            // while the field still shows its formatted value. Example: the
                            // converter gives 1.23456, the field shows "1.23", and the quantity
                            // stays 1.23456. Typing anything else stores the typed value.
                            if (activity instanceof ProcessReturnActivity) {
                                if (item.getTemp_quantity() != 0) {
                                    item.setQuantity(item.getTemp_quantity());
                                    if (!value.equalsIgnoreCase(decimalFormat.format(item.getTemp_quantity()))) {
                                        item.setQuantity(Double.parseDouble(value));
                                    }
                                } else {
                                    items.get(getAdapterPosition()).setQuantity(Double.parseDouble(s.toString()));
                                }
                            } else {
                                items.get(getAdapterPosition()).setQuantity(Double.parseDouble(s.toString()));
                            }
                            recalculateTotals();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            };
            quantityEdit.addTextChangedListener(quantityWatcher);
            applyActionVisibility(ProductListAdapter2.this, item, addDeleteLayout, sellingPriceLayout, outOfStockView, bottomLayout1, bottomLayout, reportLayout, priceEdit, quantityEdit);
            bindPriceLabel(ProductListAdapter2.this, item, priceView);
            if (activity instanceof logsales_Promoter) {
                bindSoldStats(ProductListAdapter2.this, salesInfo, soldTodayView, soldThisMonthView, soldLastMonthView, getAdapterPosition());
            } else {


                // Other screens show retailer stock and minimum stock; last order and purchase
                // order stay hidden.
                final ArrayList<ProductLineItem> listData = ProductListAdapter2.this.items;
                final TextView txtViewForRS = retailerStockView;
                final TextView txtViewForDS = minimumStockView;
                final TextView txtViewForLO = lastOrderView;
                final TextView txtViewForPO = purchaseOrderView;
                final int index = getAdapterPosition();
                {
                    txtViewForRS.setVisibility(View.VISIBLE);
                    txtViewForRS.setText(listData.get(index).getProduct().getRetailerStock());

                    txtViewForDS.setVisibility(View.VISIBLE);
                    txtViewForDS.setText(listData.get(index).getProduct().getMinimum_stock_quantity() + "");

                    txtViewForLO.setVisibility(View.INVISIBLE);
                    txtViewForPO.setVisibility(View.INVISIBLE);
                }
            }
            // In stock_in mode the bottom band is hidden and the report button reads as add. This
            // check is case-sensitive.
            if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equals("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equals("stock_in"))) {
                bottomLayout.setVisibility(View.GONE);
                reportView.setText(R.string.take_stock_button_add);
            } else {
                reportView.setText(R.string.take_stock_button_report);
            }
        }

    }


    /**
     * value must parse as a double, and so must a non-empty minimum stock, or
     * NumberFormatException reaches the caller. "-1" hides the label. With a minimum stock the
     * label always shows, reading as expected within ±20%. Example: minimum 50 gives a band of 40
     * to 60, so 35 or 61 shows the minimum-quantity text in orange and 45 the expected text in
     * green.
     */
    static void applyStockStatus(ProductListAdapter2 adapter, ProductLineItem item, String value, TextView outOfStockView) {
        double quantity = Double.parseDouble(value);
        if (value.equalsIgnoreCase("-1")) {
            outOfStockView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getProduct().getMinimum_stock_quantity())) {
            double minimumStockQuantity = Double.parseDouble(item.getProduct().getMinimum_stock_quantity());
            double skuQty = 0.2 * minimumStockQuantity;
            outOfStockView.setVisibility(View.VISIBLE);
            if (quantity < minimumStockQuantity - skuQty || quantity > minimumStockQuantity + skuQty) {
                outOfStockView.setText(adapter.activity.getResources().getString(R.string.min_quantity));
                outOfStockView.setTextColor(adapter.activity.getResources().getColor(R.color.color_primary_orange));
            } else {
                outOfStockView.setVisibility(View.VISIBLE);
                outOfStockView.setText(adapter.activity.getResources().getString(R.string.as_expected));
                outOfStockView.setTextColor(adapter.activity.getResources().getColor(R.color.expected_green));
            }

        } else if (quantity == 0 && item.getQuantity() == 0) {
            if (adapter.activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) adapter.activity).stockType.equalsIgnoreCase("stock_in")
                    || (adapter.activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) adapter.activity).stockType.equalsIgnoreCase("stock_in"))) {
                outOfStockView.setVisibility(View.INVISIBLE);
                outOfStockView.setText(adapter.activity.getResources().getString(R.string.outofstock));

            } else if ((adapter.activity instanceof ProcessReturnActivity)
                    || (adapter.activity instanceof LogSales_ProductListActivity) || (adapter.activity instanceof logsales_Promoter)) {
                outOfStockView.setVisibility(View.INVISIBLE);
                outOfStockView.setText("");

            } else {
                outOfStockView.setVisibility(View.VISIBLE);
                outOfStockView.setText(adapter.activity.getResources().getString(R.string.outofstock));
            }

        } else {
            outOfStockView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Later blocks override earlier ones. The distributor check and the reset-stock block run
     * last, and the reset-stock block always sets both bottomLayout and bottomLayout1.
     */
    static void applyActionVisibility(ProductListAdapter2 adapter, ProductLineItem item, LinearLayout addDeleteLayout, LinearLayout sellingPriceLayout, TextView outOfStockView, RelativeLayout bottomLayout1, RelativeLayout bottomLayout, RelativeLayout reportLayout, EditText priceEdit, EditText quantityEdit) {
        if ((adapter.activity instanceof TakeStock_ProductListActivity) || (adapter.activity instanceof TakeStock_Distributor) || (adapter.activity instanceof TakeStock_Promoter)) {
            // On stock screens a reported row keeps the editor open and disables the price. A
            // positive quantity without a report also shows the editor; anything else shows the
            // report button.
            if (item.isReported()) {
                addDeleteLayout.setVisibility(View.VISIBLE);
                if (item.getQuantity() == 0) {

                    outOfStockView.setVisibility(View.VISIBLE);
                }
                reportLayout.setVisibility(View.GONE);
                priceEdit.setEnabled(false);
                bottomLayout1.setVisibility(View.GONE);
            } else if (item.getQuantity() > 0) {
                addDeleteLayout.setVisibility(View.VISIBLE);
                reportLayout.setVisibility(View.GONE);
                outOfStockView.setVisibility(View.INVISIBLE);
                bottomLayout1.setVisibility(View.GONE);

            } else {
                reportLayout.setVisibility(View.VISIBLE);
                addDeleteLayout.setVisibility(View.GONE);
                outOfStockView.setVisibility(View.INVISIBLE);
                bottomLayout1.setVisibility(View.GONE);
            }
            if (item.getQuantity() == 0 && item.isReported()) {
                outOfStockView.setVisibility(View.VISIBLE);
            }
            sellingPriceLayout.setVisibility(View.INVISIBLE);
            quantityEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if ((adapter.activity instanceof FeedbackProductList) || (adapter.activity instanceof FeedbackProductList_Distributor)) {
            addDeleteLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            outOfStockView.setVisibility(View.INVISIBLE);
            sellingPriceLayout.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else if (((adapter.activity instanceof LogSales_ProductListActivity) || (adapter.activity instanceof logsales_Promoter)) && adapter.beatRouteEnabled) {
            priceEdit.setEnabled(false);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            outOfStockView.setVisibility(View.INVISIBLE);

        } else {
            priceEdit.setEnabled(true);
            priceEdit.setClickable(true);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            outOfStockView.setVisibility(View.INVISIBLE);
        }
        if (adapter.activity instanceof ProductListView_Distributor) {
            sellingPriceLayout.setVisibility(View.INVISIBLE);
            outOfStockView.setVisibility(View.INVISIBLE);
        }


        if (adapter.resetStockEnabled) {
            // The user type is compared as the string "1", and getUserType must return non-null
            // here.
            if (AppController.getUserType().equalsIgnoreCase("1")) {
                if (adapter.activity instanceof logsales_Promoter) {
                    bottomLayout1.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                } else if ((adapter.activity instanceof TakeStock_Promoter)) {
                    bottomLayout1.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout1.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
            } else if (adapter.activity instanceof TakeStock_ProductListActivity) {
                bottomLayout1.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout1.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A negative price is shown as dashes. Promoter, take-stock and sales-log screens show getMop,
     * distributor stock shows getPtd, feedback shows only the UOM, and other screens show the
     * selling price rounded to 2 places.
     */
    static void bindPriceLabel(ProductListAdapter2 adapter, ProductLineItem item, TextView priceView) {
        if ((adapter.activity instanceof TakeStock_ProductListActivity) || (adapter.activity instanceof logsales_Promoter) || (adapter.activity instanceof TakeStock_Promoter)
                || (adapter.activity instanceof LogSales_ProductListActivity)) {
            String[] result = SharedFunctions.splitUom(item, " ");
            String uom = result[0];
            String uomQty = "";
            if (result.length > 1) {
                uomQty = result[1];
            }
            if (item.getProduct().getMop() < 0) {
                Helpers.appendUomAndShow(item, AppHelpers2.newBuilderFrom("--/"), priceView);
            } else {
                priceView.setText(adapter.currency + Utils.getInstance().formatCurrency(item.getProduct().getMop(), false) + "/ " + uom + uomQty);
            }
        } else if (adapter.activity instanceof TakeStock_Distributor) {
            String[] result = SharedFunctions.splitUom(item, " ");
            String uom = result[0];
            String uomQty = "";
            if (result.length > 1) {
                uomQty = result[1];
            }
            if (item.getProduct().getPtd() < 0) {
                Helpers.appendUomAndShow(item, AppHelpers2.newBuilderFrom("--/"), priceView);
            } else {
                priceView.setText(adapter.currency + Utils.getInstance().formatCurrency(item.getProduct().getPtd(), false) + "/ " + uom + uomQty);
            }
        } else if ((adapter.activity instanceof FeedbackProductList) || (adapter.activity instanceof FeedbackProductList_Distributor)) {
            String[] result = SharedFunctions.splitUom(item, " ");
            priceView.setText(result[0] + (result.length > 1 ? result[1] : ""));
        } else {
            if (item.getBaseprice() < 0) {
                priceView.setText("---");
            } else {
                if (item.getProduct().getUom() != null) {
                    String[] result = SharedFunctions.splitUom(item, " ");
                    String uom = result[0];
                    String uomQty = result.length > 1 ? result[1] : "";
                    priceView.setText(adapter.currency + Utils.getInstance().formatCurrency(roundTo(item.getSellingPrice(), 2), false) + "/" + uom + uomQty);
                } else {
                    priceView.setText(adapter.currency + Utils.getInstance().formatCurrency(roundTo(item.getSellingPrice(), 2), false));
                }
            }

        }
    }

    /**
     * A row with no matching sku shows zeros. Parse failures are caught, leaving whatever text was
     * set before.
     */
    static void bindSoldStats(ProductListAdapter2 adapter, ArrayList<DataSkuSalesInfo> salesInfo, TextView soldTodayView, TextView soldThisMonthView, TextView soldLastMonthView, int position) {
        try {
            if (salesInfoList != null) {
                boolean skuFound = false;
                for (int i = 0; i < salesInfoList.size(); i++) {
                    if (Integer.parseInt(salesInfoList.get(i).getSku()) == adapter.items.get(position).getProduct().getId()) {
                        soldTodayView.setText("" + salesInfoList.get(i).getSold_today());
                        soldThisMonthView.setText("" + salesInfoList.get(i).getSold_this_month());
                        soldLastMonthView.setText("" + salesInfoList.get(i).getSold_last_month());
                        skuFound = true;
                        break;
                    }
                }
                if (!skuFound) {
                    soldTodayView.setText("0");
                    soldThisMonthView.setText("0");
                    soldLastMonthView.setText("0");
                }
            } else {
                soldTodayView.setText("--");
                soldThisMonthView.setText("--");
                soldLastMonthView.setText("--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the live list, not a copy, so changes through it affect filtering and totals.
     */
    public ArrayList<ProductLineItem> getAllItems() {
        return allItems;
    }

    /**
     * Handles a pre-signed URL result for a row. The URL is cached on the product and in the SKU
     * table, and the image is loaded only if the holder still shows this item's description. An
     * empty result falls back to the placeholder under the same check.
     */
    public void loadSkuImage(String resp, Object object, ImageHolder viewHolder) {
        ProductLineItem item = (ProductLineItem) object;
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        if (!TextUtils.isEmpty(resp)) {
            if(productViewHolder.skuNameView.getText().toString().equals(item.getProduct().getDescription())) {
                item.getProduct().setPreSignedS3Url(resp);
                dataSource.updateS3URLinSKUTable(String.valueOf(item.getProduct().getId()),resp);
                imageLoader.loadHolderImage(resp, productViewHolder.skuImage, viewHolder, item);
            }
        } else {
            if(productViewHolder.skuNameView.getText().toString().equals(item.getProduct().getDescription())) {

                productViewHolder.skuImage.setImageResource(R.drawable.ic_list_sku_image_available_default);
            }
        }
    }
}
