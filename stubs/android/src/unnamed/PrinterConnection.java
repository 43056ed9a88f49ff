// Stand-in for the ESC/POS thermal-printer library's device connection, which the app's copy of the
// library (unnamed/ReceiptPrinter) names PrinterConnection (no registry this build reaches serves the
// library): it gathers the command bytes and sends them to the device's stream.
package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class PrinterConnection {
    protected OutputStream stream;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public abstract PrinterConnection connect() throws EscPosConnectionException;

    public abstract PrinterConnection disconnect();

    public boolean isConnected() {
        return stream != null;
    }

    public void write(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
    }

    /** Sends what was written since the last send. */
    public void send() throws EscPosConnectionException {
        if (!isConnected()) throw new EscPosConnectionException("Not connected to the printer.");
        try {
            stream.write(data.toByteArray());
            stream.flush();
            data.reset();
        } catch (IOException e) {
            throw new EscPosConnectionException(e.getMessage());
        }
    }
}
