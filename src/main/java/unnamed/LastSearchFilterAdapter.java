package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.LastSearchResultActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerNoRecentDispatchesModel;
import com.gz.vitalwires.RetailerNoRecentOrderModel;
import com.gz.vitalwires.RetailerRouteModel;
import com.gz.vitalwires.RetailerSubTypeModel;
import com.gz.vitalwires.RetailerTypeModel;
import com.gz.vitalwires.StageModel;
import com.gz.vitalwires.StateModel;
import com.gz.vitalwires.model.Response.Request.FilterRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list for one filter category, picked by filterType (compared ignoring case). A tick is
 * written to its FilterModel and mirrored in the static selected lists, which all adapter
 * instances share and which outlive any one of them.
 */
public class LastSearchFilterAdapter extends BaseAdapter {
    public static ArrayList<Integer> selectedStateIds = new ArrayList<>();
    public static ArrayList<String> selectedRetailerTypes = new ArrayList<>();
    public static ArrayList<String> selectedRouteTypes = new ArrayList<>();
    public static ArrayList<Integer> selectedSubTypeIds = new ArrayList<>();
    public static ArrayList<String> selectedStageNames = new ArrayList<>();
    private List<FilterModel> items;
    private Context context;
    private String filterType;

    public LastSearchFilterAdapter(Context context, List<FilterModel> items, String filterType, FilterRequest filterRequest) {
        this.context = context;
        this.filterType = filterType;
        this.items = items;
    }

