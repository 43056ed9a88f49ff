package unnamed;

/**
 * This adds nothing to SignInResultBase and serves only as a distinct result type.
 */
public class SignInStatusResult extends SignInResultBase {}
