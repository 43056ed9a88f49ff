package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerCreateDateFilterModelNew;
import com.gz.vitalwires.RetailerNoRecentDispatchesModel;
import com.gz.vitalwires.RetailerNoRecentOrderModel;
import com.gz.vitalwires.RetailerSubTypeModel;
import com.gz.vitalwires.RetailerTypeModel;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.StageModel;
import com.gz.vitalwires.StateModel;
import com.gz.vitalwires.model.Response.Request.FilterRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Binds one filter kind's rows to checkboxes and keeps per-kind selection lists in step with each
 * row's selected flag. The kind is always compared case-insensitively.
 */
public class FilterAdapter extends BaseAdapter {
    private String filterKind;
    private List<FilterModel> filters;
    private ArrayList<Integer> selectedStateIds = new ArrayList<>();
    private ArrayList<String> selectedStateNames = new ArrayList<>();
    private ArrayList<String> selectedRetailerTypes = new ArrayList<>();
    private ArrayList<String> selectedRetailerTypeNames = new ArrayList<>();
    private ArrayList<Integer> selectedSubTypeIds = new ArrayList<>();
    private ArrayList<String> selectedSubTypeNames = new ArrayList<>();
    /**
     * These are static, so selected stages and dates are shared by every adapter instance and
     * outlive the adapter. The other selection lists belong to one instance.
     */
    public static ArrayList<String> selectedStages = new ArrayList<>();
    public static ArrayList<FilterModel> selectedDates = new ArrayList<>();
    private Context context;
    private FilterRequest request;
    private CheckBox selectAllBox;

