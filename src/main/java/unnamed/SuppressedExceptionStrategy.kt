package unnamed

/**
 * Adds suppressed exceptions directly on API level 19 and above,
 * or when the API level is unknown.
 */
@Suppress("FunctionName")
public open class SuppressedExceptionStrategy : ThrowableSuppressor() {
    override fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        // Only a known SDK below 19 takes the parent's path; otherwise Throwable.addSuppressed
        // runs directly.
        SdkVersionHolder.sdkInt?.let {
            if (it < 19) {
                super.addSuppressed(exception, suppressed)
                return
            }
        }
        exception.addSuppressed(suppressed)
    }


    private object SdkVersionHolder {
        /**
         * Null off Android or when the lookup fails; a non-positive value also counts as unknown.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
