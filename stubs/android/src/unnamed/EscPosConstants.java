// Stand-in for the ESC/POS thermal-printer library's command writer, which the app's copy of the
// library (unnamed/ReceiptPrinter, EscPosTextBuilder) names EscPosConstants (no registry this build
// reaches serves the library): the ESC/POS command bytes of the public protocol, written to the
// printer's connection.
package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;

import java.io.UnsupportedEncodingException;

public class EscPosConstants {
    public static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0x00};      // ESC a 0
    public static final byte[] DEFAULT_FONT = {0x1B, 0x4D, 0x00};    // ESC M 0: font A
    public static final byte[] BOLD_OFF = {0x1B, 0x45, 0x00};        // ESC E 0
    public static final byte[] UNDERLINE_OFF = {0x1B, 0x2D, 0x00};   // ESC - 0
    public static final byte[] REVERSE_OFF = {0x1D, 0x42, 0x00};     // GS B 0
    public static final byte[] SIZE_NORMAL = {0x1D, 0x21, 0x00};     // GS ! 0
    private static final byte[] INITIALIZE = {0x1B, 0x40};           // ESC @
    private static final byte[] LINE_FEED = {0x0A};                  // LF

    private final PrinterConnection connection;
    private final ByteSequence charset;

    public EscPosConstants(PrinterConnection connection, ByteSequence charset) {
        this.connection = connection;
        this.charset = charset;
    }

    /** Connects and resets the printer. */
    public EscPosConstants connect() throws EscPosConnectionException {
        connection.connect();
        connection.write(INITIALIZE);
        return this;
    }

    public ByteSequence getPrinterSettings() {
        return charset;
    }

    /** Before the first line: the character code table of the text. */
    public EscPosConstants beginLine() {
        connection.write(charset.getBytes());
        return this;
    }

    public EscPosConstants write(byte[] command) {
        connection.write(command);
        return this;
    }

    public EscPosConstants printText(String text) throws EscPosEncodingException {
        try {
            connection.write(text.getBytes(charset.getCharsetName()));
        } catch (UnsupportedEncodingException e) {
            throw new EscPosEncodingException(e.getMessage());
        }
        return this;
    }

    public EscPosConstants newLine() {
        connection.write(LINE_FEED);
        return this;
    }

    /** Prints what is buffered and feeds the paper by this many dots (ESC J n, n up to 255). */
    public EscPosConstants feed(int dots) {
        for (; dots > 0; dots -= 255) connection.write(new byte[]{0x1B, 0x4A, (byte) Math.min(dots, 255)});
        return this;
    }

    public EscPosConstants flush() throws EscPosConnectionException {
        connection.send();
        return this;
    }
}
