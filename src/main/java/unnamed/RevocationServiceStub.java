package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the IRevocationService interface descriptor.
 */
public abstract class RevocationServiceStub extends AidlStub {
   public RevocationServiceStub() {
      super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
   }

   @Override
   protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only codes 1 and 2 are handled; neither reads data or writes a reply. Any other code
      // returns false.
      if (code != 1) {
         if (code != 2) {
            return false;
         }

         ((com.google.android.gms.auth.api.signin.internal.j)this).V0();
      } else {
         ((com.google.android.gms.auth.api.signin.internal.j)this).W0();
      }

      return true;
   }
}
