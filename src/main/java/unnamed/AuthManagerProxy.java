package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client stub. Each call writes arguments after the interface token in a fixed order that
 * the remote side must read back in the same order.
 */
public final class AuthManagerProxy extends BinderProxy implements AuthManagerInterface {
    AuthManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.auth.IAuthManagerService");
    }

    @Override
    public final Bundle invokeWithBundle(String str, Bundle bundle) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        obtainParcelWithToken.writeString(str);
        ParcelUtils.writeParcelable(obtainParcelWithToken, bundle);
        // Transaction code 2 selects the remote method. The reply parcel is recycled only after
        // the Bundle has been read from it.
        Parcel transactForResult = transactForResult(2, obtainParcelWithToken);
        Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(transactForResult, Bundle.CREATOR);
        transactForResult.recycle();
        return bundle2;
    }

    @Override
    public final Bundle invokeWithAccount(Account account, String str, Bundle bundle) throws RemoteException {
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelUtils.writeParcelable(obtainParcelWithToken, account);
        obtainParcelWithToken.writeString(str);
        ParcelUtils.writeParcelable(obtainParcelWithToken, bundle);
        // Code 5 with account, string, bundle order must match what the remote method expects.
        Parcel transactForResult = transactForResult(5, obtainParcelWithToken);
        Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(transactForResult, Bundle.CREATOR);
        transactForResult.recycle();
        return bundle2;
    }
}
