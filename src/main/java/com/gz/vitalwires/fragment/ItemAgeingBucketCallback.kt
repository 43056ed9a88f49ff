package com.gz.vitalwires.fragment

import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AgeingBucketData
import unnamed.DataPasser

class ItemAgeingBucketCallback(private val fragment: ItemFragment) :
    DataPasser<AgeingBucketData> {
    /**
     * Only the first element is read, so an empty list adds nothing. Labels are only appended
     * here, so a repeated call adds them again.
     */
    override fun notifyDataPasser(skuList: ArrayList<AgeingBucketData>) {
        if (skuList.isNotEmpty()) {
            // The first bucket needs only a non-zero upper bound; the others need both bounds
            // non-zero. For example, 31 and 60 give "31-60" plus the _days text, and 0 to 30 gives "0-30".
            if (skuList[0].bucket1To != 0) {
                fragment.locationNames.add(skuList[0].bucket1From
                    .toString() + "-" + skuList[0].bucket1To + fragment
                    .getString(R.string._days)
                )
            }
            if (skuList[0].bucket2From != 0 && skuList[0].bucket2To != 0) {
                fragment.locationNames.add(skuList[0].bucket2From
                    .toString() + "-" + skuList[0].bucket2To + fragment
                    .getString(R.string._days)
                )
            }
            if (skuList[0].bucket3From != 0 && skuList[0].bucket3To != 0) {
                fragment.locationNames.add(skuList[0].bucket3From
                    .toString() + "-" + skuList[0].bucket3To + fragment
                    .getString(R.string._days)
                )
            }
            if (skuList[0].bucket4From != 0 && skuList[0].bucket4To != 0) {
                fragment.locationNames.add(skuList[0].bucket4From
                    .toString() + "-" + skuList[0].bucket4To + fragment
                    .getString(R.string._days)
                )
            }
            if (skuList[0].bucket5From != 0 && skuList[0].bucket5To != 0) {
                fragment.locationNames.add(skuList[0].bucket5From
                    .toString() + "-" + skuList[0].bucket5To + fragment
                    .getString(R.string._days)
                )
            }
            // The final bucket needs only a non-zero value and gets the more_than_ prefix.
            if (skuList[0].bucketFinal != 0) {
                fragment.locationNames.add(fragment
                    .getString(R.string.more_than_) + skuList[0].bucketFinal + fragment
                    .getString(R.string._days)
                )
            }
        }
    }

    /**
     * Failure and low network leave selectedIds unchanged.
     */
    override fun notifyFailurePasser(skuList: ArrayList<AgeingBucketData>) {}
    override fun notifyLowNetworkPasser(skuList: ArrayList<AgeingBucketData>) {}
}
