package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binds the account, name and extras now and sends them in one call when the client becomes
 * available.
 */
public final class AccountBundleCall implements RemoteConsumer {
    public final Account account;
    public final String name;
    public final Bundle extras;

    public AccountBundleCall(JsonDeserializerFactory owner, Account account, String str, Bundle bundle) {
        this.account = account;
        this.name = str;
        this.extras = bundle;
    }

    @Override // unnamed.RemoteConsumer
    public final void accept(Object obj, Object obj2) throws RemoteException {
        Account account = this.account;
        String str = this.name;
        Bundle bundle = this.extras;
        // obj must be the client and obj2 the completer for the pending task.
        com.google.android.gms.common.internal.b client = (ClientImpl) obj;
        TaskCompleter taskCompleter = (TaskCompleter) obj2;
        BinderProxy parcel = (GoogleAuthServiceProxy) client.E();
        // The wrapped completer is sent as a binder so that the remote side's reply completes the
        // task.
        WrapperHolder wrapperHolder = new WrapperHolder(taskCompleter);
        Parcel data = parcel.obtainParcelWithToken();
        int flags = ParcelUtils.DEFAULT_FLAGS;
        // Write order is binder, account, name, bundle. The receiving side reads in this order, so
        // it must not change.
        data.writeStrongBinder(wrapperHolder);
        ParcelUtils.writeParcelable(data, account);
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        // Transaction code 1 selects the remote method.
        parcel.transactVoid(1, data);
    }
}
