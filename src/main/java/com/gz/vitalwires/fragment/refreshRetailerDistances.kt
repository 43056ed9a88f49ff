package com.gz.vitalwires.fragment

/**
 * Delegates to setRetailerLocations. It is launched from setCustomersInternal.
 */
internal fun ItemFragment.refreshRetailerDistances() {
    setRetailerLocations()
}
