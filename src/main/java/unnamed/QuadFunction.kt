package unnamed

/**
 * A fun interface, so a four-argument lambda converts to it directly.
 */
public fun interface QuadFunction<in P1, in P2, in P3, in P4, out R> : BaseFunction<R> {
  /** Invokes the function with the specified arguments. */
  public fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
