package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.FilterModel;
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

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends BaseAdapter {

    private List<FilterModel> filters;
    private Context context;
    private String filterKey;

    /**
     * Per instance, unlike the static lists below, so selected state ids are lost when a new
     * adapter is created.
     */
    private ArrayList<Integer> selectedStateIds = new ArrayList<>();

    /**
     * Static: shared by every adapter instance and kept after the adapter is gone. Each holds at
     * most one entry per filter, because of the contains checks before adding.
     */
    public static ArrayList<Integer> selectedSubtypeIds = new ArrayList<Integer>();
    public static ArrayList<String> selectedRetailerTypes = new ArrayList<String>();
    public static ArrayList<String> selectedRouteTypes = new ArrayList<String>();
    public static ArrayList<String> selectedStages = new ArrayList<String>();


    /**
     * filterRequest is accepted but never stored. The selected lists keep their contents across
     * adapter instances because they are static.
     */
    public FilterListAdapter(Context context, List<FilterModel> filters, String filterKey, FilterRequest filterRequest) {
        this.context = context;
        this.filterKey = filterKey;
        this.filters = filters;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    /**
     * The element is cast to the model type that matches filterKey. A mismatched element throws
     * ClassCastException, and an unknown key returns null.
     */
    @Override
    public Object getItem(int position) {
        if (filterKey.equalsIgnoreCase("state")) {
            return (StateModel) filters.get(position);
        } else if (filterKey.equalsIgnoreCase("retailertype")) {
            return (RetailerTypeModel) filters.get(position);
        } else if (filterKey.equalsIgnoreCase("retailersubtype")) {
            return (RetailerSubTypeModel) filters.get(position);
        } else if (filterKey.equalsIgnoreCase("retailerroutetype")) {
            return (RetailerRouteModel) filters.get(position);
        } else if (filterKey.equalsIgnoreCase("retailernorecentorder")) {
            return (RetailerNoRecentOrderModel) filters.get(position);
        } else if (filterKey.equalsIgnoreCase("retailernorecentdispatches")) {
            return (RetailerNoRecentDispatchesModel) filters.get(position);
        } else if (filterKey.equalsIgnoreCase("stage")) {
            return (StageModel) filters.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A new row is inflated only when there is no recycled view. The date filter row is hidden
        // once here, and recycled rows keep it hidden.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.filter_state_row, viewGroup, false);

            viewHolder = new ViewHolder();
            viewHolder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.state_check);
            LinearLayout txtDateFor = (LinearLayout) view.findViewById(R.id.ll_date_filter);
            txtDateFor.setVisibility(View.GONE);
            viewHolder.typeLabel = (TextView) view.findViewById(R.id.tvStageType);
            // The holder is the untagged tag. The checkbox is also stored under the state_check
            // key.
            view.setTag(viewHolder);
            view.setTag(R.id.state_check, viewHolder.checkBox);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // The listener is set again on every bind. It finds its row through the checkbox tag, not
        // the captured position, so a recycled checkbox always acts on the row it shows now.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Write the checkbox state into the model first. The rest of this handler reads
                // the model, not the view.
                int pos = (Integer) buttonView.getTag();
                if (filterKey.equalsIgnoreCase("state")) {
                    filters.get(pos).setSelected(buttonView.isChecked());

                    if (!filters.get(pos).isSelected()) {
                        FilterListAdapter.this.selectedStateIds.remove(new Integer(filters.get(pos).getId()));
                        // Ends with setFilterChecked(true) if any filter is still selected,
                        // otherwise false. Unselected items before the first selected one each
                        // call false on the way.
                        for (int i = 0; i < filters.size(); i++) {
                            if (filters.get(i).isSelected()) {
                                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);
                                break;
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(false, filterKey);
                            }
                        }

                    } else {
                        ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);

                        // Guarded so that checking the same row again, for example during a
                        // rebind, adds no duplicate id.
                        if (!Helpers.containsId(filters.get(pos), FilterListAdapter.this.selectedStateIds)) {
                            IntIdLists.addId(filters.get(pos), FilterListAdapter.this.selectedStateIds);
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("retailertype")) {
                    filters.get(pos).setSelected(buttonView.isChecked());
                    if (!filters.get(pos).isSelected()) {
                        // Retailer and route types are tracked by display text (getFilterType),
                        // not by id.
                        FilterListAdapter.selectedRetailerTypes.remove(filters.get(pos).getFilterType());

                        for (int i = 0; i < filters.size(); i++) {
                            if (filters.get(i).isSelected()) {

                                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);
                                break;
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(false, filterKey);
                            }
                        }

                    } else {
                        ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);

                        if (!FilterListAdapter.selectedRetailerTypes.contains(filters.get(pos).getFilterType())) {
                            FilterListAdapter.selectedRetailerTypes.add(filters.get(pos).getFilterType());
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("retailersubtype")) {
                    filters.get(pos).setSelected(buttonView.isChecked());

                    if (!filters.get(pos).isSelected()) {
                        FilterListAdapter.selectedSubtypeIds.remove(new Integer(filters.get(pos).getId()));
                        for (int i = 0; i < filters.size(); i++) {
                            if (filters.get(i).isSelected()) {
                                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);
                                break;
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(false, filterKey);
                            }

                        }

                    } else {
                        ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);

                        if (!Helpers.containsId(filters.get(pos), FilterListAdapter.selectedSubtypeIds)) {
                            IntIdLists.addId(filters.get(pos), FilterListAdapter.selectedSubtypeIds);
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("retailerroutetype")) {
                    filters.get(pos).setSelected(buttonView.isChecked());

                    if (!filters.get(pos).isSelected()) {
                        FilterListAdapter.selectedRouteTypes.remove(filters.get(pos).getFilterType());
                        for (int i = 0; i < filters.size(); i++) {
                            if (filters.get(i).isSelected()) {
                                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);
                                break;
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(false, filterKey);
                            }
                        }

                    } else {
                        ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);

                        if (!FilterListAdapter.selectedRouteTypes.contains(filters.get(pos).getFilterType())) {
                            FilterListAdapter.selectedRouteTypes.add(filters.get(pos).getFilterType());
                        }
                    }
                } else if (filterKey.equalsIgnoreCase("stage")) {
                    filters.get(pos).setSelected(buttonView.isChecked());

                    if (!filters.get(pos).isSelected()) {
                        FilterListAdapter.selectedStages.remove(String.valueOf(filters.get(pos).getId()));
                        // Only the stage branch refreshes the list on deselection, which rebinds
                        // the rows and their section headers.
                        notifyDataSetChanged();
                        for (int i = 0; i < filters.size(); i++) {
                            if (filters.get(i).isSelected()) {
                                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);
                                break;
                            } else {
                                ((SearchDistributorStateActivity) context).setFilterChecked(false, filterKey);
                            }
                        }

                    } else {
                        ((SearchDistributorStateActivity) context).setFilterChecked(true, filterKey);

                        if (!FilterListAdapter.selectedStages.contains(String.valueOf(filters.get(pos).getId()))) {
                            AppHelpers.addFilterId(filters.get(pos), FilterListAdapter.selectedStages);
                        }
                    }
                }


            }
        });
        // The tag must be set before setChecked. setChecked fires the listener when the state
        // changes, and the listener reads this tag. On a recycled row it then writes the row's own
        // state back to the model.
        viewHolder.checkBox.setTag(position);
        if (filterKey.equalsIgnoreCase("state")) {
            viewHolder.checkBox.setText(filters.get(position).getFilterType());
            viewHolder.checkBox.setChecked(filters.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailertype")) {
            viewHolder.checkBox.setText(filters.get(position).getFilterType());
            viewHolder.checkBox.setChecked(filters.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailersubtype")) {
            viewHolder.checkBox.setText(filters.get(position).getFilterType());
            viewHolder.checkBox.setChecked(filters.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("retailerroutetype")) {
            viewHolder.checkBox.setText(filters.get(position).getFilterType());
            viewHolder.checkBox.setChecked(filters.get(position).isSelected());
        } else if (filterKey.equalsIgnoreCase("stage")) {
            viewHolder.checkBox.setText(filters.get(position).getFilterType());
            viewHolder.checkBox.setChecked(filters.get(position).isSelected());
            // The first stage row always shows its subtype header.
            if (position == 0) {
                viewHolder.typeLabel.setText("" + filters.get(position).getSubtype() + " ");
                viewHolder.typeLabel.setVisibility(View.VISIBLE);
            }
            if (position > 0) {
                // The retailer-label "Sub-Type" prefix is stripped from the previous subtype
                // before comparing. A header is shown only where the subtype changes, so equal
                // neighbours share one header.
                String previousSubType = filters.get(position - 1).getSubtype().replace("For " + AppController.getInstance().getRetailerLabel() + " Sub-Type \n\n", "");

                if (!previousSubType.equals(filters.get(position).getSubtype())) {
                    viewHolder.typeLabel.setVisibility(View.VISIBLE);
                    viewHolder.typeLabel.setText("" + filters.get(position).getSubtype() + " ");
                } else {
                    // Hidden explicitly because a recycled row may still show a header from a
                    // previous binding.
                    viewHolder.typeLabel.setVisibility(View.GONE);
                }
            }

        }


        return view;
    }

    static class ViewHolder {
        protected AppCompatCheckBox checkBox;
        protected TextView typeLabel;
    }

}
