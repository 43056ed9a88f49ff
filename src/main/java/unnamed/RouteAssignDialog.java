package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DataRoutes_Params;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Dialog listing routes to assign. Routes arrive asynchronously through the DataPasser callbacks,
 * and when a pincode argument is given, routes whose config fits it are listed first.
 */
public class RouteAssignDialog extends DialogFragment implements DataPasser<DataRoute> {

    OnRouteSelectListener routeSelectListener;
    ArrayList<DataRoute> routeList;
    /**
     * onCreateView replaces this with the "route_list_removed" argument, which is not defaulted
     * and can be null.
     */
    ArrayList<DataRoute> removedRouteList = new ArrayList<>();

    Integer teamCount;

    RecyclerView routeRecyclerView;
    TextView noRouteText;
    private Button submitButton;
    private ProgressBar progressBar;
    private ImageButton backButton;
    private TextView titleText, routeAssignMessage, maxLimitMessage, routeMessage;
    private View errorView;
    private String pincode;
    private boolean assignAllowed = false;
    private DataStoreManager preferenceStore;
    RouteAssignAdapter routeAdapter;
    SearchView searchView;
    RouteAssignDialog current;
    /**
     * Overwritten for each route in the callbacks, so after a pass it holds the config of the last
     * route in the list.
     */
    private DataRoutes_Params routeConfig;
    /**
     * Read from the multiple-routes preference. True shows the max-limit message; false shows the
     * pincode message instead.
     */
    boolean limitReached = false;

    /**
     * onCreateView replaces this from the "route_list" argument, so a list set before view
     * creation does not survive it.
     */
    public void setRoutes(ArrayList<DataRoute> list) {
        this.routeList = list;
    }

