package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

/**
 * Reads a MaxiCode symbol that fills the image's bounding box by sampling it into a grid 30
 * modules wide and 33 rows high.
 */
public final class MaxiCodeReader implements BarcodeReader2 {

    private static final ImagePoint[] NO_POINTS = new ImagePoint[0];

    private final ErrorCorrectingDecoder decoder = new ErrorCorrectingDecoder();

    @Override
    public void reset() {}

    @Override
    public BarcodeResult decode(LazyBarcodeResult view, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        BarcodeResult2 matrix = view.getResult();

        // The box is [left, top, width, height]. Null means nothing was found and is reported as
        // NotFoundException.
        int[] enclosingRectangle = matrix.getBoundingBox();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Sample at the middle of each source pixel (or as close as we can get)
        BarcodeResult2 bits = new BarcodeResult2(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the vertical centre of each row. For example, with height 66, row 0 reads
            // top + 1.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows are shifted right by half a module. For example, with width 60, x 0
                // reads left + 1 on even rows and left + 2 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (matrix.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }

        DecoderResult decoderResult = decoder.decode(bits);

        // No result points are reported because the symbol position is not tracked.
        BarcodeResult result = new BarcodeResult(
                decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
