package com.gz.vitalwires.Observers

import java.util.Observable

class RetailerFetchObservableObject private constructor() : Observable() {

    companion object {
        @Volatile
        private var instance: RetailerFetchObservableObject? = null

        fun getInstance(): RetailerFetchObservableObject {
            // Double-checked locking: the field is @Volatile, so a thread that skips the lock
            // never sees a half-built instance.
            return instance ?: synchronized(this) {
                instance ?: RetailerFetchObservableObject().also { instance = it }
            }
        }
    }

    @Volatile
    var currentState: RetailerFetchState = RetailerFetchState.Idle
        private set

    @Volatile
    var isFetchInProgress: Boolean = false
        private set

    fun updateState(state: RetailerFetchState) {
        synchronized(this) {
            currentState = state

            // A Success that is not complete means more pages are still coming.
            isFetchInProgress = when (state) {
                is RetailerFetchState.Starting,
                is RetailerFetchState.BackgroundLoading -> true

                is RetailerFetchState.Success -> !state.isFetchComplete // 👈 still fetching
                is RetailerFetchState.Error,
                is RetailerFetchState.Idle -> false
            }

            // Observable.notifyObservers does nothing unless setChanged() ran first. Observers run
            // on the caller's thread while this lock is held.
            setChanged()
            notifyObservers(state)
        }
    }

}
