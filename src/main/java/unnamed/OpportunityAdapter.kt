package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.Opportunity.DetailsBean
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.vm.ElementData
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Lists opportunity responses as retailer cards. The "new" label is judged against bookmarkDate
 * when listMode is not 0, and against the stored last-sync time otherwise.
 */
class OpportunityAdapter(
    val context: Context,
    items: ArrayList<OpportunityResponseBean>,
    val isFullWidth: Boolean,
    private var bookmarkDate: String,
    private var listMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<OpportunityResponseBean> = items
        private set
    private var modifiedDate: Date? = null
    private var createdDate: Date? = null
    private var lastSyncDate: String? = null
    private val preSignedUrls = HashMap<String, String>()
    private val dataStore: SQLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context.applicationContext))
    private val detailsByQuestionId = HashMap<Int, DetailsBean>()
    lateinit var imageLoader: ImageLoader
    lateinit var displayOptions: DisplayImageOptions

    inner class OpportunityViewHolder(view: View) : RecyclerView.ViewHolder(view), ImageHolder {
        private val cardView: CardView? = view.findViewById(R.id.cvTop)
        val titleView: TextView? = view.findViewById(R.id.tv_title)
        val addressView: TextView? = view.findViewById(R.id.tvAddress)
        val subtypeView: TextView? = view.findViewById(R.id.tvSubtype)
        val reportedOnView: TextView? = view.findViewById(R.id.tvReportedOn)
        val updatedOnView: TextView? = view.findViewById(R.id.tvUpdatedOn)
        val profileImage: AppCompatImageView? = view.findViewById(R.id.ivProfile)
        val progressBar: ProgressBar? = view.findViewById(R.id.progressImg)
        val newLabelView: TextView? = view.findViewById(R.id.tv_new_lable)
        val responseIdView: TextView? = view.findViewById(R.id.tvReponseId)

        init {
            // Every new holder re-fetches and re-configures the adapter's shared imageLoader and
            // displayOptions, so they are only usable once a holder has been created.
            this@OpportunityAdapter.imageLoader = ImageLoader.getInstance()
            val config = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .imageDownloader(com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 50000, 20000)).build()
            this@OpportunityAdapter.imageLoader.init(config)
            displayOptions = AppHelpers2.buildDisplayOptions(DisplayImageOptions.Builder(), true, true)

            if (isFullWidth) {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // DEFAULT_INDEX is 0, so this gives 16dp side margins scaled to pixels and 1
                // unscaled pixel above and below.
                layoutParams.setMargins(
                    Utils.getInstance().scaleDpToPixels(DEFAULT_INDEX + 16),
                    DEFAULT_INDEX + 1,
                    Utils.getInstance().scaleDpToPixels(DEFAULT_INDEX + 16),
                    DEFAULT_INDEX + 1
                )
                cardView!!.layoutParams = layoutParams
            }
            view.setOnClickListener(ResponseOpenClickListener(this@OpportunityAdapter, this))
        }
    }

    init {
        SimpleDateFormat("yyyy-MM-dd")
    }

    /**
     * Keyed by question_id, so a later entry with the same id replaces the earlier one. Null
     * entries are skipped.
     */
    fun cacheDetails(list: List<DetailsBean?>) {
        for (detailsBean in list) {
            if (detailsBean != null) {
                detailsByQuestionId[detailsBean.question_id] = detailsBean
            }
        }
    }

    /**
     * If the loader throws, the card falls back to the grey placeholder and the spinner is hidden
     * instead of the error propagating.
     */
    fun loadImage(holder: RecyclerView.ViewHolder, img_url: String, retailer: Retailer) {
        try {
            Log.e("img_url", img_url)
            imageLoader.displayImage(img_url, (holder as OpportunityViewHolder).profileImage, displayOptions, RetailerImageListener(holder, this))
        } catch (unused: Exception) {
            (holder as OpportunityViewHolder).profileImage!!.background = context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
            holder.progressBar!!.visibility = View.GONE
        }
    }

    class RetailerImageListener(
        private val holder: RecyclerView.ViewHolder,
        private val adapter: OpportunityAdapter
    ) : ImageLoadingListener {
        /**
         * The spinner is hidden on every callback, including the start of loading.
         */
        override fun onLoadingStarted(imageUri: String, view: View) {
            (holder as OpportunityViewHolder).progressBar!!.visibility = View.GONE
        }

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
            (holder as OpportunityViewHolder).progressBar!!.visibility = View.GONE
            holder.profileImage!!.background =
                adapter.context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        }

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
            (holder as OpportunityViewHolder).progressBar!!.visibility = View.GONE
            // Successful loads are shown through AppUtils.getCircleBitmap rather than as the raw
            // bitmap.
            val circleBitmap = AppUtils.toCircle(loadedImage)
            holder.profileImage!!.setImageBitmap(circleBitmap)
        }

        override fun onLoadingCancelled(imageUri: String, view: View) {
            (holder as OpportunityViewHolder).progressBar!!.visibility = View.GONE
            holder.profileImage!!.background =
                adapter.context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * This swaps the list reference rather than copying it, and rebinds every row.
     */
    fun updateItems(response: ArrayList<OpportunityResponseBean>, bookmarkDate: String) {
        this.items = response
        this.bookmarkDate = bookmarkDate
        notifyDataSetChanged()
    }

    fun onPreSignedUrlReady(
        preSignedUrl: String,
        task: Task?,
        imageHolder: ImageHolder,
        imagePath: String?
    ) {
        val retailer = task as Retailer
        val holder = imageHolder as OpportunityViewHolder
        // An empty URL changes nothing in the cache or the database. Only the scale type is
        // adjusted.
        if (TextUtils.isEmpty(preSignedUrl)) {
            holder.profileImage!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
            return
        }
        // This in-memory cache is checked before the retailer's own stored URL on later binds.
        preSignedUrls[retailer.id] = preSignedUrl
        // The URL is persisted so it survives beyond this adapter's lifetime.
        dataStore.updateS3URLOfRetailerInAllTables(retailer.id, preSignedUrl, imagePath)
        retailer.preSignedS3URL = preSignedUrl
        // Only load if the holder still shows this retailer
        if (holder.titleView!!.text == retailer.name) {
            loadImage(holder, preSignedUrl, retailer)
        }
    }

    /**
     * Walks nested elements recursively. A matched element always takes the cached value, even a
     * null one, but ref_id is only overwritten when the cached one is non-null.
     */
    fun applyResponses(elements: List<ElementData?>) {
        for (elementData in elements) {
            if (elementData != null) {
                if (detailsByQuestionId.containsKey(elementData.id)) {
                    elementData.response = detailsByQuestionId[elementData.id]?.value
                    if (detailsByQuestionId[elementData.id]?.ref_id != null) {
                        elementData.ref_id = detailsByQuestionId[elementData.id]?.ref_id
                    }
                }
                applyResponses(elementData.element)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var street: String?
        (holder as OpportunityViewHolder).titleView!!.text = items[position].retailer.name
        // Address parts are skipped when missing, "null" or blank
        street = if (items[position].retailer.street != null && !items[position].retailer.street.equals(
                "null",ignoreCase = true) && items[position].retailer.street.trim { it <= ' ' }.isNotEmpty()) {
            items[position].retailer.street
        } else {
            null
        }
        if (items[position].retailer.locality != null && !items[position].retailer.locality.equals("null", true)
            && items[position].retailer.locality.trim { it <= ' ' }.isNotEmpty()) {
            street =
                AppHelpers2.newBuilder(street, ", ").append(items[position].retailer.locality)
                    .toString()
        }
        if (items[position].retailer.taluka != null && !items[position].retailer.taluka.equals("null", true)
            && items[position].retailer.taluka.trim { it <= ' ' }.isNotEmpty()) {
            street =
                AppHelpers2.newBuilder(street, ", ").append(items[position].retailer.taluka)
                    .toString()
        }
        if (items[position].retailer.district != null && !items[position].retailer.district.equals("null", true)
            && items[position].retailer.district.trim { it <= ' ' }.isNotEmpty()) {
            street =
                AppHelpers2.newBuilder(street, ", ").append(items[position].retailer.district)
                    .toString()
        }
        if (items[position].retailer.city != null && !items[position].retailer.city.equals("null", true)
            && items[position].retailer.city.trim { it <= ' ' }.isNotEmpty()) {
            street =
                AppHelpers2.newBuilder(street, ", ").append(items[position].retailer.city)
                    .toString()
        }
        if (items[position].retailer.state != null && !items[position].retailer.state.equals("null", true)
            && items[position].retailer.state.trim { it <= ' ' }.isNotEmpty()) {
            street =
                AppHelpers2.newBuilder(street, ", ").append(items[position].retailer.state)
                    .toString()
        }
        if (items[position].retailer.country != null && !items[position].retailer.country.equals("null", true)
            && items[position].retailer.country.trim { it <= ' ' }.isNotEmpty()) {
            street =
                AppHelpers2.newBuilder(street, ", ").append(items[position].retailer.country)
                    .toString()
        }
        // The pincode is appended after a single space, with no comma.
        if (items[position].retailer.pincode != null && !items[position].retailer.pincode.equals("null", true)
            && items[position].retailer.pincode.trim { it <= ' ' }.isNotEmpty()) {
            street = if (street == null) items[position].retailer.pincode else "$street ${items[position].retailer.pincode}"
        }
        holder.addressView!!.text = street
        holder.subtypeView!!.text =
            AppController.paymentModes[items[position].retailer.retailer_subtype]
        // A subtype code missing from paymentModes leaves an empty text, so the row keeps its
        // space but shows nothing.
        if (holder.subtypeView!!.text.toString().isEmpty()) {
            holder.subtypeView!!.visibility = View.INVISIBLE
        } else {
            holder.subtypeView!!.visibility = View.VISIBLE
        }
        // Dates are stored as "yyyy-MM-dd HH:mm" and shown as "hh:mm a, dd MMM yyyy".
        holder.reportedOnView!!.text = context.getString(R.string.reported_on_) + Utils.getInstance()
            .reformatDate(items[position].created_date, "yyyy-MM-dd HH:mm", "hh:mm a, dd MMM yyyy")
        holder.responseIdView!!.text = context.getString(R.string.response_id) + items[position].id

        if (items[position].modified_date != null) {
            holder.updatedOnView!!.visibility = View.VISIBLE
            holder.updatedOnView!!.text = context.getString(R.string.updated_on_) + Utils.getInstance()
                .reformatDate(
                    items[position].modified_date!!,
                    "yyyy-MM-dd HH:mm",
                    "hh:mm a, dd MMM yyyy"
                )
        } else {
            holder.updatedOnView!!.visibility = View.GONE
        }
        // The Locale.US parser is used for created_date and lastSyncDate. The same pattern without
        // a locale is used for bookmark comparisons.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val cal = Date()
        // This is re-read from preferences on every bind, so a changed sync time affects rows as
        // they rebind.
        lastSyncDate = DataStoreManager.getInstance(context, "PreferencesBeatRoute").getString(
            PreferenceKeys.updateTimeCampaignBookmarkKey, "")
        val dfTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        if (items[position].modified_date != null) {
            modifiedDate = dfTime.parse(items[position].modified_date!!)
        } else {
            modifiedDate = null
        }
        if (items[position].created_date != null) {
            createdDate = dfTime.parse(items[position].created_date!!)
        }
        // Decide whether the "new" label and the updated-on line are shown
        if (listMode == 0) {
            holder.newLabelView!!.visibility = View.GONE
            if (!TextUtils.isEmpty(lastSyncDate)) {
                // A row counts as new when it was created at or after the last sync time.
                if (sdf.parse(items[position].created_date).before(sdf.parse(lastSyncDate))) {
                    holder.newLabelView!!.visibility = View.GONE
                } else {
                    holder.newLabelView!!.visibility = View.VISIBLE
                }
            } else {
                holder.newLabelView!!.visibility = View.GONE
            }
            // The updated-on line is hidden when the modification time equals the creation time to
            // the second.
            if (modifiedDate != null && createdDate != null && modifiedDate == createdDate) {
                holder.updatedOnView!!.visibility = View.GONE
            }
        } else {
            if (modifiedDate != null && createdDate != null && modifiedDate == createdDate) {
                holder.updatedOnView!!.visibility = View.GONE
            }
            if (items[position].modified_date != null && items[position].created_date != null && bookmarkDate != "") {
                var dateBookmark: Date? = null
                dateBookmark = dfTime.parse(bookmarkDate)
                // "Not before and not equal" means strictly after the bookmark.
                if (!modifiedDate!!.before(dateBookmark) && modifiedDate != dateBookmark) {
                    holder.newLabelView!!.visibility = View.VISIBLE
                } else {
                    holder.newLabelView!!.visibility = View.GONE
                }
            } else if (items[position].modified_date == null && bookmarkDate != "") {
                val dateOnly: Date? = dfTime.parse(bookmarkDate)
                if (!createdDate!!.before(dateOnly)) {
                    if (createdDate!!.after(dateOnly)) {
                        holder.newLabelView!!.visibility = View.VISIBLE
                    } else {
                        holder.newLabelView!!.visibility = View.GONE
                    }
                } else {
                    holder.newLabelView!!.visibility = View.GONE
                }
            } else if (!TextUtils.isEmpty(lastSyncDate)) {
                if (createdDate!!.before(sdf.parse(lastSyncDate))) {
                    holder.newLabelView!!.visibility = View.GONE
                } else {
                    holder.newLabelView!!.visibility = View.VISIBLE
                }
            }
        }
        // Holders are recycled, so the placeholder and scale type are reset before any image
        // source is chosen.
        holder.profileImage!!.background =
            context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        holder.profileImage!!.scaleType = ImageView.ScaleType.FIT_XY
        val retailer = items[position].retailer
        val imgUrl = retailer.image
        // Empty, "null" or local file images can only be shown through a stored pre-signed URL.
        // Otherwise the placeholder stays.
        if (TextUtils.isEmpty(imgUrl) || imgUrl.equals("null", true) || imgUrl.startsWith("file:")) {
            if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                val img_url = retailer.preSignedS3URL
                Log.e("img_url", img_url!!)
                loadImage(holder, img_url, retailer)
            } else {
                holder.progressBar!!.visibility = View.GONE
                BundleFactory.setDrawable(context, R.drawable.ic_grey_no_retailer_image, holder.profileImage!!)
            }
        } else if (retailer.is_cloud_image.equals("1", true) && !retailer.imagePath.startsWith(
                "no_geo_image")) {
            // Cloud images prefer this adapter's cached URL, then the retailer's stored one. Only
            // when neither exists is fetchS3Url called, with this holder passed along.
            if (preSignedUrls.containsKey(retailer.id)) {
                loadImage(holder, preSignedUrls[retailer.id].toString(), retailer)
            } else if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                loadImage(holder, retailer.preSignedS3URL!!, retailer)
            } else {
                Utils.getInstance()
                    .fetchS3Url(context, "retailer", imgUrl, retailer.id, retailer, holder, "image")
            }
        } else {
            // Non-cloud images are served from the base URL under "images/retailer/" plus the
            // stored imagePath.
            loadImage(
                holder,
                DBManager.getBaseUrl() + "images/retailer/" + retailer.imagePath,
                retailer
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_opportunity_response_item, parent, false)
        return OpportunityViewHolder(view)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
