package unnamed;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

public final class TaggedMapper implements ThrowingFunction {
  /**
   * Selects the branch in apply. The argument and input must match the types that branch casts to.
   */
  public final int kind;
  public final OpportunityUpdater owner;
  public final Object argument;

  @Override
  public final Object apply(Object obj) {
    // Only kind 0 maps content; every other value takes the result branch.
    switch (kind) {
      case 0:
        return OpportunityUpdater.applyToContent(owner, (String) argument, (CampaignProto$ThickContent) obj);
      default:
        return OpportunityUpdater.applyToResult(owner, (MappingKey) argument, (MappingResult) obj);
    }
  }

  public TaggedMapper(OpportunityUpdater opportunityUpdater, Object argument, int kind) {
    this.kind = kind;
    owner = opportunityUpdater;
    this.argument = argument;
  }
}
