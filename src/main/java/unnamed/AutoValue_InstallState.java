package unnamed;

import java.util.Objects;

final class AutoValue_InstallState extends InstallState {
    private final long bytesDownloaded;
    private final int installErrorCode;
    private final int installStatus;
    private final String packageName;
    private final long totalBytesToDownload;

    AutoValue_InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // Checked before assignment, so a null packageName throws with the message "Null
        // packageName".
        Objects.requireNonNull(packageName, "Null packageName");
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any InstallState through its accessors, so another implementation with
        // equal fields is equal.
        if (!(o instanceof InstallState)) {
            return false;
        }
        InstallState other = (InstallState) o;
        if (this.installStatus == other.installStatus() && this.bytesDownloaded == other.bytesDownloaded() && this.totalBytesToDownload == other.totalBytesToDownload() && this.installErrorCode == other.installErrorCode() && this.packageName.equals(other.packageName())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.installStatus;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        // Each field is folded in by XOR and multiplied by 1000003; a long folds its halves, e.g.
        // 4294967297 becomes 0. Equal field values always give equal hashes.
        return this.packageName.hashCode() ^ ((((((((i ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003);
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + this.installStatus + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", installErrorCode=" + this.installErrorCode + ", packageName=" + this.packageName + "}";
    }

    @Override
    public int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public int installStatus() {
        return this.installStatus;
    }

    @Override
    public String packageName() {
        return this.packageName;
    }

    @Override
    public long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }
}
