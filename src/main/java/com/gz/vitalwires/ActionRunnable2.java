package com.gz.vitalwires;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.ListUtils;
import unnamed.TeamUserAdapter2;

/**
 * One Runnable type serves several screens. The mode picks the action, and target must be of the
 * class that the mode casts to, or a ClassCastException is thrown.
 */
public final class ActionRunnable2 implements Runnable {
    @Override public final void run() {
        switch (mode) {
            case 0:
                Utils.getInstance().showKeyboard(((EditToggleClickListener)this.target).activity.binding.contentView.getContext());
                return;
            case 1:
                DispatchProformaRequestList.checkSelectAll((DispatchProformaRequestList)this.target);
                return;
            case 2:
                ((MenuActivityPromoter)this.target).setBottomSheetText();
                return;
            case 3:
                ((MyScheduleTeamActivity)this.target).hideProgressDialog();
                // An empty team list hides the recycler and
                // shows the empty view.
                if (ListUtils.hasItems(((MyScheduleTeamActivity)this.target).getTeamUserList())) {
                    ((MyScheduleTeamActivity)this.target).<View>findCachedView(R.id.noDataFound).setVisibility(View.GONE);
                    ((MyScheduleTeamActivity)this.target).<RecyclerView>findCachedView(R.id.teamRecyclerView).setVisibility(View.VISIBLE);
                    ArrayList userlist = ((MyScheduleTeamActivity)this.target).getTeamUserList();
                    ((MyScheduleTeamActivity)this.target).<RecyclerView>findCachedView(R.id.teamRecyclerView).setLayoutManager(new LinearLayoutManager((MyScheduleTeamActivity)this.target, 1, false));
                    ((MyScheduleTeamActivity)this.target).myScheduleUserListAdapter = new TeamUserAdapter2((MyScheduleTeamActivity)this.target, userlist);
                    ((MyScheduleTeamActivity)this.target).<RecyclerView>findCachedView(R.id.teamRecyclerView).setAdapter(((MyScheduleTeamActivity)this.target).getMyScheduleUserListAdapter());
                } else {
                    ((MyScheduleTeamActivity)this.target).<View>findCachedView(R.id.noDataFound).setVisibility(View.VISIBLE);
                    ((MyScheduleTeamActivity)this.target).<RecyclerView>findCachedView(R.id.teamRecyclerView).setVisibility(View.GONE);
                }
                return;
            case 4:
                ProcessReturnActivity.setupItemAdapter((ProcessReturnActivity)this.target);
                return;
            case 5:
                ((PromoterMarkAttendance)this.target).locationProvider.getMostAccurateLocation(System.currentTimeMillis());
                return;
            // Any mode above 5 expects a RetailerCreateKt2 target.
            default:
                ((RetailerCreateKt2)this.target).locationProvider.getMostAccurateLocation(System.currentTimeMillis());
        }
    }

    public final int mode;
    public final Object target;

    public ActionRunnable2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
