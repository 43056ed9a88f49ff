package com.gz.vitalwires;

import com.gz.vitalwires.dao.AgeingBucketData;

import java.util.ArrayList;

import unnamed.AppHelpers2;
import unnamed.DataPasser;

/**
 * Turns the first AgeingBucketData into labels appended to the activity's bucketNames. The failure
 * and low-network callbacks do nothing.
 */
class DistributorAgeingCallback implements DataPasser<AgeingBucketData> {
    final DistributorDetailActivity activity;
    DistributorAgeingCallback(DistributorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyDataPasser(ArrayList<AgeingBucketData> list) {
        // A null or empty list adds no labels, and only element 0 is ever read.
        if (list != null && !list.isEmpty()) {
            // A bucket is labelled only when both bounds are non-zero, e.g. 31 and 60 give "31-60
            // Days", while 0 to 30 is skipped.
            if (list.get(0).getBucket1From() != 0 && list.get(0).getBucket1To() != 0) {
                this.activity.bucketNames.add(list.get(0).getBucket1From() + "-" +
                        list.get(0).getBucket1To() + " Days");
            }
            if (list.get(0).getBucket2From() != 0 && list.get(0).getBucket2To() != 0) {
                this.activity.bucketNames.add(list.get(0).getBucket2From() + "-" +
                        list.get(0).getBucket2To() + " Days");
            }
            if (list.get(0).getBucket3From() != 0 && list.get(0).getBucket3To() != 0) {
                this.activity.bucketNames.add(list.get(0).getBucket3From() + "-" +
                        list.get(0).getBucket3To() + " Days");
            }
            if (list.get(0).getBucket4From() != 0 && list.get(0).getBucket4To() != 0) {
                this.activity.bucketNames.add(list.get(0).getBucket4From() + "-" +
                        list.get(0).getBucket4To() + " Days");
            }
            if (list.get(0).getBucket5From() != 0 && list.get(0).getBucket5To() != 0) {
                this.activity.bucketNames.add(list.get(0).getBucket5From() + "-" +
                        list.get(0).getBucket5To() + " Days");
            }
            // The open-ended last bucket has a single bound and is skipped when that bound is 0.
            // Labels are appended without clearing the list, so a second delivery adds a second
            // set.
            if (list.get(0).getBucketFinal() != 0) {
                this.activity.bucketNames.add(AppHelpers2.newBuilder("More than ").append(list
                        .get(0).getBucketFinal()).append(" Days").toString());
            }
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<AgeingBucketData> list) {

    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<AgeingBucketData> list) {

    }
}
