package com.gz.vitalwires;

import android.os.Handler;
import android.view.View;

import com.gz.vitalwires.dao.ParamsCustomFieldsDao;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;

/**
 * Runs one of several screen actions chosen by type. The target must be the class that case casts
 * to, or run() throws ClassCastException.
 */
public final class ActionRunnable3 implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any type other than 0 to 4 falls to the default case, which expects a
        // SelectCustomerSourceDataActivity.
        switch (this.type) {
            case 0:
                ((MyScheduledListActivity) this.target).binding.progressBar.setVisibility(View.GONE);
                return;
            case 1:
                {
                    CheckInActivity_Promotor activity = (CheckInActivity_Promotor) this.target;
                    int defaultCode = CheckInActivity_Promotor.DEFAULT_CODE;
                    // The location provider may not exist yet; then no fix is requested.
                    LocationProviderAlgorithm locationProvider = activity.locationProvider;
                    if (locationProvider != null) {
                        locationProvider.getMostAccurateLocation(System.currentTimeMillis());
                    }
                    return;
                }
            case 2:
                DispatchDetail.showDeliveryDialog((DispatchDetail) this.target);
                return;
            case 3:
                {
                    // Shows the pending and successful schedule summaries; the success banner hides after five seconds.
                    MyScheduledListActivity activity = (MyScheduledListActivity) this.target;
                    int pendingCustomers = activity.pendingCustomerCount;
                    String successText = "";
                    // Pending text is hidden only when neither count is positive. Otherwise a
                    // count of exactly 1 picks the singular string, e.g. 3 customers and 1 route
                    // picks customers_route_schedule_pending with 3 and the retailer label.
                    if (pendingCustomers <= 0 && activity.pendingRouteCount <= 0) {
                        activity.binding.pendingScheduleText.setVisibility(View.GONE);
                    } else {
                        String pendingText;
                        if (pendingCustomers > 0 && activity.pendingRouteCount == 0) {
                            pendingText = pendingCustomers == 1
                                    ? activity.getString(R.string.customer_schedule_pending,
                                    AppController.getInstance().getRetailerLabel())
                                    : activity.getString(R.string.customers_schedule_pending,
                                    Integer.valueOf(pendingCustomers), AppController.getInstance().getRetailerLabel());
                        } else {
                            int pendingRoutes;
                            // Reached with at most one of the counts positive, so this branch
                            // covers routes only.
                            if (pendingCustomers == 0 && (pendingRoutes = activity.pendingRouteCount) > 0) {
                                pendingText = pendingRoutes == 1 ? activity.getString(R.string.route_schedule_pending)
                                        : activity.getString(R.string.routes_schedule_pending, Integer.valueOf(pendingRoutes));
                            } else {
                                int routes;
                                if (pendingCustomers > 0 && (routes = activity.pendingRouteCount) > 0) {
                                    pendingText = pendingCustomers == 1 && routes == 1
                                            ? activity.getString(R.string.customer_route_schedule_pending,
                                            AppController.getInstance().getRetailerLabel())
                                            : pendingCustomers == 1
                                            ? activity.getString(R.string.customer_routes_schedule_pending,
                                            AppController.getInstance().getRetailerLabel(),
                                            Integer.valueOf(activity.pendingRouteCount))
                                            : routes == 1
                                            ? activity.getString(R.string.customers_route_schedule_pending,
                                            Integer.valueOf(pendingCustomers), AppController.getInstance().getRetailerLabel())
                                            : activity.getString(R.string.customers_routes_schedule_pending,
                                            Integer.valueOf(pendingCustomers), AppController.getInstance().getRetailerLabel(),
                                            Integer.valueOf(activity.pendingRouteCount));
                                } else {
                                    // Reached when one count is positive and the other negative;
                                    // the view is then shown with empty text.
                                    pendingText = "";
                                }
                            }
                        }
                        activity.binding.pendingScheduleText.setText(pendingText);
                        activity.binding.pendingScheduleText.setVisibility(View.VISIBLE);
                    }
                    // Success text follows the same rules as the pending text. It stays "" when
                    // one count is positive and the other negative.
                    int successCustomers = activity.successCustomerCount;
                    if (successCustomers <= 0 && activity.successRouteCount <= 0) {
                        activity.binding.successScheduleText.setVisibility(View.GONE);
                    } else {
                        if (successCustomers > 0 && activity.successRouteCount == 0) {
                            successText = successCustomers == 1
                                    ? activity.getString(R.string.customer_schedule_success,
                                    AppController.getInstance().getRetailerLabel())
                                    : activity.getString(R.string.customers_schedule_success,
                                    Integer.valueOf(successCustomers), AppController.getInstance().getRetailerLabel());
                        } else {
                            int successRoutes;
                            if (successCustomers == 0 && (successRoutes = activity.successRouteCount) > 0) {
                                successText = successRoutes == 1 ? activity.getString(R.string.route_schedule_success)
                                        : activity.getString(R.string.routes_schedule_success, Integer.valueOf(successRoutes));
                            } else if (successCustomers > 0) {
                                int routes = activity.successRouteCount;
                                if (routes > 0) {
                                    successText = successCustomers == 1 && routes == 1
                                            ? activity.getString(R.string.customer_route_schedule_success,
                                            AppController.getInstance().getRetailerLabel())
                                            : successCustomers == 1
                                            ? activity.getString(R.string.customer_routes_schedule_success,
                                            AppController.getInstance().getRetailerLabel(),
                                            Integer.valueOf(activity.successRouteCount))
                                            : routes == 1
                                            ? activity.getString(R.string.customers_route_schedule_success,
                                            Integer.valueOf(successCustomers), AppController.getInstance().getRetailerLabel())
                                            : activity.getString(R.string.customers_routes_schedule_success,
                                            Integer.valueOf(successCustomers), AppController.getInstance().getRetailerLabel(),
                                            Integer.valueOf(activity.successRouteCount));
                                }
                            }
                        }
                        activity.binding.successScheduleText.setText(successText);
                        activity.binding.successScheduleText.setVisibility(View.VISIBLE);
                        // new Handler() binds to the calling thread's Looper, so this case must
                        // run on a looper thread such as the main thread. The hide runnable fires
                        // after 5000 ms.
                        new Handler().postDelayed(new ScheduledListHideRunnable(activity), 5000L);
                    }
                    return;
                }
            case 4:
                ((RetailerCreateKt) this.target).onSaveRequested();
                return;
            default:
                {
                    SelectCustomerSourceDataActivity activity = (SelectCustomerSourceDataActivity) this.target;
                    int noneValue = SearchQueryListener.SearchDelayTask.NONE;
                    // Resets to page 1 so a new search starts from the first page of results.
                    activity.setPage(1);
                    DBManagerKotlin.Companion companion = DBManagerKotlin.Companion;
                    String searchString = activity.getSearchText();
                    ParamsCustomFieldsDao dao = activity.getParams();
                    kotlinx.coroutines.Job job = companion.getSourceDataCustomerList(activity, searchString, dao,
                            activity.getPage(), activity.getHandler());
                    // The query job is registered only when the activity has an observer; without
                    // one it runs untracked.
                    RetrofitJobCancelOberver observer = activity.getJobObserver();
                    if (observer != null) {
                        observer.addJob(job);
                    }
                    return;
                }
        }
    }
}
