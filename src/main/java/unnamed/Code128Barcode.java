package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

public class Code128Barcode extends EscPosBarcode{
    public Code128Barcode(PixelDimension printer, String code, float width, float heightmm, int textPosition) throws EscPosBarcodeException {
        super(printer, 73, code, width, heightmm,textPosition);
    }

    @Override
    public int getTextLength() {
        return code.length();
    }

    @Override
    public int getBarcodeHeight() {
        // For example, a 3-character code gives (3 + 5) * 11 = 88.
        return (this.getTextLength() + 5) * 11;
    }
}
