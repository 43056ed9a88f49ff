package unnamed;

import android.os.RemoteException;

/**
 * Forwards the map-loaded callback to the wrapped listener.
 */
final class ListenerBridge extends OnMapLoadedCallbackStub {
   final GoogleMapWrapper.b listener;

   ListenerBridge(GoogleMapWrapper.b listener) {
      this.listener = listener;
   }

   @Override
   public final void onCallback() throws RemoteException {
      this.listener.a();
   }
}
