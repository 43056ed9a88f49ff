package unnamed;

import android.os.IBinder;

/**
 * A binder proxy whose interface descriptor is the Google auth account service.
 */
final class GoogleAuthServiceProxy extends BinderProxy {
    GoogleAuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.account.data.IGoogleAuthService");
    }
}
