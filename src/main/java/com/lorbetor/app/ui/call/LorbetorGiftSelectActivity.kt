/*
 * Hosts a gift-selection panel and returns the chosen gift to the caller as an activity result.
 * Each time the panel appears, it loads the user's account on an IO thread and shows the balance
 * on the main thread. A recharge panel can be opened from the gift panel or from the low-balance
 * dialog. A send-gift event checks the stored account against the gift price before setting the
 * result and finishing. An H5-close event refreshes the recharge panel's balance while that panel
 * is visible.
 */
package com.lorbetor.app.ui.call

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.Gift
import com.lorbetor.app.data.UserAccount
import com.lorbetor.app.data.UserAccountResp
import com.lorbetor.app.data.event.LorbetorEventH5Close
import com.lorbetor.app.data.event.LorbetorEventSendGift
import com.lorbetor.app.databinding.LorbetorLayoutActivityGiftSelectBinding
import com.lorbetor.app.ui.promotion.RechargePanel
import com.lorbetor.base.dlg.FcCommonDlg
import com.lorbetor.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class LorbetorGiftSelectActivity : LorbetorActivity() {

    private lateinit var binding: LorbetorLayoutActivityGiftSelectBinding

    /**
     * Shared balance state. It is written by the gift panel's account fetch and by both recharge
     * refresh paths, and read by `preSendGift`, which treats null as a zero balance.
     */
    var userAccount: UserAccount? = null

    /**
     * Set in `onCreate` from the intent, defaulting to 0 when the extra is absent; the send-gift
     * handler ignores events while this is null.
     */
    private var chatBoxId: Long? = null

    /**
     * Kept so the H5-close handler can refresh the balance of a recharge panel that is still
     * showing.
     */
    private var rechargePanel: RechargePanel? = null

    /**
     * Assigned from `panel.show()` in `showGiftPanel`; the account callback writes the formatted
     * balance to it.
     */
    lateinit var giftPanel: GiftPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityGiftSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chatBoxId = intent.getLongExtra("chatBoxId", 0L)
        showGiftPanel()
    }


    private fun showGiftPanel() {
        val panel = GiftPanel(this)
        // A recharge request from the gift panel opens the recharge panel on top of it.
        panel.setOnRecharge {
            showChargePanel()
        }
        // The account is fetched again on every show, with the request on the IO scheduler and the
        // result delivered on the main thread.
        panel.setOnShow { shownPanel ->
            addDisposableObserve(LorbetorApplication.getInstance().mainApi.getUserAccount(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {
                        override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                            // The response can arrive after the panel has closed; in that case it
                            // is dropped.
                            if (!shownPanel.isShowing()) return
                            // Only a response with code 0 and non-null data updates the stored
                            // account and the displayed balance.
                            if (rsp != null && rsp.code == 0 && rsp.data != null) {
                                userAccount = rsp.data!!.getAccount()
                                giftPanel.setBalance(userAccount!!.getFormatAmount())
                            }
                        }
                    }))
        }
        // Closing the gift panel ends the activity; if no gift was sent, no result was set, so the
        // caller gets the default cancelled result.
        panel.setOnDismiss {
            finish()
        }
        this.giftPanel = panel.show()
    }
    private fun showChargePanel() {
        val panel = RechargePanel(this, 5)
        panel.setOnShow {
            // Refreshing on show keeps `userAccount` current for the next `preSendGift` check.
            panel.refreshBalance {
                userAccount = it
            }
        }
        this.rechargePanel = panel.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(event: LorbetorEventH5Close?) {
        // Only events with code 1 trigger a refresh, and only when a recharge panel exists and is
        // showing.
        if (event == null) return
        if (event.code != 1) {
            return
        }
        rechargePanel?.apply {
            if (this.isShowing()) {
                refreshBalance {
                    userAccount = it
                }
            }
        }
    }


    /**
     * Runs `onEnough` only when the stored balance covers the price. For example, an amount of 30
     * against a price of 50 opens the low-balance dialog, while an amount equal to the price
     * passes. With no account loaded the amount counts as 0, so any positive price opens the
     * dialog.
     */
    private fun preSendGift(gift: Gift, onEnough: () -> Unit) {
        // Balance too low: offer a recharge instead of sending the gift
        if ((userAccount?.amount?:0f) < gift.price) {
            val dlg = FcCommonDlg(this)
            dlg.setLayoutWithListener(R.layout.lorbetor_layout_dialog_yu_e_bu_zu, object: FcCommonDlg.DialogListener {
                override fun onShow(dialog: Dialog) {
                }

                override fun onBind(dialog: Dialog) {

                    val yuEBuZu = dialog.findViewById<TextView?>(R.id.yu_e_remind_desc)
                    // The message includes the current formatted balance, or "0" when no account
                    // is loaded.
                    yuEBuZu?.setText(getString(R.string.lorbetor_string_can_not_afford_the_gift, userAccount?.getFormatAmount() ?: "0"))

                    val cancle = dialog.findViewById<TextView?>(R.id.cancel)
                    cancle?.setText(getString(R.string.lorbetor_string_cancel))

                    dialog.findViewById<View?>(R.id.cancel)?.apply {
                        setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    // Confirming closes the dialog and opens recharge; the gift is not sent, so
                    // the user must choose it again after topping up.
                    dialog.findViewById<View?>(R.id.ok)?.apply {
                        setOnClickListener {
                            dialog.dismiss()
                            showChargePanel()
                        }
                    }
                }
            }).show()
            return
        }
        onEnough()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(event: LorbetorEventSendGift) {
        // The gift goes back to the caller only after the balance check passes; the intent carries
        // the gift plus a tag naming this activity.
        if (this.chatBoxId == null) return
        preSendGift(event.gift) {
            val data = Intent()
            data.putExtra("gift", event.gift)
            data.putExtra("lorbetor", "LorbetorGiftSelectActivity")
            setResult(RESULT_OK, data)
            finish()
        }
    }
    companion object {

        private const val TAG = "LorbetorGiftSelectActivity"

        /**
         * Exposed as a static method for Java callers; it forwards to `launch`.
         */
        @JvmStatic
        fun startForResult(activity: Activity, chatBoxId: Long, cb: LorbetorActivity.StartActivityResultCallback?) {
            launch(activity, chatBoxId, cb)
        }
        fun launch(activity: Activity, chatBoxId: Long, cb: LorbetorActivity.StartActivityResultCallback?) {
            val intent = Intent(activity, LorbetorGiftSelectActivity::class.java)
            intent.putExtra("chatBoxId", chatBoxId)
            // The callback form is used only when the caller is a LorbetorActivity and cb is given;
            // otherwise the result goes to the caller's onActivityResult under request code 100.
            if (activity is LorbetorActivity && cb != null) {
                // Uses the callback overload with the same request code 100.
                activity.startActivityForResult(intent, 100, cb)
            } else {
                activity.startActivityForResult(intent, 100)
            }
            // Suppresses the opening transition, matching the caller-side transition being
            // disabled.
            activity.overridePendingTransition(0, 0)
        }
    }
}
