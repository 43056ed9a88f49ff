package com.gz.vitalwires.Observers

import com.gz.vitalwires.dao.Retailer

sealed class RetailerFetchState {
    object Starting : RetailerFetchState()
    data class BackgroundLoading(val page: Int) : RetailerFetchState()
    /**
     * isFetchComplete false marks a partial list with more pages to follow.
     */
    data class Success(
        val fullData: List<Retailer>,
        val isFetchComplete: Boolean
    ) : RetailerFetchState()

    /**
     * Carries the offline list so a failed fetch can still hand back retailers.
     */
    data class Error(val message: String, val offlineData: List<Retailer>) : RetailerFetchState()
    object Idle : RetailerFetchState()
}
