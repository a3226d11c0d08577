/*
 * Validates the account and password fields and sends them, with the client info JSON, to the
 * account login endpoint. Responses with code 0 or 9040 are posted on the event bus and this
 * screen closes. Other codes and network failures stay here as toasts, so the user can correct the
 * input and tap again.
 */
package com.lorbetor.app.ui.login

import android.os.Bundle
import android.text.TextUtils

import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.event.LorbetorEventUserLoginSync
import com.lorbetor.app.databinding.LorbetorLayoutActivityUserLoginBinding
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.rsp.CommonRsp

import observer.HttpObserver
import util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Account and password login. The outcome is forwarded to LorbetorLoginActivity, which saves the
 * session and navigates.
 */
class LorbetorUserLoginPageActivity : LorbetorActivity() {

    private lateinit var binding: LorbetorLayoutActivityUserLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityUserLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initViews()
    }

    private fun initData() {

    }

    /**
     * The back button only closes this screen and posts nothing, so the login screen below stays
     * as it was.
     */
    private fun initViews() {
        binding.loginBack.setOnClickListener {
            finish()
        }
        binding.loginLay.setOnClickListener {
            doLogin()
        }
    }

    /**
     * The checks run in order, and the first failure stops the login: an empty account id shows
     * its toast, a blank password shows its toast, and empty client info returns with no message.
     */
    private fun doLogin() {
        val accId = binding.accountView.text.toString().trim()
        // The id is trimmed before the emptiness check and before it is sent, so " 123 " goes
        // out as "+123".
        if (TextUtils.isEmpty(accId)) {
            ToastUtils.show(getString(R.string.lorbetor_string_login_other_id))
            return
        }
        // The password is trimmed only for the blank check and is sent as typed. A password made
        // only of spaces is refused, while " ab " goes out with its spaces.
        val pwd = binding.passwordView.text.toString()
        if (TextUtils.isEmpty(pwd.trim())) {
            ToastUtils.show(getString(R.string.lorbetor_string_login_other_pwd))
            return
        }
        val clientInfo = LorbetorApplication.getInstance().buildClientInfo().toJson()
        if (TextUtils.isEmpty(clientInfo)) {
            return
        }

        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.loginByAccount("+$accId", pwd, clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
                    // A network failure shows the message as a toast and leaves the inputs in
                    // place for another try.
                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }

                    override fun onSuccess(resp: CommonRsp<SnsLoginData>) {
                        dismissLoadingDlg()
                        // Only codes 0 and 9040 are posted to the event bus. This screen closes,
                        // and LorbetorLoginActivity either finishes the login or shows the auth
                        // dialog.
                        if (resp.code == 0 || resp.code == 9040) {
                            LorbetorApplication.getEventBus().post(LorbetorEventUserLoginSync(resp))
                            finish()
                        } else {
                            // Any other code leaves this screen open and shows the server message
                            // as a toast, or shows nothing if the message is empty.
                            s@ run {
                                val msg = resp.msg
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.show(msg)
                                }
                            }
                        }
                    }
                })
        )
    }
}
