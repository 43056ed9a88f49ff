package com.gz.vitalwires;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shrinks the activity's fab while the list scrolls toward its end and extends it when scrolling
 * back; a zero dy changes nothing.
 */
class ToolbarScrollListener  extends RecyclerView.OnScrollListener
    {
        final ScheduledMeetingsListActivity activity;
        /**
         * Records the last call, so shrink and extend each run once per direction change.
         */
        boolean toolbarShrunk=false;
        ToolbarScrollListener(ScheduledMeetingsListActivity activity)
        {
            this.activity=activity;
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if( dy > 0 ){
                if(!toolbarShrunk)
                {
                    activity.fab.shrink();
                    toolbarShrunk=true;


                }
            } else if( dy < 0 ){
                if(toolbarShrunk)
                {
                    activity.fab.extend();
                    toolbarShrunk=false;

                }
            }
        }
    }
