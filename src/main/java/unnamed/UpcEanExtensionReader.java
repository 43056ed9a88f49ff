package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes the five-digit supplement that follows a UPC/EAN code.
 */
final class UpcEanExtensionReader {
   /**
    * Indexed by check digit. The index whose entry equals the parity mask must equal the computed
    * checksum.
    */
   private static final int[] CHECK_PATTERNS = new int[]{24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
   private final int[] counters = new int[4];
   private final StringBuilder decodeRowStringBuffer = new StringBuilder();

   BarcodeResult decodeExtension(int rowNumber, BitRow row, int[] extensionStartRange) throws NotFoundException {
      StringBuilder result = this.decodeRowStringBuffer;
      result.setLength(0);
      int[] counters = this.counters;
      // The counters are shared across calls, so they must be zeroed first.
      counters[0] = 0;
      counters[1] = 0;
      counters[2] = 0;
      counters[3] = 0;
      int end = row.getSize();
      int rowOffset = extensionStartRange[1];
      int checkParity = 0;

      int x;
      // Reads at most five digits and stops early if the row runs out. Fewer than five digits
      // fails below.
      for(x = 0; x < 5 && rowOffset < end; ++x) {
         int bestMatch = DigitDecoder.decodeMiddleDigit(row, counters, rowOffset, DigitDecoder.PATTERNS);
         // A match of 10 or more is the same digit in the other parity. % 10 gives the digit, and
         // +48 turns it into its ASCII character.
         result.append((char)(bestMatch % 10 + 48));

         for(int counter : counters) {
            rowOffset += counter;
         }

         if (bestMatch >= 10) {
            // Digit x sets bit 4-x, so the first digit is the top bit of the 5-bit mask.
            checkParity |= 1 << 4 - x;
         }

         if (x != 4) {
            // Skips the separator so the offset lands on the leading space of the next digit.
            rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
         }
      }

      if (result.length() != 5) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         for(x = 0; x < 10; ++x) {
            if (checkParity == CHECK_PATTERNS[x]) {
               String resultString = result.toString();
               int length = resultString.length();
               int sum = 0;

               int i;
               // Positions 1 and 3 end up weighted 9, and positions 0, 2 and 4 weighted 3. For
               // "12345": (2+4)*3=18, +1+3+5=27, *3=81, so the check digit is 1 and the mask must
               // be 20.
               for(i = length - 2; i >= 0; i -= 2) {
                  sum += resultString.charAt(i) - 48;
               }

               int checksum = sum * 3;

               for(i = length - 1; i >= 0; i -= 2) {
                  checksum += resultString.charAt(i) - 48;
               }

               checksum *= 3;
               if (checksum % 10 != x) {
                  throw NotFoundException.getNotFoundInstance();
               }

               Map<ResultMetadataType, Object> extensionData = null;
               String resultText = result.toString();
               if (resultText.length() == 5) {
                  String currencyValue = parseExtension5String(resultText);
                  if (currencyValue != null) {
                     extensionData = new EnumMap(ResultMetadataType.class);
                     extensionData.put(ResultMetadataType.SUGGESTED_PRICE, currencyValue);
                  }
               }

               BarcodeResult barcodeResult = new BarcodeResult(
                  resultText,
                  null,
                  new ImagePoint[]{
                     new ImagePoint((float)(extensionStartRange[0] + extensionStartRange[1]) / 2.0F, (float)rowNumber),
                     new ImagePoint((float)rowOffset, (float)rowNumber)
                  },
                  BarcodeFormat.UPC_EAN_EXTENSION
               );
               if (extensionData != null) {
                  barcodeResult.addMetadata(extensionData);
               }
               return barcodeResult;
            }
         }

         throw NotFoundException.getNotFoundInstance();
      }
   }

   /**
    * The first digit picks the currency, and the other four are the amount in hundredths. "05299"
    * gives "£52.99", and "51000" gives "$10.00".
    */
   private static String parseExtension5String(String raw) {
      String currency;
      switch (raw.charAt(0)) {
         case '0':
            currency = "£";
            break;
         case '5':
            currency = "$";
            break;
         case '9':
            switch (raw) {
               case "90000":
                  // Yields no price, so no metadata is attached.
                  return null;
               case "99990":
                  return "Used";
               case "99991":
                  return "0.00";
               default:
                  break;
            }
            currency = "";
            break;
         default:
            currency = "";
      }

      int rawAmount = Integer.parseInt(raw.substring(1));
      String units = String.valueOf(rawAmount / 100);
      int hundredths = rawAmount % 100;
      // Pads to two digits, so 5 hundredths becomes "05".
      String fraction = hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths);
      return currency + units + '.' + fraction;
   }
}
