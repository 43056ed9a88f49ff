package com.gz.vitalwires.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.dao.DistributorWiseOutstanding
import com.gz.vitalwires.dao.Retailer
import unnamed.DistributorOutstandingAdapter
import unnamed.OutstandingPaymentBinding
import unnamed.PermissionRequester

class OutStandingPaymentActivity : PermissionGateActivity(),
    DistributorOutstandingAdapter.OnDistributorClickListener {
    var distributorList = ArrayList<DistributorWiseOutstanding>()
    var adapter: DistributorOutstandingAdapter? = null
        private set
    private var retailer: Retailer? = null
    lateinit var binding: OutstandingPaymentBinding
    private var permissionHelper: PermissionRequester? = null
    private var tabCount = 2

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = OutstandingPaymentBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        initToolBar(
            this,
            getString(R.string.select_distributor, AppController.getInstance().distributorLabel),
            null,
            0,
            0
        )
        // Both extras are required; a missing bundle or key makes these casts throw.
        val extras = getIntent().getExtras()
        this.distributorList =
            extras?.getSerializable("distributor_list") as ArrayList<DistributorWiseOutstanding>
        val extras2 = getIntent().getExtras()
        this.retailer = extras2?.getSerializable("retailer") as Retailer
        this.permissionHelper = PermissionRequester(this)
        // The list must be non-empty: only its first entry decides below whether location
        // permission is asked for.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Distances can only be shown when the distributors carry coordinates
        if (distributorList[0]?.latitude != null) {
            permissionHelper?.requestPermissions(103)
        }
        this.adapter = DistributorOutstandingAdapter(this, this.distributorList, this.retailer!!)
        binding.recyclerView.setAdapter(adapter)
        adapter?.notifyDataSetChanged()
    }

    override fun onPermissionGranted(i: Int) {
        super.onPermissionGranted(i)
        // Distances are computed only once the permission asked with code 103 in onCreate is
        // granted; other request codes are ignored here.
        if (i == 103) {
            DistanceCalculationTask(this).start2()
        }
    }

    override fun onDistributorClick(distributor: DistributorWiseOutstanding) {
        val intent = Intent(this, RetailerMoreInformation::class.java)
        // Only the clicked entry is sent under this key, along with its id, the retailer and the
        // fixed tab count of 2.
        intent.putExtra("distributor_list", distributor)
        intent.putExtra("distributor_id", distributor.id)
        intent.putExtra("retailer", this.retailer)
        intent.putExtra("tab_count", this.tabCount)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
