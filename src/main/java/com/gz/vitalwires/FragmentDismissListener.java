package com.gz.vitalwires;

import android.view.View;

class FragmentDismissListener implements View.OnClickListener {
    final Top_Fragment fragment;

    FragmentDismissListener(Top_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // addMobileDialog must already exist when this button is clicked.
        fragment.addMobileDialog.dismiss();
    }
}
