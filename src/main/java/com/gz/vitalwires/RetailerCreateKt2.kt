package com.gz.vitalwires

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.telephony.SmsManager
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.OtpModel
import com.gz.vitalwires.model.Response.Request.CheckRetailer
import com.gz.vitalwires.model.Response.StatutoryFields
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CustomFontTextView
import com.gz.vitalwires.widgets.OtpView
import unnamed.AppUtils
import unnamed.RxPlugins
import com.gz.vitalwires.BaseActivity2
import unnamed.CipherHelper
import unnamed.DecimalInputFilter
import unnamed.DispatchRunnable6
import unnamed.DrawerMenuItem
import unnamed.GsonHelper
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.ProgressBarDialog
import unnamed.RetailerCreateBinding
import unnamed.StatutoryListAdapter
import unnamed.TextHelpers
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * First step of creating a retailer. Collects the picture, contact number with optional OTP, deal
 * value and statutory fields, runs the duplicate check, then passes the retailer on to
 * RetailerCreateKt3.
 */
class RetailerCreateKt2 : BaseActivity2() {

    private var geoCodeFetchEnabled: Boolean = false
    private var retailerWithAssociate: Retailer? = null
    lateinit var binding: RetailerCreateBinding
    private var city: String? = null
    private var state: String? = null
    private var pincode: String? = null
    private var district: String? = null
    private var pinCodeFetchEnabled: Boolean = false
    internal var resendOtpButton: Button? = null
    private var resendTimer: CountDownTimer? = null
    private var cipher: CipherHelper? = null
    private var otpVerified: Boolean = false
    private var progressDialog: ProgressBarDialog? = null
    private var otpDialog: Dialog? = null
    private var skipDuplicateCheck: Boolean = false
    private var imageFile: File? = null
    private var dealFieldVisible: Boolean = false
    private var dealRequired: Boolean = false


    private var statutoryFieldCount = 0
    private var mobileValidationEnabled = false
    internal var otpRequested = false


    private lateinit var retailer: Retailer
    private var contactNumber: String? = null
    private var statutoryListAdapter: StatutoryListAdapter? = null

    private var locality: String? = null
    private var route: DataRoute? = null
    private var distributorId: String? = null

    private var backAfterSync: Boolean = false

    private var focusView: View? = null


    private var statutoryFieldNames: List<String>? = null
    private var statutoryFieldNameValues: Map<String, List<String>>? = null

    /**
     * Receives OTP request results, dispatched by handleOtpMessage.
     */
    val handler = Handler { msg -> handleOtpMessage(msg) }


    lateinit var permissionHandler: PermissionRequester
    private var retailerBitmap: Bitmap? = null
    private var imageUploaded = false
    private var contactRequired = false



    /**
     * Resend countdown length and tick, in milliseconds.
     */
    private var timeoutMillis = 30000
    private var timeoutInterval = 1000

    private var statutoryFields: ArrayList<StatutoryFields> = ArrayList<StatutoryFields>()


    /**
     * Fills in the number passed in and, when statutory fields exist, builds their list. The name
     * list and hint map must be built before the adapter, which takes both.
     */
    private val setDataAction: () -> Unit = {
        binding.etContactNo.setText(contactNumber)
        focusView = binding.etContactNo
        if (statutoryFieldCount > 0) {
            binding.llStatutoryField.setVisibility(View.VISIBLE)
            getListAction.invoke()
            createCollectionAction.invoke()
            statutoryListAdapter = StatutoryListAdapter(this, statutoryFieldNames,
                statutoryFieldNameValues, statutoryFields)
            binding.documentList.setAdapter(statutoryListAdapter)
            binding.documentList.setOnGroupCollapseListener { hideSoftKeyboardFor(this) }
            binding.documentList.setOnGroupExpandListener( GroupExpandListener(this))
        } else {
            binding.documentList.setVisibility(View.GONE)
            binding.head.setVisibility(View.GONE)
        }
    }

    /**
     * Spaces and control characters are trimmed before the number is sent.
     */
    private val sendOtpAction: () -> Unit = {
        showProgressDialogPersist(getString(R.string.sending_otp))
        val stringValue =
            binding.etContactNo.text.toString()
        DBManager.getOtp(
            this,
            stringValue.trim { it <= ' ' },
            handler
        )
    }

    private val smsAlertAction: () -> Unit=SmsAlertDialogAction(this)

    /**
     * Clears the old bitmap and sets the capture flag before the camera opens. 2001 is the request
     * code handled in onActivityResult.
     */
    private val cameraAction= {
        try {
            retailerBitmap = null
            DataStoreManager.getManager(
                this,
                "PreferencesBeatRoute"
            ).putBoolean(PreferenceKeys.retailerImagePathKey, true)
            Utils.getInstance()
                .openCamera(
                    this,
                    2001,
                    false
                )
        } catch (e: Exception) {
            Utils.getInstance().showShortToast(this, getString(R.string.camera_issue))
        }
    }




    private val exitWarningAction=WarningBeforeExitAction(this)


    private var imagePath: String? = ""
    private var mobileNumber = ""
    private var messageText = ""
    private val SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED"

    private var inputValid = true
    private var country: String? = ""




    /**
     * Names keep the order of statutoryFields.
     */
    val getListAction: () -> Unit = {
        statutoryFieldNames = ArrayList()
        for (fields in statutoryFields)
            (statutoryFieldNames as ArrayList<String>).add(fields.getName())
    }


    /**
     * Insertion order follows statutoryFields, so groups match the name order. Each name maps to a
     * one-item list holding its "enter" hint.
     */
    val createCollectionAction: () -> Unit = {
        statutoryFieldNameValues = LinkedHashMap()
        for (fields in statutoryFields) {
            val list = ArrayList<String>()
            list.add(getString(R.string.enter) + fields.getName())
            (statutoryFieldNameValues as LinkedHashMap<String, List<String>>)[fields.getName()] = list
        }
    }

