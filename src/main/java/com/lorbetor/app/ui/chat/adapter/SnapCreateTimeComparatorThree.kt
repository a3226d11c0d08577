/*
 * Ascending create_time comparator; Snaps with equal times compare as 0, so a stable sort keeps
 * their order.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal class SnapCreateTimeComparatorThree : Comparator<Snap> {
    override fun compare(lhs: Snap, rhs: Snap): Int {
        return compareValues(lhs.create_time, rhs.create_time)
    }
}
