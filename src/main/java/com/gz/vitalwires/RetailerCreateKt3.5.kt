package com.gz.vitalwires

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DispatchRunnable5
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding2
import unnamed.RouteAdapter3
import unnamed.RouteAssignDialog
import unnamed.UnaryFunction
import unnamed.UnitValue2

class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>,
    RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {
    private lateinit var binding: RetailerCreateBinding2
    private var isEditMode = false
    private lateinit var retailer: Retailer
    private var stages: ArrayList<Stage>? = ArrayList()
    private var isLoading = false
    private var fieldValues: HashMap<String?, String>? = null
    private var hasChanges = false
    lateinit var dataStore: DataStoreManager
    private val customFieldList: ArrayList<CustomFields> = ArrayList<CustomFields>()
    private var currentImagePath: String? = null
    private var routes: ArrayList<DataRoute> = ArrayList()
    private lateinit var customUploadFilePath: HashMap<String?, String?>
    private var imageFile: File? = null
    private var customField: CustomFields? = null
    companion object {
        /**
         * The request code under which the contact editor's result is returned to this activity.
         */
        private const val REQUEST_CODE_CONTACT_ADD_DETAILS = 3
    }
    private var imagePath: String? = null
    private var associatedCustomers: ArrayList<AssociatedCustomersData> = ArrayList<AssociatedCustomersData>()
    private val contactPersons: ArrayList<ContactPerson> = ArrayList<ContactPerson>()

    fun openContactEditor(contactPerson: ContactPerson, v: View?) {
        val intent = Intent(this, AddMultipleContactActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("contactPersonData", contactPerson)
        bundle.putString("retailerId", retailer.id)
        bundle.putString("retailer_name", retailer.name)
        intent.putExtras(bundle)
        // SINGLE_TOP reuses the editor if it is already on top instead of stacking a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Passes fromRetailer as false together with the retailer id and name, so the editor
        // receives both the contact and its retailer.
        intent.putExtra("fromRetailer", false)
        startActivityForResult(intent, REQUEST_CODE_CONTACT_ADD_DETAILS)
    }

    fun clearCustomImage(
        rl_preview: RelativeLayout,
        llupload: LinearLayout,
        v: View
    ) {
        // The tag has the form "iv" followed by a number. That number is used as the container's
        // view id, as the tag of its TextView, and as the key in customUploadFilePath. A
        // non-numeric remainder makes toInt throw.
        val imageViewTag = v.tag.toString().replace("iv", "")
        val imageView = findViewById<View>(imageViewTag.toInt()).findViewWithTag<TextView>(imageViewTag)
        imageView.text = this.getString(R.string.image_placeholder)
        customUploadFilePath.remove(imageViewTag)
        rl_preview.visibility = View.GONE
        llupload.visibility = View.VISIBLE
    }

    private fun setupRouteField(
        routes: MutableList<String?>,
        editText: EditText,
        spinner: Spinner,
        onRouteSelected: UnaryFunction<in String, UnitValue2>
    ) {
        // With more than one route the user picks from a spinner. With exactly one, the route is
        // shown in a disabled field. With none, neither view's visibility is changed.
        if (routes.size > 1) {
            editText.visibility = View.GONE
            spinner.visibility = View.VISIBLE

            val adapter = ArrayAdapter<Any?>(
                this,
                R.layout.simple_spinner_item_custom,
                ArrayList<Any?>(routes)
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
            spinner.onItemSelectedListener =
                StringSelectionListener(onRouteSelected) // Pass the lambda directly
        } else if (routes.isNotEmpty()) {
            editText.visibility = View.VISIBLE
            spinner.visibility = View.GONE
            editText.setText(routes[0])
            editText.isEnabled = false
            editText.setTextColor(getResourceColor(R.color.light_gray))
        }
    }

    override fun onRouteSelected(selectedRoutes: ArrayList<DataRoute>?) {
        // Throws if the dialog passes null.
        routes = selectedRoutes!!
        val allowAssignRoutes =
            dataStore.getBoolean(PreferenceKeys.allowCustomerMultipleRoutesKey, false)

        // A missing or false preference means single-route mode, which reads routes[0] and so
        // needs a non-empty selection.
        if (allowAssignRoutes == null || !allowAssignRoutes) {
            binding.textViewAddRoute.text = getString(R.string.change)
            binding.textViewSrName.visibility = View.VISIBLE
            binding.textView2.visibility = View.GONE
            // Beat route mode "2" shows only the route name in textViewSrName. Other modes show
            // the SR name, or "---" if it is empty, with the route name below it.
            if (!AppController.getBeatRouteThree().equals("2")) {
                val layoutParams = binding.textViewSrName.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val marginBottom = resources.getDimensionPixelSize(R.dimen._4sdp)
                marginLayoutParams.bottomMargin = marginBottom
                binding.textViewSrName.layoutParams = marginLayoutParams
                binding.textViewName.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(routes[0].sr_name)) {
                    binding.textViewSrName.text = routes[0].sr_name
                } else {
                    binding.textViewSrName.text = "---"
                }
                binding.textViewName.text = routes[0]?.name ?: ""
            } else {
                binding.textViewSrName.text = routes[0]?.name ?: ""
            }
            binding.rvRoute.visibility = View.GONE
        } else {
            // Update the color of the "Add" text

            val textColor: ColorStateList = if (routes.size > 9) {
                resources.getColorStateList(R.color.info_icon_grey)
            } else {
                resources.getColorStateList(R.color.light_blue)
            }
            binding.textViewAddRoute.setTextColor(textColor)

            // Set up the RecyclerView with the selected routes
            val routeAdapter = RouteAdapter3(
                this,
                routes,
                null,
                object : RouteAdapter3.RouteDeleteListener {
                    override fun onRouteRemoved(routes: java.util.ArrayList<DataRoute>?, s: Int) {
                        // The listener receives the list left after a removal. When it is empty,
                        // the list is hidden and textViewSrName is shown again.
                        val count = routes?.size ?: 0
                        binding.rvRoute.visibility = if (count == 0) View.GONE else View.VISIBLE
                        binding.textViewSrName.visibility =
                            if (count == 0) View.VISIBLE else View.GONE
                        val addTextColor: ColorStateList = if (count > 9) {
                            resources.getColorStateList(R.color.info_icon_grey)
                        } else {
                            resources.getColorStateList(R.color.light_blue)
                        }
                        binding.textViewAddRoute.setTextColor(addTextColor)
                    }
                })
            binding.rvRoute.adapter = routeAdapter
            binding.rvRoute.layoutManager = LinearLayoutManager(this)
            binding.rvRoute.visibility = View.VISIBLE
            binding.textView2.visibility = View.GONE
        }
    }


    fun getProfileCompletion(retailer: Retailer): Double {
        val imagePath: String? = retailer.getImagePath()
        val address1: String? = retailer.getStreet()
        val mobile: String? = retailer.getMobile()
        val contactName: String? = retailer.getContact_person()
        val retailerSubType: String? = retailer.getRetailer_subtype()
        var totalCount: Double = 0.0
        // The four branches below test each combination of empty and non-empty custom and
        // statutory lists, so exactly one runs. Each branch has its own weights.
        if (retailer.getCustomFields(false).size > 0 && retailer.getStatutoryFields().size > 0) {


            val keyFields = retailer.getCustomFields(false)

            // The custom fields share 20 points equally. For example, with 4 fields and 3 filled,
            // they add 15.
            val countBySize = (if ((keyFields.size <= 0)) 0 else 20).toDouble() / keyFields.size
            val payTypes = retailer.getStatutoryFields()
            for (k in keyFields.indices) {
                val payType = keyFields[k]
                // The placeholders "Select" and "dd/mm/yyyy" count as unfilled, the same as null
                // or empty.
                if (payType.value != null && payType.value != "" && !payType.value.equals("Select", ignoreCase = true) && !payType.value.equals("dd/mm/yyyy", ignoreCase = true)) {
                    totalCount += countBySize
                }
            }
            // Any one filled statutory entry, either a filename or a value, earns the full 20
            // points. The loop stops at the first one.
            for (i in payTypes.indices) {
                val payType1 = payTypes[i]
                if ((payType1.filename != null && !payType1.filename
                        .equals(
                            "",
                            ignoreCase = true
                        )) || (payType1.value != null && !payType1.value
                        .equals(
                            "",
                            ignoreCase = true
                        ))
                ) {
                    totalCount += 20.0
                    break
                }
            }
            if (imagePath != null && imagePath != "") {
                totalCount += 30.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 10.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 5.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 5.0
            }
            // A subtype of "0" counts as unset.
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 10.0
            }
        }
        if (retailer.getCustomFields(false).size > 0 && retailer.getStatutoryFields().size == 0) {
            val payType1 = retailer.getCustomFields(false)
            val percentageByFiled = (if ((payType1.size <= 0)) 0 else 20).toDouble() / payType1.size

            for (k in payType1.indices) {
                val payType2 = payType1[k]
                if (payType2.value != null && payType2.value != "" && !payType2.value.equals("Select", ignoreCase = true) && !payType2.value.equals("dd/mm/yyyy", ignoreCase = true)) {
                    totalCount += percentageByFiled
                }
            }
            if (imagePath != null && imagePath != "") {
                totalCount += 35.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 13.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 7.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 7.0
            }
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 13.0
            }
        }
        if (retailer.getStatutoryFields().size > 0 && retailer.getCustomFields(false).size == 0) {
            val payType1 = retailer.getStatutoryFields()
            for (i in payType1.indices) {
                val payType2 = payType1[i]
                if ((payType2.filename != null && !payType2.filename
                        .equals(
                            "",
                            ignoreCase = true
                        )) || (payType2.value != null && !payType2.value
                        .equals(
                            "",
                            ignoreCase = true
                        ))
                ) {
                    totalCount += 25.0
                    break
                }
            }
            if (imagePath != null && imagePath != "") {
                totalCount += 35.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 13.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 7.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 7.0
            }
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 13.0
            }
        }
        // With neither list present, the five basic fields add up to 44 + 18 + 10 + 10 + 18 = 100.
        if (retailer.getStatutoryFields().size == 0 && retailer.getCustomFields(false).size == 0) {
            if (imagePath != null && imagePath != "") {
                totalCount += 44.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 18.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 10.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 10.0
            }
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 18.0
            }
        }

        return totalCount
    }

    // Scales the image down to fit 612 x 816, applies the EXIF rotation and writes it back as JPEG.
    fun resizeAndRotateImage(filePath: String?) {
        val widthFinal = 612 // Maximum output width
        val heightFinal = 816 // Maximum output height
        var widthCurrent = 0
        var heightCurrent = 0
        var scaleFactor = 0
        val options2 = BitmapFactory.Options()
        //Initial decode account only dimensions, not the bitmap itself
        options2.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options2)
        //Dimensions of input image
        heightCurrent = options2.outHeight
        widthCurrent = options2.outWidth

        // Fit into the maximum size, keeping the aspect ratio
        val aspectRatioCurrent = widthCurrent.toFloat() / heightCurrent.toFloat()
        // An image already within 612 x 816 keeps its own size, and the branch below then gives a
        // sample size of 1.
        if (heightCurrent > heightFinal || widthCurrent > widthFinal) {
            // 0.75 is 612 / 816. Narrower images are limited by height, wider ones by width. For
            // 4000 x 3000 the ratio is 1.33, so the target becomes 612 x 459.
            if (aspectRatioCurrent < 0.75f) {
                widthCurrent = (heightFinal.toFloat() / heightCurrent.toFloat() * widthCurrent).toInt()
                heightCurrent = heightFinal
            } else if (aspectRatioCurrent > 0.75f) {
                heightCurrent = (widthFinal.toFloat() / widthCurrent.toFloat() * heightCurrent).toInt()
                widthCurrent = widthFinal
            } else {
                widthCurrent = widthFinal
                heightCurrent = heightFinal
            }
        }
        //Calculate sample ratio for down sampling:
        if (options2.outHeight > heightCurrent || options2.outWidth > widthCurrent) {
            // The sample size is the rounded ratio of original to target size. For 3000 x 4000 the
            // target is 612 x 816, and both ratios round to 5.
            scaleFactor = Math.round(options2.outHeight.toFloat() / heightCurrent.toFloat())
            val widthRatio = Math.round(options2.outWidth.toFloat() / widthCurrent.toFloat())
            // Uses the smaller of the two ratios, so neither decoded side is sampled below its
            // target before the pixel cap check.
            if (scaleFactor >= widthRatio) {
                scaleFactor = widthRatio
            }
        } else {
            scaleFactor = 1
        }
        val totalPixels = options2.outWidth.toFloat() * options2.outHeight.toFloat()
        val totalReqPixelsCap = widthCurrent.toFloat() * heightCurrent.toFloat() * 2
        // Keeps raising the sample size until the decoded pixel count is at most twice the target
        // area. For 3000 x 4000 at sample 5: 12,000,000 / 25 = 480,000, which is under 612 * 816 *
        // 2 = 998,784, so 5 stays.
        while (totalPixels / (scaleFactor * scaleFactor) > totalReqPixelsCap) {
            scaleFactor++
        }
        options2.inSampleSize = scaleFactor
        options2.inJustDecodeBounds = false
        options2.inPurgeable = true
        options2.inInputShareable = true
        // A 16 KB scratch buffer used by the decoder.
        options2.inTempStorage = ByteArray(16 * 1024)
        var tempBitmap: Bitmap? = null
        try {
            tempBitmap = BitmapFactory.decodeFile(filePath, options2)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        //Resize and rotate algorithm
        var bmpFinal: Bitmap? = null
        val canvas: Canvas
        try {
            //Create final bitmap
            bmpFinal = Bitmap.createBitmap(widthCurrent, heightCurrent, Bitmap.Config.ARGB_8888)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }

        val scaleX = widthCurrent / options2.outWidth.toFloat()
        val scaleY = heightCurrent / options2.outHeight.toFloat()
        val pivotX = widthCurrent / 2.0f
        val pivotY = heightCurrent / 2.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)
        canvas = Canvas(bmpFinal!!)
        canvas.setMatrix(scaleMatrix)

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(
            tempBitmap!!,
            pivotX - tempBitmap.getWidth() / 2,
            pivotY - tempBitmap.getHeight() / 2,
            paint
        )

        // If the EXIF data cannot be read, the scaled bitmap is still written without rotation.
        try {
            val ei = ExifInterface(filePath!!)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                0
            )
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            // EXIF orientation 3, 6 and 8 are turned into 180, 90 and 270 degree rotations. Any
            // other value, including the default 0 when the tag is absent, leaves the matrix as
            // identity, so the bitmap is copied unrotated.
            when (orientation) {
                3 -> {
                    matrix.postRotate(180f)
                    Log.d("EXIF", "Exif: $orientation")
                }

                6 -> {
                    matrix.postRotate(90f)
                    Log.d("EXIF", "Exif: $orientation")
                }

                8 -> {
                    matrix.postRotate(270f)
                    Log.d("EXIF", "Exif: $orientation")
                }
            }
            bmpFinal = Bitmap.createBitmap(
                bmpFinal,
                0,
                0,
                bmpFinal.getWidth(),
                bmpFinal.getHeight(),
                matrix,
                true
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Overwrites the source file in place as a JPEG at quality 90, so the caller's path then
        // refers to the resized image.
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(filePath)
            bmpFinal!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun notifyData(stageList: ArrayList<Stage>) {
        // An empty incoming list keeps the previously stored stages, but the UI dispatch below
        // still runs with the empty list.
        if (stageList.size > 0) {
            if (stages!!.size > 0) {
                stages!!.clear()
            }
            stages!!.addAll(stageList)
        }
        // Stage results may arrive off the main thread, so view updates are posted to the UI
        // thread.
        runOnUiThread(
            DispatchRunnable(
                this,
                stageList,
                3
            )
        )
    }

    override fun notifyFailure(stageList: ArrayList<Stage>) {
        // Same replace rule as notifyData: only a non-empty list replaces the stored stages.
        if (stageList.size > 0) {
            if (stages!!.size > 0) {
                stages!!.clear()
            }
            stages!!.addAll(stageList)
        }
        runOnUiThread(
            DispatchRunnable5(
                this, stageList, 6
            )
        )
    }

    override fun notifyLowNetwork(stageList: ArrayList<Stage>) {
        // Same replace rule as notifyData: only a non-empty list replaces the stored stages.
        if (stageList.size > 0) {
            if (stages!!.size > 0) {
                stages!!.clear()
            }
            stages!!.addAll(stageList)
        }
        runOnUiThread(
            SwitchTaskRunnable(
                this, stageList, 6
            )
        )
    }
}
