package com.gz.vitalwires.fragment

import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AgeingBucketData
import unnamed.DataPasser

/**
 * Turns the first AgeingBucketData into range labels and appends them to the fragment's
 * ageingList. The list is never cleared here, so repeated calls add duplicates.
 */
class AgeingBucketCallback(private val fragment: CustomerTargetFragment) :
    DataPasser<AgeingBucketData> {
    override fun notifyDataPasser(skuList: ArrayList<AgeingBucketData>) {
        // An empty list adds nothing. Only element 0 is read, and a null first element throws.
        if (skuList.isNotEmpty()) {
            // The first bucket needs only a non-zero upper bound; the others are skipped when
            // either bound is 0. For example, 1 and 30 gives "1-30" followed by the _days string.
            if (skuList[0]!!.bucket1To != 0)
                fragment.ageingList.add(
                    skuList[0]!!.bucket1From
                        .toString() + "-" + skuList[0]!!.bucket1To + fragment.getString(R.string._days)
                )
            if (skuList[0]!!.bucket2From != 0 && skuList[0]!!.bucket2To != 0)
                fragment.ageingList.add(
                    skuList[0]!!.bucket2From
                        .toString() + "-" + skuList[0]!!.bucket2To + fragment.getString(R.string._days)
                )
            if (skuList[0]!!.bucket3From != 0 && skuList[0]!!.bucket3To != 0)
                fragment.ageingList.add(
                    skuList[0]!!.bucket3From
                        .toString() + "-" + skuList[0]!!.bucket3To + fragment.getString(R.string._days)
                )
            if (skuList[0]!!.bucket4From != 0 && skuList[0]!!.bucket4To != 0)
                fragment.ageingList.add(
                    skuList[0]!!.bucket4From
                        .toString() + "-" + skuList[0]!!.bucket4To + fragment.getString(R.string._days)
                )
            if (skuList[0]!!.bucket5From != 0 && skuList[0]!!.bucket5To != 0)
                fragment.ageingList.add(
                    skuList[0]!!.bucket5From
                        .toString() + "-" + skuList[0]!!.bucket5To + fragment.getString(R.string._days)
                )
            // The open-ended bucket needs only its final value: more_than_, then the value, then
            // _days.
            if (skuList[0]!!.bucketFinal != 0)
                fragment.ageingList.add(
                    fragment.getString(R.string.more_than_) + skuList[0]!!.bucketFinal
                        .toString() + fragment.getString(R.string._days)
                )
        }
    }

    /**
     * Low-network and failure results leave ageingList unchanged.
     */
    override fun notifyLowNetworkPasser(skuList: ArrayList<AgeingBucketData>) {
    }

    override fun notifyFailurePasser(skuList: ArrayList<AgeingBucketData>) {
    }
}
