/*
 * Panel callback that refreshes the RechargePanel's balance and stores the resulting UserAccount
 * in the PhoneCallView through RechargeAccountHandler.
 */
package com.lorbetor.app.ui.call.view

import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.ui.promotion.RechargePanel

internal class RechargePanelHandler(
    private val rechargePanel: RechargePanel,
    private val phoneCallView: PhoneCallView
) : (CommonPanel) -> Unit {
    override fun invoke(p: CommonPanel) {
        this.rechargePanel.refreshBalance(RechargeAccountHandler(phoneCallView))
    }
}
