/*
 * A no-argument callback whose invocation does nothing at all.
 */
package com.lorbetor.app.ui.chat.adapter

internal val noOpAction: () -> Unit = {}