    // Takes the adapter's values, checks them against their patterns and the required flags,
    // and stores them on the retailer when valid.
    private val validateStatutoryFieldsAction: () -> Boolean = validate@{
        // Without an adapter the fields were never shown, so validation fails.
        if (statutoryListAdapter != null) {
            statutoryFields = statutoryListAdapter!!.returnStatutoryAttributes()
            var hasValue = false
            for (fields in statutoryFields) {
                if (!TextUtils.isEmpty(fields.getValue())) {
                    // Pattern.matches needs the whole value to match. A blank pattern or missing
                    // params skips the check.
                    if (fields.getParams() != null && !TextUtils.isEmpty(fields.getParams().getPattern())
                        && !Pattern.matches(fields.getParams().getPattern(), fields.getValue())) {
                        binding.documentList.requestFocus()
                        Utils.getInstance().showShortToast(this,
                            getString(R.string.toast_invalid_statuaryfield_text, fields.getName()))
                        return@validate false
                    }
                    hasValue = true
                } else if (fields.getIs_required().equals("1")) {
                    Utils.getInstance().showShortToast(this,
                        getString(R.string.toast_eneter_statuaryfield, fields.getName()))
                    return@validate false
                }
                // An attached file counts as a value even when the text is blank.
                if (!TextUtils.isEmpty(fields.getLocal_filename())) {
                    hasValue = true
                }
            }
            val manager = DataStoreManager.getManager(this, "PreferencesBeatRoute")
            // When the mandatory setting is on, at least one field must carry text or a file.
            if (!hasValue && manager.getBoolean(PreferenceKeys.mandatoryRetailerStatutoryFieldKey, false) as Boolean) {
                binding.documentList.requestFocus()
                Utils.getInstance().showShortToast(this, getString(R.string.toast_no_statuaryfield))
                inputValid = false
                return@validate false
            }
            // Values reach the retailer only after every check has passed.
            retailer.setStatutoryFields(statutoryFields)
            true
        } else {
            false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = RetailerCreateBinding.inflate (layoutInflater)
        setContentView(binding.root)

        getConfigurationsList()

        // Both settings are reset before the core attributes are read, so values from an earlier
        // retailer do not carry over. The loop below writes them only when the attribute applies.
        dataStoreManager!!.putString(
            PreferenceKeys.enableIdfyCustomerDocumentVerificationKey, GsonHelper.getInstance().toJson(Pair(false, false))
        )
        dataStoreManager!!.putBoolean(PreferenceKeys.retailerImageRequiredKey, false)
        val retailerCreatePreference = getSharedPreferences("PrefsSuperLogin", Context.MODE_PRIVATE)
        retailerCreatePreference.edit()

        retailer = Retailer()

        // Callers that pass extras must include a Retailer, because its subtype drives every
        // filter below.
        if (intent.extras != null) {

            contactNumber = intent.getStringExtra("number")
            if (intent.extras != null && intent.extras!!.getSerializable("Route") != null)
                route = intent.extras!!.getSerializable("Route") as DataRoute?
            distributorId = intent.extras?.getString("distid")
            retailer = intent.extras?.getSerializable("Retailer") as Retailer
            backAfterSync = intent.extras?.getBoolean("backAfterSync", false) ?: false
            retailerWithAssociate = intent.extras!!.getSerializable("retailer_with_associate").let { serializableExtra ->
                if (serializableExtra is Retailer) serializableExtra else null
            }
        }
        DataStoreManager.getManager(this, "PreferencesBeatRoute")
        permissionHandler = PermissionRequester(this)

        // A statutory field with a subtype list is kept only when it lists this retailer's subtype
        // and allows create or all access. A field without a list is kept on the same access test.
        // Create access is read from the first access-control entry only.
        val arrayList = DBManager.requestStatuoryFields()
        if (arrayList != null && !arrayList.isEmpty()) {
            for (fields in arrayList) {
                val subtypeConfig = fields.getSubtype_config()
                if ((subtypeConfig != null && !subtypeConfig.isEmpty())) {

                    if (retailer.getRetailer_subtype().length > 0) {
                        for (str in fields.getSubtype_config()) {
                            if (str == retailer.getRetailer_subtype() && fields.getAccessControl().size > 0
                                && fields.getAccessControl().get(0).create == true) {
                                statutoryFields.add(fields)
                                // The continue keeps the same subtype entry from adding the field
                                // a second time through the all-allowed test.
                                continue
                            }
                            if (str == retailer.getRetailer_subtype() && fields.isAccessControlAllAllowed()) {
                                statutoryFields.add(fields)
                            }
                        }
                    }
                } else if (fields.getAccessControl().size > 0 && fields.getAccessControl()
                        .get(0).create == true
                ) {
                    statutoryFields.add(fields)
                } else if (fields.isAccessControlAllAllowed()) {
                    statutoryFields.add(fields)
                }
            }
        }


        // The four core attributes below share one rule. An empty subtype list applies to every
        // retailer; otherwise only a matching subtype counts. Access comes from the first entry's
        // create flag or the all-allowed flag.
        val arrayList2 = DBManager.requestCoreAttributes()

        if (arrayList2 != null && !arrayList2.isEmpty()) {
            for (coreAttributesItem in arrayList2) {
                if (coreAttributesItem.fieldName == "image" && coreAttributesItem.isEnabled == true) {
                    val subtypeConfig2 = coreAttributesItem.subtype_config

                    if (subtypeConfig2?.isEmpty() == true) {
                        val accessControlList = coreAttributesItem.accessControl
                        if (accessControlList != null && !accessControlList.isEmpty()
                            && accessControlList[0]?.create == true) {
                            binding.relativeLayoutForImage.setVisibility(View.VISIBLE)
                            if (coreAttributesItem.isRequired == true) {
                                dataStoreManager!!.putBoolean(PreferenceKeys.retailerImageRequiredKey, true)
                                binding.tvStorePicText.setText(binding.tvStorePicText.getText().toString() + " *")
                            }
                        } else if (coreAttributesItem.isAccessControlAllAllowed == true) {
                            binding.relativeLayoutForImage.setVisibility(View.VISIBLE)
                            if (coreAttributesItem.isRequired == true) {
                                dataStoreManager!!.putBoolean(PreferenceKeys.retailerImageRequiredKey, true)
                                binding.tvStorePicText.setText(binding.tvStorePicText.getText().toString() + " *")
                            }
                        }
                    } else if (!subtypeConfig2!!.isEmpty()) {
                        if (retailer.getRetailer_subtype().length > 0) {
                            for (subtype in coreAttributesItem.subtype_config!!) {
                                if (subtype != null && subtype == retailer.getRetailer_subtype()) {
                                    val accessControlList2 = coreAttributesItem.accessControl
                                    if (accessControlList2 != null && !accessControlList2.isEmpty()
                                        && accessControlList2[0]?.create == true) {
                                        binding.relativeLayoutForImage.setVisibility(View.VISIBLE)
                                        if (coreAttributesItem.isRequired == true) {
                                            dataStoreManager!!.putBoolean(PreferenceKeys.retailerImageRequiredKey, true)
                                            binding.tvStorePicText.setText(binding.tvStorePicText.getText().toString() + " *")
                                        }
                                        continue
                                    }
                                }
                                if (subtype != null && subtype == retailer.getRetailer_subtype() && coreAttributesItem.isAccessControlAllAllowed == true) {
                                    binding.relativeLayoutForImage.setVisibility(View.VISIBLE)
                                    if (coreAttributesItem.isRequired == true) {
                                        dataStoreManager!!.putBoolean(PreferenceKeys.retailerImageRequiredKey, true)
                                        binding.tvStorePicText.setText(binding.tvStorePicText.getText().toString() + " *")
                                    }
                                }

                            }
                        }
                    }
                }
                if (coreAttributesItem.fieldName == "contact_person" && coreAttributesItem.isEnabled == true) {
                    val subtypeConfig3 = coreAttributesItem.subtype_config

                    if (subtypeConfig3?.isEmpty() == true) {
                        val accessControlList3 = coreAttributesItem.accessControl
                        if (accessControlList3 != null && !accessControlList3.isEmpty()
                            && accessControlList3[0]?.create == true) {
                            // Stored as JSON of Pair(shown, required), replacing the (false,
                            // false) default written above.
                            dataStoreManager!!.putString(
                                PreferenceKeys.enableIdfyCustomerDocumentVerificationKey,
                                GsonHelper.getInstance().toJson(
                                    Pair(
                                        true,
                                        coreAttributesItem.isRequired
                                    )
                                )
                            )
                        } else if (coreAttributesItem.isAccessControlAllAllowed == true) {
                            dataStoreManager!!.putString(
                                PreferenceKeys.enableIdfyCustomerDocumentVerificationKey,
                                GsonHelper.getInstance().toJson(Pair(
                                    true,
                                    coreAttributesItem.isRequired
                                ))
                            )
                        }
                    } else if (!subtypeConfig3!!.isEmpty()) {
                        if (retailer.getRetailer_subtype().length > 0) {
                            for (subtype in coreAttributesItem.subtype_config!!) {
                                if (subtype != null && subtype == retailer.getRetailer_subtype()) {
                                    val accessControlList4 = coreAttributesItem.accessControl
                                    if (accessControlList4 != null && !accessControlList4.isEmpty()
                                        && accessControlList4[0]?.create == true) {
                                        dataStoreManager!!.putString(
                                            PreferenceKeys.enableIdfyCustomerDocumentVerificationKey,
                                            GsonHelper.getInstance().toJson(Pair(
                                                true,
                                                coreAttributesItem.isRequired
                                            ))
                                        )
                                        continue
                                    }
                                }
                                if (subtype != null && subtype == retailer.getRetailer_subtype() && coreAttributesItem.isAccessControlAllAllowed == true) {
                                    dataStoreManager!!.putString(
                                        PreferenceKeys.enableIdfyCustomerDocumentVerificationKey,
                                        GsonHelper.getInstance().toJson(Pair(
                                            true,
                                            coreAttributesItem.isRequired
                                        ))
                                    )
                                }
                            }
                        }
                    }
                }

                if (coreAttributesItem.fieldName == "deal_value" && coreAttributesItem.isEnabled == true) {
                    val subtypeConfig3 = coreAttributesItem.subtype_config

                    if (subtypeConfig3?.isEmpty() == true) {
                        val accessControlList3 = coreAttributesItem.accessControl
                        if (accessControlList3 != null && !accessControlList3.isEmpty()
                            && accessControlList3[0]?.create == true) {
                            // Only the flags are set here; the deal views are shown or hidden
                            // after the loop.
                            dealFieldVisible = true
                            if (coreAttributesItem.isRequired == true) {
                                dealRequired = true
                            }
                        } else if (coreAttributesItem.isAccessControlAllAllowed == true) {
                            dealFieldVisible = true
                            if (coreAttributesItem.isRequired == true) {
                                dealRequired = true
                            }
                        }
                    } else if (!subtypeConfig3!!.isEmpty()) {
                        if (retailer.getRetailer_subtype().length > 0) {
                            for (subtype in coreAttributesItem.subtype_config!!) {
                                if (subtype != null && subtype == retailer.getRetailer_subtype()) {
                                    val accessControlList4 = coreAttributesItem.accessControl
                                    if (accessControlList4 != null && !accessControlList4.isEmpty()
                                        && accessControlList4[0]?.create == true) {
                                        dealFieldVisible = true
                                        if (coreAttributesItem.isRequired == true) {
                                            dealRequired = true
                                        }
                                        continue
                                    }
                                }
                                if (subtype != null && subtype == retailer.getRetailer_subtype() && coreAttributesItem.isAccessControlAllAllowed == true) {
                                    dealFieldVisible = true
                                    if (coreAttributesItem.isRequired == true) {
                                        dealRequired = true
                                    }
                                }
                            }
                        }
                    }
                }

                // The "mobile" attribute controls whether the contact number field is shown and
                // whether it must be filled.
                if (coreAttributesItem.fieldName == "mobile" && coreAttributesItem.isEnabled == true) {

                    val subtypeConfig3 = coreAttributesItem.subtype_config
                    if (subtypeConfig3?.isEmpty() == true) {
                        val accessControlList3 = coreAttributesItem.accessControl
                        if (accessControlList3 != null && !accessControlList3.isEmpty()
                            && accessControlList3[0]?.create == true) {
                            findViewById<CustomFontTextView>(R.id.textView_contact).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.contactlayout).setVisibility(View.VISIBLE)

                            if (coreAttributesItem.isRequired == true) {
                                findViewById<CustomFontTextView>(R.id.textView_contact).setText(getString(R.string.contact_person_nmber) + " *")
                                contactRequired = true
                            }
                        } else if (coreAttributesItem.isAccessControlAllAllowed == true) {
                            findViewById<CustomFontTextView>(R.id.textView_contact).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.contactlayout).setVisibility(View.VISIBLE)
                            if (coreAttributesItem.isRequired == true) {
                                findViewById<CustomFontTextView>(R.id.textView_contact).setText(getString(R.string.contact_person_nmber) + " *")
                                contactRequired = true
                            }

                        }
                    } else if (!subtypeConfig3!!.isEmpty()) {
                        if (retailer.getRetailer_subtype().length > 0) {
                            for (subtype in coreAttributesItem.subtype_config!!) {

                                if (subtype != null && subtype == retailer.getRetailer_subtype()) {
                                    val accessControlList4 = coreAttributesItem.accessControl
                                    if (accessControlList4 != null && !accessControlList4.isEmpty()
                                        && accessControlList4[0]?.create == true) {
                                        findViewById<CustomFontTextView>(R.id.textView_contact).setVisibility(View.VISIBLE)
                                        findViewById<RelativeLayout>(R.id.contactlayout).setVisibility(View.VISIBLE)
                                        if (coreAttributesItem.isRequired == true) {
                                            findViewById<CustomFontTextView>(R.id.textView_contact).setText(getString(R.string.contact_person_nmber) + " *")
                                            contactRequired = true
                                        }
                                        continue
                                    }
                                }
                                if (subtype != null && subtype == retailer.getRetailer_subtype() && coreAttributesItem.isAccessControlAllAllowed == true) {
                                    findViewById<CustomFontTextView>(R.id.textView_contact).setVisibility(View.VISIBLE)
                                    findViewById<RelativeLayout>(R.id.contactlayout).setVisibility(View.VISIBLE)
                                    if (coreAttributesItem.isRequired == true) {
                                        findViewById<CustomFontTextView>(R.id.textView_contact).setText(getString(R.string.contact_person_nmber) + " *")
                                        contactRequired = true

                                    }

                                }
                            }
                        }
                    }
                    Log.d("mobileValidationCheck","core attributes: ")
                }
            }
        }
        // Fixed here, and read by setDataAction, onStart and submitRetailer.
        statutoryFieldCount = statutoryFields.size

