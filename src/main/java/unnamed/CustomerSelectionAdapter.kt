package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.Utils
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Selections go straight into the caller's map, keyed by retailer id.
 */
class CustomerSelectionAdapter(
    val context: Context,
    var retailers: ArrayList<Retailer>,
    selectedRetailers: HashMap<String, Boolean>,
    private val hideCheckboxes: Boolean) :  RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ImageHolder {

    /**
     * the main map that keeps track of selected items
     */
    protected val selectedMap: HashMap<String, Boolean> = selectedRetailers

    init {
        val mLoaders = HashSet<Any>()
    }


    override fun getItemCount(): Int {
        return retailers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val retailerViewHolder: RetailerViewHolder = holder as RetailerViewHolder
        retailerViewHolder.bindRetailer(retailerViewHolder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RetailerItemBinding = RetailerItemBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return RetailerViewHolder(binding)
    }


    inner class RetailerViewHolder(val binding: RetailerItemBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder {
        fun bindRetailer(holder: RetailerViewHolder, position: Int) {
            val cust: Retailer = retailers[position]
            // When the checkboxes are hidden, the row gets no click listener, so rows cannot be
            // selected.
            if (!isCheckboxHidden) {
                holder.binding.checkBox.setChecked(selectedMap.containsKey(cust.id))
                holder.binding.root.setOnClickListener { view -> onCheckboxClick(holder, this@CustomerSelectionAdapter, cust, view) }
            } else {
                holder.binding.checkBox.setVisibility(View.GONE)
            }
            holder.binding.tvName.setText(cust.name)
            // The subtype line is hidden when retSubtype is null or empty.
            if (cust.retSubtype != null) {
                if (cust.retSubtype.isNotEmpty()) {
                    holder.binding.tvSubtype.setText(cust.retSubtype)
                    holder.binding.tvSubtype.setVisibility(View.VISIBLE)
                } else {
                    holder.binding.tvSubtype.setVisibility(View.GONE)
                }
            } else {
                holder.binding.tvSubtype.setVisibility(View.GONE)
            }
            holder.binding.tvAddress.setText("${cust.street}, ${cust.city}, ${cust.state}")
            holder.binding.tvDistance.setText(cust.distance)
            val mImageId = cust.image
            ImageLoader.getInstance().cancelDisplayTask(holder.binding.ivProfile)
            holder.binding.ivProfile.setImageDrawable(context.getDrawable(R.drawable.ic_grey_no_retailer_image))
            // The image is fetched only when the retailer has an image id; the URL comes back
            // through loadProfileImage on this holder.
            if (!TextUtils.isEmpty(mImageId)) {
                val mCommon: Utils = Utils.getInstance()
                mCommon.fetchS3Url(
                    context,
                    "retailer",
                    mImageId,
                    cust.id,
                    cust,
                    this,
                    "image"
                )
            }
        }

        /**
         * m is cast to RetailerViewHolder, so only holders from this adapter may be passed.
         */
        fun loadProfileImage(url: String?, m: ImageHolder) {
            if (!TextUtils.isEmpty(url)) {
                loadImage(
                    this@CustomerSelectionAdapter,
                    url!!,
                    (m as RetailerViewHolder).binding.ivProfile
                )
            }
        }



        init {
            HashMap<Any?, Any?>()
            ImageLoaderHelper(context)
        }
    }

    /**
     * @return checkboxes are hidden
     */
    protected val isCheckboxHidden: Boolean
        protected get() = hideCheckboxes

    /**
     * @return map of selected retailersl
     */
    val selections: HashMap<String, Boolean>
        get() = selectedMap

 
    companion object {
        @JvmStatic
        fun loadImage(o: CustomerSelectionAdapter, url: String, iv: ImageView) {
            try {
                // The placeholder is set before loading, so a recycled view does not show the
                // previous retailer's picture while the new one loads.
                iv.setImageDrawable(o.context.getDrawable(R.drawable.ic_grey_no_retailer_image))
                val loader: ImageLoaderHelper = ImageLoaderHelper(o.context
                )
                val listener: RetailerImageListener = RetailerImageListener(iv, o
                )
                loader.setImageListener(listener)
                // This throws ClassCastException unless iv is an AppCompatImageView; the catch
                // below only logs it and keeps the placeholder.
                loader.loadImage(url, iv as AppCompatImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun onCheckboxClick(holder: CustomerSelectionAdapter.RetailerViewHolder, o: CustomerSelectionAdapter, cust: Retailer, view: View?) {
            // The click toggles the checkbox: unchecking removes the id from the map.
            if (holder.binding.checkBox.isChecked) {
                holder.binding.checkBox.setChecked(false)
                if (o.selectedMap.containsKey(cust.id)) {
                    o.selectedMap.remove(cust.id)
                }
            } else {
                // At most 500 retailers can be selected; the 501st stays unchecked and a toast is
                // shown instead.
                if (o.selectedMap.size < 500) {
                    holder.binding.checkBox.setChecked(true)
                    // The stored value is always false; only the key's presence marks a row as
                    // checked.
                    o.selectedMap.put(cust.id, false)
                } else {
                    Utils.getInstance()
                        .showShortToast(o.context, o.context.getString(R.string.max_add_limit))
                }
            }
        }
    }
}
