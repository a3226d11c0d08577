/*
 * Base for plain fragments that inflates the layout from contentViewId() into contentView, lazily
 * creates one reusable loading dialog, and collects RxJava subscriptions in a CompositeDisposable.
 * Subscriptions added through addDisposableObserve are disposed when the view is destroyed, and
 * the loading dialog is dismissed when the fragment is destroyed. Visibility changes reach
 * subclasses through onFragmentVisibleToUser only while the fragment is added and its activity is
 * not finishing.
 */
package com.lorbetor.base.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbetor.base.R;

import dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment Base 类
 */

public abstract class BaseFragment extends Fragment {
    protected View contentView;
    private CompositeDisposable rxDisposables;
    protected LoadingDialog loadingDialog = null;
    protected boolean isVisibleTouser = false;

    /**
     * Creates the composite on first use; it accepts subscriptions even while the activity is
     * finishing.
     */
    protected void addDisposableObserve(Disposable observable) {
        if (rxDisposables == null) {
            rxDisposables = new CompositeDisposable();
        }
        rxDisposables.add(observable);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void setLoadingDialogMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
        }
    }

    /**
     * Builds the dialog on the fragment's activity once and afterwards only updates its message;
     * onLoadingDlgDismiss runs when the dialog is cancelled.
     */
    protected void showLoadingDlg(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onLoadingDlgDismiss();
                }
            });
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void onLoadingDlgDismiss() {
    }


    protected void showLoadingDlg() {
        showLoadingDlg(getString(R.string.app_net_loading));
    }

    public void dismissLoadingDlg() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    protected abstract int contentViewId();

    /**
     * Searches the inflated layout; contentView is null until onCreateView has run, so calling
     * this earlier throws.
     */
    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Returns the same activity object whether or not it is a BaseActivity.
     */
    public FragmentActivity getMActivity() {
        FragmentActivity activity = super.getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(contentViewId(), container, false);
        return contentView;
    }


    /**
     * A fragment with no activity is treated as finishing.
     */
    protected boolean isActivityFinishing() {
        if (getActivity() != null) {
            return getActivity().isFinishing();
        }
        return true;
    }

    //当fragment可见状态改变时调用
    protected void onFragmentVisibleToUser(boolean isVisibleToUser) {

    }

    /**
     * 获取对应的id颜色
     */
    public int getColour(int id) {
        int color = getResources().getColor(id, null);
        return color;
    }

    /**
     * 监听用户可见的状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored even when the hook is skipped because the fragment is not added or
        // its activity is finishing.
        this.isVisibleTouser = isVisibleToUser;
        if (isActivityFinishing()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        onFragmentVisibleToUser(isVisibleToUser);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDlg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the current subscriptions but leaves the composite usable, so a
        // recreated view can add new ones.
        if (rxDisposables != null) {
            rxDisposables.clear();
        }
    }


}
