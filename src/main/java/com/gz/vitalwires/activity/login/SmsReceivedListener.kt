package com.gz.vitalwires.activity.login

import android.content.Intent

import unnamed.SmsRetrieverReceiver

class SmsReceivedListener(private val activity : EnterPasswordKotlin) : SmsRetrieverReceiver.Listener {

    /**
     * Starts the consent intent for result with the activity's successCode. A null intent and a
     * timeout are both ignored.
     */
    override fun onConsentIntent(intent: Intent?) {
        intent?.let {
            activity.startActivityForResult(intent, activity.SUCCESS_CODE)
        }
    }

    override fun onTimeout() {

    }

}
