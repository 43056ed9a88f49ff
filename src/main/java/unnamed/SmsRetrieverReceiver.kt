package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {
  /**
   * Listener told about the received consent intent or about a timeout.
   */
  private var listener: Listener? = null

  fun attachListener(listener: Listener?) {
    this.listener = listener
  }

  /**
   * Null intents and other actions are ignored.
   */
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
      val extras = intent.extras
      // The cast throws if the status extra is missing. Codes other than success and timeout are
      // ignored.
      when ((extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status).statusCode) {
        CommonStatusCodes.SUCCESS -> {
          val consentIntent: Intent? = extras!!.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
          // Nothing is delivered while no listener is attached.
          listener?.onConsentIntent(consentIntent)
        }
        CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
      }
    }
  }

  interface Listener {
    fun onConsentIntent(consentIntent: Intent?)
    fun onTimeout()
  }

}
