package unnamed;

import java.util.Arrays;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/**
 * The propagated span context.
 *
 * <p>SpanContext includes the {@link TraceId}, {@link SpanId} and {@link TraceOptions}.
 */
@Immutable
public final class SpanContext {

  private final TraceId traceId;
  private final SpanId spanId;
  private final TraceOptions traceOptions;

  /** The invalid {@code SpanContext}. */
  public static final SpanContext INVALID =
      new SpanContext(
          TraceId.INVALID,
          SpanId.INVALID,
          TraceOptions.DEFAULT,
          new BoundedImmutableList.Builder(
              BoundedImmutableList.Builder.EMPTY,
              null)
              .getParent());

  /**
   * Returns the span ID associated with this {@code SpanContext}.
   *
   * @return the span ID associated with this {@code SpanContext}.
   */
  public SpanId getSpanId() {
    return spanId;
  }

  /**
   * Returns the trace ID associated with this {@code SpanContext}.
   *
   * @return the trace ID associated with this {@code SpanContext}.
   */
  public TraceId getTraceId() {
    return traceId;
  }

  /**
   * Returns the trace options associated with this {@code SpanContext}.
   *
   * @return the trace options associated with this {@code SpanContext}.
   */
  public TraceOptions getTraceOptions() {
    return traceOptions;
  }


  /**
   * Returns a string representation of this object.
   *
   * @return a string representation of this object.
   */
  @Override
  public String toString() {
    return "SpanContext{"
        + "traceId="
        + traceId
        + ", spanId="
        + spanId
        + ", traceOptions="
        + traceOptions
        + "}";
  }

  /**
   * equals and hashCode both use exactly traceId, spanId and traceOptions. Change them together.
   */
  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpanContext)) {
      return false;
    }
    SpanContext that = (SpanContext) o;
    // Fields are dereferenced directly, so a null field throws here.
    return traceId.equals(that.traceId)
        && spanId.equals(that.spanId)
        && traceOptions.equals(that.traceOptions);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{traceId, spanId, traceOptions });
  }

  /**
   * Only the three ids and options are stored. links is accepted but not kept.
   */
  private SpanContext(
      TraceId traceId,
      SpanId spanId,
      TraceOptions traceOptions,
      BoundedImmutableList links) {
    this.traceId = traceId;
    this.spanId = spanId;
    this.traceOptions = traceOptions;
  }
}
