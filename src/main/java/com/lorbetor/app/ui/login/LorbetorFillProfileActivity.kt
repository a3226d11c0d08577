/*
 * Runs a two-step profile setup in which the gender fragment and then the user info fragment
 * replace each other in main_container, each added to the back stack. Gender, headImage, birthday
 * and nickName are public fields that doLoginEvent sends to fillProfile. A code 0 reply saves the
 * returned user, reloads user state, closes this screen and opens the main screen. On back, the
 * info step pops to the gender step, and the gender step leaves for the login screen.
 */
package com.lorbetor.app.ui.login

import android.os.Bundle
import android.text.TextUtils
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.User
import com.lorbetor.app.ui.login.FillGenderFragment.Companion.Gender
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.model.HttpImage
import com.lorbetor.http.rsp.CommonRsp
import util.ToastUtils
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class LorbetorFillProfileActivity : LorbetorActivity() {

    var genderFragment: FillGenderFragment?= null
    var userInfoFragment: FillUserInfoFragment? = null
    /**
     * Sent to the server as its ordinal, so reordering Gender changes the value sent.
     */
    var gender = Gender.NONE
    /**
     * When this is null, doLoginEvent sends image id 0.
     */
    var headImage: HttpImage? = null
    var birthday = ""
    var nickName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lorbetor_layout_activity_fillprofile)
        initViews()
    }

    private fun initViews() {
        showGenderFragment()
    }


    private fun showGenderFragment() {
        genderFragment = FillGenderFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Because this first step is on the back stack, the count is 1 here and 2 after
        // showUserInfoFragment, which onBackPressed relies on.
        transaction.addToBackStack(null)
        transaction.replace(R.id.main_container, genderFragment!!)
        transaction.commit()
    }


    fun showUserInfoFragment() {
        userInfoFragment = FillUserInfoFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Each call adds a new entry, so calling this twice stacks two info steps.
        transaction.addToBackStack(null)
        transaction.replace(R.id.main_container, userInfoFragment!!)
        transaction.commit()
    }

    fun doLoginEvent() {
        val imageId = headImage?.id ?: 0L
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // they change the UI.
        addDisposableObserve(LorbetorApplication.instance.mainApi.fillProfile(nickName, gender.ordinal, birthday, imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
                override fun onSuccess(resp: CommonRsp<SnsLoginData>) {
                    if (resp.code == 0) {
                        // A code 0 reply must carry data; the !! throws if it is null.
                        val user = User(resp.data!!.user)
                        AppPrefs.saveUserInfo(user)
                        LorbetorApplication.app.loadUserState()
                        dismissLoadingDlg()
                        // The activity finishes before the main screen is started, so back from
                        // main does not return here.
                        finish()
                        ProfileNavigator.startMain(this@LorbetorFillProfileActivity)

                    } else {
                        // Non-zero codes show the server message only when it is non-empty.
                        val msg = resp.msg
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg)
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoadingDlg()
                }

                override fun onStart() {
                    super.onStart()
                    // Paired with onEnd, which hides the dialog again even after the success path
                    // already did.
                    showLoadingDlg()
                }

                override fun onFailure(msg: String) {
                    ToastUtils.show(msg)
                }
            }))
    }

    override fun onBackPressed() {
        // Only the info step pops. The gender step goes back to the login screen and closes this
        // one.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            ProfileNavigator.openActivity(this, LorbetorLoginActivity::class.java)
            finish()
        }
    }
}
