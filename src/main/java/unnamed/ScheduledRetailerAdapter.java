package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Expandable list of schedules grouped by route: routeNames gives the group order and
 * retailersByRoute gives each group's children. setData must be called before the list asks for
 * groups.
 */
public class ScheduledRetailerAdapter extends BaseExpandableListAdapter {
    public ArrayList<ScheduleData> filteredRetailers = new ArrayList<>();

    private LayoutInflater inflater;

    public ArrayList<ScheduleData> allRetailers;
    /**
     * Holds group names toggled on by selectGroup. setChildSelected keeps a group in it only while
     * all its children are selected.
     */
    Set expandedGroups = null;
    private ArrayList<String> visitedRetailerIds;
    private SQLiteDataSource dataSource;

    private MyScheduledListActivity activity;
    private Map<String, ArrayList<ScheduleData>> retailersByRoute;
    private ArrayList<String> routeNames;

    /**
     * Per-route sets of selected retailer ids. getChildView creates an empty set the first time a
     * route's child is drawn.
     */
    private HashMap<String, Set> groupSelections;
    // Pre-signed image URLs by retailer id
    HashMap<String, String> s3UrlCache = new HashMap<>();
    private ItemSelectionCallback selectionListener;
    private boolean checkboxVisible = false;
    ImageLoaderHelper imageLoader;
    ImageLoaderHelper.ImageListener imageLoadListener;
    DataStoreManager dataStoreManager;
    private boolean showMobileNumber;

    /**
     * Both lists are new ArrayLists, so later adds or removes in the caller's list do not reach
     * them, although the ScheduleData objects are shared. The activity also acts as the selection
     * callback.
     */
    public ScheduledRetailerAdapter(MyScheduledListActivity activity, ArrayList<ScheduleData> items, boolean showMobileNumber) {
        this.showMobileNumber = showMobileNumber;
        this.activity = activity;
        filteredRetailers = new ArrayList<>();
        allRetailers = new ArrayList<>();
        filteredRetailers.addAll(items);
        allRetailers.addAll(items);
        this.inflater = LayoutInflater.from(activity);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
        groupSelections = new HashMap<>();
        selectionListener = activity;
        this.expandedGroups = new HashSet<>();
        // Visited ids are loaded only here. refreshRetailers does not reload them.
        loadVisitedRetailers(DBManager.getTodayVisitedRetailerList(activity));


    }

