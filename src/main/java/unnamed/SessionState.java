package unnamed;

/**
 * Groups a profile record, a key/value flag and transfer info. Each nested type is built through
 * its own static factory.
 */
public abstract class SessionState {
    public abstract ProfileRecord a();

    public abstract KeyValueFlag d();

    public abstract TransferInfo c();

    public abstract static class TransferInfo {
        /**
         * Passes the arguments to DefaultTransferInfo in the same order. Callers must therefore
         * keep received before total.
         */
        public static TransferInfo c(int status, String states, int displayPercentage, long received, long total, boolean isUrgent, int type, String filePath, String destinationPath) {
            return new DefaultTransferInfo(status, states, displayPercentage, received, total, isUrgent, type, filePath, destinationPath);
        }

        public abstract int a();

        public abstract int b();

        public abstract long d();

        public abstract boolean e();

        public abstract String f();

        public abstract String g();

        public abstract String h();

        public abstract int i();

        public abstract long j();
    }

    public abstract static class KeyValueFlag {
        public static KeyValueFlag a(String key1, String key2, boolean flag) {
            return new OsData(key1, key2, flag);
        }

        public abstract boolean b();

        public abstract String c();

        public abstract String d();
    }

    public abstract static class ProfileRecord {
        /**
         * Passes all six arguments unchanged and in order to DefaultProfileRecord.
         */
        public static ProfileRecord b(String id, String name, String code, String file_size, int totalBytes, ProfileImage profileImage) {
            return  new DefaultProfileRecord(id, name, code, file_size, totalBytes, profileImage);
        }

        public abstract String a();

        public abstract String e();

        public abstract String g();

        public abstract String f();

        public abstract ProfileImage d();

        public abstract int c();
    }

    /**
     * Combines the three parts in the order record, flag, transfer info.
     */
    public static SessionState b(ProfileRecord sessionClient, KeyValueFlag os, TransferInfo appo) {
        return new DefaultSessionState(sessionClient, os, appo);
    }
}
