package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.StageModel;
import com.gz.vitalwires.StateModel;
import com.gz.vitalwires.model.Response.Request.FilterRequest;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One check box row per filter option. filterKind picks how rows are bound and where a selection
 * is recorded. Most kinds read the flat filters list, but retailerCreated and custom read the
 * group at groupKey in filterGroups.
 */
public class FilterAdapter3 extends BaseAdapter {

    private List<FilterModel> filters;
    private Context context;
    private String filterKind;
    HashMap<Integer, List<FilterModel>> filterGroups;
    int groupKey;
    /**
     * These lists are static, so selections outlive this adapter and are shared by every instance.
     * Depending on the kind, a list holds ids or filter-type strings.
     */
    public static ArrayList<String> chains = new ArrayList<>();
    public static ArrayList<String> filterTypes = new ArrayList<>();
    public static ArrayList<String> routeTypes = new ArrayList<>();

    public static ArrayList<Integer> subTypeIds = new ArrayList<>();
    public static ArrayList<String> stages = new ArrayList<>();
    public static ArrayList<String> classes = new ArrayList<>();
    public static ArrayList<String> statuses = new ArrayList<>();
    public static ArrayList<String> locationStatuses = new ArrayList<>();
    public static ArrayList<String> verifiedNumbers = new ArrayList<>();
    public static ArrayList<String> buckets = new ArrayList<>();
    public static ArrayList<String> invoiceStatuses = new ArrayList<>();


    /**
     * One id list per group key. The retailerCreated branch creates a group's list the first time
     * an item in that group changes.
     */
    public static HashMap<Integer, ArrayList<Integer>> createdDateIds = new HashMap<>();
    /**
     * Per instance, unlike the lists above. Only the state kind writes to it.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * filters may be null only when filterGroups holds a list of FilterModel at groupKey. getCount
     * and the group-based kinds read from there.
     */
    public FilterAdapter3(Context context, List<FilterModel> filters, HashMap filterGroups, int groupKey, String filterKind, FilterRequest filterRequest) {
        this.context = context;
        this.filterKind = filterKind;
        this.filters = filters;
        this.filterGroups = filterGroups;
        this.groupKey = groupKey;
    }

    @Override
    public int getCount() {
        // The flat list wins whenever it is set. Otherwise filterGroups must contain groupKey, or
        // size() is called on null.
        if (this.filters != null) {
            return this.filters.size();
        } else
            return filterGroups.get(groupKey).size();
    }

