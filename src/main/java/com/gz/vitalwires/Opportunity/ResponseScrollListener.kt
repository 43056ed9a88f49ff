package com.gz.vitalwires.Opportunity

import androidx.core.widget.NestedScrollView

class ResponseScrollListener(private val listing: OpportunityResponseListing) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Any scroll, however small, takes focus away from the search field.
        listing.searchEdit!!.clearFocus()
    }
}
