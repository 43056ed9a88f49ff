package unnamed;

/**
 * Empty type that pairs a containing message type with an extension value type.
 */
public abstract class ProtoExtension<ContainingType extends com.google.protobuf.MessageLite, Type> {
}
