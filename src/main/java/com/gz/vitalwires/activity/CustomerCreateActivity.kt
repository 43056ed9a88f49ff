package com.gz.vitalwires.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.get
import com.google.common.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationActivity
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.CoroutineUtils
import unnamed.CustomerCreateBinding
import unnamed.DataNotifier
import unnamed.GsonHelper
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys
import unnamed.TextHelpers

class CustomerCreateActivity : LocationActivity(), ActivityCallbacks {

    /**
     * Index 0 holds the "select" prompt, so a spinner position p maps to mandatorySubtypeKeys[p -
     * 1]. Both lists must be filled in the same order.
     */
    val subtypeNames = mutableListOf<Any>()
    val routeNames = mutableListOf<String>()
    val mandatorySubtypeKeys = ArrayList<String>()
    /**
     * Holds no prompt entry, unlike routeNames, so a route spinner position p maps to routeIds[p -
     * 1].
     */
    val routeIds = ArrayList<String>()
    private lateinit var bindingCustomerCreateActivity: CustomerCreateBinding
    /**
     * Must equal the number of customer rows in llCustomers, because submit and the duplicate
     * check read llCustomers[i] for i below this count.
     */
    private var rowCount = 0
    var routeId: String = ""
    var subtypeId: String = ""
    private var stageId: String = ""
    private var stages = ArrayList<Stage>()

