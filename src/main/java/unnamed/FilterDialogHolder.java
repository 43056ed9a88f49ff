/*
 * Rows are bound from filterItems. Each checkbox change or picked date builds a fresh value list
 * and passes it to storeValues. storeValues writes or removes the question's entry in the map
 * owned by the hosting activity, then updates the group's selected flag in the parent adapter and
 * its indicator image. Each option's own ischecked and value fields are updated alongside, so
 * rebinding a row redraws the last choice. datePart reads stored dates back from an option's value
 * for display, for opening the picker, and for the start-before-end check.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Opportunity.OpportunityExpandFilterBean;
import com.gz.vitalwires.Opportunity.OpportunityFilterActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Lists the options of one opportunity filter group and keeps the screen's filter map, keyed by
 * question id, in step with them. A list option (type 1) is a checkbox whose id_param is stored; a
 * date option (type 2) holds a start and an end date, stored as "start:dd-MMM-yyyy" and
 * "end:dd-MMM-yyyy" entries, the form the response list filters on.
 */
public class FilterDialogHolder extends RecyclerView.Adapter<FilterDialogHolder.ViewHolder> {
    static final int DATE_ITEM_TYPE = 2;
    static final String DATE_PATTERN = "dd-MMM-yyyy";

    /**
     * The parent adapter holds the group list; parentPosition is this group's index in
     * parentAdapter.filters.
     */
    final OpportunityFilterAdapter parentAdapter;
    final Context context;
    final ArrayList<OpportunityExpandFilterBean> filterItems;
    final int parentPosition;
    /**
     * Shown while this group has an entry in the filter map.
     */
    final ImageView selectionIndicator;

    public FilterDialogHolder(OpportunityFilterAdapter parentAdapter, Context context, ArrayList<OpportunityExpandFilterBean> filterItems,
                              int parentPosition, ImageView selectionIndicator) {
        this.parentAdapter = parentAdapter;
        this.context = context;
        this.filterItems = filterItems;
        this.parentPosition = parentPosition;
        this.selectionIndicator = selectionIndicator;
    }

