package com.gz.vitalwires;

import com.gz.vitalwires.dao.PromotedCampaignModel;

import java.util.function.Predicate;


/**
 * Filter for only selecting promotions whose campaign id is not 0.
 */

public final class ActivePromotionPredicate implements Predicate {

    /**
     * The predicate is stateless, so this one shared instance serves every caller.
     */
    public static final ActivePromotionPredicate INSTANCE = new ActivePromotionPredicate();

    private ActivePromotionPredicate() {
    }

    @Override
    public final boolean test(Object o) {
        PromotedCampaignModel promotion = (PromotedCampaignModel) o;
        // A promoted campaign id of 0 counts as inactive and is filtered out.
        return promotion.getPromotedCampingId() != 0;
    }
}
