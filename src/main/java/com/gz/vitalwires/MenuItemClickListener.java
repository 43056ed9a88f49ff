package com.gz.vitalwires;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gz.vitalwires.activity.InventoryPromoter;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two menu items. Action 0 opens InventoryPromoter; any other value opens the
 * help article in a browser.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final MenuActivityPromoter promoter;

    public MenuItemClickListener(MenuActivityPromoter menuActivityPromoter, int action) {
        this.action = action;
        this.promoter = menuActivityPromoter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MenuActivityPromoter menuActivityPromoter = this.promoter;
                Intrinsics.checkNotNullParameter(menuActivityPromoter, "this$0");
                Intent intent = new Intent(menuActivityPromoter, InventoryPromoter.class);
                // With Intent.FLAG_ACTIVITY_CLEAR_TOP, an InventoryPromoter already in the
                // task comes forward and the screens above it finish, instead of a second copy
                // stacking up.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                menuActivityPromoter.startActivity(intent);
                return;
            default:
                MenuActivityPromoter menuActivityPromoter2 = this.promoter;
                Intrinsics.checkNotNullParameter(menuActivityPromoter2, "this$0");
                // If no app handles the VIEW intent, startActivity throws
                // ActivityNotFoundException.
                menuActivityPromoter2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://help.vendor.example/support/solutions/articles/9000164781-gamification-movers-and-shakers-explained")));
                return;
        }
    }
}
