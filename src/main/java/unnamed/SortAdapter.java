/*
 * Row adapter for the distributor sort dialog. getView reuses convertView or inflates
 * row_distributor_sort, then fills the texts, icon and tick image from the DistributorSort at that
 * position. Tick visibility compares the position with the static sortOption, which all instances
 * share, so a row only reflects a new value when its getView runs again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorSort;

import java.util.ArrayList;

/**
 * Rows of the distributor sort dialog: two text lines and an icon. Only the row at sortOption
 * shows its tick.
 */
public class SortAdapter extends ArrayAdapter<DistributorSort> {

    /** List position of the chosen sort option. */
    public static int sortOption;

    public SortAdapter(Context context, ArrayList<DistributorSort> sortOptions) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // superclass's default row view.
        super(context, 0, sortOptions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_distributor_sort, parent, false);
        }
        DistributorSort sort = getItem(position);
        ((TextView) view.findViewById(R.id.sort_text1)).setText(sort.getText1());
        ((TextView) view.findViewById(R.id.sort_text2)).setText(sort.getText2());
        ((ImageView) view.findViewById(R.id.sort_icon)).setImageResource(sort.getIcon());
        ImageView tick = (ImageView) view.findViewById(R.id.sort_tick);
        tick.setImageResource(sort.getTick());
        // With sortOption 2, only the third row shows its tick. INVISIBLE keeps the hidden tick's
        // space in the layout.
        tick.setVisibility(position == sortOption ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
