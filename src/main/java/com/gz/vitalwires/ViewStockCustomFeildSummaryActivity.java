package com.gz.vitalwires;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CustomQuestionFragment;
import unnamed.ListUtils;

/**
 * Shows the stock's custom attributes of type "retailer_stock", one question fragment each.
 */
public class ViewStockCustomFeildSummaryActivity extends AppCompatActivity {


    private List<CustomQuestionFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_stock_custom_feild_summary);
        Stock originalStock = (Stock) getIntent().getSerializableExtra("stock");

        // The "stock" extra must be present. Its attribute list is iterated as an ArrayList, so
        // any other List type throws ClassCastException.
        List<CustomQuestionModel> customQuestionList = originalStock.getCustom_attributes();

        ArrayList<CustomQuestionModel> filterTypeStockQuestions = new ArrayList<>();

        if (ListUtils.isNotEmpty((List<? extends Object>) customQuestionList)) {
            int defaultFlag = ViewStockSummaryActivity.DEFAULT_FLAG;
            for (CustomQuestionModel item : (ArrayList<CustomQuestionModel>) customQuestionList) {
                // Type is compared ignoring case. A non-null item with a null type throws.
                if (item != null && item.getType().equalsIgnoreCase("retailer_stock")) {
                    filterTypeStockQuestions.add(item);
                }
            }
            // Drop fragments added earlier before adding the current questions
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof CustomQuestionFragment && !fragments.contains(restored)) {
                    fragments.add((CustomQuestionFragment) restored);
                }
            }
            for (CustomQuestionFragment fragment : fragments) {
                if (fragment != null) {
                    // The commit is allowed after state is saved. The removal may then be lost on
                    // restore.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            fragments.clear();
            // If no question matches, the section stays empty.
            if (ListUtils.isNotEmpty(filterTypeStockQuestions)) {
                for (CustomQuestionModel item : filterTypeStockQuestions) {
                    CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(item ,false);
                    fragments.add(fragment);
                    if (fragment != null) {
                        // Fragments are added in list order, so questions appear in attribute
                        // order.
                        getSupportFragmentManager().beginTransaction().add(R.id.ll_questions_section, fragment).commitAllowingStateLoss();
                    }
                }
            }
        }

    }
}
