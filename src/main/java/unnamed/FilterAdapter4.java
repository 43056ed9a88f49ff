package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerNoRecentDispatchesModel;
import com.gz.vitalwires.RetailerNoRecentOrderModel;
import com.gz.vitalwires.RetailerRouteModel;
import com.gz.vitalwires.RetailerSubTypeModel;
import com.gz.vitalwires.RetailerTypeModel;
import com.gz.vitalwires.StageModel;
import com.gz.vitalwires.StateModel;
import com.gz.vitalwires.fragment.JumpCallFragment;
import com.gz.vitalwires.model.Response.Request.FilterRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FilterAdapter4 extends BaseAdapter {

    /**
     * Keyed by group key with one id list per group. Being static, these maps are shared by every
     * adapter instance and outlive any single adapter.
     */
    public static HashMap<Integer, ArrayList<Integer>> customSelectedIds = new HashMap<>();
    public static HashMap<Integer, ArrayList<Integer>> createdSelectedIds = new HashMap<>();


    HashMap<Integer, ArrayList<FilterModel>> groupedModels;
    private FilterRequest filterRequest;
    private List<FilterModel> filterModels;
    private List<FilterModel> allFilterModels;

    private Context context;
    private String filterKey;
    /**
     * Per instance, unlike the other selection lists. State selections are kept only for the life
     * of this adapter.
     */
    private  ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Static and shared by all instances. Retailer and route types hold display text, subtype ids
     * hold Integers, and the remaining lists hold strings.
     */
    public static ArrayList<String> selectedRetailerTypes = new ArrayList<>();
    public static ArrayList<String> selectedRouteTypes = new ArrayList<>();
    public static ArrayList<Integer> selectedSubTypeIds = new ArrayList<>();
    public static ArrayList<String> selectedBuckets = new ArrayList<>();
    public static ArrayList<String> selectedInvoiceStatuses = new ArrayList<>();
    public  static ArrayList<String> selectedStageIds= new ArrayList<>();
    public  static ArrayList<String> selectedRetailerClasses= new ArrayList<>();
    public  static ArrayList<String> selectedRetailerChains= new ArrayList<>();
    public  static ArrayList<String> selectedRetailerStatuses= new ArrayList<>();
    public  static ArrayList<String> selectedLocationStatuses= new ArrayList<>();
    public  static ArrayList<String> selectedVerifiedNumbers= new ArrayList<>();

    /**
     * Which entry of groupedModels this adapter shows in the custom and created modes.
     */
    int groupKey;


    private JumpCallFragment jumpCallFragment;
    /**
     * Set only by the first constructor. The other constructors leave it at 0.
     */
    private int selectedGroup;

    /**
     * This form leaves filterModels null, so counts and items come from groupedModels at groupKey.
     */
    public FilterAdapter4(Context context, List<FilterModel> list, HashMap group, int groupKey, String filterKey, FilterRequest filterRequest, int selectedGroup){
        this.context = context;
        this.filterKey = filterKey;
        this.groupedModels = group;
        this.filterRequest = filterRequest;
        this.groupKey = groupKey;
        this.selectedGroup = selectedGroup;
    }

    /**
     * The list is stored by reference, so selection flags set here are visible to the caller's
     * list.
     */
    public FilterAdapter4(Context context, List<FilterModel> filterModels, HashMap group, int groupKey, String filterKey, FilterRequest filterRequest, JumpCallFragment jumpCallFragment){
        this.context = context;
        this.filterKey = filterKey;
        this.filterModels = filterModels;
        this.groupedModels = group;
        this.filterRequest = filterRequest;
        this.jumpCallFragment = jumpCallFragment;
        this.groupKey = groupKey;
    }


    /**
     * Copies the list twice. filterModels is the shown subset, and allFilterModels is the
     * unfiltered source used by createFilter. The grouped map is always null here.
     */
    public FilterAdapter4(Context context, List<FilterModel> list, HashMap group, int groupKey, String filterKey, FilterRequest filterRequest){
        this.context = context;
        this.filterKey = filterKey;
        if (list != null) {
            this.filterModels = new ArrayList<>(list);
            this.allFilterModels = new ArrayList<>(list);
        }
        this.groupedModels = null;
        this.filterRequest = filterRequest;
        this.groupKey = groupKey;
    }

    /**
     * A non-null flat list always takes precedence. The grouped map is consulted only when
     * filterModels is null, and a missing group counts as 0.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (filterModels != null){
            size = filterModels.size();
        } else if (groupedModels.get(groupKey) != null){
            size = groupedModels.get(groupKey).size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Each key casts to the model subclass its list must hold. The class, chain, status,
        // location and verified keys all expect StageModel. An unknown key returns null.
        if (filterKey.equalsIgnoreCase("state")){
            return (StateModel)filterModels.get(position);
        } else if (filterKey.equalsIgnoreCase("custom")){
            return  groupedModels.get(groupKey).get(position);
        } else if (filterKey.equalsIgnoreCase("retailerCreated")){
            return (RetailerTypeModel)filterModels.get(position);
        }  else if (filterKey.equalsIgnoreCase("retailertype")){
            return (RetailerTypeModel)filterModels.get(position);
        } else if (filterKey.equalsIgnoreCase("retailersubtype")){
            return (RetailerSubTypeModel)filterModels.get(position);
        } else if (filterKey.equalsIgnoreCase("retailerroutetype")){
            return (RetailerRouteModel)filterModels.get(position);
        } else if (filterKey.equalsIgnoreCase("retailernorecentorder")){
            return (RetailerNoRecentOrderModel)filterModels.get(position);
        } else if (filterKey.equalsIgnoreCase("retailernorecentdispatches")){
            return (RetailerNoRecentDispatchesModel)filterModels.get(position);
        }  else if (filterKey.equalsIgnoreCase("stage")){
            return (StageModel)filterModels.get(position);
        }else if (filterKey.equalsIgnoreCase("retailerClass")){
            return (StageModel)filterModels.get(position);
        }else if(filterKey.equalsIgnoreCase(context.getString(R.string.buckets))){
            return filterModels.get(position);
        }else if(filterKey.equalsIgnoreCase(context.getString(R.string.invoiceStatus))) {
            return filterModels.get(position);
        } else if (filterKey.equalsIgnoreCase("retailerChain")){
            return (StageModel)filterModels.get(position);
        }  else if (filterKey.equalsIgnoreCase("retailerStatus")){
            return (StageModel)filterModels.get(position);
        }  else if (filterKey.equalsIgnoreCase("retailerLocationStatus")){
            return (StageModel)filterModels.get(position);
        }  else if (filterKey.equalsIgnoreCase("retailerVerifiedNumber")){
            return (StageModel)filterModels.get(position);
        }  else if (filterKey.equalsIgnoreCase("customDateRange")){
            return filterModels.get(position);
        }
        return null;
    }

    /**
     * Positions serve as ids, so ids shift whenever filtering changes the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses FilterAdapter3's holder type, so both adapters depend on the same fields and row
        // layout.
        final FilterAdapter3.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.filter_state_row, viewGroup, false);
            holder = new FilterAdapter3.ViewHolder();

            holder.stateCheck = (AppCompatCheckBox) view.findViewById(R.id.state_check);
            holder.stageTypeText = (TextView) view.findViewById(R.id.tvStageType);
            holder.dateFilterLayout = (LinearLayout)view.findViewById(R.id.ll_date_filter);
            // Hidden at inflate time. Only the custom and created branches in binding make it
            // visible.
            holder.dateFilterLayout.setVisibility(View.GONE);
            holder.dateText = view.findViewById(R.id.tv_select_date);
            holder.dateIcon = view.findViewById(R.id.iv_select_date);

            view.setTag(holder);
            // The checkbox is also stored on the row under its own id, apart from the holder in
            // the default tag.
            view.setTag(R.id.state_check, holder.stateCheck);
        } else {
            holder = (FilterAdapter3.ViewHolder) view.getTag();
        }

        // Tags are reset on every bind because rows are recycled. Each view's unkeyed tag is the
        // current position. The keyed tags link the views: the checkbox's state_check key holds
        // the date text, the icon's iv_select_date key holds the date text, and the icon's
        // tv_select_date key holds the checkbox.
        holder.stateCheck.setTag(position);
        holder.stateCheck.setTag(R.id.state_check,holder.dateText);
        holder.dateIcon.setTag(R.id.iv_select_date,holder.dateText);
        holder.dateIcon.setTag(R.id.tv_select_date,holder.stateCheck);
        holder.dateIcon.setTag(position);
        holder.dateText.setTag(position);

        // The custom check reads groupedModels for the item, so custom rows need a grouped map
        // containing groupKey. Created rows always show the date controls.
        if ((filterKey.equalsIgnoreCase("custom")
                && groupedModels.get(groupKey).get(position).isDate())
                || filterKey.equalsIgnoreCase("retailerCreated")) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateIcon.setVisibility(View.VISIBLE);
            // Date rows are always checked and the checkbox is hidden, so the date icon is the
            // only control. This setChecked runs before the new listener is attached, so a
            // recycled view calls the previous bind's listener, which reads the position tag
            // already updated above.
            holder.stateCheck.setChecked(true);
            holder.stateCheck.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.GONE);
            holder.dateIcon.setVisibility(View.GONE);

        }

        // A fresh listener is set on each bind. It reads the position from the tag at click time,
        // so a recycled row acts on its current item.
        holder.dateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                // The icon's own id is iv_select_date, so looking up its id as a key returns the
                // date text set in getView. This depends on the layout ids matching the tag keys.
                AppCompatTextView aspdateTv = (AppCompatTextView)v.getTag(v.getId());
                // The date text's id is tv_select_date, so the same lookup on the icon returns the
                // checkbox. A layout id change breaks this chain with a ClassCastException or a
                // null.
                AppCompatCheckBox aspCheckbox = (AppCompatCheckBox)v.getTag(aspdateTv.getId());
                showDatePicker(FilterAdapter4.this,aspdateTv, aspCheckbox, position);

            }
        });

        // adding the checked listener to the checkbox
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag at event time, not from the getView parameter,
                // so it follows the row's latest binding.
                int position = (int) buttonView.getTag();

                    // One branch per filter key. Each key keeps its own selection list, and only
                    // the created and custom keys use groupedModels.
                    if (filterKey.equalsIgnoreCase("state")) {
                        filterModels.get(position).setSelected(buttonView.isChecked());
                        // Selecting a state casts the context to DistributorDetailActivity. Any
                        // other context throws here.
                        if (filterModels.get(position).isSelected()) {
                            ((DistributorDetailActivity)context).setFilterChecked(true,filterKey);
                            if (!Helpers.containsId(filterModels.get(position), selectedIds)) {
                                FunctionHolder.addFilterModelId(filterModels.get(position), selectedIds);
                            }
                        } else {
                            // Boxing the id makes this remove(Object), which removes by value. A
                            // plain int would call remove(int) and drop whatever sits at that
                            // index.
                            selectedIds.remove(new Integer(filterModels.get(position).getId()));
                            notifyDataSetChanged();
                            boolean isAtleastOneSelected = false;
                            // Scanned after the current item's flag is updated, so the result
                            // includes this change.
                            for (FilterModel filterModel : filterModels) {
                                if (filterModel.isSelected()) {
                                    isAtleastOneSelected = true;
                                    break;
                                }
                            }

                            if (isAtleastOneSelected) {
                                // The fragment is notified only when this adapter was built with
                                // one. The -1 group marks a flat, ungrouped filter.
                                if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                                // The activity is notified only when the context is that activity
                                // type.
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                                }

                            }
                            else {
                                if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                                }
                            }
                        }
                    }
                    else if (filterKey.equalsIgnoreCase("retailertype")) {
                        filterModels.get(position).setSelected(buttonView.isChecked());
                        boolean isAtleastOneSelected = false;
                        for (FilterModel filterModel : filterModels) {
                            if (filterModel.isSelected()) {
                                isAtleastOneSelected = true;
                                break;
                            }
                        }
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                            // Retailer types are stored by their display text, not by id. The
                            // contains check keeps each text once.
                            if (!buttonView.isChecked()) {
                                selectedRetailerTypes.remove(filterModels.get(position).getFilterType());
                            } else if (!selectedRetailerTypes.contains(filterModels.get(position).getFilterType())) {
                                selectedRetailerTypes.add(filterModels.get(position).getFilterType());
                            }
                        } else {
                            String filterType = filterModels.get(position).getFilterType();
                            selectedRetailerTypes.remove(filterType);
                            notifyDataSetChanged();
                            if (isAtleastOneSelected) {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(true,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                                }
                            }
                            else {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(false,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                                }
                            }
                        }
                    } else if (filterKey.equalsIgnoreCase("retailersubtype")) {
                        filterModels.get(position).setSelected(buttonView.isChecked());
                        boolean isAtleastOneSelected = false;
                        for (FilterModel filterModel : filterModels) {
                            if (filterModel.isSelected()) {
                                isAtleastOneSelected = true;
                                break;
                            }
                        }
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                            if (!buttonView.isChecked()) {
                                selectedSubTypeIds.remove(new Integer(filterModels.get(position).getId()));
                            } else if (!Helpers.containsId(filterModels.get(position), selectedSubTypeIds)) {
                                FunctionHolder.addFilterModelId(filterModels.get(position), selectedSubTypeIds);
                            }
                        } else {
                            int id = filterModels.get(position).getId();
                            // Boxed so the matching id is removed, not the element at index id.
                            selectedSubTypeIds.remove(new Integer(id));
                            notifyDataSetChanged();
                            if (isAtleastOneSelected) {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(true,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                                }
                            }
                            else {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(false,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                                }
                            }
                        }
                    } else if (filterKey.equalsIgnoreCase("retailerroutetype")) {
                        filterModels.get(position).setSelected(buttonView.isChecked());
                        boolean isAtleastOneSelected = false;
                        for (FilterModel filterModel : filterModels) {
                            if (filterModel.isSelected()) {
                                isAtleastOneSelected = true;
                                break;
                            }
                        }
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                            // Route types are also stored by display text, once each.
                            if (!buttonView.isChecked()) {
                                selectedRouteTypes.remove(filterModels.get(position).getFilterType());
                            } else if (!selectedRouteTypes.contains(((filterModels.get(position).getFilterType())))) {
                                selectedRouteTypes.add(((filterModels.get(position).getFilterType())));
                            }
                        } else {
                            String filterType = filterModels.get(position).getFilterType();
                            selectedRouteTypes.remove(filterType);
                            notifyDataSetChanged();
                            if (isAtleastOneSelected) {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(true,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                                }
                            }
                            else {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(false,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                                }
                            }
                        }
                    }
                    else if (filterKey.equalsIgnoreCase("stage")) {
                        filterModels.get(position).setSelected(buttonView.isChecked());
                        boolean isAtleastOneSelected = false;
                        for (FilterModel filterModel : filterModels) {
                            if (filterModel.isSelected()) {
                                isAtleastOneSelected = true;
                                break;
                            }
                        }
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                            if (!buttonView.isChecked()) {
                                selectedStageIds.remove(String.valueOf(filterModels.get(position).getId()));
                            } else if (!Helpers.containsId(filterModels.get(position), selectedStageIds)) {
                                // The id is stored as a string, matching the type of
                                // selectedStageIds.
                                selectedStageIds.add(String.valueOf(filterModels.get(position).getId()));
                                Log.e("checkpoint", filterModels.get(position).getId()+"");
                            }
                        } else {
                            // the stage ids are stored as strings
                            selectedStageIds.remove(String.valueOf(filterModels.get(position).getId()));
                            notifyDataSetChanged();
                            if (isAtleastOneSelected) {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(true,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                                }
                            }
                            else {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(false,filterKey,-1);
                                if (context instanceof MyScheduledListActivity){
                                    ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                                }
                            }
                        }
                    }
                    else if (filterKey.equalsIgnoreCase("retailerCreated")) {
                        Log.e("checkpoint", "oncheckchangeListener");
                        // setCreateDate receives the whole grouped map after each change, not only
                        // this group.
                        if (groupedModels.get(groupKey)!=null) {
                            groupedModels.get(groupKey).get(position).setSelected(buttonView.isChecked());
                            filterRequest.setCreateDate(groupedModels);
                        }
                            // The group's id list is created lazily so the add and remove paths
                            // below always find a list for groupKey.
                            if (createdSelectedIds.get(groupKey)==null){
                                ArrayList<Integer> ids = new ArrayList<>();
                                createdSelectedIds.put(groupKey,ids);
                            }

                            boolean isAtleastOneSelected = false;
                            // Only the current group is scanned, so selections in other groups do
                            // not affect this flag.
                            for (int i = 0; i < groupedModels.get(groupKey).size(); i++) {
                                if (groupedModels.get(groupKey).get(i).isSelected()) {
                                    isAtleastOneSelected = true;
                                    break;
                                }
                            }

                            if (isAtleastOneSelected) {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(true,filterKey,groupKey);
                                if(groupedModels.get(groupKey).get(position).isDate()){
                                    // The checkbox's id is state_check, so this keyed lookup
                                    // returns the row's date text. Its text is in "dd MMM yyyy"
                                    // form and is copied into the model as the date value.
                                    AppCompatTextView aspTextv = (AppCompatTextView) buttonView.getTag(buttonView.getId());
                                    groupedModels.get(groupKey).get(position).setDateValue(aspTextv.getText().toString());
                                }
                                if (!buttonView.isChecked()) {
                                    createdSelectedIds.get(groupKey).remove(new Integer(groupedModels.get(groupKey).get(position).getId()));
                                } else if (!Helpers.containsId(groupedModels.get(groupKey).get(position), createdSelectedIds.get(groupKey))) {
                                    ArrayList<Integer> ids = createdSelectedIds.get(groupKey);
                                    FunctionHolder.addFilterModelId(groupedModels.get(groupKey).get(position), ids);
                                    createdSelectedIds.put(groupKey,ids);
                                }
                            } else {
                                ArrayList<Integer> ids = createdSelectedIds.get(groupKey);
                                    if (groupedModels.get(groupKey)!=null){
                                        // Boxed so the id value is removed from the group's list
                                        // rather than an index.
                                        ids.remove(new Integer(groupedModels.get(groupKey).get(position).getId()));
                                        createdSelectedIds.put(groupKey,ids);
                                }
                                notifyDataSetChanged();
                                if (isAtleastOneSelected) {
                                    if (jumpCallFragment!=null)
                                        jumpCallFragment.setFilterChecked(true,filterKey,groupKey);
                                }
                                else {
                                    if (jumpCallFragment!=null)
                                        jumpCallFragment.setFilterChecked(false,filterKey,groupKey);
                                }
                            }

                        }

                     else if (filterKey.equalsIgnoreCase("custom")) {
                        // Only checking an item, not unchecking it, clears another group. The
                        // group recorded in selectedGroup is deselected first, so one group holds
                        // the selection at a time.
                        if (buttonView.isChecked() && groupKey != selectedGroup) {
                            clearGroupSelection();
                        }

                        groupedModels.get(groupKey).get(position).setSelected(buttonView.isChecked());
                        // Lazily created per group, as in the created branch.
                        if (customSelectedIds.get(groupKey)==null){
                            ArrayList<Integer> ids = new ArrayList<>();
                            customSelectedIds.put(groupKey,ids);
                        }
                        boolean isAtleastOneSelected = false;

                        for (int i = 0; i < groupedModels.get(groupKey).size(); i++) {
                            if (groupedModels.get(groupKey).get(i).isSelected()) {
                                isAtleastOneSelected = true;
                                break;
                            }
                        }

                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,groupKey);
                            if(groupedModels.get(groupKey).get(position).isDate()){
                                // Same keyed lookup as the created branch. The date value is taken
                                // from the row text at the moment the item is checked.
                                AppCompatTextView aspTextv = (AppCompatTextView) buttonView.getTag(buttonView.getId());
                                groupedModels.get(groupKey).get(position).setDateValue(aspTextv.getText().toString());
                            }
                            if (!buttonView.isChecked()) {
                                customSelectedIds.get(groupKey).remove(new Integer(groupedModels.get(groupKey).get(position).getId()));
                            } else if (!Helpers.containsId(groupedModels.get(groupKey).get(position), customSelectedIds.get(groupKey))) {
                                ArrayList<Integer> ids = customSelectedIds.get(groupKey);
                                FunctionHolder.addFilterModelId(groupedModels.get(groupKey).get(position), ids);
                                customSelectedIds.put(groupKey,ids);
                            }
                        } else {
                            ArrayList<Integer> ids = customSelectedIds.get(groupKey);
                            // Boxed for remove-by-value, as in the other integer id lists.
                            ids.remove(new Integer(groupedModels.get(groupKey).get(position).getId()));
                            customSelectedIds.put(groupKey,ids);
                            notifyDataSetChanged();
                            if (isAtleastOneSelected) {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(true,filterKey,groupKey);
                            }
                            else {
                                if (jumpCallFragment!=null)
                                    jumpCallFragment.setFilterChecked(false,filterKey,groupKey);
                            }
                        }


                } else if (filterKey.equalsIgnoreCase("retailerClass")) {
                    filterModels.get(position).setSelected(buttonView.isChecked());
                    boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedRetailerClasses)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedRetailerClasses);
                        }
                    } else {
                        selectedRetailerClasses.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                }
                else if(filterKey.equalsIgnoreCase(context.getString(R.string.buckets))) {
                    filterModels.get(position).setSelected(buttonView.isChecked());
                    boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedBuckets)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedBuckets);
                        }
                    } else {
                        selectedBuckets.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                }

                else if(filterKey.equalsIgnoreCase(context.getString(R.string.invoiceStatus))) {
                    filterModels.get(position).setSelected(buttonView.isChecked());
                    boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedInvoiceStatuses)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedInvoiceStatuses);
                        }
                    } else {
                        selectedInvoiceStatuses.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("retailerChain")) {
                        filterModels.get(position).setSelected(buttonView.isChecked());
                        boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedRetailerChains)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedRetailerChains);
                        }
                    } else {
                        selectedRetailerChains.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                }
                else if (filterKey.equalsIgnoreCase("retailerStatus")) {
                    filterModels.get(position).setSelected(buttonView.isChecked());
                    boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedRetailerStatuses)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedRetailerStatuses);
                        }
                    } else {
                        selectedRetailerStatuses.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("retailerLocationStatus")) {
                    filterModels.get(position).setSelected(buttonView.isChecked());
                    boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedLocationStatuses)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedLocationStatuses);
                        }
                    } else {
                        selectedLocationStatuses.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("retailerVerifiedNumber")) {
                    filterModels.get(position).setSelected(buttonView.isChecked());
                    boolean isAtleastOneSelected = false;
                    for (FilterModel filterModel : filterModels) {
                        if (filterModel.isSelected()) {
                            isAtleastOneSelected = true;
                            break;
                        }
                    }
                    if (isAtleastOneSelected) {
                        if (jumpCallFragment!=null)
                            jumpCallFragment.setFilterChecked(true,filterKey,-1);
                        if (context instanceof MyScheduledListActivity){
                            ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                        }
                        if (!Helpers.containsId(filterModels.get(position), selectedVerifiedNumbers)) {
                            FunctionHolder.addFilterModelId(filterModels.get(position), selectedVerifiedNumbers);
                        }
                    } else {
                        selectedVerifiedNumbers.remove(new Integer(filterModels.get(position).getId()));
                        notifyDataSetChanged();
                        if (isAtleastOneSelected) {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(true,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(true,filterKey);
                            }
                        }
                        else {
                            if (jumpCallFragment!=null)
                                jumpCallFragment.setFilterChecked(false,filterKey,-1);
                            if (context instanceof MyScheduledListActivity){
                                ((MyScheduledListActivity)context).setFilterChecked(false,filterKey);
                            }
                        }
                    }
                }
            }
        };
        // The listener is attached before the setChecked calls below. A recycled checkbox whose
        // state differs from the model fires onCheckedChanged during binding, and the handler
        // writes the model's own value back into the model and the selection lists.
        holder.stateCheck.setOnCheckedChangeListener(checkedListener);

        // Every branch sets both text and checked state, so recycled rows never keep a previous
        // item's values.
        if (filterKey.equalsIgnoreCase("state")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailertype")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailersubtype")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailerroutetype")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("stage")) {
            // The first row always shows its subtype header. Later rows show it only when the
            // subtype changes, so the list must be ordered by subtype for the headers to group
            // correctly.
            if(position==0) {
                holder.stageTypeText.setText(filterModels.get(position).getSubtype() + " ");
                holder.stageTypeText.setVisibility(View.VISIBLE);
            } if(position>0){
                // The previous row's subtype has the prefix "For <retailer label> Sub-Type \n\n"
                // stripped before the comparison, and the current row's subtype does not. With
                // label "Shop", a previous "For Shop Sub-Type \n\nGold" compares as "Gold", so a
                // current "Gold" hides the header.
                if(!filterModels.get(position-1).getSubtype().replace("For "+AppController.getInstance().getRetailerLabel()+" Sub-Type \n\n","").equals(filterModels.get(position).getSubtype())){
                    holder.stageTypeText.setVisibility(View.VISIBLE);
                    holder.stageTypeText.setText(filterModels.get(position).getSubtype() + " ");
                }
                else{
                    holder.stageTypeText.setVisibility(View.GONE);
                }
            }
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("custom")) {
            holder.stateCheck.setText(groupedModels.get(groupKey).get(position).getFilterType());
            // Only date items show the date layout. It is set to GONE otherwise, so recycled rows
            // do not keep a date field from another item.
            if (groupedModels.get(groupKey).get(position).isDate()){
                holder.dateFilterLayout.setVisibility(View.VISIBLE);
                // A missing date value shows today in the same "dd MMM yyyy" form that the picker
                // writes.
                if (groupedModels.get(groupKey).get(position).getDateValue()==null)
                    holder.dateText.setText(formatToday());
                else
                    holder.dateText.setText(groupedModels.get(groupKey).get(position).getDateValue());
            }else {
                holder.dateFilterLayout.setVisibility(View.GONE);
            }
            holder.stateCheck.setChecked(groupedModels.get(groupKey).get(position).isSelected());
        }  else if (filterKey.equalsIgnoreCase("retailerCreated")) {
            holder.stateCheck.setText(groupedModels.get(groupKey).get(position).getFilterType());
                holder.dateFilterLayout.setVisibility(View.VISIBLE);
            // With no stored date the row shows today and the checkbox keeps the checked state set
            // earlier in this bind. An empty stored date leaves the grouped model's flag
            // unapplied.
            if (groupedModels.get(groupKey).get(position).getDateValue()==null)
                holder.dateText.setText(formatToday());
            else {
                holder.dateText.setText(groupedModels.get(groupKey).get(position).getDateValue());
                if (!groupedModels.get(groupKey).get(position).getDateValue().isEmpty()){
                    holder.stateCheck.setChecked(groupedModels.get(groupKey).get(position).isSelected());

                }
                // When a flat list is present, its flag at the same position is applied after the
                // grouped model's flag and decides the final checked state.
                if(filterModels!=null) {
                    holder.stateCheck.setChecked(filterModels.get(position).isSelected());
                }
            }
        }
        else if (filterKey.equalsIgnoreCase("retailerClass")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        }else if (filterKey.equalsIgnoreCase("retailerChain")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        }  else if (filterKey.equalsIgnoreCase("retailerStatus")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        }  else if (filterKey.equalsIgnoreCase("retailerLocationStatus")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailerVerifiedNumber")) {
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        }else if(filterKey.equalsIgnoreCase(context.getString(R.string.buckets))){
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        }else if(filterKey.equalsIgnoreCase(context.getString(R.string.invoiceStatus))){
            holder.stateCheck.setText(filterModels.get(position).getFilterType());
            holder.stateCheck.setChecked(filterModels.get(position).isSelected());
        }

        return view;
    }

    /**
     * The isSelected flags and the customSelectedIds of the recorded group are reset. Afterward
     * selectedGroup is this adapter's groupKey.
     */
    private void clearGroupSelection() {
        if (groupedModels.containsKey(selectedGroup)){
            for (FilterModel filterModel : groupedModels.get(selectedGroup)){
                filterModel.setSelected(false);
            }
        }
        if (customSelectedIds.get(selectedGroup) != null) {
            customSelectedIds.get(selectedGroup).clear();
        }
        selectedGroup = groupKey;
    }

    /**
     * Uses Locale.US so month abbreviations stay English on any device locale. This matches the
     * pattern the picker writes into the row.
     */
    private String formatToday(){
        SimpleDateFormat aspTextFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        GregorianCalendar gc = new GregorianCalendar();
        Date date = new Date(gc.getTimeInMillis());
        return aspTextFormatter.format(date);
    }


    /**
     * It reads allFilterModels, which only the constructor without group arguments fills. Adapters
     * built by the other constructors have no source list for it.
     */
    public Filter createFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty constraint returns the full unfiltered list.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = allFilterModels.size();
                    filterResults.values = new ArrayList<>(allFilterModels);
                } else {

                    String filterPattern = constraint.toString().toLowerCase();

                    // Collect the filtered results in a fresh list
                    ArrayList<FilterModel> filtered = new ArrayList<>();

                    // Iterate through allFilterModels list & see contains filter string or not?
                    for (int i = 0; i < allFilterModels.size(); i++) {

                        final FilterModel filterModel = allFilterModels.get(i);

                        // Both the item text and the constraint are lowercased, using the default
                        // locale.
                        if (filterModel.getFilterType().toLowerCase().contains(filterPattern.toString())) {
                            filtered.add(filterModel); // filter item matched with filter text, add to filtered arraylist
                        }

                    }

                    filterResults.count = filtered.size();
                    filterResults.values = filtered;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // The cast needs an ArrayList. Both lists come from new ArrayList copies in the
                // list-only constructor. performFiltering runs on a worker thread, and this method
                // runs on the UI thread.
                filterModels = (ArrayList<FilterModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The adapter argument is used only for its context to build the dialog.
     */
    static void showDatePicker(final FilterAdapter4 thisFilterAdapter3, final AppCompatTextView aspText, final AppCompatCheckBox checkboxView, final int getpos){

        final SimpleDateFormat serverTextFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final SimpleDateFormat aspTextFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        GregorianCalendar gc = new GregorianCalendar();
        Date date = new Date(gc.getTimeInMillis());
        final String serverText = serverTextFormatter.format(date);
        final String aspTextString = aspTextFormatter.format(date);
        final Dialog dateDialog = new Dialog(thisFilterAdapter3.context);
        // The animation style is set on the window attributes before the dialog is shown.
        dateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final DatePicker dp = (DatePicker) SharedAdapters.setupDialogView(dateDialog, 1, R.layout.date_time_layout, R.id.datePicker1);
        Calendar calendar = Calendar.getInstance();
        Date initalDate = null;
        try {
            // Formatting today as "yyyy-MM-dd" and parsing it back gives today at midnight. The
            // picker therefore always opens on today, not on the date already shown in the row.
            initalDate = serverTextFormatter.parse(serverText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(initalDate);
        // Calendar.MONTH and DatePicker both count months from 0, so the value passes through with
        // no offset. A null listener means nothing reacts while the wheels move, and the date is
        // read only when the user confirms.
        dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        TextView tv = (TextView) dateDialog.findViewById(R.id.dialog_date_confirm);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get calendar instance
                Calendar calendar = Calendar.getInstance();

                // set date using datepicker date
                calendar.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());

                // get updated date from calendar
                Date date = calendar.getTime();

                // formatter with the pattern shown in the row
                SimpleDateFormat sdf = new SimpleDateFormat(aspTextFormatter.toPattern(), Locale.US);

                // show the picked date and select the row so the checked listener stores it
                aspText.setText(sdf.format(date));
                // The checkbox is found through the icon's keyed tag, so this selects the same row
                // whose text was just set. An already checked row is cleared first so the
                // listener still runs.
                if (checkboxView.isChecked()) {
                    checkboxView.setChecked(false);
                }
                checkboxView.setChecked(true);
                dateDialog.dismiss();
            }
        });

        // Cancel only closes the dialog. The row text and checkbox keep their previous values.
        TextView cancelTV = (TextView) dateDialog.findViewById(R.id.dialog_date_cancel);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });

        dateDialog.show();
    }
}
