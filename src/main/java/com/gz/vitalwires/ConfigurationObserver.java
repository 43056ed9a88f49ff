/*
 * Observer that takes a Bundle carrying a configuration list and stores that list on a
 * DistributorDetailActivity. From the "enable_retailer_authentication" feature it derives
 * activity.loadError: a comma-joined list of retailer subtypes when the feature is enabled,
 * otherwise an empty string. A null Bundle leaves both fields untouched.
 */
package com.gz.vitalwires;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;

import java.util.ArrayList;
import java.util.List;

class ConfigurationObserver implements Observer {
    ConfigurationObserver(DistributorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object _data) {
        Bundle data = (Bundle) _data;
        if (data != null) {
            activity.configurations = new ArrayList<>();
            // The empty list made above is replaced at once by the list read from the bundle under
            // "configurationList".
            activity.configurations = (ArrayList<Configuration>) data.getSerializable("configurationList");

            // Only the first feature with a matching id is examined. Only the first entry of its
            // config list is read.
            for (Configuration item : activity.configurations) {
                if (item.getFeature_id().equals("enable_retailer_authentication")) {
                    ArrayList<ConfigBean> configBeans = item.getConfig();
                    if (configBeans != null) {
                        ConfigBean configBean = configBeans.get(0);
                        // Example: value "true" with subtype values [A, B] sets loadError to "A,
                        // B". A value other than "true" sets it to empty.
                        if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                            List<String> list = configBean.getValue();
                            String value = item.getValue();
                            if (value.equals("true")) {
                                activity.loadError = TextUtils.join(", ", list);
                            } else {
                                activity.loadError = "";
                            }
                            // Returning here skips the reset below. Any other outcome breaks out
                            // or finishes the loop and clears loadError.
                            return;
                        }
                    }
                    break;
                }
            }
            activity.loadError = "";
        }
    }

    final DistributorDetailActivity activity;
}
