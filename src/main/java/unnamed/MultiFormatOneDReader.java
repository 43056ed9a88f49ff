package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * A reader for 1D formats that tries each of its configured readers in turn.
 *
 * One may specify hints to the decoding process to pass to the constituent readers.
 */
public final class MultiFormatOneDReader extends BarcodeReaderBase {

    /**
     * Zero-length array used only to give toArray its element type.
     */
    private static final BarcodeReaderBase[] EMPTY_READERS = new BarcodeReaderBase[0];
    private final BarcodeReaderBase[] readers;

    /**
     * Hints may be null, in which case every reader in the fallback set below is used.
     */
    public MultiFormatOneDReader(Map<DecodeHintType, ?> hints) {

        // Step 1.] Cast all the possible barcode formats
        // ----------------------------------------------

        Collection<BarcodeFormat> possibleFormats = hints == null ? null :
                (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);

        // Step 2.] Assuming the code39-check digit
        // ----------------------------------------

        boolean useCode39CheckDigit = hints != null &&
                hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;

        // Step 3.] Collect the readers for the requested formats
        // ------------------------------------------------------

        Collection<BarcodeReaderBase> readers = new ArrayList<BarcodeReaderBase>();
        if (possibleFormats != null) {
            // All four UPC/EAN formats share a single MultiUpcEanReader, which gets the full
            // hints.
            if (possibleFormats.contains(BarcodeFormat.EAN_13) ||
                    possibleFormats.contains(BarcodeFormat.UPC_A) ||
                    possibleFormats.contains(BarcodeFormat.EAN_8) ||
                    possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new MultiUpcEanReader(hints));
            }
            if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
                // Any non-null value for ASSUME_CODE_39_CHECK_DIGIT turns the check on. The value
                // itself is not read.
                readers.add(new Code39Reader(useCode39CheckDigit));
            }
            if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
                readers.add(new Code93Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
                readers.add(new Code128Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.ITF)) {
                readers.add(new ItfReader());
            }
            if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
                readers.add(new CodabarReader());
            }
            if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
                readers.add(new Rss14Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                readers.add(new RssExpandedReader());
            }
        }
        // Also taken when formats were given but none is handled here, e.g. a hint listing only
        // QR_CODE. The fallback never assumes a Code 39 check digit.
        if (readers.isEmpty()) {
            readers.add(new MultiUpcEanReader(hints));
            readers.add(new Code39Reader(false));

            readers.add(new CodabarReader());
            readers.add(new Code93Reader());
            readers.add(new Code128Reader());
            readers.add(new ItfReader());
            readers.add(new Rss14Reader());
            readers.add(new RssExpandedReader());
        }
        // Step 4.] Store the readers as an array
        // --------------------------------------
        this.readers = readers.toArray(EMPTY_READERS);
    }

    @Override
    public BarcodeResult decodeRow(int rowNumber,
                                   BitRow row,
                                   Map<DecodeHintType,?> hints)
            throws NotFoundException {

        // Readers run in list order and the first result wins, so order sets precedence when
        // several could read a row.
        for (BarcodeReaderBase reader : readers) {
            try {
                return reader.decodeRow(rowNumber, row, hints);
            } catch (ReaderException re) {
                // continue
            }
        }
        // Only reached after every reader threw. Their individual exceptions are dropped.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override public void reset() {
        for (BarcodeReaderBase reader : readers) {
            reader.reset();
        }
    }
}
