package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

import javax.annotation.CheckForNull;

final class EncodingAlphabet {
  private final String name;
  private final char[] chars;
  final int bitsPerChar;
  final int charsPerChunk;
  final int bytesPerChunk;
  final int mask;
  
  private final byte[] reverseLookup;

  EncodingAlphabet(String name, char[] chars) {
    // Indexed by character code. -1 marks a character outside the alphabet. The table has 128
    // slots, hence the ASCII check below.
    this.reverseLookup = new byte[128];
    Arrays.fill(reverseLookup, (byte) -1);
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      Checks.check(c < 128, "Non-ASCII character: %s", c);
      // Rejecting duplicates keeps each character mapped to exactly one index.
      Checks.check(reverseLookup[c] == -1, "Duplicate character: %s", c);
      reverseLookup[c] = (byte) i;
    }
    this.name = name;
    this.chars = chars;
    try {
      // The length must be an exact power of two. For example, 64 chars give 6 bits, while 48
      // chars throw.
      this.bitsPerChar = IntMath.log2(chars.length, RoundingMode.UNNECESSARY);
    } catch (ArithmeticException e) {
      throw new IllegalArgumentException(
          SharedAdapters.concatWithInt("Illegal alphabet length ", chars.length),
          e);
    }

    // A chunk is the smallest whole number of bytes that splits evenly into chars. For 6 bits,
    // trailingZeros is 1, so 4 chars encode 3 bytes. For 5 bits, 8 chars encode 5 bytes.
    int trailingZeros = Integer.numberOfTrailingZeros(bitsPerChar);
    this.charsPerChunk = 1 << (3 - trailingZeros);
    this.bytesPerChunk = bitsPerChar >> trailingZeros;
    // Exact for power-of-two lengths. For example, 64 chars give 63, whose low 6 bits select a
    // char.
    this.mask = chars.length - 1;

    boolean[] validPadding = new boolean[charsPerChunk];
    for (int i = 0; i < bytesPerChunk; i++) {
      validPadding[IntMath.divide(i * 8, bitsPerChar, RoundingMode.CEILING)] = true;
    }
  }

  /**
   * Throws ArrayIndexOutOfBoundsException for an index outside 0..mask.
   */
  final char charAt(int index) {
    return chars[index];
  }

  @Override
  public final boolean equals(@CheckForNull Object other) {
    if (other instanceof EncodingAlphabet) {
      EncodingAlphabet that = (EncodingAlphabet) other;
      Objects.requireNonNull(that);
      // Equality depends only on the characters and their order. The name is ignored.
      return Arrays.equals(chars, that.chars);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 1237 + Arrays.hashCode(chars);
  }

  static char[] getChars(EncodingAlphabet alphabet) {
    return alphabet.chars;
  }

  // 61 is the '=' padding character
  public final boolean usesPadding() {
    return reverseLookup[61] != -1;
  }

  @Override
  public final String toString() {
    return name;
  }
}
