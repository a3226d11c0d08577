/*
 * Ignores its Snap, and fits (Snap) -> Unit setters such as setOnDeleteSnap.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal val noOpSnapListener: (Snap) -> Unit = {}
