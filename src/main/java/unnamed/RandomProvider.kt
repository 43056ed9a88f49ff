package unnamed

import kotlin.random.Random

open class RandomProvider : SuppressedExceptionStrategy(){
    override fun createRandom(): Random {
        // SDK below 34 gets RandomHolder. SDK 34 or above, or an unreadable SDK level, gets
        // ThreadLocalRandomImpl.
        return if ((SdkVersion.sdkInt ?: return ThreadLocalRandomImpl()) < 34) RandomHolder() else ThreadLocalRandomImpl()
    }

    private class SdkVersion {

        companion object {
            /**
             * Read once by reflection. Any failure, or a value of zero or below, yields null.
             */
            val sdkInt: Int? by lazy {
                try {
                    val buildClass = Class.forName("android.os.Build\$VERSION")
                    val sdkIntField = buildClass.getField("SDK_INT")
                    (sdkIntField.get(null) as? Int)?.takeIf { it > 0 }
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }
}
