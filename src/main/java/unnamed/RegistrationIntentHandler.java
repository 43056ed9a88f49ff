package unnamed;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class RegistrationIntentHandler extends MessageHandler2 {
  private final GcmService service;

  RegistrationIntentHandler(GcmService service, Looper looper) {
    super(looper);
    this.service = service;
  }

  @Override
  public final void handleMessage(Message message) {
    // A null message or a non-Intent payload is logged and dropped, with no exception.
    if (message == null || !(message.obj instanceof Intent)) {
      Log.w("GCM", "Dropping invalid message");
      return;
    }
    Intent intent = (Intent) message.obj;
    // Registration intents are only queued on the service. Any other intent is rebroadcast when
    // handleIntent returns false.
    if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
      this.service.registrationIntents.add(intent);
    } else if (!GcmService.handleIntent(this.service, intent)) {
      // Restricts the rebroadcast to receivers in this app's own package.
      intent.setPackage(this.service.context.getPackageName());
      this.service.context.sendBroadcast(intent);
    }
  }
}
