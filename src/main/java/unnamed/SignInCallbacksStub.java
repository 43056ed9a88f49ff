package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Binder stub that unpacks sign-in callback transactions into the SignInCallbacks methods.
 */
public abstract class SignInCallbacksStub
        extends AidlStub
        implements SignInCallbacks {

    public SignInCallbacksStub() {
        // This descriptor must match the interface name the remote caller uses.
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean handleTransaction(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        Status status;

        // Fields must be read in the order the caller wrote them. enforceNoDataAvail then checks
        // that nothing is left unread.
        switch (transactionCode) {
            case 101:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                // Sign-in results are read but not supported here, so code 101 always throws.
                throw new UnsupportedOperationException();
            case 102:
                Status signOutStatus = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onSignOutComplete(signOutStatus);
                break;
            case 103:
                Status revokeStatus = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onRevokeAccessComplete(revokeStatus);
                break;
            default:
                // Unknown codes return false, and no reply is written for them.
                return false;
        }

        // Written only for handled codes 102 and 103.
        reply.writeNoException();
        return true;
    }
}
