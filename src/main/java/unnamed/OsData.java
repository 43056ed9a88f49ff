package unnamed;

/**
 * Immutable value type. osRelease is exposed as getValue, osCodeName as getKey, and isRooted as
 * isEnabled.
 */
final class OsData extends SessionData.KeyValueFlag {
    private final String osRelease;
    private final String osCodeName;
    private final boolean isRooted;

    /**
     * Both strings are required. A null fails at once with a message naming the field, so equals
     * and hashCode can dereference them without checks.
     */
    OsData(String osRelease, String osCodeName, boolean isRooted) {
        if (osRelease != null) {
            this.osRelease = osRelease;
            if (osCodeName != null) {
                this.osCodeName = osCodeName;
                this.isRooted = isRooted;
            } else {
                throw new NullPointerException("Null osCodeName");
            }
        } else {
            throw new NullPointerException("Null osRelease");
        }
    }

    @Override
    public boolean isEnabled() {
        return this.isRooted;
    }

    @Override
    public String getKey() {
        return this.osCodeName;
    }

    @Override
    public String getValue() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SessionData.KeyValueFlag) {
            SessionData.KeyValueFlag that = (SessionData.KeyValueFlag) other;
            return (this.osRelease.equals(that.getValue())) && (this.osCodeName.equals(that.getKey())) && (this.isRooted == that.isEnabled());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in a fixed order with the multiplier 1000003. The boolean uses 1231 and
        // 1237, the same values as Boolean.hashCode, so the result stays consistent with equals.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("OsData{osRelease=").append(this.osRelease).append(", osCodeName=").append(this.osCodeName)
                .append(", isRooted=").append(this.isRooted).append("}").toString();
    }
}
