package com.gz.vitalwires.Cues

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.Cues.Bean.CueResponseBean
import com.gz.vitalwires.CustomWebViewActivity
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.eNums.DataHolderEnum

import unnamed.ActivityCallbacks
import unnamed.CueProductAdapter
import unnamed.ImageHolder
import unnamed.TaskCallback

/**
 * Lists cue items and opens either a user profile web page or retailer details for a tapped item.
 */
class CuesProductListActivity : PermissionGateActivity(), TaskCallback, ActivityCallbacks {
    lateinit var relativeLayoutNoData: RelativeLayout
    lateinit var rvProductList: RecyclerView
    private var dateView: TextView? = null
    private var topLayout: LinearLayout? = null
    lateinit var cuesProductlistAdapter: CueProductAdapter
    lateinit var listType:String
    lateinit var extradata:CueResponseBean
    private var progressDialog: ProgressDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cues_product_list)


        topLayout = findViewById(R.id.lltop)
        dateView = findViewById(R.id.tvDate)
        relativeLayoutNoData = findViewById(R.id.relativeLayoutNoData)
        rvProductList = findViewById(R.id.rvProductList)

        // The bean is handed over through DataHolderEnum and cleared once taken
        if (DataHolderEnum.INSTANCE.mCueResponseBean!=null){
            var cueResponse= DataHolderEnum.INSTANCE.mCueResponseBean
            DataHolderEnum.INSTANCE.mCueResponseBean=null
            this.extradata=cueResponse!!
            listType=this.extradata.extra_data.data_type
            DataHolderEnum.INSTANCE.mCueResponseBean=null
        } else if (savedInstanceState != null) {
            // Made again (turned, or after the process was ended): the bean comes from the saved state
            this.extradata=savedInstanceState.getSerializable("cue_response") as CueResponseBean
            listType=this.extradata.extra_data.data_type
        }
        // extradata is only set when the holder had a bean or the screen had saved it; otherwise
        // this access throws.
        this.initToolBarNew(this, extradata.title, null, R.color.teamtextcolor, 0)

        // TextUtils.isEmpty treats null as empty, so the date row stays hidden for a missing
        // timestamp.
        if(!TextUtils.isEmpty(extradata.extra_data.timestamp)){
            topLayout!!.visibility=View.VISIBLE
            dateView!!.text=extradata.extra_data.timestamp
        }
        if (extradata.extra_data.data.size<1){
            relativeLayoutNoData.visibility=View.VISIBLE
        }
        else{
            // The adapter is only created when there is data.
            val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rvProductList.layoutManager = mLayoutManager
            cuesProductlistAdapter= CueProductAdapter(this,extradata.extra_data.data)
            rvProductList.adapter=cuesProductlistAdapter
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("cue_response", extradata)
    }

    override fun onTaskResult(url: Any?, task: Task, s3holder: ImageHolder, imageType: String) {
        // Relies on the adapter set up in onCreate, which only happens for a non-empty list.
        cuesProductlistAdapter.updateImageUrl(url as String,task,s3holder)

    }

    /**
     * The loading dialog shown in openItem is dismissed here.
     */
    override fun sendObject(`object`: Any?) {
        val retailer = `object` as Retailer
        progressDialog?.dismiss()

        val c = Intent(this, RetailersViewActivity::class.java)
        c.putExtra("retailer", retailer)
        startActivity(c)

    }

    override fun sendmessage(message: String?) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)){
            showToast(message)
        }

    }

    /**
     * Only "user" and "retailer" list types do anything; other values are ignored.
     */
    fun openItem(id: String) {
        Log.e("checkpoint", "openactivity $listType")
        if (listType=="user"){

            var i = Intent(
                this,
                CustomWebViewActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            i.putExtra(getString(R.string.from_option), "CUES")
            i.putExtra(
                "url",
                DBManager.getUserProfileUrl() + DBManager.getSessionTocken(this) + "&id=" + id
            )
            Log.e(
                "checkpoint",
                DBManager.getUserProfileUrl() + "&id=" + id
            )

            startActivity(i)
        }
        if (listType=="retailer"){
            // Indeterminate and not cancelable, so it stays until sendObject dismisses it.
            progressDialog = ProgressDialog.show(this, null,
                getString(R.string.dialog_message_loading),
                true, false)
            DBManagerKotlin.fetchRetailerDetails(this, id,false)
        }

    }
}
