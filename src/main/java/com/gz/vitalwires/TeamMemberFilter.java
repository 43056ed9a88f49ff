package com.gz.vitalwires;

import android.widget.Filter;

import java.util.ArrayList;

import unnamed.TeamMember;

/**
 * Filters team members by name using a case-insensitive substring match.
 */
class TeamMemberFilter extends Filter {
    private final TeamActivity.ReportAdapter adapter;

    TeamMemberFilter(TeamActivity.ReportAdapter reportAdapter) {
        this.adapter = reportAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // A null or empty query restores the full original list.
        if (charSequence == null || charSequence.length() == 0) {
            filterResults.count = this.adapter.originalItems.size();
            filterResults.values = this.adapter.originalItems;
        } else {
            String lowerCase = charSequence.toString().toLowerCase();
            // Matches go into the activity's shared filteredItems, which is cleared on each
            // non-empty query. That same list instance is published to the adapter.
            this.adapter.teamActivity.filteredItems.clear();
            for (int i = 0; i < this.adapter.originalItems.size(); i++) {
                TeamMember member = (TeamMember) this.adapter.originalItems.get(i);
                // Both sides are lowercased with the default locale.
                if (member.getName().toLowerCase().contains(lowerCase.toString())) {
                    this.adapter.teamActivity.filteredItems.add(member);
                }
            }
            filterResults.count = this.adapter.teamActivity.filteredItems.size();
            filterResults.values = this.adapter.teamActivity.filteredItems;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.items = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
