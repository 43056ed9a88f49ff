package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.fragment.JumpCallFragment;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Single-choice list of filter rows. One row can carry a start/end date range that appears only
 * while that row is selected and its type is the date-range or custom filter.
 */
public class FilterDateRangeAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<FilterModel> filterList;
    String startDate;
    String endDate;

    Context context;
    private MyCustomListView listView;
    private TextView emptyLabel;
    private String filterType;
    private JumpCallFragment jumpCallFragment;

    private int selectedPosition = -1;

    public FilterDateRangeAdapter(Context context, ArrayList<FilterModel> list,
                                  MyCustomListView listView, ArrayList<FilterModel> filterList,
                                  TextView emptyLabel, FilterRequest request, String filterType,
                                  JumpCallFragment fragment) {
        this.context = context;
        // The adapter's rows come from list. The filterList parameter goes only to the
        // FilterAdapter5 set on listView.
        this.filterList = list;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        this.emptyLabel = emptyLabel;
        this.jumpCallFragment = fragment;
        this.filterType = filterType;


        // With a non-empty list where no row is selected, the label and list view start hidden. A
        // null or empty list leaves their visibility unchanged.
        boolean isSelect = false;
        if (!ListUtils.isNullOrEmpty(list)) {
            for (FilterModel filterModel : list) {
                if (filterModel.isSelected()) {
                    isSelect = true;
                    break;
                }
            }
            if (!isSelect) {
                emptyLabel.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        }

        listView.setAdapter(new FilterAdapter5(context, filterList));

    }

    /**
     * True when startDate falls on or before endDate. Equal days count as not after. Parsing uses
     * dd-MMM-yyyy in the default locale, and a parse failure returns false.
     */
    public static boolean isDateNotAfter(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        boolean isTrue = false;


        try {

            if (sdf.parse(startDate).before(sdf.parse(endDate))
                    || sdf.parse(startDate).equals(sdf.parse(endDate))) {


                isTrue = true;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;


    }

    private void showStartDatePicker(final ViewHolder holder, final TextView textView) {
        final SimpleDateFormat sdf_ER = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // Formatting today as yyyy-MM-dd and parsing it back yields midnight of today, so the
        // picker opens on today.
        final String todayDateER = sdf_ER.format(new Date(new GregorianCalendar().getTimeInMillis()));
        final String todayDate = sdf.format(new Date(new GregorianCalendar().getTimeInMillis()));
        final Dialog d = new Dialog(context);
        d.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        final DatePicker datePicker = (DatePicker) SharedAdapters.setupDialogView(d, 1,
                R.layout.date_time_layout, R.id.datePicker1);

        Calendar calendar = Calendar.getInstance();
        Date date = null ;
        try {
            date = sdf_ER.parse(todayDateER);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);


        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null);

        // Days after the current moment cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis());

        TextView dateSubmitButton = d.findViewById(R.id.dialog_date_confirm);
        // The dd-MMM-yyyy formatter goes to the confirm listener. This is the same pattern
        // isDateNotAfter and daysBetween parse.
        dateSubmitButton.setOnClickListener(new ConfirmDateListener(this, datePicker, sdf,
                textView, d));

        TextView dateCancelButton = d.findViewById(R.id.dialog_date_cancel);
        dateCancelButton.setOnClickListener(new ClearDateListener(this, textView, d));

        d.show();
    }

    /**
     * Same setup as showStartDatePicker. The confirm listener also receives the holder, and cancel
     * uses FilterClearListener instead of ClearDateListener.
     */
    private void showEndDatePicker(final ViewHolder holder, final TextView textView) {

        final SimpleDateFormat sdf_ER = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        final String todayDateER = sdf_ER.format(new Date(new GregorianCalendar().getTimeInMillis()));
        final String todayDate = sdf.format(new Date(new GregorianCalendar().getTimeInMillis()));
        final Dialog d = new Dialog(context);
        d.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        final DatePicker datePicker = (DatePicker) SharedAdapters.setupDialogView(d, 1,
                R.layout.date_time_layout, R.id.datePicker1);

        Calendar calendar = Calendar.getInstance();
        Date date  = null;
        try {
            date = sdf_ER.parse(todayDateER);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(date);


        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null);

        datePicker.setMaxDate(System.currentTimeMillis());

        TextView dateSubmitButton = d.findViewById(R.id.dialog_date_confirm);
        dateSubmitButton.setOnClickListener(new DateConfirmListener(this, datePicker, sdf, holder,
                textView, d));

        TextView dateCancelButton = d.findViewById(R.id.dialog_date_cancel);
        dateCancelButton.setOnClickListener(new FilterClearListener(this, textView, d));

        d.show();
    }

    private void onFilterItemSelected(View v, final int position,
                                      final ViewHolder holder) {

        // The position is read from the clicked view's tag, which getView sets to the row
        // position. The position argument is not used.
        selectedPosition = (Integer) v.getTag();
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute")
                .putValue(PreferenceKeys.checkFilterChangeKey, Boolean.TRUE);
        Log.e("item check list size ", filterList.toString());
        // All rows are cleared before one is marked, so at most one row stays selected.
        for (int i = 0; i < filterList.size(); i++) {
            filterList.get(i).setSelected(false);
        }

        if (ListUtils.isNotEmpty(filterList)) {
            filterList.get(selectedPosition).setSelected(true);
        }
        else {
            Toast.makeText(context, "list size is zero", Toast.LENGTH_SHORT).show();
        }

        // The fragment takes precedence. Without one, the host activity is notified according to
        // the context's type.
        if (jumpCallFragment != null) {
            jumpCallFragment.setFilterChecked(true, filterType, -1);
        } else {
            if (context instanceof DistributorDetailActivity) {
                ((DistributorDetailActivity) context).setFilterChecked(true, filterType);
            }
            if (context instanceof SearchDistributorStateActivity) {
                ((SearchDistributorStateActivity) context).setFilterChecked(true, filterType);
            }

        }
        if (filterList.get(selectedPosition).getFilterType().equalsIgnoreCase(context.getString(R.string.action_title_select_date_range))
                || (filterList.get(selectedPosition).getFilterType().equalsIgnoreCase(context.getString(R.string.filter_custom)))) {
            if (!filterList.get(selectedPosition).isSelected()) {
                holder.dateRangeLayout.setVisibility(View.GONE);
                updateDateRangeVisibility();
                Log.e("print list size ", filterList.toString());
                notifyDataSetChanged();

            }
            else {
                // The list and label are hidden first. updateDateRangeVisibility shows them again
                // only when filterType is "customDateRange".
                listView.setVisibility(View.GONE);
                emptyLabel.setVisibility(View.GONE);

                // The date range is shown only once a start date has been read in getView.
                if (!TextUtils.isEmpty(startDate)) {
                    holder.dateRangeLayout.setVisibility(View.VISIBLE);

                    updateDateRangeVisibility();
                    Log.e("print list size ", filterList.toString());
                    notifyDataSetChanged();
                }
                notifyDataSetChanged();
            }

        }
        else {
            holder.dateRangeLayout.setVisibility(View.GONE);
            updateDateRangeVisibility();
            Log.e("print list size ", filterList.toString());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        Log.e("list size in getCount", String.valueOf(filterList.size()));
        Log.e("checkpoint list", "list size");
        Log.v("check list size request", String.valueOf(filterList.size()));
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        Log.e("check list size", String.valueOf(filterList.get(position)));
        Log.v("check list size request", String.valueOf(filterList.get(position)));

        Log.e("checkpoint list", "list size");
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Only a freshly inflated row starts with the date range hidden. Recycled rows get their
        // visibility from the branches below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.online_filter_date_range_item, parent, false);
            holder = new ViewHolder();
            holder.filterTypeLabel = convertView.findViewById(R.id.tv_label);
            holder.startDateText = convertView.findViewById(R.id.tv_start_select_date);
            holder.startDateIcon = convertView.findViewById(R.id.iv_start_select_date);
            holder.endDateText = convertView.findViewById(R.id.tv_end_select_date);
            holder.endDateIcon = convertView.findViewById(R.id.iv_end_select_date);
            holder.radioButton = convertView.findViewById(R.id.rb_dateSelect);
            holder.dateRangeLayout = convertView.findViewById(R.id.rel_selectDate);
            holder.dateRangeLayout.setVisibility(View.GONE);
            convertView.setTag(holder);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.filterTypeLabel.setText(filterList.get(position).getFilterType());


        // The radio follows selectedPosition, but a row whose model is selected is checked again
        // below regardless.
        holder.radioButton.setChecked(position == selectedPosition);

        if (filterList.get(position).isSelected()) {

            // Every bind of a selected row repeats the filter-checked notification to the fragment
            // or activity.
            if (jumpCallFragment != null) {
                jumpCallFragment.setFilterChecked(true, filterType, -1);
            } else {
                if (context instanceof SearchDistributorStateActivity) {
                    ((SearchDistributorStateActivity) context).setFilterChecked(true, filterType);
                }
                else if (context instanceof DistributorDetailActivity) {
                    ((DistributorDetailActivity) context).setFilterChecked(true, filterType);
                }
            }

            holder.radioButton.setSelected(true);
            holder.radioButton.setChecked(true);
            if(filterList.get(position).getFilterType().equalsIgnoreCase(context.getString(R.string.action_title_select_date_range))
                    || (filterList.get(position).getFilterType().equalsIgnoreCase(context.getString(R.string.filter_custom)))){
                holder.dateRangeLayout.setVisibility(View.VISIBLE);
                // Both dates are always read from the first item, whichever row is being bound.
                startDate = filterList.get(0).getStartDate();
                endDate = filterList.get(0).getEndDate();
                if (!TextUtils.isEmpty(startDate)) {
                    holder.startDateText.setText(startDate);
                    updateDateRangeVisibility();
                    Log.e("print list size ", filterList.toString());
                }
                if (!TextUtils.isEmpty(endDate)) {
                    holder.endDateText.setText(endDate);
                }

            } else {
                holder.dateRangeLayout.setVisibility(View.GONE);
                updateDateRangeVisibility();
            }
        } else {
            holder.dateRangeLayout.setVisibility(View.GONE);
        }
        // These tags carry the position that onFilterItemSelected reads back.
        holder.radioButton.setTag(position);
        holder.filterTypeLabel.setTag(position);
        holder.startDateText.setTag(position);
        holder.startDateIcon.setTag(position);

        // Listeners are replaced on every bind so that a recycled row acts on its current position
        // and holder.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("list size radio click ", filterList.toString());
                onFilterItemSelected(v, position, holder);
            }
        });
        holder.filterTypeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("list size lable click ", filterList.toString());
                onFilterItemSelected(v, position, holder);
            }

        });
        holder.startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showStartDatePicker(holder, holder.startDateText);
            }
        });
        holder.startDateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showStartDatePicker(holder, holder.startDateText);
            }
        });
        holder.endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEndDatePicker(holder, holder.endDateText);
            }
        });
        holder.endDateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEndDatePicker(holder, holder.endDateText);
            }
        });


        return convertView;
    }

    /**
     * Whole days from startDate to endDate, as a string. The result is negative when the end comes
     * first, and an empty string is returned when either date fails to parse.
     */
    public String daysBetween(String startDate, String endDate) {
        String diff = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        // Locale.US abbreviates September as "Sep", so "Sept" is rewritten to "Sep" before
        // parsing.
        String startDateNew = startDate.replace("Sept", "Sep");
        String endDateNew = endDate.replace("Sept", "Sep");


        Date referencedate;
        try {
            Date sd = sdf.parse(startDateNew);
            Date ed = sdf.parse(endDateNew);
            referencedate = new Date();

            long difftime = (ed.getTime() + sdf.getTimeZone().getOffset(ed.getTime()))
                    - (sd.getTime() + sdf.getTimeZone().getOffset(sd.getTime()));
            // Integer division truncates toward zero. For example, 172,800,000 ms / 86,400,000
            // gives "2", and a 36-hour span gives "1".
            long days = difftime / (1000 * 60 * 60 * 24);
            diff = String.valueOf(days);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Only ever shows the label and list, and only for filterType "customDateRange". For any other
     * type this does nothing.
     */
    public void updateDateRangeVisibility() {
        if (filterType.equalsIgnoreCase("customDateRange")) {
            emptyLabel.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Views of one row, cached in the row's tag.
     */
    class ViewHolder {

        private TextView filterTypeLabel;

        TextView startDateText;
        private RadioButton radioButton;
        private RelativeLayout dateRangeLayout;
        private AppCompatImageView startDateIcon;
        private AppCompatImageView endDateIcon;
        private TextView endDateText;
    }

}
