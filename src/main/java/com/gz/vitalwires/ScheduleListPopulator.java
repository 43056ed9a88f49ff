package com.gz.vitalwires;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityCallbacks;
import unnamed.RetailerListDivider;
import unnamed.ScheduleActivityFilterAdapter;

/**
 * Runs on the UI thread. It drops entries the user may not see from items, marks the ones already
 * chosen, then installs the adapter on filterList.
 */
public final class ScheduleListPopulator implements Runnable {
    public final ScheduleActivityCallback callback;
    public final ArrayList items;
    public final ArrayList checkedItems;
    public final ActivityCallbacks adapterListener;

    @Override
    public final void run() {
        ScheduleActivityCallback callback = this.callback;
        ArrayList items = this.items;
        ArrayList checkedItems = this.checkedItems;
        ActivityCallbacks adapterListener = this.adapterListener;
        Objects.requireNonNull(callback);
        // The loop walks a clone because items shrinks as entries are removed. The clone keeps
        // every index valid for the whole pass.
        ArrayList listCopy = (ArrayList) items.clone();
        // Activity id "17" marks campaign activities, which are matched by campaign id
        for (int i = 0; i < listCopy.size(); i++) {
            ScheduleActivityItem listItem = (ScheduleActivityItem) listCopy.get(i);
            // A config entry whose first element is "disableAll" hides that activity id. Campaign
            // items with id "17" are exempt from this rule.
            List configList = Utils.getInstance().getConfigMap().get(listItem.getId());
            if (!((ScheduleActivityItem) listCopy.get(i)).getId().equals("17") && configList != null && ((String) configList.get(0)).equals("disableAll")) {
                //remove item from scheduleActivities
                items.remove(listItem);
            } else if (((ScheduleActivityItem) listCopy.get(i)).getId().equals("17") && !listItem.getCampaign_id().isEmpty()) {
                // campaign_id must be numeric here, or Integer.valueOf throws. The item is dropped
                // when the user's role is not in the campaign's view roles.
                CampainData campainData = callback.activity.dataSource.getCampaignById(Integer.valueOf(listItem.getCampaign_id()));
                if (!Utils.getInstance().isRoleMatch(campainData.getView_allow_roles())) {
                    //remove item from scheduleActivities
                    items.remove(listItem);
                }
            }
        }
        // Items are checked against already scheduled activities. Plain items match by activity
        // type id; campaign items match their campaign id against the ref id. The break stops at
        // the first match.
        if (callback.activity.activities != null && callback.activity.activities.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < callback.activity.activities.size(); j++) {
                    if (!((ScheduleActivityItem) items.get(i)).getId().equals("17") && (((ScheduleActivityItem) items.get(i)).getId()).equals(callback.activity.activities.get(j).getActivityTypeId())) {
                        ((ScheduleActivityItem) items.get(i)).setChecked(true);
                        checkedItems.add((ScheduleActivityItem) items.get(i));
                        break;
                    } else {
                        if (((ScheduleActivityItem) items.get(i)).getId().equals("17") && (((ScheduleActivityItem) items.get(i)).getCampaign_id()).equals(callback.activity.activities.get(j).getActivityTypeRefId())) {
                            ((ScheduleActivityItem) items.get(i)).setChecked(true);
                            checkedItems.add((ScheduleActivityItem) items.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // Same matching against selectedItems. Items are compared by id, or by campaign id for id
        // "17".
        if (callback.activity.selectedItems != null && callback.activity.selectedItems.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < callback.activity.selectedItems.size(); j++) {
                    if (!((ScheduleActivityItem) items.get(i)).getId().equals("17") && ((ScheduleActivityItem) items.get(i)).getId().equals(callback.activity.selectedItems.get(j).getId())) {
                        ((ScheduleActivityItem) items.get(i)).setChecked(true);
                        checkedItems.add((ScheduleActivityItem) items.get(i));
                        break;
                    } else {
                        if (((ScheduleActivityItem) items.get(i)).getId().equals("17") && (((ScheduleActivityItem) items.get(i)).getCampaign_id()).equals(callback.activity.selectedItems.get(j).getCampaign_id())) {
                            ((ScheduleActivityItem) items.get(i)).setChecked(true);
                            checkedItems.add((ScheduleActivityItem) items.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // Only the first item named "dispatched_order" gets the localized dispatch label.
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(((ScheduleActivityItem) items.get(i)).getName(), "dispatched_order")) {
                ((ScheduleActivityItem) items.get(i)).setName(callback.activity.getString(R.string.dispatch_and_delivery));
                break;
            }
        }
        // The adapter gets the same items and checkedItems lists, not copies, so the filtering
        // above is what it shows.
        callback.activity.filterAdapter = new ScheduleActivityFilterAdapter(callback.activity, items, checkedItems, adapterListener);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(callback.activity, LinearLayoutManager.VERTICAL, false);
        callback.activity.filterList.setLayoutManager(layoutManager);
        RetailerListDivider retailerListDivider = new RetailerListDivider(callback.activity);
        callback.activity.filterList.addItemDecoration(retailerListDivider);
        callback.activity.filterList.setAdapter(callback.activity.filterAdapter);
    }

    /**
     * items is modified in place by run(), and checkedItems is filled by it.
     */
    public ScheduleListPopulator(ScheduleActivityCallback callback, ArrayList items, ArrayList checkedItems, ActivityCallbacks adapterListener) {
        this.callback = callback;
        this.items = items;
        this.checkedItems = checkedItems;
        this.adapterListener = adapterListener;
    }
}
