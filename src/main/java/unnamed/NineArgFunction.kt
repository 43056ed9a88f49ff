package unnamed

/**
 * Declares no method. It only fixes nine parameter types and the result type R.
 */
interface NineArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9,out R> : ResultFunction<R>
