/*
 * Parcelable record of a collected anchor with an id, name, cover URL and avatar URL list, all
 * defaulting to empty or zero.
 */
package com.lorbetor.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CollectAnchorData(
    var id: Long = 0,
    var name: String = "",
    var cover_url: String = "",
    var avatar_urls: List<String> = emptyList(),
) : Parcelable
