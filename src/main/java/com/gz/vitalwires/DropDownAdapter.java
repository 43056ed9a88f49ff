/*
 * Spinner adapter whose first entry never appears in the open drop-down list, so it can act as a
 * placeholder that shows only in the closed spinner.
 */
package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class DropDownAdapter extends ArrayAdapter<String> {
  DropDownAdapter(SubmitFeedbackActivity_Distributor submitFeedbackActivity_Distributor, @NonNull Context context,
      int resource, @NonNull String[] objects) {
    super(context, resource, objects);
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView,
      @NonNull ViewGroup parent) {
    if (position == 0) {
      TextView tv = new TextView(getContext());
      tv.setHeight(0);
      tv.setVisibility(View.GONE);
      return tv;
    }

    // Passing null instead of convertView stops the zero-height view built for position 0 from
    // being reused for a real row.
    View view = super.getDropDownView(position, null, parent);
    parent.setVerticalScrollBarEnabled(false);
    return view;
  }
}
