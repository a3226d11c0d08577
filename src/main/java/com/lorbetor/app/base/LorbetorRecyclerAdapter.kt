/*
 * Base RecyclerView adapter. On each bind it gives the holder the current item click listener,
 * then lets the holder bind its own data. The loading dialog and disposable helpers act only when
 * the given context is a BaseActivity; for any other context they do nothing. Whether the adapter
 * is empty depends on the itemCount that subclasses report.
 */
package com.lorbetor.app.base

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.ui.BaseActivity
import util.DensityUtil
import io.reactivex.disposables.Disposable

abstract class LorbetorRecyclerAdapter(context: Context) : RecyclerView.Adapter<LorbetorViewHolder>() {
    protected var mInflater: LayoutInflater
    var mContext: Context
        protected set

    /**
     * A no-op default means holders always receive a non-null listener.
     */
    var onItemClickListener: (Int, Any) -> Unit = { _, _ -> }
        private set

    fun setOnItemClickListener(listener: (Int, Any) -> Unit) {
        onItemClickListener = listener
    }

    init {
        mContext = context
        mInflater = LayoutInflater.from(context)
    }

    protected fun addDisposableObserve(context: Context?, d: Disposable?) {
        // Disposables are handed to the activity only when the context is a BaseActivity; for any
        // other context they are not tracked here.
        if (context is BaseActivity) {
            context.addDisposableObserve(d)
        }
    }

    protected fun dismissLoadingDlg(context: Context?) {
        if (context is BaseActivity) {
            context.dismissLoadingDlg()
        }
    }

    protected fun showLoadingDlg(context: Context?) {
        if (context is BaseActivity) {
            context.showLoadingDlg()
        }
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        // The listener is set again on every bind, so a replaced listener reaches holders as they
        // are rebound.
        holder.onItemClickListener = onItemClickListener
        holder.bindData(position)
    }

    protected fun log(msg: String) {
        android.util.Log.d(javaClass.simpleName, msg)
    }

    protected fun dp2px(dpValue: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getContext(), dpValue)
    }

    protected fun getColor(colorRes: Int): Int {
        return ContextCompat.getColor(mContext, colorRes)
    }

    fun isEmpty(): Boolean {
        return itemCount <= 0
    }
}
