package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.LogSales_CustomerActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.logsales_Promoter;
import com.gz.vitalwires.sqlite.DataStoreManager;

public class LogSalesBottomSheet extends BottomSheetDialogFragment {

    String type;
    private Retailer retailer;
    private boolean manageRetailerListViewFlag;
    private String orderType;

    private boolean endConsumerEnabled;
    private boolean associatedBuyerEnabled;

    // Declare UI elements as variables
    private TextView endConsumerView;
    private TextView associatedBuyerView;

    // click listener of end consumer
    public static void onEndConsumerClick(LogSalesBottomSheet salesBottomSheet, View v) {
        // Static entry point, so click handlers holding the sheet can reach the shared navigation.
        salesBottomSheet.navigateToLogSales("end_consumer");
    }

    // click listener of associate buyer
    public static void onAssociatedBuyerClick(LogSalesBottomSheet salesBottomSheet, View v) {
        salesBottomSheet.navigateToLogSales("associated_buyer");
    }

    // Opens the log sales screen for the selected option
    private void navigateToLogSales(String type) {

        Context context = getContext();
        // The settings are reread on every click, so preference changes apply without reopening
        // the sheet.
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // Despite the field names, these hold the back-date and customer-info settings, not the
        // option the user chose.
        endConsumerEnabled = dataStoreManager.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false);

        associatedBuyerEnabled = dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false);

        Boolean isEmptyField = dataStoreManager.getBoolean(PreferenceKeys.isEmptyFieldKey, false);

        Intent intent = null;

        // The promoter screen is picked only when both settings are off and isEmptyField is on;
        // type then reaches only the listener.
        if (!endConsumerEnabled && !associatedBuyerEnabled && isEmptyField) {
           intent = new Intent(getContext(), logsales_Promoter.class);
        } else {
            intent = new Intent(getContext(), LogSales_CustomerActivity.class);
            if ("end_consumer".equals(type)) {
                intent.putExtra("option", "End Consumer selected");
            } else if ("associated_buyer".equals(type)) {
                intent.putExtra("option", "Associated Buyer selected");
            }
        }
        // listener stays null when the user type is "1", so no host callback is made then.
        if (listener != null) {
            listener.onMessage(type);
        }
        // These extras go to whichever screen was picked.
        intent.putExtra("retailer", retailer);
        intent.putExtra("ManagerRetailerListViewFlag", manageRetailerListViewFlag);
        intent.putExtra("ordertype", orderType);

        startActivity(intent);
        // The sheet closes after each navigation.
        dismiss();
    }

    /**
     * These argument keys must match those read in onViewCreated: "customer", "type", "ordertype"
     * and "ManagerRetailerListViewFlag".
     */
    public static LogSalesBottomSheet newInstance(Retailer customer, String type, String order_Type, boolean getManagerListViewFlag) {
        LogSalesBottomSheet fragment = new LogSalesBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        args.putString("type", type);
        args.putSerializable("ordertype", order_Type);
        args.putBoolean("ManagerRetailerListViewFlag", getManagerListViewFlag);
        fragment.setArguments(args);
        return fragment;
    }

    public RetailerActionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only hosts of users whose type isn't "1" must implement RetailerActionListener; for the
        // others listener stays null.
        if (!AppController.getUserType().equals("1")) {
            try {
                listener = (RetailerActionListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString()
                        + " must implement OnStageChangeListener");
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_log_sales_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        endConsumerView = view.findViewById(R.id.tv_logSales_endConsumer);
        associatedBuyerView = view.findViewById(R.id.tv_logSales_associated_buyer);
        ImageView closeButton = view.findViewById(R.id.ivCrossbtn_logSales);
        closeButton.setOnClickListener(new CloseSheetClickListener(this));
        // Expects the arguments written by newInstance.
        manageRetailerListViewFlag = getArguments().getBoolean("ManagerRetailerListViewFlag");
        orderType = getArguments().getString("ordertype");
        endConsumerView.setOnClickListener(new ClickHandler7(this, 6));
        associatedBuyerView.setOnClickListener(new ClickAction2(this, 2));
        if (getArguments() != null) {
            retailer = (Retailer) getArguments().getSerializable("customer");
            type = getArguments().getString("type");
        }
    }
}
