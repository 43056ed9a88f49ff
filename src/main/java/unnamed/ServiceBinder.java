package unnamed;

import android.os.IInterface;

public interface ServiceBinder extends IInterface {
}
