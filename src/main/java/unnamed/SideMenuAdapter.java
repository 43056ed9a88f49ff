package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AttendanceReport;
import com.gz.vitalwires.BaseDrawerActivity;
import com.gz.vitalwires.CampaignsActivity;
import com.gz.vitalwires.CheckInActivity_Promotor;
import com.gz.vitalwires.LogSales_CustomerActivity;
import com.gz.vitalwires.MenuActivity;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.MonthlySchemeDialogActivity;
import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.MyScheduleTeamActivity;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SearchDistributorActivity;
import com.gz.vitalwires.SubmitFeedback_Promoter;
import com.gz.vitalwires.TakeStockPopUpActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.TeamActivity2;
import com.gz.vitalwires.TeamDetailsActivity_SR;
import com.gz.vitalwires.TeamDetailsActivity_TSM;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.LearnAndDemoActivity;
import com.gz.vitalwires.activity.LogSalesPopUpActivity;
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity;
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SideNavgActionDao;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.DistributorlistActivity;
import com.gz.vitalwires.logsales_Promoter;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This adapter is the drawer menu. Group rows open screens or web views based on the user's role.
 * Child rows come under expandable groups such as team and inventory, and matching is done on the
 * localized title text.
 */
public class SideMenuAdapter extends BaseExpandableListAdapter {
    private BaseDrawerActivity activity;
    // Menu actions that need a checked-in customer before they can be opened
    private ArrayList<String> allowedActions = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private LayoutInflater inflater;
    private String distributorLabel;
    private String customerLabel;
    private HashMap<Object, List<Object>> childrenByGroup;
    private final String orderLabel;
    private final String returnsLabel;
    private List<SideNavgActionDao> groups;
    private boolean retailerSubtypeEnabled;
    private boolean endConsumerEnabled;
    private boolean stockInDisabled;
    private boolean stockDisabled;
    private boolean showInventory;

