package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.ApprovedUnapprovedCustomerList
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

/**
 * Binds retailer rows. The context must be an ApprovedUnapprovedCustomerList, because the property
 * below casts it during construction and throws ClassCastException otherwise.
 */
class RetailerListAdapter(private val customerList: ArrayList<Retailer>, val context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE = 0
    }

    lateinit var itemBinding: RetailerListItemBinding
    /**
     * Read once, when the adapter is created. When true, rows show the "pending since" text and a
     * pending click. When false, they show a status label and a status click.
     */
    val approvalList = (context as ApprovedUnapprovedCustomerList).useCurrentDate

    override fun getItemCount(): Int {
        return customerList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as RetailerViewHolder).bind(customerList[position], holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Holds only the most recently inflated row. Each holder keeps its own binding.
        itemBinding = RetailerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RetailerViewHolder(itemBinding)
    }


    inner class RetailerViewHolder(private val binding: RetailerListItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root), ImageHolder {
        private lateinit var imageLoader: ImageLoaderHelper
        private lateinit var loadListener: ImageLoaderHelper.ImageListener
        lateinit var holder: RetailerViewHolder
        // pre-signed image URLs by retailer id
        private val preSignedUrls = HashMap<String, String>()
        // id of the retailer this row currently shows
        private var boundRetailerId: String? = null


        @SuppressLint("SetTextI18n")
        fun bind(retailer: Retailer, holder: RetailerViewHolder) {
            this.holder = holder
            boundRetailerId = retailer.id
            binding.nameView.text = retailer.name
            binding.subtypeView.text = AppController.paymentModes[retailer.retailer_subtype]
            if (binding.subtypeView.text.toString().length == 0)
                binding.subtypeView.visibility = View.INVISIBLE
            else
                binding.subtypeView.visibility = View.VISIBLE
            binding.addressView.text = Utils.getInstance().formatAddress(retailer)

            // Resets to the placeholder first, so a recycled row never shows the previous
            // retailer's image while the new one loads.
            binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))

            if (!approvalList) {
                binding.pendingView.visibility = View.GONE
                // Status codes map as follows: "0" is unapproved, "1" approved, "2" blocked and
                // "3" rejected. Any other value leaves the text empty.
                var statusText = if (retailer.status == "1") AppController.getInstance().getRetailerLabel()  + context.getString(R.string.profile_status_approved) else ""
                statusText = if (retailer.status == "3") AppController.getInstance().getRetailerLabel() + context.getString(R.string.profile_status_rejected) else statusText
                statusText = if (retailer.status == "2") AppController.getInstance().getRetailerLabel() + context.getString(R.string.profile_status_blocked) else statusText
                statusText = if (retailer.status == "0") AppController.getInstance().getRetailerLabel()  + context.getString(R.string.profile_status_unapproved) else statusText
                binding.statusView.text = statusText
                binding.statusLayout.setOnClickListener(DispatchingClickListener(this@RetailerListAdapter, retailer, 2))

            } else {
                binding.statusView.text = AppController.getInstance().getRetailerLabel() + context.getString(R.string.profile_pending_for_approval_since) + retailer.pendingSinceDays + context.getString(R.string.days_)
                binding.pendingView.setOnClickListener(DispatchingClickListener(this@RetailerListAdapter, retailer, 2))
            }

            val path = retailer.imagepath

            // An empty path, or the literal "null" in any case, counts as having no image.
            if (!TextUtils.isEmpty(path) && !path.equals("null", true)) {

                // local file: show the placeholder image
                if (path.contains("file:")) {
                    binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
                    return
                }

                val isCloudImage = retailer.is_cloud_image
                // The cloud flag "1" is compared ignoring case. Paths containing "no_geo_image"
                // fall through to the server URL instead.
                if (isCloudImage.equals("1", true) && !retailer.imagePath.contains("no_geo_image")) {
                    // The lookup order is: this holder's cache, then the URL stored on the
                    // retailer, then a fetch. The fetch result comes back through
                    // onPreSignedUrlReady.
                    if (preSignedUrls.containsKey(retailer.id)) {
                        loadImage(binding, preSignedUrls.get(retailer.id), retailer)
                    } else if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                        loadImage(binding, retailer.preSignedS3URL, retailer)
                    } else {
                        Utils.getInstance().fetchS3Url(context, "retailer", path, retailer.id, retailer, holder, "image")
                    }
                } else {
                    loadImage(binding, DBManager.getBaseUrl() + "images/retailer/" + retailer.imagepath, retailer)
                }
            } else {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
            }
        }

        /**
         * Creates a new loader and listener on every call. Any exception falls back to the
         * placeholder, including the !! on a null URL.
         */
        fun loadImage(binding: RetailerListItemBinding, preSignedUrl: String?, retailer: Retailer) {
            binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            try {
                imageLoader = ImageLoaderHelper(context)
                loadListener = ImageLoadCallback(binding)
                imageLoader.setImageListener(loadListener)
                imageLoader.loadImageView(preSignedUrl!!, binding.imageView)
            } catch (e: Exception) {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
            }
        }

        /**
         * Stores the URL on both the holder and the retailer, so a later bind skips the fetch. An
         * empty URL leaves the placeholder in place.
         */
        fun onPreSignedUrlReady(preSignedS3URL: String?, data: Any?, holder: ImageHolder?) {
            val retailer = data as Retailer
            val holder = holder as RetailerViewHolder?
            if (!TextUtils.isEmpty(preSignedS3URL)) {
                preSignedUrls[retailer.id] = preSignedS3URL!!
                retailer.preSignedS3URL = preSignedS3URL
                if (holder != null && retailer.id == holder.boundRetailerId)
                    holder.loadImage(holder.binding, preSignedS3URL, retailer)
            } else {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        inner class ImageLoadCallback(private val binding: RetailerListItemBinding) : ImageLoaderHelper.ImageListener {
            /**
             * Only a successful load replaces the placeholder, using a circle-cropped bitmap.
             */
            override fun onImageLoaded(status: Boolean, view: View, icon: Bitmap?) {
                if (status) {
                    binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val circleBitmap = AppUtils.toCircle(icon)
                    binding.imageView.setImageBitmap(circleBitmap)
                }
            }

            override fun onHolderLoaded(status: Boolean, holder: ImageHolder, obj: Any) {
                // nothing to do for holder callbacks
            }
        }
    }
}
