/*
 * Static logging front end. Each call first checks LogHolder.isEnabled and returns early when it
 * is false. Otherwise it passes the call to LogHolder.logger, if one is set.
 */
package app.log

object Log {
    fun v(TAG: String, msg: String) {
        if (!LogHolder.isEnabled) return
        LogHolder.logger?.v(TAG, msg)
    }

    /**
     * Logger has no warning level, so warnings go through e with a null throwable.
     */
    fun w(TAG: String, msg: String) {
        if (!LogHolder.isEnabled) return
        LogHolder.logger?.e(TAG, msg, null)
    }

    fun e(TAG: String, msg: String, t: Throwable) {
        if (!LogHolder.isEnabled) return
        LogHolder.logger?.e(TAG, msg, t)
    }

    fun e(TAG: String, t: Throwable) {
        if (!LogHolder.isEnabled) return
        LogHolder.logger?.e(TAG, t.message, t)
    }

    fun d(TAG: String, msg: String) {
        if (!LogHolder.isEnabled) return
        LogHolder.logger?.d(TAG, msg)
    }

    fun i(TAG: String, msg: String) {
        if (!LogHolder.isEnabled) return
        LogHolder.logger?.i(TAG, msg)
    }
}
