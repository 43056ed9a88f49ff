package unnamed;

/**
 * Delivers one Result per call. Package-private.
 */
interface ResultCallback7 {
   void onResult(Result result);
}
