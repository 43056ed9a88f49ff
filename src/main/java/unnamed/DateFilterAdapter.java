package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DateFilterItemDao;
import com.gz.vitalwires.widgets.CircularTextView;

import java.util.ArrayList;

public class DateFilterAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<DateFilterItemDao> items;
    private DateFilterFragment listener;
    private int selectedPosition = -1;

    public DateFilterAdapter(Context c, DateFilterFragment listener, ArrayList<DateFilterItemDao> items, String selected) {
        context = c;
        this.listener = listener;
        this.items = items;
        // If several ids match, the last one wins. No match leaves -1, so no item is highlighted.
        for (int i = 0; i < items.size(); i++) {
            DateFilterItemDao item = items.get(i);

            if (item.getId().equals(selected)) {
                selectedPosition = i;
            }
        }
        // Uses the fragment's activity, so the fragment must be attached when the adapter is
        // built.
        inflater = LayoutInflater.from(listener.getActivity());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        DateFilterItemDao item = items.get(pos);
        if (view == null) {
            view = inflater.inflate(R.layout.item_calender_grid, parent, false);
            holder = new ViewHolder();

            holder.label = view.findViewById(R.id.tv_datefilter_name);
            holder.defaultBackground = holder.label.getBackground();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The current position is stored on the label because views are recycled. The click
        // handler reads the tag instead of capturing pos.
        holder.label.setTag(pos);
        holder.label.setText(item.getName());

        // Text and fill colours below follow this flag, so the highlight matches selectedPosition
        // on each bind.
        holder.label.setSelected(selectedPosition == pos);

        if (holder.label.isSelected()) {
            // A selected item gets a blue fill with white text, and every other item gets a white
            // fill with black text.
            holder.label.setSolidColor("#048DDA");
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.label.setSolidColor("#ffffff");
            holder.label.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }

        if (item.isActivityPerformed()) {
            holder.label.setBackground(listener.getActivity().getResources().getDrawable(R.drawable.activity_datefilter_item_background_selector));
        } else {
            holder.label.setBackground(holder.defaultBackground);
        }

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Only the field changes here, without a notify call. Other rows pick up the new
                // highlight when they are next bound.
                selectedPosition = position;

                listener.setMonth(items.get(position).getId());
            }
        });

        return view;
    }

    static class ViewHolder {
        CircularTextView label;
        Drawable defaultBackground;
    }
}
