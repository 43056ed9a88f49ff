package com.gz.vitalwires.fragment

import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Runs on Main because it touches views. The first call builds the layout manager and adapter;
 * later calls only hand the current retailerList to the existing adapter.
 */
internal suspend fun CustomerTargetFragment.setRetailerData() {
    withContext(Dispatchers.Main) {
        if (retailerAdapter == null) {
            val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
            binding.recyclerView.layoutManager = linearLayoutManager
            // With no attached activity this stays null, so the next call takes this branch again.
            retailerAdapter = activity?.let {
                CustomerTargetAdapter(
                    it, retailerList, isTargetUploadAllowed, isRoleTargetUploadConfig,
                    RetailerVisitListener(this@setRetailerData)
                )
            }
            binding.recyclerView.adapter = retailerAdapter
        } else {
            if (retailerAdapter != null){
                retailerAdapter!!.setUserList(retailerList)
            }
        }

        if (retailerList.isEmpty()) {
            binding.noDataText.text = getString(
               R.string.no_customer_available,
               AppController.getInstance().retailerLabel
            )
            binding.noDataText.visibility = View.VISIBLE
        }

        // Flag the list as ready once the RecyclerView has laid out its items
        this@setRetailerData.binding.recyclerView.post {
            viewModel.isListReady.value = true
        }

        // A mutable box, so the listener can keep adding to one offset across scroll callbacks.
        val scrollOffset = Ref.IntRef()
        // 100dp in pixels. For example, at density 2.0 this is 200px.
        val threshold =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                binding.recyclerView.context.resources.displayMetrics
            )
        // Both listeners are added on every call, so each call adds another pair.
        binding.recyclerView.addOnScrollListener(KeyboardHidingScrollListener(scrollOffset, threshold, this@setRetailerData))
        binding.recyclerView.addOnScrollListener(FocusDisablingScrollListener(this@setRetailerData))
    }
}

// Saves the pending visit targets every five seconds while the scope stays active
internal suspend fun CustomerTargetFragment.periodicUpdateRetailerVisitTargets(scope: CoroutineScope, activity: FragmentActivity) {
    // A scope cancelled before the start skips even the first save.
    if (!scope.isActive) {
        return
    }
    // The first save comes five seconds after start. The scope is checked after each pass, so a
    // pass that has begun finishes before the loop stops.
    delay(5000L)
    while (true) {
        // With nothing pending, no status is posted and saveStatus keeps its last value.
        if (pendingTargets.isNotEmpty()) {
            if (!DBManager.isNetworkConnected(requireActivity())) {
                viewModel.saveStatus.postValue("No_Internet")
            } else {
                viewModel.saveStatus.postValue("Saving")
                DBManagerKotlin.updateRetailerVisitTargets(
                    activity,
                    retailerVisitRequest,
                    handler
                )
            }
        }
        if (!scope.isActive) {
            break
        }
        delay(5000L)
    }
}
