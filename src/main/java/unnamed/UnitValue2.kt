package unnamed

/**
 * Singleton whose string form is `kotlin.Unit`.
 */
object UnitValue2 {
   /**
    * Matches the string form of kotlin.Unit, so printed values look the same.
    */
   override fun toString(): String = "kotlin.Unit"
}
