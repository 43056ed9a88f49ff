package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

/**
 * Binder stub for the sign-in callbacks interface. dispatchTransaction decodes each incoming
 * transaction code.
 */
public abstract class SignInCallbacksStub2 extends AbstractStub implements ResultCallback4 {
    public SignInCallbacksStub2() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The arguments must be read in the order the caller wrote them, for example Status before
        // the account in code 7.
        switch (code) {
            // Codes 3, 4, 6, 7 and 9 read their arguments and drop them. Only code 8 reaches
            // onResult.
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult) ParcelUtils.readParcelable(data, ConnectionResult.CREATOR);
                zaa zaaData = (zaa) ParcelUtils.readParcelable(data, zaa.CREATOR);
                ParcelUtils.finishRead(data);
                break;
            }
            case 4: {
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.finishRead(data);
                break;
            }
            case 6: {
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.finishRead(data);
                break;
            }
            case 7: {
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelUtils.finishRead(data);
                break;
            }
            case 8: {
                zak zakData = (zak) ParcelUtils.readParcelable(data, zak.CREATOR);
                ParcelUtils.finishRead(data);
                onResult(zakData);
                break;
            }
            case 9: {
                zag zagData = (zag) ParcelUtils.readParcelable(data, zag.CREATOR);
                ParcelUtils.finishRead(data);
                break;
            }
            default:
                // Unknown codes return false, so Binder treats the transaction as not handled and
                // writes no reply.
                return false;
        }
        // Handled codes write the no-exception header so the caller's reply parcel reads cleanly.
        reply.writeNoException();
        return true;
    }
}
