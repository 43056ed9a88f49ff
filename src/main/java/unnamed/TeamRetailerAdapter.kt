package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.TeamRetailerProfileActivity
import com.gz.vitalwires.dao.TeamRetailerData

/**
 * Row clicks open the retailer profile, passing that row's data plus the date, view type and user
 * id given here.
 */
class TeamRetailerAdapter<T>(fragment: TeamRetailerMapFragment, retailerList: ArrayList<TeamRetailerData>, dateP: String, teamViewType: Int,
                             userID: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var retailers: ArrayList<TeamRetailerData>
    lateinit var imageLoaderModule: ImageLoaderHelper
    private var imageListener: ImageLoaderHelper.ImageListener? = null
    private var date: String
    private var viewType: Int
    private var userId: Int
    private var fragment: TeamRetailerMapFragment

    init {
        this.retailers = retailerList
        this.fragment = fragment
        this.date = dateP
        this.viewType = teamViewType
        this.userId = userID
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamRetailerViewHolder {
        val viewHolder = TeamRetailerViewHolder(
                TeamRetailerItemBinding
                        .inflate(
                                LayoutInflater.from(parent.context),
                                parent, false
                        )
        )
        val context = parent.context
        // A new loader is built for each holder. The field keeps only the latest one, and every
        // bind uses it. Binding relies on this lateinit being set here first.
        imageLoaderModule = ImageLoaderHelper(context)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val retailerHolder = holder as TeamRetailerViewHolder
        retailerHolder.binding.retailerNameView.text = retailers[position].retailerName
        // The visitor line shows only for a non-null, non-empty name. Otherwise it is hidden, so a
        // recycled row never shows another retailer's visitor.
        if (retailers[position].visitorsName != null && !retailers[position].visitorsName!!.isEmpty()) {
            retailerHolder.binding.visitorView.text = fragment.getString(R.string.visitor,
                    retailers[position].visitorsName)
            retailerHolder.binding.visitorView.visibility = View.VISIBLE
        } else {
            retailerHolder.binding.visitorView.visibility = View.GONE
        }
        // A null time clears the text, so a recycled row does not keep an earlier time.
        retailerHolder.binding.checkinView.text =
                if (retailers[position].checkinTime != null)shortenTime(retailers[position].checkinTime!!) else null
        retailerHolder.binding.checkoutView.text =
                if (retailers[position].checkoutTime != null) shortenTime(retailers[position].checkoutTime!!) else null
        retailerHolder.binding.addressView.text = fragment.getString(R.string.ret_address_team,
                retailers[position].street, retailers[position].city)
        // For example, street "12 Main St" and city "Springfield" give "12 Main St, Springfield".
        val retAddress = retailers[position].street + ", " + retailers[position].city
        // A null or empty avatar, or either default-avatar address, skips loading and shows the
        // placeholder icon.
        if (retailers[position].avatar != null && retailers[position].avatar != "" && retailers[position].avatar != "http://203.0.113.10/fieldapp/mobile/uat/profileImages/default_avatar.png" &&
                retailers[position].avatar != "http://203.0.113.10/fieldapp/mobile/prod/profileImages/default_avatar.png") {
            try {
                // The placeholder goes in before loading, so the row shows the icon until the
                // image arrives and drops a recycled row's old image.
                retailerHolder.binding.avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
                retailerHolder.binding.avatarView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_customer_l))
                // Each bind installs a new listener, which replaces the one the loader had before.
                imageListener = EmptyViewCallback()
                imageLoaderModule.setImageListener(imageListener!!)
                imageLoaderModule.loadImage(retailers[position].avatar, retailerHolder.binding.avatarView)
            } catch (e: Exception) {
                e.printStackTrace()
                retailerHolder.binding.avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
                retailerHolder.binding.avatarView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_customer_l))
            }
        } else {
            retailerHolder.binding.avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
            retailerHolder.binding.avatarView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_customer_l))
        }
        // The listener captures the position at bind time, and the profile opened is for that
        // position.
        retailerHolder.itemView.setOnClickListener { view ->
            openRetailerProfile(retailerHolder, this, position, retAddress, view)
        }
    }

    override fun getItemCount(): Int {
        return retailers.size
    }

    /**
     * Keeps the first two colon-separated fields, so "09:30:15" becomes "09:30". A string with no
     * colon comes back unchanged.
     */
    private fun shortenTime(timeString: String): String {
        val time = timeString.split(":")
        return if (time.size >= 2) "${time[0]}:${time[1]}" else timeString
    }

    class TeamRetailerViewHolder(val binding: TeamRetailerItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    companion object {
        private fun openRetailerProfile(holder: TeamRetailerViewHolder, retailerAdapter: TeamRetailerAdapter<*>,
                                        position: Int, retAddress: String, view: View) {
            // Each extra key must match what the profile screen reads.
            val retActivity = Intent(holder.binding.container.context, TeamRetailerProfileActivity::class.java)
            retActivity.putExtra("retailerId", retailerAdapter.retailers[position].retailerId);
            retActivity.putExtra("retailer_name", retailerAdapter.retailers[position].retailerName)
            retActivity.putExtra("date", retailerAdapter.date)
            retActivity.putExtra("teamViewType", retailerAdapter.viewType)
            retActivity.putExtra("userID", retailerAdapter.userId)
            retActivity.putExtra("retailer_address", retAddress)
            retActivity.putExtra("imagePath", retailerAdapter.retailers[position].avatar)
            retActivity.putExtra("visitor", retailerAdapter.retailers[position].visitorsName)
            retActivity.putExtra("check_in", retailerAdapter.retailers[position].checkinTime)
            retActivity.putExtra("check_out", retailerAdapter.retailers[position].checkoutTime)
            // This key comes from a string resource, so the receiver must read it with the same
            // resource.
            retActivity.putExtra(retailerAdapter.fragment.getString(R.string.text_mobile_num), retailerAdapter.retailers[position].mobile)
            retActivity.putExtra("street", retailerAdapter.retailers[position].street)
            retActivity.putExtra("city", retailerAdapter.retailers[position].city)
            retActivity.putExtra("locality", retailerAdapter.retailers[position].locality)
            retActivity.putExtra("retailerLat", retailerAdapter.retailers[position].retailerLatitude)
            retActivity.putExtra("retailerLong", retailerAdapter.retailers[position].retailerLongitude)
            retActivity.putExtra("retailerRoute", retailerAdapter.retailers[position].route)
            holder.binding.container.context.startActivity(retActivity)
        }
    }

}
