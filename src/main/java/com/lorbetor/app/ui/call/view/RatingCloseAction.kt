/*
 * Dismiss callback that finishes the host activity only when the panel was opened for rating
 * alone; otherwise it does nothing.
 */
package com.lorbetor.app.ui.call.view

internal class RatingCloseAction(private val onlyRating: Boolean, private val ratingsPanel: RatingsPanel) : () -> Unit {
    override fun invoke() {
        if (onlyRating) {
            ratingsPanel.closeHostActivity()
        }
    }
}
