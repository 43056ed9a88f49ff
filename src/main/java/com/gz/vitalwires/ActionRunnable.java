package com.gz.vitalwires;

import android.graphics.Color;

import unnamed.BadgeUtils;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Note the argument order: new ActionRunnable(target, 5, 0) sets value 5 and kind 0.
     */
    public ActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // kind selects which deferred action this runnable performs
        switch (this.kind) {
            case 0:
                MenuActivity.MenuDraftOrderTarget draftTarget = (MenuActivity.MenuDraftOrderTarget) this.target;
                int i = this.value;
                // A zero or negative count, or a missing icon, hides the draft-order item.
                if (i <= 0 || draftTarget.menuActivity.draftOrderIcon == null) {
                    draftTarget.menuActivity.draftOrderItem.setVisible(false);
                    return;
                }
                BadgeUtils.setBadgeCount(draftTarget.menuActivity, draftTarget.menuActivity.draftOrderIcon, i, Color.BLACK);
                draftTarget.menuActivity.draftOrderItem.setVisible(true);
                return;
            // Any kind other than 0 requires target to be a MyActivity.
            default:
                MyActivity.setUploadCount((MyActivity) this.target, this.value);
                return;
        }
    }
}
