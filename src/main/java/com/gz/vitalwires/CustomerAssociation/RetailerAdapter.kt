package com.gz.vitalwires.CustomerAssociation

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.RetailerItemBinding

/**
 * Retailer list of AddAssociateCustomerActivity. A row with no id is the "loading more" row the
 * activity appends while the next page is fetched. In order mode (fromOrder) a tap hands the
 * retailer back through OnRetailerUpdatedListener; otherwise a tap toggles the retailer in
 * selectedIds and associatedCustomers, the activity's own lists. Retailers that were already
 * associated stay selected.
 */
class RetailerAdapter(
    private val activity: AddAssociateCustomerActivity,
    private var retailers: ArrayList<Retailer>,
    private val selectedIds: ArrayList<String>,
    private val associatedCustomers: ArrayList<AssociatedCustomersData>,
    private val fromOrder: Boolean,
    private val selectedRetailer: Retailer?,
    private val type: String?,
    private val callBackOnButtonClick: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnRetailerUpdatedListener {
        fun onRetailerUpdated(retailer: Retailer?)
    }

    /** Replaces the list, e.g. after distances were filled in. */
    fun setRetailers(list: ArrayList<Retailer>) {
        retailers = list
        notifyDataSetChanged()
    }

    /** Takes the list after a page was appended; the "loading more" rows are dropped. */
    fun updateRetailers(list: ArrayList<Retailer>) {
        list.removeAll { it.id == null }
        setRetailers(list)
    }

    /** Result of the presigned URL lookup started in bind; the row is bound again with it. */
    fun onImageUploaded(url: String?, task: Task, holder: ImageHolder) {
        val retailer = task as Retailer
        if (!TextUtils.isEmpty(url)) {
            retailer.preSignedS3URL = url
            val position = retailers.indexOf(retailer)
            if (position >= 0) notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = retailers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowHolder(RetailerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RowHolder).bind(retailers[position])
    }

    inner class RowHolder(private val binding: RetailerItemBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder {

        fun bind(retailer: Retailer) {
            if (retailer.id == null) {
                // "Loading more" row
                binding.tvName.text = activity.getString(R.string.loading)
                binding.tvSubtype.text = ""
                binding.tvAddress.text = ""
                binding.tvDistance.text = ""
                binding.checkBox.visibility = View.GONE
                binding.root.setOnClickListener(null)
                return
            }
            binding.tvName.text = retailer.name
            binding.tvSubtype.text = AppController.paymentModes[retailer.retailer_subtype]
            binding.tvAddress.text = Utils.getInstance().formatAddress(retailer)
            binding.tvDistance.text = retailer.distance
            binding.checkBox.visibility = if (fromOrder) View.GONE else View.VISIBLE
            binding.checkBox.isChecked = retailer.isSelected == true
            binding.checkBox.isEnabled = retailer.isAssociated != true
            loadImage(retailer)
            binding.root.setOnClickListener {
                if (fromOrder) {
                    activity.onRetailerUpdated(retailer)
                } else if (retailer.isAssociated != true) {
                    toggle(retailer)
                    binding.checkBox.isChecked = retailer.isSelected == true
                }
            }
            binding.checkBox.setOnClickListener { binding.root.performClick() }
        }

        private fun toggle(retailer: Retailer) {
            if (retailer.isSelected == true) {
                retailer.isSelected = false
                selectedIds.remove(retailer.id)
                associatedCustomers.removeAll { it.id == retailer.id }
            } else {
                retailer.isSelected = true
                selectedIds.add(retailer.id)
                associatedCustomers.add(
                    AssociatedCustomersData(
                        city = retailer.city, id = retailer.id, imagePath = retailer.imagePath,
                        is_cloud_image = retailer.is_cloud_image, latitude = retailer.latitude,
                        locality = retailer.locality, longitude = retailer.longitude,
                        mobile = retailer.mobile, name = retailer.name, pincode = retailer.pincode,
                        state = retailer.state, street = retailer.street,
                        retailer_subtype = retailer.retailer_subtype
                    )
                )
            }
        }

        private fun loadImage(retailer: Retailer) {
            binding.ivProfile.setImageResource(R.drawable.ic_grey_no_retailer_image)
            val path = retailer.imagePath
            if (TextUtils.isEmpty(path) || path.equals("null", ignoreCase = true) || path.contains("file:")) return
            if ("1".equals(retailer.is_cloud_image, ignoreCase = true)) {
                if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                    ImageLoaderHelper(activity).loadImageView(retailer.preSignedS3URL, binding.ivProfile)
                } else {
                    Utils.getInstance().fetchS3Url(activity, "retailer", path, retailer.id, retailer, this, "image")
                }
            } else {
                ImageLoaderHelper(activity).loadImageView(DBManager.getBaseUrl() + "images/retailer/" + path, binding.ivProfile)
            }
        }
    }
}
