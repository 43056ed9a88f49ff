package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * A decoded barcode: text, raw bytes, result points, format, and optional metadata.
 */
public final class BarcodeResult {
    private final BarcodeFormat format;
    private final String text;
    private Map<ResultMetadataType,Object> resultMetadata;
    private ImagePoint[] resultPoints;
    private final byte[] rawBytes;

    public BarcodeResult(String text,
                         byte[] rawBytes,
                         ImagePoint[] resultPoints,
                         BarcodeFormat format) {
        System.currentTimeMillis();
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.resultMetadata = null;
    }

    /**
     * bitCount and timestamp are accepted but not stored.
     */
    public BarcodeResult(String text,
                         byte[] rawBytes,
                         int bitCount,
                         ImagePoint[] resultPoints,
                         BarcodeFormat format,
                         long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.resultMetadata = null;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public ImagePoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    /**
     * Null until metadata is first added.
     */
    public Map<ResultMetadataType,Object> getResultMetadata() {
        return resultMetadata;
    }

    /**
     * The map is created on first use as an EnumMap keyed by metadata type.
     */
    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

    public void putAllMetadata(Map<ResultMetadataType,Object> metadata) {
        if (metadata != null) {
            if (resultMetadata == null) {
                // When no map exists yet, the caller's map is adopted without copying, so later
                // puts write into it. A null argument changes nothing.
                resultMetadata = metadata;
            } else {
                resultMetadata.putAll(metadata);
            }
        }
    }

    /**
     * With no existing points, newPoints is taken as is, even when null. Otherwise the new points
     * are appended, and null or empty input changes nothing. Example: 3 old and 2 new give 5, old
     * first.
     */
    public void addResultPoints(ImagePoint[] newPoints) {
        ImagePoint[] oldPoints = resultPoints;
        if (oldPoints == null) {
            resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            ImagePoint[] allPoints = new ImagePoint[oldPoints.length + newPoints.length];
            System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
            System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
            resultPoints = allPoints;
        }
    }

    @Override
    public String toString() {
        // Returns only the decoded text.
        return text;
    }

}
