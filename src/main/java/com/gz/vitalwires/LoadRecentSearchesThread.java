package com.gz.vitalwires;

import android.os.Handler;
import android.os.Process;

import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

/**
 * Worker thread to load recent searches.
 */
class LoadRecentSearchesThread extends Thread {
    LoadRecentSearchesThread(LastSearchResultActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Background priority keeps this database read from competing with the UI thread for CPU
        // time.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
        // Results come back through the handler; nothing is returned from here.
        dataSource.getRecentSearchData(handler);
    }

    final LastSearchResultActivity activity;
    final Handler handler;
}
