package unnamed

import java.util.concurrent.ThreadLocalRandom

/**
 * Implementation of [java.util.Random] that delegates all calls to
 * the current thread's [ThreadLocalRandom].
 */
internal class ThreadLocalRandomImpl : JavaRandomAdapter() {

  /**
   * Looked up on each access rather than stored, so every call uses the calling thread's own
   * generator and none is shared across threads.
   */
  override val impl: java.util.Random
    get() = ThreadLocalRandom.current()

  public override fun nextInt(origin: Int, bound: Int): Int = ThreadLocalRandom.current()
    .nextInt(origin, bound)

  public override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)

  public override fun nextLong(origin: Long, bound: Long): Long = ThreadLocalRandom.current()
    .nextLong(origin, bound)

  public override fun nextDouble(bound: Double): Double = ThreadLocalRandom.current()
    .nextDouble(bound)
}
