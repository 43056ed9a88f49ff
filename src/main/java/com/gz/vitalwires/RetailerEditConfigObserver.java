package com.gz.vitalwires;

import android.view.View;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PreferenceKeys;

/**
 * Applies retailer-edit feature flags from the configuration list and builds the subtype choices,
 * with index 0 as a "Sub-Type" placeholder.
 */
class RetailerEditConfigObserver implements Observer { final Retailer_Edit activity;
    RetailerEditConfigObserver(Retailer_Edit activity)
    {
        this.activity=activity;
    }
        @Override
        public void onChanged(Object configData) {
            // The observed value is cast without a check and must be an ArrayList of
            // Configuration.
            ArrayList<Configuration> configList = (ArrayList<Configuration>) configData;

            HashMap<String, String> branddata = new HashMap<>();
            HashMap<String, String> allowedSubTypes = new HashMap<>();
            // The current subtype name is looked up before any parsing, and a null result later
            // switches the label to the generic text with the controls enabled.
            String storedBranchCode=AppController.paymentModes.get(activity.accessSubtype);
            String subtypeJson = activity.dataStoreManager.getString(PreferenceKeys.retailerSubtypeKey, "");
            try {
                    for (int i = 0; i < configList.size(); i++) {
                        // "reailer_edit" is matched exactly as spelled. Only the first ConfigBean
                        // counts, and a type other than "retailer_subtype" leaves no subtype
                        // allowed.
                        if (configList.get(i).getFeature_id().equals("reailer_edit")) {
                            if (configList.get(i).getValue().equals("true")) {
                                final ArrayList<ConfigBean> configBeans =
                                        configList.get(i).getConfig();
                                if (configBeans != null && configBeans.size()>0) {
                                    final ConfigBean cb = configBeans.get(0);
                                    if (cb.getType().equals("retailer_subtype")) {
                                        for (int j = 0; j < cb.getValue().size(); j++) {
                                            allowedSubTypes.put(cb.getValue().get(j), cb.getValue().get(j));
                                        }

                                    }
                                } else {
                                    // With no config, every key of AppController.paymentModes is
                                    // allowed.
                                    allowedSubTypes.putAll(AppController.paymentModes);
                                }
                            }
                        } else if (configList.get(i).getFeature_id().equals("skip_duplicate_retailer_check")) {
                            if (configList.get(i).getValue().equals("true")) {
                                if (configList.get(i).getConfig() != null && configList.get(i).getConfig().size()>0) {
                                    final ConfigBean cb = configList.get(i).getConfig().get(0);
                                    if (cb.getType().equals("retailer_subtype")) {
                                        for (final String value : cb.getValue()) {
                                            if (value.equals(activity.accessSubtype)) {
                                                activity.skipDuplicateCheck = true;
                                            }
                                        }
                                    }
                                } else {
                                    // skipDuplicateCheck and isGeoCodeFetchEnabled are only ever
                                    // set true here, so a true from an earlier run stays true.
                                    activity.skipDuplicateCheck = true;
                                }
                            }
                        } else if (configList.get(i).getFeature_id().equals("retailer_mobile_validation")) {
                            // mobileChanged is reset on every pass that sees this feature, so only
                            // the current config decides it.
                            activity.mobileChanged = false;
                            if (configList.get(i).getValue().equals("true")) {
                                if (configList.get(i).getConfig() != null && configList.get(i).getConfig().size()>0) {
                                    final ConfigBean cb = configList.get(i).getConfig().get(0);
                                    if (cb.getType().equals("retailer_subtype")) {
                                        for (final String value : cb.getValue()) {
                                            if (value.equals(activity.accessSubtype)) {
                                                activity.mobileChanged = true;
                                            }
                                        }
                                    }
                                } else {
                                    activity.mobileChanged = true;
                                }
                            }
                        } else if (configList.get(i).getFeature_id().equals("autopick_retailer_location_via_geocode")) {
                            if (configList.get(i).getValue().equals("true")) {
                                if (configList.get(i).getConfig() != null && configList.get(i).getConfig().size()>0) {
                                    final ConfigBean cb = configList.get(i).getConfig().get(0);
                                    if (cb.getType().equals("retailer_subtype")) {
                                        for (final String value : cb.getValue()) {
                                            if (value.equals(activity.accessSubtype)) {
                                                activity.isGeoCodeFetchEnabled = true;
                                            }
                                        }
                                    }
                                } else {
                                    activity.isGeoCodeFetchEnabled = true;
                                }
                            }
                        } else if (configList.get(i).getFeature_id().equals("autopick_retailer_address_via_pincode")
                                && configList.get(i).getValue().equals("true")
                                && configList.get(i).getConfig() != null
                                && configList.get(i).getConfig().size()>0) {
                            final ConfigBean cb = configList.get(i).getConfig().get(0);
                            if (cb.getType().equals("retailer_subtype")) {
                                // matches are compared but no setting is applied
                                for (final String value : cb.getValue()) {
                                    value.equals(activity.accessSubtype);
                                }
                            }
                        }
                    }
                    if (activity.isGeoCodeFetchEnabled) {

                        // The edit fields are enabled only after every entry is read, so the final
                        // geocode flag decides.
                        Retailer_Edit.setEditFieldsEnabled(activity);
                    }
                    // subtypeJson must be a JSON array of objects with "id" and "value"; only ids
                    // that are allowed are kept.
                    JSONArray jsonarray = new JSONArray(subtypeJson);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        //retrieve each JSON object
                        JSONObject obj = jsonarray.getJSONObject(i);

                        // simply get the value when supply it's key
                        if (allowedSubTypes.get(obj.optString("id")) != null) {
                            // Keying by id means a duplicate id keeps its last value.
                            branddata.put(obj.getString("id"), obj.getString("value"));
                            // subtypeValues is a live view of branddata. HashMap gives no order,
                            // so the spinner order is not stable.
                            activity.subtypeValues = branddata.values();
                        }

                    }
                    Object[] values = activity.subtypeValues.toArray();

                    if (values.length == 0){
                        // subtypeHidden is only ever set true here, never cleared.
                        activity.subtypeHidden = true;
                    }
                    // Values shift up by one to leave slot 0 free: ["A","B"] becomes
                    // [placeholder,"A","B"].
                    activity.storeTypes = new String[values.length+1];
                    for (int i = 0; i < values.length;) {
                        activity.storeTypes[++i] = (String) values[i-1];
                    }
            }catch (Exception e){
                activity.storeTypes = new String[1];
                activity.subtypeHidden = true;
            }

