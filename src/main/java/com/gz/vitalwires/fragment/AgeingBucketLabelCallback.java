package com.gz.vitalwires.fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.AgeingBucketData;

import java.util.ArrayList;

import unnamed.DataPasser;

/**
 * Turns the first AgeingBucketData into labels appended to fragment.bucketNames. The failure and
 * low-network callbacks do nothing.
 */
class AgeingBucketLabelCallback implements DataPasser<AgeingBucketData> {
    final JumpCallFragment fragment;

    AgeingBucketLabelCallback(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyDataPasser(ArrayList<AgeingBucketData> from) {

        // A null or empty list adds nothing. Labels are appended to any already present.
        if(from != null && !from.isEmpty()){

            // A range is listed only when both ends are non-zero, so a bucket starting at 0 is
            // skipped. From 31 to 60 gives "31-60" followed by the _days string.
            if((from.get(0).getBucket1From() != 0 && from.get(0).getBucket1To() != 0))
                fragment.bucketNames.add(from.get(0).getBucket1From() +"-"+ from.get(0).getBucket1To() + fragment.getString(R.string._days));
            if((from.get(0).getBucket2From() != 0 && from.get(0).getBucket2To() != 0))
                fragment.bucketNames.add(from.get(0).getBucket2From() +"-"+ from.get(0).getBucket2To() + fragment.getString(R.string._days));
            if((from.get(0).getBucket3From() != 0 && from.get(0).getBucket3To() != 0))
                fragment.bucketNames.add(from.get(0).getBucket3From() +"-"+ from.get(0).getBucket3To() + fragment.getString(R.string._days));
            if((from.get(0).getBucket4From() != 0 && from.get(0).getBucket4To() != 0))
                fragment.bucketNames.add(from.get(0).getBucket4From() +"-"+ from.get(0).getBucket4To() + fragment.getString(R.string._days));
            if((from.get(0).getBucket5From() != 0 && from.get(0).getBucket5To() != 0))
                fragment.bucketNames.add(from.get(0).getBucket5From() +"-"+ from.get(0).getBucket5To() + fragment.getString(R.string._days));
            // The last bucket is open-ended: the more_than_ string, then the bound, then _days. A
            // bound of 0 omits it.
            if(from.get(0).getBucketFinal() != 0)
                fragment.bucketNames.add(fragment.getString(R.string.more_than_) +
                        from.get(0).getBucketFinal() + fragment.getString(R.string._days));

        }

    }

    @Override
    public void notifyFailurePasser(ArrayList<AgeingBucketData> from) {

    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<AgeingBucketData> from) {

    }
}
