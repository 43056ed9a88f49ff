package com.gz.vitalwires;

import com.gz.vitalwires.dao.AgeingBucketData;

import java.util.ArrayList;

import unnamed.AppHelpers2;
import unnamed.DataPasser;

/**
 * Fills the activity's bucket label list from the first ageing bucket record. The failure and
 * low-network callbacks do nothing.
 */
class AgeingBucketNotifier implements DataPasser<AgeingBucketData> {

    final MyScheduledListActivity activity;

    AgeingBucketNotifier(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyDataPasser(final ArrayList<AgeingBucketData> buckets) {
        new Thread(new Runnable() {
            public void run() {
                // Null or empty input adds no labels. Only element 0 is read, so any further
                // records are ignored.
                if (buckets != null && !buckets.isEmpty()) {
                    // Labels are inserted from index 0 upward, which puts them in bucket order
                    // ahead of anything the list already holds.
                    int nextIndex = 0;

                    // A bucket is labelled only when both bounds are non-zero, e.g. from 1 and to
                    // 30 gives "1-30 Days". nextIndex advances only on an added label, so skipped
                    // buckets leave no gap.
                    if (buckets.get(0).getBucket1From() != 0 && buckets.get(0).getBucket1To() != 0) {
                        activity.bucketLabels.add(nextIndex, String.valueOf(buckets.get(0).getBucket1From()) + "-" + String.valueOf(buckets.get(0).getBucket1To()) + " Days");
                        ++nextIndex;
                    }

                    if (buckets.get(0).getBucket2From() != 0 && buckets.get(0).getBucket2To() != 0) {
                        activity.bucketLabels.add(nextIndex, String.valueOf(buckets.get(0).getBucket2From()) + "-" + String.valueOf(buckets.get(0).getBucket2To()) + " Days");
                        ++nextIndex;
                    }

                    if (buckets.get(0).getBucket3From() != 0 && buckets.get(0).getBucket3To() != 0) {
                        activity.bucketLabels.add(nextIndex, String.valueOf(buckets.get(0).getBucket3From()) + "-" + String.valueOf(buckets.get(0).getBucket3To()) + " Days");
                        ++nextIndex;
                    }

                    if (buckets.get(0).getBucket4From() != 0 && buckets.get(0).getBucket4To() != 0) {
                        activity.bucketLabels.add(nextIndex, String.valueOf(buckets.get(0).getBucket4From()) + "-" + String.valueOf(buckets.get(0).getBucket4To()) + " Days");
                        ++nextIndex;
                    }

                    if (buckets.get(0).getBucket5From() != 0 && buckets.get(0).getBucket5To() != 0) {
                        activity.bucketLabels.add(nextIndex, String.valueOf(buckets.get(0).getBucket5From()) + "-" + String.valueOf(buckets.get(0).getBucket5To()) + " Days");
                        ++nextIndex;
                    }

                    // The open-ended last bucket needs only its lower bound, e.g. 90 gives "More
                    // than 90 Days".
                    if (buckets.get(0).getBucketFinal() != 0) {
                        activity.bucketLabels.add(nextIndex, AppHelpers2.newBuilder("More than ").append(buckets.get(0).getBucketFinal()).append(" Days").toString());
                    }
                }

            }

        }).start();
    }

    @Override
    public void notifyFailurePasser(ArrayList<AgeingBucketData> dataArr) {

    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<AgeingBucketData> dataArr) {

    }
}
