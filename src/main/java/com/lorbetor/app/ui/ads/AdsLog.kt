package com.lorbetor.app.ui.ads

import android.util.Log

/**
 * Writes this text to the debug log under the ads tag.
 */
internal fun String.log() {
    Log.d("LorbetorAds", this)
}
