package unnamed;

import java.util.Iterator;

/**
 * An iterator of bytes that also gives nextByte, a primitive read without a Byte box.
 */
public interface ByteIterator extends Iterator<Byte> {
  /**
   * Returns the next byte in the iteration.
   */
  byte nextByte();
}
