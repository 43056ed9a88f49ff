package unnamed

public interface Collectable<Q> {

    /**
     * block receives a Q and a continuation for R. completion is the select instance the clause is
     * registered with.
     */
    public fun <R> register(
        completion: SelectInstance<in R>,
        block: BiFunction2<in Q, in ContinuationCallback<in R>, out Any?>,
    )
}
