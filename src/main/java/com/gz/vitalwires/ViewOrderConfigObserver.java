package com.gz.vitalwires;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.PreferenceKeys;

/**
 * Applies retailer configuration to the order view: same-day check, paid marking, order locking
 * (hiding copy-order) and the new-retailer flag.
 */
class ViewOrderConfigObserver implements Observer {
    final ViewOrderActivity activity;

    ViewOrderConfigObserver(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Bundle bundle = (Bundle) o;
        // Nothing runs until the retailer is known; the bundle must then be non-null and hold a
        // "configurationList".
        if (activity.retailer != null) {
            activity.configurationArrayList = new ArrayList<Configuration>();
            activity.configurationArrayList = (ArrayList<Configuration>) bundle.getSerializable("configurationList");
            activity.isAttributeCheckEnabled = Utils.getInstance().isRetailerAuthenticationRequired(activity,
                    activity.configurationArrayList,
                    activity.retailer.getRetailer_subtype());
            // Status "1" or no authentication requirement evaluates the features below; any other
            // retailer only gets the same-day check enabled.
            if (activity.retailer.getStatus().equalsIgnoreCase("1")
                    || !activity.isAttributeCheckEnabled) {
                activity.isSameDayCheckEnabled = false;
                Configuration configuration = null;
                // Flags are overwritten in list order, so when a feature repeats its last entry
                // decides.
                for (int i = 0; i < activity.configurationArrayList.size(); i++) {

                    // This entry is also kept in configuration for the new-retailer step after the
                    // loop.
                    if (activity.configurationArrayList.get(i).getFeature_id().equals("allow_activities_at_customer_location")) {
                        configuration = activity.configurationArrayList.get(i);
                        String value = configuration.getValue();
                        // "false" clears isMarkedPaid; "true" with no config sets it; any other
                        // value leaves it unchanged.
                        if (value.equalsIgnoreCase("false")) {
                            activity.isMarkedPaid = false;
                        } else if (value.equalsIgnoreCase("true")) {
                            ArrayList<ConfigBean> configBeanArrayList = configuration.getConfig();
                            if (configBeanArrayList != null) {
                                for (int j = 0; j < configBeanArrayList.size(); j++) {
                                    // A lone "activities" entry marks paid. A "retailer_subtype"
                                    // entry marks paid when its values are empty or include the
                                    // subtype, e.g. ["A","B"] with subtype "B" marks paid; ["A"]
                                    // clears it.
                                    if (configBeanArrayList.size() == 1 && configBeanArrayList.get(j).getType().equalsIgnoreCase("activities")) {
                                        activity.isMarkedPaid = true;
                                    } else if (configBeanArrayList.get(j).getType().equalsIgnoreCase("retailer_subtype")) {
                                        if (configBeanArrayList.get(j).getValue().isEmpty() ||
                                                configBeanArrayList.get(j).getValue().contains(activity.retailer.getRetailer_subtype())) {
                                            activity.isMarkedPaid = true;
                                        } else {
                                            activity.isMarkedPaid = false;
                                        }
                                    }
                                }
                            } else {
                                activity.isMarkedPaid = true;
                            }
                        }
                    } else if (activity.configurationArrayList.get(i).getFeature_id().equals("retail_action_order")) {
                        // In app modes "4" and "5" with SKU loading prevention on, the order is
                        // locked whatever the feature value.
                        if ((AppController.getAppMode().equals("5") || AppController.getAppMode().equals("4"))
                                && activity.prefs.getBoolean(PreferenceKeys.enableSkuLoadingPreventionKey, false)) {
                            activity.isOrderLocked = true;
                        } else {
                            if (activity.configurationArrayList.get(i).getFeature_id().equalsIgnoreCase("num_stream_topics_allowed")) {
                                if (!TextUtils.isEmpty(activity.configurationArrayList.get(i).getValue())) {
                                    int orderStatusVal = Integer.parseInt(activity.configurationArrayList.get(i).getValue());
                                    if ((orderStatusVal == 0 && activity.configurationArrayList.get(i).getConfig() == null) ||
                                            (orderStatusVal == 0 && activity.configurationArrayList.get(i).getConfig() != null)) {
                                        activity.isOrderLocked = true;
                                    } else {
                                        activity.isOrderLocked = false;
                                        if (orderStatusVal != 0 && activity.configurationArrayList.get(i).getConfig() != null) {
                                            ConfigBean configBean = activity.configurationArrayList.get(i).getConfig().get(0);
                                            if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                                                // locked unless the retailer's subtype is listed
                                                activity.isOrderLocked = true;
                                                for (String val : configBean.getValue()) {
                                                    if (val.equalsIgnoreCase(activity.retailer.getRetailer_subtype())) {
                                                        activity.isOrderLocked = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    activity.isOrderLocked = true;
                                }
                            } else {
                                // "true" locks with no config; with config, only the first entry
                                // is checked and locks when it is a "retailer_subtype" list
                                // matching the subtype case-insensitively, e.g. ["Gold"] with
                                // subtype "gold" locks.
                                if (activity.configurationArrayList.get(i).getValue().equalsIgnoreCase("true")) {
                                    if (activity.configurationArrayList.get(i).getConfig() == null) {
                                        activity.isOrderLocked = true;
                                    } else {
                                        ConfigBean configBean = activity.configurationArrayList.get(i).getConfig().get(0);
                                        activity.isOrderLocked = false;
                                        if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                                            for (String val : configBean.getValue()) {
                                                if (val.equalsIgnoreCase(activity.retailer.getRetailer_subtype())) {
                                                    activity.isOrderLocked = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else if (activity.configurationArrayList.get(i).getValue().equalsIgnoreCase("false")) {
                                    // "false" never locks.
                                    activity.isOrderLocked = false;
                                } else {
                                    // Any other value is handled like "true": no config locks,
                                    // and a config list has only its first entry checked.
                                    ConfigBean configBean = activity.configurationArrayList.get(i).getConfig() == null ? null : activity.configurationArrayList.get(i).getConfig().get(0);
                                    activity.isOrderLocked = configBean == null;
                                    if (configBean != null && configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                                        for (String val : configBean.getValue()) {
                                            if (val.equalsIgnoreCase(activity.retailer.getRetailer_subtype())) {
                                                activity.isOrderLocked = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A lock hides copy-order and leaves onChanged at once, so later
                        // configurations and the new-retailer step are skipped.
                        if (activity.isOrderLocked) {
                            activity.copyOrderLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                // The new-retailer flag comes from the same activity-location entry: no config or
                // a lone "retailer_subtype" entry sets it; an "activities" entry sets it when its
                // values are empty or contain "1", e.g. ["1","3"] sets it, ["2"] clears it.
                if (activity.isMarkedPaid) {
                    if (configuration != null) {
                        ArrayList<ConfigBean> configBeanArrayList = configuration.getConfig();
                        if (configBeanArrayList != null) {
                            for (int j = 0; j < configBeanArrayList.size(); j++) {
                                if (configBeanArrayList.size() == 1 && configBeanArrayList.get(j).getType().equalsIgnoreCase("retailer_subtype")) {
                                    activity.isNewRetailer = true;
                                } else if (configBeanArrayList.get(j).getType().equalsIgnoreCase("activities")) {
                                    ConfigBean configBean = configBeanArrayList.get(j);
                                    if (configBean.getValue().isEmpty()) {
                                        activity.isNewRetailer = true;
                                    } else {
                                        activity.isNewRetailer = configBean.getValue().contains("1");
                                    }
                                }
                            }
                        } else {
                            activity.isNewRetailer = true;
                        }
                    }
                }
            } else {
                // Only retailers that skip the feature checks get the same-day check.
                activity.isSameDayCheckEnabled = true;
            }
        }
    }
}