        // Clears the image path left by an earlier save.
        DBManager.setRetailerImagepath("")


        initToolBar(
            this,
            Html.fromHtml(
                getString(
                    R.string.title_create_retailer,
                    getString(
                        R.string.title_text_create_retailer,
                        AppController.getInstance().retailerLabel
                    )
                )
            ).toString(),
            null,
            0,
            0
        )
        binding.btnDelete.setVisibility(View.GONE)
        binding.tvStorePicText.setText(getString(R.string.text_retailer_front_pic))
        binding.head.setText(
            getString(
                R.string.text_retailer_verify,
                AppController.getInstance().retailerLabel
            )
        )

        // Stays disabled until the text watcher sees a valid number.
        binding.btnVerifyOtp.setEnabled(false)
        updateMobileVerifyVisibility()
        binding.btnCamera.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.imgViewForRetailer.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.btnVerifyOtp.setOnClickListener(this)
        DataStoreManager.getManager(
            this,
            "PreferencesBeatRoute"
        )

        if (dealFieldVisible) {
            showVisibility(*intArrayOf(R.id.textView_deal, R.id.etDeal))
            if (dealRequired) {
                binding.textViewDeal.setText(getString(R.string.deal_value) + "*")
            }
        } else {
            hideVisibility(*intArrayOf(R.id.textView_deal, R.id.etDeal))

        }
        binding.etDeal.setFilters(arrayOf<InputFilter>(
            DecimalInputFilter(
                10, 2, BigDecimal("9999999999")
            )
        ))
        binding.etDeal.addTextChangedListener(DealAmountWatcher(this))




        // Must run after statutoryFieldCount is set above.
        setDataAction()
        // Feature flags depend on retailer_subtype, so retailer has to be set before this observer
        // fires.
        viewModel.configurations.observe(this) { configurationList ->
            applyConfigurations(configurationList)
        }
        Utils.getInstance()
        startFetchingLocation(null)
        val intentFilter = IntentFilter()
        intentFilter.addAction(SMS_RECEIVED)

