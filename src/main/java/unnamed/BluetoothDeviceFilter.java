package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

public class BluetoothDeviceFilter extends BluetoothHelper {

    /**
     * Returns the paired devices, each wrapped in a new item.
     *
     * @return BluetoothDeviceItem[]
     */
    @Override
    @Nullable
    public BluetoothDeviceItem[] getPairedDevices() {
        // A null result from the parent is passed through as null.
        BluetoothDeviceItem deviceItems[] = super.getPairedDevices();

        if (deviceItems == null) return null;

        BluetoothDeviceItem newItems[] = new BluetoothDeviceItem[deviceItems.length];
        int i = 0;

        for (BluetoothDeviceItem item : deviceItems) {
            BluetoothDevice device = item.getDevice();
            device.getBluetoothClass().getMajorDeviceClass();
            device.getBluetoothClass().getDeviceClass();

            // Each device gets a new item, so the returned items are not the parent's instances.
            newItems[i++] = new BluetoothDeviceItem(device);
        }

        // Every item is copied, so i equals the input length and the copy is the same size.
        deviceItems = new BluetoothDeviceItem[i];
        System.arraycopy(newItems, 0, deviceItems, 0, i);

        return deviceItems;
    }

}
