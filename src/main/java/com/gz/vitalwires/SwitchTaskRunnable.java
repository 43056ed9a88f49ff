package com.gz.vitalwires;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityTimeComparator2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TeamRetailerMapFragment;
import android.view.View;

/**
 * One Runnable that dispatches on caseId. The types of target and payload depend on the case, and
 * a mismatch throws ClassCastException.
 */
public final class SwitchTaskRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object payload;

    public SwitchTaskRunnable(final Object o, final Object o2, final int caseId) {
        this.caseId = caseId;
        this.target = o;
        this.payload = o2;
    }

    public final void run() {
        final int caseId = this.caseId;
        int i = 0;
        switch (caseId) {
            // Case 0, schedule saved: close the dialog if it is showing, pass the saved activities
            // on, then toast activity.message.
            case 0: {
                final ScheduleMeetingActivity activity = (ScheduleMeetingActivity) target;
                final ScheduleMessage message = (ScheduleMessage) payload;
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                ScheduleMeetingActivity.onScheduleSaved(activity, activity.editedSchedule.getSchedule_id(), (ArrayList) message.getSchedule_activities());
                final Utils instance = Utils.getInstance();
                instance.showShortToast(activity, activity.message);
                return;
            }
            // Case 1: filters the payload list in place, preselects items and renames the dispatch
            // entry.
            case 1: {
                final ScheduleMeetingListener scheduleMeetingListener = (ScheduleMeetingListener) target;
                final ArrayList<ScheduleActivityItem> items = (ArrayList) payload;
                Objects.requireNonNull(scheduleMeetingListener);
                // Loops over a clone, so removing from items does not shift the indexes being
                // read.
                final ArrayList<ScheduleActivityItem> list = (ArrayList<ScheduleActivityItem>) items.clone();
                for (int j = 0; j < list.size(); ++j) {
                    final ScheduleActivityItem scheduleActivityItem = list.get(j);
                    final List<String> config = (List<String>) Utils.getInstance().getConfigMap().get(scheduleActivityItem.getId());
                    // A non-campaign item (id other than "17") is dropped when the first entry of
                    // its config is "disableAll".
                    if (!list.get(j).getId().equals("17") && config != null && config.get(0).equals("disableAll")) {
                        items.remove(scheduleActivityItem);
                    } else if (list.get(j).getId().equals("17") && !scheduleActivityItem.getCampaign_id().isEmpty()) {
                        // A campaign item with a campaign id is dropped unless the role matches
                        // its view roles. getCampaignById must find that id, and the id must be
                        // numeric.
                        if (!Utils.getInstance().isRoleMatch(scheduleMeetingListener.activity.dataSource.getCampaignById(Integer.valueOf(scheduleActivityItem.getCampaign_id())).getView_allow_roles())) {
                            items.remove(scheduleActivityItem);
                        }
                    }
                }
                // Ticks items that match saved activities: ordinary items by activity type id,
                // campaign items by referenced campaign id. The break adds each item to
                // selectedItems at most once.
                if (scheduleMeetingListener.activity.activities != null && scheduleMeetingListener.activity.activities.size() > 0) {
                    for (int k = 0; k < items.size(); ++k) {
                        for (int l = 0; l < scheduleMeetingListener.activity.activities.size(); ++l) {
                            if (!items.get(k).getId().equals("17") && items.get(k).getId().equals(scheduleMeetingListener.activity.activities.get(l).getActivityTypeId())) {
                                items.get(k).setChecked(true);
                                scheduleMeetingListener.activity.selectedItems.add(items.get(k));
                                break;
                            }
                            if (items.get(k).getId().equals("17") && items.get(k).getCampaign_id().equals(scheduleMeetingListener.activity.activities.get(l).getActivityTypeRefId())) {
                                items.get(k).setChecked(true);
                                scheduleMeetingListener.activity.selectedItems.add(items.get(k));
                                break;
                            }
                        }
                    }
                    // Saved activities are cleared after being applied once.
                    scheduleMeetingListener.activity.activities.clear();
                }
                // Only the first item named "dispatched_order" gets the localized label.
                while (i < items.size()) {
                    if (Objects.equals(items.get(i).getName(), "dispatched_order")) {
                        items.get(i).setName(scheduleMeetingListener.activity.getString(R.string.dispatch_and_delivery));
                        break;
                    }
                    ++i;
                }
                scheduleMeetingListener.activity.refreshActivityList();
                return;
            }
            // Case 2: replaces the fragment's team retailers. A null payload leaves the list empty
            // and shows only the no-data view.
            case 2: {
                final TeamRetailerMapFragment fragment = (TeamRetailerMapFragment) target;
                final ArrayList retailers = (ArrayList) payload;
                Intrinsics.checkNotNullParameter((Object) fragment, "this$0");
                fragment.dismissLoadingDialog();
                fragment.getTeamRetailers().clear();
                if (retailers != null) {
                    fragment.getTeamRetailers().addAll(retailers);
                    // If the map is visible, markers are plotted; otherwise the list is shown.
                    if (fragment.getMapVisible()) {
                        fragment.toggleProfile(false);
                        fragment.plotMarkersOnMap(fragment.getTeamRetailers());
                    } else {
                        fragment.toggleProfile(false);
                        if (!fragment.getTeamRetailers().isEmpty()) {
                            fragment.getBinding().emptyView.setVisibility(View.GONE);
                            fragment.getBinding().rvTeamRetailers.setVisibility(View.VISIBLE);
                        } else {
                            fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                            fragment.getBinding().rvTeamRetailers.setVisibility(View.GONE);
                        }
                        fragment.showTeamRetailers(fragment.getTeamRetailers());
                    }
                } else {
                    fragment.getBinding().rvTeamRetailers.setVisibility(View.GONE);
                    fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Cases 3 and 5 hand a fetched Retailer to its screen, with the retailer as the first
            // argument.
            case 3: {
                ((DraftOrderListActivity) this.payload).sendObject(this.target);
                return;
            }
            // Case 4: hide the progress dialog, then toast the payload text.
            case 4: {
                final MyScheduleDetailActivity detailActivity = (MyScheduleDetailActivity) this.target;
                final String text = (String) this.payload;
                final int defaultCode = MyScheduleDetailActivity.DEFAULT_CODE;
                detailActivity.hideProgressDialog();
                detailActivity.showToast(text);
                return;
            }
            case 5: {
                ((PointsEarnedRedeem) this.payload).onRetailerFetched((Retailer) target);
                return;
            }
            case 6: {
                RetailerCreateKt3.refreshStagesNow((RetailerCreateKt3) this.target, (ArrayList) this.payload);
                return;
            }
            // Case 7 starts a pincode lookup; both the activity and the pincode must be non-null.
            case 7: {
                final RetailerCreateKt3 retailerCreateKt3 = (RetailerCreateKt3) this.target;
                final String pincode = (String) this.payload;
                final int defaultValue = PincodeCheckTask.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object) retailerCreateKt3, "this$0");
                Intrinsics.checkNotNullParameter((Object) pincode, "$pincode");
                RetailerCreateKt3.startPinCodeLookup(retailerCreateKt3, pincode);
                return;
            }
            // Any caseId not listed above lands here with the team retailer profile screen as
            // target.
            default: {
                final TeamRetailerProfileActivity profileActivity = (TeamRetailerProfileActivity) this.target;
                final ArrayList retailers = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter((Object) profileActivity, "this$0");
                // The list is cleared first, so a null payload leaves it empty. More than one
                // entry is sorted with ActivityTimeComparator2.
                profileActivity.getActivityList().clear();
                if (retailers != null) {
                    profileActivity.setActivityList(retailers);
                }
                if (profileActivity.getActivityList().size() > 0) {
                    final List list = profileActivity.getActivityList();
                    if (list.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(list, new ActivityTimeComparator2<>());
                    }
                    profileActivity.getBinding().noDataView.setVisibility(View.GONE);
                    profileActivity.getBinding().rvActivity.setVisibility(View.VISIBLE);
                    profileActivity.setupActivityList(profileActivity.getActivityList());
                } else {
                    profileActivity.getBinding().rvActivity.setVisibility(View.GONE);
                    profileActivity.getBinding().noDataView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
