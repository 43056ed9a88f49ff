package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AuthManagerStub extends BinderStub implements AuthManagerInterface {

    public static AuthManagerInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
        // A binder in this process hands back its own implementation; any other binder is wrapped
        // in a new proxy.
        if (queryLocalInterface instanceof AuthManagerInterface) {
            return (AuthManagerInterface) queryLocalInterface;
        }
        return new AuthManagerProxy(iBinder);
    }

    protected AuthManagerStub() {
        super(null);
    }
}