    /**
     * The labels and sales flags are read once here. setMenuItems must still be called to fill the
     * check-in list and the inventory flag.
     */
    public SideMenuAdapter(BaseDrawerActivity activity, ArrayList groups, HashMap children, DrawerLayout drawerLayout, Configuration config) {
        this.customerLabel = AppController.getInstance().getRetailerLabel();
        this.distributorLabel = AppController.getInstance().getDistributorLabel();
        this.activity = activity;
        this.childrenByGroup = children;
        this.groups = groups;
        this.drawerLayout = drawerLayout;
        this.inflater = LayoutInflater.from(activity);
        // The order and returns titles are the retailer label plus a localized word, so the role 3
        // menu matches them only if the group names are built the same way.
        this.orderLabel = AppController.getInstance().getRetailerLabel() + " " +
                activity.getString(R.string.order);
        this.returnsLabel = AppController.getInstance().getRetailerLabel() + " " +
                activity.getString(R.string.returns);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        this.stockInDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerStockInKey, false);
        this.stockDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerStockKey, false);
        this.retailerSubtypeEnabled = dataStoreManager.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false);
        this.endConsumerEnabled = dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false);
    }

    /**
     * Only a MenuActivityPromoter host can mark check-in and show the check-in dialog for the
     * chosen title. Any other host just gets a toast, and its drawer stays open.
     */
    static void handleMenuItemClick(SideMenuAdapter adapter, String menuItemTitle) {
        if (adapter.activity instanceof MenuActivityPromoter) {
            ((MenuActivityPromoter) adapter.activity).setCheckInMode();
            ((MenuActivityPromoter) adapter.activity).showCheckInDialog(menuItemTitle);
            adapter.activity.mDrawerLayout.closeDrawers();
        } else {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.check_in_req), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are looked up by the group object itself and cast to String titles by
        // getChildView.
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String menuItemTitle = (String) getChild(groupPosition, childPosition);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.menu_row_child, null);
            convertView.setTag(viewHolder);
            viewHolder.childText = convertView.findViewById(R.id.tv_mychild);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.childText.setText(menuItemTitle);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Child clicks are routed by comparing the title with localized strings, so a
                // renamed resource changes the routing.
                if (menuItemTitle.equalsIgnoreCase(activity.getString(R.string.team_users))) {
                    drawerLayout.closeDrawers();
                    Intent intent = new Intent(activity, MyScheduleTeamActivity.class);
                    activity.startActivity(intent);
                } else if (menuItemTitle.equalsIgnoreCase(activity.getString(R.string.team_score_card))) {
                    drawerLayout.closeDrawers();
                    Utils.getInstance().openWebView(activity, "ScoreCard");
                } else if (menuItemTitle.equalsIgnoreCase(activity.getString(R.string.team_performance))) {
                    drawerLayout.closeDrawers();
                    Intent intent = buildTeamReportIntent();
                    if (intent != null) {
                        // The team report screen is reordered to the front when it already exists,
                        // instead of being stacked again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                } else if (menuItemTitle.equalsIgnoreCase(activity.getString(R.string.my_inventory))) {
                    drawerLayout.closeDrawers();
                    Intent intent = new Intent(activity, MyInventoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else if (menuItemTitle.contains(activity.getString(R.string.stock_issues))) {
                    drawerLayout.closeDrawers();
                    Intent intent = new Intent(activity, StockRequestDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no entry in the map counts as having zero children.
        if (childrenByGroup.get(groups.get(groupPosition)) == null)
            return 0;
        else
            return childrenByGroup.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. This agrees with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final SideNavgActionDao sideNavgActionDao = groups.get(groupPosition);

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.menu_row_item, null);
            convertView.setTag(holder);
            holder.actionIcon = convertView.findViewById(R.id.actionIcon);
            holder.titleText = convertView.findViewById(R.id.actionText);
            RelativeLayout rel_main_id = convertView.findViewById(R.id.rel_action_items_id);
            holder.titleLayout = convertView.findViewById(R.id.rel_title);
            holder.indicatorIcon = convertView.findViewById(R.id.iv_indicator);
            holder.dotIcon = convertView.findViewById(R.id.iv_dot);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The expand indicator shows only on the team group, and on the inventory group when
        // inventory is enabled.
        if (sideNavgActionDao.getName().equalsIgnoreCase(activity.getString(R.string.team)) || (showInventory && sideNavgActionDao.getName().equalsIgnoreCase(activity.getString(R.string.inventory)))) {
            holder.indicatorIcon.setVisibility(View.VISIBLE);
        } else
            holder.indicatorIcon.setVisibility(View.GONE);

        holder.actionIcon.setImageDrawable(activity.getResources().getDrawable(sideNavgActionDao.getImageId()));

        // The dot shows only on the home row. It is visible while there is at least one
        // pending action.
        if (sideNavgActionDao.getName().equalsIgnoreCase(activity.getString(R.string.home))) {
            boolean stockRequestActionAvailable = BufferUtil.getNotificationCount(activity) > 0;
            if (stockRequestActionAvailable)
                holder.dotIcon.setVisibility(View.VISIBLE);
            else
                holder.dotIcon.setVisibility(View.GONE);
        } else
            holder.dotIcon.setVisibility(View.GONE);

        holder.titleText.setText(sideNavgActionDao.getName());
        notifyDataSetChanged();

        final ViewHolder viewHolder = holder;
        final ExpandableListView expandableListView = (ExpandableListView) parent;
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                String roleId = AppController.getRoleId();
                // The title is read back from the bound text view. It matches this group's name
                // because it was set from sideNavgActionDao above.
                String underlinedTitle = viewHolder.titleText.getText().toString();
                // Roles are compared as strings from AppController. A role other than 1 to 5
                // matches no branch, so the click does nothing.
                if (roleId.equals("5") || roleId.equals("4")) {
                    if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.team))) {
                        // isExpanded is the state captured when this row was bound. Rotation 180
                        // marks expanded and 360, the same as 0, marks collapsed.
                        if (!isExpanded) {
                            expandableListView.expandGroup(groupPosition);
                            viewHolder.indicatorIcon.setRotation(180);
                        } else {
                            expandableListView.collapseGroup(groupPosition);
                            viewHolder.indicatorIcon.setRotation(360);
                        }
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.home))) {
                        intent = new Intent(activity, MenuActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.team_score_card))) {
                        Utils.getInstance().openWebView(activity, "ScoreCard");
                        drawerLayout.closeDrawers();
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.my_schedule))) {
                        intent = new Intent(activity, MyScheduledListActivity.class);
                        intent.putExtra("FromScreen", "MyScheduleList");
                    } else if (underlinedTitle.equalsIgnoreCase(customerLabel)) {
                        intent = new Intent(activity, CustomerListActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(distributorLabel))
                        intent = new Intent(activity, SearchDistributorActivity.class);
                    else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.schemes))) {
                        intent = new Intent(activity, MonthlySchemeDialogActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.tour_visit))) {
                        intent = new Intent(activity, TourVisitActivity_kotlin.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.attendance))) {
                        // The attendance report needs a network connection. Offline, only a toast
                        // is shown.
                        if (DBManager.isNetworkConnected(activity)) {
                            intent = new Intent(activity, AttendanceReport.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else
                            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork));

                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.learning))) {
                        intent = new Intent(activity, LearnAndDemoActivity.class);
                    }
                    else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.Campaigns))) {
                        drawerLayout.closeDrawers();
                        intent = new Intent(activity, OpportunityCampaignListing.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.my_activities))) {
                        intent = new Intent(activity, MyActivity.class);
                    }
                } else if (roleId.equals("2")) {
                    // Inventory expands as a group only when showInventory is set. Otherwise the
                    // title falls through to the branch that opens the inventory web view.
                    if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.team))
                            || (showInventory && underlinedTitle.equalsIgnoreCase(activity.getString(R.string.inventory)))) {
                        if (!isExpanded) {
                            expandableListView.expandGroup(groupPosition);
                            viewHolder.indicatorIcon.setRotation(180);
                        } else {
                            expandableListView.collapseGroup(groupPosition);
                            viewHolder.indicatorIcon.setRotation(360);
                        }
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.my_schedule))) {
                        intent = new Intent(activity, MyScheduledListActivity.class);
                        intent.putExtra("FromScreen", "MyScheduleList");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.team_score_card))) {
                        Utils.getInstance().openWebView(activity, "ScoreCard");
                        drawerLayout.closeDrawers();
                    } else if (underlinedTitle.equalsIgnoreCase(customerLabel)) {
                        // Resetting the list mode to false before opening makes the customer list
                        // start in its default mode. Role 3 does the same below.
                        DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute")
                                .putValue(PreferenceKeys.pipelineViewKey, Boolean.FALSE);
                        intent = new Intent(activity, CustomerListActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(distributorLabel)) {
                        intent = new Intent(activity, DistributorlistActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.tour_visit))) {
                        intent = new Intent(activity, TourVisitActivity_kotlin.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.inventory))) {
                        Utils.getInstance().openWebView(activity, "Inventory");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.attendance))) {
                        if (DBManager.isNetworkConnected(activity)) {
                            intent = new Intent(activity, AttendanceReport.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else
                            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork));
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.learning))) {
                        intent = new Intent(activity, LearnAndDemoActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.Campaigns))) {
                        drawerLayout.closeDrawers();
                        intent = new Intent(activity, OpportunityCampaignListing.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.my_activities))) {
                        intent = new Intent(activity, MyActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.schemes))) {
                        intent = new Intent(activity, MonthlySchemeDialogActivity.class);
                    }
                } else if (roleId.equals("1")) {
                    boolean isCheckInRequired = false;
                    // Check-in is required only for a title listed in allowedActions and only when
                    // no customer is checked in. Titles not listed never require it. The loop
                    // stops at the first match, so a repeated entry changes nothing.
                    for (int i = 0; i < allowedActions.size(); i++)
                        if (underlinedTitle.equalsIgnoreCase(allowedActions.get(i))) {
                            if (Utils.getInstance().getCheckedInCustomer(activity) == null) {
                                isCheckInRequired = true;
                                break;
                            }
                            break;
                        }

                    // Attendance can be marked only while no customer is checked in. Otherwise a
                    // toast is shown and nothing starts.
                    if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.mark_attendance))) {
                        if (Utils.getInstance().getCheckedInCustomer(activity) != null) {
                            Toast.makeText(activity, activity.getString(R.string.already_check_in), Toast.LENGTH_LONG).show();
                        } else
                            intent = new Intent(activity, CheckInActivity_Promotor.class);

                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.log_sales))) {
                        if (isCheckInRequired)
                            handleMenuItemClick(SideMenuAdapter.this, underlinedTitle);
                        else {
                            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
                            Boolean isEmptyField = dataStoreManager.getBoolean(PreferenceKeys.isEmptyFieldKey, false);
                            Boolean isAssociatedCustomer = dataStoreManager.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false);
                            // The choice pop-up is shown only when both end consumers and associated buyers are allowed
                            if ((retailerSubtypeEnabled ||
                                    endConsumerEnabled ||
                                    !isEmptyField ||
                                    isAssociatedCustomer) &&
                                    (endConsumerEnabled &&
                                            isAssociatedCustomer)) {
                                intent = new Intent(activity, LogSalesPopUpActivity.class);
                            } else if (!retailerSubtypeEnabled &&
                                    !endConsumerEnabled &&
                                    isEmptyField) {
                                intent = new Intent(activity, logsales_Promoter.class);
                            } else {
                                intent = new Intent(activity, LogSales_CustomerActivity.class);
                                // End consumer wins over associated buyer when choosing the extra.
                                // With neither set, the option is an empty string.
                                if (endConsumerEnabled)
                                    intent.putExtra("option", "End Consumer selected");
                                else if (isAssociatedCustomer)
                                    intent.putExtra("option", "Associated Buyer selected");
                                else
                                    intent.putExtra("option", "");
                            }
                            // The retailer is restored from JSON stored under retailerKey, with an
                            // empty string when nothing was saved.
                            String retailerJson = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute")
                                    .getString(PreferenceKeys.retailerKey, "");
                            Retailer retailer = GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);
                            intent.putExtra("retailer", retailer);
                        }
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.take_stock))) {
                        if (isCheckInRequired)
                            handleMenuItemClick(SideMenuAdapter.this, underlinedTitle);
                        else {
                            // The flags are re-read from the activity on every click, so they
                            // replace the values loaded from preferences in the constructor.
                            stockInDisabled = activity.isStockInDisabled;
                            stockDisabled = activity.isStockDisabled;
                            // Either flag set skips the pop-up. Stock disabled sends "stock_in"
                            // whether or not stock-in is disabled. Only stock-in disabled sends
                            // "reset_stock". Neither set opens TakeStockPopUpActivity.
                            if ((stockInDisabled ||
                                    stockDisabled)) {
                                intent = new Intent(activity, TakeStock_Promoter.class);
                                intent.putExtra("stock_type",
                                        stockDisabled ? "stock_in" : "reset_stock");
                            }
                            else intent = new Intent(activity, TakeStockPopUpActivity.class);
                        }
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.submit_feedback))) {
                        if (isCheckInRequired)
                            handleMenuItemClick(SideMenuAdapter.this, underlinedTitle);
                        else {
                            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
                            // The feedback customer is built from the stored id and name only.
                            // Each becomes an empty string when unset.
                            Retailer retailer = new Retailer();
                            retailer.setId(dataStoreManager.getString(PreferenceKeys.retailerIdKey, ""));
                            retailer.setName(dataStoreManager.getString(PreferenceKeys.retailerNameKey, ""));
                            intent = new Intent(activity, SubmitFeedback_Promoter.class);
                            intent.putExtra("customer", retailer);
                        }
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.report_vm))) {
                        if (isCheckInRequired)
                            handleMenuItemClick(SideMenuAdapter.this, underlinedTitle);
                        else
                            intent = new Intent(activity, CampaignsActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.Campaigns))) {
                        drawerLayout.closeDrawers();
                        intent = new Intent(activity, OpportunityCampaignListing.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.score_card))) {
                        Utils.getInstance().openWebView(activity, "ScoreCard");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.attendance))) {
                        if (DBManager.isNetworkConnected(activity)) {
                            intent = new Intent(activity, AttendanceReport.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else
                            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork));
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.my_activities))) {
                        intent = new Intent(activity, MyActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.tour_visit))) {
                        intent = new Intent(activity, TourVisitActivity_kotlin.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.learning))) {
                        intent = new Intent(activity, LearnAndDemoActivity.class);
                    }

                } else if (roleId.equals("3")) {
                    if (underlinedTitle.equalsIgnoreCase(customerLabel)) {
                        drawerLayout.closeDrawers();
                        DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute")
                                .putValue(PreferenceKeys.pipelineViewKey, Boolean.FALSE);
                        intent = new Intent(activity, CustomerListActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(orderLabel)) {
                        drawerLayout.closeDrawers();
                        Utils.getInstance().openWebView(activity, "order");
                    } else if (underlinedTitle.equalsIgnoreCase(returnsLabel)) {
                        drawerLayout.closeDrawers();
                        Utils.getInstance().openWebView(activity, "returnWeb");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.create_direct_dispatches))) {
                        drawerLayout.closeDrawers();
                        Utils.getInstance().openWebView(activity, "direct_dispatch");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.create_dispatch))) {
                        drawerLayout.closeDrawers();
                        Utils.getInstance().openWebView(activity, "dispatch");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.payments))) {
                        drawerLayout.closeDrawers();
                        Utils.getInstance().openWebView(activity, "payment");
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.my_activities))) {
                        drawerLayout.closeDrawers();
                        intent = new Intent(activity, MyActivity.class);
                    } else if (underlinedTitle.equalsIgnoreCase(activity.getString(R.string.learning))) {
                        intent = new Intent(activity, LearnAndDemoActivity.class);
                    }
                }
                // Every branch that sets an intent launches it here. Branches that only open a web
                // view, toast or expand a group leave it null, so nothing starts and some of them
                // close the drawer themselves.
                if (intent != null) {
                    drawerLayout.closeDrawers();
                    // BROUGHT_TO_FRONT together with CLEAR_TOP makes an existing instance of the
                    // target come back up, and the screens above it are removed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * This returns null, after a toast, when the stored role or user id is empty. It sets the
     * DBManager report flags before checking either one.
     */
    public Intent buildTeamReportIntent() {
        DBManager.teamReportTabCalled = true;
        DBManager.teamSRReportTabCalled = true;
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        String name = dataStoreManager.getString(PreferenceKeys.userNameSecondaryKey, "");
        String id = dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, "");
        String role = dataStoreManager.getString(PreferenceKeys.userRoleKey, "");
        // Only the part of the name before the first "@" is passed on. A name with no "@" is
        // passed whole, and an empty name gives an empty string.
        String[] names = name.split("@");
        Intent intent = null;
        if (!TextUtils.isEmpty(role) && !TextUtils.isEmpty(id)) {
            // Role "2" hands the id over through static fields on TeamDetailsActivity_SR. Role "4"
            // uses DBManager.idForReport and an extra. Every other role, including an unknown one,
            // opens TeamActivity2 with the id as an extra.
            switch (role) {
                case "2":
                    TeamDetailsActivity_SR.reportType = "SRList";
                    TeamDetailsActivity_SR.teamKey = id;
                    intent = new Intent(activity, TeamDetailsActivity_SR.class);
                    break;
                case "4":
                    DBManager.idForReport = id;
                    intent = new Intent(activity, TeamDetailsActivity_TSM.class);
                    intent.putExtra("id", id);
                    break;
                default:
                    intent = new Intent(activity, TeamActivity2.class);
                    intent.putExtra("id", id);
                    break;
            }
        } else {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.logged_detail_is_null));
        }
        if (intent != null) {
            intent.putExtra("name", names[0]);
            intent.putExtra("role", role);
            return intent;
        } else {
            return null;
        }
    }

    public void setMenuItems(ArrayList<SideNavgActionDao> groups, HashMap<Object, List<Object>> childrenByGroup, Configuration configuration, boolean isLogin, boolean isEnableInventoryConfig) {
        boolean isTakeStock = false, isLogSales = false, isFeedback = false, isReport = false;
        this.childrenByGroup = childrenByGroup;
        this.groups = groups;
        this.showInventory = isEnableInventoryConfig;
        // When not logged in, all four flags stay false and no action is gated on check-in.
        if (isLogin) {
            ArrayList<ConfigBean> configBeanArrayList = configuration.getConfig();
            // A missing config list enables all four actions. So does a single entry of type
            // "retailer_subtype", or an "activities" entry with an empty value.
            if (configBeanArrayList != null)
                for (int i = 0; i < configBeanArrayList.size(); i++) {
                    if (configBeanArrayList.size() == 1 && configBeanArrayList.get(i).getType().equalsIgnoreCase("retailer_subtype")) {
                        isTakeStock = true;
                        isLogSales = true;
                        isFeedback = true;
                        isReport = true;
                    } else if (configBeanArrayList.get(i).getType().equalsIgnoreCase("activities")) {
                        ConfigBean configBean = configBeanArrayList.get(i);
                        if (configBean.getValue().isEmpty()) {
                            isTakeStock = true;
                            isLogSales = true;
                            isFeedback = true;
                            isReport = true;
                        } else {
                            // Codes are matched as whole entries of the value list. For example, ["4", "17"]
                            // enables log sales and the report action, and leaves take stock and
                            // feedback off.
                            if (configBean.getValue().contains("5"))
                                isTakeStock = true;
                            if (configBean.getValue().contains("4"))
                                isLogSales = true;
                            if (configBean.getValue().contains("2"))
                                isFeedback = true;
                            if (configBean.getValue().contains("17"))
                                isReport = true;
                        }
                    }
                }
            else {
                isTakeStock = true;
                isLogSales = true;
                isFeedback = true;
                isReport = true;
            }
        }
        // Entries are only ever added here, never removed, so every call keeps the titles added by
        // earlier calls.
        if (isTakeStock)
            allowedActions.add(activity.getString(R.string.take_stock));
        if (isLogSales)
            allowedActions.add(activity.getString(R.string.log_sales));
        if (isFeedback)
            allowedActions.add(activity.getString(R.string.submit_feedback));
        if (isReport)
            allowedActions.add(activity.getString(R.string.report_vm));

        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView titleText;
        TextView childText;
        ImageView actionIcon;
        ImageView indicatorIcon;
        ImageView dotIcon;
        RelativeLayout titleLayout;
    }
}
