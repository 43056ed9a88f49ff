package unnamed;

import io.grpc.Attributes;
import io.grpc.SecurityLevel;

/**
 * Attribute keys used internally by gRPC.
 */
public final class GrpcAttributes {
  /**
   * Attribute key for the {@link SecurityLevel}.
   */
  public static final Attributes.Key<SecurityLevel> SECURITY_LEVEL_KEY =
      Attributes.Key.a("io.grpc.internal.GrpcAttributes.securityLevel");

  /**
   * Attribute key for the client-side attributes of an endpoint.
   */
  public static final Attributes.Key<Attributes> CLIENT_EAG_ATTRS_KEY =
      Attributes.Key.a("io.grpc.internal.GrpcAttributes.clientEagAttrs");
}
