package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.TeamDetails;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Adapter over team members; the list is kept by reference, so it must stay in step with what
 * getCount reports.
 */
public class TeamDetailsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<TeamDetails> teams;
    ImageLoaderHelper imageLoader;
    private Activity activity;
    ImageLoaderHelper.ImageListener imageListener;

    public TeamDetailsAdapter(Activity activity, ArrayList<TeamDetails> teams) {
        this.activity = activity;
        this.teams = teams;
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = new ImageLoaderHelper(activity);
    }

    @Override
    public int getCount() {
        return this.teams.size();
    }

    @Override
    public Object getItem(int i) {
        return this.teams.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TeamRowHolder holder;
        // Rows are recycled: child views are looked up once per inflated row and cached in its
        // tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.team_sr_details_rowlayout, parent, false);
            holder = new TeamRowHolder();
            holder.reportIconContainer = (RelativeLayout) convertView.findViewById(R.id.report_icon_selector);
            holder.thumbIcon = (ImageView) convertView.findViewById(R.id.thumb_icon);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.call_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_name_id);
            holder.workingDaysView = (TextView) convertView.findViewById(R.id.txtViewForWorkingDays);
            holder.offTakeValueView = (TextView) convertView.findViewById(R.id.txtViewForOffTakeValue);
            holder.stockCountView = (TextView) convertView.findViewById(R.id.txtViewForStockReportCount);
            holder.feedbackCountView = (TextView) convertView.findViewById(R.id.txtViewForFeedbackReportCount);
            convertView.setTag(holder);
        } else {
            holder = (TeamRowHolder) convertView.getTag();
        }
        // Re-tagged on every bind because a recycled thumbnail still carries the previous row's
        // avatar value.
        holder.thumbIcon.setTag(teams.get(position).getAvatar());

        // Null or empty avatars and the two default-avatar addresses skip the remote load and show
        // the bundled default drawable.
        if ( teams.get(position).getAvatar() != null
                && !teams.get(position).getAvatar().equals("")
                && !teams.get(position).getAvatar().equals("http://203.0.113.10/fieldapp/mobile/uat/profileImages/default_avatar.png")
                && !teams.get(position).getAvatar().equals("http://203.0.113.10/fieldapp/mobile/prod/profileImages/default_avatar.png")){
            // Both callbacks do nothing; a new listener replaces the loader's listener each time a
            // row with a remote avatar is bound.
            imageListener = new ImageLoaderHelper.ImageListener() {
                @Override
                public void onHolderLoaded(boolean loaded, ImageHolder holder, Object object) {

                }
                @Override
                public void onImageLoaded(boolean loaded, View view, Bitmap bitmap) {

                }
            };
            imageLoader.setImageListener(imageListener);

            imageLoader.loadImageView(teams.get(position).getAvatar(), holder.thumbIcon);
        }
        else{
            holder.thumbIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_avatar));
        }

        if (teams.get(position).getPhone() == null || teams.get(position).getPhone().equals("")) {
            holder.callIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.callIcon.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(teams.get(position).getName());
        holder.workingDaysView.setText(teams.get(position).getDaysCount());
        holder.offTakeValueView.setText(teams.get(position).getSalesLog());
        holder.stockCountView.setText(teams.get(position).getStockCount());
        holder.feedbackCountView.setText(teams.get(position).getFeedbackCount());

        // The phone is read again from the list when clicked, and dialing happens only if it is
        // non-null and non-empty at that moment.
        holder.reportIconContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (teams.get(position).getPhone() != null
                        && !teams.get(position).getPhone().equals("")) {
                    dialPhone(teams.get(position).getPhone());
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Surrounding whitespace is trimmed before the number is passed to the dialer helper.
     */
    private void dialPhone(String phone) {
        Utils.getInstance().dialPhone(activity, phone.trim());
    }

    /**
     * Cached child views of one row, kept in the row view's tag.
     */
    class TeamRowHolder {
        RelativeLayout reportIconContainer;
        ImageView thumbIcon;
        ImageView callIcon;
        TextView nameView;
        TextView workingDaysView;
        TextView offTakeValueView;
        TextView stockCountView;
        TextView feedbackCountView;
    }
}
