/*
 * Holds the shared logger and the on/off switch that Log checks before every call.
 */
package app.log

object LogHolder {
    private var enabled = false
    var logger: Logger? = NoOpLogger()
        private set

    val isEnabled: Boolean
        get() = enabled
}
