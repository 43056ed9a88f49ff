package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream3 extends InputStream {
  private final InputStream delegate;
  private final int limit;

  public LimitedInputStream3(InputStream inputStream, int limit) {
    super();
    this.delegate = inputStream;
    this.limit = limit;
  }

  /**
   * Reports the fixed limit, not the delegate's own count.
   */
  @Override
  public int available() {
    return this.limit;
  }

  @Override
  public void close() throws IOException {
    this.delegate.close();
  }

  @Override
  public void mark(int readlimit) {
    this.delegate.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return this.delegate.markSupported();
  }

  /**
   * All reads, skips and marks go straight to the delegate; nothing here caps the bytes read.
   */
  @Override
  public int read() throws IOException {
    return this.delegate.read();
  }

  @Override
  public void reset() throws IOException {
    this.delegate.reset();
  }

  @Override
  public long skip(long n) throws IOException {
    return this.delegate.skip(n);
  }

  @Override
  public int read(byte[] b) throws IOException {
    return this.delegate.read(b);
  }
  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    return this.delegate.read(b, off, len);
  }
}
