package com.gz.vitalwires;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.PreferenceKeys;

/**
 * Read-only panel showing stock and order figures for one product. Any unconsumed touch closes it.
 */
public class OrderInfoActivity extends PermissionGateActivity {

    private String bandType;
    private String retailerStock, distributorStock, lastOrder, proposedOrder, minimumStockQuantity, vanStock;
    private TextView retailerStockView, distributorStockView, lastOrderView, proposedOrderView, schemeTitleView, vanStockView;
    private LinearLayout vanStockParent, lastOrderParent, proposedOrderParent;
    private ImageView lastOrderArrow, proposedOrderArrow, vanStockArrow, schemeArrow, schemeImage;
    private boolean isDeliveryAllowed;
    private boolean isDispatch;
    private boolean skuGroupList, skuGroupType;
    String inventoryType;
    private String convertRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_info);


        // All figures arrive as string extras. A missing key gives null, except van_stock, which
        // defaults to an empty string.
        Bundle bundle = getIntent().getExtras();
        isDispatch = getIntent().getBooleanExtra("isDispatch", false);
        bandType = bundle.getString("info_band_type");
        retailerStock = bundle.getString("retailer_stock");
        distributorStock = bundle.getString("distributor_stock");
        lastOrder = bundle.getString("last_order");
        proposedOrder = bundle.getString("proposed_order");
        convertRate = bundle.getString("convertRate");
        minimumStockQuantity = bundle.getString("minimum_stock_quantity");
        isDeliveryAllowed = bundle.getBoolean("isDeliveryAllowed", false);
        vanStock = bundle.getString("van_stock", "");
        skuGroupList = getIntent().getBooleanExtra("sku_group_list", false);
        skuGroupType = getIntent().getBooleanExtra("sku_group_type", false);


        DataStoreManager manager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        manager.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        // An empty default matches neither inventory case below, so the final visibility branch
        // applies.
        inventoryType = manager.getString(PreferenceKeys.productGroupInventoryCalculationKey, "");


        retailerStockView = (TextView) findViewById(R.id.txtViewForRS);
        distributorStockView = (TextView) findViewById(R.id.txtViewForDS);
        lastOrderView = (TextView) findViewById(R.id.txtViewForLO);
        proposedOrderView = (TextView) findViewById(R.id.txtViewForPO);
        vanStockView = (TextView) findViewById(R.id.txtViewForVanStock);
        vanStockParent = (LinearLayout) findViewById(R.id.ll_van_stock);
        schemeTitleView = (TextView) findViewById(R.id.tv_scheme_title);
        vanStockArrow = (ImageView) findViewById(R.id.iv_arrow_van_stock);

        LinearLayout retailerStockParent, distributorStockParent;
        ImageView distributorStockArrow, retailerStockArrow;

        retailerStockParent = (LinearLayout) findViewById(R.id.ll_retailer_stock_parent);
        distributorStockParent = (LinearLayout) findViewById(R.id.ll_distributor_stock_parent);
        lastOrderParent = (LinearLayout) findViewById(R.id.ll_last_order_parent);
        proposedOrderParent = (LinearLayout) findViewById(R.id.ll_proposed_order_parent);
        distributorStockArrow = (ImageView) findViewById(R.id.iv_arrow_distributor_stock);
        lastOrderArrow = (ImageView) findViewById(R.id.iv_arrow_last_order);
        proposedOrderArrow = (ImageView) findViewById(R.id.iv_arrow_proposed_order);
        retailerStockArrow = (ImageView) findViewById(R.id.iv_arrow_retailer_stock);
        schemeArrow = (ImageView) findViewById(R.id.iv_arrow_scheme);
        schemeImage = (ImageView) findViewById(R.id.imgViewForScheme);

        TextView headerTextView1 = (TextView) findViewById(R.id.tv_order_info_distributor);
        headerTextView1.setText(AppController.getInstance().getDistributorLabel());


        // Van stock views are hidden when delivery is not allowed, whatever the mode.
        if (!isDeliveryAllowed) {
            vanStockView.setVisibility(View.GONE);
            vanStockParent.setVisibility(View.GONE);
            vanStockArrow.setVisibility(View.GONE);

        }
        // This is set for both modes. When convertRate is present, the value is overwritten below.
        retailerStockView.setText(Utils.getInstance().formatDouble("",retailerStock));
        // In take_stock mode the distributor column is headed "expected quantity" and shows the
        // minimum stock quantity instead of distributor stock. Order and scheme views are made
        // invisible but keep their space.
        if (!TextUtils.isEmpty(bandType) && bandType.equalsIgnoreCase("take_stock")) {
            TextView headerTextView2 = (TextView) findViewById(R.id.tv_order_info_retailer);
            headerTextView2.setText(getString(R.string.text_stock_info_band_retailer_stock, AppController.getInstance().getRetailerLabel()));
            proposedOrderParent.setVisibility(View.INVISIBLE);
            lastOrderParent.setVisibility(View.INVISIBLE);
            TextView headerTextView4 = (TextView) findViewById(R.id.tv_order_info_distributor);
            headerTextView4.setText(getString(R.string.expected));
            headerTextView4 = (TextView) findViewById(R.id.tv_order_info_distributor_2);
            headerTextView4.setText(getString(R.string.quantity));

            distributorStockView.setText(Utils.getInstance().formatDouble("",minimumStockQuantity));
            schemeTitleView.setVisibility(View.INVISIBLE);
            schemeArrow.setVisibility(View.INVISIBLE);
            proposedOrderArrow.setVisibility(View.INVISIBLE);
            lastOrderArrow.setVisibility(View.INVISIBLE);
            schemeImage.setVisibility(View.INVISIBLE);
        } else {
            TextView headerTextView3 = (TextView) findViewById(R.id.tv_order_info_retailer);
            headerTextView3.setText(getString(R.string.text_order_info_band_retailer_stock, AppController.getInstance().getRetailerLabel()));


            // Without a conversion rate, stock values are only formatted, and the last and
            // proposed order are shown as passed.
            if (TextUtils.isEmpty(convertRate)) {
                distributorStockView.setText(Utils.getInstance().formatDouble("",distributorStock));
                vanStockView.setText(Utils.getInstance().formatDouble("",vanStock));
                lastOrderView.setText(lastOrder);
                proposedOrderView.setText(proposedOrder);
            } else {
                // With a rate, each non-zero stock is divided by convertRate, so 24 with a rate of
                // 12 shows 2. Zero or empty values are shown unconverted. Non-empty values must
                // parse as numbers.
                if (!TextUtils.isEmpty(retailerStock) && Double.parseDouble(retailerStock) != 0) {
                    String val =  Utils.getInstance().formatCurrency(Double.parseDouble(retailerStock) / Double.parseDouble(convertRate), false);
                    retailerStockView.setText(Utils.getInstance().formatDouble("",val));
                } else {
                    retailerStockView.setText(Utils.getInstance().formatDouble("",retailerStock));
                }


                if (!TextUtils.isEmpty(distributorStock) && Double.parseDouble(distributorStock) != 0) {
                    String val =  Utils.getInstance().formatCurrency(Double.parseDouble(distributorStock) / Double.parseDouble(convertRate), false);
                    distributorStockView.setText(Utils.getInstance().formatDouble("",val));
                } else {
                    distributorStockView.setText(Utils.getInstance().formatDouble("",distributorStock));
                }

                // When getBeatRouteThree is "2", van stock is shown unconverted even with a rate.
                if(!TextUtils.isEmpty(vanStock) && Double.parseDouble(vanStock)!=0 && AppController.getBeatRouteThree().equalsIgnoreCase("2")){
                    vanStockView.setText(Utils.getInstance().formatDouble("",vanStock));
                }else if (!TextUtils.isEmpty(vanStock) && Double.parseDouble(vanStock)!=0 ) {
                    String val =  Utils.getInstance().formatCurrency(Double.parseDouble(vanStock) / Double.parseDouble(convertRate), false);
                    vanStockView.setText(Utils.getInstance().formatDouble("",val));
                } else {
                    vanStockView.setText(Utils.getInstance().formatDouble("",vanStock));
                }

                // Last order is divided without a zero check, so "0" shows as the formatted result
                // of 0 / rate.
                if (!TextUtils.isEmpty(lastOrder) ) {
                    String val = Utils.getInstance().formatCurrency(Double.parseDouble(lastOrder) / Double.parseDouble(convertRate), false);
                    lastOrderView.setText(val);
                }


                if (!TextUtils.isEmpty(proposedOrder)) {
                    // Proposed order rounds up to whole converted units: 25 with a rate of 12 is
                    // 2.08, which shows as 3.
                    int pro = (int) Math.ceil(Double.parseDouble(proposedOrder) / Double.parseDouble(convertRate));
                    proposedOrderView.setText(String.valueOf(pro));

                }
            }

        }

        /*A dispatch request hides the stock and order rows*/
        if (isDispatch) {
            hideVisibility(new int[]{R.id.ll_retailer_stock_parent, R.id.ll_distributor_stock_parent, R.id.ll_last_order_parent, R.id.ll_proposed_order_parent,
                    R.id.iv_arrow_retailer_stock, R.id.iv_arrow_distributor_stock, R.id.iv_arrow_last_order, R.id.iv_arrow_proposed_order,
                    R.id.txtViewForRS, R.id.txtViewForDS, R.id.txtViewForLO, R.id.txtViewForPO});

        } else {
            // Combined inventory on a group-type item outside a group list hides the stock
            // columns. A group list hides the order and scheme columns instead. Otherwise both
            // sets are shown, except that take_stock mode keeps the order and scheme columns hidden.
            if(!TextUtils.isEmpty(inventoryType) && inventoryType.equals("Combined Inventory") && !skuGroupList && skuGroupType){
                setVisibility(View.INVISIBLE, R.id.ll_van_stock, R.id.ll_retailer_stock_parent, R.id.ll_distributor_stock_parent,
                        R.id.iv_arrow_van_stock,R.id.iv_arrow_retailer_stock, R.id.iv_arrow_distributor_stock,
                        R.id.txtViewForVanStock,R.id.txtViewForRS, R.id.txtViewForDS);
            }else if(skuGroupList) {
                setVisibility(View.INVISIBLE, R.id.ll_last_order_parent, R.id.ll_proposed_order_parent,
                        R.id.tv_scheme_title, R.id.iv_arrow_last_order, R.id.iv_arrow_proposed_order, R.id.iv_arrow_scheme,
                        R.id.txtViewForLO, R.id.txtViewForPO,R.id.imgViewForScheme);
            }else {
                if (TextUtils.isEmpty(bandType) || !bandType.equalsIgnoreCase("take_stock")) {
                    showVisibility(new int[]{R.id.ll_last_order_parent, R.id.ll_proposed_order_parent, R.id.tv_scheme_title, R.id.iv_arrow_last_order,
                            R.id.iv_arrow_proposed_order, R.id.iv_arrow_scheme, R.id.txtViewForLO, R.id.txtViewForPO,R.id.txtViewForPO});
                }
                showVisibility(new int[]{R.id.ll_retailer_stock_parent, R.id.ll_distributor_stock_parent, R.id.iv_arrow_retailer_stock,
                    R.id.iv_arrow_distributor_stock,R.id.txtViewForRS, R.id.txtViewForDS});
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view closes the screen.
        finish();
        return super.onTouchEvent(event);
    }



}
