/*
 * The output contract Log forwards to; e accepts a nullable message and throwable.
 */
package app.log

interface Logger {
    fun v(TAG: String, msg: String)

    fun i(TAG: String, msg: String)

    fun e(TAG: String, msg: String?, t: Throwable?)

    fun d(TAG: String, msg: String)
}
