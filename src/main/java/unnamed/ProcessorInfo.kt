package unnamed

internal object ProcessorInfo {
    /**
     * Read once, when the object is first accessed; later changes to the processor count are not
     * picked up.
     */
    val processorCount: Int = Runtime.getRuntime().availableProcessors()
}
