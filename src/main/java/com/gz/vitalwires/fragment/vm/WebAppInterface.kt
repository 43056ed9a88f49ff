package com.gz.vitalwires.fragment.vm

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.core.content.FileProvider

import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class WebAppInterface(var mContext: Context, val webview: WebView) {

    @JavascriptInterface
    fun initShare(title: String, desc: String) {
        webview.post { shareCapture(title, desc) }
    }

    private fun shareCapture(title: String, desc: String) {
        // The capture must be taller than 200 px. Otherwise createBitmap below throws
        // IllegalArgumentException for a non-positive height.
        val bitmap: Bitmap = UtilsKotlin.captureViewAsBitmap(webview,0, 0)
        // drops the bottom 200 px of the captured page
        val newBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height - 200
        )
        val path: File = File(mContext.getExternalCacheDir(), "my_images/")
        path.mkdirs()
        // The fixed file name means each share overwrites the previous image.
        val file = File(path, "Image_123.png")
        var fOut: FileOutputStream?
        try {
            fOut = FileOutputStream(file)
            fOut.use {
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        val fileUri: Uri =
            FileProvider.getUriForFile(mContext, mContext.applicationContext.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // This lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, desc)
        try {
            mContext.startActivity(
                Intent.createChooser(
                    intent,
                    mContext.getString(com.gz.vitalwires.R.string.my_profile_)
                )
            )
            // Logged only when the chooser started without ActivityNotFoundException.
            Utils.getInstance().logAnalyticsRole(mContext, "GamificationShared")
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}
