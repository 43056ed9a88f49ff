package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gz.vitalwires.AppController
import com.gz.vitalwires.CustomerDaoResponse
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.views.CircularImageView

/**
 * Binds one customer row; the holder itself is handed to fetchS3Url as the ImageHolder for that
 * customer.
 */
class RetailerViewHolder(view: View) : BaseViewHolder(view), ImageHolder {
    private val nameView: TextView = view.findViewById(R.id.tvname)
    private val addressView: TextView = view.findViewById(R.id.tvaddress)
    private val productImageView: CircularImageView = view.findViewById(R.id.iv_product)
    private val approveChangesView: TextView = view.findViewById(R.id.tvApproveChanges)
    private val subtypeView: TextView = view.findViewById(R.id.tvSubtype)
    private val containerLayout: ConstraintLayout = view.findViewById(R.id.clContainer)

    init {
        nameView.setTextColor(context.resources.getColorStateList(R.color.blue_to_orangetext))
    }

    override fun bind(ctx: Context, position: Int, dataItem: Any, adapter: ArrayList<*>?) {
        val customerData = dataItem as CustomerDaoResponse

        // An address part is used only when it is set, is not the text "null" and is not blank
        fun isPresent(value: String?) =
            value != null && !value.equals("null", true) && value.trim { it <= ' ' }.isNotEmpty()

        val addressBuilder = StringBuilder()
        // Street comes first with no separator, later parts get ", " and the pincode a single
        // space: street "MG Road", city "Pune", pincode "411001" gives "MG Road, Pune 411001".
        addressBuilder.append(if (isPresent(customerData.street)) customerData.street
                ?: "" else "")
            .append(if (isPresent(customerData.locality)) ", ${customerData.locality}" else "")
            .append(if (isPresent(customerData.taluka)) ", ${customerData.taluka}" else "")
            .append(if (isPresent(customerData.city)) ", ${customerData.city}" else "")
            .append(if (isPresent(customerData.district)) ", ${customerData.district}" else "")
            .append(if (isPresent(customerData.state)) ", ${customerData.state}" else "")
            .append(if (isPresent(customerData.country)) ", ${customerData.country}" else "")
            .append(if (isPresent(customerData.pincode)) " ${customerData.pincode}" else "")

        val joinedAddress = addressBuilder.toString()
        val address = if (!joinedAddress.equals("null", true)) joinedAddress.trim().removePrefix(",").trim() else ""
        // Reset to the placeholder on every bind, so a reused row does not keep the previous
        // customer's picture while a new one loads.
        productImageView.setImageDrawable(context.getDrawable(R.drawable.ic_grey_no_retailer_image))
        approveChangesView.visibility = View.GONE

        if (TextUtils.isEmpty(customerData.name)) {
            nameView.text = "--"
        } else {
            nameView.text = customerData.name
        }

        // An unknown subtype makes the lookup null, and the template turns that into the text
        // "null", which is why the check below tests for "null". INVISIBLE keeps the row layout
        // stable.
        subtypeView.text = "${AppController.paymentModes[customerData.retailer_subtype]}"
        if (subtypeView.text.toString() == null || subtypeView.text.toString()
                .length == 0 || subtypeView.text.toString().equals("null")
        ) {
            subtypeView.visibility = View.INVISIBLE
        } else {
            subtypeView.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(address)) {
            addressView.text = "--"
        } else {
            addressView.text = address
        }

        // With no image key nothing is fetched and the placeholder set above stays.
        if (!TextUtils.isEmpty(customerData.image)) {
            Utils.getInstance().fetchS3Url(
                ctx,
                "retailer",
                customerData.image,
                customerData.id.toString(),
                customerData,
                this,
                "image"
            )
        }

        // The listener is replaced on each bind, so it always reports this bind's position and
        // data.
        containerLayout.setOnClickListener {
            clickListener?.onItemClick(
                position,
                customerData,
                null,
                2,
                adapter
            )
        }
    }

    /**
     * A null or empty URL leaves the current drawable as it is.
     */
    fun setImageUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            loadImage(url!!, productImageView)
        }
    }

    private fun loadImage(url: String, view: ImageView) {
        try {
            view.setImageDrawable(context.getDrawable(R.drawable.ic_grey_no_retailer_image))

            val imageLoaderHelper = ImageLoaderHelper(context)
            imageLoaderHelper.setImageListener(RetailerImageCallback(view, this))
            // The cast throws if the view is not an AppCompatImageView; the catch below only logs
            // it.
            imageLoaderHelper.loadImage(url, view as AppCompatImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class RetailerImageCallback(
        private val imageView: ImageView,
        private val holder: RetailerViewHolder

    ) : ImageLoaderHelper.ImageListener {

        override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
            if (success) {
                // The loaded bitmap is shown after AppUtils.toCircle; a failed load falls back to
                // the placeholder.
                val resizedImage = AppUtils.toCircle(bitmap)
                imageView.setImageBitmap(resizedImage)
            } else {
                imageView.setImageDrawable(holder.context.getDrawable(R.drawable.ic_grey_no_retailer_image))
            }
        }

        override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {
        }


    }
}
