package views

import android.view.View
import d2.DisposableHelper

/**
 * Clips the view and its content to rounded corners; radius is in pixels.
 */
fun View.setRoundCorner(radius: Int) {
    DisposableHelper.setCornerRadius(this, radius)
}
