package unnamed

import android.content.Context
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
 * Row for one associated customer. The image is fetched asynchronously and delivered back through
 * this holder as an ImageHolder.
 */
class AssociatedCustomerViewHolder(view: View) : BaseViewHolder(view), ImageHolder {
    private val addressView: TextView
    private val statusView: TextView
    private val nameView: TextView
    private val approveView: TextView
    private val productImage: CircularImageView
    private val container: ConstraintLayout
    private val subtypeView: TextView
    private val menuButton: ImageView
    private val callButton: ImageView

    init {
        statusView = view.findViewById(R.id.tvProfileStatus)
        nameView = view.findViewById(R.id.tvname)
        nameView.setTextColor(context.resources.getColorStateList(R.color.blue_to_orangetext))

        approveView = view.findViewById(R.id.tvApproveChanges)
        addressView = view.findViewById(R.id.tvaddress)
        productImage = view.findViewById(R.id.iv_product)
        container = view.findViewById(R.id.clContainer)
        subtypeView = view.findViewById(R.id.tvSubtype)
        menuButton = view.findViewById(R.id.ivOptionMenu)
        callButton = view.findViewById(R.id.ivCall)
    }

    /**
     * Always returns true, marking the click as handled. Only the disassociate title acts, and the
     * context must be a RetailerMoreInformation or the cast throws.
     */
    fun onDisassociateClick(item: AssociatedCustomersData, menuItem: MenuItem): Boolean {
        val title = menuItem.getTitle()
        if (title != null && title.equals(context.getString(R.string.disassociate))) {
            (context as RetailerMoreInformation).disassociateCustomer(item)
        }
        return true
    }

    fun showOptionsMenu(item: AssociatedCustomersData, view: View?) {
        val menu = PopupMenu(context, menuButton)
        menu.getMenuInflater().inflate(R.menu.disassociate, menu.getMenu())
        menu.setOnMenuItemClickListener { menuItem -> onDisassociateClick(item, menuItem) }
        menu.show()
    }

    fun getHolderContext(): Context {
        return context
    }

    /**
     * Each address part is skipped if it is null, the literal "null" in any case, or whitespace
     * only. For example, street "12 Main", city "Pune" and pincode "411001" give "12 Main, Pune
     * 411001".
     */
    override fun bind(ctx: Context, index: Int, obj: Any, items: ArrayList<*>?) {
        val data = obj as AssociatedCustomersData
        var address = ""
        // street
        if (data.street != null && !data.street.equals("null", ignoreCase = true)
            && data.street!!.trim { it <= ' ' }.length != 0
        ) {
            address = data.street!!
        }
        // Locality
        if (data.locality != null && !data.locality.equals("null", ignoreCase = true)
            && data.locality!!.trim { it <= ' ' }.length != 0
        ) {
            address += ", " + data.locality
        }
        // Taluka
        if (data.taluka != null && !data.taluka.equals("null", ignoreCase = true)
            && data.taluka!!.trim { it <= ' ' }.length != 0
        ) {
            address += ", " + data.taluka
        }
        // city
        if (data.city != null && !data.city.equals("null", ignoreCase = true)
            && data.city!!.trim { it <= ' ' }.length != 0
        ) {
            address += ", " + data.city
        }
        // district
        if (data.district != null && !data.district.equals("null", ignoreCase = true)
            && data.district!!.trim { it <= ' ' }.length != 0
        ) {
            address += ", " + data.district
        }
        // state
        if (data.state != null && !data.state.equals("null", ignoreCase = true)
            && data.state!!.trim { it <= ' ' }.length != 0
        ) {
            address += ", " + data.state
        }
        // country
        if (data.country != null && !data.country.equals("null", ignoreCase = true)
            && data.country!!.trim { it <= ' ' }.length != 0
        ) {
            address += ", " + data.country
        }
        // pinCode
        if (data.pincode != null && !data.pincode.equals("null", ignoreCase = true)
            && data.pincode!!.trim { it <= ' ' }.length != 0
        ) {
            // The pincode is joined with a space, not a comma.
            address += " " + data.pincode
        }
        // A whole-string "null" becomes empty, and the display below then shows "--".
        if (!address.equals("null", ignoreCase = true)) address = address.trim().removePrefix(",").trim()
        else address = ""

        // The image and the optional views are reset on every bind, so nothing set by an earlier
        // bind of this holder shows through.
        productImage.setImageDrawable(
            context.getDrawable(R.drawable.ic_grey_no_retailer_image)
        )
        approveView.setVisibility(View.GONE)
        statusView.setVisibility(View.GONE)
        menuButton.setVisibility(View.GONE)
        if (TextUtils.isEmpty(address)) addressView.setText("--")
        else addressView.setText(address)
        if (TextUtils.isEmpty(data.name)) nameView.setText("--")
        else nameView.setText(data.name)
        // A null lookup result concatenates to the text "null", which the check below hides.
        subtypeView.setText("" + AppController.paymentModes[data.retailer_subtype])
        // INVISIBLE keeps the view's layout space while hiding the text.
        if (subtypeView.getText().toString().length == 0 || subtypeView.getText()
                .toString() == "null"
        ) subtypeView.setVisibility(View.INVISIBLE)
        else subtypeView.setVisibility(View.VISIBLE)

        callButton.setVisibility(View.GONE)
        // Without an image path, the placeholder set above stays.
        if (!TextUtils.isEmpty(data.imagePath)) Utils.getInstance().fetchS3Url(
            ctx,
            "retailer",
            data.imagePath,
            data.id,
            data,
            this,
            "image"
        )
        // The codes 2 and 5 tell the listener whether the row or the status view was tapped.
        container.setOnClickListener {
            clickListener.onItemClick(index, data, null, 2, items)
        }
        statusView.setOnClickListener {
            clickListener.onItemClick(index, data, null, 5, items)
        }
        menuButton.setOnClickListener { v -> showOptionsMenu(data, v) }
    }

    fun bindImage(imagePath: String?) {
        // A null or empty path leaves the current image unchanged.
        if (!TextUtils.isEmpty(imagePath)) loadImage(imagePath!!, productImage)
    }

    /**
     * The placeholder shows until loading finishes. Any failure, including a view that is not an
     * AppCompatImageView, is only printed and leaves the placeholder in place.
     */
    private fun loadImage(imagePath: String, imageView: ImageView) {
        try {
            imageView.setImageDrawable(
                context.getDrawable(R.drawable.ic_grey_no_retailer_image)
            )
            val imageLoaderHelper =
                ImageLoaderHelper(context)
            imageLoaderHelper.setImageListener(ImageLoadCallback(imageView, this))
            imageLoaderHelper.loadImage(imagePath, imageView as AppCompatImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
