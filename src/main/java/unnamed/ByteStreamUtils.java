package unnamed;

import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.Queue;

public final class ByteStreamUtils {
    /**
     * Reads in 8192-byte blocks until end of stream and returns the total byte count. Neither
     * stream is closed.
     */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        Objects.requireNonNull(input);
        Objects.requireNonNull(output);
        byte[] buf = new byte[8192];
        int read;
        long total = 0L;

        while (true) {
            read = input.read(buf);
            if (read == -1) {
                break;
            }

            output.write(buf, 0, read);
            total += read;
        }

        return total;
    }

    /**
     * Joins the chunks into exactly readStorage bytes, reusing the first chunk when it already
     * fits. With chunks of 128 and 512 and readStorage 300, it takes 128 bytes and then 172.
     */
    private static byte[] concatChunks(Queue<byte[]> intermChunks, int readStorage) {
        if (intermChunks.isEmpty()) {
            return new byte[0];
        } else {
            byte[] start = intermChunks.remove();
            if (start.length == readStorage) {
                return start;
            } else {
                int remainingSpace = readStorage - start.length;
                byte[] result = Arrays.copyOf(start, readStorage);
                int byteToCopy = remainingSpace;

                // Each later chunk gives min(bytes still needed, its length).
                for (int i = remainingSpace; i > 0; i -= byteToCopy) {
                    byte[] copyItem = intermChunks.remove();
                    byteToCopy = Math.min(i, copyItem.length);
                    System.arraycopy(copyItem, 0, result, readStorage - i, byteToCopy);
                }

                return result;
            }
        }
    }

    public static final int EMPTY_SIZE = 0;

    public static byte[] toByteArray(InputStream in) throws IOException {
        Objects.requireNonNull(in);
        Queue<byte[]> param = new ArrayDeque<>(20);
        // Initial chunk size, clamped to the range [128, 8192]
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(EMPTY_SIZE) * 2));
        int totalBytesOfRead = EMPTY_SIZE;
        // Keeps the total just under the largest array size.
        int maxBuffer = Integer.MAX_VALUE - 8;
        while (totalBytesOfRead < maxBuffer) {
            int nextSize = Math.min(chunkSize, maxBuffer - totalBytesOfRead);
            byte[] chunkArray = new byte[nextSize];
            param.add(chunkArray);
            int numberOfReadThisTime;
            for (int readThisTime = EMPTY_SIZE; readThisTime < nextSize; totalBytesOfRead += numberOfReadThisTime) {
                numberOfReadThisTime = in.read(chunkArray, readThisTime, nextSize - readThisTime);
                if (numberOfReadThisTime == -1) {
                    return concatChunks(param, totalBytesOfRead);
                }
                readThisTime += numberOfReadThisTime;
            }
            // Chunks grow fourfold below 4096 and twofold after: 128, 512, 2048, 8192, 16384.
            chunkSize = Ints.e((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
        }

        // At the cap, one more read tells whether the input ended exactly there.
        if (in.read() == -1) {
            return concatChunks(param, maxBuffer);
        } else {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
    }

    static {
        // A discarding output stream; the instance is created but not kept
        new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void write(byte[] b) {
                Objects.requireNonNull(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                Objects.requireNonNull(b);
                CameraUpdateHelper.checkPositionIndexes(off, off + len, b.length);
            }

            @Override
            public String toString() {
                return "ByteStreams.nullOutputStream()";
            }
        };
    }

}
