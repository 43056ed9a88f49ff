package unnamed

/**
 * Disposable interface to represent abstract disposable resources.
 */
interface Disposable2 {
    /**
     * Disposes the given resource.
     */
    fun dispose()
}
