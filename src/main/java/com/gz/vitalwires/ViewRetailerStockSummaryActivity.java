package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.KPIData;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.Job;
import unnamed.ActivityCallbacks;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.StockSummaryAdapter;
import unnamed.TaskCallback;
import unnamed.ActivityHost2;

/**
 * Shows the summary of one stock take. The stock comes from the server or from the local database.
 * The list is bound only after the retailer for that stock has loaded.
 */
public class ViewRetailerStockSummaryActivity extends PermissionGateActivity
        implements StockSummaryAdapter.StockListener, ActivityCallbacks, TaskCallback, ActivityHost2.ClickListener {

    public static final int NO_FLAG = 0x0;

    private RecyclerView productRecycler;
    private StockSummaryAdapter adapter;
    private Stock dbStock, pendingStock;
    Stock originalStock;
    private boolean fromServer;
    public Retailer retailer;
    private boolean synced = false;
    private ViewRetailerStockSummaryActivity context;
    TextView netValueView, grossValueView, quantityView, distanceView;
    public int totalQuantity = 0;
    public double netValue = 0.00;
    public double zeroStockCount = 0.00;
    public double belowMinimumCount = 0.00;

    private MenuItem shareMenuItem, distanceMenuItem;
    RetrofitCancelOberver cancelObserver;
    private RetrofitJobCancelOberver jobCancelObserver;
    public ImageLoaderHelper imageLoader;

    /**
     * For a load keyed by a Retailer, the holder is treated as the stock header holder. All other
     * loads are ignored.
     */
    private ImageLoaderHelper.ImageListener imageListener = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onHolderLoaded(boolean isSuccess, ImageHolder holder, Object url) {
            if (adapter != null) {
                StockSummaryAdapter stockSummaryAdapter = adapter;
                Objects.requireNonNull(stockSummaryAdapter);
                if (url instanceof Retailer) {
                    ((StockSummaryAdapter.StockHeaderViewHolder) holder).setImagePlaceholder(isSuccess);
                }
            }
        }

        @Override
        public void onImageLoaded(boolean isSuccess, View view, Bitmap bitmap) {
            if (view.getId()== R.id.about_logo){
                ViewRetailerStockSummaryActivity viewRetailerStockSummaryActivity = ViewRetailerStockSummaryActivity.this;
                int NO_FLAG = ViewRetailerStockSummaryActivity.NO_FLAG;
                Objects.requireNonNull(viewRetailerStockSummaryActivity);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_retailer_stock_summary);
        initToolBar(this, getString(R.string.title_view_stock_take_summary), null, 0, 0);
        context = this;
        cancelObserver = new RetrofitCancelOberver();
        // Registered with the lifecycle. The loadRetailer jobs started below are handed to
        // jobCancelObserver.
        getLifecycle().addObserver(cancelObserver);

        jobCancelObserver = new RetrofitJobCancelOberver();
        getLifecycle().addObserver(jobCancelObserver);
        this.imageLoader = new ImageLoaderHelper(this.context);
        this.imageLoader.setImageListener(this.imageListener);

        // The intent stock supplies the id and creation date that are copied onto whichever copy
        // is shown.
        originalStock = (Stock) getIntent().getSerializableExtra("stock");
        fromServer = getIntent().getBooleanExtra("fromServer", false);
        // Server path: the fetch runs off the UI thread. Results come back through sendObject and
        // sendmessage, which close the progress dialog.
        if (fromServer) {
            showProgressDialog();
            Thread t1 = new Thread(new RetailerStockFetchTask(this));
            t1.start();
        } else {
            dbStock = SQLiteDataSource.getInstance(new MySQLiteHelper(context)).getStock(context, originalStock.getStockId(), "");
            if (dbStock != null) {
                dbStock.setCreationDate(originalStock.getCreationDate());
                dbStock.setStockId(originalStock.getStockId());
            }

            // A local stock is bound only when its retailer arrives in sendObject. Without an id,
            // the list stays unbound.
            if (dbStock != null && !TextUtils.isEmpty(dbStock.getStockId()))
            {    String id = dbStock.getRetailerId();
                Job work = DBManagerKotlin.Companion.loadRetailer(context, id,false);
                jobCancelObserver.addJob(work);
            }

        }
        productRecycler = (RecyclerView) findViewById(R.id.rv_stock_products);
        ImageView ivDetails = findViewById(R.id.ivDetails);
        netValueView = findViewById(R.id.tvNetValue);
        grossValueView = findViewById(R.id.tvGrossValue);
        quantityView = findViewById(R.id.tvValueText_totalquantity);
        TextView tvSkuType = findViewById(R.id.tv_sku_type);
        RelativeLayout taxLayout = findViewById(R.id.tax_details);


        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productRecycler.setLayoutManager(llm);
        showShareOverlay(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_menu, menu);
        shareMenuItem = menu.findItem(R.id.button_share_order);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View distanceView1 = distanceMenuItem.getActionView();
        distanceView = distanceView1.findViewById(R.id.tv_distanceTool);
        // The retailer may already be loaded before the menu exists. Otherwise distanceHandler
        // updates the distance later.
        if (retailer != null) {
            updateDistance();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.button_share_order) {
            // synced becomes true only when a Stock arrives in sendObject. Until then, sharing is
            // refused with a toast that depends on connectivity.
            if (synced) {
                this.shareActivity(originalStock.getStockId(), "Stock", originalStock.getCreationDate());
            } else {
                if (DBManager.isNetworkConnected(this)) {
                    showToast(getString(R.string.can_be_share));
                } else {
                    showToast(getString(R.string.can_be_share_offline));
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected int getHomeIcon() {
        return R.drawable.ic_close_black_24dp;
    }

    @Override
    public void sendObject(Object obj) {
        // May run off the UI thread. In the server path the Stock must arrive before the Retailer,
        // because pendingStock is dereferenced in the Retailer branch.
        Task task = (Task) obj;
        if (task instanceof Stock) {
            synced = true;
            Stock stock = (Stock) task;
            stock.setStockId(originalStock.getStockId());
            stock.setCreationDate(originalStock.getCreationDate());
            pendingStock = stock;
            if (!TextUtils.isEmpty(stock.getStockId()))
            {   String id=stock.getRetailerId();
                Job work = DBManagerKotlin.Companion.loadRetailer(context, id,false);
                jobCancelObserver.addJob(work);
            }
            runOnUiThread(new RetailerStockErrorTask(this, stock));
        } else if (task instanceof Retailer) {
            retailer = (Retailer) task;
            if (retailer != null) {
                // The handler was created on the main thread, so updateDistance runs there
                // whatever thread calls this.
                distanceHandler.sendEmptyMessage(1);
            }

            if (fromServer) {
                pendingStock.setRetailerName(retailer.getName());
                loadStockOnUi(pendingStock);
            } else {
                loadStockOnUi(dbStock);
            }
        }
    }

    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
        // After a message, a fetched stock with a non-empty id is still bound. An empty message
        // shows no toast.
        if (pendingStock != null && !TextUtils.isEmpty(pendingStock.getStockId())) {
            loadStockOnUi(pendingStock);
        }
    }

    private void loadStockOnUi(final Stock stock) {

        // Callers may be on background threads, so binding and hiding the dialog are posted to the
        // UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideProgressDialog();
                bindStockSummary(ViewRetailerStockSummaryActivity.this, stock);
            }
        });
    }

    @Override
    public void onItemClick(int pos, Object obj, View v, int viewId, ArrayList array, AppCompatTextView tvLabeltextView, RecyclerView recyclerView) {
        KPIData tvLabel =  (KPIData) obj;
        // Matched by the localized label text. Only the deviating-SKU KPI opens the info dialog.
        if (tvLabel.getName().equals(getString(R.string.sku_deviating))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.sku_norms_deviation_info))
                    .setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // The dialog is built non-cancelable, but once shown it closes on back or an outside
            // touch.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public Handler distanceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            updateDistance();
            return false;
        }
    });

    private void updateDistance() {

        // Any failure is printed and leaves the distance item unchanged. This covers a menu not
        // yet created, a missing retailer, or a distance string that does not parse.
        try {

            // Distance shows only when both points have coordinates and the retailer location is
            // locked as "1".
            if (originalStock.getLatitude() != null && originalStock.getLongitude() != null && retailer.getLatitude() != null && retailer.getLongitude() != null && Objects.equals(retailer.getIs_location_locked(), "1")) {
                String distanceUpdate=Utils.getInstance().calculateDistanceKm(
                        originalStock.getLatitude(),
                        originalStock.getLongitude(),
                        retailer.getLatitude(),
                        retailer.getLongitude()
                );
                // The distance comes back as a string and is parsed to a double for formatting.
                String formateDistance=Utils.getInstance().formatDistance(Double.parseDouble(distanceUpdate));

                distanceMenuItem.setVisible(true);
                distanceView.setText(formateDistance);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Totals add to the activity fields and are not reset here. They start from zero only on the
     * first call.
     */
    static void bindStockSummary(ViewRetailerStockSummaryActivity viewRetailerStockSummaryActivity, Stock stock) {
        Objects.requireNonNull(viewRetailerStockSummaryActivity);
        for (ProductLineItem productLineItem : stock.getProducts()) {
            // Lines with price 0 or less add quantity but no value. For price 10 qty 3 and price 0
            // qty 5, the net value is 30 and the quantity is 8.
            if (productLineItem.getPrice() > 0) {
                viewRetailerStockSummaryActivity.netValue = (productLineItem.getPrice() * productLineItem.getQuantity()) + viewRetailerStockSummaryActivity.netValue;
            }
            // The sum is a double cast to int, so a fraction is dropped: 3 + 1.5 gives 4.
            viewRetailerStockSummaryActivity.totalQuantity = (int) (((double) viewRetailerStockSummaryActivity.totalQuantity) + productLineItem.getQuantity());
            if (productLineItem.getQuantity() == 0) {
                viewRetailerStockSummaryActivity.zeroStockCount += 1.0d;
            }
            // An empty minimum means no minimum. A non-numeric one throws NumberFormatException
            // out of this method.
            if (!TextUtils.isEmpty(productLineItem.getMinimum_stock_quantity()) && productLineItem.getQuantity() < Double.parseDouble(productLineItem.getMinimum_stock_quantity())) {
                viewRetailerStockSummaryActivity.belowMinimumCount += 1.0d;
            }
        }
        // At most two decimals, with no trailing zeros: 30.456 shows as 30.46 and 30.0 as 30.
        viewRetailerStockSummaryActivity.netValueView.setText(Utils.getInstance().getCurrencySymbol(viewRetailerStockSummaryActivity.context) + new DecimalFormat("#.##").format(viewRetailerStockSummaryActivity.netValue));
        // Shows the same running total, without the decimal pattern.
        viewRetailerStockSummaryActivity.grossValueView.setText(Utils.getInstance().getCurrencySymbol(viewRetailerStockSummaryActivity.context) + viewRetailerStockSummaryActivity.netValue);
        // Total quantity over the number of product lines, e.g. "8/2".
        viewRetailerStockSummaryActivity.quantityView.setText(viewRetailerStockSummaryActivity.totalQuantity + "/" + stock.getProducts().size());

        // A new adapter replaces the old one on every bind.
        viewRetailerStockSummaryActivity.adapter = new StockSummaryAdapter(viewRetailerStockSummaryActivity, stock);
        viewRetailerStockSummaryActivity.productRecycler.setAdapter(viewRetailerStockSummaryActivity.adapter);

    }

    @Override
    public void onTaskResult(Object s, Task task, ImageHolder holder, String imageUrl) {
        String status = (String) s;
        // Image results that arrive before the adapter exists are dropped.
        if (task != null && adapter != null) {
            adapter.onSkuImageUrlReady(status, task, holder,imageUrl);
        }
    }

    @Override
    public void onStockUpdated(final Stock stock) {
        Intent intent = new Intent(this, TakeStockRemarkActivity.class);
        intent.putExtra("stock_type", originalStock.getType());
        intent.putExtra("stock", stock);
        intent.putExtra("fromServer", fromServer);
        intent.putExtra("FromScreen", "my_activity");
        // Brings an existing remark screen to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);
    }

}
