package unnamed

/**
 * The setter is both a ResultCallback2 of V and a function from V to UnitValue2.
 */
public interface PropertyAccessor<V : Any?> : Deferred<V>, Disposable {
    public val setter: SetterAccessor<V>

    public interface SetterAccessor<V> : ResultCallback2<V>, UnaryFunction<V, UnitValue2>
}
