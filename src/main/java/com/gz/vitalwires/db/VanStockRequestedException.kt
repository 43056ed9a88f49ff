package com.gz.vitalwires.db

internal suspend fun vanStockRequestedException(onError: (String) -> Unit, t: Exception) {
    // A null exception message reaches onError as the text "null".
    onError(t.message.toString())
}
