package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream2 extends FilterInputStream {

    /**
     * MIN_VALUE means no mark is set, so reads are unlimited.
     */
    private int remaining = Integer.MIN_VALUE;

    public LimitedInputStream2(@NonNull InputStream wrapped) {
        super(wrapped);
    }

    @Override
    public int available() throws IOException {
        return (remaining == Integer.MIN_VALUE)
                ? super.available() : Math.min(remaining, super.available());
    }

    @Override
    public synchronized void mark(int limit) {
        super.mark(limit);
        // After a mark, reading stops at the mark limit so the stream never passes the point where
        // reset still works. For example, mark(10) then 8 bytes read leaves read(buf, 0, 5) capped
        // at 2, and the next read returns -1.
        this.remaining = limit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) return -1;

        int readByte = super.read();
        consume(1);

        return readByte;
    }

    @Override
    public int read(@NonNull byte[] buffer, int start, int length)
            throws IOException {
        int clamped = (int) clampToLimit(length);
        // The limit is used up: end of stream is reported without reading further.
        if (clamped == -1) return -1;

        int read = super.read(buffer, start, clamped);
        consume(read);

        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Lifts the limit until the next mark.
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long previousByteCount) throws IOException {
        long clamped = clampToLimit(previousByteCount);
        if (clamped == -1) {
            // An exhausted limit reports zero bytes skipped, not -1.
            return 0;
        } else {
            long skip = super.skip(clamped);
            consume(skip);
            return skip;
        }
    }

    // -1 when the mark limit is used up, else the count capped to the remaining limit
    private long clampToLimit(long previousByteCount) {
        if (remaining == 0) {
            return -1;
        } else if (remaining != Integer.MIN_VALUE
                && previousByteCount > remaining) {
            return remaining;
        } else return previousByteCount;
    }

    private void consume(long bytes) {
        // A -1 end-of-stream result is not subtracted from the limit.
        if (remaining != Integer.MIN_VALUE && bytes != -1) {
            this.remaining -= bytes;
        }
    }

}
