package unnamed;

/** The printer that the user picks among the paired devices (DeviceListAdapter's rows): its address goes to the screen that asked for it. */
public class Connector {

    public interface Listener {
        void onPicked(String address);
    }

    private static final Connector shared = new Connector();
    private Listener listener;

    public static Connector shared() {
        return shared;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void connect(String address) {
        if (listener != null) listener.onPicked(address);
    }
}
