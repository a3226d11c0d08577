/*
 * A Snap callback with an empty body that matches the setSendErrorListener type.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal val noOpSnapListenerAlt: (Snap) -> Unit = {}
