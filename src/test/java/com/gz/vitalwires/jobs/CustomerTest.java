/*
 * Drives the app's customer screens end to end under Robolectric and checks what reaches the
 * server. Each test logs in through AppRun, walks the screens by tapping views, and calls
 * run.follow to let the next activity start and settle; run.sync pushes queued work, and run.get
 * or run.server.stored reads what the server holds. The private helpers share one approach: layOut
 * gives a view a fixed 1080×1920 size so lists create child views, viewText flattens the visible
 * text, and rowNames or listText bind every adapter row. Tests that add server records remove them
 * in a finally block.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.CallLogDetailActivity;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.PhoneReceiver.CallDetectService;
import com.gz.vitalwires.ScheduleMeetingActivity;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.RecommendedCustomerActivity;
import com.gz.vitalwires.activity.RecommendedRouteActivity;
import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer jobs (E1–E18 of the job list) as sales rep sr1 does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * The manager first picks a team member and narrows that member's list by stage, then by
     * ageing bucket, then by route. Each earlier choice is unticked before the next one is set, so
     * only one filter applies at a time. The test then logs out and, as sr1, checks sort, route
     * filter, reset, search, subtype groups and group-by on sr1's own list.
     */
    @Test
    public void theCustomerListShowsTheRetailersAndASearchNarrowsIt() throws Exception {
        AppRun run = new AppRun(true);
        // tsm1 (no customers of its own) picks team member Sanjay Rep: his groups, his customers, "Filter by" a stage (Active)
        Activity home = run.logIn("tsm1", "Tsm@12345");
        // The row is found by the label AppController reports at run time, so the test follows
        // whatever name the app gives its customers.
        Activity team = run.drawerRow(home, AppController.getInstance().getRetailerLabel());
        run.follow(5000L);
        pickTeamMember(run, team, "Sanjay Rep");
        // The expected text is built from the same string resource with "4", so only the count is
        // checked, not the wording.
        assertEquals(team.getString(R.string.total_customer, "4"), ((TextView) team.findViewById(R.id.all_subtypes_row).findViewById(R.id.total_count_text)).getText().toString());
        team.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        // The names are sorted first, so the rows may arrive in any order.
        assertEquals(Arrays.asList("Kumar Hardware", "Mehta Electric Works", "Patil Lighting", "Sharma Electricals"), sorted(rowNames(team)));
        team.findViewById(R.id.tvFilterBy).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btn_stage).performClick();
        // Without a measure and layout pass the dialog's ListView has no child views, and the loop
        // below would find nothing to tick.
        layOut(filter.getWindow().getDecorView());
        ListView stages = filter.findViewById(R.id.filter_list);
        String offered = "";
        // offered gathers every row's text only to serve as the assertion message if the stage is
        // missing.
        for (int i = 0; i < stages.getChildCount(); i++) {
            offered += viewText(stages.getChildAt(i)) + "; ";
            if (viewText(stages.getChildAt(i)).contains("Active")) stages.getChildAt(i).findViewById(R.id.state_check).performClick();
        }
        assertTrue(offered, offered.contains("Active"));
        filter.findViewById(R.id.btn_apply).performClick();
        run.follow(5000L);
        // With only the Active stage ticked, a single customer remains.
        assertEquals(Arrays.asList("Kumar Hardware"), rowNames(team));
        team.findViewById(R.id.tvFilterBy).performClick();   // the stage off, the ageing "More than 90 days" on: the two owing that long
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btn_stage).performClick();
        layOut(filter.getWindow().getDecorView());
        stages = filter.findViewById(R.id.filter_list);
        for (int i = 0; i < stages.getChildCount(); i++)
            if (viewText(stages.getChildAt(i)).contains("Active")) stages.getChildAt(i).findViewById(R.id.state_check).performClick();
        filter.findViewById(R.id.btn_ageing).performClick();
        layOut(filter.getWindow().getDecorView());
        // On the ageing tab the bucket rows come from a ListView, even though its id says recycler
        // view.
        ListView buckets = filter.findViewById(R.id.filter_recycler_view);
        for (int i = 0; i < buckets.getChildCount(); i++)
            if (viewText(buckets.getChildAt(i)).contains(team.getString(R.string.more_than_))) buckets.getChildAt(i).findViewById(R.id.state_check).performClick();
        filter.findViewById(R.id.btn_apply).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Mehta Electric Works", "Sharma Electricals"), sorted(rowNames(team)));
        team.findViewById(R.id.tvFilterBy).performClick();   // the ageing off, a route on (the routes the home fetched): Pune East, its one customer
        filter = ShadowDialog.getLatestDialog();
        // The ageing tab is reopened so its tick can be taken off the same way.
        filter.findViewById(R.id.btn_ageing).performClick();
        layOut(filter.getWindow().getDecorView());
        buckets = filter.findViewById(R.id.filter_recycler_view);
        for (int i = 0; i < buckets.getChildCount(); i++)
            if (viewText(buckets.getChildAt(i)).contains(team.getString(R.string.more_than_))) buckets.getChildAt(i).findViewById(R.id.state_check).performClick();
        // After btn_done, filter_list is filled with the routes fetched by the home screen, and
        // the loop below reads those rows.
        filter.findViewById(R.id.btn_done).performClick();
        layOut(filter.getWindow().getDecorView());
        ListView routes = filter.findViewById(R.id.filter_list);
        offered = "";
        for (int i = 0; i < routes.getChildCount(); i++) {
            offered += viewText(routes.getChildAt(i)) + "; ";
            if (viewText(routes.getChildAt(i)).contains("Pune East")) routes.getChildAt(i).findViewById(R.id.state_check).performClick();
        }
        // Requiring the other routes checks that the sheet offers the full route list, not only
        // the route being picked.
        assertTrue(offered, offered.contains("Pune Central") && offered.contains("Mumbai West"));
        filter.findViewById(R.id.btn_apply).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Patil Lighting"), rowNames(team));
        layOut(team.getWindow().getDecorView());   // drawn, the rows sit under the search fields, not squeezed above them
        // Both positions are window coordinates, and index 1 holds y. With the bar at y 200 and
        // height 150, the rows must start at y 350 or lower.
        int[] bar = new int[2], rows = new int[2]; team.findViewById(R.id.search_bar).getLocationInWindow(bar); team.findViewById(R.id.recycler_view).getLocationInWindow(rows);
        assertTrue(rows[1] >= bar[1] + team.findViewById(R.id.search_bar).getHeight());
        pickTeamMember(run, team, "Neha New");   // Change team again: her customers (none), not Sanjay's
        assertEquals(Arrays.asList(), rowNames(team));
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
        ListView menu = home.findViewById(R.id.menuList);
        // The log-out control sits in the last adapter row, which is built straight from the
        // adapter because the ListView may not have laid it out.
        menu.getAdapter().getView(menu.getAdapter().getCount() - 1, null, menu).findViewById(R.id.rel_logout).performClick();
        run.follow(1500L);
        ((unnamed.LogoutConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        Activity login = run.follow(5000L);   // sr1 logs in on the log-in screen that the log-out opens: its own list
        ((EditText) login.findViewById(R.id.et_email)).setText("sr1");
        login.findViewById(R.id.btn_next).performClick();
        Activity password = run.follow(10000L);
        ((EditText) password.findViewById(R.id.etPassword)).setText("SalesRep@1");
        password.findViewById(R.id.btn_login).performClick();
        // The longer wait covers the log-in and the home screen's first load before the drawer row
        // is tapped.
        Activity list = run.drawerRow(run.follow(15000L), AppController.getInstance().getRetailerLabel());
        run.follow(5000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Kumar Hardware", "Mehta Electric Works", "Patil Lighting", "Sharma Electricals"), sorted(rowNames(list)));
        list.findViewById(R.id.tvsortBy).performClick();   // Sort by "Alphabetical", then "Created recently": each pick closes the sheet, the list's request sorts by it
        Dialog sort = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sort.findViewById(R.id.rb7).getVisibility());   // only the options the sheet labels show
        // rb2 is the alphabetical option, and the check below expects the request's sort attribute
        // to become "name".
        sort.findViewById(R.id.rb2).performClick();
        run.follow(3000L);
        // findFragment returns the fragment that owns the list view, which gives access to the
        // view model holding the sort request.
        com.gz.vitalwires.fragment.ItemFragment items = androidx.fragment.app.FragmentManager.findFragment(list.findViewById(R.id.recycler_view));
        assertTrue(!sort.isShowing() && "name".equals(items.getCustomerViewModel().getSortRequest().getAttribute()));
        list.findViewById(R.id.tvsortBy).performClick();
        sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.rb3).performClick();
        run.follow(3000L);
        // The second pick replaces the first, so the attribute is now "-created_date" and no
        // longer "name".
        assertTrue(!sort.isShowing() && "-created_date".equals(items.getCustomerViewModel().getSortRequest().getAttribute()));
        list.findViewById(R.id.tvFilterBy).performClick();   // sr1's own route (its customers' mappings kept on the phone): Pune East, its one customer; then reset
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btn_done).performClick();
        layOut(filter.getWindow().getDecorView());
        routes = filter.findViewById(R.id.filter_list);
        for (int i = 0; i < routes.getChildCount(); i++)
            if (viewText(routes.getChildAt(i)).contains("Pune East")) routes.getChildAt(i).findViewById(R.id.state_check).performClick();
        filter.findViewById(R.id.btn_apply).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Patil Lighting"), rowNames(list));
        list.findViewById(R.id.tvFilterBy).performClick();
        // Reset drops the route filter in one tap, bringing back all four customers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reset).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Kumar Hardware", "Mehta Electric Works", "Patil Lighting", "Sharma Electricals"), sorted(rowNames(list)));
        EditText search = list.findViewById(R.id.search_bar).findViewById(R.id.search_text);
        // The lower-case query still finds the capitalised name.
        search.setText("kumar");
        run.follow(5000L);
        assertEquals(Arrays.asList("Kumar Hardware"), rowNames(list));
        // The search is emptied before going back, so it does not stay applied to the next list.
        search.setText("");
        run.follow(3000L);
        list.onBackPressed();   // back to the subtype groups: "Electrician" lists its one customer
        run.follow(2000L);
        RecyclerView groups = list.findViewById(R.id.rv_subtypes);
        // The subtype RecyclerView needs a layout pass before getChildCount reports any rows.
        layOut(groups);
        for (int i = 0; i < groups.getChildCount(); i++)
            if ("Electrician".equals(((TextView) groups.getChildAt(i).findViewById(R.id.subtype_name)).getText().toString())) groups.getChildAt(i).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Mehta Electric Works"), rowNames(list));
        list.onBackPressed();   // all its customers, Group by "Routes" (each option shown says what it groups by): Pune East holds one
        run.follow(2000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        list.findViewById(R.id.tvGroupBy).performClick();
        Dialog group = ShadowDialog.getLatestDialog();
        // Each of the seven options must either be hidden or carry a real label. A shown option
        // whose text still starts with "Rb" fails.
        for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6, R.id.rb7})
            assertTrue(!group.findViewById(id).isShown() || !((TextView) group.findViewById(id)).getText().toString().startsWith("Rb"));
        // The option used for routes must read exactly as the routes string resource.
        assertEquals(list.getString(R.string.routes), ((TextView) group.findViewById(R.id.rb2)).getText().toString());
        assertTrue(group.findViewById(R.id.rb2).isShown());
        group.findViewById(R.id.rb2).performClick();
        run.follow(5000L);
        RecyclerView grouped = list.findViewById(R.id.recycler_view);
        layOut(grouped);
        String byRoute = "";
        // A group row flattens to its name and count. TextViews "Pune East" and "1" give "Pune
        // East 1 ", which is what the check below looks for.
        for (int i = 0; i < grouped.getChildCount(); i++) byRoute += viewText(grouped.getChildAt(i)) + "; ";
        assertTrue(byRoute, !group.isShowing() && byRoute.contains("Pune East 1 "));
        for (int i = 0; i < grouped.getChildCount(); i++)   // the group Pune East lists its one customer; Back, then "Customer level": all four
            if (viewText(grouped.getChildAt(i)).startsWith("Pune East ") && grouped.getChildAt(i).isShown()) grouped.getChildAt(i).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Patil Lighting"), rowNames(list));
        list.onBackPressed();
        run.follow(2000L);
        list.findViewById(R.id.tvGroupBy).performClick();
        group = ShadowDialog.getLatestDialog();
        assertTrue(group.findViewById(R.id.rb1).isShown());
        // rb1 returns to customer level, listing every customer again without groups.
        group.findViewById(R.id.rb1).performClick();
        run.follow(5000L);
        assertEquals(Arrays.asList("Kumar Hardware", "Mehta Electric Works", "Patil Lighting", "Sharma Electricals"), sorted(rowNames(list)));
    }

    /** E1: "Filter by" offers each date range, "this month" among them, for the days without activity (the sheet opens on it) and for the creation date. */
    @Test
    public void theCustomerListsDateFiltersOfferThisMonth() throws Exception {
        AppRun run = new AppRun(true);
        Activity list = openList(run);
        list.findViewById(R.id.tvFilterBy).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The sheet opens on the list of days without activity, so that list is read before the
        // date-range tab replaces it.
        String notActedUpon = listText(filter.findViewById(R.id.filter_list_view));
        filter.findViewById(R.id.btn_date_range).performClick();
        String created = listText(filter.findViewById(R.id.filter_recycler_view));
        // Each label is matched with the trailing space that viewText puts after a TextView. A
        // label only counts if it ends a text view, not if it is the start of a longer label.
        for (int range : new int[]{R.string.filter_this_week, R.string.filter_this_month, R.string.filter_last_month, R.string.filter_this_quarter, R.string.filter_custom}) {
            assertTrue(notActedUpon, notActedUpon.contains(list.getString(range) + " "));
            assertTrue(created, created.contains(list.getString(range) + " "));
        }
        // a custom creation range of more than 90 days (start 100 days back, end today) is turned down: no end date kept
        ListView ranges = filter.findViewById(R.id.filter_recycler_view);
        // custom advances through the adapter's positions until it reaches the row whose text
        // holds the custom label. Rows are built from the adapter, so rows off screen count too.
        int custom = 0;
        while (!viewText(ranges.getAdapter().getView(custom, null, ranges)).contains(list.getString(R.string.filter_custom) + " ")) custom++;
        // setSelection scrolls the custom row into view, so the ListView creates a child view for
        // it.
        ranges.setSelection(custom);                                        // scrolled down to it
        AppRun.idle(500);
        // Tapping the custom row's label opens its start and end date fields.
        shownRow(ranges, list.getString(R.string.filter_custom)).findViewById(R.id.tv_label).performClick();
        AppRun.idle(500);
        // The row is looked up again after each change instead of reusing an earlier view.
        View row = shownRow(ranges, list.getString(R.string.filter_custom));
        assertTrue(row.findViewById(R.id.tv_start_select_date).isShown());
        row.findViewById(R.id.tv_start_select_date).performClick();
        // The start date is today minus 100 days, more than the 90-day limit, and it is entered
        // through the date picker dialog.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_YEAR, -100);
        ((android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker1)).updateDate(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DAY_OF_MONTH));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_confirm).performClick();
        AppRun.idle(500);
        row = shownRow(ranges, list.getString(R.string.filter_custom));
        row.findViewById(R.id.tv_end_select_date).performClick();
        // The end date is confirmed without changing the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_confirm).performClick();
        AppRun.idle(500);
        row = shownRow(ranges, list.getString(R.string.filter_custom));
        // An empty end field shows the range was refused and no end date was kept.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_end_select_date)).getText().toString());
    }

    /**
     * Tapping a customer's row opens its profile with the name and address. The address opens the
     * details screen, whose info list and assign-route button must both have height after layout.
     */
    @Test
    public void aTapOnACustomerOpensItsProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity list = openList(run);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // If no row carries the name, kumar stays null and the click below throws.
        View kumar = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("Kumar Hardware".equals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString())) kumar = rows.getChildAt(i);
        kumar.performClick();
        Activity profile = run.follow(8000L);
        assertEquals(RetailersViewActivity.class, profile.getClass());
        assertEquals("Kumar Hardware", ((TextView) profile.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_retailer_address)).getText().toString().contains("FC Road"));
        profile.findViewById(R.id.tv_retailer_address).performClick();   // its Details tab: the info rows and the assign-route button drawn
        Activity info = run.follow(8000L);
        // The second follow lets the details tab finish loading before it is laid out.
        run.follow(5000L);
        layOut(info.getWindow().getDecorView());
        // A height above zero after layout means the view was actually drawn.
        assertTrue(info.findViewById(R.id.rv_info).getHeight() > 0 && info.findViewById(R.id.btn_assign_route).getHeight() > 0);
    }

    /**
     * A new customer goes through the three-step wizard: type, mobile, then address. The address
     * step is refused until a route is assigned. The saved customer reaches the server with a
     * route mapping naming its new id, and a manager then finds it on the distributor page.
     */
    @Test
    public void aCustomerMadeWithTheThreeStepWizardReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity list = run.drawerRow(home, AppController.getInstance().getRetailerLabel());
        run.follow(5000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        // Location permissions are granted up front, so the app's permission checks succeed
        // without a system prompt.
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TextView add = list.findViewById(R.id.fab);   // the add button as the list first shows it
        assertTrue(add.isShown() && add.getText().length() > 0);
        add.performClick();
        Activity type = run.follow(5000L);
        ((EditText) type.findViewById(R.id.etRetailerName)).setText("Joshi Cables");
        // The whole screen is measured and laid out, so the spinner below is drawn before its
        // selection is set.
        View screen = type.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ((Spinner) type.findViewById(R.id.spinnerRetailerType)).setSelection(1, false);
        run.follow(500L);
        type.findViewById(R.id.btnSave).performClick();
        Activity mobile = run.follow(5000L);
        ((EditText) mobile.findViewById(R.id.etContactNo)).setText("9811000077");
        mobile.findViewById(R.id.btnSave).performClick();   // the duplicate check, then the address step
        Activity address = run.follow(8000L);
        ((EditText) address.findViewById(R.id.editTextPincode)).setText("411002");
        ((EditText) address.findViewById(R.id.editTextStreet)).setText("Laxmi Road");
        ((EditText) address.findViewById(R.id.editLocality)).setText("Budhwar Peth");
        ((EditText) address.findViewById(R.id.editTex_person_name)).setText("Vikas Joshi");
        address.findViewById(R.id.btnSave).performClick();
        // follow returning the same activity means no new screen started, so the save was refused.
        assertEquals(address, run.follow(1000L));   // no route yet: refused, the step stays
        address.findViewById(R.id.textViewAddRoute).performClick();
        run.follow(3000L);
        // The route picker is a dialog fragment found by its tag.
        DialogFragment routeDialog = (DialogFragment) ((FragmentActivity) address).getSupportFragmentManager().findFragmentByTag("AssignRouteDialog");
        RecyclerView routes = routeDialog.getView().findViewById(R.id.rv_route);
        // measure(0, 0) passes unspecified specs, so the list sizes to its content before being
        // placed in a 1080×1920 box.
        routes.measure(0, 0);
        routes.layout(0, 0, 1080, 1920);
        for (int i = 0; i < routes.getChildCount(); i++)
            if (viewText(routes.getChildAt(i)).contains("Pune East")) routes.getChildAt(i).findViewById(R.id.rel_route).performClick();
        run.follow(500L);
        routeDialog.getView().findViewById(R.id.btn_route_submit).performClick();
        run.follow(1000L);
        address.findViewById(R.id.btnSave).performClick();
        Activity done = run.follow(5000L);
        // The sync starts from the last wizard screen and pushes the new customer to the server.
        run.sync(done);
        // The finally block removes the created customer even when an assertion fails, so later
        // tests see only the seed customers.
        try {
            String customers = run.get("v1/retailer/index");
            assertTrue(customers, customers.contains("\"name\":\"Joshi Cables\"") && customers.contains("\"street\":\"Laxmi Road\""));
            String routeSent = "", route = "", id = "";   // the route picked, as the new customer's team mapping: its new id, sr1 its sales rep
            // If several stored records carry the name, the last one sets the three values.
            for (ObjectNode customer : run.server.stored("retailer"))
                if ("Joshi Cables".equals(customer.path("name").asText())) {
                    routeSent = customer.path("retailerTeamMapping").toString();
                    route = customer.path("route").asText();
                    id = customer.path("id").asText();
                }
            // The mapping must be a one-element JSON array with a quoted numeric route_id, the new
            // customer's own id and sales_rep_id "2". With id "17",
            // [{"route_id":"1","retailer_id":"17","sales_rep_id":"2"}] passes.
            assertTrue(routeSent, routeSent.matches("\\[\\{.*\"route_id\":\"[0-9]+\".*}]") && routeSent.contains("\"retailer_id\":\"" + id + "\"")
                    && routeSent.contains("\"sales_rep_id\":\"2\"") && route.equals("Pune East"));
            // sr1 logs out (the drawer's footer); tsm1 finds the customer on its route's distributor page (E17)
            ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
            ListView menu = home.findViewById(R.id.menuList);
            menu.getAdapter().getView(menu.getAdapter().getCount() - 1, null, menu).findViewById(R.id.rel_logout).performClick();
            run.follow(1500L);
            ((unnamed.LogoutConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
            Activity login = run.follow(5000L);   // the log-in screen that the log-out opens
            ((EditText) login.findViewById(R.id.et_email)).setText("tsm1");
            login.findViewById(R.id.btn_next).performClick();
            Activity password = run.follow(10000L);
            ((EditText) password.findViewById(R.id.etPassword)).setText("Tsm@12345");
            password.findViewById(R.id.btn_login).performClick();
            // The two-argument stateSearch reuses the home screen just logged into, then opens the
            // distributor's stage pages.
            RecyclerView stages = puneWiresDistributors(run, stateSearch(run, run.follow(15000L))).findViewById(R.id.rv_stage);
            // Pattern.quote makes the route name match literally. The pattern then allows any text
            // up to the group's "{" and needs the new customer inside that group before its "}".
            String listed = "(?s).*" + java.util.regex.Pattern.quote(route) + "[^{]*\\{[^}]*Joshi Cables[^}]*}.*", text = "";
            // The pages are re-read every second, for up to 20 seconds of wall time, until the
            // customer shows under its route.
            for (long end = System.currentTimeMillis() + 20000; !text.matches(listed) && System.currentTimeMillis() < end; ) {
                run.follow(1000L);
                text = stagePages(stages);
            }
            assertTrue(text, text.matches(listed));
        } finally {
            // The cleanup matches on the name, so any stored customer with this name is removed.
            run.server.remove("retailer", "name", "Joshi Cables");
        }
    }

    /**
     * A contact added from the profile's contacts tab reaches the server beside the existing one.
     * After the cache window has passed, a pull-to-refresh reloads the tab with both contacts.
     */
    @Test
    public void aContactPersonAddedOnTheProfileReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        hub.binding.addressText.performClick();
        Activity info = run.follow(5000L);
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(2).select();
        run.follow(4000L);
        // The load time is kept so the wait below can be measured from it.
        long loaded = System.currentTimeMillis();
        String listed = viewText(info.findViewById(R.id.ll_contact_list));   // the stand-in's contact, its loading dialog gone
        assertTrue(listed, listed.contains("Anil Kumar") && !ShadowDialog.getLatestDialog().isShowing());
        info.findViewById(R.id.fab_add_contact).performClick();
        Activity add = run.follow(4000L);
        ((EditText) add.findViewById(R.id.et_name)).setText("Sunil Kumar");
        ((EditText) add.findViewById(R.id.et_number)).setText("9811000099");
        ((EditText) add.findViewById(R.id.et_designation)).setText("Buyer");
        add.findViewById(R.id.btn_add).performClick();
        Activity review = run.follow(4000L);
        review.findViewById(R.id.btn_submit).performClick();
        run.follow(3000L);
        run.sync(review);
        try {
            String contacts = run.get("v1/retailer/contacts?id=2");
            assertTrue(contacts, contacts.contains("\"name\":\"Sunil Kumar\"") && contacts.contains("9811000099") && contacts.contains("Anil Kumar"));
            // back on the tab a minute after it loaded the list (the app answers the same list from its HTTP cache for
            // 60 s: CacheControlInterceptor2), the user pulls the shown list down: it is fetched again, with the new contact
            // (the refresh layout that holds it calls its listener where the pull's spinner settles, an animation not drawn here)
            AppRun.idle(61000 - (System.currentTimeMillis() - loaded));
            View shown = info.findViewById(R.id.ll_contact_list);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            // The touch starts at the list's horizontal centre, 10 px below its top, so it lands
            // inside the list.
            float x = at[0] + shown.getWidth() / 2f, y = at[1] + 10;
            // Ten moves of 30 px each at 20 ms steps, then the release, drag the finger 300 px
            // down, enough to start the refresh.
            info.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) info.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
            info.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, y + 300, 0));
            SwipeRefreshLayout pull = info.findViewById(R.id.swipe_refresh_layout);
            assertTrue(pull.isRefreshing());
            // mRefreshListener is a private field of the androidx class. Reading it by reflection
            // depends on that library keeping the field's name and type.
            java.lang.reflect.Field settled = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            settled.setAccessible(true);
            ((android.view.animation.Animation.AnimationListener) settled.get(pull)).onAnimationEnd(null);
            // The idle lets the refetch finish and the list redraw before it is read.
            AppRun.idle(4000);
            listed = viewText(info.findViewById(R.id.ll_contact_list));
            assertTrue(listed, listed.contains("Sunil Kumar") && listed.contains("Anil Kumar"));
        } finally {
            // The added contact is removed whatever the outcome, leaving the seed contact alone on
            // the server.
            run.server.remove("contact", "name", "Sunil Kumar");
        }
    }

    /**
     * A note saved from the profile's create-note tile reaches the server as a visit note tied to
     * the customer.
     */
    @Test
    public void aNoteWrittenOnTheProfileReachesTheServerAsAVisitNote() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        run.hubTile(hub, R.string.action_title_create_note);
        // The note dialog is found by its tag, "note".
        DialogFragment note = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("note");
        ((EditText) note.getView().findViewById(R.id.et_visit_note)).setText("Wants the new 4mm range");
        note.getView().findViewById(R.id.btn_save_visitnote).performClick();
        run.follow(1000L);
        // A GPS fix with 5 m accuracy, stamped now, is fed through the LocationManager shadow
        // after the save, before the sync.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5236);
        fix.setLongitude(73.8478);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) hub.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        run.follow(3000L);
        run.sync(hub);
        // The note's text and the customer's name must both appear in the server's visit-note
        // list.
        String notes = run.get("v1/visit-note/show-all");
        assertTrue(notes, notes.contains("\"note\":\"Wants the new 4mm range\"") && notes.contains("Kumar Hardware"));
    }

    /** E4: the profile's edit icon opens Retailer_Edit; an email and the street changed and saved reach the server after sync. */
    @Test
    public void aCustomerEditedFromTheProfileReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        hub.binding.editRetailerIcon.performClick();
        Activity edit = run.follow(5000L);
        // The second follow lets the edit form fill its fields before they are read.
        run.follow(3000L);
        assertEquals("Kumar Hardware", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        EditText email = edit.findViewById(R.id.etEmail), street = edit.findViewById(R.id.etStreet);
        assertTrue(email.isEnabled() && street.isEnabled() && street.getText().toString().startsWith("FC Road"));   // "FC Road, Shop 4" once this ran in the JVM
        email.setText("kumar.hardware@example.in");
        street.setText("FC Road, Shop 4");
        edit.findViewById(R.id.btnSave).performClick();
        run.follow(5000L);
        run.sync(hub);
        // The customer is read back by id 2, the id of the profile opened above.
        String kumar = run.get("v1/retailer/index?id=2");
        assertTrue(kumar, kumar.contains("\"email\":\"kumar.hardware@example.in\"") && kumar.contains("\"street\":\"FC Road, Shop 4\""));
        // what the edit did not change stays: its taluka, route, sales rep and creation date
        assertTrue(kumar, kumar.contains("\"taluka\":\"Haveli\"") && kumar.contains("\"route_id\":\"1\"") && kumar.contains("\"sales_rep\":\"2\"") && kumar.contains("\"created_date\":\"2024-02-03 11:30:00\""));
    }

    /** E4's "nothing updated" rule: a customer with no deal value (null, or "null" as text) equals its copy. */
    @Test
    public void aCustomerWithNoDealValueEqualsItsCopy() {
        // Both the null value and the text "null" are tried, each on a fresh customer.
        for (String none : new String[]{null, "null"}) {
            com.gz.vitalwires.dao.Retailer kumar = new com.gz.vitalwires.dao.Retailer();
            kumar.setName("Kumar Hardware");
            kumar.setDeal_value(none);
            // The copy constructor's result must equal the original. The message shows which value
            // failed.
            assertTrue(none, kumar.equals(new com.gz.vitalwires.dao.Retailer(kumar)));
        }
    }

    /** E4's "nothing updated" rule: a customer with a date field stored as yyyy-MM-dd equals its copy, and keeps its date. */
    @Test
    public void aCustomerWithADateFieldEqualsItsCopy() {
        // A date custom field in yyyy-MM-dd form must neither break equality with a copy nor be
        // rewritten by the comparison.
        com.gz.vitalwires.dao.Retailer kumar = new com.gz.vitalwires.dao.Retailer();
        kumar.setName("Kumar Hardware");
        com.gz.vitalwires.dao.CustomFields opened = new com.gz.vitalwires.dao.CustomFields();
        opened.setLabelID("7");
        opened.setField_type(com.gz.vitalwires.utils.Custom_Field_Types.date);
        opened.setValue("2024-03-05");
        kumar.getCustomFields().add(opened);
        assertTrue(kumar.equals(new com.gz.vitalwires.dao.Retailer(kumar)));
        // The value read back unchanged shows that equals left the field as it was stored.
        assertEquals("2024-03-05", opened.getValue());
        // a statutory entry the copy lacks, or one differing after an entry with no file name, makes them differ
        com.gz.vitalwires.dao.Retailer copy = new com.gz.vitalwires.dao.Retailer(kumar);
        // Gson builds an entry whose filename is explicitly null.
        com.gz.vitalwires.model.Response.StatutoryFields noFile = new com.google.gson.Gson().fromJson("{\"filename\":null}", com.gz.vitalwires.model.Response.StatutoryFields.class);
        kumar.getStatutoryFields().add(noFile);
        // Only kumar holds the entry, so the statutory lists differ in length and equals fails.
        assertTrue(!kumar.equals(copy));
        copy.getStatutoryFields().add(noFile);
        // Both now hold the same first entry, so only the second pair decides. An empty entry
        // against one with a value must still count as different.
        kumar.getStatutoryFields().add(new com.gz.vitalwires.model.Response.StatutoryFields());
        copy.getStatutoryFields().add(new com.google.gson.Gson().fromJson("{\"value\":\"27AAB\"}", com.gz.vitalwires.model.Response.StatutoryFields.class));
        assertTrue(!kumar.equals(copy));
    }

    /**
     * For two customers, the statement tab must list their invoice, payment and credit-note lines.
     * The outstanding balance must match the expected value, and filtering by due-payment priority
     * must reload the list.
     */
    @Test
    public void theProfilesAccountStatementListsTheCustomersLedger() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        // AppRun.phone prepares the phone before the customer hubs are opened.
        AppRun.phone(home);
        // two customers, each with its own statement and outstanding balance at the stand-in
        for (String[] customer : new String[][]{{"Sharma Electricals", "Invoice INV-2101", "Payment PAY-3307", "-4500.00", "01 Mar 2024", "12,500", "Credit note CN-118"},
                {"Mehta Electric Works", "Invoice INV-2140", "Payment PAY-3321", "-7200.00", "06 Mar 2024", "9,200", "Credit note CN-131"}}) {
            // Each customer gets its own hub from the same logged-in home.
            RetailersViewActivity hub = run.customerHub(home, customer[0]);
            hub.binding.addressText.performClick();
            Activity info = run.follow(5000L);
            ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(3).select();
            run.follow(4000L);
            String rows = AppRun.rowsText(info.findViewById(R.id.rv_account_statement));
            assertTrue(rows, rows.contains(customer[1]) && rows.contains(customer[2]) && rows.contains(customer[4]) && rows.contains(customer[5]));   // a line's date and amount
            assertTrue(rows, rows.contains(customer[6]));   // a line without remarks keeps its own title
            info.findViewById(R.id.text_outstanding).performClick();   // the outstanding balance, as the stand-in holds it
            run.follow(3000L);
            String outstanding = ((TextView) info.findViewById(R.id.tv_outstanding_amount)).getText().toString();
            // The balance text must hold the expected figure, and the loading dialog must be gone.
            assertTrue(outstanding, outstanding.contains(customer[3]) && !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(info.findViewById(R.id.ivDownload).getWidth() > info.findViewById(R.id.ivDownload).getHeight());   // the download icon's word beside its picture
            TextView byPriority = info.findViewById(R.id.tvFilterDuePaymentByPriority);
            byPriority.performClick();   // the statement filtered to the payments due, by priority
            run.follow(3000L);
            assertTrue(!byPriority.isClickable());   // the chosen filter, as its own handler marks it
            rows = AppRun.rowsText(info.findViewById(R.id.rv_account_statement));
            assertTrue(rows, rows.contains("March 2024"));   // the reloaded list heads its first month again
        }
    }

    /**
     * A route assigned from the details tab reaches the server as a team mapping for customer 2.
     */
    @Test
    public void aRouteAssignedOnTheProfileReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        hub.binding.addressText.performClick();
        Activity info = run.follow(8000L);
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(0).select();
        run.follow(5000L);
        assertTrue(info.findViewById(R.id.rl_assign_route).isShown());
        info.findViewById(R.id.btn_assign_route).performClick();
        Activity routes = run.follow(5000L);
        run.follow(3000L);   // the route dialog loads its routes
        DialogFragment routeDialog = (DialogFragment) ((FragmentActivity) routes).getSupportFragmentManager().findFragmentByTag("AssignRouteDialog");
        RecyclerView rows = routeDialog.getView().findViewById(R.id.rv_route);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The first route in the dialog is picked. Which route does not matter, only that a
        // route_id is sent.
        rows.getChildAt(0).findViewById(R.id.rel_route).performClick();
        run.follow(500L);
        routeDialog.getView().findViewById(R.id.btn_route_submit).performClick();
        run.follow(1000L);
        // The save button on the route screen sends the mapping, which the sync below pushes.
        routes.findViewById(R.id.btn_save).performClick();
        run.follow(3000L);
        run.sync(routes);
        String teams = run.get("v1/retailer/team-mapping?id=2");
        assertTrue(teams, teams.contains("\"retailer_id\":\"2\"") && teams.contains("\"route_id\""));
    }

    /** E5: the profile's unverified mobile row, the OTP the stand-in sent typed in (the SMS), and the verified mobile synced. */
    @Test
    public void aCustomersMobileVerifiedByOtpReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        hub.binding.addressText.performClick();
        Activity info = run.follow(8000L);
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(0).select();
        run.follow(5000L);
        // The info rows are laid out so that getChildAt finds the mobile row.
        RecyclerView rows = info.findViewById(R.id.rv_info);
        layOut(rows);
        // The mobile row is found by its label, taken from the string resource.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString().equals(info.getString(R.string.text_customer_mobile)))
                rows.getChildAt(i).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).performClick();   // the stand-in sends an OTP
        run.follow(3000L);
        // The last stored OTP record is the newest, which is the one just sent.
        List<ObjectNode> sms = run.server.stored("retailer_otp");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.otp_view)).setText(sms.get(sms.size() - 1).path("otp").asText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_validate_otp).performClick();
        run.follow(5000L);
        run.sync(info);
        ObjectNode kumar = null;
        // If several stored records carry id "2", the last one is checked.
        for (ObjectNode customer : run.server.stored("retailer")) if ("2".equals(customer.path("id").asText())) kumar = customer;
        // String.valueOf keeps the message printable even when no record was found and kumar is
        // null.
        assertEquals(String.valueOf(kumar), "1", kumar.path("mobile_validated").asText());
    }

    /**
     * Another customer is picked in the associate list from the profile's associated tab and
     * saved. The customer's associate ids on the server must then list both customers.
     */
    @Test
    public void anAssociatedCustomerLinkedOnTheProfileReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        hub.binding.addressText.performClick();
        Activity info = run.follow(8000L);
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(1).select();
        run.follow(4000L);
        info.findViewById(R.id.add_button).performClick();
        Activity pick = run.follow(5000L);
        run.follow(3000L);
        RecyclerView rows = pick.findViewById(R.id.retailer_recycler_view);
        // Position 2 is scrolled into view so that findViewHolderForAdapterPosition has an
        // attached holder to return.
        rows.scrollToPosition(2);
        AppRun.idle(500L);
        RecyclerView.ViewHolder patil = rows.findViewHolderForAdapterPosition(2);
        assertEquals("Patil Lighting", ((TextView) patil.itemView.findViewById(R.id.tv_name)).getText().toString());
        patil.itemView.performClick();
        // The toolbar action confirms the pick and sends it.
        pick.findViewById(R.id.actionIcon).performClick();
        run.follow(5000L);
        String kumar = run.get("v1/retailer/index?id=2");
        assertTrue(kumar, kumar.contains("\"str_associate_ids\":\"1,3\""));   // Patil Lighting added to the seed's Sharma Electricals
    }

    /**
     * The promoter's customer-history screen must show a payment amount and its mode.
     */
    @Test
    public void thePromotersCustomerHistoryListsItsStoresActivities() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        AppRun.phone(home);
        run.follow(3000L);
        home.findViewById(R.id.CustomerHistory).performClick();
        Activity history = run.follow(5000L);
        run.follow(3000L);
        String rows = AppRun.rowsText(history.findViewById(R.id.rvRetailerHistory));
        // The amount is matched in the app's currency format, with "Rs" and two decimals.
        assertTrue(rows, rows.contains("Rs18,400.00") && rows.contains("Cash"));
    }

    /**
     * The history's newest entry is a profile update, and opening it must show both the old and
     * the new mobile number.
     */
    @Test
    public void aCustomerUpdateInTheHistoryShowsItsOldAndNewValue() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        AppRun.phone(home);
        run.follow(3000L);
        home.findViewById(R.id.CustomerHistory).performClick();
        Activity history = run.follow(5000L);
        run.follow(3000L);
        RecyclerView rows = history.findViewById(R.id.rvRetailerHistory);
        assertTrue(AppRun.rowsText(rows).startsWith("Update Profile"));   // the newest entry first
        // The first child is the newest entry, checked just above.
        rows.getChildAt(0).performClick();
        Activity update = run.follow(5000L);
        run.follow(3000L);
        String changes = AppRun.rowsText(update.findViewById(R.id.rv_list));
        assertTrue(changes, changes.contains("9811000010") && changes.contains("9811000001"));
    }

    /** E13: the month's visit target of a customer, set on its profile (the target's edit icon, a value, the check icon) and edited, reaches the server. */
    @Test
    public void aVisitTargetSetAndEditedOnTheProfileReachesTheServer() throws Exception {
        // The first call sets the target to 6, and the second edits it to 8.
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openProfile(run, "Kumar Hardware");
        // visitTarget returns every stored target update, so each check looks for its exact JSON
        // object within that list.
        String set = visitTarget(run, hub, "6");
        assertTrue(set, set.contains("{\"retailerId\":\"2\",\"target\":\"6\"}"));
        String edited = visitTarget(run, hub, "8");
        assertTrue(edited, edited.contains("{\"retailerId\":\"2\",\"target\":\"8\"}"));
    }

    /** The profile's target field opened with its edit icon, the value typed and saved with the icon again: what the server then holds of the sent targets. */
    private static String visitTarget(AppRun run, RetailersViewActivity hub, String target) throws Exception {
        // The first tap opens the field for editing, and the second, after typing, saves and
        // sends.
        hub.binding.editTargetIcon.performClick();
        run.follow(500L);
        hub.binding.visitTargetInput.setText(target);
        hub.binding.editTargetIcon.performClick();
        String sent = "";
        // The server is polled every half second, for up to 15 seconds, until a stored update
        // holds this target. If none arrives, the last read is returned and the caller's assertion
        // fails.
        for (long end = System.currentTimeMillis() + 15000; !sent.contains("\"target\":\"" + target + "\"") && System.currentTimeMillis() < end; ) {
            run.follow(500L);
            sent = run.server.stored("visit_target_update").toString();
        }
        return sent;
    }

    /** Home -> drawer "<Retailer label>" -> the customer list, and its "All" row (every subtype). */
    private static Activity openList(AppRun run) throws Exception {
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity list = run.drawerRow(home, AppController.getInstance().getRetailerLabel());
        // The class check makes sure the drawer row led to the customer list and not another
        // screen.
        assertEquals(CustomerListActivity.class, list.getClass());
        run.follow(5000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        return list;
    }

    /** The customer list's row with this name, tapped: the profile hub, on a phone with GPS and location allowed. */
    private static RetailersViewActivity openProfile(AppRun run, String name) throws Exception {
        // Each profile test logs in as sr1 and prepares the phone before opening the customer's
        // hub.
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        return run.customerHub(home, name);
    }

    /** The list's "Change team", a member's row and SELECT, as a manager picks whose customers it shows. */
    private static void pickTeamMember(AppRun run, Activity list, String name) throws Exception {
        list.findViewById(R.id.change_button).performClick();
        run.follow(3000L);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView members = sheet.findViewById(R.id.teamRecyclerView);
        // The sheet's member list is laid out so that its rows exist as children.
        layOut(members);
        String listed = "";
        for (int i = 0; i < members.getChildCount(); i++) {
            // listed collects every member's name, used only as the assertion message.
            listed += ((TextView) members.getChildAt(i).findViewById(R.id.UserTitle)).getText() + "; ";
            if (name.equals(((TextView) members.getChildAt(i).findViewById(R.id.UserTitle)).getText().toString())) members.getChildAt(i).performClick();
        }
        assertTrue(listed, listed.contains(name));
        sheet.findViewById(R.id.btnSelect).performClick();
        run.follow(5000L);
        // The list's team name must change to the member that was picked.
        assertEquals(name, ((TextView) list.findViewById(R.id.team_name)).getText().toString());
    }

    /**
     * A copy is sorted, so the caller's list stays in its order.
     */
    private static List<String> sorted(List<String> l) {
        List<String> c = new ArrayList<>(l);
        java.util.Collections.sort(c);
        return c;
    }

    /** The names of every row the shown list's adapter holds (the screen lays out only the first ones); a group's list lies over its groups. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rowNames(Activity list) {
        // The list is taken from whatever fragment currently fills the container. After a group is
        // opened, that is the group's list.
        RecyclerView rows = ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView).requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = rows.getAdapter();
        List<String> names = new ArrayList<>();
        // Each position gets a fresh holder bound by the adapter, so rows outside the laid-out
        // area count too. A missing adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }


    /**
     * The manager's toolbar bell opens the notifications. The first notification's action must
     * open the pending-approval list, which shows the unapproved customer and not an approved one.
     */
    @Test
    public void aManagerOpensThePendingApprovalListFromItsNotification() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        // The left compound drawable must be more than three times as wide as it is tall. Bounds
        // 120×30 pass, and 60×30 fail.
        android.graphics.Rect bell = ((TextView) home.findViewById(R.id.action_notifications)).getCompoundDrawables()[0].getBounds(); assertTrue(bell.toString(), bell.width() > 3 * bell.height());   // the bell's word, in its picture
        home.findViewById(R.id.action_notifications).performClick();   // the home's toolbar bell
        Activity inbox = run.follow(10000L);
        run.follow(3000L);
        RecyclerView rows = inbox.findViewById(R.id.collection_list);
        // The inbox list is laid out so that its first row exists and can be tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.upperlayout).performClick();
        Activity detail = run.follow(3000L);
        detail.findViewById(R.id.action_button).performClick();
        Activity pending = run.follow(5000L);
        assertEquals(UnaprovedUnassignedCustomerActivity.class, pending.getClass());
        run.follow(4000L);
        String list = AppRun.rowsText(pending.findViewById(R.id.recycler_view));
        assertTrue(list, list.contains("Patil Lighting") && !list.contains("Kumar Hardware"));
    }


    /** E12: My schedule's add button opens the recommended routes; the top route's recommended customers, one picked in its insights sheet and one in the list, go to the new schedule. */
    @Test
    public void recommendedCustomersOfARecommendedRouteArePickedForASchedule() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        Activity schedule = run.drawerRow(home, home.getString(R.string.my_schedule));
        run.follow(3000L);
        schedule.findViewById(R.id.add_button).performClick();
        Activity routes = run.follow(5000L);
        assertEquals(RecommendedRouteActivity.class, routes.getClass());
        run.follow(3000L);
        assertEquals("Pune Central", ((TextView) routes.findViewById(R.id.tv_place_name)).getText().toString());
        assertTrue(AppRun.rowsText(routes.findViewById(R.id.rv_list)), AppRun.rowsText(routes.findViewById(R.id.rv_list)).contains("Pune East"));
        // my_route opens the customers recommended for the top route.
        routes.findViewById(R.id.my_route).performClick();
        Activity customers = run.follow(5000L);
        assertEquals(RecommendedCustomerActivity.class, customers.getClass());
        run.follow(3000L);
        RecyclerView rows = customers.findViewById(R.id.rv_customers);
        String names = AppRun.rowsText(rows);
        assertTrue(names, names.contains("Sharma Electricals") && names.contains("Kumar Hardware"));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The first row's more-info link opens the insights sheet.
        rows.getChildAt(0).findViewById(R.id.tv_moreinfo).performClick();
        run.follow(3000L);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View select = sheet.findViewById(R.id.apply_button);   // shown once the customer's outstanding balance has come
        // The select button is polled every 300 ms, for up to 15 seconds of wall time, until it
        // turns visible.
        for (long end = System.currentTimeMillis() + 15000; select.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) AppRun.idle(300);
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        run.follow(1000L);
        // The list is laid out again after the pick, so the second row's view is current before it
        // is tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Tapping the second row's front view selects that customer as well.
        rows.getChildAt(1).findViewById(R.id.front).performClick();
        customers.findViewById(R.id.btn_save_schedule).performClick();
        Activity meeting = run.follow(5000L);
        assertEquals(ScheduleMeetingActivity.class, meeting.getClass());
        com.gz.vitalwires.dao.Retailer picked = (com.gz.vitalwires.dao.Retailer) meeting.getIntent().getSerializableExtra("RetailerData");
        // Comparing sets checks the two picked ids without depending on their order.
        assertEquals(new java.util.HashSet<>(Arrays.asList("1", "2")), new java.util.HashSet<>(picked.getRetailer_ids()));
    }

    /**
     * A state search is kept as the recent search and reopens with the same results. A keyword
     * narrows the results, a keyword matching no retailer gives none, and clearing the keyword
     * searches the state alone again.
     */
    @Test
    public void aManagersStateSearchIsKeptAndReopensAsItsRecentSearch() throws Exception {
        AppRun run = new AppRun(true);
        Activity search = stateSearch(run);
        // The search panel must be opened before its state filter can be tapped.
        filterPanel(search);
        search.findViewById(R.id.stateFilterRel).performClick();
        ListView states = search.findViewById(R.id.filterList);
        states.getAdapter().getView(0, null, states).findViewById(R.id.state_check).performClick();   // Maharashtra
        search.findViewById(R.id.cross).performClick();   // the state list closes, its choice taken
        search.findViewById(R.id.btn_submit).performClick();
        run.follow(5000L);
        // listText reads every adapter row, whether or not the list has laid it out.
        String found = listText(search.findViewById(R.id.searchList));
        assertTrue(found, found.contains("Sharma Electricals"));
        assertTrue(search.findViewById(R.id.searchList).isShown() && !search.findViewById(R.id.btn_submit).isShown());   // the results, the panel gone
        search.onBackPressed();   // back to the states: the search is kept as the recent one
        run.follow(3000L);
        filterPanel(search);
        assertTrue(search.findViewById(R.id.btn_submit).isShown() && !search.findViewById(R.id.searchList).isShown());   // the panel, without the results
        // The recent-search row shows the chosen state's name.
        assertEquals("Maharashtra", ((TextView) search.findViewById(R.id.searchResultText)).getText().toString());
        search.findViewById(R.id.searchresultrel).performClick();
        // Tapping the recent search opens a separate results screen.
        Activity last = run.follow(5000L);
        run.follow(4000L);
        String kept = listText(last.findViewById(R.id.retailerList));
        assertTrue(kept, kept.contains("Sharma Electricals"));
        last.onBackPressed();   // a keyword typed in the search: its retailers, and none for a word no retailer has
        run.follow(3000L);
        filterPanel(search);
        // The SearchView is found by type, by walking the window's view tree.
        androidx.appcompat.widget.SearchView word = find(search.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
        // Passing true submits the query as well as setting it.
        word.setQuery("Kumar", true);
        run.follow(5000L);
        found = listText(search.findViewById(R.id.searchList));
        assertTrue(found, found.contains("Kumar Hardware") && !found.contains("Sharma Electricals"));
        word.setQuery("zzqq", true);
        run.follow(5000L);
        // An empty string means the results list has no rows at all.
        assertEquals("", listText(search.findViewById(R.id.searchList)));
        word.setQuery("", true);   // the keyword cleared, the state searched: its retailers (the old word not sent), kept as the recent search
        run.follow(2000L);
        filterPanel(search);
        // After the keyword is cleared, submitting searches the chosen state alone.
        search.findViewById(R.id.btn_submit).performClick();
        run.follow(5000L);
        found = listText(search.findViewById(R.id.searchList));
        assertTrue(found, found.contains("Sharma Electricals") && found.contains("Kumar Hardware"));
        search.onBackPressed();
        run.follow(3000L);
        filterPanel(search);
        search.findViewById(R.id.searchresultrel).performClick();
        last = run.follow(5000L);
        run.follow(4000L);
        kept = listText(last.findViewById(R.id.retailerList));
        // The recent search reopened after this second search still lists the state's retailers.
        assertTrue(kept, kept.contains("Sharma Electricals"));
    }

    /** E17: from the state search, a distributor's page lists its retailers by stage, each stage's retailers grouped by route.
     *  E8: there a long press on a retailer offers its stages; Active, with a reason, reaches the stand-in with the stage it changes from. */
    @Test
    public void aManagerOpensADistributorsRetailersByRouteFromTheStateSearch() throws Exception {
        AppRun run = new AppRun(true);
        Activity distributor = puneWiresDistributors(run, stateSearch(run));
        assertEquals(DistributorDetailActivity.class, distributor.getClass());
        RecyclerView stages = distributor.findViewById(R.id.rv_stage);   // a page per stage, its retailers by route
        // Both route groups must appear, Pune Central before Pune East. Each group's body must
        // begin with its retailer, which is why a space follows the "{".
        String byRoute = "(?s).*Pune Central[^{]*\\{ Sharma Electricals[^}]*}.*Pune East[^{]*\\{ Patil Lighting[^}]*}.*", text = "";
        // The stage pages are re-read every second for up to 20 seconds, because they fill
        // asynchronously.
        for (long end = System.currentTimeMillis() + 20000; !text.matches(byRoute) && System.currentTimeMillis() < end; ) {
            run.follow(1000L);
            text = stagePages(stages);
        }
        assertTrue(text, text.matches(byRoute));
        // stagePages left the list scrolled to the last page, so it is scrolled back to the first
        // and laid out again.
        stages.scrollToPosition(0);
        layOut(stages);
        ExpandableListView routes = stages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listView2);
        layOut(routes);
        for (int i = 0; i < routes.getChildCount(); i++)
            if (viewText(routes.getChildAt(i)).startsWith("Sharma Electricals")) routes.getChildAt(i).findViewById(R.id.name).performLongClick();
        run.follow(2000L);
        androidx.fragment.app.FragmentManager screens = ((FragmentActivity) distributor).getSupportFragmentManager();
        RecyclerView offered = null;
        // The stage menu is found among the fragments by type. If several are present, the last
        // one wins.
        for (androidx.fragment.app.Fragment f : screens.getFragments()) if (f instanceof unnamed.DialogLauncher) offered = f.getView().findViewById(R.id.rv_dialog_items);
        layOut(offered);
        for (int i = 0; i < offered.getChildCount(); i++) if (viewText(offered.getChildAt(i)).startsWith("Active")) offered.getChildAt(i).performClick();
        run.follow(2000L);
        // The reason dialog is a fragment found by its tag.
        View reason = ((DialogFragment) screens.findFragmentByTag("StageReasonDialogFragment")).getView();
        ((EditText) reason.findViewById(R.id.et_change_stage_reason)).setText("Ordering again");
        reason.findViewById(R.id.btn_change_stage).performClick();
        run.follow(3000L);
        // A GPS fix is supplied after the stage change and before the sync that pushes the
        // resulting visit note.
        AppRun.gpsFix(distributor, 18.52, 73.85);
        run.follow(5000L);
        run.sync(distributor);
        String changed = "";
        // The last visit note stored for retailer 1 is the one checked.
        for (ObjectNode note : run.server.stored("visit_note")) if ("1".equals(note.path("retailer_id").asText())) changed = note.toString();
        assertTrue(changed, changed.contains("\"old_retailer_stage\":\"1\"") && changed.contains("\"retailer_stage\":\"2\""));
    }

    /** Each stage page's route groups with their retailers: "route { retailer; ... }". */
    private static String stagePages(RecyclerView stages) {
        // Each page is scrolled to and laid out in turn, because findViewHolderForAdapterPosition
        // only returns holders attached to the list. A page, list or adapter that is null adds
        // nothing.
        StringBuilder text = new StringBuilder();
        for (int p = 0; stages.getAdapter() != null && p < stages.getAdapter().getItemCount(); p++) {
            stages.scrollToPosition(p);
            layOut(stages);
            RecyclerView.ViewHolder page = stages.findViewHolderForAdapterPosition(p);
            ExpandableListView list = page == null ? null : page.itemView.findViewById(R.id.listView2);
            android.widget.ExpandableListAdapter routes = list == null ? null : list.getExpandableListAdapter();
            for (int g = 0; routes != null && g < routes.getGroupCount(); g++) {
                // Group views are built as expanded and child views are built fresh from the
                // adapter, so every retailer counts even in collapsed groups. One group gives text
                // like "Pune East { Patil Lighting ; } ".
                text.append(viewText(routes.getGroupView(g, true, null, list))).append("{ ");
                for (int c = 0; c < routes.getChildrenCount(g); c++) text.append(viewText(routes.getChildView(g, c, false, null, list))).append("; ");
                text.append("} ");
            }
        }
        return text.toString();
    }

    /**
     * E18/T8: sr2 (whose company logs customer calls) turns on the call log and its overlay in Settings; Kumar
     * Hardware calls. The phone's PHONE_STATE broadcasts start the overlay, which shows the customer and takes a
     * note; the ended call (the phone's call log) is logged, synced, and opens from My activities.
     */
    @Test
    public void aCallFromACustomerShowsItsCardTakesANoteAndIsLogged() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr2", "SalesRep@2");
        Activity list = run.drawerRow(home, AppController.getInstance().getRetailerLabel());   // the customers the phone knows
        run.follow(5000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        // Overlay permission is reported as granted, so the app can add its call card window.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        home.findViewById(R.id.rel_setting).performClick();
        Activity settings = run.follow(5000L);
        ListView options = settings.findViewById(R.id.listView1);
        // The first settings row is built from the adapter, and both of its switches are tapped
        // through this view.
        View first = options.getAdapter().getView(0, null, options);
        first.findViewById(R.id.switch_auto_prompt).performClick();
        // S3: Android asks for the phone state and the call log (code 115); the user allows both
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG), java.util.Arrays.asList(asked.requestedPermissions));
        // The permissions are granted before the result is delivered, so any re-check by the app
        // also passes. In the result array, 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        // The auto call-log preference must now be stored as true in the app's data store.
        assertTrue(com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(settings, "PreferencesBeatRoute")
                .getBoolean(unnamed.PreferenceKeys.prefSettingAutocallogKey, false));
        first.findViewById(R.id.switch_prompt).performClick();
        // The cursor holds one call from the same number as the broadcast below, lasting 42, which
        // the server check later expects as "duration":42.
        android.database.MatrixCursor calls = new android.database.MatrixCursor(new String[]{"number", "type", "duration", "date"});
        calls.addRow(new Object[]{"+919811000002", "1", 42L, System.currentTimeMillis()});
        // Registering under the call_log authority makes the app's call-log queries reach
        // CallLogOfThePhone.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("call_log", new CallLogOfThePhone(calls));
        Context app = settings.getApplicationContext();
        app.sendBroadcast(new android.content.Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919811000002"));
        AppRun.idle(1000L);
        android.content.Intent started;   // what the receiver started, as Android runs it
        // Started services are drained until the call service's intent turns up. If it never does,
        // getNextStartedService returns null and the loop throws.
        do started = shadowOf(settings.getApplication()).getNextStartedService(); while (!started.getComponent().getClassName().equals(CallDetectService.class.getName()));
        // Robolectric records a started service without running it, so the service is built from
        // the captured intent and started here.
        org.robolectric.Robolectric.buildService(CallDetectService.class, started).create().startCommand(0, 1);
        // The card is looked up among the windows added through the WindowManager, not in any
        // activity.
        View card = overlay(settings, R.id.NameIncoming);
        assertEquals("Kumar Hardware", ((TextView) card.findViewById(R.id.NameIncoming)).getText().toString());
        card.findViewById(R.id.tvTakeNote).performClick();
        View note = overlay(settings, R.id.et_visit_note);
        ((EditText) note.findViewById(R.id.et_visit_note)).setText("Wants 20 coils of 2.5 mm wire");
        note.findViewById(R.id.btn_save_visitnote).performClick();
        // The idle state ends the call, which leads to the call being logged from the call log.
        app.sendBroadcast(new android.content.Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919811000002"));
        AppRun.idle(5000L);
        run.sync(settings);
        // Today's activity is requested with the ISO date, such as yyyy-MM-dd, from LocalDate.now.
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        assertTrue(day, day.contains("Wants 20 coils of 2.5 mm wire") && day.contains("\"duration\":42"));
        settings.onBackPressed();
        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        run.follow(4000L);
        RecyclerView rows = mine.findViewById(R.id.rv_my_activity);
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (viewText(rows.getChildAt(i)).contains(home.getString(R.string.call))) rows.getChildAt(i).performClick();
        Activity detail = run.follow(5000L);
        assertEquals(CallLogDetailActivity.class, detail.getClass());
        AppRun.idle(3000L);
        assertTrue(viewText(detail.getWindow().getDecorView()), viewText(detail.getWindow().getDecorView()).contains("Kumar Hardware"));
    }

    /** The window the overlay added that holds this view. */
    private static View overlay(Activity any, int id) {
        // The shadow's list of added windows is searched in order, and the first visible window
        // containing the id is returned.
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(any.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(id) != null && v.getVisibility() == View.VISIBLE) return v;
        // The error names the view's resource entry, which makes a missing overlay easy to spot.
        throw new AssertionError("no overlay with " + any.getResources().getResourceEntryName(id));
    }

    /** The phone's call log (content://call_log/calls), newest call first. */
    static class CallLogOfThePhone extends android.content.ContentProvider {
        /**
         * The same cursor is kept and handed back for every query.
         */
        final android.database.Cursor calls;
        CallLogOfThePhone(android.database.Cursor calls) { this.calls = calls; }
        @Override public boolean onCreate() { return true; }
        /**
         * The URI, projection, selection and sort order are all ignored, so every query gets the
         * one prepared cursor.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) { return calls; }
        @Override public String getType(android.net.Uri uri) { return null; }
        /**
         * Inserts, deletes and updates change nothing and report no result.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** A manager (tsm1) taps its inbox's "from beatroute" notification: the retailer search by state and distributor. */
    private static Activity stateSearch(AppRun run) throws Exception {
        // This overload logs in as tsm1 first, then takes the same path as the two-argument form.
        return stateSearch(run, run.logIn("tsm1", "Tsm@12345"));
    }

    /** The state search's Maharashtra, then its Pune Wires Distributors: the distributor's page. */
    private static Activity puneWiresDistributors(AppRun run, Activity search) throws Exception {
        ExpandableListView states = search.findViewById(R.id.list_distributor);
        layOut(states);
        // Clicking the first group expands it.
        states.performItemClick(states.getChildAt(0), 0, states.getItemIdAtPosition(0));   // Maharashtra
        run.follow(4000L);
        layOut(states);
        // Once the first group is expanded, its first child sits right after the header at child
        // index 1.
        states.getChildAt(1).findViewById(R.id.distributors_details_layout).performClick();   // Pune Wires Distributors
        return run.follow(5000L);
    }

    private static Activity stateSearch(AppRun run, Activity home) throws Exception {
        // The phone is prepared and given a GPS fix before the inbox is opened.
        AppRun.phone(home);
        AppRun.gpsFix(home, 18.52, 73.85);
        home.findViewById(R.id.action_notifications).performClick();   // the home's toolbar bell
        Activity inbox = run.follow(10000L);
        run.follow(3000L);
        RecyclerView rows = inbox.findViewById(R.id.collection_list);
        layOut(rows);
        // Every notification whose description starts with the given phrase is tapped, and the
        // next screen is taken from run.follow.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvDescription)).getText().toString().startsWith("Look up the retailers"))
                rows.getChildAt(i).findViewById(R.id.upperlayout).performClick();
        Activity search = run.follow(5000L);
        // The class check makes sure the notification led to the state search.
        assertEquals(SearchDistributorStateActivity.class, search.getClass());
        run.follow(4000L);
        return search;
    }

    private static void layOut(View view) {
        // Exact specs force 1080×1920 whatever the view's own layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The search panel, as a tap on the toolbar's search icon opens it (the toolbar's collapse arrow first, if it is open). */
    private static void filterPanel(Activity search) {
        androidx.appcompat.widget.Toolbar bar = find(search.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        // Collapsing first closes an open search, so the toolbar shows its search icon again.
        bar.collapseActionView();
        // The first ActionMenuItemView in the toolbar is taken as the search icon.
        find(bar, androidx.appcompat.view.menu.ActionMenuItemView.class).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first, checking each view before its children, so the view passed in
        // can itself be the match. The method returns null when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The text of every row the list's adapter holds. */
    private static String listText(ListView list) {
        StringBuilder text = new StringBuilder();
        // Each row is built fresh from the adapter, so rows the list has not laid out are
        // included.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) text.append(viewText(list.getAdapter().getView(i, null, list))).append("; ");
        return text.toString();
    }

    /** The row of a shown list whose text holds the label, as a user sees it. */
    private static View shownRow(ListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).isShown() && viewText(list.getChildAt(i)).contains(label + " ")) return list.getChildAt(i);
        throw new AssertionError(label + " not shown");
    }

    private static String viewText(View view) {
        // INVISIBLE and GONE views, with everything under them, add no text.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Any TextView subclass, including EditText and Button, gives its text followed by a
        // space.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) text.append(viewText(((android.view.ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
