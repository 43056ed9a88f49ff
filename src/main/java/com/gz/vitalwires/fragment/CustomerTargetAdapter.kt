package com.gz.vitalwires.fragment

import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ActionClickListener2
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import unnamed.CustomerTargetAdapterBinding
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.TaskCallback

/**
 * Lists retailers with an editable visit target and a profile image. Each edit is passed to
 * visitTargetListener together with the retailer id.
 */
class CustomerTargetAdapter(
    val context: Context,
    userList: ArrayList<RetailerVisitTarget>,
    protected val enableEdit: Boolean,
    protected val allowEdit: Boolean,
    private val visitTargetListener:  (RetailerId: String, visitTarget: String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var userList: ArrayList<RetailerVisitTarget> = userList
        private set
    private var dataSource: SQLiteDataSource? = null;
    private var focusedPosition = -1
    val imageCallback: TaskCallback =
        object : TaskCallback {
            override fun onTaskResult(
                value: Any?,
                task: Task?,
                imageHolder: ImageHolder?,
                s: String?
            ) {
                val url = value as String?
                val retailer = task as RetailerVisitTarget
                val holder = imageHolder as ViewHolder
                if (!android.text.TextUtils.isEmpty(url)) {
                    // The URL is cached by retailer id and also written to the database and the
                    // model, so the next bind skips generation.
                    synchronized(imageUrlCache) { imageUrlCache[retailer.id] = url!! }
                    // dataSource is only set once a row has been bound. Before that, the URL is
                    // cached and kept on the model but not saved.
                    if (dataSource != null) {
                        dataSource!!.updateS3URLOfRetailerInAllTables(retailer.id, url, s)
                    }
                    retailer.preSignedS3URL = url!!
                    unnamed.CoroutineUtils.createScope(Dispatchers.Main).launch {
                        // Only show the image if the holder still shows this retailer
                        if (holder.binding.name.text == retailer.name) {
                            displayImage(
                                holder,
                                url,
                                retailer
                            )
                        }
                    }
                }
            }
        }


    fun displayImage(
        holder: CustomerTargetAdapter.ViewHolder,
        url: String?,
        retailer: RetailerVisitTarget
    ) {
        unnamed.CoroutineUtils.createScope(Dispatchers.Main).launch {
            val preferencesManager =
                DataStoreManager.getPreferencesManager(context, "PreferencesBeatRoute")
            try {
                val ail = ImageLoaderHelper(
                    context
                )
                val listener: ImageLoaderHelper.ImageListener =
                    ImageLoadListener(holder, retailer, this@CustomerTargetAdapter)

                // Check for "ALL" condition
                if (preferencesManager.getStringValue(
                        "CoreAttributesItem", ""
                    )?.contains("*All*") == true
                ) {
                    ail.setImageListener(listener)
                    if (url != null) ail.loadImageView(url, holder.binding.profileImage)
                } else if (preferencesManager.getStringValue(
                        "CoreAttributesItem", ""
                    )?.contains("*" + retailer.retailer_subtype + "*") == true
                ) {
                    ail.setImageListener(listener)
                    if (url != null) ail.loadImageView(url, holder.binding.profileImage)
                } else if (preferencesManager.getStringValue(
                        "CoreAttributesItem", ""
                    )?.isEmpty() == true && preferencesManager.getStringValue(
                        "ProfileImageVisible", ""
                    )!!.isNotEmpty() && preferencesManager.getStringValue(
                        "ProfileImageVisible", ""
                    ) == "true"
                ) {
                    ail.setImageListener(listener)
                    if (url != null) ail.loadImageView(url, holder.binding.profileImage)
                }
            } catch (e: Exception) {
                // After a failure, the default picture is set only if the holder still shows this
                // retailer, or if the retailer is the "add new" entry. The progress bar is hidden
                // either way.
                if (holder.binding.name.text == retailer.name) {
                    holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                } else {
                    val s: String = context.getString(
                        R.string.add_new_customer,
                        AppController.getInstance()
                            .retailerLabel
                    )
                    // The "add new" entry is recognised by its name matching the formatted
                    // add_new_customer string in upper case, compared ignoring case.
                    if (retailer.name.equals(s.uppercase(Locale.getDefault()), ignoreCase = true)) {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    }
                }
                holder.binding.progressBar.visibility = View.GONE
            }
        }
    }

    val imageUrlCache: HashMap<String, String>
    override fun getItemCount(): Int {
        return userList.size
    }

    /**
     * A null list keeps the current one, but the view is still refreshed.
     */
    fun setUserList(b1: ArrayList<RetailerVisitTarget>?) {
        if (b1 != null) {
            userList = b1
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // dataSource is assigned on every bind, which is what lets imageCallback save URLs.
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))

        val viewHolder = holder as ViewHolder
        viewHolder.bind(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cw = CustomerTargetAdapterBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )
        return ViewHolder(cw)
    }

    private fun setImage(
        holder: CustomerTargetAdapter.ViewHolder,
        retailer: RetailerVisitTarget?
    ) {
        // An empty path, the literal "null", or a local "file:" path never goes to the network.
        // The row gets the default picture instead.
        if (TextUtils.isEmpty(retailer?.imagePath) || retailer?.imagePath.equals(
                "null",
                ignoreCase = true
            ) || retailer?.imagePath?.contains("file:")!!
        ) {
            CoroutineUtils.createScope(Dispatchers.Main).launch {
                if (holder.binding.name.text == retailer?.name) {
                    holder.binding.profileImage.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.ic_default_customer
                        )
                    )
                } else {
                    val s: String = context.getString(
                        R.string.add_new_customer,
                        AppController.getInstance()
                            .retailerLabel
                    )
                    if (retailer?.name.equals(s.uppercase(Locale.getDefault()), ignoreCase = true)) {
                        holder.binding.profileImage.setImageDrawable(
                            context.resources.getDrawable(
                                R.drawable.ic_default_customer
                            )
                        )
                    } else {
                        holder.binding.profileImage.setImageDrawable(
                            context.resources.getDrawable(
                                R.drawable.ic_default_customer
                            )
                        )
                    }
                }
                holder.binding.progressBar.visibility = View.GONE
            }
            return
        }
        // Cloud images and "no_geo_image" paths are built from the base URL with no presigning.
        // For example, a path of "a.jpg" becomes base + "images/retailer/a.jpg".
        if (retailer?.is_cloud_image.equals(
                "1",
                ignoreCase = true
            ) || retailer?.imagePath?.contains("no_geo_image") == true
        ) {
            val url =
                StringBuilder().append(DBManager.getBaseUrl()).append("images/retailer/")
                    .append(retailer?.imagePath).toString()
            if (retailer != null) displayImage(holder, url, retailer)
            return
        }
        // The lookup order is the in-memory cache, then the URL stored on the model, then a new
        // presigned URL. A new URL arrives through imageCallback, which fills the cache for later
        // binds.
        val cachedUrl = synchronized(imageUrlCache) { imageUrlCache.get(retailer?.id) }
        if (cachedUrl != null) {
            val preSignedS3URL = cachedUrl.toString()
            if (retailer != null) displayImage(holder, preSignedS3URL, retailer)
        } else if (!TextUtils.isEmpty(retailer?.preSignedS3URL)) {
            if (retailer != null) displayImage(holder, retailer.preSignedS3URL ?: "", retailer)
        } else {
            CoroutineUtils.createScope(Dispatchers.IO).launch {
                Utils.getInstance()
                    .generatePresignedUrlAndSend(
                        context,
                        "retailer",
                        imageCallback,
                        retailer?.imagePath,
                        retailer?.id,
                        retailer,
                        holder,
                        "image"
                    )
            }
        }
    }

    class VisitTargetWatcher(
        private val target: RetailerVisitTarget,
        private val adapter: CustomerTargetAdapter
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Rows without an id are neither reported to the listener nor updated in the model.
            val id = target.id ?: return
            val value = s.toString()

            // Trigger listener
            adapter.visitTargetListener(id, s.toString())

            // Update the model
            target.visit_target = value
        }
    }



    inner class ViewHolder(val binding: CustomerTargetAdapterBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), ImageHolder {

        fun bind(holder: ViewHolder, position: Int) {
            val target = userList[position]
            holder.binding.name.text= target.name

            holder.binding.cityState.text = Utils.getInstance().let {
                var output: String? = null
                // Joins the address parts that are not empty, not blank and not the text "null",
                // using ", " between them and a single space before the pincode. For example,
                // locality "Sector 5", city "Pune" and pincode "411001" give "Sector 5, Pune
                // 411001". If every part is skipped, the text is null.
                if (TextUtils.isEmpty(target.street) == false && !target.street.equals("null", ignoreCase = true) && !target.street!!.trim().isEmpty()) {
                    output = target.street
                }
                if (TextUtils.isEmpty(target.locality) == false && !target.locality.equals("null", ignoreCase = true) && !target.locality!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += ", "
                    output += target.locality
                }
                if (TextUtils.isEmpty(target.taluka) == false && !target.taluka.equals("null", ignoreCase = true) && !target.taluka!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += ", "
                    output += target.taluka
                }
                if (TextUtils.isEmpty(target.city) == false && !target.city.equals("null", ignoreCase = true) && !target.city!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += ", "
                    output += target.city
                }
                if (TextUtils.isEmpty(target.district) == false && !target.district.equals("null", ignoreCase = true) && !target.district!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += ", "
                    output += target.district
                }
                if (TextUtils.isEmpty(target.state) == false && !target.state.equals("null", ignoreCase = true) && !target.state!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += ", "
                    output += target.state
                }
                if (TextUtils.isEmpty(target.country) == false && !target.country.equals("null", ignoreCase = true) && !target.country!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += ", "
                    output += target.country
                }
                if (TextUtils.isEmpty(target.pincode) == false && !target.pincode.equals("null", ignoreCase = true) && !target.pincode!!.trim().isEmpty()) {
                    if (output == null)
                        output = ""
                    else
                        output += " "
                    output += target.pincode
                }
                output
            }

            // A null subtype is looked up under the key "". A subtype with no entry in
            // paymentModes leaves the text null.
            holder.binding.tvSubtype.text = AppController.paymentModes[target.retailer_subtype ?: ""]

            holder.binding.relativeLayoutForRow.background = context.getDrawable(R.drawable.bg_rounded_10)
            // The target can be edited only when both enableEdit and allowEdit are true. Otherwise
            // the field is disabled and drawn with the grey background.
            if(enableEdit == true && allowEdit ==true ) {
                holder.binding.etEditTarget.isEnabled = true
                holder.binding.etEditTarget.background = (AppCompatResources.getDrawable(context, R.drawable.bg_white_rounded_grey_border))
            }else{
                holder.binding.etEditTarget.isEnabled = false
                holder.binding.etEditTarget.background = (AppCompatResources.getDrawable(context, R.drawable.bg_grey_rounded_grey_border))
            }

            (binding.etEditTarget.tag as? TextWatcher)?.let {
                // The previous watcher is removed before setText so that filling in this row's
                // value does not report it against the target the recycled view showed before.
                binding.etEditTarget.removeTextChangedListener(it)
            }

            // Keeps only the part before the decimal point, and a zero target shows as an empty
            // field. For example, "12.0" shows as "12", while "0.0", "0" and null all show as "".
            holder.binding.etEditTarget.setText(if (target.visit_target?.substringBefore(".").equals("0")) "" else target.visit_target?.substringBefore(".") ?: "")

            holder.binding.etEditTarget.onFocusChangeListener=View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    focusedPosition = holder.adapterPosition
                } else {
                    // When the field loses focus, its input type goes back to numeric.
                    holder.binding.etEditTarget.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }

            // focusedPosition lets the edited row take focus back when it is rebound after
            // scrolling or a refresh, with the cursor at the end of the text. Every other row
            // clears focus.
            if (focusedPosition == holder.adapterPosition) {
                holder.binding.etEditTarget.requestFocus()
                holder.binding.etEditTarget.setSelection(holder.binding.etEditTarget.text?.length?:0)
            } else {
                holder.binding.etEditTarget.clearFocus()
            }

            val watcher = VisitTargetWatcher(target, this@CustomerTargetAdapter)
            // Added only after setText, so the listener fires on user edits and not on the
            // programmatic fill above.
            holder.binding.etEditTarget.addTextChangedListener(watcher)
            // The watcher is kept in the tag so the next bind of this view can find and remove it.
            holder.binding.etEditTarget.setTag(watcher)

            holder.binding.rootLayout.setOnClickListener(
                ActionClickListener2(
                    this@CustomerTargetAdapter,
                    target,
                    7
                )
            )


            // Image resolution starts off the bind call, so binding does not wait for the cache,
            // the database or URL generation.
            unnamed.CoroutineUtils.createScope(Dispatchers.IO).launch {
                setImage(
                    holder,
                    target
                )
            }
        }

    }

    private inner class ImageLoadListener(
        val holder: CustomerTargetAdapter.ViewHolder,
        val retailer: RetailerVisitTarget,
        private val adapter: CustomerTargetAdapter
        ) :
        ImageLoaderHelper.ImageListener {
        override fun onHolderLoaded(loaded: Boolean, imageHolder: ImageHolder, obj: Any) {
        }

        /**
         * The progress bar is hidden on both success and failure. If the holder has since been
         * rebound to another name, the default picture replaces whatever loaded.
         */
        override fun onImageLoaded(b: Boolean, img: View, bitmap: Bitmap?) {
            if (b == true) {
                holder.binding.progressBar.visibility = View.GONE
                if (holder.binding.name.text != retailer.name) {
                    val s: String = context.getString(
                        R.string.add_new_customer,
                        AppController.getInstance()
                            .retailerLabel
                    )
                    if (retailer.name.equals(s.uppercase(Locale.getDefault()), ignoreCase = true)) {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    } else {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    }
                }
            } else {
                holder.binding.progressBar.visibility = View.GONE
                if (holder.binding.name.text == retailer.name) {
                    holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                } else {
                    val s: String = context.getString(
                        R.string.add_new_customer,
                        AppController.getInstance()
                            .retailerLabel
                    )
                    if (retailer.name.equals(s.uppercase(Locale.getDefault()), ignoreCase = true)) {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    } else {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    }
                }
            }
        }
    }

    init {
        // The URL cache belongs to this adapter instance, so it starts empty whenever the adapter
        // is recreated.
        imageUrlCache = HashMap<String, String>()
    }
}
