/*
 * Zero-argument function with an empty body; calling it changes nothing.
 */
package com.lorbetor.app.ui.call.view

internal object NoopStopAction : () -> Unit {
    override fun invoke() {}
}
