package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * An {@link InputStream} that limits the amount of data it reads to 1 MiB plus one byte.
 */
final class LimitedInputStream extends FilterInputStream {

  /**
   * With the extra byte, input longer than 1,048,576 bytes still yields byte 1,048,577. A caller
   * can tell oversized input from input of exactly 1 MiB.
   */
  private static final long MAX_ALLOWED_DATA = (1024 * 1024 * 1) + 1;

  private long remaining = MAX_ALLOWED_DATA;
  private long markPosition = -1;

  LimitedInputStream(InputStream inputStream) {
    super(Objects.requireNonNull(inputStream));
  }

  @Override
  public final int available() throws IOException {
    // The cast cannot overflow because the result never exceeds in.available(), which is an int.
    return (int) Math.min(in.available(), remaining);
  }

  @Override
  public final synchronized void mark(int readLimit) {
    in.mark(readLimit);
    // Saves the remaining budget so that reset restores it together with the stream position.
    markPosition = remaining;
  }

  @Override
  public final int read() throws IOException {
    // Once the budget is spent, this reports end of stream without reading the underlying stream.
    if (remaining == 0) {
      return -1;
    }
    int result = in.read();
    if (result != -1) {
      --remaining;
    }
    return result;
  }

  @Override
  public final synchronized void reset() throws IOException {
    if (!in.markSupported()) {
      throw new IOException("Mark not supported");
    }
    if (markPosition == -1) {
      throw new IOException("Mark not set");
    }
    in.reset();
    remaining = markPosition;
  }

  @Override
  public final long skip(long toSkip) throws IOException {
    // Never skips past the budget, so remaining cannot go negative.
    toSkip = Math.min(toSkip, remaining);
    long skippedBytes = in.skip(toSkip);
    remaining -= skippedBytes;
    return skippedBytes;
  }

  @Override
  public final int read(byte[] entry, int off, int len) throws IOException {
    if (remaining == 0) {
      return -1;
    }
    // The length is clamped to the budget, so the bytes read never exceed remaining.
    int result = in.read(entry, off, (int) Math.min(len, remaining));
    if (result != -1) {
      remaining -= result;
    }
    return result;
  }
}
