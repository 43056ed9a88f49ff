package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.LearnAndDemoActivity;
import com.gz.vitalwires.dao.SideNavgActionDao;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Side menu row that shows the item's icon and name and opens the matching screen when tapped.
 */
public class MenuViewHolder extends BaseViewHolder {
    ImageView icon;
    TextView label;
    RelativeLayout container;

    public MenuViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.ivMenu1);
        label = itemView.findViewById(R.id.tvMenu1);
        container = itemView.findViewById(R.id.layout1);
        RelativeLayout layout1 = itemView.findViewById(R.id.rl_menu1);
        ImageView ivMenu2 = itemView.findViewById(R.id.ivMenu2);
        RelativeLayout rel_inventory = itemView.findViewById(R.id.rel_inventory);
    }

    @Override
    public void bind(Context context, int position, Object item, ArrayList children) {
        DataStoreManager manager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        manager.getString(PreferenceKeys.loggedInUserIdKey, "");
        manager.getString(PreferenceKeys.userNameKey, "");
        manager.getString(PreferenceKeys.accessTokenAltKey, "");
        manager.getBoolean(PreferenceKeys.isLoggedInKey, false).booleanValue();

        // The item must be a SideNavgActionDao.
        SideNavgActionDao sideNavgActionDao = (SideNavgActionDao) item;
        // getImageId must return a drawable resource id.
        icon.setImageDrawable(context.getResources().getDrawable(sideNavgActionDao.getImageId()));
        label.setText(sideNavgActionDao.getName());
        // A new listener is set on every bind. It reads the label at click time, so a recycled row
        // routes by the text it currently shows.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu entry is recognised by its label text
                String label1 = label.getText().toString();
                Intent intent = null;
                // Routing works only while getName matches one of these string resources, ignoring
                // case. Any other label does nothing.
                if (label1.equalsIgnoreCase(context.getString(R.string.score_card))) {
                    // The score card opens a web view instead, so the intent stays null and no
                    // activity starts.
                    Utils.getInstance().openWebView(context, "ScoreCard");
                } else if (label1.equalsIgnoreCase(context.getString(R.string.learning))) {
                    intent = new Intent(context, LearnAndDemoActivity.class);
                } else if (label1.equalsIgnoreCase(context.getString(R.string.opportunity_campaign_listing))) {
                    intent = new Intent(context, OpportunityCampaignListing.class);
                }
                if (intent != null) {
                    // setFlags replaces any existing flags. If the target is already in the task,
                    // the activities above it are closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });
    }
}
