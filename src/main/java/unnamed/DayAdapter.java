/*
 * Maps each item to a cell of a calendar grid and keeps one highlighted cell in selectedPosition,
 * an index into items, or -1 for none. The constructor and setSelectedDay find that index from a
 * day string through findDay. setSelectedPosition takes an index directly, and both setters redraw
 * the grid. getView reuses cells through ViewHolder and repaints selection, colors, background and
 * click handling on every bind, because a recycled cell keeps whatever its previous position set.
 */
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

/**
 * Day grid of DateFilterFragment: seven weekday headers, blank cells, then one cell per day.
 * A day cell click passes the day to the fragment's setDay.
 */
public class DayAdapter extends BaseAdapter {
    private static final int HEADER_COUNT = 7;
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<DateFilterItemDao> items;
    private final DateFilterFragment listener;
    private int selectedPosition = -1;

    public DayAdapter(Context c, DateFilterFragment listener, ArrayList<DateFilterItemDao> items, String selectedDay) {
        context = c;
        this.listener = listener;
        this.items = items;
        inflater = LayoutInflater.from(c);
        selectedPosition = findDay(selectedDay);
    }

    /**
     * Searches only past the headers, so a header's text never matches. Returns -1 for an empty or
     * unmatched day, and a null day also gives -1 because equals is tested first. With seven
     * headers, three blanks and days "1" to "30", findDay("1") returns 10.
     */
    private int findDay(String day) {
        for (int i = HEADER_COUNT; i < items.size(); i++) {
            if (items.get(i).getId().equals(day) && !day.isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectedDay(String day) {
        selectedPosition = findDay(day);
        notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        DateFilterItemDao item = items.get(pos);
        if (view == null) {
            view = inflater.inflate(R.layout.item_calender_grid, parent, false);
            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.tv_datefilter_name);
            // Captured once, when the cell is first inflated and still has the layout's own
            // background, so a non-activity cell gets that background back after a recycled cell
            // was given the activity drawable.
            holder.defaultBackground = holder.label.getBackground();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The tag holds the position of this bind, and the click handler reads it back to find the
        // item.
        holder.label.setTag(pos);
        holder.label.setText(item.getId());
        holder.label.setSelected(selectedPosition == pos);
        if (holder.label.isSelected()) {
            holder.label.setSolidColor("#048DDA");
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.label.setSolidColor("#ffffff");
            holder.label.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }
        if (item.isActivityPerformed()) {
            holder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.activity_datefilter_item_background_selector));
        } else {
            holder.label.setBackground(holder.defaultBackground);
        }
        // Headers and blank cells are not clickable.
        if (pos >= HEADER_COUNT && !item.getId().isEmpty()) {
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    selectedPosition = position;
                    listener.setDay(items.get(position).getId());
                }
            });
        } else {
            // Cleared so that a recycled header or blank cell does not keep a day cell's listener.
            holder.label.setOnClickListener(null);
        }
        return view;
    }

    static class ViewHolder {
        CircularTextView label;
        Drawable defaultBackground;
    }
}
