/*
 * Base fragment that builds its view from a ViewBinding chosen by the VB type argument.
 * onCreateView calls onBeforeCreateView, inflates the binding by reflection, sets contentView from
 * the binding root and then calls initFragmentLayout. Because of that order, subclasses may use
 * binding inside initFragmentLayout. The binding lives only from onCreateView to onDestroyView,
 * while the event bus registration lasts from onCreate to onDestroy. The class also manages one
 * reusable CommonEmptyView that can be shown over, or moved between, container views.
 */
package com.lorbetor.app.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.view.CommonEmptyView
import com.lorbetor.app.data.event.LorbetorEventAppOverdueSession
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.ui.BaseFragment
import util.DensityUtil
import util.ToastUtils
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LorbetorBindingFragment<VB : ViewBinding> : BaseFragment() {
    private var _binding: VB? = null
    private var commonEmptyView: CommonEmptyView? = null

    private fun createViewBinding(inflater: LayoutInflater, root: ViewGroup?): VB {
        // Walk up to the direct subclass of LorbetorBindingFragment, which declares the VB type argument
        var target: Class<*> = javaClass
        // Example: for B extending A, where A extends LorbetorBindingFragment<ABinding>, the loop
        // moves from B to A and reads ABinding. For a direct subclass the loop does not run.
        while (target.superclass != LorbetorBindingFragment::class.java) {
            target = target.superclass
        }
        val genericSuperclass = target.genericSuperclass
        // A subclass that passes a raw type gives no type arguments to read.
        if (genericSuperclass !is ParameterizedType) {
            throw IllegalStateException("error LorbetorBindingFragment createViewBinding check <VB : ViewBinding>")
        }
        val clazz = genericSuperclass.actualTypeArguments[0] as Class<*>
        try {
            // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup,
            // boolean), which is looked up here.
            val m = clazz.getMethod(
                "inflate", LayoutInflater::class.java,
                ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            // The receiver is null because inflate is static. false means the root is not attached
            // to the container here; the fragment framework attaches the returned view.
            return m.invoke(null, inflater, root, false) as VB
        } catch (e: Exception) {
            throw IllegalStateException("error LorbetorBindingFragment createViewBinding check <VB : ViewBinding>")
        }
    }

    private fun innerAddCommonEmptyView(containerView: ViewGroup) {
        val layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Adding at index childCount puts the empty view last, drawn above its siblings and
        // filling the container.
        containerView.addView(commonEmptyView, containerView.childCount, layoutParams)
    }

    protected fun hideCommonEmptyView() {
        if (commonEmptyView != null) {
            commonEmptyView!!.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy, so events can arrive while no
        // view exists.
        LorbetorApplication.getEventBus().register(this)
    }

    /**
     * Final and 0 because the layout comes from the binding, not from a layout id.
     */
    final override fun contentViewId(): Int {
        return 0
    }

    open fun onBeforeCreateView(inflater: LayoutInflater, root: ViewGroup?) {}

    protected abstract fun initFragmentLayout()

    final override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        onBeforeCreateView(inflater, root)
        try {
            // Any failure is dropped here. The following getBinding call then throws
            // IllegalStateException, because _binding is still null.
            _binding = createViewBinding(inflater, root)
        } catch (e: Exception) {
            // getBinding() reports a missing binding
        }
        contentView = getBinding().root
        initFragmentLayout()
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is gone stops it holding views; getBinding throws
        // until the next onCreateView.
        _binding = null
        contentView = null
    }

    override fun onDestroy() {
        LorbetorApplication.getEventBus().unregister(this)
        super.onDestroy()
    }

    protected fun removeCommonEmptyView() {
        if (commonEmptyView != null) {
            val parent = commonEmptyView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(commonEmptyView)
            }
        }
    }

    protected fun showCommonEmptyView(containerId: Int, iconRes: Int, text: String?): CommonEmptyView {
        // The cast throws if containerId does not name a ViewGroup.
        val containerView = findViewById(containerId) as ViewGroup
        return showCommonEmptyView(containerView, iconRes, text)
    }

    protected fun showCommonEmptyView(
        containerView: ViewGroup, iconRes: Int, text: String?, buttonText: String? = null,
        listener: View.OnClickListener? = null,
    ): CommonEmptyView {
        // One empty view is reused. It is created and added on first use, re-added if detached,
        // moved if it sits in another container, and left alone if it is already in containerView.
        if (commonEmptyView == null) {
            commonEmptyView = CommonEmptyView(activity)
            innerAddCommonEmptyView(containerView)
        } else {
            val parent = commonEmptyView!!.parent
            if (parent == null) {
                innerAddCommonEmptyView(containerView)
            } else if (parent != containerView) {
                (parent as ViewGroup).removeView(commonEmptyView)
                innerAddCommonEmptyView(containerView)
            }
        }
        // The setters chain on the view. Setting VISIBLE undoes an earlier hideCommonEmptyView.
        commonEmptyView!!.setImageRes(iconRes).setTitle(text)
            .setButton(buttonText, listener)
            .visibility = View.VISIBLE
        return commonEmptyView!!
    }

    protected fun showCommonEmptyView(
        containerView: ViewGroup, iconRes: Int, text: String?,
        buttonText: String?, listener: View.OnClickListener?, isNetwork: Boolean,
    ): CommonEmptyView {
        var iconRes: Int = iconRes
        var text: String? = text
        // The network icon and error text replace the given ones only when isNetwork is true and
        // no network is available; otherwise the arguments pass through unchanged.
        if (isNetwork && !ToastUtils.isNetworkAvailable(activity)) {
            iconRes = R.drawable.lorbetor_drawable_ic_empty_network
            text = getString(R.string.lorbetor_string_network_error)
        }
        return showCommonEmptyView(containerView, iconRes, text, buttonText, listener)
    }

    fun getBinding(): VB {
        // Throws before the first onCreateView and after onDestroyView.
        return _binding ?: throw IllegalStateException("error LorbetorBindingFragment getBinding is null")
    }

    protected val binding: VB
        /**
         * Without JvmName, the JVM getter getBinding() would clash with the function of the same
         * signature.
         */
        @JvmName("requireBinding") get() = getBinding()

    override fun onFragmentVisibleToUser(visible: Boolean) {
        super.onFragmentVisibleToUser(visible)
    }

    open fun refreshFragment() {}

    protected fun dp2px(dpValue: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getContext(), dpValue)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventAppOverdueSession?) {
    }

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // false means the key event is not consumed.
        return false
    }

    override fun showLoadingDlg() {
        showLoadingDlg(getString(R.string.lorbetor_string_loading))
    }

    override fun startActivity(intent: Intent) {
        // Plain startActivity calls get the default slide-in and slide-out animations.
        startActivity(intent, R.anim.lorbetor_anim_slide_in_right, R.anim.lorbetor_anim_slide_out_right)
    }

    fun startActivity(intent: Intent?, enterAnim: Int, exitAnim: Int) {
        super.startActivity(intent)
        // If the fragment is detached, activity is null and no animation is overridden.
        activity?.overridePendingTransition(enterAnim, exitAnim)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    companion object {
        private const val TAG = "LorbetorBindingFragment"
    }
}
