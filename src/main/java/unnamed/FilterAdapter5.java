package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;

/**
 * List adapter of checkboxes, one per filter, that writes the checked state back into the
 * FilterModel list.
 */
public class FilterAdapter5 extends BaseAdapter {
    private Context context;
    private ArrayList<FilterModel> filters;
    private LayoutInflater inflater;

    public FilterAdapter5(Context context, ArrayList<FilterModel> filters) {
        this.context = context;
        this.filters = filters;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A view is inflated only when none is recycled. The holder goes in the tag so reuse
            // skips findViewById.
            convertView = inflater.inflate(R.layout.online_filters_activity_select, parent, false);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cb_activity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is stored on the checkbox. The old listener is cleared before setChecked,
        // so binding a recycled row records no filter change.
        holder.checkBox.setTag(position);
        holder.checkBox.setText(filters.get(position).getFilterType());
        holder.checkBox.setOnCheckedChangeListener(null);
        if (filters.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        ViewHolder finalHolder = holder;
        // A new listener is set on every bind, replacing the one from the row's earlier position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The position is read from the tag at click time, not captured in the closure.
                int getPosition = (Integer) buttonView.getTag();
                // Every checked change records that the filter selection changed.
                DataStoreManager.Companion.getInstance(context.getApplicationContext(), "PreferencesBeatRoute")
                        .putValue(PreferenceKeys.checkFilterChangeKey, true);
                if(finalHolder.checkBox.isChecked()) {
                    filters.get(getPosition).setSelected(true);
                }
                else {
                    filters.get(getPosition).setSelected(false);
                }
            }
        });
        notifyDataSetChanged();
        return convertView;
    }

    static class ViewHolder {
        public AppCompatCheckBox checkBox;
    }

}
