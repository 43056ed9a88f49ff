package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

/**
 * Holds the dependencies handed to screens. The storage and network getters are package-private.
 */
public class ScreenDependencies {

    private final DisplayConfig storage;
    private final Event2 network;
    private final Application application;

    public ScreenDependencies(Event2 network, DisplayConfig storage, Application application) {
        this.network = network;
        this.storage = storage;
        this.application=application;
    }

    DisplayConfig getStorage() {
            return storage;
    }

    Event2 getNetwork() {
        return network;
    }

    public LayoutInflater getLayoutInflater() {
        // The inflater comes from the application context, so it uses the application theme rather
        // than an activity's theme.
        return (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
