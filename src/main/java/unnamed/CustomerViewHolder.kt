package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.views.CircularImageView

/**
 * Binds one AssociatedCustomersData row. The holder passes itself to fetchS3Url as the ImageHolder
 * for the image request.
 */
class CustomerViewHolder(itemView: View) : BaseViewHolder(itemView), ImageHolder {

    private val nameText: TextView
    private val addressText: TextView
    private val mobileText: TextView
    private val productImage: CircularImageView
    private val approveChangesText: TextView
    private val container: ConstraintLayout
    private val subtypeText: TextView
    private val optionMenu: ImageView
    private val callButton: ImageView

    init {
        nameText = itemView.findViewById(R.id.tvname)
        addressText = itemView.findViewById(R.id.tvaddress)
        mobileText = itemView.findViewById(R.id.tvProfileStatus)
        approveChangesText = itemView.findViewById(R.id.tvApproveChanges)
        productImage = itemView.findViewById(R.id.iv_product)
        container = itemView.findViewById(R.id.clContainer)
        subtypeText = itemView.findViewById(R.id.tvSubtype)
        optionMenu = itemView.findViewById(R.id.ivOptionMenu)
        callButton = itemView.findViewById(R.id.ivCall)

        // The name colour comes from a colour state list, so it changes with the view's state
        // instead of staying fixed.
        nameText.setTextColor(context.resources.getColorStateList(R.color.blue_to_orangetext))
    }

    override fun bind(context: Context, position: Int, item: Any, items: ArrayList<*>?) {
        val data = item as AssociatedCustomersData
        var address: String
        // An address part is skipped when it is null, blank or the literal text "null" in any
        // case. For example, street "A", locality "null" and city "B" give "A, B".
        address = if (data.street != null && !data.street.equals("null", true) && data.street!!.trim { it <= ' ' }.isNotEmpty()) data.street!! else ""


        if (data.locality != null && !data.locality.equals("null", true) && data.locality!!.trim { it <= ' ' }.isNotEmpty())
            address = address + ", " + data.locality
        if (data.taluka != null && !data.taluka.equals("null", true) && data.taluka!!.trim { it <= ' ' }.isNotEmpty())
            address = address + ", " + data.taluka
        if (data.city != null && !data.city.equals("null", true) && data.city!!.trim { it <= ' ' }.isNotEmpty())
            address = address + ", " + data.city
        if (data.district != null && !data.district.equals("null", true) && data.district!!.trim { it <= ' ' }.isNotEmpty())
            address = address + ", " + data.district
        if (data.state != null && !data.state.equals("null", true) && data.state!!.trim { it <= ' ' }.isNotEmpty())
            address = address + ", " + data.state
        if (data.country != null && !data.country.equals("null", true) && data.country!!.trim { it <= ' ' }.isNotEmpty())
            address = address + ", " + data.country
        if (data.pincode != null && !data.pincode.equals("null", true) && data.pincode!!.trim { it <= ' ' }.isNotEmpty())
            // The pincode is joined with a space instead of a comma.
            address = address + " " + data.pincode
        address = if (!address.equals("null", true)) address.removePrefix(", ").trim() else ""

        // Reset the image, badge and menu on every bind so nothing from a previously bound row
        // remains while the new image loads.
        productImage.setImageDrawable(this.context.getDrawable(R.drawable.ic_grey_no_retailer_image))
        approveChangesText.visibility = View.GONE
        optionMenu.visibility = View.VISIBLE
        if (TextUtils.isEmpty(address))
            addressText.text = "--"
        else addressText.text = address

        if (TextUtils.isEmpty(data.name))
            nameText.text = "--"
        else nameText.text = data.name
        // A null lookup result becomes the text "null" through string concatenation, which the
        // check below hides.
        subtypeText.text = "" + AppController.paymentModes[data.retailer_subtype]
        if (subtypeText.text.toString().isEmpty() || subtypeText.text.toString().equals("null"))
            // INVISIBLE keeps the subtype's layout space, so the row's height does not change.
            subtypeText.visibility = View.INVISIBLE
        else subtypeText.visibility = View.VISIBLE

        if (TextUtils.isEmpty(data.mobile)) {
            mobileText.text = "--"
            // With no number the call button is hidden, so onCallClick only runs when mobile is
            // non-empty.
            callButton.visibility = View.GONE
        } else {
            mobileText.text = data.mobile
            callButton.visibility = View.VISIBLE
            callButton.setOnClickListener { onCallClick(data, it) }
        }

        if (!TextUtils.isEmpty(data.imagePath))
            Utils.getInstance().fetchS3Url(context, "retailer", data.imagePath, data.id, data, this, "image")

        // Listeners are set again on every bind so they capture this row's position and data.
        // Action codes 2 and 5 separate a row tap from a tap on the number.
        container.setOnClickListener { onInfoClick(position, data, items, it) }
        mobileText.setOnClickListener { onSelectClick(position, data, items, it) }
        optionMenu.setOnClickListener { onOptionMenuClick(data, it) }
    }

