package com.gz.vitalwires

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.UtilsKotlin
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import java.io.File
import java.text.SimpleDateFormat
import java.util.Timer
import unnamed.ActivityCallbacks
import unnamed.AssociatedCustomersAdapter
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DialogClickListener2
import unnamed.GsonHelper
import unnamed.NegativeClickListener
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.TextHelpers

/**
 * This screen edits a retailer's address, contact photo, route and associated customers. It
 * receives stage lists and route data through the DataNotifier and DataPasser callbacks.
 */
class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>, RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    private var selectedDate: String? = null
    private var imagePlaceholderView: TextView? = null

    private var cameraRequested: Boolean = false
    private var geoCodeFetch = false
    private lateinit var binding: RetailerCreateBinding2
    private lateinit var retailer: Retailer
    private lateinit var country_code: String
    private var refreshTimer: Timer? = null

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_add_contact, R.id.rl_add_another_contact -> {
                val accountIntent = Intent(this, AddMultipleContactActivity::class.java)
                accountIntent.putExtra("retailerId", retailer.id)
                accountIntent.putExtra("retailer_name",retailer.name)
                accountIntent.putExtra("fromRetailer",false)
                // Request code 3 marks the result coming back from the contact screen.
                startActivityForResult(accountIntent,3)
            }
            R.id.imgViewForPerson ->{
                if(bitmap!=null){
                    try {
                        // The viewer opens only for paths on shared storage or in the app's own
                        // files directory, and only when the file still exists. Any other path
                        // does nothing.
                        if(imagePath!!.contains("/storage") || imagePath!!.contains("com.gz.vitalwires/files")){
                            val file = File(imagePath)
                            if (file.exists()) {
                                val p2 = Pair.create<View, String>(binding.imgViewForPerson,getString(R.string.list_to_detail))
                                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p2)
                                val picView = Intent(this, PicViewActivity::class.java)
                                picView.putExtra("fileName", "")
                                picView.putExtra("source", "bitmapPath")
                                picView.putExtra("bitmapPath", file.absolutePath)
                                startActivity(picView, optionsCompat.toBundle())
                            }
                        }
                    }catch(e:Exception){
                        e.printStackTrace()
                    }
                }
                else{
                    // With no picture loaded, tapping the image acts like the camera button.
                    binding.btnCamera.callOnClick()
                }
            }
            R.id.btnCamera -> {
                // This flag is set before the permission request (code 107) so that the grant can
                // be tied back to the camera button.
                cameraRequested = true
                mPermissionHandler.requestPermissions(107)

            }

            R.id.btnDelete -> {
                try {
                    if (imagePath != null) {
                        val file = File(imagePath)
                        if (file.exists()) {
                            with(AlertDialog.Builder(this)) {
                                setMessage(getString(R.string.text_alert_delete_picture))
                                setCancelable(false)
                                setNegativeButton(getString(R.string.text_alert_no), NegativeClickListener)
                                // The file is not deleted here. The positive button passes it to
                                // DialogClickListener2 with index 0, and nothing is asked when the
                                // path is null or the file is gone.
                                setPositiveButton(getString(R.string.text_alert_yes),DialogClickListener2(file,this@RetailerCreateKt3,0))
                                create().show()
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private lateinit var mPermissionHandler: PermissionRequester

    internal var dateFormat: SimpleDateFormat? = null


    private var customField: CustomFields? = null
    private var fieldValues: HashMap<String, String>? = null
    private var customUploadFilePaths: HashMap<String, String>? = null
    private var customUploadTempFilePaths: HashMap<String, Uri>? = null
    private lateinit var dataSource: SQLiteDataSource
    lateinit var dataStore: DataStoreManager
    private var isDirty = false
    private var isLoading = false
    private var backAfterSync = false
    private var contactCount = 0
    private var bitmap: Bitmap? = null
    private var isEditMode = false

    private lateinit var label: String
    private var stages: ArrayList<Stage>? = null
    private lateinit var visibilityFlags: Pair<Boolean, Boolean>
    private val customFieldList = ArrayList<CustomFields>()
    private var imagePath: String? = null
    private var associatedCustomers: ArrayList<AssociatedCustomersData> = arrayListOf()
    private lateinit var maxLengthSetting: String
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RetailerCreateBinding2.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)

        dataStore = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        // The stored preference is JSON for a two-flag Pair. The first flag decides whether the
        // child address section stays visible, and the second marks the contact name and image
        // titles as required with a trailing asterisk.
        visibilityFlags = GsonHelper.getInstance().fromJson(dataStore.getString(PreferenceKeys.enableIdfyCustomerDocumentVerificationKey, "") as String, Pair::class.java) as Pair<Boolean, Boolean>

        country_code = dataStore.getString(PreferenceKeys.companyCountryCodeKey, "").toString()

        DBManagerKotlin.getStageListCoroutines(this,this,false)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        mPermissionHandler = PermissionRequester(this)
        fieldValues = HashMap<String, String>()
        stages = ArrayList()
        customUploadFilePaths = HashMap<String, String>()
        customUploadTempFilePaths = HashMap<String, Uri>()
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
        // isDirty holds the auto-assign-routes setting. When it is true, the route label below
        // uses the "not mandatory" wording.
        isDirty = dataStore.getBoolean(PreferenceKeys.allowAutoAssignRoutesKey, false) as Boolean
        val isHide = dataStore.getBoolean(PreferenceKeys.hideRetailerTypeKey,false) as Boolean


        val extras = intent

        if (extras != null) {
            try {
                // The Retailer extra is required. It is read inside the try block, and later code
                // uses retailer without a check, so if this cast fails onCreate stops at the first
                // later access with an uninitialized-property error.
                retailer = extras.getSerializableExtra("Retailer") as Retailer
                val retailerType: String = retailer.getRetailer_type()
                geoCodeFetch = extras.getBooleanExtra("GeoCodeFetch", false)
                val pinCodeFetch = extras.getBooleanExtra("PinCodeFetch", false)
                DBManagerKotlin.getRouteList(this, null, null)
                backAfterSync = extras.getBooleanExtra("backAfterSync", false)

                //retailer with associate
                val receivedRetailer = intent.extras!!.getSerializable("retailer_with_associate") as? Retailer
                if(receivedRetailer!=null){
                    val associateData = AssociatedCustomersData(
                        receivedRetailer.city,
                        receivedRetailer.country,
                        receivedRetailer.id,
                        null,
                        null,
                        null,
                        receivedRetailer.locality,
                        null,
                        null,
                        receivedRetailer.name,
                        receivedRetailer.pincode,
                        null,
                        receivedRetailer.state,
                        receivedRetailer.street
                    )
                    associatedCustomers.add(associateData)
                    val adapter = AssociatedCustomersAdapter(this, associatedCustomers, AssociatedCustomerClickListener(this))
                    binding.rvAssoCust.adapter = adapter
                    binding.rvAssoCust.layoutManager = LinearLayoutManager(this)
                    binding.rvAssoCust.visibility = View.VISIBLE
                    binding.textViewNoAsso.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        initToolBar(this, getString(R.string.title_retailer_create_3), null, 0, 0)

        // Role "2" gets the SR wording. Other roles get the TSM wording, and roles "4" and "5"
        // then overwrite it with the assign-route text.
        if (AppController.getRoleType().equals("2")) {
            if (isDirty) {
                binding.textViewRoute.text = getString(R.string.select_route_sr_not_mandatory)
            } else {
                binding.textViewRoute.text = getString(R.string.select_route_sr)
            }
        } else {
            if (isDirty) {
                binding.textViewRoute.text = getString(R.string.select_route_tsm_not_mandatory)
                if(AppController.getRoleType().equals("4",ignoreCase = true)||AppController.getRoleType().equals("5",ignoreCase = true)){
                   binding.textViewRoute.text = getString(R.string.assign_route_not_mandatory)
                }
            } else {
                binding.textViewRoute.text = getString(R.string.select_route_tsm)
                if(AppController.getRoleType().equals("4",ignoreCase = true)||AppController.getRoleType().equals("5",ignoreCase = true)){
                    binding.textViewRoute.text = getString(R.string.assign_route_mandatory)
                }

            }

        }
        binding.textViewAssoCust.text = getString(R.string.associate_customer)

        binding.tvSpinnerStageText.visibility = View.GONE
        binding.spinnerStage.visibility = View.GONE
        // With no associated customer, the list is hidden and the placeholder is shown instead.
        if (associatedCustomers.isEmpty()) {
            binding.rvAssoCust.visibility = View.GONE
            binding.textViewNoAsso.visibility = View.VISIBLE
            binding.textViewAssoCust.visibility = View.VISIBLE
        }

        maxLengthSetting = dataStore.getString(PreferenceKeys.pincodeRegexKey, "").toString()
        binding.relativeLayoutAssoCust.setOnClickListener(this)
        binding.textViewAddRoute.setOnClickListener(AssignRouteClickListener(this))
        binding.textViewAddAssoCust.setOnClickListener(SwitchClickListener(this,5))
        binding.btnSave.setOnClickListener(ResetClickListener(this))
        binding.btnCamera.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.relativeLayout5.setOnClickListener(this)
        binding.imgViewForPerson.setOnClickListener(this)


        // The pincode length limit comes from the pincode regex setting. When no length can be
        // parsed, the input gets no length filter at all.
        val maxLength = UtilsKotlin.parseMaxLength(maxLengthSetting)
        binding.editPincode.filters = maxLength?.let {
            arrayOf(InputFilter.LengthFilter(it))
        } ?: arrayOf()

        binding.editPincode.addTextChangedListener(PincodeWatcher(this))



        binding.refreshIcon.setOnClickListener(DispatchClickListener(this,4))

        // Custom fields are loaded only while the container is empty, so existing field views are
        // not added twice.
        if (binding.layoutCustomFields.childCount == 0) {
            CustomFieldLoader().execute()
        }

        val retailerType: String = retailer.getRetailer_type()
        binding.llChildAddress.visibility = View.VISIBLE

        if(visibilityFlags.second == true){
            setText(resources.getString(R.string.contact_person_name)+"*",R.id.tv_customer_name_title)
            setText(resources.getString(R.string.contact_person_Image)+"*",R.id.tv_customer_image_title)
        }
        else{
            setText(resources.getString(R.string.contact_person_name),R.id.tv_customer_name_title)
            setText(resources.getString(R.string.contact_person_Image),R.id.tv_customer_image_title)
        }
        binding.editCity.setText(retailer.getCity())
        binding.editLocality.setText(retailer.getLocality())
        binding.editStreet.setText(retailer.getStreet())
        binding.editState.setText(retailer.getState())
        binding.editPincode.setText(retailer.getPincode())
        binding.editDistrict.setText(retailer.getDistrict())
        // Taluka is hidden only for a known country code other than IN. An empty code keeps it
        // visible.
        if(!TextUtils.isEmpty(country_code)){
            if(!country_code.equals("IN",ignoreCase = true)){
                binding. textTaluka.visibility = View.GONE
                binding.  editTaluka.visibility = View.GONE
            }
        }
        binding.  editTaluka.setText(retailer.getTaluka())

        // After a geocode fetch, state, district and city are locked and greyed. Locality stays
        // editable only while empty, and the pincode is locked only when it holds more than two
        // characters.
        if(geoCodeFetch){
            if(retailer.getLocality().isNullOrEmpty()){
                binding.editLocality.isEnabled = true
            }
            else{
                binding.editLocality.isEnabled = false
                binding.editLocality.setTextColor(getResourceColor(R.color.light_gray))
            }
            binding.editState.isEnabled = false
            if(TextHelpers.getTextLength(binding.editPincode)>0){
                if(TextHelpers.getTextLength(binding.editPincode)>2){
                    binding.editPincode.isEnabled = false
                    binding.editPincode.setTextColor(getResourceColor(R.color.light_gray))
                }
            }

            binding.editDistrict.isEnabled = false

            binding.editCity.isEnabled = false

            binding.editCity.setTextColor(getResourceColor(R.color.light_gray))


            binding.editDistrict.setTextColor(getResourceColor(R.color.light_gray))
            binding.editState.setTextColor(getResourceColor(R.color.light_gray))


        }
       // Runs last, so the child address section made visible above is hidden whenever the first
       // flag is false.
       if(visibilityFlags.first == false){
           binding.llChildAddress.visibility = View.GONE
       }

    }

    override fun onDestroy() {
        // Cancelling and purging stops any pending refresh tasks from running after the activity
        // is destroyed. Nulling the field releases the timer.
        refreshTimer?.apply {
            cancel()
            purge()
            refreshTimer = null
        }
        super.onDestroy()
    }


    override fun onHomePressed() {
        // The home button opens the navigation drawer instead of going back.
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }
}
