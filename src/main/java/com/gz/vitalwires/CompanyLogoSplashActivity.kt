package com.gz.vitalwires

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import unnamed.PreferenceKeys

/**
 * Shows the stored company logo for three seconds, then opens a menu screen, forwarding any
 * notification and the fromPass flag.
 */
class CompanyLogoSplashActivity : AppCompatActivity()
{
    private var notificationBean:NotificationBean?=null
    private var fromPass:Boolean= false
    private var dataStoreManager: DataStoreManager?=null
    private val handler = Handler()
    private val navigateRunnable = Runnable { navigateToMenu(this) }

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)
        setContentView(R.layout.activity_company_logo_spash)
        if (intent.hasExtra("NotificationBean")) {
            notificationBean = intent.getSerializableExtra("NotificationBean") as NotificationBean?
        }
        if (intent.hasExtra("fromPass"))
        {
            fromPass=intent.getBooleanExtra("fromPass",false)

        }
        dataStoreManager= DataStoreManager.create(this,"PreferencesBeatRoute")
        val companyLogo=dataStoreManager?.getString(PreferenceKeys.companyLogoNameKey,"") as String
        val companyLogoPath=dataStoreManager?.getString(PreferenceKeys.companyLogoPathKey,"") as String
        val companyLogoBgColor=dataStoreManager?.getString(PreferenceKeys.companyLogoBgColorKey,"") as String
        // An empty stored colour uses the fixed fallback below.
        if(!TextUtils.isEmpty(companyLogoBgColor))
        {
            findViewById<RelativeLayout>(R.id.rel_companyLogoBgColor)?.setBackgroundColor(Color.parseColor(companyLogoBgColor))

        }
        else
        {
            findViewById<RelativeLayout>(R.id.rel_companyLogoBgColor)?.setBackgroundColor(Color.parseColor("#44000000"))
        }
        if(!TextUtils.isEmpty(companyLogoPath) && !TextUtils.isEmpty(companyLogo))
        {
            try {
                val deviceWidth = this.resources.displayMetrics.widthPixels
                val options = BitmapFactory.Options()
                // Reads only the logo's dimensions, without loading its pixels, to size the real
                // decode below.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(companyLogoPath,options)
                var width = options.outWidth
                var height = options.outHeight
                // Caps the decode target so a large logo fits the screen. For example, a 1200x800
                // logo on a 1080-px-wide screen decodes at about 1030x600.
                if (width>=deviceWidth) {
                    width = deviceWidth-50
                }
                if (height>600) {
                    height = 600
                }

                val bitmap: Bitmap =   Utils.getInstance().decodeSampledBitmap(companyLogoPath, width, height)

                findViewById<ImageView>(R.id.imageViewCompanyLogo).setImageBitmap(bitmap)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
        // Navigation runs after 3000 ms whether or not the logo loaded.
        handler.postDelayed(navigateRunnable, 3000L)
    }

    override fun onDestroy()
    {
        handler.removeCallbacks(navigateRunnable)
        super.onDestroy()
    }
    companion object
    {
        fun navigateToMenu(companyLogoSplashActivity: CompanyLogoSplashActivity)
        {
            val intent = Intent()

            // Only "1" selects MenuActivityPromoter; any other value goes to MenuActivity.
            if(AppController.getUserRole()=="1")
            {
                intent?.setClass(companyLogoSplashActivity, MenuActivityPromoter::class.java)
            }
            else
            {
                intent?.setClass(companyLogoSplashActivity, MenuActivity::class.java)
            }
                if (companyLogoSplashActivity.notificationBean != null) {
                intent.putExtra("NotificationBean", companyLogoSplashActivity.notificationBean!!)
            }
            // Always forwarded, and false when the launch intent had no fromPass.
            intent.putExtra("fromPass", companyLogoSplashActivity.fromPass)
            companyLogoSplashActivity.startActivity(intent)
            // Finishing removes the splash so Back does not return to it.
            companyLogoSplashActivity.finish()
        }

    }
}
