package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

/**
 * Text to print plus one stack of ESC/POS command bytes per attribute. Every stack starts with its
 * default value, and a pop never removes that default, so a peek always returns a value.
 */
public class EscPosTextBuilder {
    private static String tagPattern = null;
    public static final String[] alignments = {"L", "C", "R"};

    public static final String[] styleTags = {"font", "b", "u"};

    /**
     * Returns a copy without the last element. An empty array comes back unchanged.
     */
    public static byte[][] dropLast(byte[][] arr) {
        if (arr.length == 0) return arr;
        byte[][] out = new byte[arr.length - 1][];
        System.arraycopy(arr, 0, out, 0, arr.length - 1);
        return out;
    }

    /**
     * Copies the array on every push, so each push costs time proportional to the stack depth.
     */
    public static byte[][] appendBytes(byte[][] arr, byte[] value) {
        byte[][] out = new byte[arr.length + 1][];
        System.arraycopy(arr, 0, out, 0, arr.length);
        out[arr.length] = value;
        return out;
    }

    /**
     * Built once and cached. With the alignments L, C and R, the pattern is \[L\]|\[C\]|\[R\].
     */
    public static String tagRegex() {
        if (tagPattern == null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < alignments.length; i++) {
                sb.append("|\\[").append(alignments[i]).append("\\]");
            }
            // drop the leading "|"
            tagPattern = sb.toString().substring(1);
        }
        return tagPattern;
    }

    private byte[][] fontStack = { EscPosConstants.DEFAULT_FONT };
    private byte[][] boldStack = { EscPosConstants.BOLD_OFF };
    private byte[][] underlineStack = { EscPosConstants.UNDERLINE_OFF };
    private byte[][] alignStack = { EscPosConstants.ALIGN_LEFT };
    private byte[][] reverseStack = { EscPosConstants.REVERSE_OFF };
    private byte[][] sizeStack = { EscPosConstants.SIZE_NORMAL };

    public EscPosTextBuilder pushAlign(byte[] a) { alignStack = appendBytes(alignStack, a); return this; }
    public EscPosTextBuilder pushBold(byte[] b) { boldStack = appendBytes(boldStack, b); return this; }
    public EscPosTextBuilder pushSize(byte[] s) { sizeStack = appendBytes(sizeStack, s); return this; }
    public EscPosTextBuilder pushUnderline(byte[] u) { underlineStack = appendBytes(underlineStack, u); return this; }
    public EscPosTextBuilder pushFont(byte[] f) { fontStack = appendBytes(fontStack, f); return this; }
    public EscPosTextBuilder pushReverse(byte[] r) { reverseStack = appendBytes(reverseStack, r); return this; }

    /**
     * When only the default is left, a pop does nothing, so unmatched closing tags cannot empty a
     * stack.
     */
    public EscPosTextBuilder popBold() { if (boldStack.length > 1) boldStack = dropLast(boldStack); return this; }
    public EscPosTextBuilder popSize() { if (sizeStack.length > 1) sizeStack = dropLast(sizeStack); return this; }
    public EscPosTextBuilder popUnderline() { if (underlineStack.length > 1) underlineStack = dropLast(underlineStack); return this; }
    public EscPosTextBuilder popFont() { if (fontStack.length > 1) fontStack = dropLast(fontStack); return this; }
    public EscPosTextBuilder popReverse() { if (reverseStack.length > 1) reverseStack = dropLast(reverseStack); return this; }
    public EscPosTextBuilder popAlign() { if (alignStack.length > 1) alignStack = dropLast(alignStack); return this; }

    public byte[] peekAlign() { return alignStack[alignStack.length - 1]; }
    public byte[] peekBold() { return boldStack[boldStack.length - 1]; }
    public byte[] peekSize() { return sizeStack[sizeStack.length - 1]; }
    public byte[] peekUnderline() { return underlineStack[underlineStack.length - 1]; }
    public byte[] peekFont() { return fontStack[fontStack.length - 1]; }
    public byte[] peekReverse() { return reverseStack[reverseStack.length - 1]; }

    private ReceiptPrinter printer;
    private String text = "";

    public EscPosTextBuilder(ReceiptPrinter printer) { this.printer = printer; }

    public ReceiptPrinter getPrinter() { return printer; }

    public ColumnLayout[] parseLines() throws EscPosParserException, EscPosBarcodeException, EscPosEncodingException {
        // Splits on LF or CRLF. String.split drops trailing empty lines, and empty text yields one
        // empty line.
        String[] lines = text.split("\n|\r\n");
        ColumnLayout[] out = new ColumnLayout[lines.length];
        int i = 0;
        for (String l : lines) {
            out[i++] = new ColumnLayout(this, l);
        }
        return out;
    }

    public EscPosTextBuilder setText(String t) { this.text = t; return this; }
}
