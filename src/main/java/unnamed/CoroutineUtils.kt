package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.nostra13.universalimageloader.core.assist.LoadedFrom
import java.util.ServiceConfigurationError
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.nostra13.universalimageloader.core.display.BitmapDisplayer
import com.nostra13.universalimageloader.core.imageaware.ImageAware
import kotlinx.coroutines.asCoroutineDispatcher

open class CoroutineUtils : BitmapDisplayer, ImageLoaderHelper.ImageListener {

    override fun display(bitmap: Bitmap?, target: ImageAware, loadedFrom: LoadedFrom?) {
        target.setImageBitmap(bitmap)
    }

    open fun checkLocationSettings(
        client: com.google.android.gms.common.api.GoogleApiClient,
        request: LocationSettingsRequest
    ): PendingResult<LocationSettingsResult> {
        return LocationServices.SettingsApi.checkLocationSettings(client, request)
    }

    // Nothing to bind.
    override fun onHolderLoaded(flag: Boolean, holder: ImageHolder, obj: Any) {
    }

    // Nothing to do when an image arrives.
    override fun onImageLoaded(flag: Boolean, view: View, bitmap: Bitmap?) {
    }

    companion object {
        @JvmField
        val NULL_VALUE = Symbol("NULL")

        @JvmField
        val UNINITIALIZED = Symbol("UNINITIALIZED")

        @JvmField
        val DONE = Symbol("DONE")

        // Adds a job to the context when it has none.
        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope {
            // A Job already in the context is kept, so cancelling the scope cancels that job.
            return CoroutineScope(if (context[Job] == null) context + Job() else context)
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope, cause: CancellationException? = null, flags: Int = 0) {
            // A scope without a Job cannot be cancelled. The job receives the cause; flags are not
            // passed on.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(cause)
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                // Throws with no message.
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun instantiateProvider(providerClass: Class<*>, serviceClass: Class<*>): Any {
            try {
                // The provider must subclass serviceClass and have a public no-arg constructor.
                // Any failure, including a wrong subclass, becomes ServiceConfigurationError with
                // the cause attached.
                return providerClass.asSubclass(serviceClass).getConstructor().newInstance()
            } catch (e: Exception) {
                throw ServiceConfigurationError(
                    "Provider " + providerClass.name + " could not be instantiated.",
                    e
                )
            }
        }

        @JvmStatic
        fun asDispatcher(executor: Executor): kotlinx.coroutines.CoroutineDispatcher {
            if (executor is ExecutorWrapper) {
                val wrapper = executor
            }
            return executor.asCoroutineDispatcher()
        }

        @JvmStatic
        fun getSimpleClassName(obj: Any): String {
            return obj.javaClass.simpleName
        }

        @JvmStatic
        fun hexIdentityHash(obj: Any): String {
            // Identity hash in hex, unaffected by an overridden hashCode; for example, 255 gives
            // "ff".
            return Integer.toHexString(System.identityHashCode(obj))
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            // A scope without a Job counts as active.
            return scope.coroutineContext[Job]?.isActive ?: true
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            if (continuation is DispatchingContinuation) {
                return continuation.toString()
            }
            // If the continuation's toString throws, this falls back to the class name plus the
            // identity hash.
            return runCatching { "$continuation@${hexIdentityHash(continuation)}" }
                .getOrElse { continuation.javaClass.name + "@" + hexIdentityHash(continuation) }
        }

        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String?, type: Class<*>, defaultValue: Any?): Any? {
            // A missing key or null value gives defaultValue. Subtypes of type pass; any other
            // type throws rather than being converted.
            val value = bundle.get(key) ?: return defaultValue
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key, type.canonicalName, value.javaClass.canonicalName
                    )
                )
            }
            return value
        }

        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            // Double and Long keep their type under "value". Anything else is stored as its
            // toString, so an Int 5 becomes the string "5".
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }
    }
}
