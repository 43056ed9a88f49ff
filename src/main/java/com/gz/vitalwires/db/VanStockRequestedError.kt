package com.gz.vitalwires.db

internal suspend fun vanStockRequestedError(onError: (String) -> Unit, errorMessage: String) {
    // Passes the message on unchanged, on the caller's thread.
    onError(errorMessage)
}
