package com.gz.vitalwires.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.MultiPicViewActivity
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CustomS3ImageView
import unnamed.AppHelpers
import unnamed.SharedAdapters
import unnamed.ClickListenerC
import unnamed.DialogClickListener
import unnamed.DispatchClickListener
import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.ListUtils
import unnamed.BrandListNotifier
import unnamed.TaskCallback

class ViewDispatchCustomFields : PermissionGateActivity(), TaskCallback {

    private var currentValue = ""

    private var imageListener: ImageLoaderHelper.ImageListener? = null

    private var imageLoader: ImageLoaderHelper? = null
    private val bitmapNames = ArrayList<String>()


    /**
     * Called back for each fetched URL. The value must be a String and the holder a
     * CustomS3ImageView, or the casts throw.
     */
    override fun onTaskResult(value: Any?, task: Task?, holder: ImageHolder?, source: String?) {
        currentValue = value as String
        // Only "multi_image" results are collected, so bitmapNames fills in the order the fetches
        // finish, not the order of the stored list. Single "image" fetches are displayed but never
        // collected.
        if ("multi_image" == source) {
            bitmapNames.add(currentValue)
        }

        val view = holder as CustomS3ImageView
        view.setUrl(currentValue)
        loadImage(currentValue, view)
    }


    /**
     * Both callbacks do nothing. It exists only because setImageListener needs a listener.
     */
    class ImageLoadListener : ImageLoaderHelper.ImageListener {
        override fun onHolderLoaded(b: Boolean, holder: ImageHolder, obj: Any) {
            return
        }

        override fun onImageLoaded(
            b: Boolean,
            view: View,
            bitmap: Bitmap?
        ) {
            return
        }
    }

    private fun loadImage(currentValue: String, image: ImageView) {
        // Images whose URL contains "retailer/dispatch" get no ClickListenerC. Their taps are
        // handled by the listener the caller attaches.
        if (!currentValue.contains("retailer/dispatch")) {
            image.setOnClickListener(
                ClickListenerC(
                    image,  /* activity= */this,
                    currentValue,
                    1
                )
            )
        }

        // Each call replaces the shared loader and listener, so only the most recent load stays
        // referenced.
        imageLoader = ImageLoaderHelper(this)
        imageListener = ImageLoadListener()

        imageLoader!!.setImageListener(imageListener!!)
        imageLoader!!.loadImageView(currentValue, image)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun showImageDialog(
            activity: ViewDispatchCustomFields,
            ivCustom: CustomS3ImageView,
            tvAnsArrayImage: CustomS3ImageView,
            bitmapNameArray: List<String>,
            bitmapPath: String,
            v: View
        ) {
            val dialog = Dialog(activity)
            SharedAdapters.getDialogLayoutParams(
                dialog
            ).windowAnimations =
                R.style.DialogAnimation
            val imageView: CustomS3ImageView =
                AppHelpers.setupDialogView(
                    dialog,
                    1,
                    R.layout.image_dialoge,
                    R.id.iv_popup,
                    "null cannot be cast to non-null type com.gz.vitalwires.widgets.CustomS3ImageView"
                ) as CustomS3ImageView
            val ivCross: ImageView = dialog
                .findViewById<View>(R.id.iv_cross) as ImageView
            ivCustom.setVisibility(View.GONE)
            ivCustom.setVisibility(View.GONE)
            val pair =
                Pair.create<View, String>(
                    tvAnsArrayImage,
                    activity.getString(R.string.list_to_detail)
                )
            val activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    pair
                )
            // This is the index of the tapped image's resolved URL in bitmapNames, and it is -1
            // when that URL has not arrived yet.
            val position =
                activity.bitmapNames.indexOf(tvAnsArrayImage.url)
            activity.startActivity(
                Intent(activity, MultiPicViewActivity::class.java)
                    .putExtra("fileName", "")
                    .putExtra("source", "bitmapNameArray")
                    .putStringArrayListExtra("bitmapNameArray", activity.bitmapNames)
                    .putExtra("position", position)
                    .putExtra("bitmapPath", bitmapPath),
                activityOptions.toBundle()
            )
        }

