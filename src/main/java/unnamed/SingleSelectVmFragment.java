package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.OptionsVmBean;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a single-choice question as a spinner, or as read-only text when not editable. What is
 * visible and enabled follows the role checks in bindViews.
 */
public class SingleSelectVmFragment extends BaseQuestionFragment implements DataNotifier<Product> {
    Spinner spinner;
    TextView questionView;
    private TextView answerView, notForInputView;
    CampaignHost host;
    boolean canAnswer, canView, canSubmit;

    /**
     * Fills the spinner with brand names. An empty list only shows errorText as a toast and leaves
     * the spinner as it was.
     */
    private void populateSpinner(ArrayList<Product> products, String errorText) {

        if (products.size() > 0) {
            String selectedItemSpinner = null;
            if (!TextUtils.isEmpty(question.getResponse())) {
                selectedItemSpinner = question.getResponse();
            }

            ArrayList<OptionsVmBean> listVendors = new ArrayList<>();


            for (Product product : products) {
                OptionsVmBean optionsVmBean = new OptionsVmBean();
                optionsVmBean.setId(product.getId());
                optionsVmBean.setValue(product.getBrand_name());
                listVendors.add(optionsVmBean);
            }
            ArrayAdapter<OptionsVmBean> vendorArrayAdapter = new ArrayAdapter(getActivity(),
                    R.layout.simple_spinner_item_custom, listVendors);
            vendorArrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(vendorArrayAdapter);

            for (OptionsVmBean optionsVmBean : listVendors) {
                // Matching ignores case against the saved response. With no response the null
                // argument matches nothing, and if several match the last one wins.
                if (optionsVmBean.getValue().equalsIgnoreCase(selectedItemSpinner))
                    spinner.setSelection(vendorArrayAdapter.getPosition(optionsVmBean));

            }

            spinner.setOnItemSelectedListener(new ResponseSpinnerListener(SingleSelectVmFragment.this, selectedItemSpinner));
        } else {
            Utils.getInstance().showShortToast(context, errorText);
        }

    }




