package unnamed;

final class AppUpdateOptionsImpl extends AppUpdateOptions2 {
  private final int updateType;
  private final boolean allowAssetPackDeletion;

  AppUpdateOptionsImpl(int updateType, boolean allowAssetPackDeletion) {
    this.updateType = updateType;
    this.allowAssetPackDeletion = allowAssetPackDeletion;
  }

  @Override
  public final boolean isAllowAssetPackDeletion() {
    return this.allowAssetPackDeletion;
  }

  @Override
  public final int getUpdateType() {
    return this.updateType;
  }

  /**
   * Any AppUpdateOptions2 with the same getter values counts as equal, not only this class.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof AppUpdateOptions2) {
      AppUpdateOptions2 options = (AppUpdateOptions2) o;
      return this.updateType == options.getUpdateType()
          && this.allowAssetPackDeletion == options.isAllowAssetPackDeletion();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes both fields using multiplier 1000003, and 1231 or 1237 for the boolean, so equal
    // options always give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.updateType;
    h *= 1000003;
    h ^= (this.allowAssetPackDeletion ? 1231 : 1237);
    return h;
  }

  @Override
  public final String toString() {
    return "AppUpdateOptions{appUpdateType=" + this.updateType + ", allowAssetPackDeletion=" + this.allowAssetPackDeletion + "}";
  }
}
