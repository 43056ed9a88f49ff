package unnamed

abstract class RequestFactory2<F> {

    /**
     * matches decides whether createRequests applies to an input. Both accept null.
     */
    abstract fun matches(input: F?): Boolean

    abstract fun createRequests(input: F?): Array<ContinuationCallback<UnitValue2>>
}
