package unnamed;

import android.content.Context;

public class BeatRoutePrefs {

    /**
     * Works on the app-private "BeatRoute" shared preferences file.
     */
    public static void openEditor(Context context) {
        context.getSharedPreferences("BeatRoute", Context.MODE_PRIVATE).edit();
    }
}
