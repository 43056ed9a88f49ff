package com.gz.vitalwires

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import com.gz.vitalwires.dao.ProductLineItem
import unnamed.ImageRunnable
import unnamed.PreferenceKeys

/**
 * One listener class serves several screens. The mode value picks the branch and fixes how target,
 * extra and payload are cast, so a mismatched combination throws ClassCastException on click.
 */
class ClickRouter(
    val target: Any?,
    val extra: Any?,
    val payload: Any?,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val self = target as MenuActivityPromoter
                val cb = extra as CheckBox
                val dialog = payload as Dialog
                // The temporary flag is set on every dismissal. The permanent flag is set only
                // when the checkbox is ticked.
                self.dataStoreManager.putBoolean(PreferenceKeys.tempNotifiedKey, true)
                if (cb.isChecked) {
                    self.dataStoreManager.putBoolean(PreferenceKeys.notifiedKey, true)
                }
                dialog.dismiss()
            }
            1 -> {
                val self = target as com.gz.vitalwires.activity.DayInOutDetailActivity
                val iv = extra as com.gz.vitalwires.widgets.CustomS3ImageView
                val model = payload as com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
                val d = Dialog(self)
                val window = d.window!!
                window.attributes.windowAnimations = R.style.DialogAnimation
                d.requestWindowFeature(Window.FEATURE_NO_TITLE)
                d.setContentView(R.layout.image_dialoge)
                val ivPopup = d.findViewById<View>(R.id.iv_popup) as com.gz.vitalwires.widgets.CustomS3ImageView
                val ivCross = d.findViewById<View>(R.id.iv_cross) as ImageView
                // Images marked fromServer are loaded into the popup on the UI thread. Local
                // images open PicViewActivity with a shared-element transition named by the
                // list_to_detail string.
                if (self.intent.getBooleanExtra("fromServer", false)) {
                    self.runOnUiThread(ImageRunnable(iv, self, ivPopup, model, 2))
                    ivCross.setOnClickListener { d.dismiss() }
                    d.show()
                } else {
                    val pair = androidx.core.util.Pair.create(iv as View, self.getString(R.string.list_to_detail))
                    val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(self, pair)
                    val i = Intent(self, PicViewActivity::class.java)
                    i.putExtra("fileName", "")
                    i.putExtra("source", "bitmapPath")
                    i.putExtra("bitmapPath", model.path)
                    self.startActivity(i, options.toBundle())
                }
            }
            2 -> {
                val self = target as com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
                val h = extra as com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter.ViewHolder
                val item = payload as ProductLineItem
                com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter.submitQuantity(self, h, item, v)
            }
            3 -> {
                val self = target as com.gz.vitalwires.fragment.CustomerTargetFragment
                val parent = extra as unnamed.DialogFilterBinding
                val child = payload as View
                self.onMerchantTypeClick(parent, child)
            }
            4 -> {
                (extra as com.gz.vitalwires.location.LocationProviderAlgorithm).handleMockDialogSettingsClick(
                    target as Activity,
                    payload as Dialog,
                    v
                )
            }
            else -> {
                // This branch handles every mode other than 0 to 4.
                val activity = target as Activity
                val finder = extra as unnamed.LocationFinder
                val dialog = payload as Dialog
                activity.finishAffinity()
                // A failure to stop location updates is swallowed, so the dialog is still
                // dismissed after finishAffinity.
                try {
                    finder.stopLocationUpdates()
                } catch (_: Exception) {
                }
                dialog.dismiss()
            }
        }
    }
}
