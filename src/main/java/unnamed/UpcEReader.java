package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * UPC-E reader. Six digits are read from the row; the number system and check digit are recovered
 * from which digits used G patterns.
 */
public final class UpcEReader extends DigitDecoder {

    private static final int[] middleEndPattern = new int[]{1, 1, 1, 1, 1, 1};
    /**
     * Indexed as [numberSystem][checkDigit]. Each entry is the 6-bit G-pattern mask that
     * decodeMiddle compares against.
     */
    static final int[][] parityPatterns = new int[][]{{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
    private final int[] counters = new int[4];

    /**
     * Expands UPC-E to 12-digit UPC-A, with the sixth digit choosing where the zeros go. For
     * example, "01234565" ends in 6, so it expands to "0" + "12345" + "0000" + "6" + check "5" =
     * "012345000065".
     */
    public static String convertUpceToUpca(String upce) {
        char[] chars = new char[6];
        // upce needs at least 7 characters, otherwise getChars throws
        // StringIndexOutOfBoundsException.
        upce.getChars(1, 7, chars, 0);
        StringBuilder upca = new StringBuilder(12);
        upca.append(upce.charAt(0));
        char lastChar = chars[5];
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                upca.append(chars, 0, 2);
                upca.append(lastChar);
                upca.append("0000");
                upca.append(chars, 2, 3);
                break;
            case '3':
                upca.append(chars, 0, 3);
                upca.append("00000");
                upca.append(chars, 3, 2);
                break;
            case '4':
                upca.append(chars, 0, 4);
                upca.append("00000");
                upca.append(chars[4]);
                break;
            default:
                upca.append(chars, 0, 5);
                upca.append("0000");
                upca.append(lastChar);
        }

        // The check digit is copied only when the input carries one.
        if (upce.length() >= 8) {
            upca.append(upce.charAt(7));
        }

        return upca.toString();
    }

    @Override
    protected boolean checkChecksum(String upce) throws FormatException {
        // The checksum is verified on the UPC-A expansion, not on the UPC-E digits.
        return DigitDecoder.checkStandardChecksum(convertUpceToUpca(upce));
    }

    @Override
    protected int[] findStartGuard(BitRow row, int rowOffset) throws NotFoundException {
        return DigitDecoder.findGuardPattern(row, rowOffset, true, middleEndPattern);
    }

    @Override
    protected int decodeMiddle(BitRow row, int[] startRange, StringBuilder result) throws NotFoundException {
        // The counters array is reused across calls, so it is cleared before each decode.
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;

        // Reads up to six digits, fewer if the row ends first.
        for (int digitIndex = 0; digitIndex < 6 && rowOffset < end; ++digitIndex) {
            int bestMatch = DigitDecoder.decodeDigit(row, counters, rowOffset, DigitDecoder.DIGIT_PATTERNS);
            // bestMatch % 10 gives the same digit whether it matched an L or a G pattern.
            result.append((char) (bestMatch % 10 + 48));

            // Advances past the four bar widths just measured for this digit.
            for (int counter : counters) {
                rowOffset += counter;
            }

            // A match above 9 came from the G patterns and sets this digit's parity bit
            if (bestMatch >= 10) {
                // The first digit sets bit 5 and the sixth sets bit 0. For example, G on the first
                // three digits gives 32 + 16 + 8 = 56.
                lgPatternFound |= 1 << 5 - digitIndex;
            }
        }

        // The mask alone determines both prefixes: the number system is inserted at the front and
        // the check digit appended, giving eight characters.
        for (int numberSystem = 0; numberSystem <= 1; ++numberSystem) {
            for (int checkDigit = 0; checkDigit < 10; ++checkDigit) {
                if (lgPatternFound == parityPatterns[numberSystem][checkDigit]) {
                    int digitChar = numberSystem + 48;
                    result.insert(0, (char) digitChar);
                    digitChar = checkDigit + 48;
                    result.append((char) digitChar);
                    return rowOffset;
                }
            }
        }

        // A mask matching no known pattern means this row holds no UPC-E code.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }
}
