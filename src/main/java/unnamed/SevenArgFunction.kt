package unnamed

/**
 * Typed call taking seven arguments, p1 to p7 in order, and returning R.
 */
public interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R> {

    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7): R
}
