package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;

import java.util.ArrayList;

public class TeamReportListAdapter extends BaseAdapter {
    private ArrayList<TeamReportItem> items ;
    private LayoutInflater inflater;

    public TeamReportListAdapter(Context context, ArrayList<TeamReportItem> items) {
        this.items = items;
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
        // The id is the position, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row is inflated once and its child views are cached in a ViewHolder stored as the
        // tag. Recycled rows skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.team_row_layout, parent,false);
            holder = new ViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.btn_linear_layout_id);
            holder.titleView = (TextView) convertView.findViewById(R.id.sm_text_id);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.sm_tsm_text2_id);
            holder.iconView = (ImageView) convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getName());
        // The add-button check wins over the role. Role ids are compared as strings, so getRoleId
        // must not return null for non-add items.
        if (items.get(position).isAddButton()) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.team_plus_btn_selector);
        } else if (items.get(position).getRoleId().equals("4")) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.team_arrow_selector);
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.drawable.no_data);
        }

        // Only roles "4" and "5" set a subtitle; other roles clear the text.
        if ("4".equals(items.get(position).getRoleId())) {
            // The label is wrapped with spaces and brackets: label X becomes " (X) ".
            holder.subtitleView.setText( AppHelpers2.newBuilderFrom(" (").append(AppController.getInstance().getTsmLabel()).append(") ").toString());
        } else if ("5".equals(items.get(position).getRoleId())){
            holder.subtitleView.setText(AppHelpers2.newBuilderFrom(" (").append(AppController.getInstance().getSalesManagerLabel()).append(") ").toString());
        } else {
            holder.subtitleView.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        RelativeLayout container;
    }
}
