package com.gz.vitalwires.db

import com.gz.vitalwires.sqlite.DataStoreManager
import unnamed.PreferenceKeys

class SelfOrderNudgeAction(private val dataStoreManager: DataStoreManager) {
    /**
     * Writes false for this key, so repeated calls leave the same state.
     */
    fun execute() {
        dataStoreManager.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
    }
}
