package unnamed;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * Integer division and base-2 logarithm rounded by an explicit RoundingMode.
 */
public final class RoundingIntMath {
    /**
     * A zero divisor throws ArithmeticException. For -7 / 2: quotient -3, remainder -1, sign -1.
     * FLOOR gives -4, CEILING -3, and HALF_EVEN -4, because the tie goes away from odd -3.
     */
    public static int divide(int dividend, int divisor, RoundingMode roundingMode) {
        Objects.requireNonNull(roundingMode);
        if (divisor != 0) {
            int quotient = dividend / divisor;
            int remainder = dividend - (divisor * quotient);
            if (remainder == 0) {
                return quotient;
            }
            // 1 or -1, the sign of the exact quotient
            int signum = 1 | ((dividend ^ divisor) >> 31);
            boolean increment;
            switch (roundingMode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return quotient;
                case FLOOR:
                    increment = signum < 0;
                    break;
                case UP:
                    return quotient + signum;
                case CEILING:
                    increment = signum > 0;
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int absRemainder = Math.abs(remainder);
                    // Compares |remainder| with |divisor| - |remainder|, which is twice the
                    // remainder against the divisor. Zero means an exact half.
                    int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (comparison == 0) {
                        increment = roundingMode == RoundingMode.HALF_UP
                                || (roundingMode == RoundingMode.HALF_EVEN && (quotient & 1) != 0);
                    } else {
                        increment = comparison > 0;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            return increment ? quotient + signum : quotient;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * For x = 10, FLOOR gives 3 and CEILING gives 4. For x = 1, every mode gives 0.
     */
    public static int log2(int x, RoundingMode roundingMode) {
        int roundUp = 0;
        if (x > 0) {
            switch (roundingMode) {
                case UNNECESSARY:
                    // (x - 1) & x is zero only for powers of two.
                    if (((x - 1) & x) != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    // a power of two falls through to the exact result
                case DOWN:
                case FLOOR:
                    return 31 - Integer.numberOfLeadingZeros(x);
                case UP:
                case CEILING:
                    return 32 - Integer.numberOfLeadingZeros(x - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    // rounds up when x lies above 2^k * sqrt(2)
                    if ((-1257966797 >>> leadingZeros) - x < 0) {
                        roundUp = 1;
                    }
                    return (31 - leadingZeros) + roundUp;
                default:
                    throw new AssertionError();
            }
        }
        // Zero and negative x always throw IllegalArgumentException.
        throw new IllegalArgumentException("x (0) must be > 0");
    }
}
