package unnamed;

// The branch of DispatchingClickListener that no caller posts (kind 1; callers post 0, 2, 4, 5 and 7),
// moved here line for line. It calls StockRequestExpandableAdapter.onItemClicked, which no version of
// this tree declares, so this file stays out of the build (build/kept-out.txt).

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.activity.ApprovedUnapprovedCustomerList;
import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.utils.Utils;

final class DispatchingClickListenerOrphan implements View.OnClickListener {
    private final Object target;
    private final Object argument;
    private final int actionId;

    DispatchingClickListenerOrphan(Object target, Object argument, int actionId) {
        this.target = target;
        this.argument = argument;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {
            case 1:
                StockRequestExpandableAdapter.onItemClicked((StockRequestExpandableAdapter) this.target, (ProductLineItem) this.argument, view);
                return;
        }
    }
}
