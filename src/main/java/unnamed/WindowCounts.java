package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/** Models the begin and end timestamps of the window being reported. */
public final class WindowCounts {
  private final long endMs;
  private final long startMs;

  static {
    new Builder().build();
  }

  /**
   * Takes end before start. The builder passes them in that order.
   */
  WindowCounts(long endMs, long startMs) {
    this.endMs = endMs;
    this.startMs = startMs;
  }

  /** Returns a new builder with both timestamps set to zero. */
  public static Builder builder() {
    return new Builder();
  }

  /** Start of the window being reported. */
  @Protobuf
  public long getStartmillis() {
    return startMs;
  }

  /** End of the window being reported. */
  @Protobuf
  public long getEndmillis() {
    return endMs;
  }

  public static final class Builder {
    /**
     * Unset timestamps stay zero, so a fresh builder builds a 0 to 0 window.
     */
    private long endMs = 0L;
    private long startMs = 0L;

    Builder() {}

    public Builder setStartMs(long value) {
      startMs = value;
      return this;
    }

    public Builder setEndMs(long value) {
      endMs = value;
      return this;
    }

    /**
     * Neither value is checked. Any start and end, in either order, are accepted.
     */
    public WindowCounts build() {
      return new WindowCounts(endMs, startMs);
    }
  }
}
