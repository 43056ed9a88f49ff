package unnamed;

public final class MeasurementFlags2 implements FlagProvider2 {

  public static final ConfigFlag deepLinkReferrerCampaignFlag;

  static {
    // Registers four flags under the measurement package prefix. Only the campaign flag, default
    // false, is kept for reading.
    FlagBuilder flagBuilder = new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement")).prefixed();
    flagBuilder.booleanFlag("measurement.sdk.collection.enable_extend_user_property_size", true);
    flagBuilder.booleanFlag("measurement.sdk.collection.last_deep_link_referrer2", true);
    deepLinkReferrerCampaignFlag = flagBuilder.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
    flagBuilder.longFlag("measurement.id.sdk.collection.last_deep_link_referrer2", 0L);
  }

  @Override
  public final boolean isAvailable() {
    // The stored value must be a Boolean, or this cast throws.
    return ((Boolean) deepLinkReferrerCampaignFlag.getValue()).booleanValue();
  }
}
