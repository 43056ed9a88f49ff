package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Wraps the default Bluetooth adapter, which is null on devices without Bluetooth.
 */
public class BluetoothHelper {

    protected BluetoothAdapter bluetoothAdapter;

    public BluetoothHelper() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Returns null when there is no adapter or Bluetooth is off. Returns an empty array when it is
     * on but nothing is paired.
     */
    @Nullable
    public BluetoothDeviceItem[] getPairedDevices() {
        if (bluetoothAdapter == null) {
            return null;
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                return null;
            } else {
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                BluetoothDeviceItem[] bluetoothDeviceItems = new BluetoothDeviceItem[bondedDevices.size()];
                if (bondedDevices.size() > 0) {
                    int i = 0;
                    for (BluetoothDevice device : bondedDevices) {
                        bluetoothDeviceItems[i] = new BluetoothDeviceItem(device);
                        i++;
                    }
                }
                return bluetoothDeviceItems;
            }
        }
    }
}
