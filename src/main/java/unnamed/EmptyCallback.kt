package unnamed

/**
 * Implements Callback<Any?> without adding any members of its own.
 */
class EmptyCallback : Callback<Any?>
