package unnamed;

/**
 * Loading this class also forces the extension lookup factory to load.
 */
public class MessageRegistry<MessageType extends ProtoMessage> {

    static {
        // Touches the shared extension lookup so it is set up together with this class
        ExtensionLookup empty = ExtensionLookup.EMPTY;
        ExtensionLookupFactory.ensureLoaded();
    }
}
