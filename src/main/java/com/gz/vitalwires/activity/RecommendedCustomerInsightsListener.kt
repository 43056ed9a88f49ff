package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.dao.CustomerInsights
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.model.Response.RetailerLedgerInfo
import kotlin.jvm.internal.Ref
import unnamed.ActivityHost2
import unnamed.DispatchRunnable2
import unnamed.SkuCategoryListener
import unnamed.DividerDecoration
import unnamed.ActivityFilterBinding
import java.util.ArrayList

class RecommendedCustomerInsightsListener(
        private val bottomSheetDialog: BottomSheetDialog,
        private val activity: RecommendedCustomerActivity,
        private val binding: ActivityFilterBinding,
        private val adapterHolder: Ref.ObjectRef<ActivityHost2<CustomerInsights>>,
        private val customers: RecommendedCustomers?
) : SkuCategoryListener<RetailerLedgerInfo> {
    override fun notifyDataPasser1(retailerLedger: ArrayList<RetailerLedgerInfo>?) {
        // If the sheet was dismissed before the ledger arrived, nothing is updated.
        if (!bottomSheetDialog.isShowing) {
            return
        }
        // Posted before the insights are read, so the sheet update runs even when
        // customer_insights is null.
        activity.runOnUiThread(DispatchRunnable2(binding, activity, customers, 3))
        // Only the first ledger entry supplies the insights.
        val ledgerInfo = retailerLedger!![0]
        val customerInsightLocalList = ledgerInfo.customer_insights
                ?: return
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.filterItems.layoutManager = linearLayoutManager
        // Stored through the shared Ref so whoever holds the same holder reaches this adapter.
        adapterHolder.element = ActivityHost2(activity, customerInsightLocalList, null, 18, null, null)
        val itemDecorator: RecyclerView.ItemDecoration = DividerDecoration(activity)
        binding.filterItems.addItemDecoration(itemDecorator)
        binding.filterItems.adapter = adapterHolder.element
    }
}
