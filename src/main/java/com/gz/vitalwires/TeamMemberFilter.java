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
            // Matches go into a new list here; publishResults copies them into the activity's
            // shared filteredItems, and that same list instance is published to the adapter.
            ArrayList<TeamMember> matches = new ArrayList<>();
            for (int i = 0; i < this.adapter.originalItems.size(); i++) {
                TeamMember member = (TeamMember) this.adapter.originalItems.get(i);
                // Both sides are lowercased with the default locale.
                if (member.getName().toLowerCase().contains(lowerCase.toString())) {
                    matches.add(member);
                }
            }
            filterResults.count = matches.size();
            filterResults.values = matches;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (charSequence == null || charSequence.length() == 0) {
            this.adapter.items = (ArrayList) filterResults.values;
        } else {
            this.adapter.teamActivity.filteredItems.clear();
            this.adapter.teamActivity.filteredItems.addAll((ArrayList) filterResults.values);
            this.adapter.items = (ArrayList) this.adapter.teamActivity.filteredItems;
        }
        this.adapter.notifyDataSetChanged();
    }
}
