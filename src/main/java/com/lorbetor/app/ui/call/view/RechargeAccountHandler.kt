/*
 * Saves the received UserAccount as the PhoneCallView's account, overwriting whatever the view
 * held before.
 */
package com.lorbetor.app.ui.call.view

import com.lorbetor.app.data.UserAccount

internal class RechargeAccountHandler(private val phoneCallView: PhoneCallView) : (UserAccount) -> Unit {
    override fun invoke(it: UserAccount) {
        phoneCallView.userAccount = it
    }
}
