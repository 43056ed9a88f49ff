package com.gz.vitalwires.activity.login

import android.content.DialogInterface

/**
 * Dialog button that ends the whole app process, not just the current activity.
 */
class QuitListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
