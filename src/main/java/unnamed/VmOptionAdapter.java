package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.VmSingleSelectListActivity;
import com.gz.vitalwires.dao.OptionsVmBean;

import java.util.ArrayList;

public class VmOptionAdapter extends RecyclerView.Adapter {

    private ArrayList<OptionsVmBean> options;
    private LayoutInflater inflater;
    ArrayList<OptionsVmBean> filteredOptions;
    private Context context;
    public VmOptionAdapter(Context context, ArrayList<OptionsVmBean> options) {
        this.context = context;
        this.options = options;
        // filteredOptions starts as the same list object as options. A null or empty constraint
        // restores that same object.
        this.filteredOptions = options;
        this.inflater = LayoutInflater.from(context);
    }

    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<OptionsVmBean> FilteredArrayNames = new ArrayList<OptionsVmBean>();
                // Case-insensitive substring match using the default locale. For example, "AB"
                // matches "Cable".
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString().toLowerCase();

                    for (int i = 0; i < options.size(); i++) {
                        OptionsVmBean obj = options.get(i);
                        // getValue() must be non-null for every option, or filtering throws
                        // NullPointerException.
                        if (obj.getValue().toLowerCase().contains(constraint.toString())) {
                            FilteredArrayNames.add(obj);
                        }
                    }

                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                } else {
                    results.count = options.size();
                    results.values = options;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Replaces the shown list and redraws every row; Filter delivers this on the UI
                // thread.
                filteredOptions = (ArrayList<OptionsVmBean>) results.values;
                notifyDataSetChanged();
            }

        };
    }
    @Override
    public int getItemCount() {
        return filteredOptions.size();
    }
    class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public OptionViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tvtext);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent returnIntent = new Intent();
                    // Returns the clicked item from the filtered list under "selectedData" with
                    // result code 104. context must be a VmSingleSelectListActivity.
                    returnIntent.putExtra("selectedData",filteredOptions.get(getPosition()));
                    ((VmSingleSelectListActivity)context).setResult(104, returnIntent);
                    ((VmSingleSelectListActivity)context).finish();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder vh = (OptionViewHolder) holder;
        vh.label.setText(filteredOptions.get(position).getValue());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View v = inflater.inflate(R.layout.item_vm_singleselect, parent, false);
        return new OptionViewHolder(v);
    }
}
