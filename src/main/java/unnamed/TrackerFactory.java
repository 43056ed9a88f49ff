package unnamed;

import android.content.Context;

/**
 * Makes analytics trackers; AppController gets the one instance from
 * com.google.android.gms.internal.gtm.zzbx.zzg(context).zzc().
 */
public class TrackerFactory {
    private final Context context;

    public TrackerFactory(Context context) {
        this.context = context;
    }

    /**
     * configResId is the tracker's XML configuration (R.xml.global_tracker); the tracker keeps it.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
