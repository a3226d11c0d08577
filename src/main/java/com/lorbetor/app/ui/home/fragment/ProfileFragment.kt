/*
 * Shows the signed-in user's profile screen: avatar, name, ID, VIP state, coin balance, a
 * do-not-disturb switch and links to editing, settings, VIP purchase, visitors, ads and customer
 * service. Every redraw reads the application's shared currentUser through updateUser, which also
 * calls updateWallet. onResume first draws from that cached user, then asks the app to sync user
 * info and loads the account list into balance and earnings. The do-not-disturb switch moves
 * optimistically, and handleDisturb redraws from currentUser once the server answers. EventBus
 * handlers redraw or resync when other screens report profile, picture or VIP changes.
 */
package com.lorbetor.app.ui.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.data.DisturbResp
import com.lorbetor.app.data.UserAccount
import com.lorbetor.app.data.UserAccountList
import com.lorbetor.app.data.event.LorbetorEventGetVipRecharge
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.data.event.LorbetorEventUserPicsUpdate
import com.lorbetor.app.databinding.LorbetorLayoutFragmentProfileBinding
import com.lorbetor.app.ui.ads.LorbetorAdsVideoActivity
import com.lorbetor.app.ui.profile.LorbetorBalanceActivity
import com.lorbetor.app.ui.profile.LorbetorEditProfileActivity
import com.lorbetor.app.ui.profile.LorbetorGetVipActivity
import com.lorbetor.app.ui.profile.LorbetorUserVisitorsActivity
import com.lorbetor.app.ui.profile.LorbetorSettingActivity
import com.lorbetor.app.ui.profile.dialog.CustomServiceDialog
import com.lorbetor.base.ui.view.IosSwitchView
import com.lorbetor.http.rsp.CommonRsp
import dialog.AuthErrorDialog
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import gradient.GradientFactory

class ProfileFragment : LorbetorBindingFragment<LorbetorLayoutFragmentProfileBinding>() {

    /**
     * Filled by requestAccount from the account list; while balance is still null, the wallet
     * shows the balance cached on currentUser instead.
     */
    var balance: UserAccount?=null
    var earnings: UserAccount?=null

    private var visitorCount = 0
    private var chooseFAQ: CustomServiceDialog?=null

    var disturbDialog: AuthErrorDialog?=null

    /**
     * Sends the new do-not-disturb value (1 on, 0 off) to the server. The switch is set at once,
     * and currentUser is changed only when the reply has code 0 and non-null data. A non-zero code
     * or a failure calls updateUser, which sets the switch back from currentUser.isNoDisturb.
     */
    private fun handleDisturb(disturb: Int) {
        binding!!.disturbSwitch.setOpened(disturb==1)

        val mViewModel = LorbetorApplication.instance.mainApi
        val dis=mViewModel.setDisturb(disturb)
        // observeOn the main thread lets the callbacks touch binding, while subscribeOn io keeps
        // the request off the main thread; addDisposableObserve ties the subscription to the
        // fragment.
        addDisposableObserve(dis
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<DisturbResp?>>() {
                override fun onSuccess(response: CommonRsp<DisturbResp?>) {
                    if (response.code != 0) {
                        updateUser()
                        return
                    }
                    if(response.data!=null){
                        LorbetorApplication.instance.currentUser.setNoDisturb(disturb)
                        updateUser()
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoadingDlg()
                }

                override fun onFailure(msg: String) {
                    updateUser()
                }
            }))
    }