    /**
     * Every outcome, including low network and failure, replaces the whole stage list. A null
     * response throws.
     */
    private var stageCallback = object : DataNotifier<Stage> {
        override fun notifyLowNetwork(response: ArrayList<Stage>?) {
            stages = response!!
        }

        override fun notifyData(response: ArrayList<Stage>?) {
            stages = response!!
        }

        override fun notifyFailure(response: ArrayList<Stage>?) {
            stages = response!!
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED, Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingCustomerCreateActivity = CustomerCreateBinding.inflate(layoutInflater)
        setContentView(bindingCustomerCreateActivity.root)
        initToolBar(
            this,
            getString(
                R.string.fab_add_customer,
                AppController.getInstance().getCustomerLabel()
            ), resources.getDrawable(R.drawable.transparent_toolbar), 0, 0
        )

        val db: SQLiteDataSource =
            SQLiteDataSource.getInstance(MySQLiteHelper(this))
        val dataRoutes = db.fetchRouteList()
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        // The "retailer_subtype" extra is required: a missing extra throws here.
        val permissionList =
            GsonHelper.getGsonWithExclusions()
                .fromJson(intent?.getStringExtra("retailer_subtype")!!, listType) as ArrayList<String>
        // Keeps only subtypes that have an entry in paymentModes, in the order the extra lists
        // them.
        for (i in permissionList) {
            if (AppController.paymentModes.containsKey(i)) {
                mandatorySubtypeKeys.add(i)
            }
        }

        routeNames.add(getString(R.string.title_route_select))
        for (item in dataRoutes) {
            routeNames.add(item.name)
            routeIds.add(item.id)
        }
        subtypeNames.add(getString(R.string.title_subtype_select))
        for (key in mandatorySubtypeKeys) {
            val value = AppController.paymentModes[key]
            subtypeNames.add(value!!)
        }
        // Stages arrive through stageCallback. Until then the list is empty, and updateStageId
        // sets stageId to "".
        DBManagerKotlin.fetchStages(this@CustomerCreateActivity, stageCallback, false)
        addRow()
        val paymentAdapter = ArrayAdapter<Any>(
            this@CustomerCreateActivity,
            android.R.layout.simple_spinner_item,
            subtypeNames
        )
        paymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingCustomerCreateActivity.subtypeSpinner.adapter = paymentAdapter

        val routeAdapter =
            ArrayAdapter(this@CustomerCreateActivity, android.R.layout.simple_spinner_item, routeNames)
        routeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingCustomerCreateActivity.routeSpinner.adapter = routeAdapter

        bindingCustomerCreateActivity.subtypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Picking the prompt again keeps the earlier subtypeId rather than clearing it.
                if (position != 0)
                    subtypeId = mandatorySubtypeKeys[position - 1]

                bindingCustomerCreateActivity.subtypeSpinner.background = getDrawable(R.drawable.bg_spinner)
                bindingCustomerCreateActivity.subtypeLabel.setTextColor(getColor(R.color.graniteGray))
                updateStageId()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        bindingCustomerCreateActivity.routeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    routeId = routeIds.get(position - 1)
                    // The stage match uses only subtypeId. Calling it here picks up stages that
                    // loaded after the subtype was chosen.
                    updateStageId()
                }
                bindingCustomerCreateActivity.routeSpinner.background = getDrawable(R.drawable.bg_spinner)
                bindingCustomerCreateActivity.routeLabel.setTextColor(getColor(R.color.graniteGray))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Route is checked before subtype, so only one of them is marked red per tap.
        bindingCustomerCreateActivity.submitButton.setOnClickListener {
            if (routeId == "") {
                bindingCustomerCreateActivity.routeLabel.setTextColor(getColor(R.color.red))
                bindingCustomerCreateActivity.routeSpinner.background = getDrawable(R.drawable.bg_red_border)

            } else if (subtypeId == "") {
                bindingCustomerCreateActivity.subtypeLabel.setTextColor(getColor(R.color.red))
                bindingCustomerCreateActivity.subtypeSpinner.background = getDrawable(R.drawable.bg_red_border)
            } else {
                var et_name: EditText
                var et_number: EditText
                var tv_name: TextView
                var tv_number: TextView

                val list = ArrayList<Retailer>()
                for (i in 0 until rowCount) {
                    var retailer = Retailer()
                    val linearLayout =
                        bindingCustomerCreateActivity.llCustomers[i]
                    et_name = linearLayout.findViewById<EditText>(R.id.etName)
                    et_number = linearLayout.findViewById<EditText>(R.id.etNumber)
                    tv_name = linearLayout.findViewById<TextView>(R.id.tv_name)
                    tv_number = linearLayout.findViewById<TextView>(R.id.tv_number)
                    // A row with both fields blank is skipped. A row with only one field filled
                    // stops the submit at that row.
                    if (TextHelpers.getTextLength(et_name) == 0 && TextHelpers.getTextLength(et_number) == 0) {
                        continue
                    }
                    if (TextHelpers.getTextLength(et_name) == 0) {
                        highlightError(et_name, tv_name)
                        return@setOnClickListener
                    } else if (TextHelpers.getTextLength(et_number) == 0) {
                        highlightError(et_number, tv_number)
                        return@setOnClickListener
                    } else {
                        val mobileLength =
                            DataStoreManager.getInstance(
                                this,
                                "PreferencesBeatRoute"
                            ).getString(
                                PreferenceKeys.retailerMobileNumberPatternKey,
                                ""
                            )
                        // The number is checked against the pattern stored under
                        // retailerMobileNumberPatternKey, with "" as the default.
                        val validPhone = mobileLength?.let {
                            UtilsKotlin.isValidMobileNumber(
                                linearLayout.findViewById<EditText>(R.id.etNumber).text.toString(),
                                it
                            )
                        }!!
                        if (!validPhone) {
                            showErrorText(getString(R.string.toast_error_mobile_length))
                            highlightError(et_number, tv_number)
                            return@setOnClickListener
                        }
                    }
                    retailer.setRetailer_subtype(subtypeId)
                    retailer.setRoute(routeId)
                    retailer.setStage(stageId)
                    retailer.name = et_name.text.toString()
                    retailer.mobile = et_number.text.toString()

                    // each row is offset by one more second so customers saved together get distinct timestamps
                    var currentDate = Date(System.currentTimeMillis() + i * 1000)
                    // Uses US locale digits in the device time zone. Row 2 of a batch saved at
                    // 10:00:00 gets "… 10:00:02".
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    retailer.created_date = dateFormat.format(currentDate)
                    list.add(retailer)
                }
                // Hidden again in sendObject or sendmessage, whichever answers the call below.
                showProgressDialog()
                // If every row was blank, the list sent is empty.
                DBManagerKotlin.createRetailers(
                    this, list
                )
            }
        }

        bindingCustomerCreateActivity.addRowButton.setOnClickListener {
            addRow()
        }
        bindingCustomerCreateActivity.removeRowButton.setOnClickListener {
            // At least one row always stays. Only the last row is removed.
            if (rowCount >= 2) {
                bindingCustomerCreateActivity.llCustomers.removeViewAt(rowCount - 1)
                rowCount--
                if (rowCount <= 1) {
                    bindingCustomerCreateActivity.removeRowButton.visibility = View.GONE
                    bindingCustomerCreateActivity.removeRowLabel.visibility = View.GONE
                }
            }
        }
    }

