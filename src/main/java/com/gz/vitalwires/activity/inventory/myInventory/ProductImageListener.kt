package com.gz.vitalwires.activity.inventory.myInventory

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason
import unnamed.ImageLoadListener2

/**
 * Puts the loaded bitmap straight into the given holder's ivProduct. Start, fail and cancel leave
 * the current image as it is.
 */
class ProductImageListener(private val holder: VanProductAdapter.ViewHolder) : ImageLoadListener2 {

    override fun onLoadStart(s: String, view: View) {}

    override fun onLoadComplete(s: String, view: View, bitmap: Bitmap) {
        holder.binding.ivProduct.setImageBitmap(bitmap)
    }

    override fun onLoadFail(s: String, view: View, failReason: FailReason) {}

    override fun onLoadCancel(s: String, view: View) {}
}
