/*
 * Zero-argument function whose body is empty, so invoking it has no effect.
 */
package com.lorbetor.app.ui.call.view

internal object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
