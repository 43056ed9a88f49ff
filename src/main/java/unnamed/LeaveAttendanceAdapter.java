package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.Request.ActivityArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LeaveAttendanceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ActivityArray> items;
    private ActivityArray currentItem;

    public LeaveAttendanceAdapter(Context context, ArrayList<ActivityArray> data) {
        HashMap<String, HashMap<String, Object>> mAdapterData = new HashMap<>();
        this.items = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Kept in a field but only used within this call.
        currentItem = items.get(position);
        ItemViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.leave_attendance_detail_item_report, parent, false);
            holder = new ItemViewHolder();

            holder.linearLayoutItems = (LinearLayout) convertView
                    .findViewById(R.id.linearLayoutItems);

            holder.dateView = (TextView) convertView
                    .findViewById(R.id.txtViewForFirstItem);
            holder.fromTimeView = (TextView) convertView
                    .findViewById(R.id.txtViewForSecondItem);
            holder.toTimeView = (TextView) convertView
                    .findViewById(R.id.txtViewForThirdItem);
            holder.spentView = (TextView) convertView
                    .findViewById(R.id.txtViewForFourthItem);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        String date = currentItem.getActivity_date();
        // A null or empty date shows "---". Otherwise the text is reformatted when it parses.
        if (date != null && !date.equalsIgnoreCase("")) {
            // Converts yyyy-MM-dd into day plus short month name (dd MMM). Month names follow the
            // default locale.
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM");
            Date date1 = null;
            try {
                // parse reads only a leading date, so trailing text such as a time is ignored. A
                // failure is logged and leaves date1 null.
                date1 = originalFormat.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keep the raw text when it could not be parsed.
            if (date1 != null) {
                date = targetFormat.format(date1);
            }

            holder.dateView.setText(date);
        } else
            holder.dateView.setText("---");
        String fromTime = currentItem.getActivity_time_from();
        // The time and spent fields fall back to "---" the same way when they are null or empty.
        // equalsIgnoreCase("") matches only the empty string.
        if (fromTime != null && !fromTime.equalsIgnoreCase(""))
            holder.fromTimeView.setText(fromTime);
        else
            holder.fromTimeView.setText("---");
        String toTime = currentItem.getActivity_time_to();
        if (toTime != null && !toTime.equalsIgnoreCase(""))
            holder.toTimeView.setText(toTime);
        else
            holder.toTimeView.setText("---");
        String spent = currentItem.getTimespent();
        if (spent != null && !spent.equalsIgnoreCase(""))
            holder.spentView.setText(spent);
        else
            holder.spentView.setText("---");

        return convertView;
    }

    static class ItemViewHolder {
        LinearLayout linearLayoutItems;
        TextView dateView;
        TextView fromTimeView;
        TextView toTimeView;
        TextView spentView;
    }

}
