package com.gz.vitalwires;

import android.view.View;

//remove email view if click on CROSS Button
class RemoveViewClickListener implements View.OnClickListener {
    final MailDialogActivity activity;
    final View view;
    RemoveViewClickListener(MailDialogActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onClick(View view1) {
        // Keeps the email count in step with the rows. Re-enabling the add link and restoring its
        // blue lets another field be added.
        activity.dynamicEmailCount--;

        // Removes the captured row, not the clicked cross view.
        activity.dynamicEmailContainer.removeView(view);
        activity.addEmailTextView.setClickable(true);
        activity.addEmailTextView.setTextColor(activity.getResourceColor(R.color.color_blue_email));
    }
}
