package com.gz.vitalwires.fragment

/**
 * Delegates to updateRetailerDistances. It is launched from setCustomersInternal.
 */
internal fun ItemFragment.refreshRetailerDistances() {
    updateRetailerDistances()
}
