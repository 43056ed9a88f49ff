package unnamed;

import io.grpc.ChannelLogger;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Allows to forward callbacks from a source helper to a target helper, possibly
 * altering the behavior as needed.
 */
public abstract class ForwardingHelper extends io.grpc.l.d {

  /** Delegates by default. */
  @Override
  public io.grpc.l.h a(io.grpc.l.b args) {
    // Every method forwards unchanged, so subclasses override only the calls whose behavior they
    // alter.
    return delegate().a(args);
  }

  /** Delegates by default. */
  @Override
  public void e() {
    delegate().e();
  }

  /** Delegates by default. */
  @Override
  public tT d() {
    return delegate().d();
  }

  /** Delegates by default. */
  @Override
  public ScheduledExecutorService c() {
    return delegate().c();
  }

  /** Delegates by default. */
  @Override
  public ChannelLogger b() {
    return delegate().b();
  }

  /**
   * Gets the underlying helper that receives all calls to this helper and which backs the
   * default implementations.
   */
  protected abstract io.grpc.l.d delegate();

  @Override
  public String toString() {
    com.google.common.base.e.b toStringHelper = com.google.common.base.e.c(this);
    // The output embeds the delegate's own toString.
    toStringHelper.d("delegate", delegate());
    return toStringHelper.toString();
  }
}
