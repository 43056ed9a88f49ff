package unnamed;

import com.google.zxing.NotFoundException;

import java.util.Objects;

/**
 * Reads the full result from the reader at most once; rows and dimensions always go straight to
 * the reader.
 */
public final class LazyBarcodeResult {
    private final BarcodeReader reader;
    private BarcodeResult2 cachedResult;

    public LazyBarcodeResult(BarcodeReader reader) {
        this.reader = reader;
    }

    public BarcodeResult2 getResult() throws NotFoundException {
        // A failed read throws and caches nothing, so the next call retries.
        if (this.cachedResult == null) {
            this.cachedResult = this.reader.readResult();
        }
        return this.cachedResult;
    }

    public BitRow getRow(int rowNumber, BitRow row) throws NotFoundException {
        return this.reader.readRow(rowNumber, row);
    }

    public int getWidth() {
        return this.reader.getWidth();
    }

    public int getHeight() {
        return this.reader.getHeight();
    }

    /**
     * Always false; only requires the reader to have a source.
     */
    public boolean isMirrored() {
        Objects.requireNonNull(this.reader.getSource());
        return false;
    }

    @Override
    public String toString() {
        // When no barcode is found this yields an empty string.
        try {
            return getResult().toString();
        } catch (NotFoundException e) {
            return "";
        }
    }
}
