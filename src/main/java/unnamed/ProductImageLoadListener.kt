package unnamed

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.gz.vitalwires.activity.inventory.myInventory.VanDetailOrImageRunnable
import com.nostra13.universalimageloader.core.assist.FailReason

internal class ProductImageLoadListener(
  private val host: ItemListHost,
  private val imageView: ShapeableImageView
) : ImageLoadingListener {

  /**
   * Views may only be touched on the UI thread, so the bitmap is handed over through the host
   * activity.
   */
  override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
    val activity: Activity = host.activity
    activity.runOnUiThread(VanDetailOrImageRunnable(imageView, loadedImage, 1))
  }

  /**
   * Start, failure and cancel need no action; the image view keeps whatever it showed before.
   */
  override fun onLoadingStarted(imageUri: String, view: View) {
  }

  override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
  }

  override fun onLoadingCancelled(imageUri: String, view: View) {
  }
}
