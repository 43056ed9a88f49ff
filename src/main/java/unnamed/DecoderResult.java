package unnamed;

import java.util.List;

/**
 * <p>
 * Holds the raw bytes, the text, the byte segments and the error correction
 * level of a decoding result.
 * </p>
 *
 */
public final class DecoderResult {

    private final byte[] rawBytes;
    private int numBits;
    private final String text;
    private final List<byte[]> byteSegments;
    private final String ecLevel;
    private final int structuredAppendParity;
    private final int structuredAppendSequenceNumber;
    private Object other;

    public DecoderResult(byte[] rawBytes,
                         String text,
                         List<byte[]> byteSegments,
                         String ecLevel) {
        // -1 for both structured append values means the result has none.
        this(rawBytes, text, byteSegments, ecLevel, -1, -1);
    }

    /**
     * The sequence number comes before the parity in the arguments, which is the reverse of how
     * the fields are stored.
     */
    public DecoderResult(byte[] rawBytes,
                         String text,
                         List<byte[]> byteSegments,
                         String ecLevel,
                         int saSequence,
                         int saParity) {
        this.rawBytes = rawBytes;
        // Counts 8 bits for every byte, so 3 bytes give 24 bits and null gives 0. setNumBits can
        // change this count later.
        this.numBits = rawBytes == null ? 0 : 8 * rawBytes.length;
        this.text = text;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.structuredAppendParity = saParity;
        this.structuredAppendSequenceNumber = saSequence;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public int getNumBits() {
        return numBits;
    }

    public void setNumBits(int numBits) {
        this.numBits = numBits;
    }

    public String getText() {
        return text;
    }

    public List<byte[]> getByteSegments() {
        return byteSegments;
    }

    public String getEcLevel() {
        return ecLevel;
    }

    public int getStructuredAppendParity() {
        return structuredAppendParity;
    }

    public int getStructuredAppendSequenceNumber() {
        return structuredAppendSequenceNumber;
    }

    public boolean hasStructuredAppend() {
        // True only when both values are 0 or more.
        return structuredAppendParity >= 0 && structuredAppendSequenceNumber >= 0;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }

}
