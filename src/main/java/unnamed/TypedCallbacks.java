package unnamed;

/**
 * Lets one object receive success, failure and cancel callbacks together.
 */
interface TypedCallbacks<T> extends SuccessCallback<T>, FailureListener, CancelListener {}
