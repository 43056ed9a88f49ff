package com.gz.vitalwires

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

import org.json.JSONException
import org.json.JSONObject

import unnamed.ActivityObserver2
import com.gz.vitalwires.BaseActivity2
import unnamed.DrawerMenuItem
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding3

class RetailerCreateKt : BaseActivity2(), View.OnClickListener {
    private lateinit var retailerTypes: Array<String?>
    private var errorMessage: String? = ""
    private lateinit var retailer: Retailer
    private var mobileNumber: String? = null
    private var noSubtypes = false
    private var useGtType = false
    private var subtypeValues: MutableCollection<String?> = ArrayList()
    private var subtypeNames: Array<String?>? = null

    private var typeKeys: MutableCollection<String?> = ArrayList()

    private var selectedSubtypes: HashMap<String?, String?> = HashMap()
    private var route: DataRoute? = null
    private var distributorId: String? = null
    private var backAfterSync = false
    private var subtypeMandatory = false
    var busy = false
    private var distributorEnabled: Boolean = false

    private var geoCountry: String? = ""
    var retailerType: String? = ""
    private var associatedRetailer: Retailer? = null
    private var selectedSubtype: String? = null
    private lateinit var binding: RetailerCreateBinding3

    fun showDuplicacyError() {
        errorMessage = getString(R.string.toast_error_slownetwork_duplicacy)
        Utils.getInstance().showShortToast(this, errorMessage)
    }

    fun applyConfigurations(configList: List<Configuration?>) {
        Log.e("size!!!", "" + configList.size)
        run {
            var i = 0
            val length = configList.size
            while (i < length) {
                val c = configList[i]
                // Only enabled configurations whose feature id contains "reailer_create" add
                // allowed subtypes. Such a configuration with no config list allows every subtype.
                if (c!!.feature_id!!.contains("reailer_create") && c.value!!.contains("true")) {
                    val configuration = c
                    if (configuration.config != null) {
                        // Only the first config entry is read, and only when its component is
                        // "retailer_subtype".
                        val serverValue = configuration.config!![0]
                        val componentName: String? = serverValue.component1()
                        val listValue: List<String>? = serverValue.component2()
                        if (componentName.equals("retailer_subtype", ignoreCase = true)) {
                            for (value in listValue!!) {
                                Log.e("value", value)
                                selectedSubtypes.put(value, value)
                            }
                        }
                    } else {
                        selectedSubtypes.putAll(AppController.paymentModes)
                    }
                }
                i++
            }
        }
        val entries = AppController.paymentModes.entries.iterator()
        val adapterList = java.util.ArrayList<String?>()
        adapterList.add(getString(R.string.select_placeholder))
        while (entries.hasNext()) {
            val key = entries.next().key
            val value = AppController.paymentModes.get(key)
            // The spinner lists display values from retailer_subType_map in the map's iteration
            // order, limited to keys that the configurations allowed.
            if (selectedSubtypes.get(key) != null) {
                adapterList.add(value!!)
            }
        }
        subtypeNames = arrayOfNulls<String>(adapterList.size + 1)
        for (i in subtypeNames!!.indices) {
            subtypeNames!![i] = ""
        }
        subtypeNames = adapterList.toTypedArray()
        // A list holding only the placeholder means nothing can be chosen, so the subtype row is
        // hidden.
        if (adapterList.size == 1) {
            binding.spinnerRetailerSubtype.visibility = View.GONE
            binding.tvRetailerSubtypeLabel.visibility = View.GONE
        }
        val subtypeAdap = FirstItemHiddenAdapter(
            this,
            subtypeNames!!
        )
        subtypeAdap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRetailerSubtype.adapter = subtypeAdap
        binding.spinnerRetailerSubtype.onItemSelectedListener = SubtypeSelectListener(this)
        val typeAdap: ArrayAdapter<String?> = FirstItemHiddenSpinnerAdapter(
            this,
            retailerTypes
        )
        typeAdap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRetailerType.adapter = typeAdap
        // The subtype spinner keeps only this listener; the SubtypeSelectListener assigned above
        // is replaced.
        binding.spinnerRetailerSubtype.onItemSelectedListener = RetailerSpinnerFlagListener(this)
    }

