/*
 * Turns an Int tag id into its decimal text for joinToString, so 7 becomes "7".
 */
package com.lorbetor.app.ui.call.view

internal object TagIdFormatter : (Int) -> CharSequence {
    override fun invoke(it: Int): CharSequence {
        return it.toString()
    }
}
