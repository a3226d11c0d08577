/*
 * Takes a string and a callback, but neither stores nor invokes the callback.
 */
package com.lorbetor.app.ui.chat.adapter

internal val noOpCallPhoneListener: (String, () -> Unit) -> Unit = { _, _ -> }
