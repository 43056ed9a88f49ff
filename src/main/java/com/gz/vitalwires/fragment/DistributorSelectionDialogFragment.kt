package com.gz.vitalwires.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager
import unnamed.CloseClickListener
import unnamed.DistributorDialogShowListener
import unnamed.DistributorFilter
import unnamed.ReasonSheetBinding
import unnamed.RetailerRouteAdapter
import unnamed.RetailerTeamListener

/**
 * Picking a row casts the host activity to DistributorSelectionListener. A host without it throws
 * ClassCastException.
 */
class DistributorSelectionDialogFragment : BottomSheetDialogFragment() {
    private var binding: ReasonSheetBinding? = null
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable("retailer")?.let { mRetailer = it as Retailer }
        savedInstanceState?.let { orderType = it.getString("order_type") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("retailer", mRetailer)
        outState.putString("order_type", orderType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DistributorDialogShowListener(this))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReasonSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        binding = null
    }

    companion object {
        /**
         * Kept in the companion rather than fragment arguments, so all instances share the last
         * newInstance values. Reading mRetailer before any newInstance call throws. A sheet
         * restored after the process was recreated takes both back from its saved state.
         */
        private lateinit var mRetailer: Retailer
        private var orderType: String? = ""
        @JvmStatic
        fun newInstance(retailer: Retailer, orderType: String?): DistributorSelectionDialogFragment {
            mRetailer = retailer
            this.orderType = orderType
            return DistributorSelectionDialogFragment()
        }

        const val defaultMode: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currency = Utils.getInstance().getCurrencySymbol(context)
        val sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
        val dataStore = DataStoreManager.getInstanceFor(context, "PreferencesBeatRoute")
        val map = dataStore.getHashMapValue("RECENT_ACTIVE_DISTRIBUTOR_LIST")
        // The key is "6_" plus the retailer id. The stored value must contain "_" as
        // distributorId_routeId, or split[1] throws.
        val recentlyVisited = map["6" + "_" + mRetailer.id]
        if (recentlyVisited != null) {
            val retailerTeams = mRetailer.retailerTeamMapping
            if (retailerTeams != null) {
                val split = recentlyVisited.split("_")
                val retailerTeam = retailerTeams.firstOrNull {
                    it.distributorId == split[0] && it.routeId == split[1]
                }

                // Moves the recently used mapping to the front. This changes the retailer's own
                // list, which the adapter receives.
                if (retailerTeam != null) {
                    mRetailer.retailerTeamMapping.remove(retailerTeam)
                    mRetailer.retailerTeamMapping.add(0, retailerTeam)
                }
            }
        }

        //Filter out the distributor for which mapping are not present
        mRetailer.retailerTeamMapping.removeIf(DistributorFilter(sqLiteDataSource))

        val adapter = RetailerRouteAdapter(context, orderType ?: "", mRetailer, recentlyVisited) {

            // Pass the selected team mapping to the host activity
            (activity as RetailerTeamListener).onTeamResponse(it)
            dismiss()
        }

        val orientation = WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.layoutManager = orientation
        binding?.recyclerView?.adapter = adapter
        binding?.closeButton?.setOnClickListener(CloseClickListener(this, 1))

        // null or any other orderType leaves the layout's title unchanged.
        if (orderType.equals("6", ignoreCase = true)) {
            binding?.titleText?.text = getActivity()?.getString(R.string.take_order_from)
        } else if (orderType.equals("7", ignoreCase = true)) {
            binding?.titleText?.text = getActivity()?.getString(R.string.take_return_from)
        } else if (orderType.equals("8", ignoreCase = true)) {
            binding?.titleText?.text = getActivity()?.getString(R.string.take_payment_from)
        }
    }
}
