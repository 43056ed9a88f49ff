package unnamed;

import android.widget.CompoundButton;

import com.gz.vitalwires.Opportunity.OpportunityExpandFilterBean;
import com.gz.vitalwires.Opportunity.OpportunityFilterActivity;
import com.gz.vitalwires.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps the activity's filter map, keyed by question id, in step with a checkbox; each value list
 * holds "start:"-prefixed titles.
 */
class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FilterDialogHolder adapter;
    final FilterDialogHolder.ViewHolder holder;
    final int position;

    FilterCheckedChangeListener(FilterDialogHolder filterDialogHolder, FilterDialogHolder.ViewHolder viewHolder, int position) {
        this.adapter = filterDialogHolder;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!isChecked) {
            // Unchecking the last value removes the question's key entirely and hides the
            // selection indicator (4 is View.INVISIBLE).
            if (((ArrayList) ((OpportunityFilterActivity) this.adapter.context).getFilterMap().get(Integer.valueOf(this.adapter.filterItems.get(this.position).getQuestion_id()))).size() == 1) {
                ((OpportunityFilterActivity) this.adapter.context).getFilterMap().remove(Integer.valueOf(this.adapter.filterItems.get(this.position).getQuestion_id()));
                this.adapter.filterItems.get(this.position).setIschecked(false);
                this.adapter.parentAdapter.categories.get(this.adapter.parentPosition).setSelected(false);
                this.adapter.selectionIndicator.setVisibility(4);
                return;
            }
            ArrayList<String> currentValues = (ArrayList) ((OpportunityFilterActivity) this.adapter.context).getFilterMap().get(this.adapter.filterItems.get(this.position).getQuestion_id());
            // Removal must use the same "start:" + title form that was added, or the list stays
            // unchanged.
            currentValues.remove("start:" + this.holder.titleView.getText().toString());
            ((OpportunityFilterActivity) this.adapter.context).getFilterMap().put(this.adapter.filterItems.get(this.position).getQuestion_id(), currentValues);
            return;
        }

        // The activity-date row opens the date filter instead, and the map is not updated here.
        if (this.holder.titleView.getText().toString().equalsIgnoreCase(this.adapter.context.getString(R.string.text_activity_date_filter))) {
            FilterDialogHolder filterDialogHolder = this.adapter;
            FilterDialogHolder.ViewHolder viewHolder = this.holder;
            FilterDialogHolder.openDateFilter(filterDialogHolder, viewHolder.titleView, viewHolder.checkBox, this.position, viewHolder.titleView.getText().toString(), this.holder.valueView.getText().toString());
            return;
        }

        OpportunityExpandFilterBean filterBean = this.adapter.filterItems.get(this.position);
        filterBean.setIschecked(true);
        if (((OpportunityFilterActivity) this.adapter.context).getFilterMap().containsKey(this.adapter.filterItems.get(this.position).getQuestion_id())) {
            // Existing values are copied into a new list, which then replaces the stored one.
            arrayList.addAll((Collection) ((OpportunityFilterActivity) this.adapter.context).getFilterMap().get(Integer.valueOf(this.adapter.filterItems.get(this.position).getQuestion_id())));
            if (!arrayList.contains(this.adapter.filterItems.get(this.position).getId_param())) {
                arrayList.add("start:" + this.holder.titleView.getText().toString());
                ((OpportunityFilterActivity) this.adapter.context).getFilterMap().put(this.adapter.filterItems.get(this.position).getQuestion_id(), arrayList);
            }
        } else {
            // The first value for this question starts a new list.
            arrayList.add("start:" + this.holder.titleView.getText().toString());
            ((OpportunityFilterActivity) this.adapter.context).getFilterMap().put(this.adapter.filterItems.get(this.position).getQuestion_id(), arrayList);
        }
        FilterDialogHolder filterDialogHolder = this.adapter;
        filterDialogHolder.parentAdapter.categories.get(filterDialogHolder.parentPosition).setSelected(true);
        // 0 is View.VISIBLE; any checked value shows the indicator.
        this.adapter.selectionIndicator.setVisibility(0);
    }
}