        fun showFieldImage(
            ivCustom: CustomS3ImageView,
            activity: ViewDispatchCustomFields,
            image: CustomS3ImageView,
            fieldAnswer: CustomQuestionModel
        ) {

            // Prefers an already resolved URL: first ivCustom, then image. It fetches only when
            // neither has one and the network is up. Offline with no URL, nothing is shown.
            if (!TextUtils.isEmpty(ivCustom.url)) {
                val currentValue = ivCustom.url
                activity.loadImage(
                    currentValue,
                    image
                )
            } else if (!TextUtils.isEmpty(image.url)) {
                val currentValue: String = image.url
                activity.loadImage(
                    currentValue,
                    image
                )
            } else if (DBManager.isNetworkConnected(activity)) {

                // The fetched URL comes back through onTaskResult into ivCustom with source
                // "image", so it is not added to bitmapNames.
                Utils.getInstance().fetchS3Url(
                    activity,
                    "retailer/dispatch",
                    fieldAnswer.value,
                    "",
                    null,
                    ivCustom,
                    "image"
                )
            }
        }
    }

    // Cache of views looked up by id
    val views: MutableMap<Int, View> = LinkedHashMap()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_order_custom_fields)
        initToolBar(
            this,
            getString(R.string.title_remarks),
            null,
            0,
            0
        )


        val bundle = intent.extras
        // A missing "dispatch" extra makes this cast throw, because the result is cast to a
        // non-null type.
        val dispatch: DispatchOrder = bundle?.get("dispatch") as DispatchOrder


        val customAttribute = dispatch.custom_attributes
        // With no custom attributes the container is left empty.
        if (ListUtils.isNotEmpty(customAttribute)) {

            for (i in customAttribute) {

                // Rows are inflated with no parent, so the root's layout_* attributes are dropped
                // until addView applies the container's defaults.
                val row: View = layoutInflater.inflate(
                    R.layout.row_custom_attribute_response,
                    null
                )
                val tvQuestion: TextView = row.findViewById(R.id.tv_ques)
                val tvAns: TextView = row.findViewById(R.id.tv_ans)
                val ivAns: CustomS3ImageView = row.findViewById(R.id.iv_custom)
                val llAns: LinearLayout = row.findViewById(R.id.ll_answer)
                val llAnsImage: LinearLayout = row.findViewById(R.id.ll_answer_image)


                tvQuestion.setText(i.field_name + "")
                var value = i.value
                // The reformatted value reaches the JSON-array test and the plain text branch
                // below. The image branches read i.value directly.
                if ("date".equals(i.field_type, ignoreCase = true)) {
                    value = Utils.getInstance().reformatDate(value, "yyyy-MM-dd", "dd MMM yyyy")
                }
                if ("multiple_image".equals(i.field_type, ignoreCase = true)) {
                    // fromServer picks the source of the image list. When true, i.value holds
                    // remote keys. When false, i.path holds local file paths.
                    val from = intent.getBooleanExtra("fromServer", false)
                    if (from) {

                        try {
                            // A value that is not a JSON string array throws, and the row then
                            // keeps no image previews, with the error logged.
                            val bitmapNameArray = GsonHelper.gson().fromJson<List<String>>(
                                i.value,
                                object : TypeToken<List<String>>() {}.type
                            )
                            for (bitmapPath in bitmapNameArray) {
                                val view: View = layoutInflater
                                    .inflate(R.layout.row_image_view, null)
                                val tvAnsArrayImage: CustomS3ImageView =
                                    view.findViewById(R.id.iv_preview)
                                val ivCross: ImageView = view.findViewById(R.id.iv_cross)
                                // The fetch is asynchronous. Each URL arrives later through
                                // onTaskResult and is appended to bitmapNames.
                                Utils.getInstance().fetchS3Url(
                                    this,
                                    "retailer/dispatch",
                                    bitmapPath,
                                    "",
                                    i,
                                    tvAnsArrayImage,
                                    "multi_image"
                                )
                                this.runOnUiThread {
                                    tvAns.setVisibility(View.GONE)
                                    ivAns.setVisibility(View.GONE)
                                    ivCross.setVisibility(View.GONE)
                                    llAnsImage.addView(view)
                                }
                                tvAnsArrayImage.setOnClickListener { v ->
                                    showImageDialog(
                                        this,ivAns,
                                        tvAnsArrayImage,
                                        bitmapNameArray,
                                        bitmapPath,
                                        v
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Local images are decoded synchronously on this thread, one file per
                        // entry.
                        val responsePath = i.path
                        try {
                            val bitmapNameArray = GsonHelper.gson().fromJson<List<String>>(
                                responsePath,
                                object : TypeToken<List<String>>() {}.type
                            )
                            for (bitmapPath in bitmapNameArray) {
                                val view: View = layoutInflater.inflate(
                                    R.layout.row_image_view,
                                    null)
                                val tvAnsArrayImage: CustomS3ImageView =
                                    view.findViewById(R.id.iv_preview)
                                val ivCross: ImageView = view.findViewById(R.id.iv_cross)
                                // decodeFile returns null for an unreadable path, which leaves
                                // that preview blank.
                                tvAnsArrayImage.setImageBitmap(
                                    BitmapFactory
                                        .decodeFile(bitmapPath)
                                )
                                tvAns.setVisibility(View.GONE)
                                ivAns.setVisibility(View.GONE)
                                tvAns.setVisibility(View.GONE)
                                ivCross.setVisibility(View.GONE)
                                llAnsImage.addView(view)
                                tvAnsArrayImage
                                    .setOnClickListener(
                                        DispatchClickListener(
                                            this,
                                            ivAns,
                                            tvAnsArrayImage,
                                            bitmapNameArray as MutableList<String?>,
                                            bitmapPath
                                        )
                                    )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (!TextUtils.isEmpty(value) && value.startsWith("[") && value.endsWith("]")) {
                    // A JSON array answer is listed one entry per row
                    try {
                        val optionArray = GsonHelper.gson().fromJson<List<String>>(
                            value,
                            object : TypeToken<List<String>>() {}.type
                        )
                        // A parse failure after some rows were added keeps those rows and logs the
                        // exception.
                        for (value2 in optionArray) {
                            val view: View = layoutInflater
                                .inflate(R.layout.row_answer, null)
                            val tvAnsArray: TextView = view
                                .findViewById(R.id.tv_ans_array)
                            tvAns.setVisibility(View.GONE)
                            tvAnsArray.setText(value2)
                            llAns.addView(view)
                        }
                    } catch (e: Exception) {
                        // A value that is not a valid list is logged and shown as plain text.
                        e.printStackTrace()
                        tvAns.setVisibility(View.VISIBLE)
                        tvAns.setText(value)
                    }
                } else if ("signature".equals(
                        i.field_type,
                        ignoreCase = true
                    ) || "image".equals(
                        i.field_type,
                        ignoreCase = true
                    )
                ) {
                    // An empty answer hides the image, but the click listener below is still
                    // attached.
                    if (TextUtils.isEmpty(i.value)) {
                        ivAns.setVisibility(View.GONE)
                    } else {
                        if (intent.getBooleanExtra("fromServer", false)) {
                            Utils.getInstance().fetchS3Url(
                                this,
                                "retailer/dispatch",
                                i.value,
                                "",
                                null,
                                ivAns,
                                "image"
                            )
                            this.runOnUiThread(BrandListNotifier(tvAns, ivAns, 8))
                        } else {
                            val path = i.path
                            // An unreadable path decodes to null, so the image view becomes
                            // visible with no content.
                            ivAns.setImageBitmap(BitmapFactory.decodeFile(path))
                            tvAns.setVisibility(View.GONE)
                            ivAns.setVisibility(View.VISIBLE)
                        }
                    }
                    ivAns.setOnClickListener(
                        DialogClickListener(
                            this,
                            ivAns,
                            i, 1))
                } else {
                    // Every other type shows value, or "--" when it is empty.
                    tvAns.setVisibility(View.VISIBLE)
                    tvAns.setText(if (TextUtils.isEmpty(value)) "--" else value)
                }


                ((views[R.id.ll_custom_attribute]
                    ?: findViewById<View>(R.id.ll_custom_attribute)
                        ?.also { views[R.id.ll_custom_attribute] = it }) as LinearLayout).addView(row)
            }

        }
    }
}
