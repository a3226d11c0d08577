/*
 * A no-argument lambda that performs no work whenever it is invoked.
 */
package com.lorbetor.app.ui.chat.adapter

internal val chatItemBaseNoOpAltAction: () -> Unit = {}
