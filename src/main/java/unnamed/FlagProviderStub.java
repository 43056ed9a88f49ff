package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderStub implements ConfigFlagProvider {
    public FlagProviderStub() {
        // This descriptor must match the one asInterface queries.
        super("com.google.android.gms.flags.IFlagProvider");
    }

    /**
     * Returns null for a null binder. Returns the in-process object when it implements
     * ConfigFlagProvider, otherwise a proxy.
     */
    public static ConfigFlagProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof ConfigFlagProvider) {
            return (ConfigFlagProvider) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
