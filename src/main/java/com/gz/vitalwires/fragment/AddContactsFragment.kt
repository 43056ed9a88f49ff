package com.gz.vitalwires.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.AddMultipleContactActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitCancelOberver
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CustomS3ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import unnamed.ActionClickListener
import unnamed.AppHelpers2
import unnamed.ButtonClickListener
import unnamed.CustomImageClickListener
import unnamed.DataPasser
import unnamed.DispatchRunnable
import unnamed.DispatchClickListener4
import unnamed.ExpandToggleListener
import unnamed.FragmentContactsBinding
import unnamed.GsonHelper
import unnamed.ImageHolder
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.RetailerFilterListener
import unnamed.TaskCallback
import unnamed.ViewActionTask
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class AddContactsFragment : Fragment(), DataPasser<ContactPerson>, TaskCallback {

    private lateinit var binding: FragmentContactsBinding
    private var dataSource: SQLiteDataSource? = null
    lateinit var databaseTime: String
    private var cancelObserver: RetrofitCancelOberver? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    private val contacts = ArrayList<ContactPerson>()
    private var captureFlag: String? = null
    private var currentDate: String? = null
    lateinit var imageloader: ImageLoader
    private var displayOptions: DisplayImageOptions? = null
    private var progressDialog: AlertDialog? = null
    lateinit var dataStoreManager: DataStoreManager

    override fun notifyDataPasser(skuList: ArrayList<ContactPerson>) {
        activity?.runOnUiThread(DispatchRunnable(this, skuList, activity, 1))
    }

    override fun notifyFailurePasser(list: ArrayList<ContactPerson>?) {
        activity?.runOnUiThread(ViewActionTask(this, 9))
    }

    override fun notifyLowNetworkPasser(list: ArrayList<ContactPerson>?) {
        // A null list throws here before any UI work is posted. The second post also throws if the
        // fragment is detached.
        list!!
        activity?.runOnUiThread(DispatchRunnable(this, list, activity!!, 1))
        activity!!.runOnUiThread(CustomerItemActionRunnable(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelObserver = RetrofitCancelOberver()
        // Both observers are registered in onCreate so they are in place before onViewCreated adds
        // jobs.
        lifecycle.addObserver(cancelObserver!!)
        jobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactsBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed layout and are dropped so they are not reused.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // This cast throws if the host is not a RetailerMoreInformation. onViewCreated checks the
        // type first, but this line does not.
        captureFlag = (context as RetailerMoreInformation).editableSetting

        // The match is case-sensitive, so only "true" enables adding. Any other value, null
        // included, hides both add controls.
        if (captureFlag.equals("true")) {
            // The floating button is shown only while the inline add button is hidden, so the two
            // never show together.
            if (binding.tvAddContact.getVisibility() == View.GONE) {
                binding.fabAddContact.setVisibility(View.VISIBLE)
            }
        } else {
            binding.fabAddContact.setVisibility(View.GONE)
            binding.tvAddContact.setVisibility(View.GONE)

            (activity as BaseActivity).setText(
                this.getString(R.string.capture_contact_person),
                R.id.tv_contactLable
            )

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nestedScrollView.scrollTo(0, 0)
        dataStoreManager =
            DataStoreManager.getStore(context!!, "PreferencesBeatRoute")
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        binding.fabAddContact.setOnClickListener(ActionClickListener(this, 0))
        val time = Date()
        currentDate = Utils.getInstance().formatDateShort(time)

        if (context is RetailerMoreInformation) {
            captureFlag = (context as RetailerMoreInformation).editableSetting
        }

        val email =
            dataStoreManager.getString(PreferenceKeys.emailIdKey, "") as String

        dataSource = SQLiteDataSource.getInstance(
            MySQLiteHelper(
                requireActivity().applicationContext
            )
        )
        // A null result turns into the text "null" here rather than an empty string, so
        // fetchContacts still runs. A null retailer makes the key "contact_personnull".
        databaseTime =
            dataSource?.getUserTimestamp(email, "contact_person" + retailer?.id)
                .toString()

        // With no retailer set, no local load is started and the list stays empty until a later
        // update.
        if (retailer != null) {

            val job = DBManagerKotlin.getRetailerContacts(requireContext(), retailer!!.id,
                currentDate!!, null
            )
            jobCancelObserver?.addJob(job)
        }
        if (DBManager.isNetworkConnected(activity)) {
            val message = getString(R.string.dialog_message_loading)

            try {
                // The !! is reached only when progressDialog is non-null, because of the
                // short-circuit.
                if (progressDialog == null || !progressDialog?.isShowing!!) {
                    progressDialog = ProgressDialog(activity, R.style.MyDialogTheme)
                    if (TextUtils.isEmpty(message)) {
                        progressDialog!!.setMessage(getString(R.string.dialog_message_loading))
                    } else {
                        progressDialog!!.setMessage(message)
                    }

                    progressDialog!!.show()
                    // Cancelling the loading dialog with back finishes the whole host activity.
                    // Touches outside are ignored so a stray tap cannot close it.
                    progressDialog!!.setOnCancelListener { onLoadingCancelled(this, it) }
                    progressDialog!!.setCancelable(true)
                    progressDialog!!.setCanceledOnTouchOutside(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // databaseTime must be assigned above before this call, or the lateinit read throws.
        fetchContacts()
        imageloader = ImageLoader.getInstance()

        var cConfig = ImageLoaderConfiguration.Builder(activity)
        // Timeouts are in milliseconds: 5000 * 10 = 50000 for connecting and 2000 * 10 = 20000 for
        // reading.
        cConfig = cConfig.imageDownloader(BaseImageDownloader(activity, 5000 * 10, 2000 * 10))

        var imageLoaderConfiguration = cConfig.build()
        imageloader.init(imageLoaderConfiguration)
        displayOptions = AppHelpers2.buildDisplayOptions(DisplayImageOptions.Builder(), true, true)

        binding.tvAddContact.setOnClickListener(ButtonClickListener(this, 1))
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#e67817"))
        binding.swipeRefreshLayout.setOnRefreshListener { refreshOnNetworkCheck(this) }
    }

    fun fetchContacts() {
        // fetchContacts starts nothing when databaseTime is empty. When it is not empty, retailer
        // must be set or the !! throws.
        if (!TextUtils.isEmpty(databaseTime)) {

            val job = DBManagerKotlin.getRetailerContactsAdHoc(requireContext(), retailer!!.id,
                null
            )
            jobCancelObserver?.addJob(job)
        }

    }

    fun dismissProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog?.isShowing == true) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun isContactCaptureAllowed(): Boolean {
        // A detached fragment never allows capture. The store and data source are fetched again on
        // every call.
        if (activity == null) {
            return false
        }
        dataStoreManager =
            DataStoreManager.getStore(context!!, "PreferencesBeatRoute")
        val email =
            dataStoreManager.getString(PreferenceKeys.emailIdKey, "") as String

        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))

        if (retailer == null) {
            return false
        }
        val databaseTime =
            dataSource!!.getUserTimestamp(email, "contact_person" + retailer!!.id)
        var timeStamp: Long = 0
        // An empty timestamp stays 0, which is the epoch and never today, so capture is refused. A
        // non-numeric stored value makes toLong throw NumberFormatException.
        if (!TextUtils.isEmpty(databaseTime)) {
            timeStamp = databaseTime.toLong()
        }
        // Capture is allowed only when the stored time falls on today's date and the flag is not
        // "false" in any case. A null flag counts as allowed here.
        if (DateUtils.isToday(timeStamp)) {
            return !captureFlag.equals("false", ignoreCase = true)
        }
        return false
    }

    override fun onTaskResult(value: Any?, context: Task?, holder: ImageHolder?, extra: String?) {
        saveImagePath(
            value as String?,
            context,
            holder
        )
    }

    fun saveImagePath(path: String?, context: Task?, holder: ImageHolder?) {

        // The progress dialog closes even when the path is empty. An empty path changes nothing
        // else.
        dismissProgress()
        if (!TextUtils.isEmpty(path)) {
            // holder must be a CustomS3ImageView and context a CustomQuestionModel, or these casts
            // throw.
            val imageCustomView = holder as CustomS3ImageView
            val customViewAttribute = context as CustomQuestionModel
            val container = customViewAttribute
            container.path = path
            imageCustomView.url = path
            loadImage(path!!, imageCustomView)

            // Every contact in the list is written back, not only the one that owns this field.
            for (customer in contacts) {
                dataSource!!.updateContactPerson(customer)
            }
        }
    }

    fun setCustomFields(
        contactPerson: ContactPerson,
        ll_questions_section: LinearLayout?
    ) {
        val customQuestionModels = contactPerson.custom_attributes
        // Old rows are removed first so a repeated call does not duplicate answers. A null section
        // is skipped here but throws at the addView below when there are attributes.
        ll_questions_section?.removeAllViews()

        if (ListUtils.isNotEmpty(customQuestionModels)) {

            for (fieldAnswer in customQuestionModels) {
                val view = layoutInflater.inflate(R.layout.row_custom_attribute_response_contact, null)
                val tv_ques = view.findViewById<TextView>(R.id.tv_ques)
                val tv_ans = view.findViewById<TextView>(R.id.tv_ans)
                val ll_answer = view.findViewById<LinearLayout>(R.id.ll_answer)
                val iv_custom = view.findViewById<CustomS3ImageView>(R.id.iv_custom)

                // Required fields, with is_required equal to 1, get a trailing "*".
                if (fieldAnswer.is_required != null && fieldAnswer.is_required == 1) {
                    tv_ques.setText(fieldAnswer.field_name + "*")
                } else {
                    tv_ques.setText(fieldAnswer.field_name + "")
                }

                val value = fieldAnswer.value

                // A value written as a JSON array is shown one answer per row
                if (!TextUtils.isEmpty(value) && value.startsWith("[") && value.endsWith(
                        "]"
                    )
                ) {
                    try {
                        val values =
                            GsonHelper.getInstance().fromJson(value, object : TypeToken<List<String?>?>() {}.type) as List<String>
                        for (ans_arr in values) {
                            val itemView = layoutInflater.inflate(R.layout.row_answer_contact, null)
                            val tv_ans_array = itemView.findViewById<TextView>(R.id.tv_ans_array)
                            tv_ans.visibility = View.GONE
                            tv_ans_array.setText(ans_arr)
                            ll_answer.addView(itemView)
                        }
                    } catch (e: Exception) {
                        // A value that is not a valid list is logged and shown as plain text.
                        e.printStackTrace()
                        tv_ans.visibility = View.VISIBLE
                        tv_ans.setText(value)
                    }
                } else if (fieldAnswer.field_type.equals(
                        "signature",
                        ignoreCase = true
                    ) || fieldAnswer.field_type.equals(
                        "image",
                        ignoreCase = true
                    )
                ) {

                    // An empty value hides the image.
                    if (TextUtils.isEmpty(fieldAnswer.value)) {
                        iv_custom.visibility = View.GONE
                    } else {
                        // With no cached path the URL is fetched with fieldAnswer and iv_custom
                        // passed along, and the text answer is hidden at once.
                        if (TextUtils.isEmpty(fieldAnswer.path)) {

                            Utils.getInstance()
                                .fetchS3Url(activity, "retailer_contact", (fieldAnswer).value, "", fieldAnswer, iv_custom, "image")
                            activity!!.runOnUiThread { tv_ans.visibility = View.GONE; iv_custom.visibility = View.VISIBLE }
                        } else {
                            if (fieldAnswer.path.startsWith("https://")) {
                                loadImage(fieldAnswer.path, iv_custom)
                            } else {
                                iv_custom.setImageBitmap(BitmapFactory.decodeFile(fieldAnswer.path))
                                tv_ans.visibility = View.GONE
                                iv_custom.visibility = View.VISIBLE
                            }
                        }
                    }
                    iv_custom.setOnClickListener(CustomImageClickListener(this, fieldAnswer, iv_custom, 3))

                } else {
                    tv_ans.visibility = View.VISIBLE
                    (activity as BaseActivity).setText(
                        fieldAnswer.value,
                        R.id.tv_ans,
                        view
                    )
                }
                ll_questions_section!!.addView(view)
            }
        }
    }

    private fun loadImage(url: String, view: ImageView) {
        view.setOnClickListener(RetailerFilterListener(view, this, url, 4))
        imageloader.displayImage(
            url, view, displayOptions, ImageViewLoadListener(view)
        )
    }

    /**
     * On success the bitmap is set and the view made visible. Failure and cancel leave the view
     * unchanged.
     */
    class ImageViewLoadListener(private val imageView: ImageView) : ImageLoadingListener {
        override fun onLoadingCancelled(imageUri: String, view: View) {}
        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        }

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
            imageView.setImageBitmap(loadedImage)
            imageView.setVisibility(View.VISIBLE)
        }

        override fun onLoadingStarted(imageUri: String, view: View) {}
    }

    /**
     * This value is replaced from the host in onResume and onViewCreated.
     */
    fun setCaptureFlag(captureFlag: String?) {
        this.captureFlag = captureFlag
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * This is shared by every instance of the fragment and must be set before the view is
         * created. Many methods here use it with !! and throw while it is null.
         */
        var retailer: Retailer? = null

        @JvmStatic
        fun updateContactList(
            AddContactsFragment: AddContactsFragment,
            skuList: ArrayList<ContactPerson>,
            activity: Activity?
        ) {
            // totalContacts counts every contact passed in, including those later skipped because
            // is_available is not 1.
            if (AddContactsFragment.context is RetailerMoreInformation) {
                (AddContactsFragment.context as RetailerMoreInformation).totalContacts =
                    skuList.size
            }

            val binding = AddContactsFragment.binding
            // The list has come: the loading dialog that onViewCreated showed for it goes.
            AddContactsFragment.dismissProgress()
            if (binding.swipeRefreshLayout.isRefreshing){
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // The list is replaced, not merged, so each update shows exactly the latest result.
            AddContactsFragment.contacts.clear()
            AddContactsFragment.contacts.addAll(skuList)
            if (ListUtils.isNotEmpty(AddContactsFragment.contacts)) {
                binding.tvNoContacts.visibility = View.GONE
                binding.tvAddContact.visibility = View.GONE
                binding.llContactList.visibility = View.VISIBLE
                binding.llContactList.removeAllViews()
                if (ListUtils.isNotEmpty(AddContactsFragment.contacts)) {
                    if (AddContactsFragment.activity != null) {
                        for (contactPerson in AddContactsFragment.contacts) {

                            // Only contacts with is_available equal to 1 get a row. A null flag
                            // hides the contact.
                            if (contactPerson.is_available != null && contactPerson.is_available == 1) {
                                val itemView =
                                    LayoutInflater.from(AddContactsFragment.activity).inflate(
                                        R.layout.row_contacts,
                                        null
                                    )
                                val et_number = itemView.findViewById<EditText>(R.id.et_number)
                                et_number.setTextColor(AddContactsFragment.resources.getColorStateList(R.color.black_orange))
                                val tv_name = itemView.findViewById<EditText>(R.id.et_name)
                                val et_email = itemView.findViewById<EditText>(R.id.et_email)

                                val tv_number = itemView.findViewById<EditText>(R.id.et_number)
                                val et_designation =
                                    itemView.findViewById<EditText>(R.id.et_designation)
                                val et_department = itemView.findViewById<EditText>(R.id.et_department)

                                val ll_more = itemView.findViewById<LinearLayout>(R.id.ll_more)
                                val ll_questions_section =
                                    itemView.findViewById<LinearLayout>(R.id.ll_questions_section)

                                val btnMore = itemView.findViewById<TextView>(R.id.btnMore)
                                val btnEdit = itemView.findViewById<TextView>(R.id.btnEdit)
                                val btnRemove = itemView.findViewById<TextView>(R.id.btnRemove)

                                btnEdit.setVisibility(View.GONE)
                                btnRemove.setVisibility(View.GONE)
                                btnEdit.setBackgroundResource(R.drawable.ic_edit_icon_copy)
                                btnRemove.setBackgroundResource(R.drawable.ic_delete_icon_copy)
                                tv_name.setText(contactPerson.name)
                                et_email.setText(contactPerson.email)
                                tv_number.setText(contactPerson.mobile)
                                et_designation.setText(contactPerson.designation)
                                et_department.setText(contactPerson.department)

                                val str = et_number.text.toString()
                                // Numbers of ten or more characters are underlined and made clickable
                                if (str.trim { it <= ' ' }.length >= 10) {
                                    Utils.getInstance()

                                    et_number.paintFlags = et_number.paintFlags or Paint.UNDERLINE_TEXT_FLAG


                                    et_number.setOnClickListener(DispatchClickListener4(AddContactsFragment, et_number, 4))
                                }
                                ll_more.visibility = View.VISIBLE

                                btnMore.visibility = View.GONE

                                AddContactsFragment.setCustomFields(
                                    contactPerson,
                                    ll_questions_section
                                )
                                btnMore.setOnClickListener(
                                    ExpandToggleListener(
                                        ll_more,
                                        itemView,
                                        AddContactsFragment,
                                        btnMore,
                                        contactPerson,
                                        ll_questions_section
                                    )
                                )
                                binding.llContactList.addView(itemView)
                            }
                        }
                        if (binding.llContactList.childCount == 0) {
                            binding.tvNoContacts.text =
                                AddContactsFragment.resources.getString(R.string.no_contact_person_found)
                            binding.tvNoContacts.visibility = View.VISIBLE
                            binding.llContactList.visibility = View.GONE
                        }
                        if (AddContactsFragment.captureFlag.equals("true")) {
                            binding.fabAddContact.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    binding.tvNoContacts.visibility = View.VISIBLE
                    binding.tvAddContact.visibility = View.VISIBLE
                    binding.llContactList.visibility = View.GONE
                }
            } else if (!DBManager.isNetworkConnected(activity) && !AddContactsFragment.isContactCaptureAllowed()) {
                binding.tvAddContact.visibility = View.GONE
                binding.tvNoContacts.text =
                    activity!!.resources.getString(R.string.please_connect_to_interneet)
            } else {
                if (!AddContactsFragment.isContactCaptureAllowed()) {
                    binding.tvNoContacts.text =
                        activity!!.resources.getString(R.string.no_contact_person_found)
                    binding.tvNoContacts.visibility = View.GONE
                    binding.tvAddContact.visibility = View.GONE
                } else {
                    binding.tvNoContacts.visibility = View.VISIBLE
                    binding.tvAddContact.visibility = View.VISIBLE
                }
                // The capture prompt shows only when online, the list is empty and capture is
                // allowed. Otherwise the list is hidden and the no-contacts text stays visible.
                if (DBManager.isNetworkConnected(activity) && ListUtils.isEmpty(AddContactsFragment.contacts) && AddContactsFragment.isContactCaptureAllowed()) {
                    binding.tvNoContacts.text =
                        AddContactsFragment.resources.getString(R.string.capture_contact_person)
                    // The flag is compared ignoring case here, while other checks need exactly
                    // "true".
                    if (AddContactsFragment.captureFlag.equals("false", ignoreCase = true)) {
                        binding.tvAddContact.visibility = View.GONE
                        (activity as BaseActivity).setText(
                            AddContactsFragment.resources.getString(
                                R.string.capture_contact_person
                            ),
                            R.id.tv_contactLable
                        )
                    }
                } else {
                    binding.llContactList.visibility = View.GONE
                    binding.tvNoContacts.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun refreshContacts(AddContactsFragment: AddContactsFragment) {
            // The spinner is turned on before fetching, so it shows even when fetchContacts starts
            // nothing. The stored time is read again: the tab's first load stamps it after the view
            // was created.
            AddContactsFragment.binding.swipeRefreshLayout.isRefreshing = true
            AddContactsFragment.databaseTime = AddContactsFragment.dataSource!!.getUserTimestamp(AddContactsFragment.dataStoreManager.getString(PreferenceKeys.emailIdKey, "") as String, "contact_person" + retailer?.id)
            AddContactsFragment.fetchContacts()
        }

        @JvmStatic
        fun onLoadingCancelled(AddContactsFragment: AddContactsFragment, di: DialogInterface?) {
            // The listener is set only on a created dialog, so progressDialog is non-null when
            // this runs. Dismissing also closes the host activity.
            AddContactsFragment.progressDialog!!.dismiss()
            AddContactsFragment.activity!!.finish()
        }

        @JvmStatic
        fun refreshOnNetworkCheck(AddContactsFragment: AddContactsFragment) {
            // While offline the spinner is stopped and nothing is fetched.
            if (DBManager.isNetworkConnected(AddContactsFragment.activity)) {
                AddContactsFragment.activity!!.runOnUiThread(
                    ItemContactsActionRunnable(
                        AddContactsFragment,
                        1
                    )
                )
            } else {
                AddContactsFragment.binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        @JvmStatic
        fun hideLoadingState(AddContactsFragment: AddContactsFragment) {
            AddContactsFragment.dismissProgress()
            if (AddContactsFragment.binding.swipeRefreshLayout.isRefreshing) {
                AddContactsFragment.binding.swipeRefreshLayout.isRefreshing = false
            }
            // An empty stored time shows the connect-for-contacts label and hides the add button.
            if (TextUtils.isEmpty(AddContactsFragment.databaseTime)) {
                (AddContactsFragment.activity as BaseActivity).setText(
                    AddContactsFragment.getString(
                        R.string.please_connect_to_internet_for_view_contacts
                    ), R.id.tv_contactLable
                )
                AddContactsFragment.binding.tvAddContact.visibility = View.GONE
            }
        }

        @JvmStatic
        fun onAddContactClick(AddContactsFragment: AddContactsFragment, v: View?) {
            // dataSource must have been set by onViewCreated, or this !! throws.
            AddContactsFragment.dataSource!!.CheckIsDataAlreadyInDBorNot(
                "NewRetailers",
                "retailerId",
                retailer!!.id
            )
            AddContactsFragment.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(AddContactsFragment.activity))
            // A contact already stored for this retailer blocks adding another and shows a toast
            // instead.
            if (AddContactsFragment.dataSource!!.isContactAvailableInDb(retailer!!.id)) {
                Utils.getInstance().showShortToast(
                    AddContactsFragment.activity,
                    AddContactsFragment.resources.getString(R.string.please_sync_previous_contact)
                )
            } else {
                val intent =
                    Intent(AddContactsFragment.activity, AddMultipleContactActivity::class.java)
                intent.putExtra("retailerId", retailer!!.id)
                intent.putExtra("retailer_name", retailer!!.name)
                intent.putExtra("fromRetailer", true)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Request code 3 identifies this result. SINGLE_TOP reuses the activity if it is
                // already on top.
                AddContactsFragment.startActivityForResult(intent, 3)
            }
        }

        @JvmStatic
        fun onScrollChanged(
            AddContactsFragment: AddContactsFragment,
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Scrolling down shrinks the button and scrolling up extends it. An unchanged offset
            // leaves it as it is.
            if (scrollY > oldScrollY) {
                AddContactsFragment.binding.fabAddContact.shrink()
            }
            if (scrollY < oldScrollY) {
                AddContactsFragment.binding.fabAddContact.extend()
            }
        }

        @JvmStatic
        fun stopRefreshing(AddContactsFragment: AddContactsFragment) {
            if (AddContactsFragment.binding.swipeRefreshLayout.isRefreshing) {
                AddContactsFragment.binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        @JvmStatic
        fun loadCustomImage(
            ivCustom: CustomS3ImageView,
            AddContactsFragment: AddContactsFragment,
            image: CustomS3ImageView,
            customViewAttribute: CustomQuestionModel
        ) {
            // The holder URL is used first, then the image's own URL. Only when both are empty is
            // the URL fetched again, with no model passed.
            if (!TextUtils.isEmpty(ivCustom.url)) {
                val url = ivCustom.url
                AddContactsFragment.loadImage(url, image)
            } else if (!TextUtils.isEmpty(image.url)) {
                val url = image.url
                AddContactsFragment.loadImage(url, image)
            } else {
                Utils.getInstance().fetchS3Url(AddContactsFragment.activity,
                    "retailer_contact", customViewAttribute.value, "", null,
                    image, "image"
                )
            }
        }
    }
}