    public LastSearchFilterAdapter(Context context, List<FilterModel> items, String filterType, FilterRequest filterRequest, boolean flag) {
        this.context = context;
        this.filterType = filterType;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Each branch casts to that category's model class, so items must hold that subtype or a
        // ClassCastException is thrown. An unrecognised filterType returns null.
        if (filterType.equalsIgnoreCase("state")) {
            StateModel item = (StateModel) items.get(i);
            return item;
        }
        if (filterType.equalsIgnoreCase("retailertype")) {
            RetailerTypeModel item = (RetailerTypeModel) items.get(i);
            return item;
        }
        if (filterType.equalsIgnoreCase("retailersubtype")) {
            RetailerSubTypeModel item = (RetailerSubTypeModel) items.get(i);
            return item;
        }
        if (filterType.equalsIgnoreCase("retailerroutetype")) {
            RetailerRouteModel item = (RetailerRouteModel) items.get(i);
            return item;
        }
        if (filterType.equalsIgnoreCase("retailernorecentorder")) {
            RetailerNoRecentOrderModel item = (RetailerNoRecentOrderModel) items.get(i);
            return item;
        }
        if (filterType.equalsIgnoreCase("retailernorecentdispatches")) {
            RetailerNoRecentDispatchesModel item = (RetailerNoRecentDispatchesModel) items.get(i);
            return item;
        }
        if (filterType.equalsIgnoreCase("stage")) {
            StageModel item = (StageModel) items.get(i);
            return item;
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only new rows are inflated and get a holder. Recycled rows get their holder back from
        // the view's keyless tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.filter_last_search_row, viewGroup, false);
            // set up the ViewHolder
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.state_check);
            // The holder goes in the keyless tag, which recycled rows read back. The checkbox is
            // also stored under the R.id.state_check key.
            view.setTag(holder);
            // store the holder with the view.
            view.setTag(R.id.state_check, holder.checkBox);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listener is replaced on every bind and takes the row from the checkbox tag rather
        // than capturing it. A recycled checkbox therefore acts on the row it now shows.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag set below in getView, so the tag must be current
                // before any setChecked call can fire this.
                int getPosition = (Integer) buttonView.getTag();
                if (filterType.equalsIgnoreCase("state")) {
                    // The tick is stored on the model first, so a recycled row redraws with the
                    // right state and the scan below sees this change.
                    items.get(getPosition).setSelected(buttonView.isChecked());
                    if (items.get(getPosition).isSelected() == false) {
                        // Boxed so that remove matches by value; remove(int) would delete by index
                        // instead.
                        selectedStateIds.remove(new Integer(items.get(getPosition).getId()));
                        notifyDataSetChanged();
                        // Tells the activity whether any item in this category is still ticked.
                        // The last call passes true if a ticked item is found (the loop stops
                        // there), or false when none is.
                        for (int i = 0; i < items.size(); i++){
                            if(items.get(i).isSelected()){
                                ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                                break;
                            }else{
                                ((LastSearchResultActivity) context).setFilterChecked(false, filterType);
                            }
                        }
                    } else {
                        ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                        // The contains check keeps each id at most once, even if the same box is
                        // ticked again.
                        if (!Helpers.containsId(items.get(getPosition), selectedStateIds)) {
                            FunctionHolder.addFilterModelId(items.get(getPosition), selectedStateIds);
                        }
                    }
                } else if (filterType.equalsIgnoreCase("retailertype")) {
                    items.get(getPosition).setSelected(buttonView.isChecked());
                    if (items.get(getPosition).isSelected() == false) {
                        // Retailer and route types are keyed by their getFilterType string, not by
                        // id.
                        selectedRetailerTypes.remove(items.get(getPosition).getFilterType());
                        notifyDataSetChanged();
                        for (int i = 0; i < items.size(); i++){
                            if(items.get(i).isSelected()){
                                ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                                break;
                            }else{
                                ((LastSearchResultActivity) context).setFilterChecked(false, filterType);
                            }
                        }
                    } else {
                        ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                        if (!selectedRetailerTypes.contains(items.get(getPosition).getFilterType())) {
                            selectedRetailerTypes.add(items.get(getPosition).getFilterType());
                        }
                    }
                } else if (filterType.equalsIgnoreCase("retailersubtype")) {
                    items.get(getPosition).setSelected(buttonView.isChecked());
                    if (items.get(getPosition).isSelected() == false) {
                        int position = items.get(getPosition).getId();
                        // Boxed for removal by value, as for states.
                        selectedSubTypeIds.remove(new Integer(position));
                        notifyDataSetChanged();
                        for (int i = 0; i < items.size(); i++){
                            if(items.get(i).isSelected()){
                                ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                                break;
                            }else{
                                ((LastSearchResultActivity) context).setFilterChecked(false, filterType);
                            }
                        }
                    } else {
                        ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                        if (!Helpers.containsId(items.get(getPosition), selectedSubTypeIds)) {
                            FunctionHolder.addFilterModelId(items.get(getPosition), selectedSubTypeIds);
                        }
                    }
                } else if (filterType.equalsIgnoreCase("retailerroutetype")) {
                    items.get(getPosition).setSelected(buttonView.isChecked());
                    if (items.get(getPosition).isSelected() == false) {
                        String position = items.get(getPosition).getFilterType();
                        selectedRouteTypes.remove(position);
                        notifyDataSetChanged();
                        for (int i = 0; i < items.size(); i++){
                            if(items.get(i).isSelected()){
                                ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                                break;
                            }else{
                                ((LastSearchResultActivity) context).setFilterChecked(false, filterType);
                            }
                        }
                    } else {
                        ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                        if (!selectedRouteTypes.contains(items.get(getPosition).getFilterType())) {
                            selectedRouteTypes.add(items.get(getPosition).getFilterType());
                        }
                    }
                } else if (filterType.equalsIgnoreCase("stage")) {
                    items.get(getPosition).setSelected(buttonView.isChecked());
                    if (items.get(getPosition).isSelected() == false) {
                        selectedStageNames.remove(String.valueOf(items.get(getPosition).getId()));
                        notifyDataSetChanged();
                        for (int i = 0; i < items.size(); i++){
                            if(items.get(i).isSelected()){
                                ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                                break;
                            }else{
                                ((LastSearchResultActivity) context).setFilterChecked(false, filterType);
                            }
                        }
                    } else {
                        ((LastSearchResultActivity) context).setFilterChecked(true, filterType);
                        if (!Helpers.containsIdString(items.get(getPosition), selectedStageNames)) {
                            AppHelpers.addFilterId(items.get(getPosition), selectedStageNames);
                        }
                    }
                }
            }
        });

        holder.checkBox.setTag(position); // the listener reads the position back from this tag

        // The tag must already hold this row's position here. setChecked fires the listener
        // whenever the state changes, and the listener reads the position from the tag.
        if (filterType.equalsIgnoreCase("state")) {
            holder.checkBox.setText(items.get(position).getFilterType());
            holder.checkBox.setChecked((items.get(position).isSelected()));
        } else if (filterType.equalsIgnoreCase("retailertype")) {
            holder.checkBox.setText(items.get(position).getFilterType());
            holder.checkBox.setChecked((items.get(position).isSelected()));
        } else if (filterType.equalsIgnoreCase("retailersubtype")) {
            holder.checkBox.setText(items.get(position).getFilterType());
            holder.checkBox.setChecked((items.get(position).isSelected()));
        } else if (filterType.equalsIgnoreCase("retailerroutetype")) {
            holder.checkBox.setText(items.get(position).getFilterType());
            holder.checkBox.setChecked((items.get(position).isSelected()));
        } else if (filterType.equalsIgnoreCase("stage")) {
            holder.checkBox.setText(items.get(position).getFilterType());
            holder.checkBox.setChecked((items.get(position).isSelected()));
        }

        return view;
    }

    /**
     * Holds the row's checkbox so recycled rows skip findViewById.
     */
    static class ViewHolder {
        protected CheckBox checkBox;
    }
}
