package com.gz.vitalwires;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.dao.ContactPerson;

/**
 * Toggles the extra contact details section and switches the link text between view more and view
 * less.
 */
class ContactViewMoreClickListener implements View.OnClickListener {
  final LinearLayout detailsLayout;
  final View moreView;
  final LinearLayout contactLayout;
  final ViewContactsUnsyncActivity activity;
  final TextView toggleText;
  final ContactPerson person;

  ContactViewMoreClickListener(ViewContactsUnsyncActivity activity,
      LinearLayout detailsLayout,
      View moreView, TextView toggleText,
      ContactPerson person, LinearLayout contactLayout) {
    this
        .activity = activity;
    this.detailsLayout = detailsLayout;
    this.moreView = moreView;
    this
        .toggleText = toggleText;
    this.person = person;
    this.contactLayout = contactLayout;
  }

  @Override
  public void onClick(View v) {
    String text;

    // The visibility of detailsLayout decides the direction, while ll_more under moreView is what
    // gets shown or hidden.
    if (detailsLayout.getVisibility() == View.VISIBLE) {
      activity.hideVisibility(moreView, new int[]{R.id.ll_more});
      text = activity.getResources().getString(R.string.view_more);
      toggleText.setText(text);
    } else {
      // Custom attributes are filled in only when expanding, from the person bound to this row.
      activity.showVisibility(moreView, new int[]{R.id.ll_more});

      ViewContactsUnsyncActivity.showCustomAttributes(activity, person, contactLayout);
      text = activity.getResources().getString(R.string.view_less);
      toggleText.setText(text);
    }
  }
}
