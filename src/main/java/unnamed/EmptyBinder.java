package unnamed;

import android.os.Binder;
import android.os.IInterface;

/**
 * A Binder that also serves as its own IInterface, with nothing added.
 */
public class EmptyBinder extends Binder implements IInterface {
}
