/*
 * A Long listener that discards its argument and performs no action.
 */
package com.lorbetor.app.ui.chat.adapter

internal val noOpLongListener: (Long) -> Unit = {}
