package com.gz.vitalwires.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils

/**
 * The first call builds the layout manager and adapter. Later calls append to or replace the
 * retailer list.
 */
internal fun ItemFragment.setCustomersInternal(retailerList: ArrayList<Retailer>?) {
    if (customerAdapter == null) {
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        if (retailerList != null) {
            retailers?.addAll(retailerList)
        }
        binding.recyclerView.setLayoutManager(layoutManager)
        // The adapter stays null while the fragment has no activity, so the null-checked calls
        // that follow do nothing.
        customerAdapter = activity?.let {
            CustomerListAdapter(
                it, retailers,
                fromSchedule
            )
        }
        binding.recyclerView.setAdapter(customerAdapter)
        customerAdapter?.setVisitedIdSet(selectedIds)
    } else {
        // A pageCount above zero appends the next page. Page zero replaces the whole list, so
        // earlier results are dropped.
        if (currentPage > 0) {
            if (retailerList != null) {
                retailers?.addAll(retailerList)
            }
        } else {
            retailers = retailerList
        }
        if (customerAdapter != null) customerAdapter?.setRetailerList(retailers)
        // A grouped list (applyGroups) put its group rows in the list; the customers take it back.
        if (binding.recyclerView.adapter !== customerAdapter) binding.recyclerView.setAdapter(customerAdapter)
    }
    if (customerAdapter != null) customerAdapter?.setSelectModeValue(customerViewModel.isMapMode())
    setPendingRequest(null)
    binding.recyclerView.setVisibility(View.VISIBLE)
    binding.loadingView.setVisibility(View.GONE)
    if (retailers == null || retailers!!.isEmpty()) {
        if (isGroupList) {
            binding.emptyView.setText(
                getString(
                    R.string.no_customer_available,
                    AppController.getInstance().retailerLabel
                )
            )
            binding.emptyView.setVisibility(View.VISIBLE)
            // The clear button is shown only while a group is selected.
            if (groupId == "") {
                binding.clearButton.setVisibility(View.GONE)
            } else {
                binding.clearButton.setVisibility(View.VISIBLE)
            }
        } else {
            binding.emptyView.setText(
                getString(
                    R.string.no_customer_found,
                    AppController.getInstance().retailerLabel
                )
            )
            binding.emptyView.setVisibility(View.VISIBLE)
        }
    } else {
        binding.emptyView.setVisibility(View.GONE)
    }
    if (retailers != null && retailers!!.size > 0) {
        binding.countText.setVisibility(View.VISIBLE)
    }
    // Distances are recomputed on the UI dispatcher after the list is shown. Nothing is launched
    // when jobCancelObserver is null.
    if (jobCancelObserver != null) jobCancelObserver?.addJob(
        CoroutineUtils.createScope(Dispatchers.Main).launch {
            refreshRetailerDistances()
        }
    )
}