    /**
     * Loads the user's accounts and stores the first account of each wanted type. A non-zero code
     * or a missing account list returns early, leaving the previous values and the wallet text
     * unchanged.
     */
    private fun requestAccount() {
        val mViewModel = LorbetorApplication.instance.mainApi
        val dis=mViewModel.userAccounts
        addDisposableObserve(dis
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<UserAccountList?>>() {
                override fun onSuccess(response: CommonRsp<UserAccountList?>) {
                    if (response.code != 0) {
                        return
                    }
                    val accLs = response.data?.accounts?:return
                    // Type 1 is the coin balance, type 3 the earnings account
                    balance = accLs.firstOrNull { it.type==1 }
                    earnings = accLs.firstOrNull { it.type==3 }

                    updateWallet()
                }
            }))
    }

    /**
     * Opens the bot support conversation, always offering the human-support button, and then sends
     * the user's ucode and nickname to the help SDK as its user info.
     */
    internal fun showAIHelpSection() {

        val conversationConfig: ConversationConfig = ConversationConfig.Builder()
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()

        val faqConfig = FaqConfig.Builder()
            .setShowConversationMoment(ShowConversationMoment.ALWAYS)
            .setConversationConfig(conversationConfig)
            .build()

        AIHelpSupport.showConversation(conversationConfig)

        AIHelpSupport.updateUserInfo(
            UserConfig.Builder()
                .setUserId(LorbetorApplication.instance.ucode.toString())
                .setUserName(LorbetorApplication.instance.currentUser.nick_name)
                .build()
        )
    }

    /**
     * Confirms before turning do-not-disturb on. OK sends 1 to the server; the negative action
     * only moves the switch back off and sends nothing. The dialog is kept in a field so the click
     * handlers can dismiss it.
     */
    private fun showDisturbDialog(){
        val disturbDialog= AuthErrorDialog(activity)
        this.disturbDialog=disturbDialog

        disturbDialog.setMessage(getString(R.string.lorbetor_string_disturb_mode_desc))
        disturbDialog.setConfirmText(getString(R.string.lorbetor_string_ok))

        disturbDialog.setOnConfirmClickListener { v: View? ->
            this.disturbDialog?.dismiss()
            handleDisturb(1)
        }

        disturbDialog.setNegativeAction { v: View? ->
            binding!!.disturbSwitch.setOpened(false)
            this.disturbDialog?.dismiss()
        }
        disturbDialog.show()
    }

    /**
     * Closes any earlier support dialog first, so that only one is tracked and shown at a time.
     * Each choice cancels the dialog before opening WhatsApp or the help SDK.
     */
    private fun showFAQDialog() {
        chooseFAQ?.dismiss()
        chooseFAQ=null


        val dlg= CustomServiceDialog(context)
        chooseFAQ=dlg

        dlg.setOnCloseListener {
            dlg.cancel()
        }
        dlg.setOnWhatsAppListener {
            dlg.cancel()
            showWhatsApp()
        }
        dlg.setOnAIHelpListener {
            dlg.cancel()
            showAIHelpSection()
        }
        dlg.show()
    }

     /**
      * Builds a prefilled WhatsApp chat to the contact number from the remote config. The text
      * carries the app name, version, user ID, nickname, VIP flag, device brand and language, and
      * is URL-encoded so that spaces and colons survive in the query string.
      */
     internal fun showWhatsApp() {
        val info=LorbetorApplication.app.buildClientInfo()
        val user=LorbetorApplication.app.currentUser
        val msg=
        StringBuilder()
            .append(getString(R.string.app_name)).append(" Version:"+info.version+" ")
            .append("ID:"+user.ucode+"  ")
            .append("NAME:"+user.nick_name+"  ")
            .append("VIP:"+user.isVip+"  ")
            .append("Brand:"+info.brand+"  ")
            .append("Lang:"+info.lang+"  ")

        val contact_number=LorbetorApplication.app.config?.extensions?.contact_number
        val url = "https://api.whatsapp.com/send?phone=$contact_number&text=${Uri.encode(msg.toString())}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Redraws the header from currentUser only; it makes no network call. This is why the server
     * callbacks and the event handlers call it to bring the screen back in line with the stored
     * state.
     */
    internal fun updateUser(){
        val user=LorbetorApplication.instance.currentUser
        ImageLoader.load(user.avatar_url, binding!!.headView, dp2px(80f), dp2px(80f))
        binding!!.name.setText(user.nick_name)
        binding!!.ucodeView.setText(getString(R.string.lorbetor_string_ucode_str,user.ucode))

        if(user.isVip){
            binding!!.vipView.visibility=View.VISIBLE
            binding!!.vipExpiredText.visibility=View.VISIBLE

            // vipExpireTime is widened to Long before formatting, so the stored value is passed on
            // as it is and not rescaled.
            binding!!.vipExpiredText.setText(getString(R.string.lorbetor_string_vip_expired,
                AppExecutor.formatDate(user.vipExpireTime.toLong())))
        }else{
            binding!!.vipView.visibility=View.GONE
            binding!!.vipExpiredText.visibility=View.GONE
        }

        binding!!.vipView.visibility=if(user.isVip) View.VISIBLE else View.GONE

        binding!!.disturbSwitch.setOpened(user.isNoDisturb)

        updateWallet()
    }

    /**
     * The number chosen is the loaded coin account's amount when one exists, the user's cached
     * balance otherwise, and 0 when that amount is null. Anything above 99999 is shortened: 123456
     * shows "10W+", while 99999 is still passed to GradientFactory.format.
     */
    private fun updateWallet() {
        // Until the account list is loaded, the balance cached on the user is shown
        val amount= if(balance==null) LorbetorApplication.instance.currentUser.balance else balance?.amount
        val diamond= amount?:0f

        val diamondText= if(diamond>99999) "10W+" else GradientFactory.format(diamond)
        binding!!.balanceCount.setText(diamondText)
    }

    override fun initFragmentLayout() {
        binding!!.headView.setOnClickListener { v:View?-> activity?.let {LorbetorEditProfileActivity.launch(it ) }}
        binding!!.editView.setOnClickListener { v: View? -> activity?.let { LorbetorEditProfileActivity.launch( it) } }

        binding!!.settingLayout.setOnClickListener { v: View? ->
            val intent=Intent(context, LorbetorSettingActivity::class.java)
            context?.startActivity(intent)
        }

        binding!!.whatsappLayout.setOnClickListener { v: View? ->
            showFAQDialog()
        }

        binding!!.vipLayout.setOnClickListener { v: View? ->
            LorbetorApplication.instance.logEventWithValue("click_on_me_vip", 1)
            LorbetorGetVipActivity.start(context)
        }

        binding!!.visitorsLayout.setOnClickListener { v: View? ->
            context?.let { LorbetorUserVisitorsActivity.startVisitorsActivity(it, visitorCount) }
        }

        // Uses the same amount rule as updateWallet, so the balance screen opens with the figure
        // just shown on the card.
        binding!!.balanceLayout.setOnClickListener { v: View? ->
            LorbetorApplication.instance.logEventWithValue("click_on_me_coins", 1)
            context?.let {  ctx ->
                val amount= if(balance==null) LorbetorApplication.instance.currentUser.balance else balance?.amount
                val diamond= amount?:0f
                LorbetorBalanceActivity.launch(ctx ,diamond) }
        }

        // The ad entry follows the remote config flag; a missing config or extensions counts as
        // false and hides it.
        var config=LorbetorApplication.app.config
        if(config?.extensions?.adsAwardShow==true){
            binding!!.adsLayout.visibility=View.VISIBLE
        }else{
            binding!!.adsLayout.visibility=View.GONE
        }

        // Turning the switch off sends 0 straight away, but turning it on only opens the
        // confirmation dialog, so nothing is sent until the user presses OK.
        binding!!.disturbSwitch.setOnStateChangedListener(object : IosSwitchView.OnStateChangedListener {
            override fun onSwitchOff(view: IosSwitchView?) {
                LorbetorApplication.instance.logEventWithValue("click_on_disturb_switch", 1)
                LorbetorApplication.instance.logEventWithValue("click_on_disturb_switch_off", 1)

                handleDisturb(0)
            }

            override fun onSwitchOn(view: IosSwitchView?) {
                LorbetorApplication.instance.logEventWithValue("click_on_disturb_switch", 1)
                LorbetorApplication.instance.logEventWithValue("click_on_disturb_switch_on", 1)

                showDisturbDialog()
            }
        })

        binding!!.adsLayout.setOnClickListener { v:View?-> LorbetorAdsVideoActivity.launch(requireActivity()) }
    }

    /**
     * Adds room for the status bar at the top of the root view once the host activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.fitStatusBar(context, binding!!.rootView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventProfileUserInfoChanged?) {
        if(event==null){
            return
        }
        updateUser()
    }

    /**
     * Draws from the cached user at once, then starts the user sync and the account request, whose
     * reply redraws the wallet. The ad flag is checked again because the config may have changed
     * since the layout was set up.
     */
    override fun onResume() {
        super.onResume()
        updateUser()

        LorbetorApplication.app.syncUserInfo()
        requestAccount()

        var config=LorbetorApplication.app.config
        if(config?.extensions?.adsAwardShow==true){
            binding!!.adsLayout.visibility=View.VISIBLE
        }else{
            binding!!.adsLayout.visibility=View.GONE
        }
    }

    /**
     * Only starts a user sync; this handler does not redraw the screen itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventUserPicsUpdate?) {
        LorbetorApplication.app.syncUserInfo()
    }

    /**
     * After a VIP recharge, redraws from currentUser so the VIP badge and expiry text follow the
     * stored state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventGetVipRecharge?) {
        if(event==null){
            return
        }
        updateUser()
    }
    
}
