package com.gz.vitalwires.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CustomS3ImageView
import java.lang.reflect.Type
import unnamed.DispatchRunnable4
import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.ListUtils
import unnamed.RetailerFilterListener
import unnamed.TaskCallback
import unnamed.ViewClickListener3

/**
 * Shows each custom attribute answer of the order as one row; image answers come either from a
 * stored key resolved to a URL or from a local file path.
 */
class ViewOrderCustomFields : PermissionGateActivity(), TaskCallback {
    /**
     * Views found by id are kept here, so the attribute container is looked up only once.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var returnOrder: Boolean = false
    private lateinit var imageLoaderModule: ImageLoaderHelper
    private var imageLoadListener: ImageLoaderHelper.ImageListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_order_custom_fields)
        initToolBar(this, getString(R.string.title_remarks),null, 0, 0)
        // A missing "order" extra makes this cast throw.
        val order=intent.extras?.get("order") as Order
        if (ListUtils.isNotEmpty(order.retproducts)) {
           // Only the first return line decides: any type other than 1 marks a return order, which
           // picks the storage folder for image answers.
           returnOrder = !((order.retproducts.get(0) as ProductLineItem).type == 1)
        }
        val customAttributes = order.custom_attributes
        if (ListUtils.isNotEmpty(customAttributes)) {
            for (fieldAnswer in customAttributes) {
                val view = layoutInflater.inflate(R.layout.row_custom_attribute_response, null)
                val tvQuestion = view.findViewById<View?>(R.id.tv_ques) as TextView
                val tvAnswer = view.findViewById<View?>(R.id.tv_ans) as TextView
                val ivCustom = view.findViewById<View?>(R.id.iv_custom) as CustomS3ImageView
                val llAnswer = view.findViewById<View?>(R.id.ll_answer) as LinearLayout
                tvQuestion.setText(fieldAnswer.field_name + "")
                var answerString = fieldAnswer.value
                // Only the text form is reformatted; image answers below still read the raw value.
                if ("date".equals(fieldAnswer.field_type, ignoreCase = true)) {
                    answerString =
                        Utils.getInstance().reformatDate(answerString, "yyyy-MM-dd", "dd MMM yyyy")
                }
                // A JSON array answer is shown as one row per entry
                if (!answerString.isNullOrEmpty() && answerString.startsWith("[") && answerString.endsWith("]")) {
                    // A malformed array is printed to the log and shown as plain text.
                    try {
                        val type: Type = object : TypeToken<List<String?>?>() {
                        }.type
                        val answers: List<String> = GsonHelper.getGson().fromJson(answerString, type)
                        for (s in answers) {
                            val answerView = layoutInflater.inflate(R.layout.row_answer, null)
                            val tvAnsArray = answerView.findViewById<View>(R.id.tv_ans_array) as TextView
                            // The single-answer view is hidden once per entry; an empty array
                            // leaves it in its layout default state.
                            tvAnswer.setVisibility(View.GONE)
                            tvAnsArray.setText(s)
                            llAnswer.addView(answerView)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvAnswer.setVisibility(View.VISIBLE)
                        tvAnswer.setText(answerString)
                    }
                } else if ("signature".equals(fieldAnswer.field_type, ignoreCase = true) || "image".equals(
                        fieldAnswer.field_type,
                        ignoreCase = true
                    )
                ) {
                    // An empty value hides the image.
                    if (fieldAnswer.value.isNullOrEmpty()) {
                        ivCustom.visibility = View.GONE
                    } else {
                        // Server orders hold a stored key that must be resolved under the return
                        // or order folder; local orders hold a file path that is decoded directly.
                        if ((intent.getBooleanExtra("fromServer", false))) {
                            if (returnOrder) {
                                Utils.getInstance().fetchS3Url(
                                    this,
                                    "retailer/order/return",
                                    fieldAnswer.value,
                                    "",
                                    null,
                                    ivCustom,
                                    "image"
                                )
                            } else {
                                Utils.getInstance().fetchS3Url(
                                    this,
                                    "retailer/order",
                                    fieldAnswer.value,
                                    "",
                                    null,
                                    ivCustom,
                                    "image"
                                )
                            }
                            runOnUiThread(DispatchRunnable4(tvAnswer,ivCustom,6))
                        } else {
                            // BitmapFactory.decodeFile returns null for an unreadable file, which
                            // leaves the image empty.
                            ivCustom.setImageBitmap(BitmapFactory.decodeFile(fieldAnswer.path))
                            tvAnswer.setVisibility(View.GONE)
                            ivCustom.visibility = View.VISIBLE
                        }
                    }
                    ivCustom.setOnClickListener(ViewClickListener3(this,ivCustom,fieldAnswer,1))
                } else {
                    tvAnswer.setVisibility(View.VISIBLE)
                    // Null or empty answers show "--".
                    tvAnswer.setText(if (answerString.isNullOrEmpty()) "--" else answerString)
                }

                ((viewCache.get(R.id.ll_custom_attribute)?:findViewById<View>(R.id.ll_custom_attribute)?.also { viewCache.put(R.id.ll_custom_attribute, it) }) as LinearLayout)
                .addView(view)
            }
        }
    }

    /**
     * The click handler is set before the empty check, so it is attached even when no URL is
     * loaded; each call replaces imageLoaderModule.
     */
    private fun bindImage(replaceUrl: String, imageViewContainer: ImageView) {
            imageViewContainer.setOnClickListener(RetailerFilterListener(imageViewContainer,this,replaceUrl,1))
            imageLoaderModule = ImageLoaderHelper(this)
            imageLoadListener = ViewOrderImageListener()
            imageLoaderModule.setImageListener(imageLoadListener)
            if (TextUtils.isEmpty(replaceUrl)) {
                return
            }
            imageLoaderModule.loadImageView(replaceUrl,imageViewContainer)
    }

    override fun onTaskResult(data: Any?, task: Task?, tag: ImageHolder?, id: String?) {
        // Throws if data is null; the string is the resolved image URL.
        val url=(data as String?)!!
        val imageView = tag as CustomS3ImageView
        // Storing the URL on the view lets loadCustomImage reuse it instead of resolving the key
        // again.
        imageView.setUrl(url) 
        bindImage(url,imageView)
    }
    /**
     * Both callbacks are empty, so load results are not acted on here.
     */
    class ViewOrderImageListener constructor() : ImageLoaderHelper.ImageListener{
        override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {
        }

        override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
        }
    }


    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * A URL already on ivCustom wins, then one on iv_custom; only when both are empty is the
         * key resolved again, using the return or order folder.
         */
        fun loadCustomImage(
            ivCustom: CustomS3ImageView,
            activity: ViewOrderCustomFields,
            iv_custom: CustomS3ImageView,
            fieldAnswer: CustomQuestionModel
        ) {
            if (!(ivCustom.getUrl().isNullOrEmpty())) {
                activity.bindImage(ivCustom.getUrl(),iv_custom)
            }else if(iv_custom.getUrl().isNullOrEmpty()) {
                if (activity.returnOrder) {
                    Utils.getInstance().fetchS3Url(
                        activity,
                        "retailer/order/return",
                        fieldAnswer.value,
                        "",
                        null,
                        ivCustom,
                        "image"
                    )
                } else {
                    Utils.getInstance().fetchS3Url(
                        activity,
                        "retailer/order",
                        fieldAnswer.value,
                        "",
                        null,
                        ivCustom,
                        "image"
                    )
                }
            }else{
                activity.bindImage(iv_custom.getUrl(),iv_custom)
            }
        }


    }

}
