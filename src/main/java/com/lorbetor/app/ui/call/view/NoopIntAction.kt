/*
 * Int callback that ignores its argument and does nothing when invoked.
 */
package com.lorbetor.app.ui.call.view

internal object NoopIntAction : (Int) -> Unit {
    override fun invoke(rsp: Int) {
    }
}
