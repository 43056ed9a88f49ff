package com.gz.vitalwires;

/**
 * Spinner adapter whose first entry is left out of the dropdown.
 */
class PromoterRatingAdapter extends android.widget.ArrayAdapter<String> {
  PromoterRatingAdapter(
      SubmitFeedback_Promoter activity, android.content.Context context, int layoutResId, String[] items) {
      super(context, layoutResId, items);
  }
  @Override
  public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
      // Position 0 gets a fresh zero-height, GONE view so it cannot be picked.
      if (position == 0) {
          // make the first item invisible
          android.widget.TextView view = new android.widget.TextView(getContext());
          view.setHeight(0);
          view.setVisibility(android.view.View.GONE);
          convertView = view;
      } else {
          // Passing null instead of convertView keeps the empty view from being reused for a real
          // row.
          convertView = super.getDropDownView(position, null, parent);
      }

      parent.setVerticalScrollBarEnabled(false);

      return convertView;

  }
}
