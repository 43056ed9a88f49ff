package unnamed;

import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.model.Response.vm.CampainData;

import java.util.ArrayList;

/**
 * UI-thread task shared by several screens. type picks the case, and data and host must be the
 * types that case casts them to.
 */
public final class CampaignListRunnable implements Runnable {
    public final Object data;
    public final Object host;
    public final int type;

    public CampaignListRunnable(Object data, Object host, int type) {
        this.data = data;
        this.host = host;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.type) {
            case 6:
                OpportunityCampaignListing.onCampaignListLoaded((ArrayList<CampainData>) this.data, (OpportunityCampaignListing) this.host);
                break;
            default:
                break;
        }
    }
}
