package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;

/**
 * <p>Implements decoding of the EAN-8 barcode format.</p>
 */
public final class Ean8Reader extends DigitDecoder {
    /**
     * This array is reused by every call, so one reader must not decode two rows at once.
     */
    private final int[] counters = new int[4];

    @Override
    protected int decodeMiddle(BitRow row, int[] startRange, StringBuilder result)
            throws NotFoundException {
        final int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        // Reads four digits on each side of the middle guard. The loop stops early at the end of
        // the row, which leaves fewer digits.
        for (int x = 0; x < 4 && rowOffset < end; x++) {
            int bestMatch = findPattern(row, counters, rowOffset, DigitDecoder.DIGIT_PATTERNS);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                // A digit's width is the sum of its four counters.
                rowOffset += counter;
            }
        }

        int[] middleRange = findGuardPattern(row, rowOffset, true, DigitDecoder.MIDDLE_PATTERN);
        rowOffset = middleRange[1];

        for (int x = 0; x < 4 && rowOffset < end; x++) {
            int bestMatch = findPattern(row, counters, rowOffset, DigitDecoder.DIGIT_PATTERNS);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        // The offset just past the last digit on the right.
        return rowOffset;
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_8;
    }

}
