package unnamed;

import android.os.IBinder;

public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {
   ObjectWrapperProxy(IBinder binder) {
      // Calls through this binder are tagged with this interface descriptor.
      super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
   }
}
