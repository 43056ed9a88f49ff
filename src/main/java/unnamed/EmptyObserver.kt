package unnamed

/**
 * Declares nothing, so every Observer member comes from the interface's own defaults.
 */
class EmptyObserver : Observer<Any>
