package unnamed

import kotlin.coroutines.Continuation

/**
 * Contravariant in R, so a builder for Any can stand in for a builder for String.
 */
public interface SelectBuilder<in R> {

    public fun onTimeout(timeMillis: Long, block: UnaryFunction<Continuation<R>, Any?>)

    public fun <Q> onClause(clause: ResultClause<out Q>, block: BinaryFunction<Q, Continuation<R>, Any?>)
}