    @Override
    public void bindViews() {

        questionView = (TextView) (findView(R.id.tv_question));
        notForInputView = (TextView) findView(R.id.tvNotForInput);

        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionView.requestFocus();
            }
        });

        // With no question only the question view and its click handler are set up; spinner and
        // answerView stay unset.
        if (question == null) {
            return;
        }
        // getIs_required() is compared with equals(1), so it must be non-null. A required question
        // gets an asterisk.
        if (question.getIs_required().equals(1)) {
            setQuestionText(question.getName() + " *", R.id.tv_question);
        } else {
            setQuestionText(question.getName(), R.id.tv_question);
        }
        spinner = (Spinner) findView(R.id.spinner);
        answerView = (TextView) findView(R.id.tv_ans);


        String response = question.getResponse();

        canView = AppHelpers
                .matchesAppId(question.getView_allow_roles());

        canAnswer = AppHelpers
                .matchesAppId(question.getAllowed_roles());

        canSubmit = AppHelpers
                .matchesAppId(question.getSubmit_allow_roles());

        // A role that cannot view gets the question hidden, but the steps below still run.
        if (!canView) {
            Log.e("checkpoint", "campaign cannot view question");
            questionView.setVisibility(View.GONE);
            answerView.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        } else {

            // In read-only mode the saved response is shown as text, or the empty_response string
            // when there is none.
            if (!isEditable) {
                setQuestionText(question.getResponse(), R.id.tv_ans);
                questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
                notForInputView.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                answerView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(question.getResponse())) {
                    answerView.setText(question.getResponse());
                } else {
                    answerView.setText(getResources().getString(R.string.empty_response));
                }

            } else {
                spinner.setVisibility(View.VISIBLE);
                answerView.setVisibility(View.GONE);
                spinner.setEnabled(true);
                questionView.setTextColor(getResources().getColor(R.color.black));

                // In edit mode canAnswer decides whether the spinner is enabled; in submit mode
                // canSubmit does. When it is disabled, the not-for-input note is shown.
                if (!isSubmitMode) {
                    if (!canAnswer) {
                        spinner.setEnabled(false);
                        questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
                        notForInputView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!canSubmit) {
                        spinner.setEnabled(false);
                        questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
                        notForInputView.setVisibility(View.VISIBLE);
                    }
                }


            }

        }


        // A required, unanswered question shows the mandatory error and takes focus, but only when
        // showValidation is set.
        if (TextUtils.isEmpty(question.getResponse()) && question.getIs_required().equals(1) && showErrors) {
            questionView.setError(getString(R.string.mandatoryfield)); // hint : set error message
            questionView.requestFocus();
            questionView.setFocusable(true);
        } else {
            questionView.setError(null);
        }

        String selectedItemSpinner = null;
       if (!TextUtils.isEmpty(question.getResponse())) {
            selectedItemSpinner = question.getResponse();
        }

        List<OptionsVmBean> listVendorsUpdated = question.getParams();
        Log.e("checkpoint", "question.getSource_type() " + question.getSource_type());

        try {
            ArrayList<String> listVendorsUpdated1 = new ArrayList<>();
            // The Select placeholder is added only while the spinner takes input, which puts it at
            // position 0.
            if (spinner.isEnabled()) {
                listVendorsUpdated1.add("Select");
            }
            if (!TextUtils.isEmpty(question.getResponse()) && listVendorsUpdated == null) {


                OptionsVmBean optionsVmBean = new OptionsVmBean();
                optionsVmBean.setId(0);
                optionsVmBean.setRef_id("");
                optionsVmBean.setValue(question.getResponse());

                listVendorsUpdated = new ArrayList<>();
                listVendorsUpdated.add(optionsVmBean);

            }

            // With no params and no response the spinner keeps whatever adapter it already had.
            if (listVendorsUpdated != null) {

                // In edit mode with view rights, all params are listed when a response exists.
                // Without a response they are listed only if the spinner is enabled.
                if (!isSubmitMode) {
                    if (canView) {
                        if (!TextUtils.isEmpty(question.getResponse())) {
                            for (int i = 0; i < listVendorsUpdated.size(); i++) {
                                listVendorsUpdated1.add(listVendorsUpdated.get(i).getValue());
                            }

                        } else {
                            //check if answerable
                            if (spinner.isEnabled()) {
                                //just fill in the params
                                for (int i = 0; i < listVendorsUpdated.size(); i++) {
                                    listVendorsUpdated1.add(listVendorsUpdated.get(i).getValue());
                                }
                            }
                        }
                    }

                    if (!canView && spinner.isEnabled()) {
                        //load only the options if the role can answer
                        for (int i = 0; i < listVendorsUpdated.size(); i++) {
                            listVendorsUpdated1.add(listVendorsUpdated.get(i).getValue());
                        }
                    }

                } else {

                    for (int i = 0; i < listVendorsUpdated.size(); i++) {
                        listVendorsUpdated1.add(listVendorsUpdated.get(i).getValue());
                    }

                    // In submit mode a disabled spinner gets an empty list, so even the saved
                    // response is not shown in it.
                    if (!spinner.isEnabled()) {
                        listVendorsUpdated1.clear();
                    }
                }

                ArrayAdapter<String> vendorArrayAdapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.simple_spinner_item_custom, listVendorsUpdated1);
                vendorArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                spinner.setAdapter(vendorArrayAdapter);

                // Restores the saved response as the selection.
                for (String str : listVendorsUpdated1) {
                    if (str.equalsIgnoreCase(selectedItemSpinner))
                        spinner.setSelection(vendorArrayAdapter.getPosition(str));
                }

                // The listener gets the raw params, not the display list. When Select is present,
                // each display position is one ahead of its params index.
                spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, listVendorsUpdated, selectedItemSpinner));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        answerView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Focus leaves the question once the answer is non-blank and is not the Select
                // placeholder.
                if (answerView.getText().toString().trim().length() > 0 && !answerView.getText().toString().equals("Select")) {
                    Log.e("checkpoint", "afterTextChanged");
                    questionView.setFocusable(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }
        });


    }

    @Override
    public void notifyData(ArrayList<Product> contents) {
        // The three callbacks differ only in the toast shown when the product list is empty.
        populateSpinner(contents, getString(R.string.toastNoData));
    }

    @Override
    public void notifyFailure(ArrayList<Product> contents) {
        populateSpinner(contents, getString(R.string.toastError_sku_sr));
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> contents) {
        populateSpinner(contents, getString(R.string.toastNoNetwork_sku_sr));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to RunningCampaignsActivity, so attaching to any other activity
        // throws ClassCastException.
        host = (RunningCampaignsActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_select_vm;
    }

    public interface CampaignHost {
    }


}
