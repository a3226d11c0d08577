/*
 * A no-argument function object whose invocation always returns true.
 */
package com.lorbetor.app.ui.chat

internal object AlwaysTrueSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
