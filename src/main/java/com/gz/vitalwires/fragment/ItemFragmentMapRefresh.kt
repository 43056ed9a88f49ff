package com.gz.vitalwires.fragment

/**
 * Delegates to fetchCustomersToShowOnMap; this wrapper does nothing else.
 */
suspend fun ItemFragment.refreshMapCustomers() {
    fetchCustomersToShowOnMap()
}
