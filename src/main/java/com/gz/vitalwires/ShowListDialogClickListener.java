package com.gz.vitalwires;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LedgerSummarySheet;

class ShowListDialogClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;
    final ArrayList dataList;

    ShowListDialogClickListener(RetailersViewActivity activity, ArrayList list_data) {
        this.activity = activity;
        this.dataList = list_data;
    }

    /**
     * The balance is read at click time, not at construction. The list and balance go into static
     * sheet fields before the sheet is created and shown.
     */
    public void onClick(View view) {
        ArrayList list_data = this.dataList;
        double strAvailBal = this.activity.availableBalance;
        Intrinsics.checkNotNullParameter(list_data, "list_data");
        LedgerSummarySheet.setRetailerList(list_data);
        LedgerSummarySheet.setOutstandingBalance(strAvailBal);
        LedgerSummarySheet ledgerSummarySheet = new LedgerSummarySheet();
        ledgerSummarySheet.show(this.activity.getSupportFragmentManager(), ledgerSummarySheet.getTag());
    }
}
