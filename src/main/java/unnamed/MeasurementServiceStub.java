package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

/**
 * Unpacks each incoming transaction by code, calls the matching method on this object and writes
 * the reply. Each case must read the arguments in exactly the order the caller wrote them, or
 * every later value is misread.
 */
public abstract class MeasurementServiceStub extends RemoteInterfaceStub
	implements MeasurementService
{

	public MeasurementServiceStub() {
		super("com.google.android.gms.measurement.internal.IMeasurementService");
	}

	@Override
	protected final boolean onInterfaceTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Any code not listed here returns false, marking the transaction as not handled.
		switch (code) {
		case 1: { // '\001'
			zzaw event = (zzaw) ParcelUtil.createTypedObject(data, zzaw.CREATOR);
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			// Runs only after the last argument is read, so it checks the whole argument list
			// against the parcel.
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).e0(event, appInfo);
			// The exception header goes first because the caller reads it before any result.
			reply.writeNoException();
			return true;
		}

		case 2: { // '\002'
			zzlj property = (zzlj) ParcelUtil.createTypedObject(data, zzlj.CREATOR);
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).x(property, appInfo);
			reply.writeNoException();
			return true;
		}

		case 4: { // '\004'
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).i0(appInfo);
			reply.writeNoException();
			return true;
		}

		case 5: { // '\005'
			zzaw event = (zzaw) ParcelUtil.createTypedObject(data, zzaw.CREATOR);
			String first = data.readString();
			String second = data.readString();
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).Y0(event, first, second);
			reply.writeNoException();
			return true;
		}

		case 6: { // '\006'
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).u(appInfo);
			reply.writeNoException();
			return true;
		}

		case 7: { // '\007'
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			// Any non-zero int is read as true.
			boolean flag = data.readInt() != 0;
			ParcelUtil.enforceNoDataAvail(data);
			
			List list = ((com.google.android.gms.measurement.internal.g2) this).X0(appInfo, flag);
			reply.writeNoException();
			// The list is written after the header, never before it.
			reply.writeTypedList(list);
			return true;
		}

		case 9: { // '\t'
			zzaw event = (zzaw) ParcelUtil.createTypedObject(data, zzaw.CREATOR);
			String first = data.readString();
			ParcelUtil.enforceNoDataAvail(data);
			
			// The returned byte array goes after the no-exception header. The caller reads both in
			// that order.
			byte[] bytes = ((com.google.android.gms.measurement.internal.g2) this).A(event, first);
			reply.writeNoException();
			reply.writeByteArray(bytes);
			return true;
		}

		case 10: { // '\n'
			// The long comes before the three strings, and that order is fixed.
			long value = data.readLong();
			String first = data.readString();
			String second = data.readString();
			String third = data.readString();
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).n0(value, first, second, third);
			reply.writeNoException();
			return true;
		}

		case 11: { // '\013'
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			String result = ((com.google.android.gms.measurement.internal.g2) this).E(appInfo);
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}

		case 12: { // '\f'
			zzac conditional = (zzac) ParcelUtil.createTypedObject(data, zzac.CREATOR);
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).E0(conditional, appInfo);
			reply.writeNoException();
			return true;
		}

		case 13: { // '\r'
			zzac conditional = (zzac) ParcelUtil.createTypedObject(data, zzac.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).Z0(conditional);
			reply.writeNoException();
			return true;
		}

		case 14: { // '\016'
			String first = data.readString();
			String second = data.readString();
			int marker = ParcelUtil.initMarker;
			boolean flag = data.readInt() != 0;
			// Here appInfo follows the two strings and the flag. In case 7 it is read first. Each
			// code has its own order.
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			List list = ((com.google.android.gms.measurement.internal.g2) this).z0(first, second, flag, appInfo);
			reply.writeNoException();
			reply.writeTypedList(list);
			return true;
		}

		case 15: { // '\017'
			String first = data.readString();
			String second = data.readString();
			String third = data.readString();
			int marker = ParcelUtil.initMarker;
			// The flag follows all three strings in this case.
			boolean flag = data.readInt() != 0;
			ParcelUtil.enforceNoDataAvail(data);
			
			List list = ((com.google.android.gms.measurement.internal.g2) this).y(first, second, third, flag);
			reply.writeNoException();
			reply.writeTypedList(list);
			return true;
		}

		case 16: { // '\020'
			String first = data.readString();
			String second = data.readString();
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			List list = ((com.google.android.gms.measurement.internal.g2) this).j0(first, second, appInfo);
			reply.writeNoException();
			reply.writeTypedList(list);
			return true;
		}

		case 17: { // '\021'
			String first = data.readString();
			String second = data.readString();
			String third = data.readString();
			ParcelUtil.enforceNoDataAvail(data);
			
			List list = ((com.google.android.gms.measurement.internal.g2) this).O(first, second, third);
			reply.writeNoException();
			reply.writeTypedList(list);
			return true;
		}

		case 18: { // '\022'
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).D0(appInfo);
			reply.writeNoException();
			return true;
		}

		case 19: { // '\023'
			// The Bundle is read before appInfo. Swapping them would misparse both.
			Bundle bundle = (Bundle) ParcelUtil.createTypedObject(data, Bundle.CREATOR);
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).v(bundle, appInfo);
			reply.writeNoException();
			return true;
		}

		case 20: { // '\024'
			zzq appInfo = (zzq) ParcelUtil.createTypedObject(data, zzq.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			
			((com.google.android.gms.measurement.internal.g2) this).x0(appInfo);
			reply.writeNoException();
			return true;
		}
		}
		
		return false;
	}
}
