package com.gz.vitalwires.activity.inventory.myInventory

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * Puts the loaded bitmap straight into the given holder's ivProduct. Start, fail and cancel leave
 * the current image as it is.
 */
class ProductImageListener(private val holder: VanProductAdapter.ViewHolder) : ImageLoadingListener {

    override fun onLoadingStarted(s: String, view: View) {}

    override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {
        holder.binding.ivProduct.setImageBitmap(bitmap)
    }

    override fun onLoadingFailed(s: String, view: View, failReason: FailReason) {}

    override fun onLoadingCancelled(s: String, view: View) {}
}
