package unnamed;

import java.util.Observable;

/**
 * App-wide observable: screens waiting on the SKU list sync register here and receive its
 * status maps and progress.
 */
public class ObservableHub extends Observable {
    private static final ObservableHub INSTANCE = new ObservableHub();

    public static ObservableHub getInstance() {
        return INSTANCE;
    }

    /** Sends arg to every observer. */
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }

    public void post(Object arg) {
        notifyObservers(arg);
    }

    public void publish(Object arg) {
        notifyObservers(arg);
    }

    /** Sends the sync progress, in percent. */
    public void setProgress(int percent) {
        notifyObservers(percent);
    }
}
