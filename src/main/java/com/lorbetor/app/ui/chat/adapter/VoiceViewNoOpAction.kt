/*
 * A no-argument callback with an empty body; invoking it does nothing.
 */
package com.lorbetor.app.ui.chat.adapter

internal val voiceViewNoOpAction: () -> Unit = {}
