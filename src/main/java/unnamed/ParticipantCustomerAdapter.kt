package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Lists retailers. A retailer whose route is in routeIds gets a highlighted name that can be
 * clicked. Other names are shown dimmed.
 */
class ParticipantCustomerAdapter(val context: Context, protected var retailers: ArrayList<Retailer>, protected var routeIds: HashSet<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ImageHolder {
    companion object {
        const val TYPE = 0
    }

    override fun getItemCount(): Int {
        return retailers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val s = holder as RetailerViewHolder
        // bind reads retailers[position], so position must be valid for the list set at the moment
        // of binding.
        s.bind(s, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RetailerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RetailerViewHolder(binding)
    }

    inner class RetailerViewHolder(val binding: RetailerItemBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder {
        init {
            val bindingMap: Map<String, Any> = HashMap()
            ImageLoaderHelper(context)
        }

        fun bind(
            holder: RetailerViewHolder,
            position: Int
        ) {
            val data=retailers[position]

            holder.binding.tvName.text = data.name
            // The subtype row is hidden when retailer_subtype is null or empty. Otherwise its
            // label is looked up in AppController.paymentModes using the subtype as the key.
            if(data.retailer_subtype!=null){
                if(data.retailer_subtype.isEmpty()){
                    holder.binding.tvSubtype.visibility = View.GONE
                }else {
                    holder.binding.tvSubtype.visibility = View.VISIBLE
                    holder.binding.tvSubtype.text = AppController.paymentModes.get(data.retailer_subtype)
                }
            }else{
                holder.binding.tvSubtype.visibility = View.GONE
            }
            holder.binding.tvInfo.text = UtilsKotlin.getFullAddress(data)
            // The "new" badge shows only when is_new is exactly 1. A null or any other value hides
            // it.
            if (data.is_new != null && data.is_new == 1) {
                holder.binding.tvNew.visibility = View.VISIBLE
            } else holder.binding.tvNew.visibility = View.GONE
            // Only rows with a non-empty image name request a URL. This holder is passed as the
            // ImageHolder that receives the result.
            if (!TextUtils.isEmpty(data.image)) {
                Utils.getInstance().fetchS3Url(
                    context,
                    "retailer",
                    data.image, data.id,
                    data!!, this, "image"
                )
            }
            holder.binding.tvDistance.text = data.distance
            // A null route never matches, so that row gets the dim colour and its click listener
            // is cleared.
            if (data.route!=null && routeIds.contains(data.route)) {
                holder.binding.tvName.setTextColor(context.getColor(R.color.blue_to_orangetext))
                holder.binding.tvName.setOnClickListener(DispatchClickListener4( data,
                    this@ParticipantCustomerAdapter,3))
            } else {
                holder.binding.tvName.setTextColor(context.getColor(R.color.color_dim_gray))
                holder.binding.tvName.setOnClickListener(null)
            }
        }

        /**
         * The holder passed in must be a RetailerViewHolder, or the cast throws. A null or empty
         * imageArn loads nothing.
         */
        fun loadProfileImage(imageArn: String?, view: ImageHolder) {
            if (!TextUtils.isEmpty(imageArn)) {
                val m = view as RetailerViewHolder
                val imageView = m.binding.ivProfile
                loadImage(this@ParticipantCustomerAdapter, imageArn!!, imageView)
            }
        }


    }

    /**
     * Keeps the given list itself rather than a copy, then rebinds every row.
     */
    fun setRetailerList(retailerList: ArrayList<Retailer>) {
        retailers = retailerList
        notifyDataSetChanged()
    }

    private fun loadImage(
        retailerListAdapter2: ParticipantCustomerAdapter,
        imageArn: String,
        imageView: ImageView
    ) {
        try{
        // Clearing the drawable first stops a recycled view from showing the previous retailer's
        // image while the new one loads.
        imageView.setImageDrawable(null)
        val imageLoader1 = ImageLoaderHelper(retailerListAdapter2.context)
        imageLoader1.setImageListener(ProfileImageListener(imageView))
        // ivProfile must be an AppCompatImageView. If it isn't, the cast fails and the exception
        // is only printed.
        imageLoader1.loadImage(imageArn, imageView as AppCompatImageView)
    }catch (e:Exception){
        e.printStackTrace()
    }}

}
