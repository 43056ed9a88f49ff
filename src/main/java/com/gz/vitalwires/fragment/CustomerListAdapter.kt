package com.gz.vitalwires.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.RetailerRowBinding
import unnamed.TaskCallback

/**
 * Lists Retailer rows in three modes: plain (a tap opens RetailersViewActivity), multiSelect (a
 * checkbox whose ids live in the CustomerListActivity view model) and selectMode (one highlighted
 * row). The last two cast context to CustomerListActivity.
 */
class CustomerListAdapter(
    val context: Context,
    retailers: ArrayList<Retailer>?,
    val multiSelect: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every visible row is rebound on change, because background, checkbox visibility and click
     * handling all depend on this flag.
     */
    private var selectMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var dataSource: SQLiteDataSource? = null
    protected var retailers: ArrayList<Retailer>? = retailers
    private var visitedIds: HashSet<String> = HashSet()

    var selectedPositionValue = -1

    val preSignedUrls: HashMap<String, String> = HashMap()
    /**
     * Receives fetched pre-signed URLs. A URL is cached by retailer id, written to the database
     * and set on the model, so later binds skip the fetch. An empty or null URL changes nothing.
     */
    val preSignesURLPasser: TaskCallback =
        object : TaskCallback {
            override fun onTaskResult(
                result: Any?,
                task: Task?,
                holder: ImageHolder?,
                state: String?,
            ) {
                val preSignedUrl = result as String?
                // The task must be a Retailer and the holder a ViewHolder of this adapter, or the
                // casts throw.
                var model = task as Retailer
                val viewHolder = holder as ViewHolder

                if (!TextUtils.isEmpty(preSignedUrl)) {
                    val url = preSignedUrl!!
                    synchronized(preSignedUrls) { preSignedUrls[model.id] = url }
                    dataSource?.updateS3URLOfRetailerInAllTables(model.id, preSignedUrl, state)
                    model.preSignedS3URL = preSignedUrl
                    CoroutineScope(Dispatchers.Main)
                        .launch {
                            // The holder may have been rebound to another retailer during the
                            // fetch. The name check keeps the image off a reused row, though two
                            // retailers with the same name still pass it.
                            if (viewHolder.binding.nameText.text == model.name) {
                                displayImage(viewHolder, preSignedUrl, model)
                            }
                        }
                }
            }
        }

    fun setSelectModeValue(value: Boolean) {
        selectMode = value
    }

    /**
     * The list must be non-null by the time the adapter is laid out, since getItemCount asserts
     * it.
     */
    fun setRetailerList(list: ArrayList<Retailer>?) {
        retailers = list
        notifyDataSetChanged()
    }

    /**
     * Only swaps the set, so visited tags change on the next bind.
     */
    fun setVisitedIdSet(visitedList: HashSet<String>) {
        visitedIds = visitedList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CustomerListAdapter.ViewHolder
        // The fetch callback reaches dataSource through a safe call, so URLs arriving before the
        // first bind are not written to the database.
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
        holder.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = RetailerRowBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = retailers!!.size

    inner class ViewHolder(val binding: RetailerRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), ImageHolder {

        /**
         * Holders are reused, so every optional section is hidden and every background and
         * listener is set again on each bind.
         */
        fun bind(holder: ViewHolder, position: Int) {
            val retailer: Retailer? = retailers!![position]
            holder.binding.nameText.text = retailer?.name
            holder.binding.cityStateText.text = Utils.getInstance().formatAddress(retailer)
            holder.binding.subtypeText.text =
                AppController.paymentModes.get(retailer?.retailer_subtype)

            holder.binding.scheduleTitleText.visibility = View.GONE
            holder.binding.activityLayout.visibility = View.GONE
            holder.binding.visitInfoLayout.visibility = View.GONE
            holder.binding.separatorView.visibility = View.GONE

            if (selectMode) {
                // The subtype colour falls back to gray when no entry exists. A malformed colour
                // string makes parseColor throw.
                val color = AppController.productNames.getOrDefault(retailer?.retailer_subtype, "#4F4F4F")
                holder.binding.subtypeText.setTextColor(Color.parseColor(color))
                if (selectedPositionValue == position) {
                    holder.binding.rowLayout.background =
                        context.getDrawable(R.drawable.bg_white_orange_round_12dp)
                    // Assumes this drawable is a GradientDrawable. The stroke is 3 px in the
                    // subtype colour.
                    val drawable = holder.binding.rowLayout.background.mutate() as GradientDrawable
                    drawable.setStroke(3, Color.parseColor(color))
                } else
                    holder.binding.rowLayout.background = context.getDrawable(R.drawable.bg_rounded_10)
            } else {
                holder.binding.subtypeText.setTextColor(Color.parseColor("#4F4F4F"))
                holder.binding.rowLayout.background = context.getDrawable(R.drawable.bg_rounded_10)
            }

            if (multiSelect && !selectMode) {
                holder.binding.childCheckBox.visibility = View.VISIBLE
            } else
                holder.binding.childCheckBox.visibility = View.GONE

            if (multiSelect && !selectMode) {
                // The old listener is cleared first, or setting isChecked would write this state
                // into the retailer previously bound to the holder.
                holder.binding.childCheckBox.setOnCheckedChangeListener(null)
                // A row is checked when its id is in the selected set or any of its team mappings
                // has a route among the selected route chips.
                holder.binding.childCheckBox.isChecked =
                    (context as CustomerListActivity).customerViewModel.selectedRetailerIds!!.contains(retailer?.id) || context.customerViewModel.routeSelections.any { retailer?.retailerTeamMapping?.any { team -> team.routeId == it }?:false }
            }

            holder.binding.rootLayout.setOnClickListener {
                if (multiSelect && !selectMode) {
                    if (holder.binding.childCheckBox.isChecked) {
                        holder.binding.childCheckBox.isChecked = false
                        (context as CustomerListActivity).customerViewModel.selectedRetailerIds!!
                            .remove(retailer!!.id)
                    } else {
                        holder.binding.childCheckBox.isChecked = true
                        (context as CustomerListActivity).customerViewModel.selectedRetailerIds!!
                            .add(retailer!!.id)
                    }
                } else if (selectMode) {
                    // Tapping the selected row again clears the selection. With row 4 selected,
                    // tapping 7 refreshes rows 4 and 7; tapping 4 sets the value back to -1.
                    val lastSelectedPosition = selectedPositionValue
                    selectedPositionValue = position
                    if (selectedPositionValue == lastSelectedPosition)
                        selectedPositionValue = -1

                    if (lastSelectedPosition != -1)
                        notifyItemChanged(lastSelectedPosition)

                    notifyItemChanged(selectedPositionValue)
                    (context as CustomerListActivity).customerViewModel.retailerLive
                        .postValue(if (selectedPositionValue == -1) Retailer() else retailer)
                } else {
                    val intent = Intent(context, RetailersViewActivity::class.java)
                    // Brings an existing RetailersViewActivity forward instead of stacking a new
                    // one.
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.putExtra("retailer", retailer)
                    intent.putExtra("ordertype", "jmp")
                    intent.putExtra("ManagerRetailerListViewFlag", false)
                    context.startActivity(intent)
                }
            }

            // Distance shows only when the string parses as a number. Null or non-numeric text
            // hides the layout.
            retailer?.distance?.toDoubleOrNull()?.let { distance ->
                holder.binding.distanceText.text = Utils.getInstance().formatDistance(distance)
                holder.binding.distanceLayout.visibility = View.VISIBLE
            } ?: run {
                holder.binding.distanceLayout.visibility = View.GONE
            }

            // Set after the initial isChecked assignment, so binding doesn't write back to the
            // model. Row taps that toggle the box do update retailer.isChecked.
            holder.binding.childCheckBox.setOnCheckedChangeListener { _, value ->
                retailer?.isSelected = value
            }

            CoroutineScope(Dispatchers.IO).launch {
                setImage(holder, retailer)
            }

            // newTag is compared as the string "1".
            binding.inTagsBinding.newTagText.visibility =
                if (retailer?.newTag == "1") View.VISIBLE else View.GONE
            binding.inTagsBinding.visitedTagText.visibility =
                if (visitedIds.contains(retailer?.id)) View.VISIBLE else View.GONE
        }
    }

    private fun setImage(
        holder: ViewHolder,
        retailer: Retailer?,
    ) {
        val path = retailer?.imagepath
        // A usable path is non-empty, not the text "null" in any case, and not a file: URI.
        // Anything else gets the default icon.
        if (!TextUtils.isEmpty(path) && !path.equals("null", true) && !path?.contains("file:")!!) {
            // Cloud images are shown through a pre-signed URL, cached per retailer id
            if (retailer?.is_cloud_image.equals("1", true) &&
                retailer?.imagePath?.contains("no_geo_image") != true
            ) {
                // Lookup order is the in-memory cache, then the URL stored on the model, then a
                // network fetch.
                synchronized(preSignedUrls) {
                    if (preSignedUrls.containsKey(retailer?.id)) {
                        val url = preSignedUrls[retailer?.id].toString()
                        if (retailer != null) displayImage(holder, url, retailer)
                        return
                    }
                }
                if (!TextUtils.isEmpty(retailer?.preSignedS3URL)) {
                    val url = retailer?.preSignedS3URL.toString()
                    if (retailer != null) displayImage(holder, url, retailer)
                    return
                }
                // The result arrives through preSignesURLPasser. Nothing is drawn here until then.
                CoroutineScope(Dispatchers.IO).launch {
                    Utils.getInstance().generatePresignedUrlAndSend(
                        context,
                        "retailer",
                        preSignesURLPasser,
                        path,
                        retailer?.id,
                        retailer,
                        holder,
                        "image",
                    )
                }
                return
            }
            // Non-cloud images are served under images/retailer/ on the server base URL.
            val url = "${DBManager.getBaseUrl()}images/retailer/${retailer?.imagepath}"
            if (retailer != null) displayImage(holder, url, retailer)
            return
        }
        // View changes must run on the main thread, since setImage is called from an IO coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            if (holder.binding.nameText.text == retailer?.name) {
                holder.binding.profileImage.setImageDrawable(
                    context.resources.getDrawable(R.drawable.ic_default_customer),
                )
            } else {
                val defaultName =
                    context
                        .getString(
                            R.string.add_new_customer,
                            AppController.getInstance().retailerLabel,
                        ).uppercase(Locale.getDefault())
                if (!retailer?.name.equals(defaultName, true)) {
                    return@launch // the holder shows another customer now: its own bind sets its picture
                } else {
                    holder.binding.profileImage.setImageDrawable(
                        context.resources.getDrawable(R.drawable.ic_default_customer),
                    )
                }
            }
            holder.binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Loads the image only when CoreAttributesItem contains "*All*" or "*<subtype>*", or when it
     * is empty and ProfileImageVisible is "true". Otherwise nothing is loaded and the current
     * image stays. Any exception falls back to the default icon.
     */
    fun displayImage(
        holder: ViewHolder,
        imageUrl: String?,
        retailer: Retailer,
    ) {
        CoroutineScope(Dispatchers.Main)
            .launch {
                // Preferences are read from the "PreferencesBeatRoute" store on each call.
                val dataStoreManager = DataStoreManager.create(context, "PreferencesBeatRoute")
                try {
                    val imageLoaderHelper = ImageLoaderHelper(context)
                    val imageListener =
                        object : ImageLoaderHelper.ImageListener {
                            override fun onImageLoaded(
                                loaded: Boolean,
                                view: View,
                                bitmap: Bitmap?,
                            ) {
                                if (loaded) {
                                    holder.binding.progressBar.visibility = View.GONE

                                    if (holder.binding.nameText.text != retailer.name) {
                                        val defaultName = context.getString(R.string.add_new_customer, AppController.getInstance().retailerLabel).uppercase(Locale.getDefault())
                                        if (retailer.name.equals(defaultName, true)) {
                                            holder.binding.profileImage.setImageDrawable(
                                                context.resources.getDrawable(R.drawable.ic_default_customer),
                                            )
                                        } else {
                                            holder.binding.profileImage.setImageDrawable(
                                                context.resources.getDrawable(R.drawable.ic_default_customer),
                                            )
                                        }
                                    }
                                } else {
                                    holder.binding.progressBar.visibility = View.GONE
                                    if (holder.binding.nameText.text == retailer.name) {
                                        holder.binding.profileImage.setImageDrawable(
                                            context.resources.getDrawable(R.drawable.ic_default_customer),
                                        )
                                    } else {
                                        val defaultName = context.getString(R.string.add_new_customer, AppController.getInstance().retailerLabel).uppercase(Locale.getDefault())
                                        if (retailer.name.equals(defaultName, true)) {
                                            holder.binding.profileImage.setImageDrawable(
                                                context.resources.getDrawable(R.drawable.ic_default_customer),
                                            )
                                        } else {
                                            holder.binding.profileImage.setImageDrawable(
                                                context.resources.getDrawable(R.drawable.ic_default_customer),
                                            )
                                        }
                                    }
                                }
                            }

                            // Holder callbacks are not used here.
                            override fun onHolderLoaded(
                                loaded: Boolean,
                                holder: ImageHolder,
                                obj: Any,
                            ) {
                            }
                        }

                    val coreAttributes = dataStoreManager.getStringValue("CoreAttributesItem", "")
                    // Entries are wrapped in asterisks, so "*1*3*" matches subtypes 1 and 3 but
                    // not 13.
                    if (coreAttributes?.contains("*All*") == true) {
                        imageLoaderHelper.setImageListener(imageListener)
                        if (imageUrl != null) {
                            imageLoaderHelper.loadImageView(
                                imageUrl,
                                holder.binding.profileImage,
                            )
                        }
                    } else if (dataStoreManager.getStringValue("CoreAttributesItem", "")
                            ?.contains("*${retailer.retailer_subtype}*") == true
                    ) {
                        imageLoaderHelper.setImageListener(imageListener)
                        if (imageUrl != null) {
                            imageLoaderHelper.loadImageView(
                                imageUrl,
                                holder.binding.profileImage,
                            )
                        }
                    } else if (dataStoreManager.getStringValue("CoreAttributesItem", "")?.isEmpty() == true &&
                        !dataStoreManager
                            .getStringValue(
                                "ProfileImageVisible",
                                "",
                            )?.isEmpty()!! &&
                        dataStoreManager.getStringValue("ProfileImageVisible", "") == "true"
                    ) {
                        // No core attributes configured: fall back to the profile image setting
                        imageLoaderHelper.setImageListener(imageListener)
                        if (imageUrl != null) {
                            imageLoaderHelper.loadImageView(
                                imageUrl,
                                holder.binding.profileImage,
                            )
                        }
                    }
                } catch (e: Exception) {
                    // The default icon is set only if the row still shows this retailer or the
                    // retailer carries the "add new customer" placeholder name.
                    if (holder.binding.nameText.text == retailer.name) {
                        holder.binding.profileImage.setImageDrawable(
                            context.resources.getDrawable(R.drawable.ic_default_customer),
                        )
                    } else {
                        val defaultName =
                            context
                                .getString(
                                    R.string.add_new_customer,
                                    AppController.getInstance().retailerLabel,
                                ).uppercase(Locale.getDefault())
                        if (retailer.name.equals(defaultName, true)) {
                            holder.binding.profileImage.setImageDrawable(
                                context.resources.getDrawable(R.drawable.ic_default_customer),
                            )
                        }
                    }
                    holder.binding.progressBar.visibility = View.GONE
                }
            }
    }
}
