package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.y

/**
 * Adds read access to the exception that a cancelled job was cancelled with.
 */
interface CancellableJob : y {
    fun getCancellationException(): CancellationException
}
