package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.PermissionHelper;
import unnamed.ImageLoaderHelper;
import unnamed.OrderCart;
import unnamed.PermissionRequester;
import unnamed.OrderSummaryAdapter;

/**
 * Shows one primary order, taken either from the launching intent or from the cart, and can open
 * its location on a map once permission is granted.
 */
public class ViewPrimaryOrdersSummaryActivity extends PermissionGateActivity implements ActivityCallbacks {
	PrimaryOrder order;
	ProgressBar progressBar,loadingBar;
	TextView progressText;
	ArrayList<ProductLineItem> productItems;

	ArrayList<ProductLineItem> lineItems;
	ArrayList<ProductLineItem> remainingItems;


	OrderSummaryAdapter activityHelper;
	LinearLayout remarksLayout,warehouseCommentLayout;
	RelativeLayout picLayout;
	ImageButton dropButton;
	TextView remarksText,warehouseValueText;
	public static final int DEFAULT_VALUE = 0;
	PermissionRequester locationHelper;
    String totalAmount;
    RetrofitCancelOberver cancelObserver;
	ImageLoaderHelper toolbarHelper;
	ImageLoaderHelper.ImageListener toolbarCallback;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 103) {
			locationHelper.requestPermissions(103);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Objects.requireNonNull(Utils.getInstance());
	}
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.view_order_summary_new);

        // The observer must be attached before any call is added at the server fetch below.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
		initToolBar(this, getString((R.string.title_view_payment)),null, DEFAULT_VALUE, DEFAULT_VALUE);

		toolbarHelper = new ImageLoaderHelper(this);

		initToolBar(this, getString((R.string.title_view_payment)), getResources().getDrawable(R.drawable.white_toobar), DEFAULT_VALUE, DEFAULT_VALUE);

		locationHelper = new PermissionRequester(this);
        totalAmount = Utils.getInstance().getCurrencySymbol(this);
        remarksLayout = (LinearLayout) findViewById(R.id.llRemarks);
        remarksText = (TextView) findViewById(R.id.tvRemarks);
        dropButton = (ImageButton) findViewById(R.id.bt_drop);
        picLayout = (RelativeLayout) findViewById(R.id.relPic);
        dropButton.setVisibility(View.GONE);
        progressBar = (ProgressBar)findViewById(R.id.pbar);
        progressText = (TextView)findViewById(R.id.progress_text);
        progressText.setVisibility(View.VISIBLE);
		warehouseCommentLayout=(LinearLayout)findViewById(R.id.ll_warehouse_comment);
        warehouseValueText=(TextView)findViewById(R.id.ll_warehouse_value);
		loadingBar = (ProgressBar)findViewById(R.id.progressBar1);
        loadingBar.setVisibility(View.GONE);
        // The intent's "Order" extra takes precedence over the order held by OrderCart.
        if (getIntent().getSerializableExtra("Order") != null) {
            order = (PrimaryOrder) getIntent().getSerializableExtra("Order");
        } else if (OrderCart.getOrder() != null) {
            order = OrderCart.getOrder();
        }

        // The payment title is used only when the order amount is 0 and the payment amount is not;
        // for example, amount 0 with payment 500 gives the payment title.
        initToolBar(this, (order.getAmount() == 0 && order.getPymtAmt() != 0) ? getString((R.string.title_view_payment)) : getString((R.string.title_view_order)), null, DEFAULT_VALUE, DEFAULT_VALUE);
        // When "fromServer" is set, the order is fetched remotely and the loading views stay
        // visible; otherwise the order already held is shown directly.
        if(getIntent().getBooleanExtra("fromServer", false)) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getResources().getString(R.string.dialog_message_loading));
            Call call = DBManager.getPrimaryOrdersFromServer(this,order);
            // Registering the call with the lifecycle observer ties its cancellation to this
            // activity's lifecycle.
            cancelObserver.addCall(call);
        }
        else{
            runOnUiThread(new ViewOrderSummaryPopulateRunnable(this));
        }

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onPermissionDenied(int requestCode) {
		PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
	}


	@Override
	public void onPermissionGranted(int requestCode) {
		if (requestCode == 103) {
			Intent newIntent = new Intent(this.getApplicationContext(), MapsActivity.class);
			// Brings an existing MapsActivity to the front instead of stacking a new one.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			newIntent.putExtra("lat",order.getLat());
			newIntent.putExtra("lon",order.getLon());
			this.startActivity(newIntent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onClick(View v) {
	}
	@Override
	protected void onResume() {
		super.onResume();
        // Reread on every resume so the currency symbol picks up changes made while away.
        totalAmount = Utils.getInstance().getCurrencySymbol(this);
	}

	@Override
	public void sendmessage(String get_String_message) {

		// Null or empty messages show no toast.
		if (!TextUtils.isEmpty(get_String_message)) {
			showToast(get_String_message);
		}
	}

	@Override
	public void sendObject(Object get_Object_message)
	{
		// The callback object must be a PrimaryOrder; any other type throws ClassCastException.
		order = (PrimaryOrder) get_Object_message;
        runOnUiThread(new ViewOrderSummaryLoadRunnable(this));
	}
}
