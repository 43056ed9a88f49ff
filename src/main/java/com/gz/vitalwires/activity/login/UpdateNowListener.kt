package com.gz.vitalwires.activity.login

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.gz.vitalwires.db.DBManager

/**
 * Dialog button handler that opens DBManager.newVersionUrl so the user can fetch the new version.
 */
class UpdateNowListener(private val activity : EnterPasswordKotlin) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // On ActivityNotFoundException the same view intent is offered through the system chooser,
        // which reports when no app can handle it.
        try {
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(DBManager.newVersionUrl)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent.createChooser(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(DBManager.newVersionUrl)
                    ),
                    null
                )
            )
        }
    }
}
