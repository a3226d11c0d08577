/*
 * Panel callback that asks the GiftPanel to refresh its balance and routes the resulting
 * UserAccount into the PhoneCallView through a GiftAccountHandler.
 */
package com.lorbetor.app.ui.call.view

import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.ui.call.GiftPanel

internal class GiftPanelHandler(
    private val giftPanel: GiftPanel,
    private val phoneCallView: PhoneCallView
) : (CommonPanel) -> Unit {
    override fun invoke(p: CommonPanel) {
        this.giftPanel.refreshBalance(GiftAccountHandler(phoneCallView))
    }
}
