/*
 * Base activity that gathers common plumbing for subclasses: RxJava subscriptions collected in one
 * CompositeDisposable, status bar measurement, window flags, top notification popups, a reusable
 * loading dialog, fragment add and remove, optional swipe-back, a fixed font scale, and
 * per-request-code permission callbacks. Work posted through the rxRun helpers is tracked by
 * addDisposableObserve and disposed in finish() and onDestroy(). Notifications are recorded in
 * notifyList so that clearAllNotify, dismissNotify and onDestroy can close them. Swipe-back must
 * be switched on by swipeBackEnable() before onPostCreate runs, because onPostCreate and onDestroy
 * only call the helper when that flag is already set. Navigation and fragment calls catch and
 * swallow exceptions, so a failure does not reach the caller.
 */
package com.lorbetor.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbetor.base.BaseApplication;
import com.lorbetor.base.R;
import com.lorbetor.base.ui.view.RelativePopupWindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.NoOpObserver;
import util.ToastUtils;

import swipeback.SwipeBackHelper;
import swipeback.SwipeBackLayout;
import swipeback.SwipeListener;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import io.reactivex.functions.Action;
import dialog.LoadingDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import statusbar.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {
    protected static int mode = -1;
    private CompositeDisposable rxDisposables;
    /**
     * True between onResume and onPause; read through isAcFront() to tell whether this screen is
     * in the foreground.
     */
    protected boolean isAcFront = false;
    protected LoadingDialog loadingDialog = null;
    /**
     * Status bar height in pixels, filled once in onCreate by initSystemStatusBarHeight.
     */
    protected int statusBarHeight = 0;

    protected boolean isFullScreen = false;
    protected boolean requestedShare = false;

    /**
     * Every notification popup shown by showNotify and not yet dismissed; dismissNotify removes
     * one, and clearAllNotify and onDestroy dismiss them all.
     */
    protected List<RelativePopupWindow> notifyList = new ArrayList<>();

    /**
     * Set once by swipeBackEnable(); onPostCreate and onDestroy only call SwipeBackHelper when it
     * is true.
     */
    protected boolean swipBackEnable = false;


    /**
     * Tracks a subscription so it is disposed when the activity finishes or is destroyed; the
     * composite is created on first use. While finishing, the disposable is not tracked at all, so
     * it runs until it ends by itself.
     */
    public void addDisposableObserve(Disposable observable) {
        if (isFinishing()) {
            return;
        }
        if (rxDisposables == null) {
            rxDisposables = new CompositeDisposable();
        }
        rxDisposables.add(observable);
    }

    /**
     * Called from both finish() and onDestroy(); once dispose() has run the composite stays
     * disposed, so RxJava disposes anything added to it later at once.
     */
    private void clearDisposables() {
        if (rxDisposables != null) {
            try {
                rxDisposables.dispose();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            rxDisposables.clear();
        }
    }

    protected void setAcTranslucent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected int getStatusBarHeightOld() {
        int statusBarHeight = 0;
        try {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was
            // not found and leaves the result at 0.
            int statusBarHeightField = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightField > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightField);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Static form usable with any Context: the platform dimension when present, otherwise 24dp
     * converted with system display metrics, e.g. 24 × density 3.0 = 72 px.
     */
    public static int getStatusBarHeight(Context activity) {
        int result = 0;

        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }


    /**
     * Uses the top of the window's visible frame as the status bar height; when that is 0 or
     * negative, as it can be before the window is laid out, it falls back to the platform
     * dimension.
     */
    private void initSystemStatusBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightOld();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemStatusBarHeight();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAcFront = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        isAcFront = true;
        // Clears the share request flag whenever the screen comes back to the front.
        if (requestedShare) {
            requestedShare = false;
        }
    }

    public boolean isAcFront() {
        return isAcFront;
    }

    /**
     * Goes through the overridden startActivity(Intent) below, so launch failures are swallowed
     * here too.
     */
    protected void startActivity(Class<?> clazz) {
        Intent mIntent = new Intent(this, clazz);
        startActivity(mIntent);
    }


    /**
     * The launch overrides catch any exception from the framework, such as no activity matching
     * the intent, print it and return, so the caller gets no signal that nothing was started.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            super.startActivity(intent, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent mIntent) {
        try {
            super.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes tracked subscriptions before finishing so their callbacks stop with the screen;
     * onDestroy repeats the call for screens destroyed without finish().
     */
    @Override
    public void finish() {
        clearDisposables();
        super.finish();
    }


    protected void keepScreenOn(boolean enable) {
        try {
            if (enable) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取对应的id颜色
     */
    public int getColour(int id) {
        return getColor(id);
    }

    /**
     * 获取对长度值
     */
    public int getDimenWraper(int id) {
        // Truncates the pixel dimension toward zero, e.g. 10.7 px becomes 10.
        int dimen = (int) getResources().getDimension(id);
        return dimen;
    }

    protected void setStatsBarDarkMode() {
        StatusBarUtils.setLightMode(this, true);
    }

    protected void setStatsBarLightMode() {
        StatusBarUtils.setLightMode(this, false);
    }

    public void cancelFullScreen() {
        isFullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Passing the same flag as value and mask turns on only FLAG_FULLSCREEN and leaves other
     * window flags as they were; isFullScreen records the current state.
     */
    public void enterFullScreen() {
        isFullScreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    protected void setDecorViewHideNavication() {
        try {
            // Sticky immersive mode hides the navigation bar and lets a swipe show it briefly
            // without clearing the flag.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION                 // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns an empty string when there is no launching intent; otherwise the extra is passed
     * through ToastUtils.safeString.
     */
    public String getIntentStringExtra(String key) {
        if (getIntent() != null) {
            return ToastUtils.safeString(getIntent().getStringExtra(key));
        }
        return "";
    }


    /**
     * Wraps contentView in the notify_msg_lay frame, shows it full width and content height on the
     * decor view, and records it in notifyList. animstyle 0 selects the default popup animation, a
     * positive value is used as a style id, and a negative value keeps the window's own animation.
     * A dismissDelayed above 0 schedules dismissNotify after that many milliseconds; 0 or less
     * leaves the popup up until it is dismissed.
     */
    public RelativePopupWindow showNotify(View contentView, int gravity, int animstyle, boolean enableSwipeToDismiss, int dismissDelayed) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.notify_msg_lay, null);
        FrameLayout rootFrameLayout = rootView.findViewById(R.id.notify_msg_root);
        rootFrameLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final RelativePopupWindow notifyHintWindow = new RelativePopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //触摸后上提关闭通知栏
        if (enableSwipeToDismiss) {
            rootView.setOnTouchListener(new View.OnTouchListener() {
                // Raw Y of the finger at ACTION_DOWN; each popup's listener keeps its own.
                float mfirstY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // Only upward drags move the view, by the distance dragged; dragging
                            // down leaves it where it is.
                            float totalY = mfirstY - event.getRawY();
                            if (totalY > 0) {
                                v.setTranslationY(-totalY);
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            mfirstY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            totalY = mfirstY - event.getRawY();
                            new StringBuilder().append("totalY:").append(totalY);
                            // Dismisses when released more than a third of the measured height
                            // above the start point, else snaps back; e.g. height 300 gives a
                            // threshold of 100, so a 120 px drag dismisses and an 80 px drag
                            // returns to 0.
                            if (totalY > v.getMeasuredHeight() / 3) {
                                new StringBuilder().append("dissmissNotification:").append(totalY);
                                dismissNotify(notifyHintWindow);
                            } else {
                                v.setTranslationY(0);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            v.setTranslationY(0);
                            break;
                        default:
                            break;
                    }
                    // Consumes every event so the drag is followed from down to up.
                    return true;
                }
            });
        }
        if (animstyle == 0) {//默认动画
            notifyHintWindow.setAnimationStyle(R.style.msg_popup_window_animation);
        } else if (animstyle > 0) {
            notifyHintWindow.setAnimationStyle(animstyle);
        }


        notifyHintWindow.showOnAnchor(getWindow().getDecorView(), 3, 3, 0, gravity, false);
        notifyList.add(notifyHintWindow);


        if (dismissDelayed > 0) {
            // Goes through dismissNotify so the list entry is removed as well.
            rootView.postDelayed(() -> dismissNotify(notifyHintWindow), dismissDelayed);
        }
        return notifyHintWindow;
    }

    /**
     * Simpler form with no swipe handling, no auto-dismiss and the window's own animation; it
     * passes the status bar height where the other overload passes gravity. The popup stays until
     * dismissNotify, clearAllNotify or onDestroy closes it.
     */
    public RelativePopupWindow showNotify(View contentView) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.notify_msg_lay, null);
        FrameLayout rootFrameLayout = rootView.findViewById(R.id.notify_msg_root);
        rootFrameLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final RelativePopupWindow notifyHintWindow = new RelativePopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notifyHintWindow.showOnAnchor(getWindow().getDecorView(), 3, 3, 0, getStatusBarHeight(this), false);
        notifyList.add(notifyHintWindow);
        return notifyHintWindow;
    }

    /**
     * Runs on the main thread after this call returns, because rxRunOnMainThread schedules the
     * action; it dismisses every tracked popup and then empties the list.
     */
    public void clearAllNotify() {
        rxRunOnMainThread(() -> {
            for (int i = 0; i < notifyList.size(); i++) {
                ToastUtils.dismiss(notifyList.get(i));
            }
            notifyList.clear();
        });
    }


    /**
     * Scheduled on the main thread like clearAllNotify; a null window is handed to
     * ToastUtils.dismiss but skipped for list removal.
     */
    public void dismissNotify(RelativePopupWindow mToastPopWindow) {
        rxRunOnMainThread(() -> {
            ToastUtils.dismiss(mToastPopWindow);
            if (mToastPopWindow != null) {
                notifyList.remove(mToastPopWindow);
            }
        });
    }


    /**
     * Creates the dialog once and reuses it, updating only the message on later calls;
     * onLoadingDlgDismiss is wired to cancellation of the dialog, not to dismissLoadingDlg.
     */
    public void showLoadingDlg(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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

    /**
     * Hook for subclasses, run when the loading dialog is cancelled; empty by default.
     */
    protected void onLoadingDlgDismiss() {
    }


    public void setLoadingDialogMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
        }
    }

    public void showLoadingDlg() {
        showLoadingDlg(getString(R.string.app_net_loading));
    }

    public void dismissLoadingDlg() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Adds the fragment to container id only when it is not already added, committing with state
     * loss allowed so it can run after state is saved; any exception is swallowed. With
     * putBackStack the transaction goes on the back stack, so Back undoes it.
     */
    public void showFragement(Fragment fragment, int id, String tag, boolean putBackStack) {
        try {
            if (fragment != null && !fragment.isAdded()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(id, fragment, tag);
                if (putBackStack) {
                    transaction.addToBackStack("");
                }
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable e) {
        }
    }

    public void showFragement(Fragment fragment, int id, String tag) {
        showFragement(fragment, id, tag, false);
    }

    /**
     * Removes only a fragment that is currently added, with the same state-loss commit and silent
     * failure as showFragement.
     */
    public void removeFragment(Fragment fragment) {
        try {
            if (fragment != null && fragment.isAdded()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable e) {
        }
    }

    protected void onSwipeBackScroll(float scrollPercent, int leftOrRight) {

    }

    protected void onSwipeBackSScrollToClose() {

    }

    protected void onSwipeBackEdgeTouch() {

    }

    /**
     * Call this from onCreate: the flag must be set before onPostCreate, which only then calls
     * SwipeBackHelper.onPostCreate. The flag is set before the helper runs, so later calls return
     * at once even if setup threw. The edge size percent is set to 0.1 and the listener forwards
     * to the three onSwipeBack hooks.
     */
    protected void swipeBackEnable() {
        if (swipBackEnable) return;
        swipBackEnable = true;
        try {
            SwipeBackHelper.onCreate(this);
            SwipeBackLayout swipeBackLayout = SwipeBackHelper.getCurrentPage(this);
            if (swipeBackLayout != null) {
                swipeBackLayout.setEdgeSizePercent(0.1f);
                swipeBackLayout.addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float scrollPercent, int leftOrRight) {
                        onSwipeBackScroll(scrollPercent, leftOrRight);
                    }

                    @Override
                    public void onScrollToClose() {
                        onSwipeBackSScrollToClose();
                    }

                    @Override
                    public void onEdgeTouch() {
                        onSwipeBackEdgeTouch();
                    }
                });

            }
        } catch (Throwable e) {
        }

    }


    @Override
    public Resources getResources() {
        // When the application asks for a fixed font scale, any scale other than 1 is replaced by
        // a fresh default configuration written into these resources, e.g. a user setting of 1.3
        // is reset to 1 before text sizes are read.
        if (BaseApplication.getInstance().isFixFontScale()) {
            Resources resources = super.getResources();
            if (resources.getConfiguration().fontScale != 1) {
                Configuration configuration = new Configuration();
                configuration.setToDefaults();//设置默认
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return resources;
        }
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the font scale reset before the framework handles the new configuration.
        if (BaseApplication.getInstance().isFixFontScale()) {
            new StringBuilder().append("onConfigurationChanged:").append(newConfig.fontScale);
            if (newConfig.fontScale != 1)//非默认值
                getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipBackEnable) {
            try {
                SwipeBackHelper.onPostCreate(this);
            } catch (Throwable e) {
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before super.onDestroy; open notification popups are
        // dismissed after it, and the swipe-back helper is released only if it was enabled.
        clearDisposables();
        super.onDestroy();
        for (int i = 0; i < notifyList.size(); i++) {
            ToastUtils.dismiss(notifyList.get(i));
        }
        notifyList.clear();
        if (swipBackEnable) {
            try {
                SwipeBackHelper.onDestroy(this);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Completable.complete() observed on the given scheduler runs the action there asynchronously,
     * so the caller returns first; because the subscription is tracked, disposal at finish or
     * destroy can drop an action that has not run yet.
     */
    protected void rxRunOThread(Action action, Scheduler thread) {
        addDisposableObserve(Completable.complete().observeOn(thread).doOnComplete(action).subscribe(new NoOpObserver()));
    }

    protected void rxRunOnMainThread(Action action) {
        rxRunOThread(action, AndroidSchedulers.mainThread());
    }

    protected void rxRunOnComputeThread(Action action) {
        rxRunOThread(action, Schedulers.computation());
    }

    protected void rxRunOnIoThread(Action action) {
        rxRunOThread(action, Schedulers.io());
    }


    /**
     * Receives the result of a permission request registered under its request code.
     */
    public interface PermissionResultCallback {
        void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    /**
     * Request code to pending callback; written and read on the UI thread.
     */
    private HashMap<Integer, PermissionResultCallback> permissionReqCallBackList = new HashMap<>();

    /**
     * Registration goes through runOnUiThread so the map is only touched on the UI thread; a
     * second callback for the same code replaces the first.
     */
    public void registerPerissionReqCallback(PermissionResultCallback callback, int reqCode) {
        runOnUiThread(() -> {
            permissionReqCallBackList.put(reqCode, callback);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each callback fires once, being removed after it handles its result; codes with no
        // callback are ignored.
        PermissionResultCallback callback = permissionReqCallBackList.get(requestCode);
        if (callback != null) {
            callback.onPermissionsResult(permissions, grantResults);
            permissionReqCallBackList.remove(requestCode);
        }
    }


}
