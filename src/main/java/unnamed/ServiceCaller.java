package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.b;
import com.google.android.gms.internal.auth.zzbw;

/**
 * Sends the stored handle to the auth service and completes the task through a status callback.
 */
public final class ServiceCaller implements RemoteConsumer {
	public final zzbw serviceHandle;

	public ServiceCaller(AuthModule module, zzbw securityCheckHandle) {
		serviceHandle = securityCheckHandle;
	}

	@Override
	public final void doRemoteCall(Object clientObj, Object completerObj) throws RemoteException {
		zzbw handle = this.serviceHandle;
		b client = (AuthServiceClient) clientObj;
		TaskCompleter<Void> completer = (TaskCompleter<Void>) completerObj;

		// The client must be an AuthServiceClient, and the completer must complete a Void task.
		BaseServiceProxy service = (IGoogleAuthService) client.E();
		StatusTaskCallback callback = new StatusTaskCallback(completer);

		Parcel obtainedParcel = service.obtainParcelWithToken();
		// The write order sets the parcel layout for this call, callback binder first and handle
		// second, so reordering changes what is sent.
		obtainedParcel.writeStrongBinder(callback);
		ParcelUtils.writeParcelable(obtainedParcel, handle);

		// Transaction code 2 with no reply is read here; the outcome arrives through the callback.
		service.transactVoid(2, obtainedParcel);
	}
}
