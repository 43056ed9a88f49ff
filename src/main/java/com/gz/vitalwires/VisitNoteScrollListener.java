package com.gz.vitalwires;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.Utils;

import unnamed.PaginationScrollListener;

class VisitNoteScrollListener extends unnamed.PaginationScrollListener {
    final VisitNoteHistoryActivity activity;
    VisitNoteScrollListener(VisitNoteHistoryActivity activity, LinearLayoutManager lm, Pagination pg) {
        super(lm, pg);
        this.activity = activity;
    }

    @Override
    public void loadPage(int page) {
        // The page count is stored as a String. parseInt throws if it is not a number, and pages
        // past the count load nothing.
        if (page <=
                Integer.parseInt(activity.pagination.getPageCount())) {
            if (DBManager.isNetworkConnected(activity)) {
                kotlinx.coroutines.Job job = DBManagerKotlin.Companion.getVisitNotes
                        (activity, activity.retailerId, page);
                // Each started job is kept in activity.jobs. When offline, a toast is shown
                // instead.
                activity.jobs.add(job);
            } else
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toast_error_dataload));
        }
    }
}
