package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.ScheduledMeetingsListActivity;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.CustomLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

/**
 * One row per date key. Keys come from a TreeMap, so rows follow string order, which is calendar
 * order for zero-padded yyyy-MM-dd keys.
 */
public class ScheduledMeetingsAdapter extends RecyclerView.Adapter {
    private TreeMap<String, ArrayList<ScheduleData>> scheduleMap;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> dateKeys;
    private boolean showToday, showTomorrow;
    private TreeMap<String, String> beatPlanMap;

    public ScheduledMeetingsAdapter(Context context, TreeMap<String, ArrayList<ScheduleData>> data, boolean todayLabel, boolean tomorrowLabel, TreeMap<String,String>beatPlanMap) {
        this.context = context;
        // The cast applies only when the context is a ScheduledMeetingsListActivity; otherwise null.
        ScheduledMeetingsListActivity activity=(context instanceof ScheduledMeetingsListActivity) ? (ScheduledMeetingsListActivity) context : null;
        this.scheduleMap = data;
        // Snapshot of the keys: later changes to data's key set do not change the rows or their
        // count.
        this.dateKeys = new ArrayList<String>(data.keySet());
        this.inflater = LayoutInflater.from(context);
        this.showToday = todayLabel;
        this.showTomorrow = tomorrowLabel;
        this.beatPlanMap=beatPlanMap;
    }


    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private TextView dayLabel,dateLabel,beatPlanLabel;
        private ImageButton detailButton;
        private RelativeLayout beatPlanLayout;
        private RecyclerView scheduleList;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            dayLabel = (TextView) itemView.findViewById(R.id.tv_schedule_day);
            dateLabel = (TextView) itemView.findViewById(R.id.tv_schedule_day_date);
            beatPlanLabel=(TextView)itemView.findViewById(R.id.tv_beatplan_day);
            detailButton=(ImageButton) itemView.findViewById(R.id.ib_beatplan_open_detail);
            beatPlanLayout=(RelativeLayout)itemView.findViewById(R.id.rl_beatplan_day);
            scheduleList = (RecyclerView) itemView.findViewById(R.id.rv_per_day_schedule);
            // Each row holds a nested vertical list of that day's schedule entries.
            scheduleList.setLayoutManager(new CustomLinearLayoutManager(context, CustomLinearLayoutManager.VERTICAL, false));
        }

        /**
         * Returns the English day name, e.g. "Monday", or an empty string if the date is not
         * yyyy-MM-dd.
         */
        private String getDayName(String date) {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
                return new SimpleDateFormat("EEEE", Locale.US).format(d);
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
            return "";
        }

        /**
         * Builds HTML such as "<b>Monday</b>, dd MMM yyyy" from a yyyy-MM-dd key.
         */
        public void bind(String date, ArrayList<ScheduleData> schedule) {
            StringBuilder builder = AppHelpers2.newBuilder("<b>");
            String dayLabelString = builder
                        .append(TextHelpers.appendStrings(builder, getDayName(date), "</b>, ")
                                .reformatDate(date, "yyyy-MM-dd", "dd MMM yyyy"))
                        .toString();

            // beatPlanMap maps a start date to an end date. relativeDateLabel stays empty if
            // parsing fails, and is then treated as neither today nor tomorrow.
            String dayString=beatPlanMap.get(date);
            String relativeDateLabel="";
            try
            {
                relativeDateLabel= Utils.getInstance().getRelativeDateLabel(date);
            }
            catch (ParseException parseException)
            {
                parseException.printStackTrace();
            }

            // The inner if is the body of this one, so the range is appended only when both
            // conditions hold.
            if(dayString != null && !dayString.isEmpty() && !relativeDateLabel.equalsIgnoreCase(context.getString(R.string.today))&&
                    !relativeDateLabel.equalsIgnoreCase(context.getString(R.string.tomorrow)))
            if(!date.equals(dayString))
            {
                // Appends " - <b>Day</b>, dd MMM yyyy" for the end date, turning the label into a
                // range.
                StringBuilder rangeBuilder = AppHelpers2.newBuilder(dayLabelString, " - <b>");
                dayLabelString = rangeBuilder
                                .append(TextHelpers.appendStrings(rangeBuilder, getDayName(dayString), "</b>, ")
                                        .reformatDate(dayString, "yyyy-MM-dd", "dd MMM yyyy"))
                                .toString();
            }

            dateLabel.setText(Html.fromHtml(dayLabelString));
            // New params on every bind, so rules from a recycled row's earlier binding do not
            // carry over.
            RelativeLayout.LayoutParams  relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // For today or tomorrow, the day label is shown and the date sits to its left.
            // Otherwise the day label is gone and the date aligns to the parent's left.
            if(relativeDateLabel.equalsIgnoreCase(context.getString(R.string.today)))
            {
                dayLabel.setVisibility(View.VISIBLE);
                dayLabel.setText(relativeDateLabel);
                // Only today gets the "today" prefix on the beat plan label.
                beatPlanLabel.setText(context.getString(R.string.today)+" "+context.getResources().getString(R.string.Beat_plan));
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                relativeParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_schedule_day);
                dateLabel.setLayoutParams(relativeParams);
            }
            else if(relativeDateLabel.equalsIgnoreCase(context.getString(R.string.tomorrow)))
            {
                dayLabel.setVisibility(View.VISIBLE);
                dayLabel.setText(relativeDateLabel);
                SharedFunctions.setTextFromResource(context,R.string.Beat_plan,beatPlanLabel);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                relativeParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_schedule_day);
                dateLabel.setLayoutParams(relativeParams);
            }
            else
            {
                dayLabel.setVisibility(View.GONE);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                dateLabel.setLayoutParams(relativeParams);
            }

            // With route setting "4" or "5" the beat plan is hidden; other values leave it as set
            // before.
            if((AppController.getBeatRouteThree().equals("4") || AppController.getBeatRouteThree().equals("5")))
            {
                beatPlanLayout.setVisibility(View.GONE);
            }

            if(AppController.getBeatRouteThree().equals("2"))
            {
                // Relies on the tag set in onBindViewHolder; with setting "2", only rows at
                // positions 0 to 6 show the beat plan.
                int position=(int)beatPlanLayout.getTag();
                if(position<7)
                    beatPlanLayout.setVisibility(View.VISIBLE);
                else
                    beatPlanLayout.setVisibility(View.GONE);
            }

            // A new inner adapter is built on each bind; an empty schedule hides the nested list.
            if (schedule.size() > 0) {
                scheduleList.setVisibility(View.VISIBLE);
                ScheduleAdapter adapter = new ScheduleAdapter(context, schedule, showToday, showTomorrow);
                scheduleList.setAdapter(adapter);
            }
            else
            {
                scheduleList.setVisibility(View.GONE);
            }
            // Runs last, so it overrides every earlier visibility choice for the beat plan layout.
            if(context instanceof ScheduledMeetingsListActivity)
            {
                beatPlanLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dateKeys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder targetHolder = (ScheduleViewHolder)holder;
        String date = dateKeys.get(position);
        // Tags carry the adapter position for click handlers and for the route "2" check in
        // bind().
        targetHolder.detailButton.setTag(position);
        targetHolder.beatPlanLabel.setTag(position);
        targetHolder.beatPlanLayout.setTag(position);
        targetHolder.bind(date, this.scheduleMap.get(date));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_scheduled_meetings, parent, false);
        return new ScheduleViewHolder(view);
    }


}
