package com.lorbetor.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lorbetor.app.base.H5PageAc
import com.lorbetor.app.data.User
import com.lorbetor.app.ui.call.ActivityLaunchGuard
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity
import com.lorbetor.app.ui.chat.LorbetorPrivateChatActivity
import com.lorbetor.app.ui.login.LorbetorFillProfileActivity
import com.lorbetor.app.ui.login.LorbetorLoginActivity
import com.lorbetor.app.ui.media.LorbetorMediaCaptureActivity
import com.lorbetor.app.ui.profile.LorbetorProfileDetailActivity
import com.lorbetor.base.BaseApplication
import db.ChatBoxRepository

/**
 * Where each screen leads: one method per destination.
 */
object ProfileNavigator {

    /**
     * From the splash: the main screen with a saved session, else the login screen.
     */
    @JvmStatic
    fun navigate(activity: Activity) {
        if (BaseApplication.isLoggedIn()) {
            startMain(activity)
        } else {
            openActivity(activity, LorbetorLoginActivity::class.java)
        }
    }

    /**
     * After a login: an account without a gender has not filled its profile yet.
     */
    @JvmStatic
    fun launch(activity: Activity) {
        val gender = LorbetorApplication.getApp().currentUser?.gender ?: 0
        if (gender == 1 || gender == 2) {
            startMain(activity)
        } else {
            openActivity(activity, LorbetorFillProfileActivity::class.java)
        }
    }

    @JvmStatic
    fun startMain(activity: Activity) {
        val intent = Intent(activity, LorbetorMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openActivity(activity: Activity, cls: Class<out Activity>) {
        activity.startActivity(Intent(activity, cls))
    }

    /**
     * A web page shown inside the app.
     */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        H5PageAc.start(context, url)
    }

    /**
     * A screen of the app named by its class, as banners and chat links give it. Unknown names,
     * classes outside the app's package and classes that are no screen are ignored.
     */
    @JvmStatic
    fun openPage(context: Context, className: String) {
        try {
            if (className.startsWith(context.packageName + ".")) {
                context.startActivity(Intent(context, Class.forName(className)))
            }
        } catch (e: ClassNotFoundException) {
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openProfile(context: Context?, user: User, from: Int = 0) {
        context ?: return
        LorbetorProfileDetailActivity.startWithUser(context, user)
    }

    @JvmStatic
    fun openProfile(context: Context?, uid: Long) {
        context ?: return
        LorbetorProfileDetailActivity.startById(context, uid)
    }

    @JvmStatic
    fun openChat(activity: Activity, chatBoxId: Long) {
        val intent = Intent(activity, LorbetorPrivateChatActivity::class.java)
        intent.putExtra(LorbetorPrivateChatActivity.SINGLE_CHATBOX_DATA_KEY, chatBoxId)
        activity.startActivity(intent)
    }

    /**
     * The conversation with one user, kept in the local store under the id both sides derive
     * from the two uids.
     */
    @JvmStatic
    fun startChat(activity: Activity, uid: Long) {
        openChat(activity, ChatBoxRepository.getInstance().getOrCreateSingleChatBox(uid).id)
    }

    /**
     * A video call to the user, once the call permissions are granted. The call screen places
     * the call; source says where it was started (1 discover, 2 profile, 6 chat).
     */
    @JvmStatic
    fun startCall(activity: Activity, user: User?, source: Int) {
        user ?: return
        ActivityLaunchGuard.checkCallPermissions(activity) {
            LorbetorPhoneCallActivity.start(activity, LorbetorPhoneCallActivity.CallParam(user, true, source))
        }
    }

    @JvmStatic
    fun openCameraFromActivity(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, LorbetorMediaCaptureActivity::class.java), requestCode)
    }

    @JvmStatic
    fun openCameraFromFragment(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), LorbetorMediaCaptureActivity::class.java), requestCode
        )
    }
}
