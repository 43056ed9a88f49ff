package com.gz.vitalwires.fragment

/**
 * Receives a visit target typed in a CustomerTargetAdapter row and keeps it, by retailer id, among
 * the fragment's pending targets; the periodic save and the save dialog send what is pending.
 */
class RetailerVisitListener(private val fragment: CustomerTargetFragment) : (String, String) -> Unit {
    override fun invoke(retailerId: String, visitTarget: String) {
        fragment.pendingTargets[retailerId] = visitTarget
    }
}
