/*
 * Runs the login screen, where four buttons start a device login, a Facebook login, a Google login
 * or the separate account-and-password screen, and each button is refused until the terms line is
 * agreed. Facebook and Google results come back through onActivityResult, and their tokens go to
 * loginPlatform, which calls the server's platform login; the device login calls its own endpoint.
 * Account logins arrive instead as a LorbetorEventUserLoginSync on the event bus. On code 0 every
 * path stores the user, session and secret key in AppPrefs, updates LorbetorApplication, opens the
 * profile through ProfileNavigator and finishes, while other codes go to doErrorEvent for a toast
 * or the auth-error dialog.
 */
package com.lorbetor.app.ui.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventAppOverdueSession
import com.lorbetor.app.data.event.LorbetorEventUserLoginSync
import com.lorbetor.app.databinding.LorbetorLayoutActivityLoginBinding
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.rsp.CommonRsp
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.lzf.easyfloat.utils.DisplayUtils

import dialog.AuthErrorDialog
import observer.HttpObserver
import util.ToastUtils

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorLoginActivity : LorbetorActivity() {

    /**
     * Created in initData and registered with LoginManager there; onActivityResult hands every
     * result to it so that the Facebook callback below can fire.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built in initData with an ID-token request; it supplies the Google sign-in intent and is
     * signed out in onDestroy.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * The auth-error dialog currently shown, if any, kept so that showAuthErrorDialog can cancel
     * it before opening another.
     */
    private var mAuthDialog: AuthErrorDialog? = null
    private lateinit var binding: LorbetorLayoutActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData runs before initViews wires the buttons, so the Facebook callback and the
        // Google client both exist before any tap can reach doFacebookPlatform or
        // doGooglePlatform.
        initData()
        initViews()
    }

    /**
     * requestIdToken is what makes GoogleSignInAccount.idToken available later, and
     * handleSignInResult sends nothing when that token is empty.
     */
    private fun initData() {
        // Configure sign-in to request the user's ID, email address, and basic profile.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        callbackManager = CallbackManager.Factory.create()
        // The callback stays registered for the activity's lifetime and receives the result of
        // every logInWithReadPermissions call made in doFacebookPlatform.
        LoginManager.getInstance().registerCallback(
            callbackManager, object : FacebookCallback<LoginResult> {
                // Cancelling the Facebook dialog only shows a toast, and no server call is made.
                override fun onCancel() {
                    Toast.makeText(this@LorbetorLoginActivity, "Login onCancel", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onError(error: FacebookException) {
                    " Facebook onError ${error.printStackTrace()} "
                    Toast.makeText(this@LorbetorLoginActivity, "Login onError", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onSuccess(result: LoginResult) {
                    " Facebook success ${result.accessToken.token}"
                    // A non-empty token is sent to the server with FACEBOOK_LOGIN_TYPE (6), and an
                    // empty one stops here with a toast.
                    if (!TextUtils.isEmpty(result.accessToken.token)) {
                        loginPlatform(result.accessToken.token, FACEBOOK_LOGIN_TYPE)
                    } else {
                        Toast.makeText(
                            this@LorbetorLoginActivity,
                            "FB get Token is Empty",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })
    }

    private fun initViews() {

        // When the device has a navigation bar, its height is added to the terms line's bottom
        // margin, so a 32 px margin with a 48 px bar becomes 80 px. The binding is inflated anew
        // in each onCreate, so the increase is applied once per layout.
        val hasNavigationBar = DisplayUtils.hasNavigationBar(this)
        if (hasNavigationBar) {
            val navigationBarHeight = DisplayUtils.getNavigationBarHeight(this)
            val params = binding.termslineLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin += navigationBarHeight
        }
        // Each button only passes its LoginType on, and doLoginEvent does the terms check and the
        // dispatch.
        binding.quickLoginView.setOnClickListener {
            doLoginEvent(LoginType.QuickLogin)
        }
        binding.facebookLoginView.setOnClickListener {
            doLoginEvent(LoginType.FacebookLogin)
        }
        binding.googleLoginView.setOnClickListener {
            doLoginEvent(LoginType.GoogleLogin)
        }
        binding.otherLoginView.setOnClickListener {
            doLoginEvent(LoginType.UserLogin)
        }

        if(TextUtils.equals("googleplay", "googleplay")){
            binding.quickLoginView.visibility = View.GONE
        }else {
            binding.quickLoginView.visibility = View.VISIBLE
        }
    }

    /**
     * Every login type is refused until the terms line reports agreement, in which case a toast is
     * shown and nothing else happens. After that, the when maps each LoginType to exactly one
     * starter method.
     */
    private fun doLoginEvent(loginType: LoginType) {
        if (!binding.termslineLayout.checkAgreeTermsLineStatus()) {
            ToastUtils.show(R.string.lorbetor_string_login_tips)
            return
        }
        when (loginType) {
            LoginType.QuickLogin -> {
                loginDevices()
            }
            LoginType.GoogleLogin -> {
                doGooglePlatform()
            }
            LoginType.FacebookLogin -> {
                doFacebookPlatform()
            }
            LoginType.UserLogin -> {
                doUserLogin()
            }
        }
    }

    /**
     * An unexpired cached Facebook token skips the Facebook dialog and goes straight to
     * loginPlatform. Otherwise LoginManager opens the login for public_profile and email, and its
     * result returns through onActivityResult to the callback registered in initData.
     */
    private fun doFacebookPlatform() {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        if (currentAccessToken == null || currentAccessToken.isExpired) {
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("public_profile", "email")
            )
        } else {
            loginPlatform(
                currentAccessToken?.token,
                FACEBOOK_LOGIN_TYPE
            )
        }
    }

    /**
     * The intent is started with RC_SIGN_IN so that onActivityResult can recognise the Google
     * result. If the client was never built, the tap does nothing.
     */
    private fun doGooglePlatform() {
        val signInIntent = mGoogleSignInClient?.signInIntent
        if (signInIntent != null) {
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    /**
     * This screen stays open underneath, and the account login result returns through the
     * event-bus handler below, not through an activity result.
     */
    private fun doUserLogin() {
        startActivity(Intent(this, LorbetorUserLoginPageActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(session: LorbetorEventAppOverdueSession?) {
    }

    /**
     * Receives results forwarded by LorbetorUserLoginPageActivity, which posts only codes 0 and 9040.
     * Code 0 completes the login here, and anything else goes to doErrorEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: LorbetorEventUserLoginSync?) {
        if (sync == null) {
            return
        }
        // Code 0 takes the same steps as the platform login success: store the user, session and
        // secret, update the application state, send the Adjust event, open the profile and
        // finish.
        if (sync.resp.code == 0) {
            val user = User(sync.resp.data.user)
            AppPrefs.saveUserInfo(user)
            AppPrefs.saveUserSession(sync.resp.data.session)
            AppPrefs.saveSecretKey(sync.resp.data.secret)
            // loadUserState and onUserLoggedIn run only after all three values are stored.
            LorbetorApplication.getInstance().loadUserState()
            LorbetorApplication.getInstance().onUserLoggedIn()
            dismissLoadingDlg()
            sendAdjustTack(user.getUid())

            ProfileNavigator.launch(this)
            finish()
        } else {
            doErrorEvent(sync.resp)
        }
    }

    /**
     * Code 9040 opens the auth-error dialog with the server's message. Any other code shows that
     * message as a toast, and an empty message shows nothing. The device, platform and account
     * paths all use this method.
     */
    private fun doErrorEvent(rsp: CommonRsp<SnsLoginData>) {
        if (rsp.code == 9040) {
            showAuthErrorDialog(rsp.msg)
        } else {
            s@ run {
                val msg = rsp.msg
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
            }
        }
    }

    /**
     * The result goes to the Facebook callback manager first, whatever the request code, and only
     * RC_SIGN_IN (10001) is then read as a Google sign-in result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * Logs in by device using only the client info JSON. The loading dialog is shown when the
     * request starts and dismissed when it ends, and network failures only show the message as a
     * toast.
     */
    private fun loginDevices() {
        val clientInfo = LorbetorApplication.getApp().buildClientInfo().toJson()
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.loginByDevice(clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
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
                        // The storage and navigation are the same as on the platform success,
                        // except that no Adjust event is sent for device logins.
                        if (resp.code == 0) {
                            AppPrefs.saveUserInfo(User(resp.data.user))
                            AppPrefs.saveUserSession(resp.data.session)
                            AppPrefs.saveSecretKey(resp.data.secret)
                            LorbetorApplication.getInstance().loadUserState()
                            LorbetorApplication.getInstance().onUserLoggedIn()
                            dismissLoadingDlg()

                            ProfileNavigator.launch(this@LorbetorLoginActivity)
                            finish()
                        } else {
                            doErrorEvent(resp)
                        }
                    }
                })
        )
    }

    /**
     * An empty token or empty client info returns silently, with no toast and no loading dialog.
     * loginType is 6 for Facebook or 5 for Google and is passed straight to the server together
     * with the token and client info.
     */
    private fun loginPlatform(platformToken: String?, loginType: Int) {
        if (TextUtils.isEmpty(platformToken)) {
            return
        }
        val clientInfo = LorbetorApplication.getApp().buildClientInfo().toJson()
        if (TextUtils.isEmpty(clientInfo)) {
            return
        }
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.loginByPlatform(
                1,
                loginType,
                platformToken,
                clientInfo
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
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
                        if (resp.code == 0) {
                            val user = User(resp.data.user)
                            AppPrefs.saveUserInfo(user)
                            AppPrefs.saveUserSession(resp.data.session)
                            AppPrefs.saveSecretKey(resp.data.secret)
                            LorbetorApplication.getInstance().loadUserState()
                            LorbetorApplication.getInstance().onUserLoggedIn()
                            dismissLoadingDlg()

                            sendAdjustTack(user.getUid())
                            ProfileNavigator.launch(this@LorbetorLoginActivity)
                            finish()
                        } else {
                            doErrorEvent(resp)
                        }
                    }
                })
        )
    }

    /**
     * Runs each time this screen comes to the front, including on return from the account page or
     * from the Google and Facebook dialogs, so the application's socket is disconnected every
     * time.
     */
    override fun onResume() {
        super.onResume()
        LorbetorApplication.getApp().disconnectSocket()
    }


    /**
     * getResult throws ApiException when Google sign-in fails or is cancelled, and that case only
     * shows a toast. A null account or an empty ID token ends silently; otherwise the token is
     * sent with GOOGLE_LOGIN_TYPE (5).
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount?>) {
        try {
            val account: GoogleSignInAccount? =
                completedTask.getResult(ApiException::class.java)
            if (account != null) {
                if (!TextUtils.isEmpty(account.idToken)) {
                    "LoginActivity  handleSignInResult  ${account.idToken}"
                    loginPlatform(account.idToken, GOOGLE_LOGIN_TYPE)
                }
            }
        } catch (e: ApiException) {
            "signInResult:failed code=" + e.statusCode
            Toast.makeText(this, "Login onError", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Signing the Google client out when the screen is destroyed clears its signed-in account, so
     * the next Google login here does not reuse the previous one.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGoogleSignInClient?.signOut()
    }

    /**
     * Any dialog still held in mAuthDialog is cancelled first, so at most one auth-error dialog
     * from this method is open at a time. Its confirm button only dismisses it.
     */
    private fun showAuthErrorDialog(message: String?) {
        if (mAuthDialog != null) {
            mAuthDialog?.cancel()
            mAuthDialog = null
        }
        val authErrorDialog = AuthErrorDialog(this)
        mAuthDialog = authErrorDialog
        authErrorDialog.setMessage(message)
        authErrorDialog.setConfirmText(getString(R.string.lorbetor_string_got_it))
        authErrorDialog.setupViews()
        val finalMdialog: Dialog = authErrorDialog
        authErrorDialog.setOnConfirmClickListener(View.OnClickListener { finalMdialog.dismiss() })
        authErrorDialog.show()
    }

    /**
     * The uid is attached as the user_id callback parameter in decimal, so 1024 becomes "1024".
     * Only the platform login path and the account login path call this.
     */
    private fun sendAdjustTack(uid: Long) {
        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
        adjustEvent.addCallbackParameter("user_id", uid.toString())
        Adjust.trackEvent(adjustEvent)
    }

    companion object {
        /**
         * There is one value per login button, and doLoginEvent maps each value to its starter
         * method.
         */
        enum class LoginType {
            QuickLogin, FacebookLogin, GoogleLogin, UserLogin
        }

        const val YANDEX_LOGIN_TYPE = 8
        /**
         * These are the platform codes sent as loginType through loginPlatform:
         * FACEBOOK_LOGIN_TYPE from the Facebook paths and GOOGLE_LOGIN_TYPE from
         * handleSignInResult.
         */
        const val FACEBOOK_LOGIN_TYPE = 6
        const val GOOGLE_LOGIN_TYPE = 5
        // login
        const val RC_SIGN_IN = 10001
        const val FC_SIGN_IN = 10002
    }
}
