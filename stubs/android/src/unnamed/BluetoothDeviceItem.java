// Stand-in for the ESC/POS thermal-printer library's Bluetooth connection, which the app's copy of the
// library (unnamed/BluetoothHelper) names BluetoothDeviceItem (no registry this build reaches serves the
// library): a paired device, reached over its serial-port (RFCOMM) socket.
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.util.UUID;

public class BluetoothDeviceItem extends PrinterConnection {
    /** Bluetooth's Serial Port Profile. */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket;

    public BluetoothDeviceItem(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public BluetoothDeviceItem connect() throws EscPosConnectionException {
        if (isConnected()) return this;
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            stream = socket.getOutputStream();
        } catch (IOException e) {
            disconnect();
            throw new EscPosConnectionException("Unable to connect to the Bluetooth device.");
        }
        return this;
    }

    @Override
    public BluetoothDeviceItem disconnect() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        stream = null;
        return this;
    }
}
