package unnamed;

/**
 * Special token indicating state change
 */
final class BinaryShiftToken extends ChainLink {

  private final short binaryShiftStart;
  private final short binaryShiftByteCount;

  BinaryShiftToken(ChainLink previous, int binaryShiftStart, int binaryShiftByteCount) {
    super(previous);
    // Both values are narrowed to short, so values above 32767 would wrap.
    this.binaryShiftStart = (short) binaryShiftStart;
    this.binaryShiftByteCount = (short) binaryShiftByteCount;
  }

  @Override
  public void writeTo(BitRow bitArray, byte[] text) {
    for (int i = 0; i < binaryShiftByteCount; i++) {
      // Example: 40 bytes give a header with length 31 at i=0 and one with length 9 at i=31. Above
      // 62, a single header carries count-31 in 16 bits.
      if (i == 0 || (i == 31 && binaryShiftByteCount <= 62)) {
        // We need a header before the first character, and before
        // character 31 when the total byte code is <= 62
        bitArray.appendBits(31, 5);  // Binary Shift
        if (binaryShiftByteCount > 62) {
          bitArray.appendBits(binaryShiftByteCount - 31, 16);
        } else if (i == 0) {
          // 1 <= binaryShiftByteCode <= 62
          bitArray.appendBits(Math.min(binaryShiftByteCount, 31), 5);
        } else {
          // 32 <= binaryShiftCount <= 62 and i == 31
          bitArray.appendBits(binaryShiftByteCount - 31, 5);
        }
      }
      // Each byte is written as 8 bits, read from text starting at binaryShiftStart.
      bitArray.appendBits(text[binaryShiftStart + i], 8);
    }
  }

  @Override
  public String toString() {
    // Prints an inclusive range, e.g. start 3 with 4 bytes gives "<3::6>".
    return "<" + binaryShiftStart + "::" + (binaryShiftStart + binaryShiftByteCount - 1) + '>';
  }
}
