package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.adapter.SelectionRouteListAdapter;

import java.util.Map;

/**
 * Passes each message, together with the adapter and route map given at construction, to
 * SelectionRouteListAdapter.handleRetailerMessage.
 */
public final class RouteSelectionHandler implements Handler.Callback {
    public final SelectionRouteListAdapter adapter;
    public final Map routeMap;

    public RouteSelectionHandler(SelectionRouteListAdapter adapter, Map routeMap) {
        this.adapter = adapter;
        this.routeMap = routeMap;
    }

    @Override
    public final boolean handleMessage(Message it) {
        this.adapter.handleRetailerMessage(it);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