    /**
     * Keeps the ids whose stored value falls on today's date as returned by DBManager.getDate. A
     * value containing ':' is treated as date plus time and cut at the first space, so "D
     * 10:15:00" gives "D".
     */
    public void loadVisitedRetailers(HashMap<String, String> todayVisitedRetailerList) {
        Calendar calendar = Calendar.getInstance();
        String currentDate = null;
        try {
            currentDate = DBManager.getDate(calendar.getTimeInMillis());
            visitedRetailerIds = new ArrayList<>();
            for (Map.Entry<String, String> entry : todayVisitedRetailerList.entrySet()) {
                String date0 = entry.getValue().toString().contains(":") ? entry.getValue().toString().split(" ")[0] : entry.getValue().toString();
                if (currentDate.equalsIgnoreCase(date0))
                    visitedRetailerIds.add(entry.getKey().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One holder type serves both group and child rows; each row type fills only its own fields.
     * It implements ImageHolder so it can be passed to fetchS3Url and come back in onImageLoaded.
     */
    static class ViewHolder implements ImageHolder {
        CheckBox groupCheckBox;
        TextView nameView;
        TextView visitedView;
        TextView distanceView;
        ImageView profileImage;
        LinearLayout groupLayout;
        TextView cityStateView;
        TextView subtypeView;
        TextView storeCountView;
        TextView flaggedView;
        TextView distance1View;
        TextView activityView;
        TextView groupActivityCountView;
        TextView activity1View;
        TextView activity2View;
        TextView activityCountView;
        TextView titleView;
        TextView beatplanView;
        ProgressBar imageProgress;
        LinearLayout distanceLayout;
        LinearLayout distanceLayout1;
        LinearLayout activityLayout;
        RelativeLayout frontLayout;
        CheckBox childCheckBox;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group's route name is the key into retailersByRoute, so both must come from the same
        // setData call.
        return retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final String groupName = TextUtils.isEmpty(routeNames.get(groupPosition)) ? activity.getString(R.string.others_route) : routeNames.get(groupPosition);

        final ScheduleData data = (ScheduleData) getChild(groupPosition, childPosition);
        // dataStoreManager is reassigned on every bind. loadRetailerImage reads it, so a row must
        // be bound before any image load.
        dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_retailer_row_new, null);
            View llTags = convertView.findViewById(R.id.inTags);

            holder.childCheckBox = convertView.findViewById(R.id.cb_child);
            CardView back = convertView.findViewById(R.id.cvFront);
            holder.nameView = convertView.findViewById(R.id.name);
            RelativeLayout reldistanceDetails = convertView.findViewById(R.id.distributors_details_layout);
            holder.cityStateView = convertView.findViewById(R.id.cityState);
            convertView.findViewById(R.id.separator);
            holder.subtypeView = convertView.findViewById(R.id.tvSubtype);
            holder.frontLayout = (RelativeLayout) convertView.findViewById(R.id.front);
            TextView name = convertView.findViewById(R.id.tv_name);
            holder.profileImage = (ImageView) convertView.findViewById(R.id.ivProfile);
            holder.distance1View = convertView.findViewById(R.id.tvDistance1);
            holder.distanceView = convertView.findViewById(R.id.tvDistance);
            holder.distanceLayout1 = convertView.findViewById(R.id.linearLDistance1);
            holder.distanceLayout = convertView.findViewById(R.id.linearLDistance);
            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutForRow);
            RelativeLayout relProfile = (RelativeLayout) convertView.findViewById(R.id.relProfile);
            holder.imageProgress = convertView.findViewById(R.id.progressImg);
            ImageView ivRun = convertView.findViewById(R.id.ivRun);
            holder.activityLayout = convertView.findViewById(R.id.llActivity);
            holder.activity1View = convertView.findViewById(R.id.tvScheduleActivity1);
            holder.activity2View = convertView.findViewById(R.id.tvScheduleActivity2);
            holder.activityCountView = convertView.findViewById(R.id.tvScheduleActivityCount);
            holder.titleView = convertView.findViewById(R.id.tvScheduleTitle);
            holder.beatplanView = convertView.findViewById(R.id.tvBeatplan);

            holder.flaggedView = llTags.findViewById(R.id.tvFlaggedCustomer);
            holder.visitedView = llTags.findViewById(R.id.tvVisited);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (checkboxVisible)
            holder.childCheckBox.setVisibility(View.VISIBLE);
        else
            holder.childCheckBox.setVisibility(View.GONE);

        // The listener is cleared before setChecked so restoring a recycled row's state cannot
        // call setChildSelected for the retailer that row showed before.
        holder.childCheckBox.setOnCheckedChangeListener(null);
        if (groupSelections.containsKey(groupName)) {

            Set selections = groupSelections.get(groupName);

            try {
                holder.childCheckBox.setChecked(Objects.requireNonNull(selections).contains(data.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The first draw of a route creates its empty selection set, so later lookups for that
            // route find a set.
            groupSelections.put(groupName, new HashSet());
            holder.childCheckBox.setChecked(false);
        }
        holder.childCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    setChildSelected(data.getId(), groupName, groupPosition, childPosition, true);
                else {
                    setChildSelected(data.getId(), groupName, groupPosition, childPosition, false);
                }

            }
        });
        // The add-new row is recognised only by name: the localised string formatted with the
        // retailer label and uppercased, then compared ignoring case. The click handler and image
        // code repeat this same check.
        String addNewCustomer = activity.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase();
        if (data.getName().equalsIgnoreCase(addNewCustomer)) {
            holder.cityStateView.setVisibility(View.GONE);
            holder.distance1View.setVisibility(View.GONE);
            holder.subtypeView.setVisibility(View.GONE);
            holder.profileImage.setBackgroundColor(activity.getResources().getColor(R.color.color_primary_blue));
            BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, holder.profileImage);
            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            holder.cityStateView.setVisibility(View.VISIBLE);
            holder.distance1View.setVisibility(View.VISIBLE);
            holder.subtypeView.setVisibility(View.VISIBLE);
            holder.profileImage.setBackgroundResource(R.drawable.view_word_profile);
            BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, holder.profileImage);
            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.frontLayout.setVisibility(View.VISIBLE);
        holder.nameView.setText(data.getName());
        // The subtype label is looked up in AppController.paymentModes. An unknown key leaves the
        // text empty, and the view then becomes INVISIBLE but keeps its space.
        holder.subtypeView.setText(AppController.paymentModes.get(data.getRetailer_subtype()));
        if (holder.subtypeView.getText().toString().isEmpty())
            holder.subtypeView.setVisibility(View.INVISIBLE);
        try {
            data.setRetSubtype(data.getRetailer_subtype());

            // The flag tag is shown only when the flag is "1" and both the activity name and the
            // days are non-empty.
            if (data.getIsFlaggedCustomer().equalsIgnoreCase("1") && !data.getActivityName().isEmpty() && !data.getDays().isEmpty()) {
                holder.flaggedView.setText(String.format(Locale.US, "No %s", data.getActivityName()));
                holder.flaggedView.setVisibility(View.VISIBLE);
            } else {
                holder.flaggedView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Visited means visited today, per loadVisitedRetailers.
        if (visitedRetailerIds.contains(data.getId())) {
            holder.visitedView.setVisibility(View.VISIBLE);
        } else {
            holder.visitedView.setVisibility(View.GONE);
        }
        holder.cityStateView.setText(Utils.getInstance().formatAddress(data));
        if (!data.getName().equalsIgnoreCase(addNewCustomer)) {
            bindRetailerImage(holder, data);
        }

        // When schedule activities exist, distance is shown beside the activity line and the plain
        // distance layout is hidden; without activities the reverse applies. "?" and the Arabic
        // question mark both mean an unknown distance. Any other value must parse as a double.
        if (!data.getScheduleActivities().isEmpty()) {
            holder.distanceLayout.setVisibility(View.GONE);
            if (!data.getDistance().equalsIgnoreCase("?") && !data.getDistance().equalsIgnoreCase("؟")) {
                holder.distanceLayout1.setVisibility(View.VISIBLE);
                String distance = Utils.getInstance().formatDistance(Double.parseDouble(data.getDistance()));
                holder.distance1View.setText(distance);
            } else {
                holder.distanceLayout1.setVisibility(View.GONE);
            }
            holder.titleView.setVisibility(View.VISIBLE);
            holder.activityLayout.setVisibility(View.VISIBLE);
            if (data.getScheduleActivities().size() > 1) {
                holder.activity1View.setVisibility(View.VISIBLE);
                holder.activity1View.setText(Utils.getInstance().toTitleCaseWords(data.getScheduleActivities().get(0).getActivityName()));
                holder.activityCountView.setVisibility(View.VISIBLE);
                // Shows the first activity name plus the count of the others. Example: 3
                // activities shows "+2".
                holder.activityCountView.setText(new StringBuilder("+").append(data.getScheduleActivities().size() - 1).toString());
            } else if (data.getScheduleActivities().size() > 0) {
                holder.activity1View.setVisibility(View.VISIBLE);
                holder.activity1View.setText(Utils.getInstance().toTitleCaseWords(data.getScheduleActivities().get(0).getActivityName()));
                holder.activity2View.setVisibility(View.GONE);
                holder.activityCountView.setVisibility(View.GONE);
            }
            holder.activity2View.setVisibility(View.GONE);
        } else {
            holder.distanceLayout1.setVisibility(View.GONE);
            if (data.getDistance().equalsIgnoreCase("?") || data.getDistance().equalsIgnoreCase("؟")) {
                holder.distanceLayout.setVisibility(View.GONE);
            } else {
                holder.distanceLayout.setVisibility(View.VISIBLE);
                String distance = Utils.getInstance().formatDistance(Double.parseDouble(data.getDistance()));
                holder.distanceView.setText(distance);
            }
            holder.titleView.setVisibility(View.INVISIBLE);
            holder.activityLayout.setVisibility(View.GONE);
        }

        // Beatplan "1" shows the beat plan label. Otherwise meeting type "visit" shows scheduled
        // visit and any other type shows call reminder.
        if (data.getBeatplan().equalsIgnoreCase("1")) {
            holder.beatplanView.setText(activity.getString(R.string.Beat_plan));
        } else {
            if (data.getMeeting_type().equalsIgnoreCase("visit")) {
                holder.beatplanView.setText(activity.getString(R.string.scheduled_visit_comma));
            } else {
                holder.beatplanView.setText(activity.getString(R.string.call_reminder_comma));
            }
        }

        final ViewHolder holderAlias = holder;
        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addNewCustomer = activity.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase();
                if (data.getName().equalsIgnoreCase(addNewCustomer)) {
                    DBManagerKotlin.Companion.openNewCustomer(activity, null, null);
                } else {
                    // Past schedules only show a toast. While checkboxes are visible, a tap does
                    // nothing and selection goes through the checkbox.
                    if (!data.isClickable())
                        Utils.getInstance().showLongToast(activity, activity.getString(R.string.past_schedule_click, AppController.getInstance().getRetailerLabel()));
                    else if (!checkboxVisible) {
                        // Routing depends on the label text set above: only an exact "Beatplan"
                        // opens RetailersViewActivity, and any other label opens
                        // MyScheduleDetailActivity.
                        if (!holderAlias.beatplanView.getText().equals("Beatplan")) {
                            // The location is saved and the activity's schedule list updated
                            // before the next screen opens.
                            UtilsKotlin.Companion.saveRetailerLocation(activity, data);
                            ArrayList<ScheduleData> updatedSchedList = activity.getScheduleList();
                            UtilsKotlin.Companion.updateScheduleDataLocations(activity, updatedSchedList);
                            Intent intent = new Intent(activity, MyScheduleDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("scheduleData", data);
                            intent.putExtra("isMobileNumberShow", showMobileNumber);
                            intent.putExtra("ordertype", "sch");
                            // Action "1" means the schedule has a beatplan id; without one, "2" is
                            // a visit and "3" is anything else.
                            if (data.getBeatplanid().isEmpty()) {
                                if (data.getMeeting_type().equalsIgnoreCase("visit"))
                                    intent.putExtra("action", "2");
                                else
                                    intent.putExtra("action", "3");
                            } else
                                intent.putExtra("action", "1");
                            intent.putExtra("ManagerRetailerListViewFlag", false);
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holderAlias.profileImage, activity.getString(R.string.list_to_detail));
                            // The result returns to the activity with request code 3.
                            activity.startActivityForResult(intent, 3, options.toBundle());
                        } else {
                            UtilsKotlin.Companion.saveRetailerLocation(activity, data);
                            ArrayList<ScheduleData> updatedSchedList = activity.getScheduleList();
                            UtilsKotlin.Companion.updateScheduleDataLocations(activity, updatedSchedList);
                            Intent intent = new Intent(activity, RetailersViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("retailer", data);
                            intent.putExtra("ManagerRetailerListViewFlag", false);
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holderAlias.profileImage, activity.getString(R.string.list_to_detail));
                            activity.startActivity(intent, options.toBundle());
                        }
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 instead of throwing when the route lookup fails, for example before setData.
        int count = 0;
        try {
            count = retailersByRoute.get(routeNames.get(groupPosition)).size();
        } catch (Exception e) {

        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return routeNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return routeNames.size();
    }

    boolean lastCheckedState = false;

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    int expandedGroupIndex = -1;
    Set<String> selectedRetailerIds = new HashSet<>();

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        String route = AppController.getBeatRouteThree();
        if (!TextUtils.isEmpty(route)) {
            route = AppController.getBeatRouteThree();
        }

        // An empty route name is displayed as the others_route label.
        String groupName = TextUtils.isEmpty(routeNames.get(groupPosition)) ? activity.getString(R.string.others_route) : routeNames.get(groupPosition);

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.customer_list_row_header, null);
            holder.groupCheckBox = (CheckBox) convertView.findViewById(R.id.cb_group);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.listviewitem);
            holder.storeCountView = convertView.findViewById(R.id.tvStoresCount);
            ImageView ivDropdown = convertView.findViewById(R.id.iv_dropDown);
            holder.activityView = convertView.findViewById(R.id.tvActivity);
            holder.groupActivityCountView = convertView.findViewById(R.id.tvActivityCount);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (!TextUtils.isEmpty(groupName)) {
            holder.groupLayout.setVisibility(View.VISIBLE);
            if (checkboxVisible)
                holder.groupCheckBox.setVisibility(View.VISIBLE);
            else
                holder.groupCheckBox.setVisibility(View.GONE);

            holder.groupCheckBox.setOnClickListener(null);
            try {
                // The header is checked only when the group was toggled on and every child is
                // selected. Example: a route with 4 children shows checked only with 4 ids in its
                // set.
                holder.groupCheckBox.setChecked(expandedGroups != null && expandedGroups.contains(groupName) && groupSelections != null && groupSelections.get(groupName).size() == getChildrenCount(groupPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final ViewHolder holderRef = holder;


            holder.groupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // CompoundButton toggles its state and fires this listener before the click
                    // listener runs, so onClick reads the new checkbox state from
                    // lastCheckedState. This is one field shared by every group header.
                    lastCheckedState = isChecked;
                }
            });
            holder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a collapsed group, after another group was tracked, the action follows
                    // expandedGroups membership and this position becomes the tracked one. With no
                    // tracked group it selects all. For an expanded group it selects all only if
                    // this is the tracked group and it is not yet toggled; otherwise it clears the
                    // tracked index and follows the new checkbox state.
                    if (!isExpanded) {
                        if (expandedGroupIndex != -1) {// A group was expanded before
                            if (!expandedGroups.contains(groupName)) {
                                selectGroup(ScheduledRetailerAdapter.this, groupName, groupPosition, true);
                            } else {
                                selectGroup(ScheduledRetailerAdapter.this, groupName, groupPosition, false);
                            }
                            expandedGroupIndex = groupPosition;
                        } else {
                            selectGroup(ScheduledRetailerAdapter.this, groupName, groupPosition, true);
                        }
                    } else {

                        // Group is expanded...
                        if (expandedGroupIndex == groupPosition && !expandedGroups.contains(groupName)) {
                            selectGroup(ScheduledRetailerAdapter.this, groupName, groupPosition, true);
                        } else {
                            expandedGroupIndex = -1;
                            Log.d("2255", "onClick: " + holderRef.groupCheckBox.isChecked() + "  Collapse " + lastCheckedState);
                            if (lastCheckedState) {
                                selectGroup(ScheduledRetailerAdapter.this, groupName, groupPosition, true);
                            } else {

                                selectGroup(ScheduledRetailerAdapter.this, groupName, groupPosition, false);
                            }
                        }
                    }
                    // A full refresh so that child rows re-read groupSelections and redraw their
                    // checkboxes.
                    notifyDataSetChanged();
                }
            });
            convertView.setPadding(0, 0, 0, 8);
            holder.nameView.setText(groupName);
            // The header reads its dates and activities from the first child only. Every route key
            // needs at least one child; publishResults only creates a key when it adds a retailer
            // to it.
            ScheduleData schedule = retailersByRoute.get(routeNames.get(groupPosition)).get(0);
            String startDate = "", endDate = "";

            if (!schedule.getRoute_schedule_start_date().isEmpty()) {
                startDate = Utils.getInstance().reformatDate(schedule.getRoute_schedule_start_date(), "yyyy-MM-dd", "dd MMM yyyy");
                if (schedule.getRoute_schedule_end_date() == null || schedule.getRoute_schedule_end_date().isEmpty()) {

                } else {

                    String duration = activity.getString(R.string.duration_);
                    endDate = Utils.getInstance().reformatDate(schedule.getRoute_schedule_end_date(), "yyyy-MM-dd", "dd MMM yyyy");
                }
            } else {
                startDate = schedule.getScheduled_date();
                if (schedule.getRoute_schedule_end_date() == null || schedule.getRoute_schedule_end_date().isEmpty()) {//if only single

                    if (schedule.getSchedule_end_date() == null || schedule.getSchedule_end_date().isEmpty()) {

                    } else {

                        String duration = activity.getString(R.string.duration_);
                        endDate = Utils.getInstance().reformatDate(schedule.getSchedule_end_date(), "yyyy-MM-dd", "dd MMM yyyy");

                    }
                } else {// route schedule -start date and end date

                    String duration = activity.getString(R.string.duration_);
                    endDate = Utils.getInstance().reformatDate(schedule.getRoute_schedule_end_date(), "yyyy-MM-dd", "dd MMM yyyy");

                }
            }

            int customerCount = retailersByRoute.get(routeNames.get(groupPosition)).size();
            holder.storeCountView.setText(String.valueOf(customerCount) + " " + activity.getString(R.string.customer_schedules, AppController.getInstance().getRetailerLabel()));

            if (retailersByRoute.get(routeNames.get(groupPosition)).get(0).getScheduleActivities().size() > 0) {
                holder.activityView.setVisibility(View.VISIBLE);
                holder.activityView.setText(Utils.getInstance().toTitleCaseWords(retailersByRoute.get(routeNames.get(groupPosition)).get(0).getScheduleActivities().get(0).getActivityName()));
            } else {
                holder.activityView.setVisibility(View.GONE);
            }
            if (retailersByRoute.get(routeNames.get(groupPosition)).get(0).getScheduleActivities().size() > 1) {
                holder.groupActivityCountView.setVisibility(View.VISIBLE);
                holder.groupActivityCountView.setText(new StringBuilder("+").append(retailersByRoute.get(routeNames.get(groupPosition)).get(0).getScheduleActivities().size() - 1).toString());
            } else {
                holder.groupActivityCountView.setVisibility(View.GONE);
            }
            dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");

        } else {
            holder.groupLayout.setVisibility(View.GONE);
        }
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

    @SuppressWarnings({"unchecked"})
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<ScheduleData> tempList = new ArrayList<>();
                SQLiteDataSource dataSource = SQLiteDataSource.getInstance
                        (new MySQLiteHelper(activity));
                // An empty query publishes allRetailers itself rather than a copy, so
                // filteredRetailers and allRetailers are then the same list object until
                // refreshRetailers replaces them.
                if (constraint == null || constraint.length() == 0) {
                    // No constraint: return the full list
                    filterResults.count = allRetailers.size();
                    filterResults.values = allRetailers;
                } else {
                    String searchChars = constraint.toString().toLowerCase();
                    for (int k = 0; k < allRetailers.size(); k++) {
                        ScheduleData retailer = allRetailers.get(k);
                        // A digits-only query matches route, mobile or SAP code, then falls back
                        // to contact-person mobiles from the database. This costs one query per
                        // retailer that did not already match.
                        if (searchChars.toString().matches("[0-9]+")) {
                            if (retailer.getRoute().toLowerCase().contains(searchChars.toString()) ||
                                    retailer.getMobile().contains(searchChars.toString()) || retailer.getSap().toLowerCase().contains(searchChars.toString())) {
                                tempList.add(retailer);
                            } else {
                                ArrayList<ContactPerson> contactPersonLList = dataSource.getContactPersonLList(retailer.getId());
                                if (ListUtils.isNotEmpty(contactPersonLList)) {
                                    for (ContactPerson contactPerson : contactPersonLList) {

                                        if (contactPerson.getMobile().trim().contains(searchChars.toString())) {
                                            tempList.add(retailer);
                                            // Stops at the first matching contact so a retailer is
                                            // added only once.
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Fields and the query are both lowercased before comparison.
                            if ((retailer.getName().toLowerCase().contains(searchChars.toString()) || retailer.getStreet().toLowerCase().contains(searchChars.toString())
                                    || retailer.getCity().toLowerCase().contains(searchChars.toString())) || retailer.getRoute().toLowerCase().contains(searchChars.toString()) ||
                                    retailer.getSap().toLowerCase().contains(searchChars.toString())) {
                                tempList.add(retailer);
                            }
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Results are dropped unless the query still matches activity.filterText (ignoring
                // case), so a slow earlier search cannot overwrite the list of a newer one.
                if (!activity.filterText.equalsIgnoreCase(constraint.toString())) return;
                filteredRetailers = (ArrayList<ScheduleData>) results.values;
                // Groups retailers by route. Route names are sorted case-insensitively, and that
                // order becomes the group order.
                Map<String, ArrayList<ScheduleData>> routeRetailer = new HashMap<>();
                if (filteredRetailers != null) {
                    for (ScheduleData retailer : filteredRetailers) {
                        String route = retailer.getRoute();
                        if (routeRetailer.containsKey(route)) {
                            routeRetailer.get(route).add(retailer);
                        } else {
                            ArrayList<ScheduleData> tempList = new ArrayList<>();
                            tempList.add(retailer);
                            routeRetailer.put(route, tempList);
                        }
                    }
                    Set<String> keys = routeRetailer.keySet();
                    ArrayList<String> routeName = new ArrayList<>(keys);
                    Collections.sort(routeName, String.CASE_INSENSITIVE_ORDER);

                    // Sort order "1" sorts each route's children by start time. Order "3" sets the
                    // static RetailerComparator.sortMode, which every other user of that
                    // comparator shares. Any other value keeps the order of allRetailers.
                    if (activity.sortMode.equalsIgnoreCase("1")) {

                        ArrayList<ScheduleData> arrayList = new ArrayList<>();
                        ConcurrentHashMap<String, ArrayList<ScheduleData>> concurrentHashMap = new ConcurrentHashMap<>();

                        for (String stringValue : routeRetailer.keySet()) {
                            ArrayList<ScheduleData> scheduleData = routeRetailer.get(stringValue);
                            arrayList.addAll(scheduleData);
                            Collections.sort(scheduleData, ScheduleStartTimeComparator.INSTANCE);
                            concurrentHashMap.put(stringValue, scheduleData);
                        }
                        routeRetailer.clear();
                        routeRetailer.putAll(concurrentHashMap);
                    } else if (activity.sortMode.equalsIgnoreCase("3")) {
                        RetailerComparator.sortMode = 3;
                        ArrayList<ScheduleData> arrayList = new ArrayList<>();
                        ConcurrentHashMap<String, ArrayList<ScheduleData>> concurrentHashMap = new ConcurrentHashMap<>();

                        for (String stringValue : routeRetailer.keySet()) {
                            ArrayList<ScheduleData> scheduleData = routeRetailer.get(stringValue);
                            arrayList.addAll(scheduleData);
                            Collections.sort(scheduleData, new RetailerComparator(0));
                            concurrentHashMap.put(stringValue, scheduleData);
                        }
                        routeRetailer.clear();
                        routeRetailer.putAll(concurrentHashMap);
                    }

                    setData(routeName, (routeRetailer));
                    notifyDataSetChanged();
                    if (activity instanceof MyScheduledListActivity)
                        ((MyScheduledListActivity) activity).updateEmptyState(filteredRetailers);
                }
            }
        };
        return filter;
    }


    /**
     * Only the source lists are replaced here. routeNames and retailersByRoute keep their old
     * contents, so groups change only after a filter publishes new results.
     */
    public void refreshRetailers(ArrayList<ScheduleData> retailers) {
        Log.d("refreshRetailers22", "refreshRetailers: ");
        this.filteredRetailers = new ArrayList<ScheduleData>();
        filteredRetailers.addAll(retailers);

        allRetailers = new ArrayList<ScheduleData>();
        allRetailers.addAll(retailers);
        notifyDataSetChanged();
    }

    /**
     * Callback for fetchS3Url; data must be a Retailer and holder the row's ViewHolder. The URL is
     * cached by retailer id, and the image only loads into the row if it still shows the same
     * name, since the holder may have been recycled.
     */
    public void onImageLoaded(String preSignedURL, Object data, ImageHolder holder, String type) {
        Retailer retailer = (Retailer) data;
        ViewHolder viewHolder = (ViewHolder) holder;

        if (!TextUtils.isEmpty(preSignedURL)) {
            s3UrlCache.put(retailer.getId(), preSignedURL);
            // ImageUploadTask runs on its own new thread for each URL received.
            new Thread(new ImageUploadTask(this, (Retailer) data, preSignedURL, type, 2)).start();
            retailer.setPreSignedS3URL(preSignedURL);
            if (viewHolder.nameView.getText().equals(retailer.getName())) {
                loadRetailerImage(viewHolder, preSignedURL, retailer);
            }
        } else {
            // An empty URL falls back to the default icon.
            viewHolder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, viewHolder.profileImage);
        }
    }

    /**
     * Writes both URLs for the retailer id into every table through dataSource.
     */
    public static void updateS3Url(ScheduledRetailerAdapter adapter, Retailer retailer, String s3Url, String imageUrl) {
        adapter.dataSource.updateS3URLOfRetailerInAllTables(retailer.getId(), s3Url, imageUrl);
    }

    /**
     * Each header must be a key in data, because getChild and getGroupView look children up by
     * header.
     */
    public void setData(ArrayList<String> headers, Map<String, ArrayList<ScheduleData>> data) {
        routeNames = headers;
        retailersByRoute = (data);
        notifyDataSetChanged();
    }

    public void setExpandedGroupIndex(int expandedGroupIndex) {
        this.expandedGroupIndex = expandedGroupIndex;
    }

    /**
     * Clears expandedGroups and groupSelections only. selectedRetailerIds and the selected flags
     * on the data are kept.
     */
    public void setCheckboxVisible(boolean checkboxVisible) {
        this.expandedGroups = new HashSet();
        this.groupSelections = new HashMap<>();
        this.checkboxVisible = checkboxVisible;
        notifyDataSetChanged();
    }

    /**
     * Updates the child's selected flag, the adapter-wide selectedRetailerIds, and the per-route
     * set in groupSelections. The listener always receives the same selectedRetailerIds set
     * object, not a snapshot.
     */
    private void setChildSelected(String cid, String groupName, int groupPosition, int childPosition, boolean select) {
        try {
            if (routeNames != null && routeNames.size() > 0) {
                Set selections;
                if (groupSelections.containsKey(groupName)) {
                    selections = groupSelections.get(groupName);
                } else selections = new HashSet();

                if (retailersByRoute != null && retailersByRoute.size() > 0) {
                    retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition).setSelected(select);
                    if (select) {
                        selectedRetailerIds.add(retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition).getId());
                        Objects.requireNonNull(selections).add(cid);
                    } else {
                        selectedRetailerIds.remove(retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition).getId());
                        Objects.requireNonNull(selections).remove(cid);
                    }
                    selectionListener.onSelectionChanged(selectedRetailerIds);
                    // The group stays in expandedGroups only while every child of the route is
                    // selected, so the header checkbox follows the children.
                    if (Objects.requireNonNull(selections).size() == retailersByRoute.get(routeNames.get(groupPosition)).size()) {
                        expandedGroups.add(groupName);
                    } else {
                        expandedGroups.remove(groupName);
                    }
                    groupSelections.put(groupName, selections);
                } else
                    Log.i("retailerMap", "NULL");
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.i("ex", ex.getMessage());
        }
    }

    /**
     * Static, so the adapter is passed explicitly. It toggles the group's membership in
     * expandedGroups whatever the value of select, then marks every child of the route selected or
     * unselected.
     */
    static void selectGroup(ScheduledRetailerAdapter adapter, String groupName, int groupPosition, boolean select) {
        try {
            if (adapter.expandedGroups.contains(groupName)) {
                adapter.expandedGroups.remove(groupName);
            } else {
                adapter.expandedGroups.add(groupName);

            }
            Set s;
            if (adapter.groupSelections.containsKey(groupName)) {
                s = adapter.groupSelections.get(groupName);
            } else s = new HashSet();

            String routeId = adapter.routeNames.get(groupPosition);

            for (int position = 0; position < adapter.retailersByRoute.get(routeId).size(); position++) {
                Log.d("Adapter MPACM forloop", "" + groupPosition);

                adapter.retailersByRoute.get(routeId).get(position).setSelected(select);
                String selectedCid = adapter.retailersByRoute.get(routeId).get(position).getId();
                if (select) {

                    adapter.selectedRetailerIds.add(selectedCid);
                    Objects.requireNonNull(s).add(selectedCid);
                } else {
                    adapter.selectedRetailerIds.remove(selectedCid);
                    Objects.requireNonNull(s).remove(selectedCid);
                }


            }
            // The listener is called once after the whole route is updated, not once per child.
            adapter.selectionListener.onSelectionChanged(adapter.selectedRetailerIds);
            adapter.groupSelections.put(groupName, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty path, the text "null" or a local "file:" path gets the default icon and no network
     * load.
     */
    private void bindRetailerImage(final ViewHolder holder, final Retailer retailer) {
        String s3Key = retailer.getImagepath();
        if (TextUtils.isEmpty(s3Key) || s3Key.equalsIgnoreCase("null") || s3Key.contains("file:")) {
            if (holder.nameView.getText().equals(retailer.getName())) {
                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, holder.profileImage);
            } else {
                String addNewCustomer = activity.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase();

                if (retailer.getName().equalsIgnoreCase(addNewCustomer)) {
                    BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, holder.profileImage);
                    holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    bindRetailerImage(holder, retailer);
                }
            }
            holder.imageProgress.setVisibility(View.GONE);
        } else {
            // Cloud images try the cached pre-signed URL by id first, then the retailer's own
            // pre-signed URL. Only then is one fetched, and that result arrives later in
            // onImageLoaded.
            if (retailer.getIs_cloud_image().equalsIgnoreCase("1") && !retailer.getImagePath().contains("no_geo_image")) {
                if (s3UrlCache.containsKey(retailer.getId())) {
                    loadRetailerImage(holder, s3UrlCache.get(retailer.getId()), retailer);
                } else {
                    if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                        loadRetailerImage(holder, retailer.getPreSignedS3URL(), retailer);
                    } else {
                        Utils.getInstance().fetchS3Url(activity, "retailer", s3Key, retailer.getId(), retailer, holder, "image");
                    }
                }
            } else {
                // Images that are not cloud images are served from the base URL plus
                // "images/retailer/" and the stored path.
                loadRetailerImage(holder, DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath(), retailer);
            }
        }
    }

    /**
     * The parameter named adapter is the row's ViewHolder. Each call creates a new loader and
     * listener and stores them in the shared fields, so those fields only ever hold the latest
     * call's objects.
     */
    public void loadRetailerImage(ViewHolder adapter, String imgUrl, Retailer mData) {
        adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            imageLoader = new ImageLoaderHelper(activity);
            imageLoadListener = new ImageLoaderHelper.ImageListener() {
                @Override
                public void onHolderLoaded(boolean result, ImageHolder holder, Object data) {

                }

                @Override
                public void onImageLoaded(boolean result, View v, Bitmap image) {

                    // Both outcomes compare the row's current name with mData.getName() to detect
                    // a holder that was recycled while loading.
                    if (result) {
                        adapter.imageProgress.setVisibility(View.GONE);
                        if (adapter.nameView.getText().equals(mData.getName())) {
                            adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            String addNewCustomer = activity.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase();
                            if (mData.getName().equalsIgnoreCase(addNewCustomer)) {
                                BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);

                            } else {
                                BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);
                                adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    } else {
                        adapter.imageProgress.setVisibility(View.GONE);
                        if (adapter.nameView.getText().equals(mData.getName())) {
                            adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);
                        } else {
                            String addNewCustomer = activity.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase();
                            if (mData.getName().equalsIgnoreCase(addNewCustomer)) {
                                BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);
                                adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            } else {
                                BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);
                                adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                    }
                }
            };
            // Loading happens only when CoreAttributesItem contains "*All*" or the subtype wrapped
            // in asterisks (subtype 5 needs "*5*"), or when CoreAttributesItem is empty and
            // ProfileImageVisible is "true". Otherwise the view keeps the icon set during bind.
            if (dataStoreManager.getStringValue("CoreAttributesItem", "").contains("*All*")) {
                imageLoader.setImageListener(imageLoadListener);
                imageLoader.loadImageView(imgUrl, adapter.profileImage);
            } else if (dataStoreManager.getStringValue("CoreAttributesItem", "").contains("*" + mData.getRetailer_subtype() + "*")) {
                imageLoader.setImageListener(imageLoadListener);
                imageLoader.loadImageView(imgUrl, adapter.profileImage);
            } else if (dataStoreManager.getStringValue("CoreAttributesItem", "").isEmpty() && !dataStoreManager.getStringValue("ProfileImageVisible", "").isEmpty()) {
                if (dataStoreManager.getStringValue("ProfileImageVisible", "").equals("true")) {
                    imageLoader.setImageListener(imageLoadListener);
                    imageLoader.loadImageView(imgUrl, adapter.profileImage);
                }
            }

        } catch (Exception e) {
            // On failure the default icon is set only if the row still shows this retailer or the
            // add-new row.
            if (adapter.nameView.getText().equals(mData.getName())) {
                adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);
            } else {
                String addNewCustomer = activity.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase();
                if (mData.getName().equalsIgnoreCase(addNewCustomer)) {
                    BundleFactory.setImageFromResource(activity, R.drawable.ic_default_customer, adapter.profileImage);
                    adapter.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                }
            }

            adapter.imageProgress.setVisibility(View.GONE);
        }
    }

}
