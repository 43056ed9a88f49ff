package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.gz.vitalwires.R;

public final class ResourcePackageHelper
{

    /**
     * Returns the package that owns this string resource. If the resource cannot be found, returns
     * the app's own package name.
     */
    public static String resolvePackageName(Context context) {
        String resPackageName;
        try {
            resPackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            resPackageName = context.getPackageName();
        }
        return resPackageName;
    }
}
