package unnamed

/**
 * 通用接口 释放
 */
interface Releasable {
    /**
     * Frees whatever the implementing class holds. Each implementation defines what that covers.
     */
    fun release()
}
