/*
 * Holds one channel's sync result within a space: the snaps to add, the snaps to update, and the
 * ids of snaps to delete.
 */
package com.lorbetor.app.socket.model

import com.lorbetor.app.data.Snap

class ChannelSyncDone(
        val spaceId: Long,
        val channelId: Long,
        val addList: List<Snap>,
        val updateList: List<Snap>,
        val deleteList: List<Long>)
