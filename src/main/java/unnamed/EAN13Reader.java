package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;

public final class EAN13Reader extends DigitDecoder {
   /**
    * Six-bit parity pattern of the left half for each leading digit 0 to 9, with x = 0 as bit 5.
    * For example, 11 is 0b001011.
    */
   static final int[] firstDigitEncodings = new int[]{0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
   private final int[] counters = new int[4];

   @Override
   protected int decodeMiddle(BitRow row, int[] startRange, StringBuilder result) throws NotFoundException {
      // These counters are reused across calls and reset here, so one instance must not decode two
      // rows at once.
      int[] counters = this.counters;
      counters[0] = 0;
      counters[1] = 0;
      counters[2] = 0;
      counters[3] = 0;
      int end = row.getSize();
      int offset = startRange[1];
      int digitPattern = 0;

      // The loop stops early if offset reaches the row end, which leaves fewer than six digits.
      for(int x = 0; x < 6 && offset < end; ++x) {
         int digit = DigitDecoder.decodeDigit(row, counters, offset, DigitDecoder.gPatterns);
         // Values of 10 and above come from the second pattern set, so % 10 recovers the digit
         // itself.
         result.append((char)(digit % 10 + 48));

         for(int k = 0, size = counters.length; k < size; ++k) {
            offset += counters[k];
         }

         // matches of 10 and above set this position's bit in the first-digit pattern
         if (digit >= 10) {
            // For example, a value of 10 or more at x = 2 sets bit 1 << 3, which is 8.
            digitPattern |= 1 << 5 - x;
         }
      }

      for(int firstDigit = 0; firstDigit < 10; ++firstDigit) {
         if (digitPattern == firstDigitEncodings[firstDigit]) {
            // Inserted at index 0 so the leading digit comes before the six left-hand digits.
            result.insert(0, (char)(firstDigit + 48));
            int[] middleRange = DigitDecoder.findGuardPattern(row, offset, true, DigitDecoder.middlePattern);
            int middleOffset = middleRange[1];

            // The right half has no parity: its digits match the first pattern set only.
            for(int x = 0; x < 6 && middleOffset < end; ++x) {
               int digit = DigitDecoder.decodeDigit(row, counters, middleOffset, DigitDecoder.lPatterns);
               result.append((char)(digit + 48));

               for(int k = 0, size = counters.length; k < size; ++k) {
                  middleOffset += counters[k];
               }
            }

            // Returns the offset just past the last right-hand digit.
            return middleOffset;
         }
      }

      // No table entry matched the parity pattern.
      throw NotFoundException.getNotFoundInstance();
   }

   @Override
   BarcodeFormat getBarcodeFormat() {
      return BarcodeFormat.EAN_13;
   }
}
