/*
 * Backs a ListView of team report rows. getView inflates team_report_record_row only when there is
 * no recycled view, keeps its six child views in a RowHolder set as the row's tag, then fills them
 * from the ItemRecord at that position. getCount reads the list's current size, so a change to the
 * shared list shows once the list is redrawn.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Rows of a team report as TsmReportCallback fills them: subtitle is the name, image url the
 * phone, unit the total calls, brand the productive calls, category the sales and code the MTD.
 * The list is kept by reference.
 */
public class ReportRecordAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<ItemRecord> records;
    private final LayoutInflater inflater;

    public ReportRecordAdapter(Activity activity, ArrayList<ItemRecord> records) {
        this.activity = activity;
        this.records = records;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when records before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A null convertView means there is no recycled row: inflate and look up the children
        // once, then reuse them through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.team_report_record_row, parent, false);
            holder = new RowHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.record_name);
            holder.totalCallsView = (TextView) convertView.findViewById(R.id.record_total_calls);
            holder.productiveCallsView = (TextView) convertView.findViewById(R.id.record_productive_calls);
            holder.salesView = (TextView) convertView.findViewById(R.id.record_sales);
            holder.mtdView = (TextView) convertView.findViewById(R.id.record_mtd);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.record_call_icon);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // Every view is rewritten on each bind, because a recycled row still holds the previous
        // record's text.
        final ItemRecord record = records.get(position);
        holder.nameView.setText(record.getSubtitle());
        holder.totalCallsView.setText(record.getUnit());
        holder.productiveCallsView.setText(record.getBrand());
        holder.salesView.setText(record.getCategory());
        holder.mtdView.setText(record.getCode());
        final String phone = record.getImageUrl();
        // The call icon shows only for a row with a phone number, and dials it when tapped.
        if (phone == null || phone.trim().isEmpty()) {
            // INVISIBLE keeps the icon's space in the row, which GONE would not.
            holder.callIcon.setVisibility(View.INVISIBLE);
            // Clearing the listener matters on recycled rows: without it a row with no phone would
            // still dial the number of the record it last showed.
            holder.callIcon.setOnClickListener(null);
        } else {
            holder.callIcon.setVisibility(View.VISIBLE);
            holder.callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed number is captured for this bind, so each row dials its own
                    // record's phone.
                    Utils.getInstance().dialPhone(activity, phone.trim());
                }
            });
        }
        return convertView;
    }

    /**
     * Cached child views of one inflated row, stored as that row's tag.
     */
    static class RowHolder {
        TextView nameView;
        TextView totalCallsView;
        TextView productiveCallsView;
        TextView salesView;
        TextView mtdView;
        ImageView callIcon;
    }
}
