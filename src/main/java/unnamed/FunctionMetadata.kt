package unnamed

/**
 * Describes the modifiers of a function.
 */
public interface FunctionMetadata<R> : CallableMetadata<R>, FunctionMarker<R> {
  /** Indicates that this function is an external function. */
  val isExternal: Boolean

  /** Indicates that this function is an infix function. */
  val isInfix: Boolean

  /** Indicates that this function is an inline function. */
  val isInline: Boolean

  /** Indicates that this function is an operator function. */
  val isOperator: Boolean

  /** Indicates that this function is a suspend function. */
  override val isSuspend: Boolean
}
