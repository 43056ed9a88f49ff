package unnamed;

import android.app.Activity;
import android.content.Context;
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

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerCreateKt;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.fragment.JumpCallFragment;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RetailerAdapter extends BaseExpandableListAdapter {

    public ArrayList<Retailer> displayedRetailers = new ArrayList<>(), allRetailers;
    //loading image
    ImageLoaderHelper imageLoader;
    ImageLoaderHelper.ImageListener imageLoadListener;
    HashMap<String, String> preSignedUrls = new HashMap<String, String>();
    static Retailer selectedRetailer;
    Set selectedRouteNames = null;
    int expandedGroup = -1;
    boolean groupCheckState = false;
    DataStoreManager prefs;
    Set<String> selectedRetailerIds = new HashSet<>();
    private ArrayList<String> visitedRetailerIds;
    private ArrayList<String> routeNames;
    private Map<String, ArrayList<Retailer>> retailersByRoute;
    private Context context;
    private LayoutInflater inflater;
    private JumpCallFragment fragment;
    private SQLiteDataSource dataSource;
    private ArrayList<DataRoute> routes;
    private String userType;
    private TextView emptyView;
    private HashMap<String, Set> selectedChildrenByGroup = new HashMap<>();
    private ItemSelectionCallback selectionListener;
    boolean activityLayout;

    public RetailerAdapter(JumpCallFragment fragment, Context context, ArrayList<Retailer> retailers, TextView emptyView) {
        this.context = context;
        this.fragment = fragment;
        this.emptyView = emptyView;
        displayedRetailers = new ArrayList<>();
        allRetailers = new ArrayList<>();
        displayedRetailers.addAll(retailers);
        allRetailers.addAll(retailers);
        this.inflater = LayoutInflater.from(context);
        MySQLiteHelper dbHelper = new MySQLiteHelper(context.getApplicationContext());
        dataSource = SQLiteDataSource.getInstance(dbHelper);
        prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // The row and header layouts are chosen once from this flag. Changing the preference later
        // does not switch layouts for this adapter.
        activityLayout = prefs.getBoolean(PreferenceKeys.fromScheduleKey, false);
        loadTodayVisited(DBManager.getTodayVisitedRetailerList(context));
        selectedChildrenByGroup = new HashMap<>();
        selectedRouteNames = new HashSet<String>();
        // The fragment must implement ItemSelectionCallback, since every selection change is
        // reported to it.
        selectionListener = fragment;
    }

    /**
     * Writes the pre-signed URL for this retailer's image into every table that stores it.
     */
    public static void updateS3Url(RetailerAdapter retailerAdapter, Retailer retailer, String response, String typ) {
        retailerAdapter.dataSource.updateS3URLOfRetailerInAllTables(retailer.getId(), response, typ);
    }

    /**
     * Forwards a child checkbox change to setChildSelected with the checked state as given.
     */
    public static void onChildCheckChanged(RetailerAdapter retailerAdapter, Retailer r, String routeName, int groupPosition, int childPosition, CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            retailerAdapter.setChildSelected(r.id, routeName, groupPosition, childPosition, true);
        } else {
            retailerAdapter.setChildSelected(r.id, routeName, groupPosition, childPosition, false);
        }
    }

    static void setGroupSelected(RetailerAdapter adapter, String routeName, int groupPosition, boolean isChecked) {
        Set t = null;

        try {

            // Route membership flips on every call whatever isChecked says. The header click logic
            // decides isChecked separately from this toggle.
            if (adapter.selectedRouteNames.contains(routeName)) {

                adapter.selectedRouteNames.remove(routeName);
            } else {
                adapter.selectedRouteNames.add(routeName);
            }

            if (adapter.selectedChildrenByGroup.containsKey(routeName)) {
                t = adapter.selectedChildrenByGroup.get(routeName);
            } else {
                t = new HashSet();
            }
            String per = adapter.routeNames.get(groupPosition);

            for (int i = 0; i < adapter.retailersByRoute.get(per).size(); i++) {

                Log.d("Adapter MPACM forloop", "" + groupPosition);

                adapter.retailersByRoute.get(per).get(i).setSelected(isChecked);

                String id = adapter.retailersByRoute.get(per).get(i).id;

                if (isChecked) {

                    // selectedRetailerIds is a flat set of ids, so a retailer that appears under
                    // several routes is counted once for the listener.
                    adapter.selectedRetailerIds.add(id);
                    t.add(id);
                } else {
                    adapter.selectedRetailerIds.remove(id);
                    t.remove(id);
                }
            }

            // The listener is told before the per-route set is stored back below. It only receives
            // the flat id set.
            adapter.selectionListener.onSelectionChanged(adapter.selectedRetailerIds);

            adapter.selectedChildrenByGroup.put(routeName, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindRetailerImage(final RowViewHolder holder, Retailer displayedRetailer) {
        String path = displayedRetailer.getImagepath();
        // A blank path, the literal text "null", or a local "file:" path gets the placeholder
        // drawable instead of a network load.
        if (TextUtils.isEmpty(path) || path.equalsIgnoreCase("null") || path.contains("file:")) {
            // Comparing the row's name with this retailer's name tells whether the holder still
            // shows this retailer or has been recycled for another one.
            if (holder.nameText.getText().equals(displayedRetailer.getName())) {
                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                SharedAdapters.setImageResource(context, R.drawable.ic_customer_l, holder.profileImage);
            } else {
                if (!displayedRetailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase())) {
                    bindRetailerImage(holder, displayedRetailer);
                } else {
                    SharedAdapters.setImageResource(context, R.drawable.ic_customer_create_listpage, holder.profileImage);
                    holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            holder.progressBar.setVisibility(View.GONE);
        } else {
            // Only cloud images without "no_geo_image" in the path go through a pre-signed URL.
            // The lookup order is the in-memory map, then the retailer's stored URL, then a fetch
            // whose result comes back through onImageUploaded.
            if (displayedRetailer.getIs_cloud_image().equalsIgnoreCase("1") && !displayedRetailer.getImagePath().contains("no_geo_image")) {
                if (preSignedUrls.containsKey(displayedRetailer.getId())) {
                    loadRetailerImage(holder, preSignedUrls.get(displayedRetailer.getId()), displayedRetailer);
                } else {
                    if (!TextUtils.isEmpty(displayedRetailer.getPreSignedS3URL()))
                        loadRetailerImage(holder, displayedRetailer.getPreSignedS3URL(), displayedRetailer);
                    else
                        Utils.getInstance().fetchS3Url(context, "retailer", displayedRetailer.getImagepath(), displayedRetailer.getId(), displayedRetailer, holder, "image");
                }
            } else {
                // Non-cloud images are served from the app's own base URL under images/retailer/.
                String url = DBManager.getBaseUrl() + "images/retailer/" + displayedRetailer.getImagepath();
                loadRetailerImage(holder, url, displayedRetailer);
            }
        }
    }

    private void setChildSelected(String id, String routeName, int groupPosition, int childPosition, boolean isChecked) {
        Set t = null;
        try {
            // Nothing is done before groups exist.
            if (routeNames == null || routeNames.size() <= 0)
                return;
            if (selectedChildrenByGroup.containsKey(routeName)) {
                t = selectedChildrenByGroup.get(routeName);
            } else {
                t = new HashSet();
            }
            if (retailersByRoute != null && retailersByRoute.size() > 0) {
                retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition).setSelected(isChecked);

                if (isChecked) {
                    selectedRetailerIds.add(retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition).id);
                    t.add(id);

                } else {
                    selectedRetailerIds.remove(retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition).id);
                    t.remove(id);

                }
                selectionListener.onSelectionChanged(selectedRetailerIds);


                // The route counts as selected once its id set holds as many entries as the group
                // has rows. Otherwise it is removed from selectedRouteNames, which switches the
                // group checkbox off on the next render.
                if (t.size() == retailersByRoute.get(routeNames.get(groupPosition)).size()) {

                    selectedRouteNames.add(routeName);

                } else {

                    selectedRouteNames.remove(routeName);

                }

                selectedChildrenByGroup.put(routeName, t);

            } else {
                Log.i("retailerMap", AppHelpers2.newBuilderFrom("NULL").toString());
            }

            // Redraws so the header checkbox reflects the group's new state.
            this.notifyDataSetChanged();

        } catch (Exception ex) {
            Log.i("ex", ex.getMessage());
        }
    }

    private void launchCreateRetailer() {
        Intent retailerCreateIntent = new Intent(context, RetailerCreateKt.class);
        retailerCreateIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Routes are sorted by name ignoring case. The first one whose name matches the selected
        // row's route, ignoring case, is passed on. When none matches, the "route" extra is null.
        Collections.sort(routes, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                DataRoute r1 = (DataRoute) lhs;
                DataRoute r2 = (DataRoute) rhs;
                return (r1.getName().compareToIgnoreCase(r2.getName()));
            }
        });

        DataRoute route = null;
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).getName().equalsIgnoreCase(selectedRetailer.getRoute())) {
                route = routes.get(i);
                break;
            }
        }

        retailerCreateIntent.putExtra("route", route);
        context.startActivity(retailerCreateIntent);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return retailersByRoute.get(routeNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // view building code
        RowViewHolder holder = null;
        final Retailer retailer = (Retailer) getChild(groupPosition, childPosition);
        final String routeName = routeNames.get(groupPosition);
        View listViewItem = convertView;
        if (convertView == null) {
            holder = new RowViewHolder();
            if (activityLayout) {
                listViewItem = inflater.inflate(R.layout.distributor_retailer_list_activity_row, null);
                holder.runImage = (ImageView) listViewItem.findViewById(R.id.ivRun);
            } else
                listViewItem = inflater.inflate(R.layout.distributor_retailer_list_row, null);
            holder.childCheckBox = (CheckBox) listViewItem.findViewById(R.id.cb_child);
            holder.nameText = (TextView) listViewItem.findViewById(R.id.name);
            RelativeLayout distributorDetailsLayout = (RelativeLayout) listViewItem.findViewById(R.id.distributors_details_layout);
            holder.cityStateText = (TextView) listViewItem.findViewById(R.id.cityState);
            holder.blankView = listViewItem.findViewById(R.id.blankview);
            holder.subtypeText = (TextView) listViewItem.findViewById(R.id.tvSubtype);
            holder.frontLayout = (RelativeLayout) listViewItem.findViewById(R.id.front);

            TextView TV_name = (TextView) listViewItem.findViewById(R.id.tv_name);

            holder.addressBar = listViewItem.findViewById(R.id.address_bar);
            holder.addressBar.setVisibility(View.GONE);

            holder.profileImage = (ImageView) listViewItem.findViewById(R.id.ivProfile);
            holder.distanceText = (TextView) listViewItem.findViewById(R.id.tvDistance);
            holder.distanceLabel = (TextView) listViewItem.findViewById(R.id.tvTextD);
            RelativeLayout relativeLayout = (RelativeLayout) listViewItem.findViewById(R.id.relativeLayoutForRow);
            holder.profileLayout = (RelativeLayout) listViewItem.findViewById(R.id.relProfile);
            holder.progressBar = (ProgressBar) listViewItem.findViewById(R.id.progressImg);
            holder.tagCustomersText = (TextView) listViewItem.findViewById(R.id.tv_tag_customers);

            listViewItem.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        // Detach the old listener first. Otherwise setChecked on a recycled row would fire the
        // previous retailer's listener and change its selection.
        holder.childCheckBox.setOnCheckedChangeListener(null);

        if (selectedChildrenByGroup.containsKey(routeName)) {
            Set t = selectedChildrenByGroup.get(routeName);
            try {
                holder.childCheckBox.setChecked(t.contains(retailer.id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // An empty set is stored for this route so later lookups for it find a set instead of
            // null.
            selectedChildrenByGroup.put(routeName, new HashSet());
            holder.childCheckBox.setChecked(false);
        }
        holder.childCheckBox.setOnCheckedChangeListener(new RetailerChildCheckListener(this, retailer, routeName, groupPosition, childPosition, 0));


        // Only the last row of the last group gets the spacer. It is shown when there is more than
        // one group or more than 4 rows in that group.
        if (groupPosition == routeNames.size() - 1 && childPosition == retailersByRoute.get(routeNames.get(groupPosition)).size() - 1) {
            if (routeNames.size() > 1 || retailersByRoute.get(routeNames.get(groupPosition)).size() > 4) {
                holder.blankView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.blankView.setVisibility(View.GONE);
        }

        // The "add new customer" row is recognised by its name matching the upper-cased label
        // string, compared without regard to case.
        if (retailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase())) {
            holder.cityStateText.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
            if (activityLayout) {
                holder.runImage.setVisibility(View.GONE);
            } else {
                holder.distanceLabel.setVisibility(View.GONE);
            }
            holder.subtypeText.setVisibility(View.GONE);

            holder.profileImage.setBackgroundColor(context.getResources().getColor(R.color.color_primary_blue));
            SharedAdapters.setImageResource(context, R.drawable.ic_customer_create_listpage, holder.profileImage);
            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            holder.cityStateText.setVisibility(View.VISIBLE);
            holder.distanceText.setVisibility(View.VISIBLE);
            if (activityLayout) {
                holder.runImage.setVisibility(View.VISIBLE);
            } else {
                holder.distanceLabel.setVisibility(View.VISIBLE);
            }
            holder.subtypeText.setVisibility(View.VISIBLE);

            holder.profileImage.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
            SharedAdapters.setImageResource(context, R.drawable.ic_customer_l, holder.profileImage);
            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.frontLayout.setVisibility(View.VISIBLE);
        holder.nameText.setText(retailer.getName());
        // The new-customer tag's visibility is only updated when the feature preference is on.
        // Otherwise a recycled row keeps its previous tag state.
        if (prefs.getBoolean(PreferenceKeys.enableNewTagKey, false)) {
            if (retailer.getNewTag().equals("1")) {
                holder.tagCustomersText.setVisibility(View.VISIBLE);
            } else {
                holder.tagCustomersText.setVisibility(View.GONE);
            }
        }



        holder.subtypeText.setText(AppController.paymentModes.get(retailer.getRetailer_subtype()));

        //check if invisible

        if (holder.subtypeText.getText().toString().isEmpty()) {
            holder.subtypeText.setVisibility(View.INVISIBLE);
        }

        if (visitedRetailerIds.contains(retailer.getId())) {
            holder.addressBar.setBackgroundColor(context.getResources().getColor(R.color.color_dim_gray));
        } else {
            holder.addressBar.setBackgroundColor(context.getResources().getColor(R.color.color_primary_orange));
        }
        if (visitedRetailerIds.contains(retailer.getId())) {
            holder.nameText.setTextColor(context.getResources().getColorStateList(R.color.dimgray_to_orangetext));
        } else {
            holder.nameText.setTextColor(context.getResources().getColorStateList(R.color.blue_to_orangetext));
        }
        String formattedAddress = Utils.getInstance().formatAddress(retailer);
        holder.cityStateText.setText(formattedAddress);

        // "?" and the Arabic question mark both mean an unknown distance. Any other value must
        // parse as a double.
        if (!retailer.getDistance().equalsIgnoreCase("?") && !retailer.getDistance().equalsIgnoreCase("؟")) {
            double displayedDistance = Double.parseDouble(retailer.getDistance());
            String distance = Utils.getInstance().formatDistance(displayedDistance);
            holder.distanceText.setText(distance);
            SharedFunctions.setTextFromResource(context, R.string.away_text, holder.distanceLabel);
        } else {
            holder.distanceText.setText(AppHelpers2.newBuilderFrom("?").toString());
            SharedFunctions.setTextFromResource(context, R.string.km_away, holder.distanceLabel);
        }

        if (!retailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase()))
            bindRetailerImage(holder, retailer);
        // Long-press stage changes are bound only outside the schedule flow. They act only when a
        // filter is applied and the beat-route value is not "3".
        if (!prefs.getBoolean(PreferenceKeys.fromScheduleKey,false)) {
            holder.frontLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
                    if (fragment.isFilterApplied && !AppController.getBeatRouteThree().equals("3")) {
                        // A stage change that is still waiting to sync blocks another one for the
                        // same retailer, and a toast is shown instead.
                        if (!sqLiteDataSource.checkIsRetailerStageChangedInDb(retailer.getId())) {
                            ArrayList<Stage> st = new ArrayList<>();
                            // The context must be a RetailersActivity here, since its stages list
                            // and fragment manager are used directly.
                            st.addAll(((RetailersActivity) context).stages);
                            DialogLauncher.newStageDialog(Integer.parseInt(retailer.getId()), retailer.getStage(), st, retailer.getName(), "dialog_stage", retailer)
                                    .show(((RetailersActivity) context).getSupportFragmentManager(), "");
                        } else{
                            Utils.getInstance().showShortToast(context,context.getResources().getString(R.string.toast_retailer_updated_not_synced));
                        }
                    }

                    return true;
                }
            });
        }

        final RowViewHolder finalHolder = holder;
        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase())) {
                    // The row is kept in the shared static field because launchCreateRetailer runs
                    // later, from the route callbacks, and reads the route from it.
                    selectedRetailer = retailer;
                    DBManagerKotlin.Companion.fetchRoutes(context, null, null);
                } else if (!activityLayout) {
                    UtilsKotlin.Companion.saveRetailerLocation(context, retailer);
                    UtilsKotlin.Companion.updateRetailerLocations(context, fragment.retailers);
                    Intent intent = new Intent(context, RetailersViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("retailer", retailer);
                    intent.putExtra("ordertype", "jmp");
                    intent.putExtra("ManagerRetailerListViewFlag", false);
                    Pair<View, String> profilePair = Pair.create((View) finalHolder.profileLayout, context.getString(R.string.list_to_detail));
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation((Activity) context, profilePair);
                    // Request code 1111 is how the fragment recognises the result coming back from
                    // the detail screen.
                    fragment.startActivityForResult(intent, 1111, options.toBundle());
                }
            }
        });

        return listViewItem;
    }

    /**
     * Returns 0 on any failure, including before setData has supplied the route maps.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            return retailersByRoute.get(routeNames.get(groupPosition)).size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return routeNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // routeNames must have been supplied through setData before the list asks for groups.
        return routeNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        View listViewItem = convertView;

        // userType is only replaced by a non-empty value and otherwise keeps the last one. Until it
        // has been set, the "3" check below treats it as not "3".
        if (!TextUtils.isEmpty(AppController.getBeatRouteThree())) userType = AppController.getBeatRouteThree();

        final String routeName = routeNames.get(groupPosition);
        RowViewHolder holder = null;

        if (listViewItem == null) {
            holder = new RowViewHolder();
            if (activityLayout) {
                listViewItem = inflater.inflate(R.layout.customer_list_activity_row_header, null);
            } else {
                listViewItem = inflater.inflate(R.layout.customer_list_row_header, null);
            }
            holder.groupCheckBox = (CheckBox) listViewItem.findViewById(R.id.cb_group);
            holder.nameText = (TextView) listViewItem.findViewById(R.id.name);
            holder.listItemLayout = (LinearLayout) listViewItem.findViewById(R.id.listviewitem);
            holder.baseElevation = holder.listItemLayout.getElevation();
            holder.headerLayout = (LinearLayout) listViewItem.findViewById(R.id.llHeader);
            holder.storesCountText = (TextView) listViewItem.findViewById(R.id.tvStoresCount);
            holder.distributorNameText = (TextView) listViewItem.findViewById(R.id.tvDName);
            holder.servedByText = (TextView) listViewItem.findViewById(R.id.tvServText);
            holder.dropDownImage = (ImageView) listViewItem.findViewById(R.id.iv_dropDown);
            holder.servedByText.setText(AppHelpers2.newBuilderFrom(" ").append(AppController.getInstance().getRetailerLabel()).append(" ").append(context.getString(R.string.served_by)).append(" ").toString());
            holder.customerTagCountText = (TextView) listViewItem.findViewById(R.id.txt_customer_tag_count);
            holder.customerTagLayout = (RelativeLayout) listViewItem.findViewById(R.id.rel_customer_tag_count);
            listViewItem.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }
        // Clears the click listener bound for the route this recycled header showed before, while
        // its checked state is reset.
        holder.groupCheckBox.setOnClickListener(null);
        if (isExpanded && activityLayout) {
            holder.headerLayout.setBackgroundResource(R.drawable.bg_white_top_round);
        } else if (activityLayout) {
            holder.headerLayout.setBackgroundResource(R.drawable.bg_white_round);
        }
        try {
            // The header is checked only when the route is marked selected and its id set has
            // exactly as many entries as the group has rows. A missing set throws, and the
            // exception is swallowed here.
            holder.groupCheckBox.setChecked(selectedRouteNames != null && selectedRouteNames.contains(routeName) && selectedChildrenByGroup != null
                    && selectedChildrenByGroup.get(routeName).size() == getChildrenCount(groupPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.groupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A CompoundButton toggles and fires onCheckedChanged before its click listener
                // runs, so in onClick this field already holds the state the user just set.
                groupCheckState = b;
            }
        });

        final RowViewHolder finalHolder1 = holder;
        holder.groupCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // For a collapsed group, the selection toggles by route membership when another
                // group is tracked as expanded, and is always selected when none is. For an
                // expanded group, the new checkbox state decides, unless this group is the tracked
                // one and is not yet selected.
                if (!isExpanded) {
                    if (expandedGroup != -1) {
                        if (!selectedRouteNames.contains(routeName)) {
                            setGroupSelected(RetailerAdapter.this, routeName, groupPosition, true);
                        } else {
                            setGroupSelected(RetailerAdapter.this, routeName, groupPosition, false);
                        }
                        expandedGroup = groupPosition;

                    } else {
                        setGroupSelected(RetailerAdapter.this, routeName, groupPosition, true);
                    }

                } else {
                    if (expandedGroup == groupPosition && !selectedRouteNames.contains(routeName)) {
                        setGroupSelected(RetailerAdapter.this, routeName, groupPosition, true);
                    } else {
                        expandedGroup = -1;
                        Log.d("2255", AppHelpers2.newBuilderFrom("onClick: ").append(finalHolder1.groupCheckBox.isChecked()).append("  Collapse ").append(groupCheckState).toString());
                        if (groupCheckState) {
                            setGroupSelected(RetailerAdapter.this, routeName, groupPosition, true);
                        } else {
                            setGroupSelected(RetailerAdapter.this, routeName, groupPosition, false);
                        }
                    }

                }
                RetailerAdapter.this.notifyDataSetChanged();
            }
        });

        if ("3".equalsIgnoreCase(userType)) {
            holder.servedByText.setText(AppHelpers2.newBuilderFrom(" ").append(AppController.getInstance().getRetailerLabel()).append(" ").toString());
            holder.distributorNameText.setVisibility(View.GONE);
        }


        // Collapsed headers get an 8 px bottom gap. Expanded ones sit flush against their first
        // child.
        if (isExpanded) {
            listViewItem.setPadding(0, 0, 0, 0);
        } else {
            listViewItem.setPadding(0, 0, 0, 8);
        }

        if (isExpanded) {
            // Records the group most recently drawn expanded, which the header click logic
            // compares against.
            expandedGroup = groupPosition;
            holder.dropDownImage.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp_new);
            if (activityLayout) {
                holder.dropDownImage.setColorFilter(ContextCompat.getColor(context, R.color.color_primary_blue), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else {
            holder.dropDownImage.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp_new);
            if (activityLayout) {
                holder.dropDownImage.setColorFilter(ContextCompat.getColor(context, R.color.color_primary_blue), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

        holder.nameText.setText(routeName);
        holder.storesCountText.setText("" + retailersByRoute.get(routeNames.get(groupPosition)).size());
        // Preferences are fetched again on every header render rather than relying on the instance
        // from the constructor.
        prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        if (prefs.getBoolean(PreferenceKeys.enableNewTagKey, false) && holder.customerTagCountText != null && holder.customerTagLayout != null) {
            int count = Utils.getInstance().countRetailersByTag(retailersByRoute, "1", routeName);
            if (count > 0) {
                holder.customerTagCountText.setText(AppHelpers2.newBuilderFrom(count + " ").append(this.context.getResources().getString(R.string.count_new_customers_added, AppController.getInstance().getRetailerLabel())).toString());
                holder.customerTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.customerTagLayout.setVisibility(View.GONE);
            }
        }
        holder.distributorNameText.setText(fragment.distributorByRoute.get(routeName));

        // While the change-stage tutorial has not been shown, the first header is raised above the
        // others.
        if (!prefs.getBoolean(PreferenceKeys.fromScheduleKey, false) && prefs.getBoolean(PreferenceKeys.showChangeStageTutorialKey, true)) {
            if (groupPosition == 0)
                holder.listItemLayout.setElevation(10);
            else
                holder.listItemLayout.setElevation(holder.baseElevation);
        } else {
            holder.listItemLayout.setElevation(holder.baseElevation);
        }
        return listViewItem;
    }

    public void loadRetailerImage(final RowViewHolder holder, String uri, final Retailer displayedRetailer) {
        holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            // A new loader and listener are created for every call, so these fields only ever
            // refer to the most recent request.
            imageLoader = new ImageLoaderHelper(context);
            imageLoadListener = new ImageLoaderHelper.ImageListener() {
                @Override
                public void onImageLoaded(boolean isImageLoadSuccess, View imageView, Bitmap bitmap) {
                    if (isImageLoadSuccess) {
                        holder.progressBar.setVisibility(View.GONE);
                        // The callback may arrive after the row was recycled. A name mismatch
                        // means the image belongs to another retailer, so the row falls back to
                        // the placeholder for what it shows now.
                        if (holder.nameText.getText().equals(displayedRetailer.getName())) {
                            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        } else {
                            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            if (displayedRetailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase())) {
                                SharedAdapters.setImageResource(context, R.drawable.ic_customer_create_listpage, holder.profileImage);
                            } else {
                                SharedAdapters.setImageResource(context, R.drawable.ic_customer_l, holder.profileImage);
                                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            }
                        }
                    } else {
                        holder.progressBar.setVisibility(View.GONE);

                        if (holder.nameText.getText().equals(displayedRetailer.getName())) {
                            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            SharedAdapters.setImageResource(context, R.drawable.ic_customer_l, holder.profileImage);

                        } else {
                            if (displayedRetailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase())) {
                                SharedAdapters.setImageResource(context, R.drawable.ic_customer_create_listpage, holder.profileImage);
                                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            } else {
                                SharedAdapters.setImageResource(context, R.drawable.ic_customer_l, holder.profileImage);
                                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }

                    }
                }

                @Override
                public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

                }
            };

            Log.d("onS3AdapterImageLoaded", AppHelpers2.newBuilderFrom("displayImage: ").append(displayedRetailer.getRetailer_subtype()).toString());
            Log.d("onS3AdapterImageLoaded", AppHelpers2.newBuilderFrom("displayImage: ").append(prefs.getStringValue("CoreAttributesItem", "")).toString());


            // A profile image is loaded only when CoreAttributesItem holds "*All*" or the
            // retailer's subtype wrapped in asterisks, for example "*12*" for subtype 12. It is
            // also loaded when CoreAttributesItem is empty and ProfileImageVisible is exactly
            // "true". Otherwise nothing is requested and the placeholder stays.
            if (prefs.getStringValue("CoreAttributesItem", "").contains("*All*")) {
                imageLoader.setImageListener(imageLoadListener);
                imageLoader.loadImageView(uri, holder.profileImage);
            } else if (prefs.getStringValue("CoreAttributesItem", "").contains(AppHelpers2.newBuilderFrom("*").append(displayedRetailer.getRetailer_subtype()).append("*").toString())) {
                imageLoader.setImageListener(imageLoadListener);
                imageLoader.loadImageView(uri, holder.profileImage);
            } else if (prefs.getStringValue("CoreAttributesItem", "").isEmpty() && !prefs.getStringValue("ProfileImageVisible", "").isEmpty() && prefs.getStringValue("ProfileImageVisible", "").equals("true")) {
                imageLoader.setImageListener(imageLoadListener);
                imageLoader.loadImageView(uri, holder.profileImage);
            }
        } catch (Exception e) {
            if (holder.nameText.getText().equals(displayedRetailer.getName())) {
                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                SharedAdapters.setImageResource(context, R.drawable.ic_customer_l, holder.profileImage);

            } else {
                if (displayedRetailer.getName().equalsIgnoreCase(context.getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel()).toUpperCase())) {
                    SharedAdapters.setImageResource(context, R.drawable.ic_customer_create_listpage, holder.profileImage);
                    holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                }
            }

            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public Filter createFilter() {

        Filter filter = new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence characterSequence) {

                Filter.FilterResults results = new Filter.FilterResults();
                ArrayList<Retailer> filteredRetailerList = new ArrayList<>();
                SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

                if (characterSequence != null && characterSequence.length() != 0) {
                    String regStr = characterSequence.toString();
                    for (int i = 0; i < allRetailers.size(); i++) {
                        Retailer r = allRetailers.get(i);

                        // A digits-only query matches route, mobile and SAP. If none match, each
                        // contact person's mobile is checked, which costs one database read per
                        // retailer on the filter thread.
                        if (regStr.toString().matches("[0-9]+")) {
                            if (r.getRoute().toLowerCase().contains(regStr.toString()) || r.getMobile().contains(regStr.toString()) || r.getSap().toLowerCase().contains(regStr.toString()))
                                filteredRetailerList.add(r);
                            else {
                                ArrayList<ContactPerson> contactPersonList = dataSource.getContactPersonLList(r.getId());
                                if (ListUtils.isNotEmpty(contactPersonList)) {

                                    for (ContactPerson person : contactPersonList) {
                                        if (person.getMobile().trim().contains(regStr.toString())) {

                                            filteredRetailerList.add(r);
                                            break;

                                        }
                                    }
                                }

                            }
                        } else if (r.getName().toLowerCase().contains(regStr.toString()) || r.getStreet().toLowerCase().contains(regStr.toString()) || r.getCity().toLowerCase().contains(regStr.toString()) || r.getRoute().toLowerCase().contains(regStr.toString()) || r.getSap().toLowerCase().contains(regStr.toString())) {
                            filteredRetailerList.add(r);

                        }
                    }
                    results.count = filteredRetailerList.size();
                    results.values = filteredRetailerList;
                } else {

                    // An empty or null query returns the allRetailers list itself as the result.
                    results.count = allRetailers.size();
                    results.values = allRetailers;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Results are dropped unless they belong to the latest typed constraint, so a slow
                // filter pass cannot overwrite the list built for a newer query.
                if (!fragment.lastFilterValue.equalsIgnoreCase(constraint.toString())) {
                    return;
                }
                displayedRetailers = (ArrayList<Retailer>) results.values;
                HashMap<String, ArrayList<Retailer>> retailersByRoute = new HashMap<>();
                ArrayList<Retailer> list = null;
                if (displayedRetailers != null) {
                    for (Retailer r : displayedRetailers) {

                        // A retailer is added once per team mapping, so a retailer mapped to two
                        // named routes shows up in both groups. displayedRetailers still counts it
                        // once.
                        for (RetailerTeamResponse rtr : r.getRetailerTeamMapping()) {

                            String routeName = dataSource.fetchRouteName(rtr.getRouteId());
                            // Mappings whose route id has no stored name are skipped, so a
                            // retailer with only unnamed routes appears in no group at all.
                            if (TextUtils.isEmpty(routeName))
                                continue;
                            if (retailersByRoute.containsKey(routeName)) {
                                list = retailersByRoute.get(routeName);
                                list.add(r);
                            } else {
                                list = new ArrayList<>();
                                list.add(r);
                                retailersByRoute.put(routeName, list);
                            }
                        }
                    }

                    Set s = retailersByRoute.keySet();
                    final ArrayList<String> routesArray = new ArrayList<>(s);
                    // Group positions index into this sorted list. The order has to stay fixed
                    // between setData and the next rebuild, or positions held by listeners point
                    // at the wrong route.
                    Collections.sort(routesArray, String.CASE_INSENSITIVE_ORDER);

                    fragment.sortRetailers(retailersByRoute);
                    Log.e("5", "5");
                    setData(routesArray, retailersByRoute);
                    if (ListUtils.isEmpty(routesArray)) {
                        if (!fragment.isFilterApplied || ListUtils.isEmpty(fragment.stages)) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        SharedFunctions.setTextFromResource(context, R.string.no_data_found, emptyView);
                        emptyView.setVisibility(View.VISIBLE);
                        fragment.offlineLayout.setClickable(false);
                        Log.e("1", "1");
                        if (fragment.filterCountBadge.getVisibility() != View.VISIBLE) {
                            fragment.filterLayout.setClickable(false);
                        }
                    } else {
                        fragment.offlineLayout.setClickable(true);
                        fragment.filterLayout.setClickable(true);
                        emptyView.setVisibility(View.GONE);
                        fragment.emptyMessageView.setVisibility(View.VISIBLE);
                    }
                    // Counts retailers and groups separately. For example, 3 retailers spread over
                    // 2 routes give 3 and 2, even when one retailer sits in both groups.
                    fragment.emptyMessageView.setText(context.getString(R.string.workzones_message, displayedRetailers.size(), AppController.getInstance().getRetailerLabel(), routesArray.size()));
                    if (AppController.getBeatRouteThree().equalsIgnoreCase("3"))
                        fragment.emptyMessageView.setText(AppHelpers2.newBuilderFrom(context.getString(R.string.we_found)).append(displayedRetailers.size()).append(" ").append(AppController.getInstance().getRetailerLabel()).append(context.getString(R.string.out_of)).append(routesArray.size()).append(context.getString(R.string.work_zones_routes)).toString());


                    if (displayedRetailers.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    }

                    if (fragment.retailerAdapter != null) {
                        emptyView.setVisibility(View.GONE);
                        fragment.countTextView.setText(AppHelpers2.newBuilderFrom(displayedRetailers.size() + " ").append(AppController.getInstance().getRetailerLabel()).toString());
                        // list is whichever route list was touched last in the loop above. It
                        // stays null only when no retailer mapped to a named route.
                        if (ListUtils.isEmpty(list)) {
                            fragment.distributorText.setVisibility(View.VISIBLE);
                            fragment.distributorText.setText(context.getString(R.string.no_retailers, AppController.getInstance().getRetailerLabel()));
                        } else {
                            fragment.distributorText.setVisibility(View.GONE);
                        }
                        fragment.displayRetailers(displayedRetailers, true);
                    }
                    notifyDataSetChanged();
                    fragment.loadingBar.setVisibility(View.GONE);
                }
            }
        };

        return filter;
    }

    public void loadTodayVisited(HashMap<String, String> visitedRetailerIds) {
        Calendar calendar = Calendar.getInstance();

        try {
            String todayDate = DBManager.getDate(calendar.getTimeInMillis());
            this.visitedRetailerIds = new ArrayList<>();
            for (Map.Entry<String, String> entry : visitedRetailerIds.entrySet()) {
                // A value containing ":" is treated as "date time" and cut at the first space. For
                // example "<date> 10:30" becomes "<date>". Only entries whose date equals today's
                // formatted date count as visited.
                String dt = entry.getValue().toString().contains(":") ? entry.getValue().toString().split(" ")[0] : entry.getValue().toString();
                if (todayDate.equalsIgnoreCase(dt)) {
                    this.visitedRetailerIds.add(entry.getKey().toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void onRoutesLoaded(ArrayList<DataRoute> result) {
        if (result.size() > 0) {
            this.routes = result;
            launchCreateRetailer();
        } else {
            Utils.getInstance().showShortToast(context, context.getString(R.string.toastNoData));
        }
    }

    /**
     * A failed or offline fetch still opens the create screen if it returned routes. The toast
     * only explains an empty result.
     */
    public void onRoutesFailed(ArrayList<DataRoute> result) {
        if (result.size() > 0) {
            this.routes = result;
            launchCreateRetailer();
        } else {
            Utils.getInstance().showShortToast(context, context.getString(R.string.toastError));
        }
    }

    public void onRoutesNoNetwork(ArrayList<DataRoute> result) {
        if (result.size() > 0) {
            this.routes = result;
            launchCreateRetailer();
        } else {
            Utils.getInstance().showShortToast(context, context.getString(R.string.toastNoNetwork));
        }
    }

    /**
     * This only replaces the lists the filter reads from. The grouped view changes after the next
     * filter pass calls setData.
     */
    public void setRetailers(ArrayList<Retailer> retailers) {
        this.displayedRetailers = new ArrayList<>();
        this.displayedRetailers.addAll(retailers);
        this.allRetailers = new ArrayList<>();
        this.allRetailers.addAll(retailers);
        notifyDataSetChanged();
    }

    public void onImageUploaded(final String eventSP, final Object extra, final ImageHolder imageHolder, String bit) {
        final Retailer retailer = (Retailer) extra;
        RowViewHolder rowViewHolder = (RowViewHolder) imageHolder;
        if (!TextUtils.isEmpty(eventSP)) {
            String eTag = eventSP;
            // The URL is cached by retailer id so rebinding the row reuses it instead of fetching
            // again. The background task stores it through updateS3Url.
            preSignedUrls.put(retailer.getId(), eventSP);
            new Thread(new ImageUploadTask(this, retailer, eventSP, bit, 1)).start();
            retailer.setPreSignedS3URL(eventSP);
            // The image is loaded only if the holder still shows this retailer. A recycled row
            // keeps whatever it now displays.
            if (rowViewHolder.nameText.getText().equals(retailer.getName())) {
                loadRetailerImage(rowViewHolder, eTag, retailer);
            }
        } else {
            rowViewHolder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * The given list and map are kept as they are, so later changes to them show up in the
     * adapter.
     */
    public void setData(ArrayList<String> routes, Map<String, ArrayList<Retailer>> retailersByRoute) {
        this.routeNames = routes;
        this.retailersByRoute = retailersByRoute;
        Log.e("checkpoint", AppHelpers2.newBuilderFrom("setData").append(routes.size()).toString());
        Log.e("checkpoint", AppHelpers2.newBuilderFrom("setData retailerMap").append(this.retailersByRoute.size()).toString());
        notifyDataSetChanged();

    }

    static class RowViewHolder implements ImageHolder {
        TextView nameText, distanceText, cityStateText, subtypeText, distanceLabel, tagCustomersText, storesCountText, distributorNameText, servedByText, customerTagCountText;
        ImageView profileImage, runImage, dropDownImage;
        RelativeLayout frontLayout, profileLayout, customerTagLayout;
        ProgressBar progressBar;
        CheckBox groupCheckBox, childCheckBox;
        LinearLayout listItemLayout, headerLayout;
        View addressBar;
        View blankView;
        float baseElevation;
    }
}
