package unnamed

import android.util.Log

import com.gz.vitalwires.dao.BucketDetails
import com.gz.vitalwires.dao.CustomerWiseAgeingData
import com.gz.vitalwires.fragment.FragmentTaskRunnable

import java.util.ArrayList

/**
 * Sums each ageing bucket over all customers and posts the totals to the UI.
 */
class AgeingDataCallback(private val fragment: AccountStatementFragment) : DataPasser<CustomerWiseAgeingData> {
    override fun notifyDataPasser(result: ArrayList<CustomerWiseAgeingData>?) {
        // The list is cleared before the null check, so a null result empties it and posts
        // nothing.
        fragment.getBucketList().clear()
        if (result != null) {
            var outstandingamount1: Double
            var outstandingamount2: Double
            var outstandingamount3: Double
            var outstandingamount4: Double
            var outstandingamount5: Double
            var outstandingamount6: Double
            var invoicesCount1: Int
            var invoicesCount2: Int
            var invoicesCount3: Int
            var invoicesCount4: Int
            var invoicesCount5: Int
            var invoicesCount6: Int
            var bucketDetails: BucketDetails? = null
            var bucket: String
            // The dates are never assigned in this method. AgeingRunnable receives them exactly as
            // initialised here.
            var startdate1 = ""
            var enddate1 = ""
            var startdate2 = ""
            var enddate2 = ""
            var startdate3 = ""
            var enddate3 = ""
            var startdate4 = ""
            var enddate4 = ""
            var startdate5 = ""
            var enddate5 = ""
            var startdate6 = ""
            outstandingamount1 = 0.0
            outstandingamount2 = 0.0
            outstandingamount3 = 0.0
            outstandingamount4 = 0.0
            outstandingamount5 = 0.0
            outstandingamount6 = 0.0
            invoicesCount1 = 0
            invoicesCount2 = 0
            invoicesCount3 = 0
            invoicesCount4 = 0
            invoicesCount5 = 0
            invoicesCount6 = 0
            // Each bucket field holds BucketDetails JSON, and null fields are skipped. Example:
            // two customers whose bucket1 has outstanding 100 and 50 with 2 and 1 invoices give
            // 150.0 and 3.
            for (i in result) {
                if (i.bucket1 != null) {
                    bucket = i.bucket1
                    bucketDetails = getGsonWithExclusions().fromJson(bucket, BucketDetails::class.java)
                    // The !! throws if parsing yields null, and malformed JSON makes Gson throw.
                    // Either one aborts the whole callback, so nothing is posted.
                    outstandingamount1 += bucketDetails!!.outstandingAmount.toDouble()
                    invoicesCount1 += bucketDetails.invoicesCount
                }
                if (i.bucket2 != null) {
                    bucket = i.bucket2
                    bucketDetails = getGsonWithExclusions().fromJson(bucket, BucketDetails::class.java)
                    Log.d("bucketDetails",bucketDetails.toString())
                    outstandingamount2 += bucketDetails!!.outstandingAmount.toDouble()
                    invoicesCount2 += bucketDetails.invoicesCount
                }
                if (i.bucket3 != null) {
                    bucket = i.bucket3
                    bucketDetails = getGsonWithExclusions().fromJson(bucket, BucketDetails::class.java)
                    outstandingamount3 += bucketDetails!!.outstandingAmount.toDouble()
                    invoicesCount3 += bucketDetails.invoicesCount
                }
                if (i.bucket4 != null) {
                    bucket = i.bucket4
                    bucketDetails = getGsonWithExclusions().fromJson(bucket, BucketDetails::class.java)
                    outstandingamount4 += bucketDetails!!.outstandingAmount.toDouble()
                    invoicesCount4 += bucketDetails.invoicesCount
                }
                if (i.bucket5 != null) {
                    bucket = i.bucket5
                    bucketDetails = getGsonWithExclusions().fromJson(bucket, BucketDetails::class.java)
                    outstandingamount5 += bucketDetails!!.outstandingAmount.toDouble()
                    invoicesCount5 += bucketDetails.invoicesCount
                }
                // bucketFinal feeds the sixth total, which has only a start date.
                if (i.bucketFinal != null) {
                    bucket = i.bucketFinal
                    bucketDetails = getGsonWithExclusions().fromJson(bucket, BucketDetails::class.java)
                    outstandingamount6 += bucketDetails!!.outstandingAmount.toDouble()
                    invoicesCount6 += bucketDetails.invoicesCount
                }
            }
            // If the fragment is detached from its activity, the totals are dropped silently.
            fragment.activity?.runOnUiThread(
                AgeingRunnable(
                    fragment,
                    startdate1,
                    enddate1,
                    invoicesCount1,
                    outstandingamount1,
                    startdate2,
                    enddate2,
                    invoicesCount2,
                    outstandingamount2,
                    startdate3,
                    enddate3,
                    invoicesCount3,
                    outstandingamount3,
                    startdate4,
                    enddate4,
                    invoicesCount4,
                    outstandingamount4,
                    startdate5,
                    enddate5,
                    invoicesCount5,
                    outstandingamount5,
                    startdate6,
                    invoicesCount6,
                    outstandingamount6
                )
            )
        }

    }

    /**
     * On failure the result is ignored and the fragment gets opcode 17 on the UI thread.
     */
    override fun notifyFailurePasser(result: ArrayList<CustomerWiseAgeingData>?) {
        fragment.activity?.runOnUiThread(
            CustomerRunnable(
                fragment,
                17
            )
        )
    }

    /**
     * On a low network the result is ignored and FragmentTaskRunnable runs with opcode 1.
     */
    override fun notifyLowNetworkPasser(result: ArrayList<CustomerWiseAgeingData>?) {
        fragment.activity?.runOnUiThread(
            FragmentTaskRunnable(fragment, 1)
        )
    }

}
