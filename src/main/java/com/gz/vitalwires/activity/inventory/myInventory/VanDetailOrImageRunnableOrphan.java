package com.gz.vitalwires.activity.inventory.myInventory;

// The branch of VanDetailOrImageRunnable that no caller posts (kind 0; callers post 1), moved here
// line for line. It calls a compiler-named lambda class of MyInventoryActivity that no version
// declares, so this file stays out of the build (build/kept-out.txt).

import android.graphics.Bitmap;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.model.responseKT.VanViewResponse;
import kotlin.jvm.internal.Intrinsics;

final class VanDetailOrImageRunnableOrphan implements Runnable {
    private final Object target;
    private final Object payload;
    private final int kind;

    VanDetailOrImageRunnableOrphan(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kind 0, target must be a MyInventoryActivity and payload a VanViewResponse.
                MyInventoryActivity$getVanDetail$4.showVanDetail((MyInventoryActivity) this.target, ((VanViewResponse) this.payload));
        }
    }
}
