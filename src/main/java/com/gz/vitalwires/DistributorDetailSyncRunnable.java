package com.gz.vitalwires;

import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.PreferenceKeys;

/**
 * Reloads retailers for the detail screen, using the shared preference store that it also assigns
 * onto the activity.
 */
class DistributorDetailSyncRunnable implements Runnable {
  final boolean forceReload;
  final DistributorDetailActivity activity;

  DistributorDetailSyncRunnable(DistributorDetailActivity activity, boolean forceReload) {
    this.activity = activity;
    this.forceReload = forceReload;
  }

  @Override
  public void run() {
    activity.preferenceStore = DataStoreManager.Companion
        .getInstance(activity.getApplicationContext(), "PreferencesBeatRoute");

    boolean firstNotified = activity.preferenceStore
        .getBoolean(PreferenceKeys.pipelineViewNotifiedFirstKey, false);
    boolean secondNotified = activity.preferenceStore
        .getBoolean(PreferenceKeys.pipelineViewNotifiedSecondKey, false);

    boolean showChangeStageTutorial = activity.preferenceStore
        .getBoolean(PreferenceKeys.showChangeStageTutorialKey, true);
    // The tutorial flag defaults to true when never stored, so the reload runs unless the list is
    // empty.
    if (showChangeStageTutorial && !activity.isEmptyList) {
      activity.loadRetailers(forceReload);
    }
  }
}
