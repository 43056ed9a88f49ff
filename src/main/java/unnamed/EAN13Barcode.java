package unnamed;

import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

public class EAN13Barcode extends ShowListAction {
    public EAN13Barcode(final PixelDimension printerDpi, final String barcodeData, final float barcodeMaxWidthMM, final float barcodeHeightMM, final int textAlign) throws EscPosBarcodeException {
        // The superclass receives 67 along with the data and sizes.
        super(printerDpi, 67, barcodeData, barcodeMaxWidthMM, barcodeHeightMM, textAlign);
    }

    /**
     * Always 13 for this type, whatever data was passed.
     */
    @Override
    public int getCodeLength() {
        return 13;
    }
}
