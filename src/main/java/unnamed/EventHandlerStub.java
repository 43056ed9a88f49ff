package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EventHandlerStub extends RemoteInterfaceStub implements EventHandler {
    public EventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    protected final boolean onInterfaceTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 delivers an event and code 2 returns the listener id. Any other code returns
        // false so the caller can handle it. Both casts need this object to be an EventListener.
        if (code == 1) {
            // The four fields must be read in the order the sender wrote them.
            String origin = data.readString();
            String name = data.readString();
            Bundle bundle = (Bundle) ParcelUtil.readTypedObject(data, Bundle.CREATOR);
            long timestamp = data.readLong();
            ParcelUtil.ensureFullyRead(data);
            ((EventListener) this).onEvent(origin, name, bundle, timestamp);
            reply.writeNoException();
            return true;
        } else if (code != 2) {
            return false;
        } else {
            int id = ((EventListener) this).getId();
            reply.writeNoException();
            reply.writeInt(id);
            return true;
        }
    }
}