    fun onSaveRequested() {
        saveRetailer()
    }

    private fun saveRetailer() {
        // Skipped when the type spinner is hidden by useGtType.
        if (binding.spinnerRetailerType.selectedItem.toString().equals("Select", ignoreCase = true) && !useGtType) {
            binding.spinnerRetailerType.requestFocus()
            Utils.getInstance().showShortToast(
                this,
                getString(R.string.toast_error_retailer_type_blank, AppController.getInstance().retailerLabel)
            )
            return
        }
        if (subtypeMandatory) {
            // The mandatory check is skipped when no subtypes exist, because the spinner is hidden
            // then.
            if (binding.spinnerRetailerSubtype.selectedItemPosition == 0 && !noSubtypes) {
                binding.spinnerRetailerSubtype.requestFocus()
                Utils.getInstance().showShortToast(
                    this,
                    getString(R.string.toast_error_retailer_subtype_blank, AppController.getInstance().retailerLabel)
                )
                return
            }
        }
        // When hideRetailerTypeKey is set, "GT" wins over whatever the type spinner shows.
        val preference = DataStoreManager.getInstance(this, "PreferencesBeatRoute").getBoolean(PreferenceKeys.hideRetailerTypeKey, false) as Boolean
        retailerType = if (preference) {
            "GT"
        } else {
            // Spinner positions match retailerTypes indexes directly, placeholder slot included.
            retailerTypes[binding.spinnerRetailerType.selectedItemPosition]
        }
        // Position 0 is the placeholder text, which is looked up like any other name.
        val selectedSubtypeName = subtypeNames?.get(binding.spinnerRetailerSubtype.selectedItemPosition)!!
        selectedSubtype = null
        // This is a reverse lookup from display name to key. There is no break, so the last
        // matching entry wins, and an entry with a null value matches any selection.
        for ((key, value) in AppController.paymentModes) {
            if (value == selectedSubtypeName || value == null) {
                selectedSubtype = key
            }
        }
        try {
            retailer.name = binding.etRetailerName.text.toString()
            retailer.mobile = mobileNumber
            Log.e("geoCountry", geoCountry)
            route?.let { retailer.route = it.id }
            retailer.distributor_id = distributorId
            // This screen collects no location, so these fields are cleared.
            retailer.latitude = null
            retailer.longitude = null
            retailer.locationAccuracy = null
            retailer.retailer_type = retailerType
            retailer.retailer_subtype = selectedSubtype
            retailer.setIsNew(true)
            hideProgressDialog()
            Log.d("RetailerCreateKt2", "createRetailerTask: $route")
            val retailerCreate2Intent = Intent(this, RetailerCreateKt2::class.java)
            retailerCreate2Intent.putExtra("Retailer", retailer)
            if (route != null) retailerCreate2Intent.putExtra("Route", route)
            retailerCreate2Intent.putExtra("number", mobileNumber)
            retailerCreate2Intent.putExtra("distid", distributorId)
            retailerCreate2Intent.putExtra("backAfterSync", backAfterSync)
            retailerCreate2Intent.putExtra("retailer_with_associate", associatedRetailer)
            startActivity(retailerCreate2Intent)
            // Finishing here keeps the back button on the next screen from returning to this form.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPremiumDialog(reply: JSONObject, replyMessage: String?) {
        val data = reply.toString()
        val intent = Intent(this, Premium_dialog::class.java)
        // REORDER_TO_FRONT brings an already running Premium_dialog forward instead of stacking a
        // second one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("header", replyMessage)
        intent.putExtra("content", "")
        intent.putExtra("layout", R.layout.retailer_details_indialog)
        intent.putExtra("screen_type", "9")
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    public override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSave -> {
                val `val` = binding.etRetailerName.text.toString()
                val len = `val`.length
                var st = 0
                var en = len - 1
                var start = true
                while (st <= en) {
                    val checkVal = if (start) st else en
                    val charValue = `val`[checkVal]
                    // Any character at or below U+0020 (space and control characters) counts as
                    // blank, the same rule String.trim() uses. For "  ab " this leaves st = 2 and
                    // en = 3, so the check below sees "ab".
                    if (charValue.code - 32 <= 0) {
                        if (start) st++ else en--
                    } else {
                        start = if (start) {
                            false
                        } else {
                            break
                        }
                    }
                }
                // An empty field gives en = -1, so the loop never runs and subSequence(0, 0) is
                // empty. A name made only of blanks is rejected the same way.
                if (`val`.subSequence(st, en + 1).toString().length == 0) {
                    errorMessage = getString(R.string.toast_error_name_blank)
                    binding.etRetailerName.error = getString(R.string.toast_error_name_blank)
                    binding.etRetailerName.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt, getString(R.string.toast_error_name_blank))
                    return
                }
                val isOnline = DBManager.isNetworkConnected(this@RetailerCreateKt)
                // Being offline only shows a warning. The save still goes ahead.
                if (!isOnline) {
                    Utils.getInstance().showShortToast(this@RetailerCreateKt, getString(R.string.toast_error_network_duplicacy))
                }
                saveRetailer()
            }
            else -> {}
        }
    }

    override fun onMenuItemClicked(position: Int, item: DrawerMenuItem?) {}

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RetailerCreateBinding3.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        getConfigurationsList()


        viewModel.configurations.observe(this, ActivityObserver2(this, 1))

        if (intent.extras != null) {
            mobileNumber = intent.getStringExtra("number")
            route = intent.extras!!.getSerializable("route") as? DataRoute
            distributorId = intent.extras!!.getString("distid")
            backAfterSync = intent.extras!!.getBoolean("backAfterSync", false)
            associatedRetailer = intent.extras!!.getSerializable("retailer_with_associate") as? Retailer
        }
        var pfs = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        useGtType = pfs.getBoolean(PreferenceKeys.hideRetailerTypeKey, false) as Boolean
        subtypeMandatory = pfs.getBoolean(PreferenceKeys.mandatoryRetailerSubtypeKey, false) as Boolean
        // The image path is reset so the new retailer does not carry over an earlier one.
        DBManager.setRetailerImagepath("")
        retailer = Retailer()
        val retailerTypeList = ArrayList<String>()
        subtypeValues = AppController.paymentModes.values
        // An empty subtype map sets noSubtypes, which hides the subtype row and bypasses the
        // mandatory subtype check.
        if (subtypeValues.toTypedArray().isEmpty()) {
            noSubtypes = true
        }
        typeKeys = AppController.locationNames.keys
        val typeNames: Array<String?> = typeKeys.toTypedArray<String?>()
        val catSize = typeNames.size
        // With exactly one type there is no placeholder, so position 0 is that type. With more
        // types, the placeholder takes index 0 and the types shift up by one. For example, 3 types
        // give a 4-slot array.
        if (catSize == 1) {
            retailerTypes = arrayOfNulls<String>(typeNames.size)

            for (i in retailerTypes.indices) {
                retailerTypes[i] = ""
            }
            retailerTypes[0] = typeNames[0]
        } else {
            retailerTypes = arrayOfNulls<String>(catSize + 1)
            for (i in retailerTypes.indices) {
                retailerTypes[i] = ""
            }
            val hintName = getString(R.string.select_placeholder)
            retailerTypes[0] = hintName
            for (u in 0 until catSize) {
                val i = u + 1
                retailerTypes[i] = typeNames[u]
            }
        }
        initToolBar(
            this, Html.fromHtml(
                getString(
                    R.string.title_create_retailer, getString(
                        R.string.title_text_create_retailer, AppController.getInstance().retailerLabel
                    )
                )
            ).toString(), null, 0, 0
        )
        binding.tvRetailerNameLabel.text = getString(R.string.text_retailer_name, AppController.getInstance().retailerLabel)
        binding.tvCreateMessage.text = getString(R.string.create_customer_msg, AppController.getInstance().retailerLabel)
        binding.tvRetailerSubtypeLabel.text = getString(R.string.text_retailer_subtype, AppController.getInstance().retailerLabel)
        binding.tvRetailerTypeLabel.text = getString(R.string.text_retailer_type_mandatory, AppController.getInstance().retailerLabel)
        binding.spinnerRetailerType.prompt = getString(R.string.text_retailer_type, AppController.getInstance().retailerLabel)
        if (subtypeMandatory) {
            binding.tvRetailerSubtypeLabel.text = getString(R.string.text_retailer_subtype_mandatory, AppController.getInstance().retailerLabel)
        }
        binding.spinnerRetailerType.isFocusable = true
        binding.spinnerRetailerSubtype.prompt = getString(R.string.text_retailer_type, AppController.getInstance().retailerLabel)
        binding.spinnerRetailerSubtype.isFocusable = true
        pfs = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        if (useGtType) {
            binding.spinnerRetailerType.visibility = View.GONE
            retailerType = "GT"
            binding.tvRetailerTypeLabel.visibility = View.GONE
        }
        if (noSubtypes) {
            binding.spinnerRetailerSubtype.visibility = View.GONE
            binding.tvRetailerSubtypeLabel.visibility = View.GONE
        }
        binding.spinnerRetailerType.onItemSelectedListener = RetailerSpinnerItemListener(this)
        binding.btnSave.setOnClickListener(this)



        distributorEnabled = pfs.getBoolean(PreferenceKeys.enableRetailerAuthenticationAltKey, false) as Boolean
        if (distributorEnabled) {
            binding.distributorView.visibility = View.VISIBLE
        } else {
            binding.distributorView.visibility = View.GONE
        }
        // This check decides the final visibility. The distributor view shows only when the
        // alternate authentication flag is on and isEnabledForUser is false.
        if (!Utils.getInstance().isEnabledForUser(this) && distributorEnabled) {
            binding.distributorView.visibility = View.VISIBLE
        } else {
            binding.distributorView.visibility = View.GONE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        return true
    }

    override fun onHomePressed() {
        mDrawerLayout.openDrawer(3)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        hideProgressDialog()
    }

    override fun sendMessage(repsonse: String?) {
        var flag = true
        // A null reply, or one starting with "<HTML>" in any case, is not parsed as JSON and goes
        // to ActionRunnable3 instead.
        if (repsonse != null && !repsonse.startsWith("<HTML>", ignoreCase = true)) {
            try {
                val reply = JSONObject(repsonse)


                // The dialog opens only for success == 1 with a non-Boolean "retailer" value.
                // JSONObject.get throws JSONException when the key is absent, which ends in the
                // duplicacy toast.
                if (reply.has("success") && reply.getInt("success") == 1
                    && reply["retailer"] !is Boolean
                ) {
                    val replyMessage = reply.getString("message")
                    showPremiumDialog(reply, replyMessage)
                    flag = false
                }
            } catch (e: JSONException) {
                errorMessage = getString(R.string.toast_duplicacy_error)
                Utils.getInstance().showShortToast(this, errorMessage)
                e.printStackTrace()
            } catch (e: Exception) {
                errorMessage = getString(R.string.toast_duplicacy_error)
                Utils.getInstance().showShortToast(this, errorMessage)
            }
        } else {
            runOnUiThread(ActionRunnable3(this, 4))
        }
        // flag is cleared only when the dialog opens. After parse errors and after the null/HTML
        // branch, ViewUpdateRunnable still runs.
        if (flag) {
            runOnUiThread(ViewUpdateRunnable(this, 4))
        }
    }
}
