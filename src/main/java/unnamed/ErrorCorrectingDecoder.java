package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * <p>Corrects the errors in a symbol's codewords and decodes them.</p>
 */
public final class ErrorCorrectingDecoder {

  private final ErrorCorrector reedSolomon;

  public ErrorCorrectingDecoder() {
    reedSolomon = new ErrorCorrector(GaloisField.MAXICODE_FIELD);
  }

  /**
   * <p>Corrects the errors in one block of codewords in place.</p>
   *
   * @param offset         first position of the block
   * @param dataCodewords  number of data codewords
   * @param ecCodewords    number of error correction codewords
   * @param increment      0 for every word of the block, 1 or 2 for only its even or odd words
   * @throws ChecksumException if the errors cannot be corrected
   */
  private void correctErrors(byte[] codewordBytes,
                             int offset,
                             int dataCodewords,
                             int ecCodewords,
                             int increment) throws ChecksumException {
    // For example, 84 data and 40 error correction words give 124 words. Split by increment 1 or
    // 2, each half holds 62 words, 20 of them for error correction.
    int blockLength = dataCodewords + ecCodewords;

    // Only every second word belongs to the block when the words are split
    int divider = (increment == 0) ? 1 : 2;

    int[] blockWords = new int[blockLength / divider];
    for (int j = 0; j < blockLength; j++) {
      // Increment 1 takes the words at even j and increment 2 the words at odd j, so the two calls
      // together cover the block.
      if (increment == 0 || j % 2 == (increment - 1)) {
        blockWords[j / divider] = codewordBytes[j + offset] & 0xFF;
      }
    }

    try {
      reedSolomon.decode(blockWords, ecCodewords / divider);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }

    // Copy the corrected data words back
    for (int j = 0; j < dataCodewords; j++) {
      if (increment == 0 || j % 2 == (increment - 1)) {
        codewordBytes[j + offset] = (byte) blockWords[j / divider];
      }
    }
  }

  /**
   * @return the decoded data
   * @throws FormatException  if the mode is not supported
   * @throws ChecksumException if error correction fails
   */
  public DecoderResult decode(BarcodeResult2 bits) throws FormatException, ChecksumException {
    CodewordReader correctedBits = new CodewordReader(bits);
    byte[] rawbytes = correctedBits.readCodewords();

    // The first 20 words form one whole block of 10 data and 10 error correction words. It must be
    // corrected before the mode is read from its first word.
    correctErrors(rawbytes, 0, 10, 10, 0);
    // The mode is held in the low four bits of the first codeword
    int flag = rawbytes[0] & 0x0F;
    byte[] rectifiedBytes;
    if (flag == 2 || flag == 3 || flag == 4) {
      correctErrors(rawbytes, 20, 84, 40, 1);
      correctErrors(rawbytes, 20, 84, 40, 2);
      // 94 = 10 primary data words + 84 secondary data words.
      rectifiedBytes = new byte[94];
    } else if (flag == 5) {
      correctErrors(rawbytes, 20, 68, 56, 1);
      correctErrors(rawbytes, 20, 68, 56, 2);
      // 78 = 10 primary data words + 68 secondary data words.
      rectifiedBytes = new byte[78];
    } else {
      throw FormatException.getFormatInstance();
    }
    // The primary block's error correction words, positions 10 to 19, are dropped.
    System.arraycopy(rawbytes, 0, rectifiedBytes, 0, 10);
    System.arraycopy(rawbytes, 20, rectifiedBytes, 10, rectifiedBytes.length - 10);

    return ChannelSentinels.decodeCodewords(rectifiedBytes, flag);
  }
}
