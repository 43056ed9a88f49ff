package unnamed

/**
 * Has no members; it carries only its type parameter and the Marker supertype.
 */
class GenericStub<out T> : Marker
{

}
