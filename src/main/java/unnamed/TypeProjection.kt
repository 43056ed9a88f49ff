package unnamed

import kotlin.reflect.KVariance

class TypeProjection(
    val variance: KVariance?,
    val type: Marker?) {

    override fun equals(paramObject: Any?): Boolean =
        if (this === paramObject) true else {
            if (paramObject !is TypeProjection) false else {
                if (variance != paramObject.variance) false else {
                    if (type != paramObject.type) false else true
                }
            }
        }

    /**
     * Computes variance hash times 31 plus type hash, with null as 0, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var i: Int
        var j: Int = 0
        if (variance != null) i = variance.hashCode() else i = 0
        if (type != null) {
            j = type.hashCode()
        }
        return i * 31 + j
    }

    override fun toString(): String {
        // Null variance prints "*"; otherwise "in T", "out T", or the bare type for invariant.
        return if (variance == null) "*" else (if (variance === KVariance.INVARIANT) type.toString() else (if (variance === KVariance.IN) AppHelpers2.newBuilderFrom("in ").append(type).toString() else if (variance === KVariance.OUT) AppHelpers2.newBuilderFrom("out ").append(type).toString() else throw NoWhenBranchMatchedException()))
    }

    companion object {
        init {
            TypeProjection(null, null)
        }
    }
}