    /**
     * A null or empty URL leaves the placeholder in place.
     */
    fun setProductImage(url: String?) {
        if (!url.isNullOrEmpty()) {
            loadImage(url, productImage)
        }
    }

    /**
     * A successful load shows the bitmap cropped to a circle. A failed load restores the
     * placeholder.
     */
    private class ImageCallback(
        private val imageView: ImageView,
        private val viewHolder: CustomerViewHolder
    ) :
        ImageLoaderHelper.ImageListener {
        override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {
        }

        override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
            if (success) {
                imageView.setImageBitmap(AppUtils.toCircle(bitmap))
            } else {
                imageView.setImageDrawable(viewHolder.context.getDrawable(R.drawable.ic_grey_no_retailer_image))
            }
        }
    }

    private fun loadImage(url: String, imageView: ImageView) {
        try {
            // The placeholder stays visible until the loader reports back.
            imageView.setImageDrawable(context.getDrawable(R.drawable.ic_grey_no_retailer_image))
            ImageLoaderHelper(context).apply {
                setImageListener(ImageCallback(imageView, this@CustomerViewHolder))
                // The cast needs an AppCompatImageView. A failed cast or loader error is caught
                // below, and the placeholder stays.
                loadImage(url, imageView as AppCompatImageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onInfoClick(
        position: Int,
        associatedCustomersData: AssociatedCustomersData,
        items: ArrayList<*>?,
        view: View
    ) {
        clickListener.onItemClick(position, associatedCustomersData, null, 2, items)
    }

    private fun onSelectClick(
        position: Int,
        associatedCustomersData: AssociatedCustomersData,
        items: ArrayList<*>?,
        view: View
    ) {
        clickListener.onItemClick(
            position,
            associatedCustomersData,
            null,
            5,
            items
        )
    }

    fun onCallClick(associatedCustomersData: AssociatedCustomersData, view: View) {
        Utils.getInstance().dialPhone(context, associatedCustomersData.mobile)
    }

    private fun onOptionMenuClick(associatedCustomersData: AssociatedCustomersData, view: View) {
        // The popup is anchored to the option icon, not to the view that was clicked.
        val popupMenu = PopupMenu(context, optionMenu)
        popupMenu.menuInflater.inflate(R.menu.disassociate, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            onDisassociateSelected(associatedCustomersData, it)
        }
        popupMenu.show()
    }

    private fun onDisassociateSelected(
        associatedCustomersData: AssociatedCustomersData,
        item: MenuItem?
    ): Boolean {
        // The item is matched by its title string. The host context must be a
        // RetailerMoreInformation, or the cast throws.
        when (item?.title) {
            context.getString(R.string.disassociate) -> {
                (context as RetailerMoreInformation).disassociateCustomer(associatedCustomersData)
            }
        }
        // Returns true for every item, so each click counts as handled.
        return true
    }
}
