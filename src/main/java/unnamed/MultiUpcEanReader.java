package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public final class MultiUpcEanReader extends BarcodeReaderBase {
    private final DigitDecoder[] readers;
    private static final DigitDecoder[] EMPTY_READERS = {};

    /**
     * Readers are built from the POSSIBLE_FORMATS hint; their order fixes which reader is tried
     * first in decodeRow.
     */
    public MultiUpcEanReader(Map<DecodeHintType, ?> hints) {
        Collection<BarcodeFormat> formats = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<DigitDecoder> readers = new ArrayList<>();
        if (formats != null) {
            // UPC-A is read by the EAN-13 reader and converted in decodeRow, so UPCAReader is
            // added only when EAN-13 is not requested.
            if (formats.contains(BarcodeFormat.EAN_13)) {
                readers.add(new EAN13Reader());
            } else if (formats.contains(BarcodeFormat.UPC_A)) {
                readers.add(new UPCAReader());
            }

            if (formats.contains(BarcodeFormat.EAN_8)) {
                readers.add(new Ean8Reader());
            }

            if (formats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new UpcEReader());
            }
        }

        // With no hints, or none of these formats requested, all of EAN-13, EAN-8 and UPC-E are
        // tried.
        if (readers.isEmpty()) {
            readers.add(new EAN13Reader());
            readers.add(new Ean8Reader());
            readers.add(new UpcEReader());
        }

        this.readers = readers.toArray(EMPTY_READERS);
    }

    @Override
    public BarcodeResult decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints) throws NotFoundException {
        // The start guard is found once and shared by every reader for this row.
        int[] start = DigitDecoder.findStartGuardPattern(row);
        DigitDecoder[] allReaders = readers;
        int count = allReaders.length;

        // The first reader that decodes wins; a ReaderException moves on to the next reader.
        for(int index = 0; index < count; ++index) {
            DigitDecoder reader = allReaders[index];

            try {
                BarcodeResult result = reader.decodeRow(rowNumber, row, start, hints);
                // An EAN-13 code starting with '0' is reported as UPC-A when UPC-A is accepted.
                boolean ean13 = result.getBarcodeFormat() == BarcodeFormat.EAN_13 && result.getText().charAt(0) == '0';
                Collection<BarcodeFormat> possibleFormats = hints == null ? null : (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
                // A missing format hint counts as accepting UPC-A.
                boolean upca = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);
                if (!ean13 || !upca) {
                    return result;
                }

                // Dropping the leading '0' gives the 12-digit UPC-A text, e.g. "0012345678905"
                // becomes "012345678905"; metadata is carried over.
                BarcodeResult upcaResult = new BarcodeResult(result.getText().substring(1), result.getRawBytes(), result.getResultPoints(), BarcodeFormat.UPC_A);
                upcaResult.putAllMetadata(result.getResultMetadata());
                return upcaResult;
            } catch (ReaderException ignored) {
            }
        }

        // Reached only when every reader failed.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        DigitDecoder[] allReaders = readers;
        int count = allReaders.length;

        for(int index = 0; index < count; ++index) {
            DigitDecoder reader = allReaders[index];
            Objects.requireNonNull(reader);
        }

    }
}
