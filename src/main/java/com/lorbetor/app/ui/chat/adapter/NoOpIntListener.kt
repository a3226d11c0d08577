/*
 * An Int listener that discards its argument and does nothing.
 */
package com.lorbetor.app.ui.chat.adapter

internal val noOpIntListener: (Int) -> Unit = {}
