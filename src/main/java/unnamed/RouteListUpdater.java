package unnamed;

import com.gz.vitalwires.model.Response.DataRoute;

import java.util.ArrayList;

/**
 * Builds the route list adapter of a RouteAssignDialog for the given routes and binds it. The
 * dialog's routeList is the current selection, its removedRouteList the routes freed by the
 * caller, and teamCount the number of routes already held; multiple-route mode shows check boxes.
 */
class RouteListUpdater implements Runnable {
    final RouteAssignDialog dialog;
    final ArrayList<DataRoute> routes;

    RouteListUpdater(RouteAssignDialog dialog, ArrayList<DataRoute> routes) {
        this.dialog = dialog;
        this.routes = routes;
    }

    @Override
    public void run() {
        dialog.routeAdapter = new RouteAssignAdapter(dialog, routes, dialog.routeList, dialog.removedRouteList,
                dialog.teamCount, dialog.limitReached, dialog.noRouteText);
        dialog.routeRecyclerView.setAdapter(dialog.routeAdapter);
    }
}
