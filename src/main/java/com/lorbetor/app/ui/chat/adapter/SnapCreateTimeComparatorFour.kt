/*
 * Orders Snaps by create_time ascending, so the oldest comes first, using compareValues' natural
 * ordering.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal class SnapCreateTimeComparatorFour : Comparator<Snap> {
    override fun compare(snap1: Snap, snap2: Snap): Int {
        return compareValues(snap1.create_time, snap2.create_time)
    }
}