    private fun addRow() {
        // At most 10 customer rows can be entered at once.
        if (rowCount >= 10) {
            showToast(R.string.max_add_limit)
            return
        }

        val inflater: LayoutInflater = LayoutInflater.from(this)
        // Inflated without a parent, so the root's layout params are not applied from the XML.
        val layout: View = inflater.inflate(R.layout.layout_customer_name_mobile, null, false)
        bindingCustomerCreateActivity.llCustomers.addView(layout)
        rowCount++
        if (rowCount > 1) {
            bindingCustomerCreateActivity.removeRowButton.visibility = View.VISIBLE
            bindingCustomerCreateActivity.removeRowLabel.visibility = View.VISIBLE
        }
    }

    private fun highlightError(et_number: EditText, tv_number: TextView) {
        et_number.background = getDrawable(R.drawable.bg_red_border)
        tv_number.setTextColor(getColor(R.color.red))
    }

    override fun sendObject(response: Any?) {
        // Expects the list of created entries. It is stored as JSON under "new customers" before
        // RESULT_OK, so the caller can read it after finish.
        var createdList: ArrayList<String>? = response as ArrayList<String>?

        CoroutineUtils.createScope(Dispatchers.Main).launch {
            hideProgressDialog()
            var intent = Intent()
            val retailerList =
                GsonHelper.getGsonWithExclusions().toJson(createdList)
            DataStoreManager.getInstance(
                this@CustomerCreateActivity,
                "PreferencesBeatRoute"
            ).putStringValue(
                "new customers",
                retailerList
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun sendmessage(message: String?) {
        var duplicateList: ArrayList<String>
        hideProgressDialog()
        // A null or empty message is reported as a connection problem.
        if (message == null || message.length == 0)
            showToast(R.string.internet_connection)
        else {
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            // Every "/" is stripped before the text is parsed as a JSON string array.
            duplicateList = GsonHelper
                .getGsonWithExclusions()
                .fromJson(
                    message.replace("/", ""),
                    listType
                ) as ArrayList<String>
            // entries read as "<mobile> - <reason>"; only the first entry decides the message
            for (retailer in duplicateList) {
                val data = retailer.split(" - ")
                // Each entry must contain " - ", or data[1] throws. If the first entry is a
                // duplicate, every duplicate entry's mobile is marked in the matching rows.
                // Otherwise the text before " - " is shown as the error.
                if (data[1].contains("Duplicate")) {
                    showErrorText(getString(R.string.duplicate_mobile))
                    for (retailer in duplicateList) {
                        var data = retailer.split(" - ")
                        if (data[1].contains("Duplicate")) {
                            var et_mobile_number: EditText?
                            var tv_mobile: TextView
                            for (i in 0 until rowCount) {
                                var retailer = Retailer()
                                val linearLayout =
                                    bindingCustomerCreateActivity.llCustomers[i]
                                var et_name = linearLayout.findViewById<EditText>(R.id.etName)

                                et_mobile_number = linearLayout.findViewById<EditText>(R.id.etNumber)
                                // A row matches only when its text equals the reported mobile
                                // exactly.
                                if (et_mobile_number != null && et_mobile_number.text.toString() == data[0]) {
                                    tv_mobile = linearLayout.findViewById<TextView>(R.id.tv_number)
                                    highlightError(et_mobile_number, tv_mobile)
                                }
                            }
                        }
                    }
                } else
                    showErrorText(data[0])
                break
            }

        }
    }

    /**
     * The message hides itself after 2 seconds.
     */
    private fun showErrorText(value: String) {
        CoroutineUtils.createScope(Dispatchers.Main).launch {
            bindingCustomerCreateActivity.errorText.text = value
            bindingCustomerCreateActivity.errorText.visibility = View.VISIBLE
            delay(2000)
            bindingCustomerCreateActivity.errorText.visibility = View.GONE
        }
    }

    /**
     * The first stage whose subtype equals subtypeId wins. With no match, stageId is "".
     */
    fun updateStageId() {
        stageId = ""
        for (item in stages)
            if (item.subtype.equals(subtypeId)) {
                stageId = item.stage_id
                break
            }
    }

    companion object {
        /** The submit button's action: runs the listener set in onCreate. */
        @JvmStatic
        fun onSubmitClick(activity: CustomerCreateActivity, view: View?) {
            activity.bindingCustomerCreateActivity.submitButton.callOnClick()
        }

        /** The remove-row button's action: runs the listener set in onCreate. */
        @JvmStatic
        fun onRemoveRowClick(activity: CustomerCreateActivity, view: View?) {
            activity.bindingCustomerCreateActivity.removeRowButton.callOnClick()
        }
    }
}
