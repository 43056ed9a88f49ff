package unnamed;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;

class RewardShareListener implements View.OnClickListener {
    final DispatchViewHolder host;
    final int points;

    RewardShareListener(DispatchViewHolder host, int points) {
        this.host = host;
        this.points = points;
    }

    @Override
    public void onClick(View v) {
        // The pieces are joined without separators, so any spacing must come from the string
        // resources.
        String shareText =host.context.getString(R.string.dear)+
                host.retailer.name +
                host.context.getString(R.string.you_have_earned) +
                points +
                host.context.getString(R.string.reward_points_for_more_details_click_below_link) +
                "\n" + "https://customer.fieldapp.example/#/dashboard/rewards";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // No FLAG_ACTIVITY_NEW_TASK is set, so host.context needs to be an Activity. The system
        // chooses the app that handles the send.
        host.context.startActivity(sharingIntent);

    }
}
