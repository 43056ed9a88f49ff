package com.gz.vitalwires.fragment

suspend fun ItemFragment.refreshRetailerLocations() {
    // Runs only while the fragment is attached, so no redraw reaches a detached view.
    if (isAdded) {
        customerAdapter?.notifyDataSetChanged()
    }
}
