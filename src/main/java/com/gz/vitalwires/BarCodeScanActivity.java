package com.gz.vitalwires;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.SerialNumber;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppHelpers2;
import unnamed.BarCodeScanController;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import com.google.zxing.integration.android.IntentResult;

/**
 * Collects one serial number per unit of each cart line item before moving on to the comment
 * screen.
 */
public class BarCodeScanActivity extends PermissionGateActivity{
    private RecyclerView recyclerView;
    private BarCodeScanController adapter;
    /**
     * Keys are unit slots counted from 0. Several keys share one ProductLineItem when its quantity
     * is above 1.
     */
    HashMap<Integer, ProductLineItem> lineItems = new HashMap<>();
    private Button saveButton;
    public PermissionRequester permissionHelper;
    private String orderType;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver liveDistanceReceiver;
    private boolean liveDistanceEnabled;
    MenuItem distanceMenuItem;
    TextView distanceText;
    public EditText serialEditText;

    /**
     * Tag of the slot that an incoming scanner result is stored under.
     */
    public static String currentScanTag;
    /**
     * Slot key where each line item's first unit starts, e.g. quantities 2 and 3 give [0, 2].
     */
    public static ArrayList<Integer> firstIndexes = new ArrayList<>();

    @Override
    public void onPermissionGranted(int requestCode) {

        // A grant for request 102 reloads the adapter.
        if (requestCode == 102){
            if (adapter != null){
                adapter.refresh();
            }
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(BarCodeScanActivity.this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(BarCodeScanActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Tags have the form "<prefix>_<n>" with n counted from 1, and they map to slot n-1. A tag
     * without "_" or with a non-numeric n throws.
     */
    public void addSerialNumber(View editText, boolean refreshList, String tag,String serialNumber){
        String[] parts = tag.split("_");
        serialNumber = serialNumber.trim();
        if (serialNumber.trim().length()!=0) {
            // Here true means "may be stored". It becomes false when the serial is already held
            // under a different tag, while re-entering it under the same tag keeps it true. break
            // leaves only the inner loop, so the last matching line item decides.
            boolean scannedBefore = true;
            for (Map.Entry<Integer, ProductLineItem> entry : lineItems.entrySet()) {
                for (Map.Entry<String, String> serial : entry.getValue().getSerialNumbers().entrySet()) {
                    if (serial.getValue().equalsIgnoreCase(serialNumber)) {
                        if (serial.getKey().equalsIgnoreCase(tag)) {
                            scannedBefore = true;
                        } else {
                            scannedBefore = false;
                        }
                        break;
                    }
                }
            }

            // The slot's previous value is removed first, so a rejected serial leaves the slot
            // empty.
            int position = Integer.parseInt(tag.split("_")[1]) - 1;
            lineItems.get(position).removeValue(tag);

            // A serial found in saved sales logs is rejected too. Logs with no product serials
            // are skipped.
            if (scannedBefore){
                SQLiteDataSource db = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                ArrayList<SalesLog> allSalesLog = db.getAllSalesLog(BarCodeScanActivity.this, false);
                if (allSalesLog != null && allSalesLog.size() !=0){
                    for (int i = 0 ; i< allSalesLog.size(); ++i) {
                        ArrayList<SerialNumber> serialNumbers = allSalesLog.get(i).getProductSerials();
                        if (serialNumbers !=null && serialNumbers.size() != 0) {
                            for (int k = 0; k < serialNumbers.size(); ++k) {
                                if (serialNumbers.get(k).getProduct_serial_number().equalsIgnoreCase(serialNumber)) {
                                    scannedBefore = false;
                                    break;
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }

            if (scannedBefore) {
                int position2 = Integer.parseInt(parts[1]) - 1;
                DataStoreManager ps = DataStoreManager.Companion.getPreferences(BarCodeScanActivity.this,
                        "PreferencesBeatRoute");
                // An optional regex from preferences extracts the serial from group 1 of every
                // match, joined with spaces. For example, "S(\d+)" on "S12 S34" stores "12 34".
                // With no match the input is stored as is, and a bad pattern or a missing group 1
                // falls back to the raw input through the catch.
                String regexString = ps.getString(PreferenceKeys.regexBarcodeScanKey, "").toString();
                if (!regexString.isEmpty()){
                    try {
                        Pattern pattern = Pattern.compile(regexString);
                        Matcher matcher = pattern.matcher(serialNumber);

                        if (matcher.find()) {
                            StringBuilder newSerial = new StringBuilder();
                            newSerial.append(matcher.group(1));
                            while (matcher.find()) {
                                newSerial.append(" ").append(matcher.group(1));
                            }
                            lineItems.get(position2).setSerialNumbers(tag, newSerial.toString());
                        } else {
                            lineItems.get(position2).setSerialNumbers(tag, serialNumber);
                        }
                    } catch (Exception e){
                        lineItems.get(position2).setSerialNumbers(tag, serialNumber);
                    }
                } else {
                    lineItems.get(position2).setSerialNumbers(tag, serialNumber);
                }
                // Callers pass false when no list redraw is wanted.
                if (refreshList)
                    adapter.notifyDataSetChanged();
            } else {
                // Rejected input clears the field it came from. Scanner results pass null here, so
                // no field is touched.
                if (editText!=null)
                    ((EditText)editText).setText("");
                Utils.getInstance().showShortToast(BarCodeScanActivity.this, getString(R.string.barcode_is_already_used));
            }

        } else {
            if (editText!=null)
                ((EditText)editText).setText("");

            Utils.getInstance().showShortToast(BarCodeScanActivity.this, getString(R.string.barcode_is_not_valid));
        }
    }

    /**
     * Clears the tag from every line item, because one ProductLineItem backs several slots.
     */
    public void removeSerialNumber(String tag){
        for (Map.Entry<Integer, ProductLineItem> entry : lineItems.entrySet()) {
            entry.getValue().removeValue(tag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When there is no scanner result and the request is 102, the permission is requested
        // again.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(scanningResult != null) {
            if (scanningResult.getContents() != null){
                // Clears the slot's old serial before addSerialNumber runs its duplicate check.
                removeSerialNumber(currentScanTag);

                if (serialEditText != null){
                    serialEditText.setText("");
                }
                addSerialNumber(null, true, currentScanTag, scanningResult.getContents());
            }
        } else if (requestCode == 102){
            permissionHelper.requestPermissions(102);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(saveButton)){
            // A serial typed into the focused field but not yet stored is added first, and the
            // field's tag selects the slot.
            View focusView = this.getWindow().getCurrentFocus();
            if (focusView instanceof EditText && ((EditText)focusView).getText().toString().length()>0)
            addSerialNumber(focusView, false, focusView.getTag().toString(), ((EditText)focusView).getText().toString());

            // Counts distinct tags holding a serial. Moving on needs one tag per unit slot, e.g. 3
            // slots need 3 tags.
            Set<String> allSerials = new HashSet<>();

            for (Map.Entry<Integer, ProductLineItem> entry : lineItems.entrySet()) {
                for (Map.Entry<String, String> serial : entry.getValue().getSerialNumbers().entrySet()) {
                    allSerials.add(serial.getKey());
                }
            }

            if (allSerials.size() == lineItems.size()){
                Intent i = new Intent(BarCodeScanActivity.this, LogSales_CommentActivity.class);

                // If a launching intent exists, its "ordertype" replaces this value, even when
                // null.
                i.putExtra("ordertype", orderType);
                // Brings an existing comment screen to the front instead of stacking a new one.
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                if(getIntent() != null) {
                    i.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                    i.putExtra("customername", getIntent().getStringExtra("customername"));
                    i.putExtra("CustomerNumber",
                            getIntent().getStringExtra("CustomerNumber"));
                    i.putExtra("effectiveDate",
                            getIntent().getStringExtra("effectiveDate"));
                    i.putExtra("custom_attributes",
                            getIntent().getSerializableExtra("custom_attributes"));
                    i.putExtra("retailer",
                            getIntent().getSerializableExtra("retailer"));
                    i.putExtra("associate_retailer",
                            getIntent().getSerializableExtra("associate_retailer"));
                    i.putExtra("associate_name",
                            getIntent().getSerializableExtra("associate_name"));
                    i.putExtra("associate_address",
                            getIntent().getSerializableExtra("associate_address"));
                }

                startActivity(i);
            } else {
                Utils.getInstance().showShortToast(BarCodeScanActivity.this, getString(R.string.please_scan_all_serial_numbers));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissionHelper = new PermissionRequester(this);

        setContentView(R.layout.barcode_main);

        initToolBar(this, getString(R.string.title_bar_code_scan), null, 0, 0);

        if (getIntent() != null) {
            orderType = getIntent().getStringExtra("ordertype");
            liveDistanceEnabled = getIntent().getBooleanExtra("isVisible", false);
        }

        // This local cart list shadows the field. Its units become slots in this.lineItems.
        ArrayList<ProductLineItem> lineItems = OrderCart.getLineItems();

        recyclerView = (RecyclerView) findViewById(R.id.listview);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        saveButton = (Button) findViewById(R.id.relBottom);
        saveButton.setTag("Button save");
        saveButton.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        int k = 0;
        // The static lists are reset on every create, so slots from an earlier screen do not carry
        // over.
        firstIndexes.clear();
        this.lineItems.clear();
        // One entry per unit, so each unit gets its own serial number slot
        for (int i = 0 ; i<lineItems.size() ; i++) {

            // Quantities 2 and 1 give keys 0 and 1 for the first item, key 2 for the second, and
            // firstIndexes [0, 2]. An item with quantity 0 gets no slot.
            for (int j = 0 ; j < lineItems.get(i).getQuantity() ; j++){
                if (j == 0){
                    firstIndexes.add(k);
                }
                this.lineItems.put(k, lineItems.get(i));
                // Each item's serials start empty. Repeating the clear per unit has no further
                // effect.
                lineItems.get(i).getSerialNumbers().clear();
                k++;
            }
        }

        adapter = new BarCodeScanController(BarCodeScanActivity.this, this.lineItems);

        recyclerView.setAdapter(adapter);

        // The receiver is registered only when the "isVisible" extra is true.
        if (liveDistanceEnabled){
            localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());

            liveDistanceReceiver = new BarCodeDistanceReceiver(this);

            IntentFilter intentFilter = AppHelpers2.intentFilterFor("liveStrDis");

            localBroadcastManager.registerReceiver(liveDistanceReceiver, intentFilter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View distanceCard = distanceMenuItem.getActionView();
        distanceText = distanceCard.findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same flag as registration, so an unregistered receiver is never unregistered.
        if (liveDistanceEnabled) {
            localBroadcastManager.unregisterReceiver(liveDistanceReceiver);
        }
    }
}
