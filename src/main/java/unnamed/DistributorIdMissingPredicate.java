package unnamed;

import android.text.TextUtils;

import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

import java.util.function.Predicate;

public final class DistributorIdMissingPredicate implements Predicate {
   public static final DistributorIdMissingPredicate INSTANCE = new DistributorIdMissingPredicate();

   @Override
   public final boolean test(Object obj) {
      RetailerTeamResponse retailer = (RetailerTeamResponse) obj;
      // True when the distributor id is null or "". Non-RetailerTeamResponse input throws
      // ClassCastException.
      return TextUtils.isEmpty(retailer.getDistributorId());
   }

   private DistributorIdMissingPredicate() {
   }
}
