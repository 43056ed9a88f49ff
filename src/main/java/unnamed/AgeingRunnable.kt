package unnamed

import android.view.View
import android.view.animation.AnimationUtils
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomerAgeingModel
import kotlin.jvm.internal.Ref

/**
 * Fills fragment.customerAgeingList with one row per configured ageing bucket, then shows the
 * ageing panel. The Ref holders are shared with the caller: the From, To and Final strings are
 * written here, while counts and outstanding amounts are only read.
 */
class AgeingRunnable(
    val fragment: AccountStatementFragment,
    val bucket1From: Ref.ObjectRef<String?>,
    val bucket1To: Ref.ObjectRef<String?>,
    val bucket1Count: Ref.IntRef,
    val bucket1Outstanding: Ref.DoubleRef,
    val bucket2From: Ref.ObjectRef<String?>,
    val bucket2To: Ref.ObjectRef<String?>,
    val bucket2Count: Ref.IntRef,
    val bucket2Outstanding: Ref.DoubleRef,
    val bucket3From: Ref.ObjectRef<String?>,
    val bucket3To: Ref.ObjectRef<String?>,
    val bucket3Count: Ref.IntRef,
    val bucket3Outstanding: Ref.DoubleRef,
    val bucket4From: Ref.ObjectRef<String?>,
    val bucket4To: Ref.ObjectRef<String?>,
    val bucket4Count: Ref.IntRef,
    val bucket4Outstanding: Ref.DoubleRef,
    val bucket5From: Ref.ObjectRef<String?>,
    val bucket5To: Ref.ObjectRef<String?>,
    val bucket5Count: Ref.IntRef,
    val bucket5Outstanding: Ref.DoubleRef,
    val bucketFinal: Ref.ObjectRef<String?>,
    val finalBucketCount: Ref.IntRef,
    val finalBucketOutstanding: Ref.DoubleRef
) : Runnable {
    override fun run() {
        val ageingBuckets = fragment.ageingBuckets
        // A zero bound marks a bucket as unused. A row is added only when both From and To are
        // nonzero, so a bucket running from 0 to 30 gets no row at all.
        if (ageingBuckets?.get(0)?.bucket1From != 0) {
            val ageingBuckets1 = fragment.ageingBuckets
            if (ageingBuckets1?.get(0)?.bucket1To != 0) {
                // Bounds are stored as text because they fill the R.string.days format. For From
                // 31 and To 60, those two strings are its two arguments.
                bucket1From.element = fragment.ageingBuckets?.get(0)?.bucket1From.toString()
                bucket1To.element = fragment.ageingBuckets?.get(0)?.bucket1To.toString()
                // Rows are appended in order, buckets 1 to 5 then the final one, and the adapter
                // receives them in that order.
                fragment.customerAgeingList.add(
                    CustomerAgeingModel(
                        bucket1Count.element.toString(), fragment.getString(
                            R.string.days,
                            bucket1From.element,
                            bucket1To.element
                        ),
                        bucket1Outstanding.element.toString()
                    )
                )
            }
        }
        val ageingBuckets2 = fragment.ageingBuckets
        if (ageingBuckets2?.get(0)?.bucket2From != 0) {
            val ageingBuckets3 = fragment.ageingBuckets
            if (ageingBuckets3?.get(0)?.bucket2To != 0) {
                bucket2From.element = fragment.ageingBuckets?.get(0)?.bucket2From.toString()
                bucket2To.element = fragment.ageingBuckets?.get(0)?.bucket2To.toString()
                fragment.customerAgeingList.add(
                    CustomerAgeingModel(
                        bucket2Count.element.toString(), fragment.getString(
                            R.string.days,
                            bucket2From.element,
                            bucket2To.element
                        ),
                        bucket2Outstanding.element.toString()
                    )
                )
            }
        }
        val ageingBuckets4 = fragment.ageingBuckets
        if (ageingBuckets4?.get(0)?.bucket3From != 0) {
            val ageingBuckets5 = fragment.ageingBuckets
            if (ageingBuckets5?.get(0)?.bucket3To != 0) {
                bucket3From.element = fragment.ageingBuckets?.get(0)?.bucket3From.toString()
                bucket3To.element = fragment.ageingBuckets?.get(0)?.bucket3To.toString()
                fragment.customerAgeingList.add(
                    CustomerAgeingModel(
                        bucket3Count.element.toString(), fragment.getString(
                            R.string.days,
                            bucket3From.element,
                            bucket3To.element
                        ),
                        bucket3Outstanding.element.toString()
                    )
                )
            }
        }
        val ageingBuckets6 = fragment.ageingBuckets
        if (ageingBuckets6?.get(0)?.bucket4From != 0) {
            val ageingBuckets7 = fragment.ageingBuckets
            if (ageingBuckets7?.get(0)?.bucket4To != 0) {
                bucket4From.element = fragment.ageingBuckets?.get(0)?.bucket4From.toString()
                bucket4To.element = fragment.ageingBuckets?.get(0)?.bucket4To.toString()
                fragment.customerAgeingList.add(
                    CustomerAgeingModel(
                        bucket4Count.element.toString(), fragment.getString(
                            R.string.days,
                            bucket4From.element,
                            bucket4To.element
                        ),
                        bucket4Outstanding.element.toString()
                    )
                )
            }
        }
        val ageingBuckets8 = fragment.ageingBuckets
        if (ageingBuckets8?.get(0)?.bucket5From != 0) {
            val ageingBuckets9 = fragment.ageingBuckets
            if (ageingBuckets9?.get(0)?.bucket5To != 0) {
                bucket5From.element = fragment.ageingBuckets?.get(0)?.bucket5From.toString()
                bucket5To.element = fragment.ageingBuckets?.get(0)?.bucket5To.toString()
                fragment.customerAgeingList.add(
                    CustomerAgeingModel(
                        bucket5Count.element.toString(), fragment.getString(
                            R.string.days,
                            bucket5From.element,
                            bucket5To.element
                        ),
                        bucket5Outstanding.element.toString()
                    )
                )
            }
        }
        val ageingBuckets10 = fragment.ageingBuckets
        // The last bucket is open-ended and has only a lower bound. That bound alone decides
        // whether its row appears, and the row uses R.string.more_than_days.
        if (ageingBuckets10?.get(0)?.bucketFinal != 0) {
            bucketFinal.element = fragment.ageingBuckets?.get(0)?.bucketFinal.toString()
            fragment.customerAgeingList.add(
                CustomerAgeingModel(
                    finalBucketCount.element.toString(), fragment.getString(
                        R.string.more_than_days,
                        bucketFinal.element
                    ),
                    finalBucketOutstanding.element.toString()
                )
            )
        }
        // Progress is dismissed before the emptiness check, so it is hidden even when no bucket
        // produced a row.
        fragment.dismissProgressDialog()
        // With no rows, the adapter is not set and the panel keeps its current state.
        if (fragment.customerAgeingList.size > 0) {
            AccountStatementFragment.showAgeingList(fragment, fragment.customerAgeingList)
            val slideUpAnimation = AnimationUtils.loadAnimation(
                fragment.context,
                R.anim.slide_up
            )
            // The panel is made visible, clickable and focusable together, so it both shows and
            // takes touches as it slides up.
            fragment.requireView().findViewById<View>(R.id.dialogViewAgeing).startAnimation(slideUpAnimation)
            fragment.requireView().findViewById<View>(R.id.dialogViewAgeing).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(R.id.dialogViewAgeing).isClickable = true
            fragment.requireView().findViewById<View>(R.id.dialogViewAgeing).isFocusable = true
            slideUpAnimation.setAnimationListener(SlideUpAnimationListener())
        }
    }
}
