package unnamed;

/**
 * Holds two byte arrays exactly as given; they are stored, not copied.
 */
final class ByteArrayPair {
   private final byte[] firstBytes;
   private final byte[] secondBytes;

   ByteArrayPair(byte[] firstBytes, byte[] secondBytes) {
      this.firstBytes = firstBytes;
      this.secondBytes = secondBytes;
   }

   public byte[] getFirst() {
      return this.firstBytes;
   }

   public byte[] getSecond() {
      return this.secondBytes;
   }
}
