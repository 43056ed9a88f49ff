package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies each stream into a shared array and advances offsets[0], so successive calls append after
 * earlier data.
 */
class ByteArrayFiller implements StreamLoader.StreamCallback {

    final byte[] data;
    final int[] offsets;

    /**
     * decodeOwner is not kept.
     */
    ByteArrayFiller(DecodeOwner decodeOwner, byte[] array, int[] deviation) {
        this.data = array;
        this.offsets = deviation;
    }

    @Override
    public void readStream(InputStream inputStream, int length) throws IOException {
        try {
            int read = 0;
            while (read < length) {
                int n = inputStream.read(data, offsets[0] + read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            offsets[0] += length;
        } finally {
            // Closes the stream even when the read throws.
            inputStream.close();
        }
    }
}
