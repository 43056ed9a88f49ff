package unnamed

/**
 * Property read through two receivers, D and E; the setter also takes V.
 */
interface ThreeArgProperty<in D, in E, V:Any?>: DelegatedProperty3<D, E, V>, PropertyDescriptor {

    interface ThreeArgPropertySetter<in D, in E, V> : ResultCallback2<V>, TriArgFunction<D, E, V, UnitValue2>

    val setter: ThreeArgPropertySetter<D, E, V>

}
