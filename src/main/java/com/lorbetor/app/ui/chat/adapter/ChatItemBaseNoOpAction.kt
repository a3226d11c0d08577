/*
 * A shared callback with an empty body; calling it changes nothing.
 */
package com.lorbetor.app.ui.chat.adapter

internal val chatItemBaseNoOpAction: () -> Unit = {}
