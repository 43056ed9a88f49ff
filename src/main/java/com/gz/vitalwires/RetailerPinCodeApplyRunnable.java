package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.gz.vitalwires.model.responseKT.PinCodeResponse;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ListUtils;

/**
 * Applies a pincode lookup result to the retailer edit form on the UI thread: fills and locks
 * city, district and state, and shows the taluka as fixed text or in a spinner.
 */
class RetailerPinCodeApplyRunnable implements Runnable {
    final Retailer_Edit retailerEdit;
    final PinCodeResponse pinCodeResponse;

    RetailerPinCodeApplyRunnable(Retailer_Edit retailer_Edit, PinCodeResponse pinCodeResponse) {
        this.retailerEdit = retailer_Edit;
        this.pinCodeResponse = pinCodeResponse;
    }

    @Override
    public void run() {
        this.retailerEdit.hideProgressDialog();
        this.retailerEdit.barcodeEditText.getText().toString();
        Objects.requireNonNull(this.retailerEdit);
        // An empty country leaves locality alone, while any country other than "IN", in any case,
        // hides it.
        if (!TextUtils.isEmpty(this.retailerEdit.country) && !this.retailerEdit.country.equalsIgnoreCase("IN")) {
            this.retailerEdit.etLocality.setVisibility(View.GONE);
        }
        // The lookup counts as failed when the response is null, or when city, state and district
        // are all null or empty. The form is then reset to editable blanks and the pincode field
        // is marked invalid.
        if (this.pinCodeResponse == null || ((this.pinCodeResponse.getCity() == null || this.pinCodeResponse.getCity().isEmpty()) && ((this.pinCodeResponse.getState() == null || this.pinCodeResponse.getState().isEmpty()) && (this.pinCodeResponse.getDistrict() == null || this.pinCodeResponse.getDistrict().isEmpty())))) {
            this.retailerEdit.hideKeyBoard();
            this.retailerEdit.amountInput1.setText("");
            this.retailerEdit.amountInput2.setText("");
            this.retailerEdit.amountInput3.setText("");
            this.retailerEdit.amountInput1.setEnabled(true);
            this.retailerEdit.amountInput2.setEnabled(true);
            this.retailerEdit.amountInput3.setEnabled(true);
            this.retailerEdit.etPin.setText("");
            this.retailerEdit.etPin.setEnabled(true);
            this.retailerEdit.etPin.setVisibility(View.VISIBLE);
            this.retailerEdit.citySpinner.setVisibility(View.GONE);
            // With geocode fetching on, locality keeps its current enabled state.
            if (!this.retailerEdit.isGeoCodeFetchEnabled) {
                this.retailerEdit.etLocality.setEnabled(true);
            }
            Utils.getInstance().showToast(this.retailerEdit, this.retailerEdit.getString(R.string.toast_error_address_blank));
            this.retailerEdit.amountInput1.setTextColor(this.retailerEdit.getResourceColor(R.color.new_grey));
            this.retailerEdit.amountInput3.setTextColor(this.retailerEdit.getResourceColor(R.color.new_grey));
            this.retailerEdit.amountInput2.setTextColor(this.retailerEdit.getResourceColor(R.color.new_grey));
            this.retailerEdit.barcodeEditText.setError(this.retailerEdit.getString(R.string.invalid_pincode));
            return;
        }
        // Only the first city and the first district are used, while state is a single string.
        List<String> city = this.pinCodeResponse.getCity();
        String cityName = (city == null || city.isEmpty()) ? "" : this.pinCodeResponse.getCity().get(0);
        List<String> district = this.pinCodeResponse.getDistrict();
        String districtName = (district == null || district.isEmpty()) ? "" : this.pinCodeResponse.getDistrict().get(0);
        String stateId = "";
        if (this.pinCodeResponse.getState() != null) {
            stateId = this.pinCodeResponse.getState();
        }
        // A filled value is locked and greyed out, and an empty one stays editable for manual
        // entry. Only the city field has its error cleared.
        this.retailerEdit.amountInput1.setText(cityName);
        if (!TextUtils.isEmpty(cityName)) {
            this.retailerEdit.amountInput1.setEnabled(false);
            this.retailerEdit.amountInput1.setTextColor(this.retailerEdit.getResourceColor(R.color.light_gray));
            this.retailerEdit.amountInput1.setError(null);
        } else {
            this.retailerEdit.amountInput1.setEnabled(true);
            this.retailerEdit.amountInput1.setTextColor(this.retailerEdit.getResourceColor(R.color.new_grey));
        }
        this.retailerEdit.amountInput2.setText(districtName);
        if (!TextUtils.isEmpty(districtName)) {
            this.retailerEdit.amountInput2.setEnabled(false);
            this.retailerEdit.amountInput2.setTextColor(this.retailerEdit.getResourceColor(R.color.light_gray));
        } else {
            this.retailerEdit.amountInput2.setEnabled(true);
            this.retailerEdit.amountInput2.setTextColor(this.retailerEdit.getResourceColor(R.color.new_grey));
        }
        this.retailerEdit.amountInput3.setText(stateId);
        if (!TextUtils.isEmpty(stateId)) {
            this.retailerEdit.amountInput3.setEnabled(false);
            this.retailerEdit.amountInput3.setTextColor(this.retailerEdit.getResourceColor(R.color.light_gray));
        } else {
            this.retailerEdit.amountInput3.setEnabled(true);
            this.retailerEdit.amountInput3.setTextColor(this.retailerEdit.getResourceColor(R.color.new_grey));
        }
        // A single taluka is shown as fixed text; several are offered in a spinner
        if (!ListUtils.isNotEmpty(this.pinCodeResponse.getTaluka()) || this.pinCodeResponse.getTaluka().size() <= 1) {
            // With no talukas, etPin keeps its earlier text but is still disabled.
            if (ListUtils.isNotEmpty(this.pinCodeResponse.getTaluka())) {
                this.retailerEdit.etPin.setText(this.pinCodeResponse.getTaluka().get(0));
            }
            this.retailerEdit.etPin.setEnabled(false);
            this.retailerEdit.etPin.setVisibility(View.VISIBLE);
            this.retailerEdit.citySpinner.setVisibility(View.GONE);
            return;
        }
        this.retailerEdit.etPin.setVisibility(View.GONE);
        this.retailerEdit.citySpinner.setVisibility(View.VISIBLE);
        ArrayList<String> spinarray = this.pinCodeResponse.getTaluka();
        List<String> spinarray1 = new ArrayList<>();
        for (int i = 0; i < spinarray.size(); i++) {
            spinarray1.add(spinarray.get(i));
        }
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this.retailerEdit, R.layout.simple_spinner_item_custom, spinarray1) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so each dropdown row is inflated fresh, and the
                // dropdown's scroll bar is hidden.
                View view = super.getDropDownView(position, null, parent);
                parent.setVerticalScrollBarEnabled(false);
                return view;
            }
        };
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.retailerEdit.citySpinner.setAdapter(adapter3);
        this.retailerEdit.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The chosen taluka is kept in mobileText.
                RetailerPinCodeApplyRunnable.this.retailerEdit.mobileText = String.valueOf(parent.getItemAtPosition(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
