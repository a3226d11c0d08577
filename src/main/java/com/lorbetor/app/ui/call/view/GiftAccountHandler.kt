/*
 * Stores each UserAccount it receives as the PhoneCallView's current account, replacing any
 * earlier one.
 */
package com.lorbetor.app.ui.call.view

import com.lorbetor.app.data.UserAccount

internal class GiftAccountHandler(private val phoneCallView: PhoneCallView) : (UserAccount) -> Unit {
    override fun invoke(it: UserAccount) {
        phoneCallView.userAccount = it
    }
}
