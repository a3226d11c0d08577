/*
 * Returns the default head URL unchanged, matching the onGetNewestHeadUrl listener type.
 */
package com.lorbetor.app.ui.chat.adapter

internal val userHeadUrlProvider: (Long, String) -> String = { _, headUrl -> headUrl }