            if (activity.subtypeHidden) {


                activity.subtypeSpinner.setVisibility(View.GONE);
                activity.rsubTypeText.setVisibility(View.GONE);
                activity.subtypeLabel.setVisibility(View.GONE);
            } else {
                activity.rsubTypeText.setVisibility(View.VISIBLE);
                activity.subtypeLabel.setVisibility(View.VISIBLE);
                activity.subtypeSpinner.setVisibility(View.GONE);
            }
            // The placeholder is written after both paths, so slot 0 always exists.
            activity.storeTypes[0]="Sub-Type";

            // The first case-insensitive match with the current subtype name is selected; the
            // placeholder is in the list too.
            for (int i = 0; i < activity.storeTypes.length; i++) {
                if (activity.storeTypes[i].equalsIgnoreCase(AppController.paymentModes.get(activity.accessSubtype))) {
                    activity.subtypeSpinner.setSelection(i);
                    break;
                }
            }
            if(storedBranchCode==null){
                activity.subtypeLabel.setText(activity.getResources().getString(R.string.text_customer_subtype));
                activity.subtypeSpinner.setVisibility(View.GONE);
                activity.subtypeLabel.setEnabled(true);
                activity.subtypeLabel.setClickable(true);
                activity.subtypeSpinner.setEnabled(true);
                activity.subtypeSpinner.setClickable(true);
            }else {
                activity.subtypeLabel.setText(storedBranchCode);
            }
        }
    }
