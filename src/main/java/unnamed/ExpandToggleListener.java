/*
 * Each instance belongs to one contact row. It holds that row's details layout, label button,
 * contact and questions container, plus the fragment that builds the answers and supplies strings.
 * The details layout's current visibility is the only toggle state, so no separate expanded flag
 * has to be kept in step.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.fragment.AddContactsFragment;

/**
 * Shows or hides the details section of one contact row. The custom answers are rebuilt on every
 * expand.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public final LinearLayout moreLayout;
    public final View itemView;
    public final AddContactsFragment fragment;
    public final TextView moreButton;
    public final ContactPerson contactPerson;
    public final LinearLayout questionsSection;

    public ExpandToggleListener(LinearLayout moreLayout, View itemView, AddContactsFragment fragment, TextView moreButton,
                                ContactPerson contactPerson, LinearLayout questionsSection) {
        this.moreLayout = moreLayout;
        this.itemView = itemView;
        this.fragment = fragment;
        this.moreButton = moreButton;
        this.contactPerson = contactPerson;
        this.questionsSection = questionsSection;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE counts as expanded. A layout that is INVISIBLE or GONE is treated as
        // collapsed, so a click expands it.
        if (this.moreLayout.getVisibility() == View.VISIBLE) {
            this.moreLayout.setVisibility(View.GONE);
            this.moreButton.setText(this.fragment.getResources().getString(R.string.view_more));
        } else {
            this.moreLayout.setVisibility(View.VISIBLE);
            // The answers are rebuilt before the label changes, so every expand shows this
            // contact's current custom fields in questionsSection.
            this.fragment.setCustomFields(this.contactPerson, this.questionsSection);
            this.moreButton.setText(this.fragment.getResources().getString(R.string.view_less));
        }
    }
}
