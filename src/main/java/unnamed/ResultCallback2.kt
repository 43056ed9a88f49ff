package unnamed

/**
 * Adds no members to FunctionMetadata over UnitValue2.
 */
interface VoidPayloadCallback2<V> : FunctionMetadata<UnitValue2>
