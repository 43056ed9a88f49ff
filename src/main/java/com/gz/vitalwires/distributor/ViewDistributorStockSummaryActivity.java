package com.gz.vitalwires.distributor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.AppHelpers2;
import unnamed.SkuStockAdapter;

/**
 * Read-only summary of one distributor stock entry. It is shown from the "stock" extra, or fetched
 * first when "fromServer" is true.
 */
public class ViewDistributorStockSummaryActivity extends PermissionGateActivity implements ActivityCallbacks {

    ProgressDialog progressDialog;
    DistributorStock stock;
    private ArrayList<ProductLineItem> items, itemsCopy;
    RetrofitCancelOberver cancelObserver;

    /**
     * Callback that receives the server copy. It replaces stock, then continues on the UI thread.
     */
    public void sendObject(Object obj){
        stock = (DistributorStock) obj;

        runOnUiThread(new StockSummaryFetchTask(this));
    }

    public void sendmessage(String message){
        // Null and empty messages are ignored.
        if(!TextUtils.isEmpty(message)){
            showToast(message);
        }
    }

    final void showSummary(){
        items = stock.getProducts();
        // The adapter gets its own list, so changes to the adapter's list leave stock's product
        // list as it is.
        itemsCopy = new ArrayList<>(items);
        ListView listView = (ListView)ViewDistributorStockSummaryActivity.this.findViewById(R.id.lvStockSummary);
        SkuStockAdapter adapter = new SkuStockAdapter(this, itemsCopy,"");
        listView.setAdapter(adapter);

        TextView tvAddress = (TextView)findViewById(R.id.tvAddress);
        if(null != stock && null != stock.getDistributorName()){
            tvAddress.setText(Html.fromHtml(AppHelpers2.newBuilder("<b><font color=\"#404040\">").append(stock.getDistributorName()).toString()));
        }

        TextView date = (TextView)findViewById(R.id.tvDate);
        TextView time = (TextView)findViewById(R.id.tvTime);
        try {
            // Creation time must be "yyyy-MM-dd HH:mm:ss". For example, a time of 14:05:00 shows
            // as "02:05 PM". On a parse failure, both fields keep their layout text.
            String consumerTimes = Utils.getInstance().reformatDate(stock.getCreationDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a");
            time.setText(consumerTimes);
            String consumercurrantDate = Utils.getInstance().reformatDate(stock.getCreationDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
            date.setText(consumercurrantDate);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());

        setContentView(R.layout.view_stock_summary_new);

        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

        initToolBar(this, getString(R.string.title_view_stock_summary),null, 0, 0);
        RelativeLayout rlPic = (RelativeLayout) findViewById(R.id.relPic);
        // Picture and remarks sections are not used on this screen.
        rlPic.setVisibility(View.GONE);
        LinearLayout ll = (LinearLayout)findViewById(R.id.llRemarks);
        ll.setVisibility(View.GONE);
        stock = (DistributorStock) getIntent().getSerializableExtra("stock");
        boolean fromServer = getIntent().getBooleanExtra("fromServer", false);

        if(fromServer){
            // Indeterminate and not cancellable, so the user waits for the server response.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_message_loading), true, false);
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {

                    Call call = DBManager.getDistributorStockFromServer(ViewDistributorStockSummaryActivity.this, stock);
                    // The call is registered with the observer attached to this activity's
                    // lifecycle.
                    cancelObserver.addCall(call);
                }
            });
            thread.start();
        }
        else{

            showSummary();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();

    }

}
