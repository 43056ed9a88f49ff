package unnamed

/**
 * targetClass is nullable, so callers must handle a missing class.
 */
interface ClassProvider : DeclarationContainer {
    val targetClass: Class<*>?
}
