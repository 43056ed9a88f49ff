package com.gz.vitalwires.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelpers2;

/**
 * Applies the observed configuration bundle to the fragment. A null bundle leaves every field
 * unchanged.
 */
class ConfigurationObserver implements Observer {
    final JumpCallFragment fragment;

    ConfigurationObserver(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Bundle result = (Bundle) o;
        if(result != null){
            fragment.configurationList = new ArrayList<>();
            // The empty list above is replaced at once. The bundle must carry "configurationList",
            // because the loop reads it without a null check.
            fragment.configurationList = (ArrayList) result.getSerializable("configurationList");

            Log.v("configurationArrayList", AppHelpers2.newBuilderFrom("configurationArrayList").append(fragment.configurationList).toString());

            // The first matching feature decides; otherwise the subtype filter is cleared
            for(Configuration bean: fragment.configurationList){
                if(bean.getFeature_id().equals("enable_retailer_authentication")){
                    ArrayList<ConfigBean> configBeanList = bean.getConfig();
                    if(configBeanList != null) {
                        // Only the first ConfigBean is read, so the config list must hold at least
                        // one entry.
                        ConfigBean configBean = configBeanList.get(0);
                        if (configBean.getType().equalsIgnoreCase("retailer_subtype")){
                            List<String> subTypes = configBean.getValue();
                            if (bean.getValue().equals("true")) {
                                // Joins the subtypes with ", ", so [A, B] becomes "A, B". Any
                                // other feature value clears lastQuery.
                                fragment.lastQuery = TextUtils.join(", ", subTypes);
                            } else {
                                fragment.lastQuery = "";
                            }
                            return;
                        }

                    }
                    // A break, not a return, so a null config or a non-subtype type falls through
                    // to clearing lastQuery.
                    break;
                }else if(bean.getFeature_id().equals("allow_self_adhoc_schedule")){
                    fragment.configBeanList = bean.getConfig();
                    if(fragment.configBeanList != null) {
                        ConfigBean configBean = fragment.configBeanList.get(0);
                        if (configBean.getType().equalsIgnoreCase("retailer_subtype")){
                            // Returning here leaves lastQuery as it was.
                            fragment.allowedSubtypeKeys = configBean.getValue();
                            return;
                        }else if (configBean.getType().equalsIgnoreCase("role")){
                            fragment.distributorNames = configBean.getValue();
                            return;
                        }
                    }
                    break;
                }
            }


            // Reached only when no feature matched or the matched feature had no usable config.
            fragment.lastQuery = "";

        }
    }
}