    /**
     * The states list is kept by reference, so setSelected on a row changes the caller's own
     * models.
     */
    public FilterAdapter(Context c, List<FilterModel> states, String kind, FilterRequest request, CheckBox checkBox) {
        new ArrayList<>();
        context = c;
        filterKind = kind;
        filters = states;
        this.request = request;
        selectAllBox = checkBox;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        // Each branch casts to that kind's model type, so filters must hold that subclass or a
        // ClassCastException follows. Any other kind, "retailerroutetype" included, returns null.
        if (filterKind.equalsIgnoreCase("state")) {
            return (StateModel) filters.get(position);
        } else {
            if (filterKind.equalsIgnoreCase("retailertype")) {
                return (RetailerTypeModel) filters.get(position);
            }
            if (filterKind.equalsIgnoreCase("retailersubtype")) {
                return (RetailerSubTypeModel) filters.get(position);
            }
            if (filterKind.equalsIgnoreCase("retailernorecentorder")) {
                return (RetailerNoRecentOrderModel) filters.get(position);
            }
            if (filterKind.equalsIgnoreCase("retailernorecentdispatches")) {
                return (RetailerNoRecentDispatchesModel) filters.get(position);
            }
            if (filterKind.equalsIgnoreCase("stage")) {
                return (StageModel) filters.get(position);
            }
            if (filterKind.equalsIgnoreCase("createDate")) {
                return (RetailerCreateDateFilterModelNew) filters.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the ID, so IDs change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FilterRowHolder holder;

        // Rows are recycled. The date layout is hidden only on first inflation, and createDate
        // rows show it again below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.filter_state_row, parent, false);

            holder = new FilterRowHolder();
            holder.checkBox = (AppCompatCheckBox) convertView
                    .findViewById(R.id.state_check);
            holder.dateLayout =(LinearLayout) convertView.findViewById(R.id.ll_date_filter);
            holder.dateIcon = (AppCompatImageView) convertView.findViewById(R.id.iv_select_date);
            holder.dateText = (AppCompatTextView) convertView.findViewById(R.id.tv_select_date);
            holder.dateLayout.setVisibility(View.GONE);
            holder.stageText = (TextView) convertView.findViewById(R.id.tvStageType);

            convertView.setTag(holder);
            // The checkbox is also stored under its own id key. getView reads only the holder tag.
            convertView.setTag(R.id.state_check, holder.checkBox);
        } else {
            holder = (FilterRowHolder) convertView.getTag();
        }
        boolean enabled = true;
        if(request.getState()!=null || request.getType()!=null ||  request.getSub_type()!=null || request.getNo_order_days()!=null || request.getNo_of_dispatch_days()!=null){
            enabled= false;
        }
        // The tag must be set before any setChecked below. On a recycled row, setChecked fires the
        // listener already attached, and that listener reads the row index from this tag.
        holder.checkBox.setTag(position);
        if(filterKind.equalsIgnoreCase("createDate")){
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setText(this.filters.get(position).getFilterType());
            holder.checkBox.setChecked(this.filters.get(position).isSelected());
            if(TextUtils.isEmpty(this.filters.get(position).getDateValue())){
                // Locale.US keeps month abbreviations in English whatever the device locale.
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                // No date chosen yet: show today's date.
                GregorianCalendar calendar = new GregorianCalendar();
                holder.dateText.setText(dateFormat1.format(new Date(calendar.getTimeInMillis())));
            }
            else{
                holder.dateText.setText(this.filters.get(position).getDateValue());
            }

            // A final copy for the anonymous listener, so the dialog writes back into this row's
            // date text and checkbox.
            final FilterRowHolder rowHolder = holder;
            holder.dateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePickerDialog(FilterAdapter.this, rowHolder.dateText,rowHolder.checkBox, position,filters);
                }
            });
        }
        // A new listener is attached on every bind. It reads the index from the tag rather than
        // capturing position, so it stays correct when the view is recycled.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Integer idx = (Integer) buttonView.getTag();
                if (filterKind.equalsIgnoreCase("state")) {
                    filters.get(idx).setSelected(buttonView.isChecked());
                    if (!filters.get(idx).isSelected()) {
                        // filter unselected
                        selectedStateIds.remove(new Integer(filters.get(idx).getId()));
                        selectedStateNames.remove(new String(filters.get(idx).getFilterType()));
                        // The loop scans for any row that is still selected. When it finds one,
                        // the activity gets setFilterChecked(true, kind) and the handler returns.
                        for(int i=0;i<filters.size();i++){
                            if(filters.get(i).isSelected()){
                                // setFilterChecked is called only when a select-all box was passed in. The
                                // context must then be a SearchDistributorStateActivity, or the
                                // cast throws.
                                if (selectAllBox != null)
                                    ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                                return;
                            }
                            if (selectAllBox != null)
                                ((SearchDistributorStateActivity) context).setFilterChecked(false,filterKind);
                        }
                    } else {
                        // filter selected
                        if (selectAllBox != null)
                            ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                        // The containment check keeps ids and names free of duplicates when a row
                        // is checked again after rebinding.
                        if (!Helpers.containsId(filters.get(idx), selectedStateIds)) {
                            FunctionHolder.addFilterModelId(filters.get(idx), selectedStateIds);
                            selectedStateNames.add(filters.get(idx).getFilterType());
                        }
                    }
                } else if (filterKind.equalsIgnoreCase("createDate")) {
                    filters.get(idx).setSelected(buttonView.isChecked());

                    if (!filters.get(idx).isSelected()) {
                        // filter unselected
                        selectedDates.remove(filters.get(idx));
                        for(int i=0;i<filters.size();i++){
                            if(filters.get(i).isSelected()){
                                if (selectAllBox != null)
                                    ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                                return;
                            }
                            if (selectAllBox != null)
                                ((SearchDistributorStateActivity) context).setFilterChecked(false,filterKind);
                        }
                    } else {
                        // filter selected
                        if (selectAllBox != null)
                            ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                        // Selecting a date row copies the date currently shown in that row into
                        // the model.
                        if (!selectedDates.contains(filters.get(idx))) {
                            if(filters.get(idx).getFilterType().contains("Start")){
                                filters.get(idx).setDateValue(holder.dateText.getText().toString());
                            }else
                                filters.get(idx).setDateValue(holder.dateText.getText().toString());
                            selectedDates.add(filters.get(idx));
                        }
                    }
                } else if (filterKind.equalsIgnoreCase("retailertype")) {
                    filters.get(idx).setSelected(buttonView.isChecked());
                    if (!filters.get(idx).isSelected()) {
                        // filter unselected
                        selectedRetailerTypes.remove(filters.get(idx).getFilterType());
                        selectedRetailerTypeNames.remove(new String(filters.get(idx).getFilterType()));
                        for(int i=0;i<filters.size();i++){
                            if(filters.get(i).isSelected()){
                                if (selectAllBox != null)
                                    ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                                return;
                            }
                            if (selectAllBox != null)
                                ((SearchDistributorStateActivity) context).setFilterChecked(false,filterKind);
                        }
                    } else {
                        // filter selected
                        if (selectAllBox != null)
                            ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                        // Retailer types are keyed by their display text, so rows with identical
                        // text share one entry.
                        if (!selectedRetailerTypes.contains(filters.get(idx).getFilterType())) {
                            selectedRetailerTypes.add(filters.get(idx).getFilterType());
                            selectedRetailerTypeNames.add(filters.get(idx).getFilterType());
                        }
                    }
                } else if (filterKind.equalsIgnoreCase("retailersubtype")) {
                    filters.get(idx).setSelected(buttonView.isChecked());
                    if (!filters.get(idx).isSelected()) {
                        // filter unselected
                        int id = filters.get(idx).getId();
                        // Boxed for the same reason: the id is removed by value, not by index.
                        selectedSubTypeIds.remove(new Integer(id));
                        selectedSubTypeNames.remove(new String(filters.get(idx).getFilterType()));
                        for(int i=0;i<filters.size();i++){
                            if(filters.get(i).isSelected()){
                                if (selectAllBox != null)
                                    ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                                return;
                            }
                            if (selectAllBox != null)
                                ((SearchDistributorStateActivity) context).setFilterChecked(false,filterKind);
                        }
                    } else {
                        // filter selected
                        if (selectAllBox != null)
                            ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                        if (!Helpers.containsId(filters.get(idx), selectedSubTypeIds)) {
                            FunctionHolder.addFilterModelId(filters.get(idx), selectedSubTypeIds);
                            selectedSubTypeNames.add(new String(filters.get(idx).getFilterType()));
                        }
                    }
                } else if (filterKind.equalsIgnoreCase("stage")) {
                    filters.get(idx).setSelected(buttonView.isChecked());

                    if (!filters.get(idx).isSelected()) {
                        // filter unselected
                        selectedStages.remove(String.valueOf(filters.get(idx).getId()));
                        FilterAdapter.this.notifyDataSetChanged();
                        for(int i=0;i<filters.size();i++){
                            if(filters.get(i).isSelected()){
                                ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                                return;
                            }
                            ((SearchDistributorStateActivity) context).setFilterChecked(false,filterKind);
                        }
                    } else {
                        ((SearchDistributorStateActivity) context).setFilterChecked(true,filterKind);
                        if (!Helpers.containsIdString(filters.get(idx), selectedStages)) {
                            AppHelpers.addFilterId(filters.get(idx), selectedStages);
                        }
                    }
                }
            }
        });

        // Text and checked state are set after the new listener is attached. If the state changes
        // here, the handler runs for this row and brings the selection lists in line with the
        // model's flag.
        if (filterKind.equalsIgnoreCase("state")) {
            holder.checkBox.setText(this.filters.get(position).getFilterType());
            holder.checkBox.setChecked(this.filters.get(position).isSelected());
        }
        else if (filterKind.equalsIgnoreCase("retailertype")) {
            holder.checkBox.setText(this.filters.get(position).getFilterType());
            holder.checkBox.setChecked(this.filters.get(position).isSelected());
        }
        else if (filterKind.equalsIgnoreCase("retailersubtype")) {
            holder.checkBox.setText(this.filters.get(position).getFilterType());
            holder.checkBox.setChecked(this.filters.get(position).isSelected());
        }
        else if (filterKind.equalsIgnoreCase("retailerroutetype")) {
            holder.checkBox.setText(this.filters.get(position).getFilterType());
            holder.checkBox.setChecked(this.filters.get(position).isSelected());
        }
        else if (filterKind.equalsIgnoreCase("stage")) {
            holder.checkBox.setText(this.filters.get(position).getFilterType());
            holder.checkBox.setChecked(this.filters.get(position).isSelected());

            // The first stage row always shows its sub-type heading.
            if(position == 0) {
                holder.stageText.setText(this.filters.get(position).getSubtype() + " ");
                holder.stageText.setVisibility(View.VISIBLE);
            }

            if(position > 0) {

                // The row above may carry this prefix. It is stripped before comparing, so a
                // heading appears only where the sub-type changes. Example: with label "Shop",
                // "For Shop Sub-Type \n\nGold" reduces to "Gold". If this row is also "Gold", the
                // heading is hidden.
                String newValue = ("For "+AppController.getInstance().getRetailerLabel() +" Sub-Type \n\n");
                if(!this.filters.get(position-1).getSubtype().replace(newValue,"").equals(this.filters.get(position).getSubtype())) {
                    holder.stageText.setVisibility(View.VISIBLE);
                    holder.stageText.setText(this.filters.get(position).getSubtype() + " ");
                }
                else{
                    holder.stageText.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    /**
     * Opens a date dialog for one row. Confirm passes the row's text, checkbox, position and list
     * to DateConfirmClickListener.
     */
    static void showDatePickerDialog(FilterAdapter adapter, AppCompatTextView updateText, AppCompatCheckBox checkBox, int position,  List<FilterModel> items) {
        SimpleDateFormat dateFormatExtract = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        final SimpleDateFormat dateFormatNeeded = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
        java.util.GregorianCalendar calendar = new java.util.GregorianCalendar();
        // Today is formatted as yyyy-MM-dd and parsed back to drop the time of day. This gives
        // midnight today as the picker's starting date.
        final Date futureDate = new Date(calendar.getTimeInMillis());
        String futureDateText = dateFormatExtract.format(futureDate);
        String futureDateTextFormatted = dateFormatNeeded.format(futureDate);
        Dialog dialog = new Dialog(adapter.context);
        final DatePicker datePicker = (DatePicker) SharedAdapters.setupDialogView(dialog, Window.FEATURE_NO_TITLE, R.layout.date_time_layout, R.id.datePicker1);

        Calendar c = Calendar.getInstance();
        Date futureDatePlusOne = null;
        try {
            futureDatePlusOne = dateFormatExtract.parse(futureDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(futureDatePlusOne);
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        // The maximum is the current moment, so no future day can be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());

        TextView confirm = (TextView) dialog.findViewById(R.id.dialog_date_confirm);
        confirm.setOnClickListener(new DateConfirmClickListener(adapter, datePicker,dateFormatNeeded,updateText,checkBox, items,position,dialog));
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_date_cancel);
        cancel.setOnClickListener(new DialogDismissListener(dialog, 0));

        dialog.show();
    }

    /**
     * Stored as the row's tag so a recycled row skips the findViewById lookups.
     */
    static class FilterRowHolder {
        protected AppCompatCheckBox checkBox;
        protected LinearLayout dateLayout;
        AppCompatImageView dateIcon;
        AppCompatTextView dateText;
        TextView stageText;
    }


}
