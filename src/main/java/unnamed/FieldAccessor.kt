/*
 * Abstract get and set of a value on a ConsensusNode, plus a nullable reference node.
 */
package unnamed

abstract class FieldAccessor {
    @JvmField
    var reference: ConsensusNode<*>? = null;


    abstract fun setValue(data: ConsensusNode<*>, value: Any?)

    abstract fun getValue(data: ConsensusNode<*>): Any?

}
