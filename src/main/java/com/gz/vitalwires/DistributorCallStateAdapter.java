package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter that hides position 0 in the dropdown while it can still be the shown selection.
 */
class DistributorCallStateAdapter extends ArrayAdapter<String> {
   DistributorCallStateAdapter(SubmitFeedbackActivity_Distributor distributor, Context context, int textViewResourceId, String[] objects) {
      super(context, textViewResourceId, objects);
   }

   public View getDropDownView(final int position, View convertView, ViewGroup parent) {
      View v;
      if (position == 0) {
         // Row 0 becomes a zero-height GONE TextView.
         TextView tv = new TextView(this.getContext());
         tv.setHeight(0);
         tv.setVisibility(View.GONE);
         v = tv;
      } else {
         // Passing null instead of convertView keeps the hidden row 0 view from being recycled
         // into a visible row.
         v = super.getDropDownView(position, (View)null, parent);
      }

      parent.setVerticalScrollBarEnabled(false);
      return v;
   }
}
