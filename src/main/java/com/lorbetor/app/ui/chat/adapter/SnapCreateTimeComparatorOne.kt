/*
 * Compares two Snaps by create_time only, in ascending order; other fields never affect the
 * result.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal class SnapCreateTimeComparatorOne : Comparator<Snap> {
    override fun compare(s1: Snap, s2: Snap): Int {
        return compareValues(s1.create_time, s2.create_time)
    }
}
