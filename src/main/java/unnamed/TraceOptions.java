package unnamed;

import java.util.Arrays;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

 /**
  * Class that captures the current Options for a {@code Trace}. Currently only one option exist, the
  * sampling bit which is 1 when the current {@code Trace} is sampled.
  */
 @Immutable
 public final class TraceOptions {

  /**
   * Bit 0 is the sampling flag. The other bits are kept but not read here.
   */
  private final byte options;

  /**
   * Returns the {@code TraceOptions} with the provided options.
   *
   * @param options the {@code TraceOptions} of this class.
   */
  private TraceOptions(byte options) {
   this.options = options;
  }

  /**
   * Default {@code TraceOptions} with no options set.
   *
   */
  public static final TraceOptions DEFAULT = new TraceOptions((byte) 0);

  /**
   * Returns a new {@code TraceOptions.Builder}.
   *
   */
  public static Builder newBuilder() {
   return new Builder((byte) 0);
  }

  /**
   * Returns {@code true} if the {@code Trace} associated with this {@code TraceOptions} should be
   * sampled.
   *
   */
  public boolean isSampled() {
   // Only bit 0 is tested. For example, options 0x03 gives true and 0x02 gives false.
   return (options & 1) != 0;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
   if (obj == this) {
    return true;
   }
   if (!(obj instanceof TraceOptions)) {
    return false;
   }
   TraceOptions that = (TraceOptions) obj;
   return options == that.options;
  }

  @Override
  public int hashCode() {
   // Depends only on the options byte, so it agrees with equals.
   return Arrays.hashCode(new byte[] { options });
  }

  @Override
  public String toString() {
   return "TraceOptions{" + "sampled=" + isSampled() + "}";
  }

  /**
   * Builder for {@link TraceOptions}.
   *
   */
  public static final class Builder {
   /**
    * Starts at 0, so a new builder has sampling off.
    */
   private byte options;

   private Builder(byte options) {
    this.options = options;
   }

   /**
    * Sets if the {@code Trace} associated with this {@code TraceOptions} should be sampled.
    *
    * @param isSampled is {@code true} if this {@code Trace} should be sampled.
    */
   public Builder setSampled(boolean isSampled) {
    if (isSampled) {
     // OR with 1 sets only bit 0, leaving the other bits as they were.
     options |= 1;
    } else {
     // AND with ~1 clears only bit 0. For example, 0x03 becomes 0x02.
     options &= ~1;
    }
    return this;
   }
  }
 }
