package com.gz.vitalwires.fragment;

import android.os.Process;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the retailer filter query off the UI thread. Results come back through
 * fragment.filterHandler.
 */
class RetailerFilterThread extends Thread {
    final JumpCallFragment fragment;
    final HashMap filterMap;
    final HashMap sortMap;
    final ArrayList resultList;

    RetailerFilterThread(JumpCallFragment fragment, HashMap filterMap, HashMap sortMap, ArrayList resultList) {
        this.fragment = fragment;
        this.filterMap = filterMap;
        this.sortMap = sortMap;
        this.resultList = resultList;
    }

    @Override
    public void run() {
        // Background priority keeps the query from competing with UI rendering.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        final SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(fragment.activity));

        // A null lastQuery is passed to the data source as "".
        if(fragment.lastQuery == null){
            fragment.lastQuery = "";
        }
        if (fragment.chainFilterEnabled && fragment.beatRouteEnabled && fragment.configBeanList != null) {
            if (fragment.allowedSubtypeKeys != null) {
                // Keeps only the subtype keys that also appear, ignoring case, as paymentModes
                // keys. Each kept key must parse as an integer, or Integer.valueOf throws
                // NumberFormatException.
                for (String key : fragment.allowedSubtypeKeys) {
                    for (Map.Entry<String, String> paymentMode : AppController.paymentModes.entrySet()) {
                        if (paymentMode.getKey().equalsIgnoreCase(key)) {
                            fragment.selectedTypeIds.add(Integer.valueOf(key));
                        }
                    }
                }
            }

            // Build a quoted, comma-separated list of the selected type ids
            for (int i = 0; i < fragment.selectedTypeIds.size(); i++) {
                // selectedTypeIds and queryBuilder both live on the fragment, and this method only
                // appends to them.
                fragment.queryBuilder
                        .append("'" + fragment.selectedTypeIds.get(i) + "'")
                        .append(",");
            }
            // Drops the trailing comma, so ids 3 and 7 give "'3','7'". When nothing was appended,
            // beatQuery keeps its earlier value.
            if (fragment.queryBuilder.length() != 0) {
                fragment.queryBuilder.deleteCharAt(fragment.queryBuilder.length() - 1);
                fragment.beatQuery = fragment.queryBuilder.toString();
            }
            // Both branches make the same call; only this one refreshes beatQuery first.
            sqLiteDataSource.filterJumpCallRetailers(fragment.getContext(), fragment.filterHandler, filterMap, sortMap, resultList, fragment.lastQuery, fragment.beatQuery);
        }else{
            sqLiteDataSource.filterJumpCallRetailers(fragment.getContext(), fragment.filterHandler, filterMap, sortMap, resultList, fragment.lastQuery, fragment.beatQuery);
        }
    }
}
