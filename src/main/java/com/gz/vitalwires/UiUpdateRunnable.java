package com.gz.vitalwires;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.ShimmerLoader.ShimmerLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.TeamListAdapter;

/**
 * Runnable shared by several screens. action picks the branch, and target must be the matching
 * type or the cast throws. Any action above 2 takes the TeamListActivity branch.
 */
public final class UiUpdateRunnable implements Runnable {
   public final int action;
   public final Object target;

   public UiUpdateRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         ((ScheduleActivityCallback)this.target).activity.saveProgress.setVisibility(View.GONE);
         break;
      case 1:
         MenuActivityPromoter promoterActivity = (MenuActivityPromoter)this.target;
         Intrinsics.checkNotNullParameter(promoterActivity, "this$0");
         // Each view getter may return null, so every use is checked. The shimmer is stopped
         // before it is hidden.
         ShimmerLayout shimmerLayout = promoterActivity.getShimmerLayout();
         if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
         }

         ShimmerLayout hiddenShimmerLayout = promoterActivity.getShimmerLayout();
         if (hiddenShimmerLayout != null) {
            hiddenShimmerLayout.setVisibility(View.GONE);
         }

         // With campaigns the list is shown and filled, otherwise the no-data view is shown.
         // Neither branch hides the other view.
         if (promoterActivity.getPromotedCampaigns().size() > 0) {
            ViewGroup campaignsList = promoterActivity.getPromotedCampaignsList();
            if (campaignsList != null) {
               campaignsList.setVisibility(View.VISIBLE);
            }

            promoterActivity.setPromotedCampaignAdapter();
         } else {
            TextView noDataView = promoterActivity.getNoDataView();
            if (noDataView != null) {
               noDataView.setVisibility(View.VISIBLE);
            }
         }

         if (promoterActivity.getPromotedCampaignAdapter() != null) {
            RecyclerView.Adapter promotedAdapter = promoterActivity.getPromotedCampaignAdapter();
            if (promotedAdapter != null) {
               promotedAdapter.notifyDataSetChanged();
            }
         }
         break;
      case 2:
         ((RetailersViewDummysyncing)this.target).runStartSyncService();
         break;
      default:
         TeamListActivity teamActivity = (TeamListActivity)this.target;
         Intrinsics.checkNotNullParameter(teamActivity, "this$0");
         teamActivity.hideProgressDialog();
         // A non-empty list shows the recycler, hides the no-data view and installs a new adapter.
         if (ListUtils.isNotEmpty(teamActivity.getTeamList())) {
            teamActivity.getBinding().recyclerView.setVisibility(View.VISIBLE);
            teamActivity.getBinding().noDataView.setVisibility(View.GONE);
            ArrayList teamList = teamActivity.getTeamList();
            // 1 is LinearLayoutManager.VERTICAL, not reversed.
            teamActivity.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(teamActivity, 1, false));
            // Throws if the team list is null.
            Intrinsics.checkNotNull(teamList);
            TeamListAdapter teamListAdapter = new TeamListAdapter(teamActivity, teamList);
            teamActivity.teamsUserListAdapter = teamListAdapter;
            teamActivity.getBinding().recyclerView.setAdapter(teamActivity.getTeamsUserListAdapter());
         } else {
            teamActivity.getBinding().recyclerView.setVisibility(View.GONE);
            teamActivity.getBinding().noDataView.setVisibility(View.VISIBLE);
         }
      }

   }
}
