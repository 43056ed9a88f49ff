package com.gz.vitalwires;

import android.view.View;
import android.widget.TextView;

import unnamed.ToggleSpan;

/**
 * Clickable see-more/see-less span; expanded says which state the clicked span belongs to.
 */
class ExpandTextClickListener extends ToggleSpan {
    final boolean expanded;
    final TextView textView;

    ExpandTextClickListener(boolean underlined, boolean expanded, TextView textView) {
        super(underlined);
        this.expanded = expanded;
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        if (expanded) {
            textView.setLayoutParams(textView.getLayoutParams());
            // The full text lives in the view's tag, which must be non-null; setText replaces the
            // old toggle span before a new one is added.
            textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
            textView.invalidate();
            SkuDetailActivity.addSeeMoreToggle(textView, -1, "see less", false);
        } else {
            textView.setLayoutParams(textView.getLayoutParams());
            textView.setText(textView
                    .getTag().toString(), TextView.BufferType.SPANNABLE);
            textView.invalidate();
            SkuDetailActivity.addSeeMoreToggle(textView, 1, "...see more", true);
        }
    }
}
