package unnamed;

import android.view.View;

/**
 * Submit of RouteAssignDialog: hands the selected routes to the host and closes the dialog.
 */
class RouteSubmitClickListener implements View.OnClickListener {
    final RouteAssignDialog dialog;

    RouteSubmitClickListener(RouteAssignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.routeSelectListener != null) {
            dialog.routeSelectListener.onRouteSelected(dialog.routeList);
        }
        dialog.dismiss();
    }
}
