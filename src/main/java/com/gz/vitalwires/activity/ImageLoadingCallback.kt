package com.gz.vitalwires.activity

import android.graphics.Bitmap
import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.widgets.CustomS3ImageView
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * imageView is nullable, yet every callback forces it with !!, so a null view throws on the first
 * callback.
 */
class ImageLoadingCallback(private val imageView: CustomS3ImageView?, private val activity: DayInOutDetailActivity):ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String, view: View) {
        // The placeholder is set as the background, so it stays behind the bitmap once it is
        // loaded.
        imageView!!.background = activity.resources.getDrawable(R.mipmap.visual_merchandise_icon)
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        imageView!!.background = activity.resources.getDrawable(R.mipmap.visual_merchandise_icon)
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        imageView!!.setImageBitmap(loadedImage)
    }

    /**
     * A cancelled load leaves the view as it is.
     */
    override fun onLoadingCancelled(imageUri: String, view: View) {

    }

}
