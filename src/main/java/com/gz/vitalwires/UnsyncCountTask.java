package com.gz.vitalwires;

import java.util.TimerTask;

/**
 * Each run executes on the Timer's background thread, not the main thread.
 */
class UnsyncCountTask extends TimerTask {
    final UnsyncCountScheduler scheduler;

    UnsyncCountTask(UnsyncCountScheduler scheduler) {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.activity.setUnsyncCount(scheduler.countIcon,
                scheduler.countText);

    }
}
