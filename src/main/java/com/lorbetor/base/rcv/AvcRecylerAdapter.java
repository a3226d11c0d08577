/*
 * Base RecyclerView adapter that keeps item click and long-click listeners and a selected index,
 * handing the listeners to each holder on bind. Its helpers forward loading-dialog and disposable
 * calls to the context only when it is a BaseActivity, and otherwise do nothing.
 */
package com.lorbetor.base.rcv;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbetor.base.BaseApplication;
import com.lorbetor.base.ui.BaseActivity;

import io.reactivex.disposables.Disposable;

import util.DensityUtil;

public abstract class AvcRecylerAdapter extends RecyclerView.Adapter<AvcViewHolder> {


    protected AvcViewHolder.ItemClickListener onItemClickListener;
    protected AvcViewHolder.ItemLongClickListener onItemLongClickListener;
    /**
     * -1 means no item is selected.
     */
    protected int mSelectedIndex = -1;


    protected void addDisposableObserve(Context context, Disposable disposable) {
        if (context instanceof BaseActivity)
            ((BaseActivity) context).addDisposableObserve(disposable);
    }

    public void dismissLoadingDlg(Context context) {
        if (context instanceof BaseActivity)
            ((BaseActivity) context).dismissLoadingDlg();
    }

    protected BaseActivity getBaseActivity(Context context) {
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context);

        }

        // Returns null for any other context, e.g. an application context.
        return null;
    }


    /**
     * Rebinds every item so holders can redraw the old and new selection.
     */
    public void setSelectedIndex(int index) {
        this.mSelectedIndex = index;
        notifyDataSetChanged();
    }

    protected void showLoadingDlg(Context context) {

        if (context instanceof BaseActivity)
            ((BaseActivity) context).showLoadingDlg();
    }

    /**
     * Subclasses overriding this must call super, or holders never receive the listeners.
     */
    @Override
    public void onBindViewHolder(AvcViewHolder holder, int position) {
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
    }


    public void deleteItem(int position) {

    }

    protected int dp2px(float dp) {
        return DensityUtil.dp2px(BaseApplication.getContext(), dp);
    }

    /**
     * Uses the application's resources and the getColor overload that takes no theme.
     */
    protected int getColor(int color) {
        return BaseApplication.getApp().getResources().getColor(color);
    }


    public int getSelectedIndex() {
        return mSelectedIndex;
    }


    public boolean isEmpty() {
        return (getItemCount() <= 0);
    }

    public void setOnItemClickListener(AvcViewHolder.ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AvcViewHolder.ItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


}
