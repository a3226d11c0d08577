/*
 * A no-argument callback with an empty body; invoking it has no effect.
 */
package com.lorbetor.app.ui.chat

internal val emptyInvokeAction: () -> Unit = {}
