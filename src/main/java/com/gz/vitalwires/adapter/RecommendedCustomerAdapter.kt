package com.gz.vitalwires.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.ItemSelectionCallback
import unnamed.RetailerRowBinding
import unnamed.SharedAdapters
import unnamed.TaskCallback

/**
 * Lists recommended customers with a selection checkbox, a priority dot and a profile image.
 * Remote images are fetched through presigned URLs, which are cached per customer id.
 */
class RecommendedCustomerAdapter(val context: Context, customerList: ArrayList<RecommendedCustomers>, val infoSelectListner: ActivityCallbacks):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var customers = customerList
    var allSelected = false
    /**
     * Ids of rows the user checked. While allSelected is true, every row shows checked even when
     * its id is not in this set.
     */
    val selectedIds = HashSet<String?>()
    /**
     * Resolved image URL per customer id, so rebinding a row loads straight from the cache instead
     * of requesting a new presigned URL.
     */
    val imageUrls = HashMap<String?, String?>()

    /**
     * Replaces the list reference. Later addCustomers calls append into this same list object, so
     * the list passed here grows too.
     */
    fun updateCustomers(list: ArrayList<RecommendedCustomers>) {
        customers = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ViewHolder.
        val itemHolder = holder as ViewHolder
        itemHolder.bindItem(itemHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RetailerRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Appends in place to the current list and redraws every row.
     */
    fun addCustomers(list: ArrayList<RecommendedCustomers>) {
        customers.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: RetailerRowBinding): RecyclerView.ViewHolder(binding.rootLayout),
        ImageHolder {

        fun bindItem(holder: ViewHolder, i: Int) {
            val retailers1 = customers[i]
            holder.binding.nameText.text = retailers1.name
            var address = ""

            if (retailers1 != null) {
                val street = retailers1.street
                // The literal string "null" counts as missing, like null or blank. With street "MG
                // Road", an empty taluka and city "Pune", the address is "MG Road, Pune".
                if (street != null && !street.equals("null", ignoreCase = true) && street.trim().isNotEmpty()) {
                    address = "$street"
                }
                val taluka = retailers1.taluka
                if (taluka != null && !taluka.equals("null", ignoreCase = true) && taluka.trim().isNotEmpty()) {
                    address += if (address.isEmpty()) taluka else ", $taluka"
                }
                val city = retailers1.city
                if (city != null && !city.equals("null", ignoreCase = true) && city.trim().isNotEmpty()) {
                    address += if (address.isEmpty()) city else ", $city"
                }
            }
            holder.binding.cityStateText.text = address
            holder.binding.subtypeText.text = AppController.paymentModes[retailers1.retailer_subtype]

            // recommended_tasks must be non-null here; the !! throws otherwise.
            if (retailers1.recommended_tasks?.size!! > 0) {
                holder.binding.scheduleTitleText.visibility = View.VISIBLE
                holder.binding.activityLayout.visibility = View.VISIBLE
                holder.binding.scheduleTitleText.text = context.getString(R.string.recommended_task)
                holder.binding.scheduleActivity1Text.text = retailers1.recommended_tasks?.get(0)?.activity_name
                // Counts the tasks beyond the first one shown, e.g. 3 tasks gives "+2". It is only
                // made visible when there is more than one task.
                holder.binding.scheduleActivityCountText.text = "+"+ (retailers1.recommended_tasks!!.size-1)
                if (retailers1.recommended_tasks!!.size > 1) {
                    holder.binding.scheduleActivityCountText.setTextColor(context.getColor(R.color.teamtextcolor))
                    holder.binding.scheduleActivityCountText.visibility = View.VISIBLE
                } else {
                    holder.binding.scheduleActivityCountText.visibility = View.GONE
                }
                // With tasks present, the distance moves to the second layout and the first is
                // hidden.
                holder.binding.distanceLayout.visibility = View.GONE
                if (retailers1.distance == "?") {
                    holder.binding.secondDistanceLayout.visibility = View.GONE
                } else {
                    holder.binding.secondDistanceLayout.visibility = View.VISIBLE
                    holder.binding.secondDistanceText.text = retailers1.distance?.let {
                        Utils.getInstance().formatDistance(
                            it.toDouble())
                    }
                }
            } else {
                holder.binding.secondDistanceLayout.visibility = View.GONE
                if (retailers1.distance == "?") {
                    holder.binding.distanceLayout.visibility = View.GONE
                } else {
                    holder.binding.distanceLayout.visibility = View.VISIBLE
                    holder.binding.distanceText.text = retailers1.distance?.let {
                        Utils.getInstance().formatDistance(
                            it.toDouble())
                    }
                }
                holder.binding.scheduleTitleText.visibility = View.GONE
                holder.binding.activityLayout.visibility = View.GONE
            }

            holder.binding.visitInfoLayout.visibility = View.VISIBLE
            // The visit count is hidden when there is no positive target, but its text is still
            // filled in below.
            if (retailers1.target_visit == null || retailers1.target_visit!! <= 0) {
                holder.binding.visitsText.visibility = View.GONE
            } else {
                holder.binding.visitsText.visibility = View.VISIBLE
            }
            holder.binding.visitsText.text = context.getString(R.string.visit_status, retailers1.mtd_visit, retailers1.target_visit)

            holder.binding.childCheckBox.visibility = View.VISIBLE
            // The recycled row still holds the listener bound to its previous customer. Clearing
            // it first stops the isChecked assignment below from editing selectedIds and firing
            // count callbacks for the wrong customer.
            holder.binding.childCheckBox.setOnCheckedChangeListener(null)
            if (allSelected || selectedIds.contains(retailers1.id)) {
                holder.binding.childCheckBox.isChecked = true
            } else {
                holder.binding.childCheckBox.isChecked = false
            }
            holder.binding.sepView.visibility = View.VISIBLE
            // The checkbox listener below is already attached when a click arrives, so changing
            // isChecked here also runs that listener.
            holder.binding.frontLayout.setOnClickListener {
                if (holder.binding.childCheckBox.isChecked) {
                    holder.binding.childCheckBox.isChecked = false
                    if (selectedIds.contains(retailers1.id)) {
                        selectedIds.remove(retailers1.id)
                    }
                    // Unchecking any row sends null to the listener and leaves select-all mode, so
                    // the remaining rows fall back to their individual selectedIds entries.
                    infoSelectListner.sendObject(null)
                    allSelected = false
                } else {
                    holder.binding.childCheckBox.isChecked = true
                    selectedIds.add(retailers1.id)
                }
                (context as ItemSelectionCallback).onCountChanged(i)
            }

            holder.binding.moreInfoText.setOnClickListener {
                infoSelectListner.sendObject(retailers1)
            }

            holder.binding.childCheckBox.setOnCheckedChangeListener { _, isOn ->
                if (!isOn) {
                    if (selectedIds.contains(retailers1.id)) {
                        selectedIds.remove(retailers1.id)
                    }
                    allSelected = false
                    infoSelectListner.sendObject(null)
                } else {
                    selectedIds.add(retailers1.id)
                }
                (context as ItemSelectionCallback).onCountChanged(i)
            }

            // No priority or priority 3 hides the indicator; 0 and 1 are red and orange, any other value yellow
            when(retailers1.schedule_priority) {
                null, 3 -> {
                    holder.binding.priorityIndicator.visibility = View.GONE
                }
                0 -> {
                    holder.binding.priorityIndicator.visibility = View.VISIBLE
                    holder.binding.priorityIndicator.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.error_red))
                }
                1 -> {
                    holder.binding.priorityIndicator.visibility = View.VISIBLE
                    holder.binding.priorityIndicator.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.medium_orange))
                }
                else -> {
                    holder.binding.priorityIndicator.visibility = View.VISIBLE
                    holder.binding.priorityIndicator.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.low_yellow))
                }
            }
            // Reads the customer again by position, after the text fields are set, so the name
            // checks in setImage compare against this row's name.
            setImage(holder, customers[i])
        }
    }

    private fun setImage(holder: ViewHolder, retailers: RecommendedCustomers?) {
        // A blank image, or the literal string "null", means no image. An image starting with
        // "file:" also gets the default icon rather than a load.
        if (!retailers?.image.isNullOrEmpty() && !retailers?.image.equals("null", ignoreCase = true)) {
            val image = retailers?.image
            if (image?.startsWith("file:") == false) {
                if (imageUrls.containsKey(retailers?.id)) {
                    val imageUrl = imageUrls[retailers?.id].toString()
                    if (retailers != null) loadImage(holder, imageUrl, retailers)
                } else {
                    // Runs off the main thread. The result arrives in preSignesURLPasser together
                    // with this holder and customer.
                    CoroutineScope(Dispatchers.IO).launch {
                        Utils.getInstance().generatePresignedUrlAndSend(
                            context,
                            "retailer",
                            preSignesURLPasser,
                            image,
                            retailers?.id,
                            retailers,
                            holder,
                            "image"
                        )
                    }
                }
            } else {
                if (holder.binding.nameText.text.equals(retailers?.name)) {
                    holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    SharedAdapters.setImageResource(
                        context,
                        R.drawable.ic_default_customer,
                        holder.binding.profileImage
                    )
                } else {
                    // The row whose name matches the upper-cased "add new customer" label, built
                    // with the retailer alias, keeps its icon centered inside instead of cropped.
                    if (retailers?.name.equals(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerNameAlias()).uppercase(Locale.getDefault()), ignoreCase = true)) {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                        holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    } else {
                        holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                        holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                holder.binding.progressBar.visibility = View.GONE
            }
        } else {
            if (holder.binding.nameText.text.equals(retailers?.name)) {
                holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                SharedAdapters.setImageResource(
                    context,
                    R.drawable.ic_default_customer,
                    holder.binding.profileImage
                )
            } else {
                if (retailers?.name.equals(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerNameAlias()).uppercase(Locale.getDefault()), ignoreCase = true)) {
                    holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
            holder.binding.progressBar.visibility = View.GONE
        }
    }

    private fun loadImage(
        holder: ViewHolder,
        imageUrl: String?,
        retailers: RecommendedCustomers
    ) {
        DataStoreManager.getInstance(context, "PreferencesBeatRoute")
        holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
        try {
            val imageLoaderHelper = ImageLoaderHelper(context)
            imageLoaderHelper.setImageListener(object : ImageLoaderHelper.ImageListener {
                override fun onImageLoaded(
                    result: Boolean,
                    holder1: View,
                    bitmap: Bitmap?
                ) {
                    if (result) {
                        holder.binding.progressBar.visibility = View.GONE
                        // The load can finish after the holder was recycled for another customer.
                        // Matching the shown name picks whether this customer's image stays or the
                        // default icon replaces it.
                        if (holder.binding.nameText.text == retailers.name) {
                            holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        } else {
                            holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            if (retailers.name.equals(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerNameAlias()).uppercase(Locale.getDefault()), ignoreCase = true)) {
                                holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                            } else {
                                holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                                holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                        }
                    } else {
                        holder.binding.progressBar.visibility = View.GONE
                        if (holder.binding.nameText.text == retailers.name) {
                            holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                            holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                        } else {
                            if (retailers.name.equals(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerNameAlias()).uppercase(Locale.getDefault()), ignoreCase = true)) {
                                holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                                holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            } else {
                                holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                                holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                        }
                    }
                }

                override fun onHolderLoaded(result: Boolean, holder: ImageHolder, token: Any) {

                }
            })
            // With a null URL nothing is loaded and the progress bar is left as it was.
            if (imageUrl != null) {
                imageLoaderHelper.loadImageView(imageUrl, holder.binding.profileImage)
            }
        } catch (e: Exception) {
            if (holder.binding.nameText.text == retailers.name) {
                holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                SharedAdapters.setImageResource(
                    context,
                    R.drawable.ic_default_customer,
                    holder.binding.profileImage
                )
            } else {
                if (retailers.name.equals(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerNameAlias()).uppercase(Locale.getDefault()), ignoreCase = true)) {
                    holder.binding.profileImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_default_customer))
                    holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
            holder.binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Invoked from the IO coroutine in setImage, so view work is moved to Main. The URL is cached
     * even if the holder has since been rebound. It is loaded only while the holder still shows
     * this customer's name. An empty URL is not cached, so the next bind requests it again.
     */
    val preSignesURLPasser: TaskCallback = TaskCallback { result, task, s3holder, _ ->
        val url = result as String?
        CoroutineScope(Dispatchers.Main).launch {
            val retailer = task as RecommendedCustomers
            s3holder as ViewHolder
            if (!TextUtils.isEmpty(url)) {
                imageUrls[retailer.id] = url!!
                if (s3holder.binding.nameText.text == retailer.name) {
                    loadImage(s3holder, url, retailer)
                }
            } else {
                s3holder.binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
