package unnamed

/**
 * Adds no members; subclasses get AbstractByteSource behaviour unchanged.
 */
abstract class AbstractHandlerBase : AbstractByteSource()