    @Override
    public Object getItem(int position) {
        // Kinds match case-insensitively. Each cast assumes the list holds that model type and
        // throws ClassCastException otherwise. Unknown kinds return null.
        if (filterKind.equalsIgnoreCase("state")) {
            return (StateModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailertype")) {
            return (RetailerTypeModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailersubtype")) {
            return (RetailerSubTypeModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerroutetype")) {
            return (RetailerRouteModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailernorecentorder")) {
            return (RetailerNoRecentOrderModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailernorecentdispatches")) {
            return (RetailerNoRecentDispatchesModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("stage")) {
            return (StageModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerClass")) {
            return (StageModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerChain")) {
            return (StageModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerStatus")) {
            return (StageModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerVerifiedNumber")) {
            return (StageModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("dealvalue")) {
            return this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerCreated")) {
            return (RetailerTypeModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase("retailerLocationStatus")) {
            return (StageModel) this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase(context.getString(R.string.buckets))) {
            return this.filters.get(position);
        } else if (filterKind.equalsIgnoreCase(context.getString(R.string.invoiceStatus))) {
            return this.filters.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items are added, removed or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses its holder. Everything below rebinds each view on every call,
        // because a recycled row keeps the previous row's visibility, text and tags.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.filter_state_row, viewGroup, false);
            holder = new ViewHolder();
            holder.stateCheck = (AppCompatCheckBox) view.findViewById(R.id.state_check);
            holder.valueEdit = (EditText) view.findViewById(R.id.edit_check);
            holder.blankCheck = (AppCompatCheckBox) view.findViewById(R.id.deal_blank_value);
            holder.stageTypeText =  view.findViewById(R.id.tvStageType);
            AppCompatTextView defaultTv = view.findViewById(R.id.tv_select_date);
            // Date views start hidden. The custom and retailerCreated check below shows them again
            // per row.
            defaultTv.setVisibility(View.GONE);
            view.findViewById(R.id.iv_select_date).setVisibility(View.GONE);

            holder.dateText = view.findViewById(R.id.tv_select_date);
            holder.dateIcon = view.findViewById(R.id.iv_select_date);
            holder.dateFilterLayout = view.findViewById(R.id.ll_date_filter);
            holder.dateFilterLayout.setVisibility(View.GONE);
            view.setTag(holder);
            view.setTag(R.id.state_check, holder.stateCheck);
            view.setTag(R.id.tvStageType,holder.stageTypeText);
            view.setTag(R.id.edit_check, holder.valueEdit);
            view.setTag(R.id.deal_blank_value, holder.blankCheck);
                } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.stateCheck.setTag(position);
        // Keyed by the check box's own id, so the retailerCreated branch reads the date text back
        // with compoundButton.getTag(compoundButton.getId()).
        holder.stateCheck.setTag(R.id.state_check, holder.dateText);
        holder.stageTypeText.setTag(position);
        holder.stageTypeText.setTag(R.id.tvStageType, holder.stageTypeText);
        // the date icon carries the date text and the check box for the date picker
        holder.dateIcon.setTag(R.id.iv_select_date, holder.dateText);
        // This is keyed by the date text's own id (tv_select_date), so onClick can reach the check
        // box through the date text it found first.
        holder.dateIcon.setTag(R.id.tv_select_date, holder.stateCheck);
        holder.dateIcon.setTag(position);

        holder.dateText.setTag(position);
        holder.valueEdit.setTag(position);
        holder.blankCheck.setTag(position);
        holder.stageTypeText.setTag(position);

        // All rows share the activity's blankDealValueFilter flag: checking sets it, unchecking clears
        // it. Toggling requires the context to be a MyScheduledListActivity, or the cast throws.
        holder.blankCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isblankdeal) {
                if (!isblankdeal) {
                    Log.e("checkpoint", "false" + isblankdeal);
                    ((MyScheduledListActivity) context).blankDealValueFilter = false;
                    for (int i = 0; i < filters.size(); i++) {
                        if (filters.get(i).isSelected()) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                            break;
                        } else {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }

                    }
                } else {
                    Log.e("checkpoint", "isblankdeal" + isblankdeal);
                    ((MyScheduledListActivity) context).blankDealValueFilter = isblankdeal;
                    Objects.requireNonNull((MyScheduledListActivity) context);
                }
            }
        });

        if (filterKind.equalsIgnoreCase("dealvalue")) {
            holder.valueEdit.setVisibility(View.VISIBLE);

            // Every dealvalue row binds its blank box from the one shared flag, so all visible
            // rows show the same state. Setting it here can fire the listener above, which writes
            // back the same value.
            if (((MyScheduledListActivity) context).blankDealValueFilter) {
                holder.blankCheck.setChecked(true);
            } else {
                holder.blankCheck.setChecked(false);
            }
            // The first dealvalue row never offers the blank option.
            if(position==0){
                holder.blankCheck.setVisibility(View.GONE);
            }else {
                holder.blankCheck.setVisibility(View.VISIBLE);
            }

            // A fully transparent drawable makes the box disappear, so only the label remains
            // while the value field does the selecting.
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            holder.stateCheck.setButtonDrawable(colorDrawable);
        } else {
            holder.valueEdit.setVisibility(View.GONE);
            holder.blankCheck.setVisibility(View.GONE);
        }

        // For custom, the group at groupKey must exist and its item decides if the row is a date
        // row. Other kinds short-circuit and never look the group up.
        if ((filterKind.equalsIgnoreCase("custom")&&(filterGroups.get(Integer.valueOf(groupKey)).get(position).isDate()))||
        filterKind.equalsIgnoreCase("retailerCreated")) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setVisibility(View.GONE);
            holder.dateIcon.setVisibility(View.GONE);
        }

        holder.dateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The lookup chains through view ids: the icon's own id keys the date text, and
                // the date text's id keys the check box. Changing either id in the layout, or the
                // keys used below, breaks the chain.
                View dateText = (View) v.getTag(v.getId());
                View stateCheck = (View) v.getTag(dateText.getId());
                showDatePicker(FilterAdapter3.this, (AppCompatTextView)dateText, (AppCompatCheckBox)stateCheck, position);
            }
        });




        holder.stateCheck.setTag(position);
        holder.stageTypeText.setTag(position);
        holder.stateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The position is read from the tag when the event fires, not captured at bind
                // time, so a recycled row acts on the item it currently shows.
                int position = (int) compoundButton.getTag();
                if (filterKind.equalsIgnoreCase("state")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    // Each kind sets this item from the box and then scans the whole list. The
                    // activity is told a filter is active while at least one item remains
                    // selected.
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }

                    if (selected) {
                        ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        ArrayList<Integer> ids = selectedIds;
                        // The id is added only when listContainsId reports it absent, so repeated
                        // checks never duplicate it.
                        if (!Helpers.containsId(filters.get(position), ids)) {
                            ids = selectedIds;
                            FunctionHolder.addFilterModelId(filters.get(position), ids);
                        }
                    } else {
                        // Boxing forces remove(Object) on the Integer list, so the id is removed
                        // by value, not used as an index.
                        selectedIds.remove(new Integer(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else
                            ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                    }


                } else if (filterKind.equalsIgnoreCase("retailerChain")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        if (!Helpers.containsId(filters.get(position), chains)) {
                            ArrayList<String> ids = chains;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }
                    } else {
                        chains.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else
                            ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                    }


                } else if (filterKind.equalsIgnoreCase("dealvalue")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }

                    if (selected) {
                        // The cast is the only check here: the dealvalue kind requires a
                        // MyScheduledListActivity context, or it throws ClassCastException.
                        Objects.requireNonNull((MyScheduledListActivity) context);
                    } else {
                        notifyDataSetChanged();
                        if (selected) {
                            Objects.requireNonNull((MyScheduledListActivity) context);

                        } else
                            Objects.requireNonNull((MyScheduledListActivity) context);
                    }
                } else if (filterKind.equalsIgnoreCase("retailerClass")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        // This kind works from either activity. Each call is guarded by
                        // instanceof, so any other context is passed over without a cast.
                        if (context instanceof MyScheduledListActivity) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        }


                        if (!Helpers.containsId(filters.get(position), classes)) {
                            ArrayList<String> ids = classes;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }
                    } else {
                        classes.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            }
                        } else {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            }
                        }
                    }


                } else if (filterKind.equalsIgnoreCase("retailerStatus")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        if (!Helpers.containsId(filters.get(position), statuses)) {

                            ArrayList<String> ids = statuses;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }
                    } else {
                        statuses.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else
                            ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                    }

                } else if (filterKind.equalsIgnoreCase("retailerVerifiedNumber")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        if (!Helpers.containsId(filters.get(position), verifiedNumbers)) {
                            ArrayList<String> ids = verifiedNumbers;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }
                    } else {
                        verifiedNumbers.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else
                            ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                    }

                } else if (filterKind.equalsIgnoreCase("retailerCreated")) {
                    // retailerCreated reads the group list, not the flat list, so selection lives
                    // on the group's items.
                    if (filterGroups.get(groupKey) != null) {
                        filterGroups.get(groupKey).get(position).setSelected(compoundButton.isChecked());
                    }

                    if (createdDateIds.get(groupKey) == null) {
                        ArrayList<Integer> intList = new ArrayList<>();
                        createdDateIds.put(groupKey, intList);
                    }

                    boolean selected = false;
                    for (int i = 0; i < filterGroups.get(groupKey).size(); i++) {

                        if (filterGroups.get(groupKey).get(i).isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        // Any context that is not a DistributorDetailActivity is cast to
                        // SearchDistributorStateActivity, so this kind needs one of the two.
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else {
                            ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKind);
                        }

                        // A date item stores the date shown in its row at the moment it is
                        // checked. A later change through the picker updates the row through the
                        // confirm listener.
                        if (filterGroups.get(groupKey).get(position).isDate()) {
                            View dateTextView = (View) compoundButton.getTag(compoundButton.getId());
                            filterGroups.get(groupKey).get(position).setDateValue(((AppCompatTextView) dateTextView).getText().toString());
                        }


                        ArrayList<Integer> intList = createdDateIds.get(groupKey);

                        if (!Helpers.containsId(filterGroups.get(groupKey).get(position), intList)) {
                            intList = createdDateIds.get(groupKey);
                            FunctionHolder.addFilterModelId(filterGroups.get(groupKey).get(position), intList);
                            createdDateIds.put(groupKey,intList);
                        }
                    } else {
                        ArrayList<Integer> intList = createdDateIds.get(groupKey);
                        // Removes by value, as above. The list exists because the branch above
                        // creates it before any check or uncheck.
                        intList.remove(new Integer(filterGroups.get(groupKey).get(position).getId()));
                        createdDateIds.put(groupKey,intList);

                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKind);
                            }

                        } else {
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(false, filterKind);
                            }
                        }

                    }

                } else if (filterKind.equalsIgnoreCase("retailerLocationStatus")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        if (!Helpers.containsId(filters.get(position), locationStatuses)) {
                            ArrayList<String> ids = locationStatuses;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }
                    } else {
                        locationStatuses.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else
                            ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                    }

                } else if (filterKind.equalsIgnoreCase("retailertype")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        if (context instanceof MyScheduledListActivity) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        }


                        // Types and route types are keyed by the filter-type string, not the id.
                        // The contains check keeps each string once, and remove drops its first
                        // match.
                        if (!filterTypes.contains(filters.get(position).getFilterType())) {

                            filterTypes.add(filters.get(position).getFilterType());
                        }
                    } else {
                        filterTypes.remove(filters.get(position).getFilterType());
                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            }
                        } else {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            }
                        }
                    }


                } else if (filterKind.equalsIgnoreCase("retailersubtype")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        if (context instanceof MyScheduledListActivity) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        }


                        if (!Helpers.containsId(filters.get(position), subTypeIds)) {
                            ArrayList<Integer> intList = subTypeIds;
                            FunctionHolder.addFilterModelId(filters.get(position), intList);
                        }
                    } else {
                        int id = filters.get(position).getId();
                        // Boxing the id makes this remove(Object), removing the matching value.
                        // remove(int) would remove by index.
                        subTypeIds.remove(new Integer(id));
                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            }
                        } else {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            }
                        }
                    }


                } else if (filterKind.equalsIgnoreCase("retailerroutetype")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        if (!routeTypes.contains(filters.get(position).getFilterType())) {

                            routeTypes.add(filters.get(position).getFilterType());
                        }
                    } else {
                        String s = filters.get(position).getFilterType();
                        routeTypes.remove(s);
                        notifyDataSetChanged();
                        if (selected) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        } else
                            ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                    }

                } else if (filterKind.equalsIgnoreCase("stage")) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        if (context instanceof MyScheduledListActivity) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        }


                        if (!Helpers.containsId(filters.get(position), stages)) {
                            ArrayList<String> ids = stages;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }

                    } else {
                        stages.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            }
                        } else {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            }
                        }
                    }
                }

                else if (filterKind.equalsIgnoreCase(context.getString(R.string.buckets))) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        if (context instanceof MyScheduledListActivity) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        }


                        if (!Helpers.containsId(filters.get(position), buckets)) {
                            ArrayList<String> ids = buckets;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }

                    } else {
                        buckets.remove(String.valueOf(filters.get(position).getId()));
                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            }
                        } else {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            }
                        }
                    }
                }

                else if (filterKind.equalsIgnoreCase(context.getString(R.string.invoiceStatus))) {
                    filters.get(position).setSelected(compoundButton.isChecked());
                    boolean selected = false;
                    for (FilterModel filterModel : filters) {
                        if (filterModel.isSelected()) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        if (context instanceof MyScheduledListActivity) {
                            Objects.requireNonNull((MyScheduledListActivity) context);
                        }
                        if (context instanceof DistributorDetailActivity) {
                            ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                        }


                        if (!Helpers.containsId(filters.get(position), invoiceStatuses)) {
                            ArrayList<String> ids = invoiceStatuses;
                            AppHelpers.addFilterId(filters.get(position), ids);
                        }

                    } else {
                        int id = filters.get(position).getId();
                        invoiceStatuses.remove(String.valueOf(id));
                        notifyDataSetChanged();
                        if (selected) {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(true, filterKind);
                            }
                        } else {
                            if (context instanceof MyScheduledListActivity) {
                                Objects.requireNonNull((MyScheduledListActivity) context);
                            }
                            if (context instanceof DistributorDetailActivity) {
                                ((DistributorDetailActivity) context).setFilterChecked(false, filterKind);
                            }
                        }
                    }
                }


            }
        });


        // The check-change listener is already attached, so setChecked here fires it whenever the
        // recycled box's old state differs. The tag already holds the new position, so the
        // listener writes this item's own value back and runs its list bookkeeping.
        if (filterKind.equalsIgnoreCase("state")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailerClass")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        }
        else if (filterKind.equalsIgnoreCase(context.getString(R.string.buckets))) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        }
        else if (filterKind.equalsIgnoreCase(context.getString(R.string.invoiceStatus))) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        }

        else if (filterKind.equalsIgnoreCase("retailerChain")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailertype")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailersubtype")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailerroutetype")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("stage")) {
            // Row 0 always shows its subtype header. Later rows show one only when the subtype
            // changes from the row above. A space is appended to the header text.
            if(position ==0){
                String s = this.filters.get(position).getSubtype()+" ";
                holder.stageTypeText.setText(s);
                holder.stageTypeText.setVisibility(View.VISIBLE);
            }
            if(position>0){
             // The prefix text depends on AppController's retailer label, so the same prefix must
             // be rebuilt here to match what was stored in the subtype.
             String talksAbout = "For "+ AppController.getInstance().getRetailerLabel()+" Sub-Type ";
              String   tapCount = "\n\n";
                // Only the previous row's subtype has the prefix stripped before the comparison.
                // Example: if the label is "Shop", a previous subtype of "For Shop Sub-Type
                // \n\nWholesale" compares as "Wholesale". A header shows only when the current
                // subtype differs.
                String firstitemInListSubtype = this.filters.get(position - 1).getSubtype().replace(talksAbout + tapCount,"");
                if (!firstitemInListSubtype.equals(this.filters.get(position).getSubtype())) {
                    holder.stageTypeText.setVisibility(View.VISIBLE);
                    String s = this.filters.get(position).getSubtype()+" ";

                    holder.stageTypeText.setText(s);
                }
                else{
                    holder.stageTypeText.setVisibility(View.GONE);

                }
            }
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailerStatus")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailerVerifiedNumber")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("retailerCreated")) {
            holder.stateCheck.setText(filterGroups.get(groupKey).get(position).getFilterType());
            holder.dateFilterLayout.setVisibility(View.VISIBLE);
            // With no stored date the row shows today as day, three-letter month and four-digit
            // year, matching the format the picker's confirm listener writes. Locale.US keeps the
            // month abbreviation in English on any device locale.
            if (filterGroups.get(groupKey).get(position).getDateValue() == null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                GregorianCalendar startTime = new GregorianCalendar();
                long millis = startTime.getTimeInMillis();
                Date date = new Date(millis);
                holder.dateText.setText(simpleDateFormat.format(date));
                holder.stateCheck.setChecked(filterGroups.get(groupKey).get(position).isSelected());
            } else {
                holder.dateText.setText(filterGroups.get(groupKey).get(position).getDateValue());
                // An empty stored date leaves the box as the recycled row had it. When the flat
                // list is set, its selection overrides the group's.
                if (!(filterGroups.get(groupKey).get(position).getDateValue().isEmpty())) {
                    holder.stateCheck.setChecked(filterGroups.get(groupKey).get(position).isSelected());
                }
                if (this.filters != null) {
                    holder.stateCheck.setChecked(this.filters.get(position).isSelected());
                }

            }
        } else if (filterKind.equalsIgnoreCase("retailerLocationStatus")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
        } else if (filterKind.equalsIgnoreCase("dealvalue")) {
            holder.stateCheck.setText(this.filters.get(position).getFilterType());
            holder.stateCheck.setChecked(this.filters.get(position).isSelected());
            Object oldWatcher = holder.valueEdit.getTag(R.id.edit_check);
            if (oldWatcher instanceof TextWatcher) {
                holder.valueEdit.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // The value field mirrors the row's stored minimum or maximum, split by position the
            // same way as in afterTextChanged.
            if (position == 0) {
                holder.valueEdit.setText(this.filters.get(position).getMindealvalue());
            } else {
                holder.valueEdit.setText(this.filters.get(position).getMaxdealvalue());
            }

            // This is the starting filter for every bind. onTextChanged swaps it as the length and
            // the decimal point change.
            holder.valueEdit.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2, new BigDecimal("9999999999"))});

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String strVal = charSequence.toString();

                    // Any typed text marks the row selected and clearing it unmarks it, so a typed
                    // value counts as a selection without touching the check box.
                    if (strVal.length() > 0) {
                        filters.get(position).setSelected(true);

                        if (filterKind.equals("dealvalue")) {
                            Objects.requireNonNull((MyScheduledListActivity) context);

                        }

                    } else if (strVal.length() == 0) {
                        filters.get(position).setSelected(false);
                        // While the shared blank flag is set, clearing the text skips the rescan
                        // of the other rows.
                        if (!((MyScheduledListActivity) context).blankDealValueFilter) {
                            for (int index = 0; index < filters.size(); index++) {
                                if (filters.get(index).isSelected()) {
                                    Objects.requireNonNull((MyScheduledListActivity) context);
                                    break;
                                } else {
                                    Objects.requireNonNull((MyScheduledListActivity) context);
                                }

                            }
                        }

                    }
                    if (!TextUtils.isEmpty(charSequence)) {
                        // Text of exactly 10 characters gets a stricter filter: with a point it
                        // keeps (10, 2), without one it switches to (10, 0, 0). Shorter text with
                        // a point gets (9, 2, 999999999). Example: "1234567890" takes the (10, 0,
                        // 0) variant and "12345.6" takes (9, 2, 999999999).
                        if (strVal.length() == 10) {
                            if (strVal.contains(".")) {
                                // setFilters replaces the whole filter array, so each call here
                                // drops whatever filter was set before.
                                holder.valueEdit.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2, new BigDecimal("9999999999"))});
                            } else {
                                holder.valueEdit.setFilters(new InputFilter[]{new DecimalInputFilter(10, 0, new BigDecimal("0"))});

                            }
                        } else {
                            if (strVal.contains(".")) {
                                holder.valueEdit.setFilters(new InputFilter[]{new DecimalInputFilter(9, 2, new BigDecimal("999999999"))});
                            } else {
                                holder.valueEdit.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2, new BigDecimal("9999999999"))});
                            }

                        }
                        String[] decimals = strVal.split("\\.");
                        {
                            try {
                                Long.parseLong(decimals[0]);
                            } catch (Exception e) {
                            }
                            try {
                                String low = decimals[1];
                            } catch (Exception e) {
                            }
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Row 0 holds the minimum deal value and every other row the maximum, matching
                    // the setText split above. This uses the position captured at the bind that
                    // added this watcher.
                    if (position == 0) {
                        filters.get(position).setMindealvalue(holder.valueEdit.getText().toString());
                    } else {
                        filters.get(position).setMaxdealvalue(holder.valueEdit.getText().toString());
                    }
                }
            };
            holder.valueEdit.addTextChangedListener(watcher);
            holder.valueEdit.setTag(R.id.edit_check, watcher);
        }


        return view;
    }

    /**
     * Caches the row's child views once per inflated row, so rebinding skips findViewById.
     */
    static class ViewHolder {
        protected AppCompatCheckBox stateCheck;
        protected TextView stageTypeText;
        protected EditText valueEdit;
        protected AppCompatCheckBox blankCheck;
        protected AppCompatImageView dateIcon;
        protected LinearLayout dateFilterLayout;
        protected AppCompatTextView dateText;
    }


    /**
     * Opens a date dialog on the adapter's context, starting at today. On confirm, the chosen date
     * goes into dateText in dd-MMM-yyyy form, and the confirm listener gets the check box and
     * position for that row.
     */
    static void showDatePicker(FilterAdapter3 filterAdapter3, AppCompatTextView dateText, AppCompatCheckBox stateCheck, int position) {
        String format = "yyyy-MM-dd";
        String format2 = "dd-MMM-yyyy";
        // Locale.US keeps the digits and month names independent of the device locale, so the
        // strings parse back with the same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(format2, Locale.US);
        GregorianCalendar startTime = new GregorianCalendar();
        long millis = startTime.getTimeInMillis();
        Date date = new Date(millis);
        String formattedStartDate = simpleDateFormat.format(date);
        String displayStartDate = simpleDateFormat2.format(date);

        Dialog mBottomSheetDialog = new Dialog(filterAdapter3.context);
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        int dialogueRootLayout = 1;
        int dateTimeLayout = R.layout.date_time_layout;
        int dialogDatePickerId = R.id.datePicker1;
        DatePicker datePicker = (DatePicker) SharedAdapters.setupDialogView(mBottomSheetDialog, dialogueRootLayout, dateTimeLayout, dialogDatePickerId);
        Calendar calendar = Calendar.getInstance();


        Date selectedDate = null;
        try {
            // Formatting and parsing with the same pattern drops the time of day. Only the year,
            // month and day reach the picker.
            selectedDate = simpleDateFormat.parse(formattedStartDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(selectedDate);
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        TextView confirm = mBottomSheetDialog.findViewById(R.id.dialog_date_confirm);
        // The confirm listener gets the dd-MMM-yyyy formatter, the same format the row shows by
        // default, so a picked date looks like the initial one.
        confirm.setOnClickListener(new DateConfirmClickListener(filterAdapter3, datePicker, simpleDateFormat2, dateText,
                stateCheck, filterAdapter3.filterGroups.get(filterAdapter3.groupKey), position, mBottomSheetDialog));
        mBottomSheetDialog.findViewById(R.id.dialog_date_cancel).setOnClickListener(new DialogDismissListener(mBottomSheetDialog, 0));
        mBottomSheetDialog.show();
    }


}
