package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;

import java.text.SimpleDateFormat;
import com.gz.vitalwires.model.Response.Request.ActivityArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LeaveRecordAdapter extends BaseAdapter {
    Context context;
    /**
     * getView sets this to the row being bound, and getMonthYearLabel reads it. The label
     * therefore depends on which row getView bound most recently.
     */
    private SelfLeaveRecord selectedRecord;
    private LayoutInflater inflater;
    /**
     * Month header state kept across getView calls. A row is compared with the month of the
     * row at the previous position.
     */
    String lastShownMonth  = "";
    String currentMonth = "";

    class ViewHolder {
        TextView firstItemView;
        TextView thirdItemView;
        TextView monthView;
        TextView secondItemView;
        TextView toView;
    }

    private ArrayList<SelfLeaveRecord> records;

    public LeaveRecordAdapter(Context context, ArrayList<SelfLeaveRecord> records) {
        this.context = context;
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Turns the selected record's yyyy-MM-dd from date into the full English month name and year,
     * in upper case.
     */
    public String getMonthYearLabel() {
        String fdate = selectedRecord.getFrom_date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.US);
        Date d = null;
        try {
            d = sdf1.parse(fdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d != null ? sdf.format(d).toUpperCase() : "";
    }

    public int getCount() {
        return this.records.size();
    }

    public Object getItem(int position) {
        return this.records.get(position);
    }

    public long getItemId(int id) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String getfdate;
        Date d = null;
        String fate = null;
        String toDate;
        String todate;

        getItemViewType(position);
        // Must be set before the month label is computed further down, because getMonthYearLabel
        // reads this field.
        this.selectedRecord = this.records.get(position);
        ArrayList<ActivityArray> att = selectedRecord.getActivityArray();

        // New rows are inflated and their views are cached on the tag. Recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.future_leave_items, parent, false);
            holder = new ViewHolder();

            LinearLayout customppint = (LinearLayout) convertView.findViewById(R.id.linearLayoutItems);

            holder.firstItemView = (TextView) convertView.findViewById(R.id.txtViewForFirstItem);

            holder.firstItemView.setTextSize((float) 20);
            holder.secondItemView = (TextView) convertView.findViewById(R.id.txtViewForSecondItem);
            holder.firstItemView.setTextSize((float) 20);
            holder.thirdItemView = (TextView) convertView.findViewById(R.id.txtViewForThirdItem);
            holder.thirdItemView.setTextSize((float) 15);
            holder.monthView = (TextView) convertView.findViewById(R.id.txtview_month);
            holder.toView = (TextView) convertView.findViewById(R.id.txtViewto);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getfdate = this.records.get(position).getFrom_date();

        // txtStartDate
        SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Source dates are yyyy-MM-dd. They are shown as two-digit day, short month name and year.
        SimpleDateFormat s2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            d = s1.parse(getfdate);

        } catch (Exception e) {
            e.printStackTrace();
        }


        fate = d != null ? s2.format(d) : getfdate;

        holder.firstItemView.setText(fate);

        // The first position always shows its month header and starts the comparison chain.
        if (position == 0) {
            holder.monthView.setVisibility(View.VISIBLE);
            this.records.get(position).getTo_date();
            holder.monthView.setText(getMonthYearLabel());
            lastShownMonth = holder.monthView.getText().toString();

        } else {

            toDate = this.records.get(position).getTo_date();

            this.selectedRecord = this.records.get(position - 1);
            lastShownMonth = getMonthYearLabel();
            this.selectedRecord = this.records.get(position);
            currentMonth = getMonthYearLabel();
            // The header shows only when the month differs from the previous position. Otherwise it
            // is hidden, which also clears a header left on a recycled row.
            if (!lastShownMonth.equalsIgnoreCase(currentMonth)) {
                holder.monthView.setVisibility(View.VISIBLE);
                holder.monthView.setText(currentMonth);
                lastShownMonth = holder.monthView.getText().toString();
            } else {
                lastShownMonth = currentMonth;
                holder.monthView.setVisibility(View.GONE);
            }
        }

        todate = this.records.get(position).getTo_date();
        String tdate = null;// txtTodate
        SimpleDateFormat t1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat t2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        d = null;
        try {
            d = t1.parse(todate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        tdate = d != null ? t2.format(d) : todate;
        // Equal from and to dates mean a single-day leave. The to part is then made INVISIBLE,
        // which still keeps its space in the layout.
        if (tdate != null && tdate.equals(fate)) {
            holder.secondItemView.setVisibility(View.INVISIBLE);
            holder.toView.setVisibility(View.INVISIBLE);
        } else {
            // A recycled row may have hidden these for a single-day leave
            holder.secondItemView.setVisibility(View.VISIBLE);
            holder.toView.setVisibility(View.VISIBLE);
            holder.secondItemView.setText(tdate);
            SharedFunctions.setTextFromResource(context,R.string.text_to, holder.toView);
        }

        String leaveType = this.records.get(position).getLeave_type();

        // A null or empty leave type shows a placeholder. Otherwise the whole text is coloured.
        if (leaveType == null || leaveType.equalsIgnoreCase("")){
            holder.thirdItemView.setText("---");
        }else {
            String lType = leaveType;

            SpannableString ss1=  new SpannableString(lType);
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#048DDA")), 0, leaveType.length(), 0);
            holder.thirdItemView.setText(ss1);
        }

        return convertView;
    }
}
