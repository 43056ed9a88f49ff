package com.gz.vitalwires.Cues;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ActionsAdapter adapter;
    final int position;
    ActionClickListener(ActionsAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // Actions with an empty type are ignored. The adapter's selectedPosition, not this
        // position, names the cue row in CuesAdapter.
        if (!adapter.items.get(position).getType().isEmpty()) {
            ((CuesActivity) adapter.context).handleAction(adapter.items.get(position), adapter.selectedPosition);
            // Only types without special handling hide the options here. schedule_visit hides them
            // itself once a date is picked, and the others keep them.
            if (!(adapter.items.get(position).getType().equalsIgnoreCase("call") || adapter.items.get(position).getType().equalsIgnoreCase("user_profile") || adapter.items.get(position).getType().equalsIgnoreCase("schedule_visit") || adapter.items.get(position).getType().equalsIgnoreCase("open_schedule") || adapter.items.get(position).getType().equalsIgnoreCase("web_view") || adapter.items.get(position).getType().equalsIgnoreCase("list"))) {
                adapter.cuesAdapter.items.get(adapter.selectedPosition).setOptionsVisible(false);
                adapter.cuesAdapter.notifyItemChanged(adapter.selectedPosition);

            }

        }
    }
}
