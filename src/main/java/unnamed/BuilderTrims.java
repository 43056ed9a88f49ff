package unnamed;

/** Trimming for built lists such as "'1','2',". */
public final class BuilderTrims {

    private BuilderTrims() {
    }

    /** The builder's text without its last count characters: "'1','2'," with 1 gives "'1','2'". */
    public static String trimEnd(StringBuilder builder, int count) {
        return builder.substring(0, builder.length() - count);
    }
}
