package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.ClickHandler
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.dao.DuplicateRetailersResponseBean
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import java.util.HashMap

internal class DuplicateRetailersAdapter(
    private var duplicateArrayList: ArrayList<DuplicateRetailersResponseBean>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var firstViewType = 1
    private var otherViewType = 2
    lateinit var itemBinding: DuplicateRetailerItemBinding

    /**
     * Row 0 gets type 1 and every other row gets 2. bind compares this against viewType 1, so only
     * the first row shows the heading.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            firstViewType
        } else otherViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // itemBinding keeps only the most recently inflated row's binding.
        itemBinding = DuplicateRetailerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DuplicateViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: DuplicateRetailersResponseBean = duplicateArrayList[position]
        (holder as DuplicateViewHolder).bind(model, context, holder)
    }

    override fun getItemCount(): Int {
        return duplicateArrayList.size
    }

    inner class DuplicateViewHolder(private val binding: DuplicateRetailerItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()), ImageHolder {
        private val imageHolders = HashMap<String, ImageHolder?>()

        private var imageLoader: ImageLoaderHelper? = null
        private var imageLoadCallback: ImageLoaderHelper.ImageListener? = null
        private var viewType = 1
        fun bind(
            duplicate: DuplicateRetailersResponseBean,
            context: Context,
            viewHolder: DuplicateViewHolder
        ) {
            binding.itemNameTv.text = duplicate.name
            // A field that is null, blank, or the text "null" in any case is treated as absent.
            var address: String? = if (duplicate.street != null && !duplicate.street.equals("null", true)) {
                if (duplicate.street!!.trim { it <= ' ' }.length != 0) duplicate.street else null
            } else {
                null
            }
            if (duplicate.locality != null && !duplicate.locality.equals("null", true) &&
                duplicate.locality!!.trim { it <= ' ' }.length != 0
            ) {
                address = if (address == null) duplicate.locality else address + ", " + duplicate.locality
            }
            if (duplicate.city != null && !duplicate.city.equals("null", true) &&
                duplicate.city!!.trim { it <= ' ' }.length != 0
            ) {
                address = if (address == null) duplicate.city else address + ", " + duplicate.city
            }
            if (duplicate.country != null && !duplicate.country.equals("null", true) &&
                duplicate.country!!.trim { it <= ' ' }.length != 0
            ) {
                address = if (address == null) duplicate.country else address + ", " + duplicate.country
            }
            if (duplicate.pincode != null && !duplicate.pincode.equals("null", true) &&
                duplicate.pincode!!.trim { it <= ' ' }.length != 0
            ) {
                // The pincode is joined with a space, while the other parts are joined with ", ".
                address = if (address == null) duplicate.pincode else address + " " + duplicate.pincode
            }
            binding.addressTv.text = address
            // The placeholder is set first, so a recycled row does not show the previous
            // retailer's image while loading.
            binding.imgProfile.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
            if (duplicate.is_cloud_image.equals("1", true)) {
                Log.e("checkpoint", "CUES_RETAILERS true " + duplicate.is_cloud_image)
                // A cached presigned URL skips the fetch. onImageUrlReady stores each fetched URL
                // on the model.
                if (!TextUtils.isEmpty(duplicate.preSignedS3URL)) {
                    loadImage(binding, duplicate.preSignedS3URL)
                } else {
                    // This holder is passed as the ImageHolder, and onImageUrlReady then loads the
                    // URL it receives.
                    Utils.getInstance()
                        .fetchS3Url(
                            context,
                            "retailer",
                            duplicate.imagePath,
                            duplicate.id,
                            duplicate,
                            viewHolder,
                            "image"
                        )
                }
            } else if (!TextUtils.isEmpty(duplicate.imagePath)) {
                // Example: a base URL ending in "/" plus image path "a.jpg" gives base +
                // "images/retailer/a.jpg".
                val path: String =
                    DBManager.getBaseUrl() + "images/retailer/" + duplicate.imagePath
                loadImage(binding, path)
                Log.e("checkpoint", "CUES_RETAILERS false $path")
            } else {
                binding.imgProfile.setImageResource(R.drawable.ic_grey_no_retailer_image)
            }
            if (!TextUtils.isEmpty(duplicate.distance)) {
                binding.distanceTv.text =
                    duplicate.distance + context.getString(R.string.meter_away)
            } else {
                binding.distanceTv.text = context.getString(R.string._meter_away)
            }
            // This is true only for position 0. That row shows the heading, keeps the distance's
            // space but hides it, and gets no click listener.
            if (Integer.valueOf(itemViewType) == Integer.valueOf(viewType)) {
                binding.similarTxtHeading.visibility = View.VISIBLE
                binding.similarTxtHeading.text = context.resources.getString(
                    R.string.nearby_similar,
                    AppController.getInstance().getRetailerLabel()
                )
                binding.itemNameTv.setTextColor(context.resources.getColor(R.color.black))
                binding.distanceTv.visibility = View.INVISIBLE
            } else {
                binding.similarTxtHeading.visibility = View.GONE
                // This requires context to be a RetailerMoreInformation, or the cast throws.
                if (Utils.getInstance()
                        .hasRoleAccess(
                            context,
                            (context as RetailerMoreInformation).retailer.createdByUserRole,
                            context.retailer.modifiedByUserRole
                        )
                ) {
                    binding.itemNameTv.setTextColor(context.resources.getColorStateList(R.color.blue_to_orangetext))
                    binding.layoutClick.setOnClickListener(
                        ClickHandler(
                            context,
                            duplicate,
                            5
                        )
                    )
                } else {
                    binding.itemNameTv.setTextColor(context.resources.getColor(R.color.black))
                }
            }
        }

        /**
         * A null URL throws on s!!. The catch then restores the placeholder, and a failure in the
         * loader setup does the same.
         */
        fun loadImage(binding: DuplicateRetailerItemBinding, s: String?) {
            imageLoader = ImageLoaderHelper(context)
            binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
            try {
                imageLoader = ImageLoaderHelper(context)
                imageLoadCallback = BindingImageCallback(binding)
                val callback: ImageLoaderHelper.ImageListener = imageLoadCallback as ImageLoaderHelper.ImageListener
                imageLoader!!.setImageListener(callback)
                imageLoader!!.loadImageView(s!!, binding.imgProfile)
            } catch (e: Exception) {
                binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imgProfile.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
            }
        }

        fun onImageUrlReady(imageUrl: String?, obj: Any, holder: ImageHolder) {
            val model: DuplicateRetailersResponseBean = obj as DuplicateRetailersResponseBean
            val viewHolder: DuplicateViewHolder = holder as DuplicateViewHolder
            // An empty URL leaves the placeholder in place.
            if (!TextUtils.isEmpty(imageUrl)) {
                model.preSignedS3URL = imageUrl
                viewHolder.loadImage(viewHolder.binding, imageUrl)
            } else {
                binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        internal inner class BindingImageCallback
        constructor(private val binding: DuplicateRetailerItemBinding) :
            ImageLoaderHelper.ImageListener {
            override fun onImageLoaded(
                status: Boolean,
                view: View,
                bitmap: Bitmap
            ) {
                // Only successful loads replace the placeholder, and the image is shown as a
                // circle.
                if (status) {
                    binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
                    var pic = AppUtils.toCircle(bitmap)
                    binding.imgProfile.setImageBitmap(pic)
                }
            }

            override fun onHolderLoaded(
                status: Boolean,
                holder: ImageHolder,
                obj: Any
            ) {
            }

        }

    }

}
