/*
 * A Snap callback that does nothing; its Snap argument is discarded.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal val noOpSnapListenerSecond: (Snap) -> Unit = {}
