package unnamed;

import android.os.IBinder;

public final class FlagProviderProxy extends BaseBinderProxy implements ConfigFlagProvider {
    FlagProviderProxy(IBinder iBinder) {
        // Passes the binder and this interface descriptor string to the base proxy.
        super(iBinder, "com.google.android.gms.flags.IFlagProvider");
    }
}
