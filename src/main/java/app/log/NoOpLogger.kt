/*
 * A Logger whose methods all do nothing; LogHolder starts with one as its logger.
 */
package app.log

class NoOpLogger : Logger {
    override fun v(TAG: String, msg: String) {
    }

    override fun i(TAG: String, msg: String) {
    }

    override fun e(TAG: String, msg: String?, t: Throwable?) {
    }

    override fun d(TAG: String, msg: String) {
    }
}
