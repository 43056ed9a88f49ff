package unnamed;

// Library-only members of ObjectUtils (R8 merged library members into it), moved here line for
// line. Only library copies kept out of the build use them (ClosedChannel reads RESUME_TOKEN,
// RemoteConfigRollouts builds it from a CrashMetadataManager; defaultFor has no caller), and they
// name library types absent from the class path, so this file stays out of the build.

public class ObjectUtilsLib {

    public static final DefaultValue defaultFor(ValueOwner owner) {
        return DefaultValue.instance();
    }

    public static final NamedToken RESUME_TOKEN;

    static {
        RESUME_TOKEN = new NamedToken("RESUME_TOKEN");
    }

    public ObjectUtilsLib(ConfigSource source) {
    }
}
