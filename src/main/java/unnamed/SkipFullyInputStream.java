package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullyInputStream extends FilterInputStream {

    public SkipFullyInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long count) throws IOException {
        // A zero or negative count returns 0 without touching the stream.
        long skipped = 0;
        while (skipped < count) {
            long skip = this.in.skip(count - skipped);
            if (skip == 0) {
                // Nothing skipped: read a single byte to detect the end of the stream
                if (read() < 0) {
                    // A byte that is read counts as one skipped; end of stream returns the partial
                    // total.
                    return skipped;
                }
                skip = 1;
            }
            skipped += skip;
        }
        return skipped;
    }
}
