/*
 * Implements FlowCollectable<Any?> while declaring no state or members of its own.
 */
package unnamed

class EmptyResult : FlowCollectable<Any?>
