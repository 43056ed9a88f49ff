package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FaceDetectorCreatorStub extends EmptyBinder implements NativeFaceDetectorCreator {
	public static NativeFaceDetectorCreator asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		} else {
			// A binder in the same process yields its local implementation directly. A remote one
			// is wrapped in a proxy; a null binder gives null.
			IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.vision.face.internal.client.INativeFaceDetectorCreator");
			if (iinterface instanceof NativeFaceDetectorCreator) {
				return (NativeFaceDetectorCreator)iinterface;
			} else {
				return new NativeFaceDetectorCreatorProxy(binder);
			}
		}
	}
}
