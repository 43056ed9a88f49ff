/*
 * Reviews the line items of a stock count at one distributor and saves them as a stock record with
 * the device location. onCreate shows the OrderCart lines through StockConfirmAdapter together
 * with the totals. The save button checks the automatic time setting, then starts
 * TakeStockLocationCallback with a dialog that cannot be dismissed. saveStock builds the Stock,
 * writes it to local SQLite storage, clears the cart and returns to the distributor profile.
 */
package com.gz.vitalwires.distributor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.OrderCart;
import unnamed.StockConfirmAdapter;

/**
 * Confirms the stock taken at a distributor ("customer", the lines in OrderCart): quantities can be
 * edited or rows removed (StockConfirmAdapter), and saving stores the stock with the first location
 * fix (TakeStockLocationCallback) for sync (J submitDistributorStock), then returns to the
 * distributor profile.
 */
public class TakeStock_Confirmdistributor extends PermissionGateActivity {

    Distributor customer;
    ArrayList<ProductLineItem> lineItems;
    StockConfirmAdapter adapter;
    RecyclerView itemList;
    TextView totalText;
    Button saveButton;
    /** Set by the first location result, so the stock is saved once. */
    boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_stock_confirm_distributor);
        initToolBar(this, getString(R.string.title_take_stock_confirm), null, 0, 0);
        customer = (Distributor) getIntent().getSerializableExtra("customer");
        // The adapter, the totals and the saved Stock all use this one list reference.
        lineItems = OrderCart.getLineItems();

        ((TextView) findViewById(R.id.tvAddress)).setText(customer == null ? "" : customer.getName());
        totalText = (TextView) findViewById(R.id.tv_total_quantity);
        saveButton = (Button) findViewById(R.id.relBottom);
        itemList = (RecyclerView) findViewById(R.id.rv_stock_items);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockConfirmAdapter(this, lineItems);
        itemList.setAdapter(adapter);
        saveButton.setOnClickListener(v -> {
            // Nothing is saved while checkAutoTime reports false.
            if (!Utils.getInstance().checkAutoTime(this)) {
                return;
            }
            initialized = false;
            // The dialog cannot be cancelled, and its message has DBManager.TIMEOUT formatted into
            // it.
            ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
            new TakeStockLocationCallback(this, this, dialog).start2();
        });
        updateBottomBar();
        updateTotals();
    }

    /**
     * Number of lines and total quantity.
     */
    public void updateTotals() {
        double quantity = 0;
        for (ProductLineItem item : lineItems) {
            quantity += item.getQuantity();
        }
        // Quantities may be fractional, and the pattern "#.##" keeps at most two decimals and
        // drops trailing zeros, so lines of 2.5 and 3 show as the total label, then ": 2 | 5.5".
        totalText.setText(getString(R.string.total) + ": " + lineItems.size() + " | " + new DecimalFormat("#.##").format(quantity));
    }

    /**
     * Nothing left to save once every line is removed.
     */
    public void updateBottomBar() {
        // Disabled and drawn at half opacity when the list is empty, otherwise enabled and opaque.
        saveButton.setEnabled(!lineItems.isEmpty());
        saveButton.setAlpha(lineItems.isEmpty() ? 0.5f : 1f);
    }

    public void refreshProducts(ArrayList<ProductLineItem> items) {
        // The items argument is not used; the adapter is redrawn from the list it already holds.
        adapter.notifyDataSetChanged();
    }

    static void saveStock(TakeStock_Confirmdistributor activity, String latitude, String longitude, String accuracy, ProgressDialog progressDialog) {
        progressDialog.setMessage(activity.getString(R.string.saving_stock));
        Stock stock = new Stock();
        // The id is "Stock_" followed by the current time in milliseconds.
        stock.setStockId("Stock_" + System.currentTimeMillis());
        stock.setProducts(activity.lineItems);
        stock.setDistributorId(activity.customer.getId());
        stock.setDistributorName(activity.customer.getName());
        stock.setLatitude(latitude);
        stock.setLongitude(longitude);
        stock.setLocationAccuracy(accuracy);
        // The record goes to local SQLite storage; this method makes no network request.
        SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext())).createDistributorStock(activity, stock);
        progressDialog.dismiss();
        Utils.getInstance().showShortToast(activity.getApplicationContext(), activity.getString(R.string.stock_saved) + " " + activity.getString(R.string.queued_sync));
        // The cart is cleared only after the record is written.
        OrderCart.clearAll();
        Intent intent = new Intent(activity, SearchDistributor_View.class);
        // If a profile screen is already in the task, CLEAR_TOP with SINGLE_TOP returns to it,
        // closing the screens above it and handing it this intent rather than creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("distributor", activity.customer);
        activity.startActivity(intent);
        activity.finish();
    }
}
