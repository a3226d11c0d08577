/*
 * A bottom panel that is inflated into the activity's content view and slides in and out. show()
 * adds the root view, plays the slide-in animation and registers the panel with a
 * LorbetorActivity. dismiss() starts the slide-out animation, and the removal is posted to the
 * main handler when that animation ends; onDismiss runs only after the removal. exitStarted marks
 * that a removal is pending, and calling show() during that time cancels it. The back key and taps
 * outside content_container dismiss the panel when it is cancelable.
 */
package com.lorbetor.app.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbetor.app.R
import com.lorbetor.base.ui.BaseActivity
import com.lzf.easyfloat.utils.DisplayUtils
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

open class CommonPanel(
    context: Context,
    layoutResId: Int = 0
) {


    /**
     * Removal is posted here, so it runs after the animation-end callback returns. show() clears
     * every callback on this handler to cancel a pending removal.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var cancelable = true
    private var initView: (View, CommonPanel) -> Unit = { _, _ -> }
    private var onShow: (CommonPanel) -> Unit = {}
    /**
     * Returning true consumes the back press without dismissing the panel.
     */
    private var onBackPressed: (CommonPanel) -> Boolean = { false }
    private var onDismiss: () -> Unit = {}
    /**
     * The context is held weakly, so getContext() can return null once the activity is collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * The activity's android.R.id.content view. The panel root is added to it and removed from it.
     */
    private var container: ViewGroup? = null
    lateinit var rootView: ViewGroup
    private var layoutResId = 0
    /**
     * Holds the slide-out animation (see loadAnimations). startExitAnimation plays it.
     */
    var enterAnimation: Animation? = null
    /**
     * Holds the slide-in animation, which attachView plays.
     */
    var exitAnimation: Animation? = null
    /**
     * Set when the slide-out starts. It stays true after removal until the next show() resets it.
     */
    private var exitStarted = false

    /**
     * Set on the slide-out animation only. Its end posts removePanel instead of removing the view
     * inline.
     */
    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            handler.post {
                removePanel()
            }
        }


        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * The root view must be inflated before the animations load, because later steps look views up
     * inside it.
     */
    init {
        this.layoutResId = layoutResId
        initRootView()
        loadAnimations()
        initListeners()
    }

    open fun show(): CommonPanel {
        // Shown again while the exit animation runs: the pending removal is cancelled and the
        // panel stays attached.
        if (exitStarted && isShowing()) {
            // The listener is removed first, so ending the animation here cannot post a new
            // removal.
            enterAnimation?.setAnimationListener(null)
            rootView.findViewById<LinearLayout>(R.id.content_container)!!.clearAnimation()
            // Drops a removePanel that was already posted but has not run yet.
            handler.removeCallbacksAndMessages(null)
            exitStarted = false
            val con = getContext()
            if (con is LorbetorActivity) {
                con.showCommonPanel(this)
            }
            return this
        }
        exitStarted = false
        // A second show() while the panel is attached and not exiting is a no-op.
        if (isShowing()) return this
        val vp = this.rootView
        attachView(vp)
        val con = getContext()
        if(con is LorbetorActivity){
            con.showCommonPanel(this)
        }

        return this
    }

    /**
     * The view stays attached until the slide-out ends. The activity is told at once, before
     * removal, and onDismiss fires later.
     */
    fun dismiss() {
        if (!isShowing()) return
        startExitAnimation()
        val con = getContext()
        if(con is LorbetorActivity){
            con.dismissCommonPanel(this)
        }
    }


    /**
     * @return true indicates that the event has been consumed
     */
    fun handleBackPress(): Boolean {
        // When attached, the back press is always consumed. The panel dismisses only if the
        // callback declined and it is cancelable.
        if (isShowing()) {
            // 返回 true 代表拦截事件
            if (onBackPressed.invoke(this)) {
                return true
            }
            if (cancelable) dismiss()
            return true
        }
        return false
    }


    /**
     * Replaces whatever is in custom_content. initView receives rootView, not the passed view, so
     * it can reach the whole panel.
     */
    fun setCustomView(view: View, initView: (View, CommonPanel) -> Unit): CommonPanel {
        this.initView = initView
        rootView.findViewById<FrameLayout>(R.id.custom_content)!!.removeAllViews()
        rootView.findViewById<FrameLayout>(R.id.custom_content)!!.addView(view)
        this.initView.invoke(rootView, this)
        return this
    }

    /**
     * Invoked in attachView after the view is added, so it must be set before show().
     */
    fun setOnShow(onShow: (CommonPanel) -> Unit) {
        this.onShow = onShow
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    /**
     * Governs both the back key and taps on the dimmed area outside the content.
     */
    fun setCancelable(cancelable: Boolean): CommonPanel {
        this.cancelable = cancelable
        return this
    }

    /**
     * Stays true during the slide-out, until the posted removal runs.
     */
    fun isShowing(): Boolean = rootView.parent != null

    companion object {
        /**
         * Only a BaseActivity tracks the disposable. For any other activity it is ignored.
         */
        fun addDisposable(activity: Activity, disposable: Disposable) {
            if (activity is BaseActivity) {
                activity.addDisposableObserve(disposable)
            }
        }
    }

    private fun attachView(vp: View) {
        container!!.addView(vp)
        onShow.invoke(this)
        // Plays the slide-in animation, because exitAnimation holds slide_in_bottom.
        rootView.findViewById<LinearLayout>(R.id.content_container)!!.startAnimation(
            exitAnimation
        )
    }

    private fun removePanel() {
        container!!.removeView(this.rootView)
        onDismiss.invoke()
    }

    private fun startExitAnimation() {
        // Guards against restarting the slide-out on a repeated dismiss.
        if (exitStarted) {
            return
        }
        enterAnimation!!.setAnimationListener(animationListener)
        rootView.findViewById<LinearLayout>(R.id.content_container)!!
            .startAnimation(enterAnimation)
        exitStarted = true
    }

    open fun getContext(): Context? {
        return contextRef.get()
    }
    private fun loadAnimations() {
        // The assignments are crossed: exitAnimation gets slide-in and enterAnimation gets
        // slide-out, matching how attachView and startExitAnimation use them.
        exitAnimation = createEnterAnimation()
        enterAnimation = createExitAnimation()
    }

    private fun createEnterAnimation(): Animation? {
        val context = contextRef.get() ?: return null
        return AnimationUtils.loadAnimation(context, R.anim.lorbetor_anim_slide_in_bottom)
    }

    private fun createExitAnimation(): Animation? {
        val context = contextRef.get() ?: return null
        return AnimationUtils.loadAnimation(context, R.anim.lorbetor_anim_slide_out_bottom)
    }

    private fun initRootView() {
        val context = contextRef.get() ?: return
        val mLayoutInflater = LayoutInflater.from(context)
        // Requires the context to be an Activity.
        container = (context as Activity).window.decorView.findViewById<View>(
            android.R.id.content
        ) as ViewGroup
        if (layoutResId == 0) {
            layoutResId = R.layout.lorbetor_layout_panel_common
        }
        // attachToRoot is false, so the layout params come from the container but the view is
        // added only in show().
        rootView = mLayoutInflater.inflate(layoutResId, container, false) as ViewGroup
        // The root must hold focus so its key listener receives the back key.
        rootView.isFocusable = true
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN of BACK is handled. The up event falls through as unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return@setOnKeyListener handleBackPress()
                }
            }
            false
        }
        // A tap on the root is a tap outside the content.
        rootView.setOnClickListener { view: View? -> if (cancelable) this@CommonPanel.dismiss() }
        // This empty listener makes the content clickable, so its taps never reach the root's
        // dismiss listener.
        rootView.findViewById<LinearLayout>(R.id.content_container)!!.setOnClickListener { }
        // leave room for the navigation bar
        if (DisplayUtils.hasNavigationBar(context)) {
            val layout = rootView.findViewById<ConstraintLayout>(R.id.outmost_container)!!
            val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
            // The params are changed in place before the view is attached, so the new margin takes
            // effect on add.
            layoutParams.bottomMargin = DisplayUtils.getNavigationBarHeight(context)
        }
    }

    private fun initListeners() {

    }
}
