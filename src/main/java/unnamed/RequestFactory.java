package unnamed;

/**
 * Both builders take a client flag that selects which side is acting.
 */
public interface RequestFactory {
   CallResult createResult(n7 sink, boolean client);

   Ao createAction(BufferedByteSource source, boolean client);
}
