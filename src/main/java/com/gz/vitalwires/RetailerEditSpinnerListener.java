package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

class RetailerEditSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Retailer_Edit edit;

    RetailerEditSpinnerListener(Retailer_Edit edit) {
        this.edit = edit;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Retailer_Edit retailer_Edit = this.edit;
        String selectedItem = (String) parent.getItemAtPosition(position);
        int i = Retailer_Edit.initialZero;
        // Throws NullPointerException before any labels change if edit is null.
        Objects.requireNonNull(retailer_Edit);
        // Any selection, at any position, refreshes the contact labels.
        this.edit.updateContactLabels();
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