    @Override
    public int getItemCount() {
        // A null option list counts as zero rows, so nothing is bound.
        return filterItems == null ? 0 : filterItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AppHelpers.inflateView(parent, R.layout.item_opportunity_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OpportunityExpandFilterBean item = filterItems.get(position);
        // The row kind is decided on each bind, not by view type, and one layout serves both
        // kinds. Each branch therefore resets all three visibilities, because a recycled holder
        // may last have shown the other kind.
        if (item.getType() == DATE_ITEM_TYPE) {
            holder.checkBox.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.valueView.setVisibility(View.VISIBLE);
            showDates(holder, item);
            // Listeners are replaced on every bind, so each one acts on the item now bound to this
            // holder.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDateFilter(holder, item, true);
                }
            });
            holder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDateFilter(holder, item, false);
                }
            });
            return;
        }
        // A list option hides the two date texts that a recycled date row may have left visible.
        holder.titleView.setVisibility(View.GONE);
        holder.valueView.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setText(item.getValue());
        // The old listener is removed first, so binding a recycled row changes no filter.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A null ischecked is treated as unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(item.getIschecked()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setIschecked(isChecked);
                ArrayList<String> values = new ArrayList<>();
                if (filterMap().containsKey(item.getQuestion_id())) {
                    // The stored values are copied into a new list, and storeValues then stores
                    // that new list.
                    values.addAll(filterMap().get(item.getQuestion_id()));
                }
                if (isChecked) {
                    // The contains check keeps an id from being added twice. For example, question
                    // 7 holding ["a"] becomes ["a","b"] when "b" is checked.
                    if (!values.contains(item.getId_param())) {
                        values.add(item.getId_param());
                    }
                } else {
                    // Removes the id's first occurrence. After "a" and "b" are both unchecked the
                    // list is empty, and storeValues drops question 7 and hides the indicator.
                    values.remove(item.getId_param());
                }
                storeValues(item.getQuestion_id(), values);
            }
        });
    }

    LinkedHashMap<Integer, ArrayList<String>> filterMap() {
        // The cast requires the context to be an OpportunityFilterActivity; any other context
        // throws ClassCastException at the first change. The map lives on that activity, so each
        // FilterDialogHolder on it edits the same map.
        return ((OpportunityFilterActivity) context).getFilterMap();
    }

    /**
     * An empty list drops the question from the map; the group's selected flag and indicator
     * follow whether the question is in the map.
     */
    void storeValues(int questionId, ArrayList<String> values) {
        if (values.isEmpty()) {
            filterMap().remove(questionId);
        } else {
            filterMap().put(questionId, values);
        }
        boolean selected = filterMap().containsKey(questionId);
        parentAdapter.filters.get(parentPosition).setSelected(selected);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when the selection changes.
        selectionIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /** Returns the date stored after prefix in the option's value, or "" when there is none. */
    static String datePart(OpportunityExpandFilterBean item, String prefix) {
        if (!TextUtils.isEmpty(item.getValue())) {
            // The value holds comma-separated parts. The first part that starts with the prefix
            // wins: prefix "end:" on "start:X,end:Y" returns "Y".
            for (String part : item.getValue().split(",")) {
                if (part.startsWith(prefix)) {
                    return part.substring(prefix.length());
                }
            }
        }
        return "";
    }

    void showDates(ViewHolder holder, OpportunityExpandFilterBean item) {
        String start = datePart(item, "start:");
        String end = datePart(item, "end:");
        // A missing date shows the placeholder string instead, so the row never shows an empty
        // field.
        holder.titleView.setText(start.isEmpty() ? context.getString(R.string.start_date_) : start);
        holder.valueView.setText(end.isEmpty() ? context.getString(R.string.end_date_) : end);
    }

    /**
     * Picks the start (isStart) or end date of a date option. An end before the start is refused;
     * otherwise the option's value and the map entry are rewritten with the dates set so far.
     */
    void openDateFilter(final ViewHolder holder, final OpportunityExpandFilterBean item, final boolean isStart) {
        // Locale.US keeps MMM month abbreviations the same on every device, so a stored date
        // always parses back here and in the filter map.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // The picker opens on the stored date when it parses. If nothing is stored or parsing
        // fails, it opens on the current date.
        final Calendar calendar = Calendar.getInstance();
        String current = datePart(item, isStart ? "start:" : "end:");
        if (!current.isEmpty()) {
            try {
                calendar.setTime(dateFormat.parse(current));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker supplies a zero-based month, which is what Calendar.set expects. The
                // time of day is left as it was but is dropped by the format.
                calendar.set(year, month, dayOfMonth);
                String picked = dateFormat.format(calendar.getTime());
                // The other end of the range comes from the stored value, not the row text, so a
                // placeholder is never taken as a date.
                String start = isStart ? picked : datePart(item, "start:");
                String end = isStart ? datePart(item, "end:") : picked;
                try {
                    // The check runs only when both dates are set. Equal dates pass because after
                    // is strict. A refusal returns before anything is stored, so the option and
                    // map stay unchanged. A ParseException is only logged and the dates are stored
                    // anyway.
                    if (!start.isEmpty() && !end.isEmpty() && dateFormat.parse(start).after(dateFormat.parse(end))) {
                        Utils.getInstance().showShortToast(context, context.getString(R.string.start_date_should_be_less_than_end_date));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Start always comes before end, and only the set dates are kept. Picking only an
                // end gives ["end:Y"] and a value of "end:Y".
                ArrayList<String> values = new ArrayList<>();
                if (!start.isEmpty()) {
                    values.add("start:" + start);
                }
                if (!end.isEmpty()) {
                    values.add("end:" + end);
                }
                item.setValue(TextUtils.join(",", values));
                // The flag is set to true here and is never cleared on a date row.
                item.setIschecked(true);
                showDates(holder, item);
                // After a successful pick the list always has at least one entry, so the question
                // stays in the map.
                storeValues(item.getQuestion_id(), values);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatCheckBox checkBox;
        final AppCompatTextView titleView;
        final AppCompatTextView valueView;

        public ViewHolder(View itemView) {
            super(itemView);
            // A layout missing any of these ids leaves that field null, and the first bind that
            // touches it fails.
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_option);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.tv_option_start);
            valueView = (AppCompatTextView) itemView.findViewById(R.id.tv_option_end);
        }
    }
}
