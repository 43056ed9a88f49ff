package unnamed

/**
 * Loading has no payload. Both error kinds carry an optional message, null by default.
 */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val message: String? = null) : ApiResult<Nothing>()
    data class NetworkError(val message: String? = null) : ApiResult<Nothing>()
}
