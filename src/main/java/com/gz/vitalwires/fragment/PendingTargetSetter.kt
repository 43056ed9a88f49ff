package com.gz.vitalwires.fragment

class PendingTargetSetter(private val fragment: CustomerTargetFragment) : (String, String) -> Unit {
    override fun invoke(customerId: String, targetValue: String) {
        // Empty input never clears an entry, and a repeated customerId overwrites the earlier
        // target.
        if (targetValue.isNotEmpty())
            fragment.pendingTargets[customerId] = targetValue
    }
}
