package com.gz.vitalwires;

import com.gz.vitalwires.dao.ScheduleJobStatusResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import unnamed.DataPasser;
import unnamed.GsonHelper;
import unnamed.PreferenceKeys;

/**
 * Totals pending and completed counts per scheduled job from status responses, and prunes finished
 * jobs from stored job data.
 */
class ScheduleJobStatusCallback implements DataPasser<ScheduleJobStatusResponse> {

  final MyScheduledListActivity activity;

  ScheduleJobStatusCallback(MyScheduledListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void notifyDataPasser(ArrayList<ScheduleJobStatusResponse> list) {
    Set<String> existingJobDataSet = activity.beatRoutePrefs
        .getStringSet(PreferenceKeys.jobDataMapKey, new HashSet<String>());

    HashSet<String> keysToRemove = new HashSet<>();
    // The counters restart at zero, so each response recomputes them rather than adding to earlier
    // totals.
    activity.pendingCustomerCount = 0;
    activity.pendingRouteCount = 0;
    activity.successCustomerCount = 0;
    activity.successRouteCount = 0;
    if (!list.isEmpty()) {

      for (ScheduleJobStatusResponse jobStatusResponse : list) {
        String jobId = jobStatusResponse.getId();
        String jobStatus = jobStatusResponse.getStatus();
        Pair<Integer, Integer> jobData = activity.jobPairs.get(jobId);
        // Statuses for jobs not in jobPairs are ignored. Status "0" is pending; any other value
        // counts as completed and the job is dropped.
        if (jobData != null) {
          int totalRetailer = jobData.getFirst();
          int totalDistributor = jobData.getSecond();

          if ("0".equals(jobStatus)) {
            activity.pendingCustomerCount += totalRetailer;
            activity.pendingRouteCount += totalDistributor;
          } else {
            activity.successCustomerCount += totalRetailer;
            activity.successRouteCount += totalDistributor;
            keysToRemove.add(jobId);
          }
        }
      }
    } else {
      // An empty response counts every tracked job as completed and removes all of them.
      for (Map.Entry<String, Pair<Integer, Integer>> pairEntry : activity.jobPairs.entrySet()) {
        String jsonValue = pairEntry.getKey();
        Pair<Integer, Integer> jobData = pairEntry.getValue();

        activity.successCustomerCount = activity.successCustomerCount + jobData.getFirst();
        activity.successRouteCount = activity.successRouteCount + jobData.getSecond();
        keysToRemove.add(jsonValue);
      }
    }

    for (String jobId : keysToRemove) {
      // The stored set holds each job as a serialized Pair of id and counts, so removal needs
      // identical JSON. It must be built before jobPairs.remove.
      Pair<String, Pair<Integer, Integer>> pairToRemove = new Pair<>(jobId,
          activity.jobPairs.get(jobId));
      String serializedPairToRemove = GsonHelper.getInstance().toJson(pairToRemove);
      existingJobDataSet.remove(serializedPairToRemove);
      activity.jobPairs.remove(jobId);
    }
    activity.beatRoutePrefs.putStringSet(PreferenceKeys.jobDataMapKey, existingJobDataSet);

    activity.runOnUiThread(new ActionRunnable3(activity, 3));
  }

  @Override
  public void notifyFailurePasser(ArrayList<ScheduleJobStatusResponse> list) {

  }
}
