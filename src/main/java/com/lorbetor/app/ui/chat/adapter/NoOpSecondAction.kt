/*
 * A no-argument callback with an empty body; invoking it changes nothing.
 */
package com.lorbetor.app.ui.chat.adapter

internal val noOpSecondAction: () -> Unit = {}
