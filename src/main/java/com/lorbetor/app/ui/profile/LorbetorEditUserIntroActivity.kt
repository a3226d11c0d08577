/*
 * Screen that edits one text field of the current user, either the nickname or the signature,
 * chosen by an integer extra set through start. onCreate inflates the binding and then calls
 * initData and initViews in that order, because initViews reads the fromKey and fromData that
 * initData fills. initData copies the matching field of the current user into fromData, and
 * initViews prefills the input with it and reshapes the field for the signature mode. Save sends
 * the text through the matching mainApi update call. A response with code 0 and a user replaces
 * the application's current user and closes the screen.
 */
package com.lorbetor.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.CommonUserResp
import com.lorbetor.app.databinding.LorbetorLayoutActivityEditIntroBinding
import com.lorbetor.http.rsp.CommonRsp
import observer.HttpObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorEditUserIntroActivity : LorbetorActivity() {
    private lateinit var binding: LorbetorLayoutActivityEditIntroBinding
    /**
     * Holds PARMARS_KEY's value. A missing extra gives 0, which matches neither constant.
     */
    var fromKey = 0
    /**
     * Baseline text used for the prefill and for the unchanged check on save. It stays empty when
     * the user field is empty or the mode is unknown.
     */
    var fromData = ""

    private fun initData() {
        fromKey = intent.getIntExtra(PARMARS_KEY, 0)

        val user = LorbetorApplication.app.currentUser
        when (fromKey) {
            USER_SIGTURE_EDIT -> {
                if (!TextUtils.isEmpty(user.signature)) {
                    fromData = user.signature
                }
            }

            USER_NICKNAME_EDIT -> {
                if (!TextUtils.isEmpty(user.nick_name)) {
                    fromData = user.nick_name
                }
            }

            else -> {
                fromData = ""
            }
        }


    }

    private fun initViews() {
        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarSave.setOnClickListener {
            val inputText = binding.inputView.text.toString()
            // Input made only of whitespace is ignored. Otherwise the untrimmed text is compared
            // and sent, so leading and trailing spaces are kept.
            if (TextUtils.isEmpty(inputText.trim())) {
                return@setOnClickListener
            }
            // Text equal to the starting value closes the screen without any request.
            if (inputText.equals(fromData)) {
                finish()
                return@setOnClickListener
            }

            saveEditEvent(inputText)
        }

        val layoutParams: ViewGroup.LayoutParams = binding.inputView.layoutParams
        // Only the signature mode enlarges the field to 130 dp and three lines and sets its own
        // hint. The nickname mode keeps the layout defaults.
        if (fromKey == USER_SIGTURE_EDIT) {
            val hightPx = dp2px(130F)
            layoutParams.height = hightPx
            binding.inputView.layoutParams = layoutParams
            binding.inputView.maxLines = 3
            binding.inputView.maxEms = 100
            binding.inputView.hint = getString(R.string.lorbetor_string_signture_hint)
        }
        if (!TextUtils.isEmpty(fromData)) {
            binding.inputView.setText(fromData)
        }
    }

    private fun saveEditEvent(editContent: String) {
        val mainApi = LorbetorApplication.instance.mainApi
        // Stays null for any fromKey other than the two constants. Then nothing is sent and the
        // screen stays open.
        var httpObservable: Observable<CommonRsp<CommonUserResp>>? = null
        when (fromKey) {
            USER_NICKNAME_EDIT -> {
                httpObservable = mainApi.updateNickname(editContent)
            }

            USER_SIGTURE_EDIT -> {
                httpObservable = mainApi.updateSignature(editContent)
            }
        }

        if (httpObservable == null) {
            return
        }
        // The subscription goes through addDisposableObserve. The loading dialog appears in
        // onStart and is dismissed in onSuccess.
        addDisposableObserve(
            httpObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                    object : HttpObserver<CommonRsp<CommonUserResp>>() {
                        override fun onStart() {
                            super.onStart()
                            showLoadingDlg()
                        }

                        override fun onSuccess(rsp: CommonRsp<CommonUserResp>) {
                            dismissLoadingDlg()
                            // A nonzero code or a missing user keeps the screen open with the
                            // typed text still in place.
                            if (rsp.code == 0) {
                                rsp.data?.user?.let {
                                    LorbetorApplication.app.updateCurrentUser(it)
                                    finish()
                                }
                            }
                        }
                    })
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityEditIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initViews()
    }

    companion object {
        const val PARMARS_KEY = "edituserintroactivity_parmars_key"

        const val USER_NICKNAME_EDIT = 10003
        const val USER_SIGTURE_EDIT = 10005

        /**
         * Pass USER_NICKNAME_EDIT or USER_SIGTURE_EDIT as fromKey. The transition animation is
         * suppressed only when the context is an Activity.
         */
        fun start(context: Context, fromKey: Int) {
            val intent = Intent(context, LorbetorEditUserIntroActivity::class.java)
            intent.putExtra(PARMARS_KEY, fromKey)
            context.startActivity(intent)

            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
