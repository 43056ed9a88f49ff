package com.gz.vitalwires.CustomerUpdateHistory

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.gz.vitalwires.AppController
import com.gz.vitalwires.CustomWebViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

import unnamed.AppStrategies
import unnamed.AppUtils
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper

/**
 * Row 0 is always the retailer header, and each following row is one history entry, so entry i
 * sits at adapter position i + 1.
 */
class RetailerUpdateHistoryAdapter(val context: Context,
                                   val customerHistoryBeans: ArrayList<CustomerHistoryBean>,
                                   private val retailer: Retailer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HEADER_POSITION and VIEW_TYPE_HEADER are both 0 but mean different things: one is a list
     * position, the other a view type.
     */
    companion object {
        const val HEADER_POSITION = 0

        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_UPDATED = 1
    }

    // One extra row for the retailer header
    override fun getItemCount() = customerHistoryBeans.size + 1


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder ,
                                  position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> (holder as RetailerHeaderViewHolder).bind(retailer)
            // Subtract one for the header row; for example, position 3 binds
            // customerHistoryBeans[2].
            VIEW_TYPE_UPDATED -> (holder as UpdateItemViewHolder).bind(customerHistoryBeans.get(position - 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup ,
                                    viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> RetailerHeaderViewHolder(inflater.inflate(R.layout.header_update_history, parent, false))
            VIEW_TYPE_UPDATED -> UpdateItemViewHolder(inflater.inflate(R.layout.row_retailer_update_history, parent, false))
            else -> RetailerHeaderViewHolder(null)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (position == HEADER_POSITION) {
            VIEW_TYPE_HEADER
        } else
            VIEW_TYPE_UPDATED
    }


    inner class UpdateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ImageHolder {
        private var errorText: TextView = itemView.findViewById(R.id.tv2_error)
        private val typeText: TextView = itemView.findViewById(R.id.tvtype)
        private val oldValueText: TextView= itemView.findViewById(R.id.tvoldValue)
        private val newValueText: TextView = itemView.findViewById(R.id.tvnewValue)
        private val errorLayout: RelativeLayout = itemView.findViewById(R.id.rlError)
        private val oldLabelText: TextView = itemView.findViewById(R.id.tvoldLabel)
        private val oldLabelDefault: CharSequence = oldLabelText.text
        private val newLabelText: TextView = itemView.findViewById(R.id.tvnewLabel)
        private val divider: View = itemView.findViewById(R.id.view)
        init {
            errorText.text = ""
        }

        fun bind(bean: CustomerHistoryBean){

            newValueText.text = bean.new_value
            oldValueText.text = bean.old_value
            // The old-value label is replaced with the "removed" text only when the field type
            // matches the route_update string.
            if (!TextUtils.isEmpty(bean.field_type) && bean.field_type.equals(context.resources.getString(R.string.route_update))) {
                oldLabelText.text = context.resources.getString(R.string.removed)
            } else {
                oldLabelText.text = oldLabelDefault
            }
            typeText.text = bean.field_type
            // An error entry shows only the error layout and hides every value, label and divider
            // view.
            if (bean.isError) {
                errorLayout.visibility = View.VISIBLE
                newValueText.visibility = View.GONE
                oldValueText.visibility = View.GONE
                typeText.visibility = View.GONE
                newLabelText.visibility = View.GONE
                oldLabelText.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                errorLayout.visibility = View.GONE
                newValueText.visibility = View.VISIBLE
                oldValueText.visibility = View.VISIBLE
                typeText.visibility = View.VISIBLE
                newLabelText.visibility = View.VISIBLE
                oldLabelText.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }

        }
    }

    inner class RetailerHeaderViewHolder(view: View?) : RecyclerView.ViewHolder(view!!), ImageHolder {
        private val retailerImage: AppCompatImageView = itemView.findViewById(R.id.ivRetailer_Image)
        private val map: ImageView? = itemView.findViewById(R.id.ivLocationMap)
        private val addressText: TextView = itemView.findViewById(R.id.retailer_address)
        private val nameText: TextView = itemView.findViewById(R.id.retailer_name)
        private val dateTimeText: TextView = itemView.findViewById(R.id.tv_created_date_time)
        private val createdByText: TextView = itemView.findViewById(R.id.tv_created_name)
        private val parentLayout: LinearLayout = itemView.findViewById(R.id.ll_parent)
        private val nDate: LinearLayout = itemView.findViewById(R.id.ll_date)
        private var divider: View = itemView.findViewById(R.id.view)
        private var callButton: ImageView = itemView.findViewById(R.id.ivCall)
        private val dateText: TextView = itemView.findViewById(R.id.text_date)
        private val parentContainer: LinearLayout = itemView.findViewById(R.id.ll_parent)
        private var subtypeText: TextView = itemView.findViewById(R.id.tvSubtype)


        init {
            // The placeholder goes in the background, so any image set later draws over it,
            // stretched with FIT_XY.
            retailerImage.background = context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
            retailerImage.scaleType = ImageView.ScaleType.FIT_XY
        }

        fun onCallClick(v: View?) {
                        val userId: String = customerHistoryBeans.get(0).getUser_id()
                        val intent = Intent(context, CustomWebViewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        intent.putExtra(context.resources.getString(R.string.from_option), "CUES")
                        val urlBuilder = StringBuilder()
                        AppStrategies.appendProfileUrl(urlBuilder, "")
                        // The URL is the profile prefix, then the session token, then "&id=" and
                        // the user id, for example prefix + token + "&id=42".
                        intent.putExtra("url", urlBuilder.append(DBManager.getSessionTocken(context)).append("&id=").append(userId).toString())
                        val logBuilder = StringBuilder()
                        AppStrategies.appendProfileUrl(logBuilder, "")
                        // The logged URL is built separately and leaves out the session token.
                        Log.e("checkpoint", logBuilder.append("&id=").append(userId).append("").toString())
                        context.startActivity(intent)
        }

        fun bind(retailer: Retailer){

            divider.visibility = View.VISIBLE
            var imagePath = retailer.image
            // Cloud images need a pre-signed S3 URL, other images come from the server
            if (!TextUtils.isEmpty(retailer.imagePath) && !retailer.imagepath.startsWith("file:")) {
                try {
                    // Images with is_cloud_image "1" load through a pre-signed S3 URL, except
                    // names starting with "no_geo_image", which come from the server path like
                    // non-cloud images.
                    if ("1".equals(retailer.is_cloud_image, ignoreCase = true)) {
                        val imageFileStoredAWS: String = retailer.imagePath
                        if (!imageFileStoredAWS.startsWith("no_geo_image")) {
                            if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                                val imagePathUrl: String = retailer.getPreSignedS3URL()
                                loadImage(imagePathUrl, retailerImage)
                            } else {
                                // This holder is passed as the ImageHolder; loadHolderImage and
                                // onError below handle its callbacks.
                                Utils.getInstance().fetchS3Url(context, "retailer", retailer.imagepath,
                                        retailer.id, retailer, this, "image");
                            }
                        } else {
                            // For example, imagepath "r12.jpg" gives getBaseUrl() followed by
                            // "images/retailer/r12.jpg".
                            imagePath = DBManager.getBaseUrl() + "images/retailer/" + retailer.imagepath
                            loadImage(imagePath, retailerImage)
                        }
                    } else {
                        imagePath = DBManager.getBaseUrl() + "images/retailer/" + retailer.imagepath
                        loadImage(imagePath, retailerImage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                imagePath = retailer.getPreSignedS3URL()
                Log.e("img_url",imagePath)
                loadImage(imagePath, retailerImage)
            }

            if (retailer.name != null) {
                nameText.text = retailer.name
                // In read-only mode ("1") the name is greyed out, and a tap only turns off its
                // clickability instead of opening the retailer screen.
                if (AppController.getReadOnlyMode() == "1") {
                    if (retailer.name != null) {
                        nameText.setTextColor(context.resources.getColorStateList(R.color.light_gray))
                    }
                } else {
                    nameText.setTextColor(context.resources.getColorStateList(R.color.blue_to_orangetext))
                }

                subtypeText.setText(AppController.paymentModes.get(retailer.retailer_subtype))
                // The subtype is made visible only when paymentModes maps retailer_subtype to
                // non-empty text.
                if (subtypeText.getText().toString().length != 0) {
                    subtypeText.setVisibility(View.VISIBLE)
                }

                nameText.setOnClickListener {
                    if (AppController.getReadOnlyMode().equals("1")) {
                        nameText.isClickable = false
                    } else {
                        val intent = Intent(context, RetailersViewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        intent.putExtra("retailer", retailer)
                        context.startActivity(intent)
                    }
                }
            }
            addressText.text = Utils.getInstance().formatAddress(retailer)


            // The creator, call button and timestamp come from the first history entry. With an
            // empty list, the parent layout is not made visible here and no click handlers are
            // set.
            if (customerHistoryBeans.isNotEmpty()) {
                parentLayout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(customerHistoryBeans.get(0).userMobile)) {
                    callButton.visibility = View.VISIBLE
                    callButton.setOnClickListener{ v -> onCallClick(v) }

                }
                createdByText.text = customerHistoryBeans.get(0).userName
                createdByText.setOnClickListener {
                    val userId: String = customerHistoryBeans.get(0).getUser_id()
                    val intent = Intent(context, CustomWebViewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.putExtra(context.resources.getString(R.string.from_option), "CUES")
                    val urlBuilder = StringBuilder()
                    AppStrategies.appendProfileUrl(urlBuilder, "")
                    intent.putExtra("url", urlBuilder.append(DBManager.getSessionTocken(context)).append("&id=").append(userId).toString())
                    val logBuilder = StringBuilder()
                    AppStrategies.appendProfileUrl(logBuilder, "")
                    Log.e("checkpoint", logBuilder.append("&id=").append(userId).append("").toString())
                    context.startActivity(intent)
                }
                // Converts a 24-hour "yyyy-MM-dd HH:mm:ss" value into a 12-hour "hh:mm a, dd MMM
                // yyyy" display form.
                dateTimeText.text = Utils.getInstance().reformatDate(customerHistoryBeans.get(0).created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy")
            }

            if (dateTimeText.getText().toString().isBlank()) {
                // INVISIBLE keeps the date row's space in the layout, unlike GONE.
                dateText.visibility = View.INVISIBLE
            }
            if (createdByText.getText().toString().isBlank()) {
                // parentContainer and parentLayout both look up R.id.ll_parent, so this GONE
                // overrides the VISIBLE set above when there is no creator name.
                parentContainer.visibility = View.GONE
            }
        }

        fun onError(success: Boolean, imageHolder: ImageHolder?, task: Any?) {
            // Only a failed load resets the placeholder; success leaves the image as loaded.
            if (!success) {
                retailerImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
            }
        }

        fun loadHolderImage(imageUrl: String?, task: Any, holder: ImageHolder?) {
            // Only Retailer tasks are handled. The context must be a
            // ViewCustomerUpdatedDetailActivity, otherwise the cast throws.
            if (task is Retailer) {
                if (TextUtils.isEmpty(imageUrl)) {
                    retailerImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
                } else {
                    (context as ViewCustomerUpdatedDetailActivity).itemAdapter!!.loadHolderImage(imageUrl, retailerImage, holder, task)
                }
            }
        }

        private fun loadImage(imagePathUrl: String,imageView: ImageView) {
            try {
                // The placeholder is set first, so a recycled view does not keep showing the
                // previous retailer's image while this one loads.
                imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
                ImageLoaderHelper(context).run {
                    setImageListener(object : ImageLoaderHelper.ImageListener {
                        override fun onHolderLoaded(success: Boolean, imageHolder: ImageHolder, task: Any) {

                        }

                        override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
                            if (success) {
                                // Loaded bitmaps are shown cropped to a circle; failures fall back
                                // to the grey placeholder.
                                val roundedBitmap: Bitmap? = AppUtils.toCircle(bitmap)
                                imageView.setImageBitmap(roundedBitmap)
                                Log.e("checkpoint","onLoadingComplete")
                            } else {
                                imageView.setImageDrawable(this@RetailerUpdateHistoryAdapter.context.resources.getDrawable(R.drawable.ic_grey_no_retailer_image))
                                Log.e("checkpoint","onLoadingFailed")
                            }
                        }

                    })
                    loadImage(imagePathUrl, imageView as AppCompatImageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