    /**
     * View work is posted to the UI thread. A callback arriving after detach, when getActivity()
     * is null, is dropped.
     */
    @Override
    public void notifyDataPasser(final ArrayList<DataRoute> list) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                // A null or empty pincode makes every route selectable and shows the list
                // unfiltered.
                if (TextUtils.isEmpty(pincode)) {

                    for (DataRoute route : list) {
                        routeConfig = route.getConfig();
                        route.setSelectable(true);
                    }

                    // With no pincode nothing can mismatch, so the assign message stays hidden.
                    if (assignAllowed && TextUtils.isEmpty(pincode)){
                        routeAssignMessage.setVisibility(View.GONE);
                    }

                    showRoutes(list);

                } else {

                    // Routes matching the pincode come first, followed by the remaining ones
                    ArrayList<DataRoute> showRoute = new ArrayList<>();
                    ArrayList<DataRoute> resultRoute = new ArrayList<>();
                    // A route goes into resultRoute if it has no config, an empty pin list, a pin
                    // equal to pincode, or an empty pin. Only those routes are marked selectable
                    // here. Example: pincode "560001", A with pins ["560001"], B with ["400001"]:
                    // A is listed first, then B.
                    if (list.size() > 0) {
                        for (DataRoute route : list) {
                            routeConfig = route.getConfig();
                            if (routeConfig != null) {
                                ArrayList<String> parent_pin = routeConfig.getPincode();
                                if (parent_pin.size() > 0) {
                                    for (String pin : parent_pin) {
                                        if (pin.equals(pincode)) {
                                            resultRoute.add(route);
                                            route.setSelectable(true);
                                            break;
                                        }
                                        if (TextUtils.isEmpty(pin)) {
                                            resultRoute.add(route);
                                            route.setSelectable(true);
                                            break;
                                        }
                                    }
                                } else {
                                    resultRoute.add(route);
                                    route.setSelectable(true);
                                }
                            } else {
                                resultRoute.add(route);
                                route.setSelectable(true);
                            }

                        }

                        Collections.sort(resultRoute, new Comparator<DataRoute>() {
                            @Override
                            public int compare(DataRoute o1, DataRoute o2) {
                                return o1.getName().compareToIgnoreCase(o2.getName());
                            }
                        });

                        Collections.sort(list, new Comparator<DataRoute>() {
                            @Override
                            public int compare(DataRoute o1, DataRoute o2) {
                                return o1.getName().compareToIgnoreCase(o2.getName());
                            }
                        });

                        showRoute.addAll(resultRoute);
                        // Appends the routes of list that are not in resultRoute. This relies on
                        // DataRoute equality and hashing.
                        showRoute.addAll(symmetricDifference(resultRoute, list));


                        showRoutes(showRoute);

                        // If assigning is allowed and no route fits the pincode, the message
                        // explains the mismatch and submit is greyed out and disabled.
                        if (assignAllowed) {
                            routeAssignMessage.setVisibility(View.VISIBLE);
                            if (resultRoute.size() > 0) {
                                routeAssignMessage.setVisibility(View.GONE);
                            } else {
                                routeAssignMessage.setText(getString(R.string.text_assign_route_pincode_doesnot_match, AppController.getInstance().getRetailerLabel()));
                                submitButton.setBackgroundColor(getResources().getColor(R.color.et_gray));
                                submitButton.setEnabled(false);
                                submitButton.setClickable(false);
                            }

                        } else {
                            routeAssignMessage.setVisibility(View.GONE);
                        }
                    } else {
                        showRoutes(list);
                    }


                }
            }
        });
    }

    /**
     * Same partitioning and ordering as notifyDataPasser, without the assign-message handling.
     */
    @Override
    public void notifyFailurePasser(final ArrayList<DataRoute> list) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (TextUtils.isEmpty(pincode)) {

                    for (DataRoute route : list) {
                        routeConfig = route.getConfig();
                        route.setSelectable(true);
                    }

                    showRoutes(list);

                } else {

                    ArrayList<DataRoute> showRoute = new ArrayList<>();
                    ArrayList<DataRoute> resultRoute = new ArrayList<>();
                    if (list.size() > 0) {
                        for (DataRoute route : list) {
                            routeConfig = route.getConfig();
                            if (routeConfig != null) {
                                ArrayList<String> parent_pin = routeConfig.getPincode();
                                if (parent_pin.size() > 0) {
                                    for (String pin : parent_pin) {
                                        if (pin.equals(pincode)) {
                                            resultRoute.add(route);
                                            route.setSelectable(true);
                                            break;
                                        }
                                        if (TextUtils.isEmpty(pin)) {
                                            resultRoute.add(route);
                                            route.setSelectable(true);
                                            break;
                                        }
                                    }
                                } else {
                                    resultRoute.add(route);
                                    route.setSelectable(true);
                                }
                            } else {
                                resultRoute.add(route);
                                route.setSelectable(true);
                            }
                        }

                        Collections.sort(resultRoute, new Comparator<DataRoute>() {
                            @Override
                            public int compare(DataRoute o1, DataRoute o2) {
                                return o1.getName().compareToIgnoreCase(o2.getName());
                            }
                        });

                        Collections.sort(list, new Comparator<DataRoute>() {
                            @Override
                            public int compare(DataRoute o1, DataRoute o2) {
                                return o1.getName().compareToIgnoreCase(o2.getName());
                            }
                        });

                        showRoute.addAll(resultRoute);
                        showRoute.addAll(symmetricDifference(resultRoute, list));

                        showRoutes(showRoute);

                    } else {
                        showRoutes(list);
                    }


                }
            }
        });

    }

    @Override
    public void notifyLowNetworkPasser(final ArrayList<DataRoute> list) {
        // The retry view is shown first. Routes are then listed with the same partitioning as
        // notifyDataPasser.
        if (getActivity() == null) return;
        errorView.setVisibility(View.VISIBLE);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (TextUtils.isEmpty(pincode)) {
                    for (DataRoute route : list) {
                        routeConfig = route.getConfig();
                        route.setSelectable(true);
                    }

                    showRoutes(list);

                } else {

                    ArrayList<DataRoute> showRoute = new ArrayList<>();
                    ArrayList<DataRoute> resultRoute = new ArrayList<>();
                    if (list.size() > 0) {
                        for (DataRoute route : list) {
                            routeConfig = route.getConfig();
                            if (routeConfig != null) {
                                ArrayList<String> parent_pin = routeConfig.getPincode();
                                if (parent_pin.size() > 0) {
                                    for (String pin : parent_pin) {
                                        if (pin.equals(pincode)) {
                                            resultRoute.add(route);
                                            route.setSelectable(true);
                                            break;
                                        }
                                        if (TextUtils.isEmpty(pin)) {
                                            resultRoute.add(route);
                                            route.setSelectable(true);
                                            break;
                                        }
                                    }
                                } else {
                                    resultRoute.add(route);
                                    route.setSelectable(true);
                                }
                            } else {
                                resultRoute.add(route);
                                route.setSelectable(true);
                            }
                        }

                        Collections.sort(resultRoute, new Comparator<DataRoute>() {
                            @Override
                            public int compare(DataRoute o1, DataRoute o2) {
                                return o1.getName().compareToIgnoreCase(o2.getName());
                            }
                        });

                        Collections.sort(list, new Comparator<DataRoute>() {
                            @Override
                            public int compare(DataRoute o1, DataRoute o2) {
                                return o1.getName().compareToIgnoreCase(o2.getName());
                            }
                        });

                        showRoute.addAll(resultRoute);
                        showRoute.addAll(symmetricDifference(resultRoute, list));

                        showRoutes(showRoute);

                    } else {
                        showRoutes(list);
                    }


                }
            }
        });

    }

    /**
     * Must be implemented by the host activity, which receives the routes chosen in this dialog.
     */
    public interface OnRouteSelectListener {
        void onRouteSelected(ArrayList<DataRoute> routeList);
    }


    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Sets the enter and exit animation style on the dialog window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails fast with a RuntimeException unless the host implements the listener.
        if (context instanceof OnRouteSelectListener) {
            routeSelectListener = (OnRouteSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRouteSelectListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. A missing "pincode" gives null, which the callbacks
        // treat like an empty pincode.
        pincode = getArguments().getString("pincode");
        preferenceStore = DataStoreManager.Companion.getInstance(getActivity(), "PreferencesBeatRoute");
        assignAllowed = preferenceStore.getBoolean(PreferenceKeys.allowAutoAssignRoutesKey, false);
        limitReached = preferenceStore.getBoolean(PreferenceKeys.allowCustomerMultipleRoutesKey, false);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_assign_route_dialog, container, false);
        // Must run before the window receives content, otherwise requestFeature throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        routeRecyclerView = (RecyclerView) view.findViewById(R.id.rv_route);
        noRouteText = (TextView) view.findViewById(R.id.tv_no_route);
        submitButton = (Button) view.findViewById(R.id.btn_route_submit);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_route);
        backButton = (ImageButton) view.findViewById(R.id.ib_back_assign_route);
        titleText = (TextView) view.findViewById(R.id.tv_assign_route_title);
        routeAssignMessage = (TextView) view.findViewById(R.id.tv_routeAssignMessage);
        maxLimitMessage = (TextView) view.findViewById(R.id.tv_routeMaxLimitMessage);
        routeMessage = (TextView) view.findViewById(R.id.tv_route_msg);

        searchView = (SearchView) view.findViewById(R.id.mbutton_search);

        String Header = AppController.getBeatRouteThree();
        // The value "2" selects the route-name-only hint here and the SR title below.
        if (Header.equalsIgnoreCase("2")) {
            searchView.setQueryHint(getString(R.string.search_by_route_name));
        } else {
            searchView.setQueryHint(getString(R.string.search_by_user_name_route_name));
        }

        View v = searchView.findViewById(R.id.search_plate);
        v.setBackgroundColor(Color.parseColor("#ffffff"));
        // The search field is expanded with focus cleared, so it shows without taking focus when
        // the dialog opens.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        if (AppController.getBeatRouteThree().equals("2")) {
            titleText.setText(getActivity().getString(R.string.text_assign_route_title_SR));
        } else {
            titleText.setText(getActivity().getString(R.string.text_assign_route_title_TSM));
        }
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        routeRecyclerView.setLayoutManager(mLayoutManager);
        backButton.setOnClickListener(view1 -> dismiss());
        if (!limitReached) {
            maxLimitMessage.setVisibility(View.GONE);
            routeMessage.setVisibility(View.VISIBLE);
            routeMessage.setText(getString(R.string.text_assign_route_pincode_doesnot_exit, AppController.getInstance().getRetailerLabel()));
        } else {
            maxLimitMessage.setVisibility(View.VISIBLE);
            routeMessage.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(new RouteSubmitClickListener(this));
        Bundle bundle = this.getArguments();
        routeList = (ArrayList<DataRoute>) bundle.getSerializable("route_list");
        removedRouteList = (ArrayList<DataRoute>) bundle.getSerializable("route_list_removed");
        // getInt gives 0 when "team_count" is absent.
        teamCount = bundle.getInt("team_count");
        // Keeps routeList non-null when the argument is missing.
        if (routeList == null) {
            routeList = new ArrayList<>();
        }

        errorView = view.findViewById(R.id.vRefresh);
        ((Button) errorView.findViewById(R.id.errorButton)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads routes and hides the error view until a callback shows it again.
                        refreshRoutes();
                        errorView.setVisibility(View.GONE);
                    }
                }
        );
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Results return through this object's DataPasser callbacks; the progress bar stays
        // visible until one of them hides it.
        DBManagerKotlin.Companion.fetchRoutes(getActivity(), this, null);

        searchView.setOnQueryTextListener(new SearchQueryListener(this));


        return view;
    }

    private void refreshRoutes() {
        progressBar.setVisibility(View.VISIBLE);
        DBManagerKotlin.Companion.fetchRoutes(getActivity(), this, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so no selection is delivered to a detached activity.
        routeSelectListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog. Otherwise the window is
        // stretched to full screen.
        if (dialog != null) {

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Returns elements found in exactly one list, judged by DataRoute equals and hashCode.
     * Example: listOne [A, B], listTwo [A, B, C] gives {C}. A value repeated in listTwo is toggled
     * in and out, so such repeats cancel.
     */
    public static Set symmetricDifference(ArrayList<DataRoute> listOne,
                                          ArrayList<DataRoute> listTwo) {
        Set<DataRoute> set = new LinkedHashSet<>(listOne);
        for (DataRoute s : listTwo) if (!set.add(s)) set.remove(s);
        return set;
    }


    /**
     * An empty list shows the no-route text and hides submit. Otherwise the adapter update is
     * posted to the UI thread.
     */
    private void showRoutes(ArrayList<DataRoute> routeList) {
        if (routeList.size() > 0) {
            noRouteText.setVisibility(View.GONE);
            routeRecyclerView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            current = RouteAssignDialog.this;
            getActivity().runOnUiThread(new RouteListUpdater(RouteAssignDialog.this, routeList));
        } else {
            noRouteText.setVisibility(View.VISIBLE);
            routeRecyclerView.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
    }


}