        binding.etContactNo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any edit clears otpVerified, so a number changed after verification has to be
            // verified again.
            override fun afterTextChanged(s: Editable) {

                if (isMobileValid(this@RetailerCreateKt2) && mobileValidationEnabled) {

                    hideVisibility(*intArrayOf(
                        R.id.rl_verify_image
                    ))


                    showVisibility(*intArrayOf(R.id.btn_verify_otp
                    ))

                    binding.btnVerifyOtp.setText(R.string.verify)
                    otpVerified = false
                    // While an OTP request is pending, the button is not re-enabled.
                    if (otpRequested == false){
                        binding.btnVerifyOtp.setBackground(getDrawable(R.drawable.ripple_blue_verify_button))
                        binding.btnVerifyOtp.setTextColor(getResourceColor(R.color.white))
                        binding.btnVerifyOtp.setEnabled(true)
                        binding.btnVerifyOtp.setClickable(true)
                    }
                }else{
                    // For an invalid number, or with validation off, the button stays as it is
                    // shown but disabled.
                    binding.btnVerifyOtp.setBackground(getDrawable(R.drawable.verify_round))
                    binding.btnVerifyOtp.setTextColor(getResourceColor(R.color.white))

                    binding.btnVerifyOtp.setText(R.string.verify)
                    binding.btnVerifyOtp.setEnabled(false)
                    binding.btnVerifyOtp.setClickable(false)
                }


            }

        })

        Log.d("RelativeLayoutForImage", "onCreate: ")
    }




    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }




    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)

    }


    override fun onClick(v: View) {
         when (v.id) {
            R.id.btnCamera -> handleCameraClick()
            R.id.btnDelete -> handleDeleteClick()
            R.id.btnSave -> handleSaveClick()
            R.id.btn_verify_otp -> handleVerifyOtpClick()
            R.id.imgViewForRetailer -> handleHeadOrImageClick()
        }
    }

    /**
     * pendingCameraAction tells the grant for code 116 to open the camera rather than clear the
     * adapter. It lives in the companion object, so it is shared by all instances.
     */
    private fun handleCameraClick() {
        pendingCameraAction = true
        permissionHandler.requestPermissions(116)
    }

    /**
     * Without a picture yet, this behaves like the camera button; with one, it opens the full-size
     * viewer.
     */
    private fun handleHeadOrImageClick() {
        if (retailerBitmap == null) {
            // No picture yet: behave like the camera button.
            binding.btnCamera.callOnClick()
            return
        }
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                val path = imagePath!!
                // Only paths on external storage or in the app's files directory are opened in the
                // viewer.
                if (path.contains("/storage") || path.contains("com.gz.vitalwires/files")) {
                    val file = File(imagePath)
                    if (file.exists()) {
                        val pair = Pair.create<View, String>(
                            binding.imgViewForRetailer,
                            getString(R.string.list_to_detail)
                        )
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair)
                        startActivity(
                            Intent(this, PicViewActivity::class.java).putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath", file.absolutePath),
                            options.toBundle()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleDeleteClick() {
        try {
            val path = imagePath ?: return
            val f = File(path)
            if (!f.exists()) return

            val alertbox = AlertDialog.Builder(this).create()
            val view = layoutInflater.inflate(R.layout.alert_dialog_custom, null)
            alertbox.setView(view)

            view.findViewById<View>(R.id.cb_mark_payment).visibility = View.GONE

            val cancel = view.findViewById<TextView>(R.id.tv_alert_cancel)
            val ok = view.findViewById<TextView>(R.id.tv_alert_confirm)
            val title = view.findViewById<TextView>(R.id.tv_alert_title)
            val description = view.findViewById<TextView>(R.id.tv_alert_description)

            cancel.text = getString(R.string.cancel)
            ok.text = getString(R.string.text_alert_yes)
            title.setText(R.string.text_alert_delete_picture)

            cancel.setOnClickListener { alertbox.dismiss() }

            ok.setOnClickListener { onDeleteConfirmed(f, alertbox) }

            alertbox.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The file is deleted first, and view state is reset only while the bitmap is unrecycled. The
     * dialog closes in every case.
     */
    internal fun onDeleteConfirmed(file: File, dialog: AlertDialog) {
        try {
            file.delete()
            val bitmap = retailerBitmap!!
            if (!bitmap.isRecycled) {
                retailerBitmap = null
                imageUploaded = false
                binding.imgViewForRetailer.setImageDrawable(
                    resources.getDrawable(R.drawable.retailer_profile_create_xxhdpi)
                )
                binding.btnDelete.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.dismiss()
    }

    private fun handleSaveClick() {
        permissionHandler.requestPermissions(103)
    }

    private fun handleVerifyOtpClick() {
        requestOtp()
    }

    companion object {
        const val placeholderInt = 0
        private var pendingCameraAction: Boolean? = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("imageUri")) {
            imageFile = File(savedInstanceState.getString("imageUri"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (imageFile != null) {
            val uri = imageFile!!.absolutePath
            outState.putString("imageUri", uri)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    /**
     * Request codes: 103 submits, 107 clears the statutory list, 116 opens the camera or clears
     * the list, and 112 and 113 send the SMS OTP.
     */
    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            103 -> submitRetailer()
            107 -> statutoryListAdapter?.clear()
            116 -> {
                if (pendingCameraAction!!) {
                    cameraAction.invoke()
                } else {
                    statutoryListAdapter?.clear()
                }
            }
            112 -> {
                if (validateMobileNumber()) {
                    try {
                        sendOtpSms()
                        showOtpDialog()
                    } catch (e: Exception) {
                        // If sending fails under 112, the permission is requested again under 113,
                        // which sends without a fallback.
                        permissionHandler.requestPermissions(113)
                    }
                }
            }
            113 -> {
                if (validateMobileNumber()) {
                    sendOtpSms()
                    showOtpDialog()
                }
            }
        }
    }



    /**
     * With no statutory field, picture, contact or deal field on screen, there is nothing to
     * enter, so the retailer is submitted straight away. This runs on every start.
     */
    override fun onStart() {
        super.onStart()
        Log.d("RelativeLayoutForImage", "onStart: ")


        if ((statutoryFieldCount == 0)
            && (findViewById<RelativeLayout>(R.id.relativeLayoutForImage).getVisibility() == View.GONE
            ) && (findViewById<CustomFontTextView>(R.id.textView_contact).getVisibility() == View.GONE
            ) && (findViewById<CustomFontTextView>(R.id.textView_deal).getVisibility() == View.GONE
            )
        ) {

            submitRetailer()
        }
    }


    override fun onMenuItemClicked(position: Int, menuItem: DrawerMenuItem?) {

    }

    /**
     * Handles the duplicate-check response: an existing retailer is shown in a dialog,
     * otherwise creation goes on.
     */
    override fun sendMessage(s: String?) {
        // A save follows unless a duplicate retailer was reported. A null body, an HTML page and a
        // parse error all still fall through to the save.
        var proceedToSave = true
        // A null body, or one starting with "<HTML>" in any case, is treated as a slow network
        // rather than a JSON answer.
        if (s != null && !s.startsWith("<HTML>", ignoreCase = true)) {
            progressDialog?.dismiss()
            try {
                val response = JSONObject(s)
                // Only success == 1 with a non-boolean "retailer" means a match. For example,
                // {"success":1,"retailer":false} lets the save go on, while a retailer object
                // stops it.
                if (response.has("success") && response.getInt("success") == 1
                    && response.get("retailer") !is Boolean) {
                    showPremiumDialog(response, response.getString("message"))
                    proceedToSave = false
                }
            } catch (e: JSONException) {
                messageText = getString(R.string.toast_duplicacy_error)
                Utils.getInstance().showShortToast(this, messageText)
                e.printStackTrace()
            } catch (e: Exception) {
                messageText = getString(R.string.toast_duplicacy_error)
                Utils.getInstance().showShortToast(this, messageText)
            }
        } else {
            // Posted to the UI thread because the toast and progress dialog touch views.
            runOnUiThread { onSlowNetworkTimeout() }
        }
        progressDialog?.dismiss()
        if (proceedToSave) {
            runOnUiThread { fetchLocationAndSave() }
        }
    }



    /**
     * Location is fetched only when a picture exists. Without one, the retailer is saved with null
     * latitude, longitude and accuracy.
     */
    private fun fetchLocationAndSave() {

        inputValid = true
        if (retailerBitmap != null) {
            DBManager.setRetailerImagepath("file://$imagePath")
        } else {
            DBManager.setRetailerImagepath("")
        }

        val message = messageText
        if (!inputValid) {
            focusView!!.requestFocus()

            runOnUiThread(UiActionRunnable(this, message, 4))

        } else {
            val hasImage = retailerBitmap != null
            DataStoreManager.getManager(this, "PreferencesBeatRoute")

            if (hasImage) {
                showProgressDialogPersist(getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT))
                locationViewModel.accurateLocation.observe(this) { fetched ->
                    onLocationFetched(fetched)
                }
                // Started on its own thread with code 6, while the observer above receives the
                // fix.
                Thread(
                    ActionRunnable2(this, 6)
                ).start()
            } else {
                saveRetailerDetails(null, null, null)
            }
        }
    }

    /**
     * When offline, or with geocoding off, the save uses the raw fix. Address lookup runs only
     * when online and geoCodeFetchEnabled is set.
     */
    fun onLocationFetched(fetched: LocationFetched?) {
        val latitude = fetched?.latitude
        val longitude = fetched?.longitude
        val accuracy = fetched?.accuracy
        if (!DBManager.isNetworkConnected(baseContext)) {
            saveRetailerDetails(latitude, longitude, accuracy)
            hideProgressDialog()
        } else if (geoCodeFetchEnabled) {
            Thread { retryGeoSave(latitude, longitude, accuracy) }.start()
        } else {
            saveRetailerDetails(latitude, longitude, accuracy)
            hideProgressDialog()
        }
    }

    /**
     * An open dialog is closed and its code wiped, so a code from an earlier request cannot
     * verify.
     */
    private fun requestOtp() {
        val pref = DataStoreManager.getManager(this, "PreferencesBeatRoute")

        if (otpDialog != null) {
            pref.putString(PreferenceKeys.otpValueKey, "")
            otpDialog!!.dismiss()
        }

        validateMobileNumber().let {
            when {
                !it -> return
                // Offline, the SMS alert path is used; online, the server sends the code.
                !DBManager.isNetworkConnected(this) -> smsAlertAction.invoke()
                else -> sendOtpAction.invoke()
            }
        }
    }

    /**
     * Accepts 8 to 13 characters (10 digits pass, 7 fail), then the stored pattern, which must
     * match the whole text. An empty or "null" pattern skips the pattern check. Sets messageText
     * and inputValid as side effects.
     */
    private fun validateMobileNumber(): Boolean {
        val mobileValidationCriteria = DataStoreManager.getManager(this, "PreferencesBeatRoute").getString(
            PreferenceKeys.retailerMobileNumberPatternKey, "") as String

        when {
            TextHelpers.getTextLength(binding.etContactNo) < 8 ||
                    TextHelpers.getTextLength(binding.etContactNo) > 13 -> {
                messageText = getString(R.string.toast_error_mobile_length)
                binding.etContactNo.error = getString(R.string.toast_error_mobile_length)
                binding.etContactNo.requestFocus()
                inputValid = false

                // The empty-number toast comes on top of the field error.
                if (TextUtils.isEmpty(binding.etContactNo.text.toString())) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_error_mobile_empty))
                }
                return inputValid
            }

            !Pattern.matches(mobileValidationCriteria, binding.etContactNo.getText()) &&
                    !mobileValidationCriteria.equals("", ignoreCase = true) &&
                    !mobileValidationCriteria.equals("null", ignoreCase = true) -> {
                messageText = getString(R.string.toast_error_mobile_pattern)
                binding.etContactNo.error = getString(R.string.toast_error_mobile_pattern)
                binding.etContactNo.requestFocus()
                inputValid = false

                Utils.getInstance().showShortToast(this, getString(R.string.toast_error_mobile_pattern))
                return inputValid
            }

            else -> {
                inputValid = true
                return inputValid
            }
        }
    }


    /**
     * Last step of the flow: stamps and rewrites the picture, copies form values onto retailer,
     * hands it to RetailerCreateKt3 and finishes this screen.
     */
    private fun saveRetailerDetails(lat: String?, lng: String?, accuracy: String?) {

        try {
            // Locale.US keeps the digits ASCII whatever the device locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = dateFormat.format(Date())

            retailerBitmap?.let { bitmap ->
                DataStoreManager.getManager(this, "PreferencesBeatRoute")

                // Stamp the retailer name, location and time onto the picture.
                val locationText = "${retailer.name}, $lat/$lng, $date"
                // The colour is ARGB with alpha 0x66, about 40% opaque.
                val bmp = Utils.getInstance().createTextBitmap(locationText, bitmap.width, Color.parseColor("#66d7d7d7"))
                retailerBitmap = Utils.getInstance().overlayBitmaps(bitmap, bmp)

                try {
                    // Overwrites the picture file at quality 100, so the stamp becomes part of the
                    // saved file.
                    FileOutputStream(imagePath).use { out ->
                        retailerBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            retailer.setMobile(binding.etContactNo.text.toString())
            // mobile_validated is "1" only when validation was on and the OTP matched.
            if (mobileValidationEnabled && otpVerified) {
                retailer.setMobile_validated("1")
            } else {
                retailer.setMobile_validated("0")
            }
            retailer.setCity(city)
            retailer.setLocality(locality)
            retailer.setState(state)
            retailer.setPincode(pincode)
            retailer.setCountry(country)
            retailer.setDistrict(district)
            route?.let { retailer.setRoute(it.getId()) }

            retailer.setDistributor_id(distributorId)

            retailer.setLatitude(lat)
            retailer.setLongitude(lng)
            retailer.setLocationAccuracy(accuracy)

            // Without imageUploaded, the path is cleared even if a file exists.
            if (imageUploaded) {
                retailer.setImagepath(DBManager.getRetailerImagepath())
                retailer.setIs_cloud_image("1")
            } else {
                retailer.setImagepath("")
                retailer.setIs_cloud_image("0")
            }

            retailer.setIsNew(true)

            hideProgressDialog()

            // Handle deal value
            val dealValueText = findViewById<EditText>(R.id.etDeal).text.toString()
            if (!TextUtils.isEmpty(dealValueText.trim { it <= ' ' })) {
                retailer.setDeal_value(dealValueText.trim { it <= ' ' })
            } else {
                retailer.setDeal_value("")
            }

            // Build Intent
            val intent = Intent(this, RetailerCreateKt3::class.java).apply {
                putExtra("Retailer", retailer)
                route?.let { putExtra("Route", it) }
                putExtra("GeoCodeFetch", geoCodeFetchEnabled)
                putExtra("PinCodeFetch", pinCodeFetchEnabled)
                putExtra("backAfterSync", backAfterSync)
                putExtra("retailer_with_associate", retailerWithAssociate)
            }

            startActivity(intent)
            // finish() keeps back from the next step from returning here.
            finish()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Displays the Premium Dialog to show existing retailer information.
     *
     * @param json            JSON object containing retailer data
     * @param duplicationType header text for the dialog
     */
    private fun showPremiumDialog(json: JSONObject, duplicationType: String?) {
        val jsonString = json.toString()

        Intent(this, Premium_dialog::class.java).apply {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running Premium_dialog forward instead of
            // stacking another.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("header", duplicationType)
            putExtra("content", "")
            putExtra("layout", R.layout.retailer_details_indialog)
            putExtra("screen_type", "9")
            putExtra("data", jsonString)

            startActivity(this)
        }
    }

    private fun loadCapturedImage() {
        // imageUploaded turns true even when the flag below is false and no bitmap is decoded.
        imageUploaded = true
        val loadCapturedImageIntent =
            DataStoreManager.getManager(this, "PreferencesBeatRoute")
                .getBoolean(PreferenceKeys.retailerImagePathKey, false) as Boolean
        // The flag is set by cameraAction right before the camera opens.
        if (loadCapturedImageIntent) {
            val options = BitmapFactory.Options()
            retailerBitmap = BitmapFactory.decodeFile(imagePath, options)
            val roundedImage = AppUtils.toCircle(retailerBitmap)
            binding.imgViewForRetailer.setImageBitmap(roundedImage)
            binding.btnCamera.visibility = View.GONE
            binding.btnDelete.visibility = View.VISIBLE

        }
    }

    /**
     * Checks run in this order, and the first failing one ends the tap: picture, mobile number,
     * deal value, statutory fields, OTP, then either the duplicate check or a direct save.
     */
    private fun submitRetailer() {
        mobileNumber = binding.etContactNo.text.toString()
        val pref = DataStoreManager.getManager(this, "PreferencesBeatRoute")
        val requiredCheck = pref.getBoolean(PreferenceKeys.retailerImageRequiredKey, false) as Boolean

        when {
            // A required picture counts only once loadCapturedImage has set imageUploaded.
            requiredCheck && !imageUploaded -> {
                messageText = getString(
                    R.string.toast_error_customer_pic,
                    AppController.getInstance().retailerLabel
                )
                binding.imgViewForRetailer.requestFocus()
                inputValid = false
                Utils.getInstance().showShortToast(this, messageText)
            }

            // The number is only checked when it is required or was entered.
            (contactRequired || mobileNumber.isNotEmpty()) && !validateMobileNumber() -> return

            dealRequired && TextUtils.isEmpty(
                findViewById<EditText>(R.id.etDeal).text.toString().trim { it <= ' ' }
            ) -> {
                Utils.getInstance().showShortToast(this, getString(R.string.please_enter_deal_value))
            }

            statutoryFieldCount > 0 && !validateStatutoryFieldsAction.invoke() -> return

            // With validation on, an unverified number opens the OTP flow instead of saving. The
            // user has to tap save again after verifying.
            mobileValidationEnabled && !otpVerified -> requestOtp()

            // When the duplicate check is skipped, the save goes ahead even offline, after a
            // warning toast.
            skipDuplicateCheck -> {
                if (!DBManager.isNetworkConnected(this)) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_error_network_duplicacy))
                }
                fetchLocationAndSave()
            }

            // The server duplicate check runs only when the contact field is shown and the number
            // has at least 8 characters, the same floor validateMobileNumber uses.
            findViewById<CustomFontTextView>(R.id.textView_contact).visibility == View.VISIBLE
                && (binding.etContactNo.text.toString().length > 0
                    && TextHelpers.getTextLength(binding.etContactNo) > 7
                ) -> {
                val retailerCheck = CheckRetailer()
                try {
                    retailerCheck.setMobile_number(mobileNumber)
                    retailerCheck.setRetailer_id("")
                    if (statutoryFieldCount > 0) retailerCheck.setStatutoryFields(statutoryFields)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                progressDialog = ProgressBarDialog.showProgress(this, "", "")
                // The reply to request code 5 comes back through sendMessage, which dismisses
                // progressDialog.
                Thread( DispatchRunnable6(this, retailerCheck, 5)).start()
            }

            else -> {
                // With no number to check, the retailer is saved directly, after a warning when
                // offline.
                if (!DBManager.isNetworkConnected(this)) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_error_network_duplicacy))
                }
                fetchLocationAndSave()
            }
        }
    }

    /**
     * The app makes a 6-digit code itself, stores it and marks it as not from the server. That
     * mark decides which analytics event is logged at verification.
     */
    private fun sendOtpSms() {
        val sharedPrefs = DataStoreManager.getManager(this, "PreferencesBeatRoute")
        val otp = Utils.getInstance().generateRandomId(6)
        sharedPrefs.putString(PreferenceKeys.otpValueKey, otp)
        sharedPrefs.putBoolean(PreferenceKeys.otpFromServerKey, false)
        cipher = CipherHelper()
        try {
            val encrypted = CipherHelper.bytesToHex(cipher!!.encrypt(otp))
            String(cipher!!.decrypt(encrypted))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Locale.US keeps the digits ASCII.
        val message = String.format(Locale.US, resources.getString(R.string.your_code_is), otp)
        val sms = SmsManager.getDefault()
        val phoneNumber = binding.etContactNo.getText().toString().trim { it <= ' ' }
        // Sent as one plain-text SMS with no sent or delivery callbacks.
        sms.sendTextMessage(phoneNumber, null, message, null, null)
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun updateMobileVerifyVisibility() {
        if (mobileValidationEnabled) {
            binding.btnVerifyOtp.visibility = View.VISIBLE
        } else
            binding.btnVerifyOtp.visibility = View.GONE

    }

    private fun updateVerifyButtonState(){
        if(otpVerified==true){
            binding.btnVerifyOtp.isClickable=false
            binding.btnVerifyOtp.isEnabled=false

            showVisibility(*intArrayOf(R.id.rl_verify_image))

            hideVisibility(*intArrayOf(R.id.btn_verify_otp))

        }else{
            binding.btnVerifyOtp.setText(R.string.verify)
            binding.btnVerifyOtp.setTextColor(resources.getColor(R.color.white))

            hideVisibility(*intArrayOf(R.id.rl_verify_image))

            showVisibility(*intArrayOf(R.id.btn_verify_otp))

        }
    }

    /**
     * While the dialog is up, verify and save are disabled. Save is re-enabled only by a correct
     * code.
     */
    private fun showOtpDialog() {

        val pref = DataStoreManager.getManager(
            this,
            "PreferencesBeatRoute"
        )

        val mySmsBroadcast = Dialog(this)
        mySmsBroadcast.window!!.attributes.windowAnimations = R.style.DialogAnimation
        val dialog = mySmsBroadcast.apply {
            window!!.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
            window!!.addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            requestWindowFeature( Window.FEATURE_NO_TITLE)
            setContentView( R.layout.dialog_validate_otp)
        }

        val cancelBtn: TextView = dialog.findViewById(R.id.tv_cancel)
        val validateOtpButton: Button = dialog.findViewById(R.id.btn_validate_otp)
        resendOtpButton = dialog.findViewById(R.id.btn_resend_otp)
        val otpErrorTextView: TextView = dialog.findViewById(R.id.tv_errorMsg)
        val dialogTitleTextView: TextView = dialog.findViewById(R.id.tv_title_otp)
        val warningTextView: TextView = dialog.findViewById(R.id.tv_warning_otp)
        val changeNumberButton: Button = dialog.findViewById(R.id.btn_change_num)
        val otpView: OtpView = dialog.findViewById(R.id.otp_view)
        val millis = timeoutMillis
        val interval = timeoutInterval


        resendOtpButton?.isEnabled = false


        binding.btnVerifyOtp.apply {

            isClickable = false
            background = getDrawable(R.drawable.verify_round)
            setTextColor( getResourceColor(R.color.white))


            isEnabled = false
        }

        binding.btnSave.isEnabled = false

        // The countdown runs 30000 ms in 1000 ms ticks, 30 ticks in all.
        resendTimer =
            OtpResendCountDownTimer(this, millis.toLong(), interval.toLong())
                .start()
        resendOtpButton!!.isEnabled = false

        dialogTitleTextView.setText(getString(R.string.otp_sent_to) + ' '+binding.etContactNo.getText().toString().trim { it <= ' ' } + '\n' + getString(R.string.number_varification))
        warningTextView.setText(getString(R.string.do_not_close_dialog))

        warningTextView.visibility=View.GONE

        changeNumberButton.setOnClickListener { otpDialog!!.dismiss() }
        resendOtpButton!!.setOnClickListener { onSendOtpClicked(it) }


        // Cancel wipes the stored code before closing, so it cannot be entered later.
        cancelBtn.setOnClickListener { onResendOtpClicked(pref, it) }
        validateOtpButton.setOnClickListener {
            onOtpVerifyClicked(pref, otpView, dialog)
        }
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Back and outside touches do not close it; the dialog's own buttons are the only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Kept so requestOtp can close it.
        otpDialog = dialog

    }

    /**
     * The code is compared after trimming and ignoring case. A blank entry never matches, even
     * against an empty stored code.
     */
    fun onOtpVerifyClicked(pref: DataStoreManager, otpView: OtpView, dialog: Dialog) {
        val otpString = pref.getString(PreferenceKeys.otpValueKey, "") as String
        if (pref.getBoolean(PreferenceKeys.otpFromServerKey, false) as Boolean) {
            Utils.getInstance().logAnalyticsRole(
                this,
                "CustomerVerificationOnline"
            )
        } else {
            Utils.getInstance().logAnalyticsRole(
                this,
                "CustomerVerificationOffline"
            )
        }
        val enteredOtp = otpView.text
        val otpMatches = !TextUtils.isEmpty(
            enteredOtp.toString().trim { it <= ' ' }) &&
                enteredOtp.toString().trim { it <= ' ' }.equals(otpString, ignoreCase = true)
        if (otpMatches) {
            // On success the timer stops, otpRequested clears and save is enabled again.
            otpVerified = true
            if (resendTimer != null) {
                resendTimer?.cancel()
            }
            otpRequested = false
            binding.btnSave.isEnabled = true
            updateVerifyButtonState()
            dialog.dismiss()

        } else {
            showToast(R.string.incorrect_otp)
            otpVerified = false
        }
    }

    fun onResendOtpClicked(pref: DataStoreManager, view: View) {
        updateVerifyButtonState()

        pref.putString(PreferenceKeys.otpValueKey, "")
        otpDialog!!.dismiss()
    }

    /** Closes the OTP dialog, as its change-number button does. */
    fun dismissDialog(view: View?) {
        otpDialog!!.dismiss()
    }

    fun onSlowNetworkTimeout() {
        messageText = getString(R.string.toast_error_slownetwork_duplicacy)
        Utils.getInstance().showShortToast(this, messageText)
        progressDialog!!.dismiss()
    }

    /**
     * The loop body runs exactly once. The address lookup runs when less than TIMEOUT_Delay has
     * passed since timerStart; otherwise the save runs here directly.
     */
    fun retryGeoSave(lat: String?, lng: String?, acc: String?) {
        val timerStart = System.currentTimeMillis()
        var attempt = 0

        while (attempt <1) {
            val diff = System.currentTimeMillis() - timerStart
            if (diff < DBManager.TIMEOUT_Delay) {
                Thread { onAddressResolved(lat, lng, acc) }.start()
            } else {
                try{
                    saveRetailerDetails(lat, lng, acc)

                    hideProgressDialog()
                }catch (e:Exception ){
                    e.printStackTrace()
                    saveRetailerDetails(lat, lng, acc)

                    hideProgressDialog()

                }

            }
            attempt++

        }
    }

    /**
     * Every path ends in saveRetailerDetails, so a failed or empty lookup still saves the retailer
     * with whatever address fields were set before the failure.
     */
    fun onAddressResolved(latitude: String?, longitude: String?, accuracy: String?) {
        try {
            val addresses = RxPlugins.geocode(
                this,
                latitude!!,
                longitude!!,
            )
            // Takes the last address line of the first result.
            val address = addresses?.get(0)?.getAddressLine(addresses!![0]!!.maxAddressLineIndex) ?: ""
            val subLocality = addresses?.get(0)?.subLocality ?: ""
            val premises = addresses?.get(0)?.premises ?: ""

            // Locality becomes the span from premises through subLocality. For example, the line
            // "Plot 4, Lake View, Sector 9, Springfield" with premises "Plot 4" and subLocality
            // "Sector 9" gives "Plot 4, Lake View, Sector 9".
            if (premises.length > 0 && subLocality.length > 0) {

                val startIndex = address.indexOf(premises)
                val endIndex = address.indexOf(subLocality)
                // If either part is missing from the line, or they appear in the other order,
                // locality keeps its previous value.
                if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
                    val extractedString =
                        address.substring(startIndex, endIndex + subLocality.length)


                    this.locality = extractedString.trim()

                }
            } else {
                // Without premises or subLocality, subLocality alone is used, which may be "".
                this.locality = subLocality
            }

            if (this.locality == null)
                this.locality = ""

            addresses!!
            city = addresses[0]!!.locality ?: ""
            state = addresses[0]!!.adminArea ?: ""
            pincode = addresses[0]!!.postalCode ?: ""
            district = addresses[0]!!.subAdminArea ?: ""
            country = addresses[0]!!.countryName ?: ""
            if (district == null) district = ""


            if (pincode == null) pincode = ""

            saveRetailerDetails(latitude, longitude, accuracy)

            hideProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            saveRetailerDetails(latitude, longitude, accuracy)


            hideProgressDialog()

        }
    }

    fun onSendOtpClicked(view: View) {

        requestOtp()
    }

    /**
     * what 1 stores the server's code and opens the dialog, while 2 and 3 only show a toast.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    fun handleOtpMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> { // SUCCESS
                val bundle = msg.data
                val otpModel = bundle.getSerializable("otp") as OtpModel
                val pref = DataStoreManager.getManager(this, "PreferencesBeatRoute")
                pref.putString(PreferenceKeys.otpValueKey, otpModel.otp)
                // Marks the code as server-issued for the verification event.
                pref.putBoolean(PreferenceKeys.otpFromServerKey, true)
                hideProgressDialog()
                showOtpDialog()
            }

            3 -> { // NO NETWORK
                hideProgressDialog()
                Utils.getInstance().showShortToast(this, getString(R.string.toastNoNetwork))
            }

            2 -> { // ERROR
                hideProgressDialog()
                Utils.getInstance().showShortToast(this, getString(R.string.toastError))
            }
        }
        return false
    }





    /**
     * Each feature stays off unless its value is "true". With no config it applies to every
     * retailer; with a config whose first entry is keyed "retailer_subtype", it applies only to
     * the listed subtypes. Flags are only ever set to true here.
     */
    fun applyConfigurations(configurationList: ArrayList<Configuration>) {
        Log.e("size!!!", "" + configurationList.size)
        for (i in configurationList.indices) {
            val config = configurationList[i]
            if (config.feature_id == "autopick_retailer_location_via_geocode") {
                if (config.value == "true") {
                    if (config.config != null) {
                        val configBeanList = config.config
                        // Only the first config entry is read.
                        val configBean = configBeanList!![0]
                        val (component1, values) = configBean
                        if (component1.equals(
                                "retailer_subtype",
                                ignoreCase = true
                            )
                        ) {

                            for (str in values!!) {
                                Log.e("value", str)
                                if (str == retailer.retailer_subtype) {
                                    geoCodeFetchEnabled = true
                                }
                            }
                        }

                    } else {
                        geoCodeFetchEnabled = true
                    }
                }
            } else if (config.feature_id == "autopick_retailer_address_via_pincode") {
                if (config.value == "true") {
                    if (config.config != null) {
                        val configBeanList2 = config.config
                        val configBean2 = configBeanList2!![0]
                        val (component12, values2) = configBean2
                        if (component12.equals(
                                "retailer_subtype",
                                ignoreCase = true
                            )
                        ) {
                            for (subtype in values2!!) {
                                Log.e("value", subtype)
                                if (subtype == retailer.retailer_subtype) {
                                    pinCodeFetchEnabled = true
                                }
                            }
                        }
                    } else {
                        pinCodeFetchEnabled = true
                    }
                }
            } else if (config.feature_id == "retailer_mobile_validation") {
                if (config.value == "true") {
                    if (config.config != null) {
                        val configBeanList3 = config.config
                        val configBean3 = configBeanList3!![0]
                        val (component13, values3) = configBean3
                        if (component13.equals(
                                "retailer_subtype",
                                ignoreCase = true
                            )
                        ) {


                            for (subtype in values3!!) {
                                Log.e("value", subtype)
                                if (subtype == retailer.retailer_subtype) {
                                    mobileValidationEnabled = true
                                    // The verify button's visibility follows the flag, so it is
                                    // refreshed as soon as the flag turns on.
                                    updateMobileVerifyVisibility()
                                    Log.d("mobileValidationCheck","onCreate: "+mobileValidationEnabled)
                                }
                            }
                        }
                    } else {
                        mobileValidationEnabled = true
                        updateMobileVerifyVisibility()
                        Log.d("mobileValidationCheck","onCreate:2 "+mobileValidationEnabled)
                    }
                }
            } else if (config.feature_id == "skip_duplicate_retailer_check"
                && config.value == "true") {
                if (config.config != null) {
                    val configBeanList4 = config.config
                    val configBean4 = configBeanList4!![0]
                    val (component14, values4) = configBean4
                    if (component14.equals(
                            "retailer_subtype",
                            ignoreCase = true
                        )
                    ) {

                        for (subtype in values4!!) {
                            Log.e("value", subtype)
                            if (subtype == retailer.retailer_subtype) {
                                skipDuplicateCheck = true
                            }
                        }
                    }

                } else {
                    skipDuplicateCheck = true
                }
            }
        }
    }




    /**
     * Any progress dialog left over from before leaving the screen is hidden on return.
     */
    override fun onResume() {
        super.onResume()
        if (retailerBitmap != null && !retailerBitmap!!.isRecycled) {
            val circular = AppUtils.toCircle(retailerBitmap)
            binding.imgViewForRetailer.setImageBitmap(circular)
        }

        hideProgressDialog()
    }

    /**
     * Codes 112, 113 and 103 request their permissions again when their result returns. Codes 116,
     * 2002 with 3002, and 4001 with data are passed on to the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 112) {
            permissionHandler.requestPermissions(112)
        }
        if (requestCode == 113) {
            permissionHandler.requestPermissions(113)
        }
        if (requestCode == 103) {
            permissionHandler.requestPermissions(103)
        } else if (requestCode == 116) {
            statutoryListAdapter?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 2001) {
            if (data != null) {
                // Picture results are read only while external storage is mounted.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

                    try {
                        retailerBitmap = null
                        imagePath = null
                        val bundle = data.extras
                        // The camera result carries the file path in the "MESSAGE" extra.
                        imagePath =
                            bundle?.get("MESSAGE") as String
                        // Downsamples and rewrites the file before loadCapturedImage decodes it
                        // again for display.
                        loadImageFromPath()
                        binding.btnCamera.visibility = View.GONE
                        binding.btnDelete.visibility = View.VISIBLE
                        loadCapturedImage()

                    } catch (e: Exception) {
                        Utils.getInstance().showShortToast(
                            this,
                            getString(R.string.toast_picture_process_error)
                        )
                    }
                } else {
                    val alertDialgoForMemory =
                        android.app.AlertDialog.Builder(this)
                    alertDialgoForMemory
                        .setMessage(getString(R.string.toast_picture_memory_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok)) { dialog, _ -> dialog.dismiss() }
                    alertDialgoForMemory.create().show()
                }
            }
        } else if (requestCode == 2002 && resultCode == 3002) {

            statutoryListAdapter?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 4001 && data != null) {
            statutoryListAdapter?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun sendStatus(mStatus: Boolean) {}

    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
     * size, so a full camera frame is never loaded at full size.
     */
    protected fun loadImageFromPath() {
        if (imagePath == null)
            return

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val width = options.outWidth
        val height = options.outHeight
        // Photos taller than 1600 px aim at 1224x1632 and others at 816x1024. For example, a
        // 2448x3264 frame gives min(2448/1224, 3264/1632) = 2, so it decodes at half size.
        val outHeight = if (height > 1600) 1632 else 1024
        val outWidth = if (height > 1600) 1224 else 816
        // This is integer division, so a picture smaller than the target gives 0. The decoder
        // treats 0 like 1, meaning no down-sampling.
        val scale = Math.min(width / outWidth, height / outHeight)
        options.inJustDecodeBounds = false
        options.inSampleSize = scale
        options.inPurgeable = true
        retailerBitmap = BitmapFactory.decodeFile(imagePath, options)
        val circular = AppUtils.toCircle(retailerBitmap)
        binding.imgViewForRetailer.setImageBitmap(circular)
        try {
            // The down-sampled bitmap replaces the file on disk, so later reads of imagePath get
            // the smaller picture.
            FileOutputStream(imagePath).use { out ->
                retailerBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bitmap is recycled before the exit warning shows.
     */
    override fun onBackPressed() {
        if (retailerBitmap != null && !retailerBitmap!!.isRecycled)
            retailerBitmap!!.recycle()
        Utils.getInstance()
        exitWarningAction.invoke()
    }

    private fun hideSoftKeyboardFor(activity: RetailerCreateKt2) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = binding.documentList

        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Same rules as validateMobileNumber, but without messages or focus changes: 8 to 13
     * characters, then the stored pattern unless it is empty or "null".
     */
    private fun isMobileValid(activity: RetailerCreateKt2): Boolean {
        val mobileValidationCriteria :String = DataStoreManager.getManager(activity, "PreferencesBeatRoute").getString(
            PreferenceKeys.retailerMobileNumberPatternKey, "") as String
        when {
            TextHelpers.getTextLength(activity.binding.etContactNo) < 8 -> {
                activity.inputValid = false
            }

            TextHelpers.getTextLength(activity.binding.etContactNo) > 13 -> {
                activity.inputValid = false
            }

            !Pattern.matches(mobileValidationCriteria, activity.binding.etContactNo.getText()) &&
                    !mobileValidationCriteria.equals("", true) &&
                    !mobileValidationCriteria.equals("null", true) -> {
                activity.inputValid = false
            }

            else -> {
                activity.inputValid = true
            }
        }

        return activity.inputValid
    }

}
