package com.gz.vitalwires;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.CustomField_Retailer_Child;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.RetrofitCancelOberver;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CustomFieldAdapter;
import unnamed.ListUtils;

/**
 * Shows the retailer's custom fields, filtered by subtype and access control, or a placeholder
 * when none are visible.
 */
public class Middle_Fragment extends Fragment {
    View rootView;
    Retailer retailer;
    private RecyclerView recyclerView;
    private ArrayList<CustomFields> allFields = new ArrayList<>();
    private ArrayList<CustomFields> visibleFields = new ArrayList<>();
    private RelativeLayout pullDownLayout;
    private TextView noDataText;
    private int handlerId;
    RetrofitCancelOberver cancelObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.my_fragment2, container, false);
        Activity context = getActivity();
        recyclerView = rootView.findViewById(R.id.listViewCustomfield);
        pullDownLayout = rootView.findViewById(R.id.rel_pullDown);
        noDataText = rootView.findViewById(R.id.tv_custom_no_data);
        TextView creditLabel = rootView.findViewById(R.id.tvCreditLabel);
        TextView creditLimit = rootView.findViewById(R.id.tvCreditLimit);
        TextView labelName = rootView.findViewById(R.id.tv_labelName);
        TextView outStandingBalance = rootView.findViewById(R.id.tv_outStandingBalance);
        RelativeLayout currentOutstanding = rootView.findViewById(R.id.rlCurrentOutstanding);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the list and placeholder views used by updateListVisibility
        // already exist.
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            retailer = (Retailer) arguments.getSerializable("retailer");
            ArrayList<CustomFields> retailerFields = DBManager.requestCustomFields(false);
            // getInt gives 0 when the key is absent, which updateListVisibility treats like any
            // value other than 3.
            handlerId = arguments.getInt("handlerId");
            for (CustomFields tempField : retailerFields
            ) {
                // A field with a non-empty subtype list is shown only if the retailer's subtype
                // matches one entry exactly (case-sensitive). If the retailer has no subtype, the
                // field is skipped.
                if (tempField.getSubtype_config() != null && tempField.getSubtype_config().length > 0) {
                    if (retailer.getRetailer_subtype() != null) {

                        for (String str : tempField.getSubtype_config()
                        ) {
                            // Only the first access-control entry is consulted. The field is added
                            // once per matching entry, so a subtype listed twice adds the field
                            // twice.
                            if (str.equals(retailer.getRetailer_subtype()) && tempField.getAccessControl().size() > 0
                                    && tempField.getAccessControl().get(0).getView()) {
                                visibleFields.add(tempField);

                            } else if ( (str.equals(retailer.getRetailer_subtype()) && tempField.isAccessControlAllAllowed()) ){
                                visibleFields.add(tempField);
                            }
                        }
                    }

                } else if (tempField.getAccessControl().size() > 0 && tempField.getAccessControl().get(0).getView()) {
                    visibleFields.add(tempField);

                }else if(tempField.isAccessControlAllAllowed()){
                    visibleFields.add(tempField);
                }
            }

            // Where the retailer has a field with the same labelID (case-sensitive), the
            // retailer's copy replaces the config field, so its value is shown with the config's
            // access rules. If several match, the last one wins.
            for (int i = 0; i < visibleFields.size(); i++) {
                if (retailer.getCustomFields().size() > 0) {
                    for (int j = 0; j < retailer.getCustomFields().size(); j++) {
                        if (visibleFields.get(i).getLabelID().equals(retailer.getCustomFields().get(j).getLabelID())) {
                            CustomFields tempField = retailer.getCustomFields().get(j);
                            // This writes onto the retailer's own CustomFields object, so the
                            // retailer held here carries the config access rules afterwards.
                            tempField.setAccessControl(visibleFields.get(i).getAccessControl());
                            tempField.setAccessControlAllAllowed(visibleFields.get(i).isAccessControlAllAllowed());
                            visibleFields.set(i, tempField);
                        }
                    }


                }
            }
            allFields.addAll(visibleFields);
            updateListVisibility();


            if (ListUtils.isNotEmpty(allFields)) {
                for (int i = 0; i < allFields.size(); i++) {
                    CustomFields field = allFields.get(i);
                    if (field.isIs_parent()) {
                        if(field.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox)){
                            String[] options = new String[field.getParams().getOptions().length];
                            String[] fieldValues = TextUtils.isEmpty(field.getValue()) ? null : field.getValue().split(",");
                            boolean childFlag = true;
                            CustomField_Retailer_Child[] childs = null;
                            CustomField_Retailer_Child child = null;
                            if (fieldValues == null) {
                                childs = field.getParams().getChild();
                                if (childs != null) {
                                    for (int j = 0; j < childs.length; j++) {
                                        child = childs[j];
                                        for (int k = 0; k < allFields.size(); k++) {
                                            CustomFields child_field = allFields.get(k);
                                            if (child_field.getLabelID().equalsIgnoreCase(child.getChild_id())) {
                                                visibleFields.remove(child_field);
                                                break;
                                            }
                                        }

                                    }
                                }
                            }

                            for (int j = 0; fieldValues != null && j < fieldValues.length; j++) {
                                if (fieldValues[j] != null) {
                                    String value = fieldValues[j];
                                    CustomField_Retailer_Child[] childs2 = field.getParams().getChild();
                                    if (childs2 != null) {
                                        for (int k = 0; k < childs2.length; k++) {
                                            child = childs2[k];
                                            if (Arrays.asList(child.getParent_values()).contains(value)) {
                                                childFlag = false;
                                            }

                                        }
                                    }

                                }

                            }
                            if (childFlag) {
                                if (child != null) {
                                    for (int k = 0; k < allFields.size(); k++) {
                                        CustomFields child_field = allFields.get(k);
                                        if (child_field.getLabelID().equalsIgnoreCase(child.getChild_id())) {
                                            visibleFields.remove(child_field);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else{
                            String parent_value = field.getValue();
                            if (!TextUtils.isEmpty(parent_value)) {
                                if (field.getParams() != null) {
                                    CustomField_Retailer_Child[] childs = field.getParams().getChild();
                                    if (childs != null) {
                                        for (int j = 0; j < childs.length; j++) {
                                            CustomField_Retailer_Child child = childs[j];
                                            if (!Arrays.asList(child.getParent_values()).contains(parent_value)) {
                                                for (int k = 0; k < allFields.size(); k++) {
                                                    CustomFields child_field = allFields.get(k);
                                                    if (child_field.getLabelID().equalsIgnoreCase(child.getChild_id())) {
                                                        visibleFields.remove(child_field);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                            } else {
                                if (field.getParams() != null) {
                                    CustomField_Retailer_Child[] childs = field.getParams().getChild();
                                    if (childs != null) {
                                        for (int j = 0; j < childs.length; j++) {
                                            CustomField_Retailer_Child child = childs[j];
                                            for (int k = 0; k < allFields.size(); k++) {
                                                CustomFields child_field = allFields.get(k);
                                                if (child_field.getLabelID().equalsIgnoreCase(child.getChild_id())) {
                                                    visibleFields.remove(child_field);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                updateListVisibility();
            }

        }
    }


    /**
     * A new adapter is built on every call, so the list always reflects the current visibleFields.
     */
    private void updateListVisibility() {


        if (visibleFields != null && visibleFields.size() > 0) {
            pullDownLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            CustomFieldAdapter adapter = new CustomFieldAdapter(getActivity(), Middle_Fragment.this, visibleFields);

            recyclerView.setAdapter(adapter);
        } else {
            // With handlerId 3, an empty list shows the pull-down layout instead of the no-data
            // text.
            if (handlerId == 3) {
                pullDownLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
            } else {
                pullDownLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered on this fragment's lifecycle so it receives its events until
        // destruction.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
