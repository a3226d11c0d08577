/*
 * Sorts Snaps from earliest to latest create_time through compareValues on that single field.
 */
package com.lorbetor.app.ui.chat.adapter

import com.lorbetor.app.data.Snap

internal class SnapCreateTimeComparatorTwo : Comparator<Snap> {
    override fun compare(a: Snap, b: Snap): Int {
        return compareValues(a.create_time, b.create_time)
    }
}
