package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.gz.vitalwires.R;

/** Count badge on a layered menu icon (the ic_badge layer). */
public final class BadgeUtils {

    private BadgeUtils() {
    }

    /** Shows count on the icon's badge layer, outlined in strokeColor; 0 hides the badge. */
    public static void setBadgeCount(Context context, LayerDrawable icon, int count, int strokeColor) {
        ProgressBadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof ProgressBadgeDrawable) {
            badge = (ProgressBadgeDrawable) reuse;
        } else {
            badge = new ProgressBadgeDrawable(context);
        }
        badge.setStrokeColor(strokeColor);
        badge.setText(Integer.toString(count));
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
}
