package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

/**
 * Adapter to display Retailer objects in a list
 */
class UnapprovedUnassignedCustomerAdapter(
    private val retailers: ArrayList<Retailer>,
    val context: Context,  val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the binding from the latest onCreateViewHolder; each holder keeps its own.
     */
    lateinit var itemBinding: RetailerAdapterItemBinding

    override fun getItemCount(): Int {
        return retailers.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val retailerViewHolder = holder as RetailerViewHolder
        val retailer = retailers[position]
        retailerViewHolder.bindRetailer(retailer, retailerViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        itemBinding = RetailerAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RetailerViewHolder(itemBinding)
    }


    inner class RetailerViewHolder(private val binding: RetailerAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder {


        lateinit var holder: RetailerViewHolder
        private var imageLoader: ImageLoaderHelper? = null
        private var imageListener: ImageLoaderHelper.ImageListener? = null
        /**
         * Maps retailer id to a fetched image URL so a rebind skips another fetch. Each holder has
         * its own map.
         */
        private val urlCache = hashMapOf<String, String>()

        fun bindRetailer(retailer: Retailer, holder: RetailerViewHolder) {
            this.holder = holder
            binding.tvRetailerName.text = retailer.name
            // The label is looked up by retailer subtype, and empty text hides it.
            binding.tvType.text = AppController.paymentModes[retailer.retailer_subtype]
            binding.tvType.visibility = if (binding.tvType.text.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.tvAddress.text = Utils.getInstance().formatAddress(retailer)
            binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))

            // viewType 1 hides the workflow line. Any other value shows how many days approval has
            // been pending.
            if (viewType == 1) {
                binding.tvWorkflow.visibility = View.GONE
                binding.root.setOnClickListener(ClickDispatcher4(this@UnapprovedUnassignedCustomerAdapter, retailer, 4))
            } else {
                binding.tvWorkflow.text = context.getString(R.string.pending_approval_for,retailer.pendingSinceDays)
                binding.root.setOnClickListener(DispatchingClickListener(this@UnapprovedUnassignedCustomerAdapter,retailer,5))
            }


            val rowBinding = binding

            // An empty path, the literal "null" or a "file:" path shows the placeholder and skips
            // loading.
            if (TextUtils.isEmpty(retailer.imagepath) || retailer.imagepath.equals("null", ignoreCase = true) || retailer.imagepath.contains("file:")) {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_customer_l))
                return
            }

            // Cloud images resolve in this order: the cached URL, then the retailer's pre-signed
            // URL, then a fetch that is handed this holder.
            if (retailer.is_cloud_image.equals("1", ignoreCase = true) && !(retailer.imagePath.contains("no_geo_image"))) {
                if (urlCache.containsKey(retailer.id)) {
                    loadImage(rowBinding, urlCache[retailer.id], retailer)
                } else if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                    loadImage(rowBinding, retailer.preSignedS3URL, retailer)
                } else {
                    Utils.getInstance().fetchS3Url(context, "retailer", retailer.imagepath, retailer.id, retailer, this.holder, "image")
                }
            } else {
                // A non-cloud image path is appended to the base URL under "images/retailer/".
                loadImage(rowBinding, DBManager.getBaseUrl() + "images/retailer/" + retailer.imagepath, retailer)
            }
        }

        fun loadImage(binding: RetailerAdapterItemBinding, url: String?, retailer: Retailer) {
            binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            try {
                // A new loader and listener are made for each load. Any exception, including a
                // null url hitting the !!, falls back to the placeholder.
                imageLoader = ImageLoaderHelper(context)
                imageListener = ImageLoadListener(binding, retailer, this@UnapprovedUnassignedCustomerAdapter)
                imageLoader!!.setImageListener(imageListener as ImageLoaderHelper.ImageListener)
                imageLoader!!.loadImageView(url!!, binding.imageView)
            } catch (e: Exception) {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_customer_l))
            }
        }

        fun onImageUrlReady(url: String?, item: Any?, holder: ImageHolder) {
            val retailer = item as Retailer
            val retailerViewHolder = holder as RetailerViewHolder
            if (!TextUtils.isEmpty(url)) {
                // The URL is cached by id and also stored on the retailer, so the next bind loads
                // it without fetching again.
                urlCache[retailer.id] = url!!
                retailer.preSignedS3URL = url
                val position = retailerViewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION && retailers[position].id == retailer.id)
                    retailerViewHolder.loadImage(retailerViewHolder.binding, url, retailer)
            } else {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
