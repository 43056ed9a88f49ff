/*
 * Keeps one eagerly built instance that every caller reaches through getInstance, since the
 * private constructor allows no other. The volatile fields make each single write visible to other
 * threads, but a read followed by a write is not atomic.
 */
package unnamed;

import com.gz.vitalwires.distributor.Distributor;

import java.util.ArrayList;

/** Process-wide session state shared between screens, services and loader threads. */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public volatile String latitude;
    public volatile String longitude;
    /**
     * The reference never changes, and callers change only the list's contents.
     */
    public final ArrayList<Distributor> savedDistributors = new ArrayList<>();
    public volatile boolean isLoading;
    public volatile boolean isLoaded;
    public volatile boolean forceRefresh;
    public volatile boolean syncInProgress;
    public volatile boolean isSyncStopped;
    public volatile boolean isSkuServiceRunning;
    /**
     * Holds -1 until setSelectedGroup is called.
     */
    private volatile int selectedGroup = -1;
    private volatile String supportNumber;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }
}
