/*
 * Returns the given default nickname as is and discards the role id.
 */
package com.lorbetor.app.ui.chat.adapter

internal val nicknameProvider: (Long, String) -> String = { _, nickname -> nickname }
