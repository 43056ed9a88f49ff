package unnamed;

public class ByteSequence {
   private byte[] bytes;

   /**
    * Three bytes: ESC, 't', then index cut to its low 8 bits, so 256 becomes 0.
    */
   public ByteSequence(String initStr, int index) {
       bytes = new byte[3];
       bytes[0] = 0x1B; //27
       bytes[1] = 't';
       bytes[2] = (byte)index;
   }

   public byte[] getBytes() {
       return bytes;
   }
    public String getCharsetName() {
        return "windows-1252";
    }
}
