package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps the caller's list itself rather than a copy, so later list changes need the matching
 * notify calls.
 */
public class ScheduleAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Set in onBindViewHolder just before bindSchedule reads it. Outside a bind it holds whichever
     * row was bound last.
     */
    private ScheduleData currentSchedule;
    private LayoutInflater inflater;
    private ArrayList<ScheduleData> scheduleList;
    private boolean showImageRights;
    private boolean showMobileNumber;

    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private CardView card;
        private ImageButton detailButton;
        private TextView distanceText;
        private TextView timeText;
        private TextView typeText;
        private TextView activityText1;
        private TextView activityText2;
        private TextView activityCountText;
        LinearLayout activityLayout;

        public ScheduleViewHolder(View view) {
            super(view);
            this.timeText = (TextView) view.findViewById(R.id.tv_schedule_time);
            TextView textView = (TextView) view.findViewById(R.id.tv_schedule_store_name);
            TextView textView2 = (TextView) view.findViewById(R.id.tv_schedule_address);
            this.distanceText = (TextView) view.findViewById(R.id.tv_schedule_distance);
            this.card = (CardView) view.findViewById(R.id.cv_schedule_detail);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_schedule_address);
            this.typeText = (TextView) view.findViewById(R.id.tvtype);
            this.detailButton = (ImageButton) view.findViewById(R.id.ib_schedule_open_detail);
            this.activityText1 = (TextView) view.findViewById(R.id.tvScheduleActivity1);
            this.activityText2 = (TextView) view.findViewById(R.id.tvScheduleActivity2);
            this.activityCountText = (TextView) view.findViewById(R.id.tvScheduleActivityCount);
            this.activityLayout = (LinearLayout) view.findViewById(R.id.llActivity);
            // The whole row and the detail button open the same screen for the position held at
            // click time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    ScheduleAdapter.openScheduleDetail(ScheduleAdapter.this, ScheduleAdapter.this.scheduleList.get(ScheduleViewHolder.this.getPosition()));
                }
            });
            this.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    ScheduleAdapter.openScheduleDetail(ScheduleAdapter.this, ScheduleAdapter.this.scheduleList.get(ScheduleViewHolder.this.getPosition()));
                }
            });
        }

        /**
         * Reads the adapter's currentSchedule, so it is valid only when called right after
         * onBindViewHolder assigns it.
         */
        public void bindSchedule() {
            String formatted12hrStartTime = ScheduleAdapter.this.currentSchedule.getFormatted12hrStartTime();
            String formatted12hrEndTime = ScheduleAdapter.this.currentSchedule.getFormatted12hrEndTime();
            // Builds "start to end" and uses ".." for a missing side. With only a start of "10:00
            // AM", the label is "10:00 AM to ..". With both sides empty, the label is hidden.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(formatted12hrStartTime) && !TextUtils.isEmpty(formatted12hrEndTime)) {
                SharedAdapters.appendAll(sb, formatted12hrStartTime, " to ", formatted12hrEndTime);
            } else if (!TextUtils.isEmpty(formatted12hrStartTime)) {
                SharedAdapters.appendAll(sb, formatted12hrStartTime, " to ", "..");
            } else if (TextUtils.isEmpty(formatted12hrEndTime)) {
                sb.append("");
            } else {
                SharedAdapters.appendAll(sb, "..", " to ", formatted12hrEndTime);
            }
            String sb2 = sb.toString();
            if (!TextUtils.isEmpty(sb2)) {
                this.timeText.setVisibility(View.VISIBLE);
                this.timeText.setText(sb2);
            } else {
                this.timeText.setVisibility(View.GONE);
            }
            // "?" and the Arabic question mark both mean an unknown distance. Any other value must
            // parse as a double, or parseDouble throws NumberFormatException.
            if (!ScheduleAdapter.this.currentSchedule.getDistance().equalsIgnoreCase("?") && !ScheduleAdapter.this.currentSchedule.getDistance().equalsIgnoreCase("؟")) {
                String formatDistance = Utils.getInstance().formatDistance(Double.parseDouble(ScheduleAdapter.this.currentSchedule.getDistance()));
                this.distanceText.setText(AppHelpers.joinToNewBuilder(formatDistance, " ").append(ScheduleAdapter.this.context.getResources().getString(R.string.away_text)).toString());
            } else {
                this.distanceText.setText(AppHelpers2.newBuilderFrom("? ").append(ScheduleAdapter.this.context.getResources().getString(R.string.km_away)).toString());
            }
            // Runs after the time label is set, so a beatplan row hides the time even when a time
            // was just shown.
            if (ScheduleAdapter.this.currentSchedule.getBeatplan().equalsIgnoreCase("1")) {
                this.typeText.setText("Beatplan");
                this.timeText.setVisibility(View.GONE);
                this.detailButton.setVisibility(View.GONE);
            } else if (ScheduleAdapter.this.currentSchedule.getMeeting_type().equalsIgnoreCase("visit")) {
                this.typeText.setText("Visit Scheduled");
                this.detailButton.setVisibility(View.VISIBLE);
            } else {
                this.typeText.setText("Call Reminder");
                this.detailButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public ScheduleAdapter(Context context, ArrayList<ScheduleData> arrayList, boolean showMobileNumber, boolean showImageRights) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.scheduleList = arrayList;
        this.showMobileNumber = showMobileNumber;
        this.showImageRights = showImageRights;
        this.currentSchedule = new ScheduleData();
    }

    /**
     * A null row or a beatplan row opens nothing. An empty beatplan id sends action "2", otherwise
     * "1". The detail opens from the context's activity. Request code 3 tags the result.
     */
    static void openScheduleDetail(ScheduleAdapter scheduleAdapter, ScheduleData scheduleData) {
        Objects.requireNonNull(scheduleAdapter);
        if (scheduleData != null && !scheduleData.getBeatplan().equalsIgnoreCase("1")) {
            Intent intent = new Intent(scheduleAdapter.context, MyScheduleDetailActivity.class);
            if (scheduleData.getBeatplanid().isEmpty()) {
                intent.putExtra("action", "2");
            } else {
                intent.putExtra("action", "1");
            }
            intent.putExtra("isMobileNumberShow", scheduleAdapter.showMobileNumber);
            intent.putExtra("isImageViewRightsAvailable", scheduleAdapter.showImageRights);
            intent.putExtra("FromScreen", "RetailerScheduleList");
            intent.putExtra("scheduleData", scheduleData);
            ((Activity) scheduleAdapter.context).startActivityForResult(intent, 3);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.scheduleList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) viewHolder;
        this.currentSchedule = this.scheduleList.get(i);
        // The card's tag records the position it was bound at.
        scheduleViewHolder.card.setTag(Integer.valueOf(i));
        scheduleViewHolder.bindSchedule();
        // All activity labels are reset to GONE first because a recycled holder still shows the
        // previous row's state.
        scheduleViewHolder.activityText1.setVisibility(View.GONE);
        scheduleViewHolder.activityText2.setVisibility(View.GONE);
        scheduleViewHolder.activityCountText.setVisibility(View.GONE);
        scheduleViewHolder.activityLayout.setVisibility(View.GONE);
        if (!this.currentSchedule.getScheduleActivities().isEmpty()) {
            scheduleViewHolder.activityLayout.setVisibility(View.VISIBLE);
            // With more than two activities, the first two names appear plus a count of the rest.
            // Five activities show two names and "+3".
            if (this.currentSchedule.getScheduleActivities().size() > 2) {
                scheduleViewHolder.activityText1.setVisibility(View.VISIBLE);
                scheduleViewHolder.activityText1.setText(this.currentSchedule.getScheduleActivities().get(0).getActivityName());
                scheduleViewHolder.activityText2.setVisibility(View.VISIBLE);
                scheduleViewHolder.activityText2.setText(this.currentSchedule.getScheduleActivities().get(1).getActivityName());
                scheduleViewHolder.activityCountText.setVisibility(View.VISIBLE);
                scheduleViewHolder.activityCountText.setText(AppHelpers2.newBuilderFrom("+").append(this.currentSchedule.getScheduleActivities().size() - 2).toString());
            } else if (this.currentSchedule.getScheduleActivities().size() > 1) {
                scheduleViewHolder.activityText1.setVisibility(View.VISIBLE);
                scheduleViewHolder.activityText1.setText(this.currentSchedule.getScheduleActivities().get(0).getActivityName());
                scheduleViewHolder.activityText2.setVisibility(View.VISIBLE);
                scheduleViewHolder.activityText2.setText(this.currentSchedule.getScheduleActivities().get(1).getActivityName());
            } else if (this.currentSchedule.getScheduleActivities().size() > 0) {
                scheduleViewHolder.activityText1.setVisibility(View.VISIBLE);
                scheduleViewHolder.activityText1.setText(this.currentSchedule.getScheduleActivities().get(0).getActivityName());
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new ScheduleViewHolder(this.inflater.inflate(R.layout.card_schedule_detail, viewGroup, false));
    }
}
