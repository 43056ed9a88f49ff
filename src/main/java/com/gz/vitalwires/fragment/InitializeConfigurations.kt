package com.gz.vitalwires.fragment

internal fun CustomerTargetFragment.initializeConfigurations() {
    // Route names are the only configuration loaded here.
    loadRouteNames()
}
