/*
 * A base activity that app screens extend for shared behaviour. In onCreate it registers with the
 * app event bus, and in onDestroy it unregisters. While registered, it reacts on the main thread
 * to session expiry, incoming calls, tips, recharge prompts, rating prompts and payment success.
 * Payment state lives in static fields shared by every instance: payOptions caches the recharge
 * options, rechargeFromType remembers a prompt that is waiting for them, and checkFreeVideoCard
 * triggers a coupon check on resume. Network calls go through the main API as Rx streams, and
 * their disposables are handed to the base class. It also gates activity launches, reuses one
 * empty-state view, reports orientation in four buckets and passes one-shot activity results to a
 * stored callback.
 */
package com.lorbetor.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.base.view.CommonEmptyView;
import com.lorbetor.app.data.AllPayOptions;
import com.lorbetor.app.data.BatchPayCheckInfo;
import com.lorbetor.app.data.BatchPayOrders;
import com.lorbetor.app.data.ChatCall;
import com.lorbetor.app.data.ChatCallMatchPSH;
import com.lorbetor.app.data.Coupon;
import com.lorbetor.app.data.CouponResp;
import com.lorbetor.app.data.PayCheckOrder;
import com.lorbetor.app.data.PayCheckOrders;
import com.lorbetor.app.data.PayOrderInfo;
import com.lorbetor.app.data.TipNotify;
import com.lorbetor.app.data.event.LorbetorEventAppBackToMainPage;
import com.lorbetor.app.data.event.LorbetorEventAppOverdueSession;
import com.lorbetor.app.data.event.LorbetorEventAppScreenOrientation;
import com.lorbetor.app.data.event.LorbetorEventPayOptionsCacheUpdate;
import com.lorbetor.app.data.event.LorbetorEventPaySuccess;
import com.lorbetor.app.data.event.LorbetorEventPromptRecharge;
import com.lorbetor.app.data.event.LorbetorEventRatePsh;
import com.lorbetor.app.data.event.LorbetorEventRestartAc;
import com.lorbetor.app.databinding.LorbetorLayoutDialogNotifyBeOpenedBinding;
import com.lorbetor.app.socket.SocketManager;
import com.lorbetor.app.ui.call.GiftPanel;
import com.lorbetor.app.ui.home.view.FreeVideoCardDialog;
import com.lorbetor.app.ui.home.view.RatingDialog;
import com.lorbetor.app.ui.promotion.dialog.PromptRechargeDialog;
import com.lorbetor.base.dlg.FcCommonDlg;
import com.lorbetor.base.ui.BaseActivity;
import com.lorbetor.http.rsp.CommonRsp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

import d2.ButtonBinder;
import statusbar.StatusBarUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.facebook.common.references.CloseableReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import dialog.AuthErrorDialog;
import util.DensityUtil;
import util.JsonUtils;
import util.ToastUtils;
import observer.HttpObserver;
import org.greenrobot.eventbus.Subscribe;

public class LorbetorActivity extends BaseActivity {

    /**
     * Stored by the three-argument startActivityForResult and invoked once from onActivityResult;
     * the boolean it returns is not read there.
     */
    public interface StartActivityResultCallback {
        boolean onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Static, so it is shared by all instances. onResume runs the coupon check while it is true,
     * and the check's onEnd sets it back to false. The response is also ignored if the flag has
     * already been cleared by then.
     */
    public static boolean checkFreeVideoCard = false; // 检查免费视频卡券
    /**
     * -1 means no prompt is pending, and only values above zero are treated as pending. finish,
     * onBackPressed and a successful replay in updatePayOptions all reset it to -1.
     */
    public static int rechargeFromType = -1; // 触发充值弹窗的入口类型

    /**
     * Null until the first successful fetch. onResume fetches when it is null, and each successful
     * updatePayOptions replaces it for every activity at once.
     */
    public static AllPayOptions payOptions = null; // 充值弹窗的数据

    /**
     * Holds the last orientation bucket that was posted. It starts at the int default of 0, so a
     * first reading in the 0 bucket posts nothing.
     */
    protected int mOldOriental;

    /**
     * Closed in onDestroy by clearCloseableReferences; entries are only added, never removed,
     * during the activity's life.
     */
    protected List<CloseableReference> closeableReferences = new ArrayList<>();

    protected CommonEmptyView commonEmptyView;
    /**
     * Filled by showCommonPanel and shrunk by dismissCommonPanel; dismissAllShowedCommPanels calls
     * dismiss on whatever is still listed.
     */
    protected List<CommonPanel> commonPanels = new ArrayList<>();

    protected OrientationEventListener orientationEventListener;
    /**
     * Holds at most one callback; onActivityResult clears it after the first result.
     */
    protected StartActivityResultCallback startAcForResultCallBack;

    protected TipNotifier appTipNotify;
    /**
     * Consults the launch guard only while the application reports a notification on top; in every
     * other case a launch goes ahead.
     */
    private boolean canStartNewActivityNow() {
        if (LorbetorApplication.getApp().isNotificationOnTop()) {
            return ActivityLaunchGuard.canStart(getClass().getName());
        }
        return true;
    }

    private ViewGroup getContentViewGroup() {
        return findViewById(android.R.id.content);
    }

    /**
     * Adding at index getChildCount puts the empty view last, so it draws above the container's
     * existing children at full width and height.
     */
    private void innerAddCommonEmptyView(ViewGroup viewGroup) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(commonEmptyView, viewGroup.getChildCount(), params);
    }

    public void addCloseableReference(CloseableReference closeableReference) {
        closeableReferences.add(closeableReference);
    }

    /**
     * Null disposables are dropped here, so callers can pass a subscription result straight
     * through without checking it.
     */
    @Override
    public void addDisposableObserve(Disposable disposable) {
        if (disposable != null) {
            super.addDisposableObserve(disposable);
        }
    }

    /**
     * Runs on the UI thread so isBatchCheckRequest is only read and written on one thread. The
     * check is skipped while a batch request is in flight. Pending orders are read from
     * preferences, and the map's values are serialized with Gson into one JSON array; two pending
     * orders become an array of two objects. That array is sent in a single batch check.
     */
    public void checkOrderStatus() {
        runOnUiThread(() -> {
                    if (isBatchCheckRequest) return;
                    final PayCheckOrders payCheckOrders = AppPrefs.getCheckOrders();
                    if (payCheckOrders != null && payCheckOrders.getOrders()!=null && !payCheckOrders.getOrders().isEmpty()) {
                        final Collection<PayCheckOrder> checkOrders = payCheckOrders.getOrders().values();
                        if (!checkOrders.isEmpty()) {
                            final String checkOrdersStr = new Gson().toJson(checkOrders);
                            // Set before subscribing and cleared in onEnd, so a second call made
                            // while a response is awaited returns at once.
                            isBatchCheckRequest = true;
                            addDisposableObserve(LorbetorApplication.getInstance().getMainApi().batchCheckOrders(checkOrdersStr)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new HttpObserver<CommonRsp<BatchPayOrders>>() {
                                        @Override
                                        public void onSuccess(CommonRsp<BatchPayOrders> batchPayOrdersCommonRsp) {
                                            // A code of 0 means the server answered.
                                            // LorbetorEventPaySuccess is then posted whenever the
                                            // order list is non-null, even if no order in it
                                            // succeeded. Every registered activity receives it and
                                            // refreshes pay options and user info.
                                            if (batchPayOrdersCommonRsp.getCode() == 0) {
                                                final List<BatchPayCheckInfo> checkInfos = batchPayOrdersCommonRsp.getData().getOrders();
                                                if (checkInfos != null) {
                                                    sendPayDetailTrackEvent(checkInfos);
                                                    LorbetorApplication.getEventBus().post(new LorbetorEventPaySuccess());
                                                }
                                            } else {
                                                // A non-zero code shows the server's message, or the
                                                // generic recharge-failure string when that message
                                                // is empty.
                                                ToastUtils.show(TextUtils.isEmpty(batchPayOrdersCommonRsp.getMsg()) ? getString(R.string.lorbetor_string_recharge_fail) : batchPayOrdersCommonRsp.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onEnd() {
                                            super.onEnd();
                                            // onEnd clears the in-flight flag so a later call can
                                            // check the remaining orders again.
                                            isBatchCheckRequest = false;
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            super.onFailure(errorMsg);
                                            // A transport failure shows the delayed-recharge
                                            // message; nothing is removed from the stored orders
                                            // on this path.
                                            ToastUtils.show(getString(R.string.lorbetor_string_recharge_delay));
                                        }
                                    }));
                        }
                    }
                }
        );
    }

    /**
     * A result of 1 marks an order as paid. For each paid order, the account-type flag is set and
     * the order is removed from preferences. An Adjust revenue event is tracked only when that
     * removal returns a stored entry. The order id is attached only when it is positive. One
     * success toast covers the whole batch; for example, results of 1, 0 and 1 track two orders
     * and show a single toast.
     */
    private void sendPayDetailTrackEvent(List<BatchPayCheckInfo> checkInfos) {
        if (checkInfos.isEmpty()) return;
        boolean hasSuccess = false;
        for (BatchPayCheckInfo checkInfo : checkInfos) {
            if (checkInfo.getResult() == 1) {
                PayOrderInfo orderInfo = checkInfo.getOrder();
                if (orderInfo != null) {
                    // Each successful order overwrites this flag, so with several successes the
                    // last order's account type decides it.
                    LorbetorApplication.getApp().setAccountTypeFlag(orderInfo.getAccount_type() == 9);
                    PayCheckOrder checkOrder = AppPrefs.removeCheckOrder(orderInfo.getId());
                    new StringBuilder().append("send Adjust track start ").append(checkOrder);
                    if (checkOrder != null) {
                        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                        adjustEvent.setRevenue(orderInfo.getBase_total_price(), orderInfo.getBase_currency());
                        if (orderInfo.getId() > 0L) {
                            adjustEvent.setOrderId(String.valueOf(orderInfo.getId()));
                        }
                        Adjust.trackEvent(adjustEvent);
                    }
                }
                hasSuccess = true;
            }
        }
        if (hasSuccess) {
            ToastUtils.show(R.string.lorbetor_string_recharge_success);
        }
    }

    /**
     * Requests coupons with the argument 1 when the user is logged in. The dialog appears only if
     * the response holds an available experience card.
     */
    public void checkFreeVideoCardDialog() {
        if (!LorbetorApplication.getInstance().isLoggedIn()) return;
        addDisposableObserve(LorbetorApplication.getInstance().getMainApi().getCoupons(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<CouponResp>>() {
                    @Override
                    public void onSuccess(CommonRsp<CouponResp> couponRespCommonRsp) {
                        if (couponRespCommonRsp != null && couponRespCommonRsp.getCode() == 0) {
                            final Coupon card = couponRespCommonRsp.getData().availableExperienceCard();
                            // The static flag is checked again when the response arrives, so a
                            // check that was cleared in the meantime shows nothing.
                            if (card == null || !checkFreeVideoCard) return;
                            new FreeVideoCardDialog(LorbetorActivity.this, card).show();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Resets the flag whether the request succeeded or failed, so one trigger
                        // leads to at most one dialog.
                        checkFreeVideoCard = false;
                    }
                })
        );
    }

    /**
     * Called from onDestroy. Each entry is passed to CloseableReference.closeSafely, and the list itself is left as it
     * is.
     */
    void clearCloseableReferences() {
        for (CloseableReference closeableReference : closeableReferences) {
            CloseableReference.closeSafely(closeableReference);
        }
    }

    /**
     * Calls dismiss on each registered panel without changing the list here.
     */
    public void dismissAllShowedCommPanels() {
        for (CommonPanel commonPanel : commonPanels) {
            commonPanel.dismiss();
        }
    }

    public void dismissCommonPanel(CommonPanel commonPanel) {
        commonPanels.remove(commonPanel);
    }

    @Override
    public void dismissLoadingDlg() {
        super.dismissLoadingDlg();
    }

    /**
     * Sends the rating only for a logged-in user; a thank-you toast follows a code of 0, and other
     * codes show nothing.
     */
    public void doRatingRequest(Float score) {
        if (!LorbetorApplication.getInstance().isLoggedIn()) return;
        addDisposableObserve(LorbetorApplication.getInstance().getMainApi().submitRating(score)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp>() {
                    @Override
                    public void onSuccess(CommonRsp rsp) {
                        if (rsp.getCode() == 0) {
                            ToastUtils.show(getString(R.string.lorbetor_string_rate_feedback));
                        }
                    }
                }));
    }

    /**
     * Clearing rechargeFromType stops a fetch that finishes later from replaying this screen's
     * prompt. A failure while hiding the keyboard is swallowed so the activity still finishes.
     */
    @Override
    public void finish() {
        rechargeFromType = -1;

        try {
            ToastUtils.hideSoftKeyboard(this, getWindow().getDecorView());
        } catch (Throwable ignored) {

        }
        super.finish();
    }

    protected void hideCommonEmptyView() {
        if (commonEmptyView != null) {
            commonEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null window token makes this a no-op.
     */
    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void log(String msg) {
        android.util.Log.d(getClass().getSimpleName(), msg);
    }

    /**
     * dp 转化 px
     */
    protected int dp2px(float dp) {
        return DensityUtil.dp2px(this, dp);
    }

    /**
     * Multiplies by the display density with no rounding; 16dp at density 2.75 gives 44.0.
     */
    public float dp2pxFloat(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    @Override
    public boolean isAcFront() {
        return isAcFront;
    }

    /**
     * The listener is created only once and is not enabled here; registerOrientationChagne enables
     * it. Readings are bucketed into windows of 20 degrees around 0, 90, 180 and 270 with
     * exclusive bounds, and readings between windows are ignored, so the last bucket stands. For
     * example, 95 maps to 90, while 45 or exactly 80 returns without changing anything.
     */
    protected void initOrientationListener() {
        if (orientationEventListener == null) {
            orientationEventListener = new OrientationEventListener(this,
                    SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int rotation) {
                    // ORIENTATION_UNKNOWN is reported when the device lies flat, and it is
                    // ignored.
                    if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return;
                    }
                    //屏幕判断是在0、90、180、270四个方向
                    int newOriental = OrientationEventListener.ORIENTATION_UNKNOWN;
                    if ((rotation > 350 || rotation < 10)) {
                        // 0度
                        newOriental = 0;
                    } else if (rotation > 80 && rotation < 100) {
                        //90度
                        newOriental = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        //180度
                        newOriental = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        //270度
                        newOriental = 270;
                    } else {
                        return;
                    }

                    new StringBuilder().append("oriention:").append(newOriental);

                    // An event is posted only when the bucket changes, carrying both the old and
                    // the new degree, and then the new bucket becomes the old one.
                    if (mOldOriental != newOriental) {
                        //方向变换事件发送给订阅者

                        LorbetorApplication.getEventBus().post(
                                new LorbetorEventAppScreenOrientation(LorbetorEventAppScreenOrientation.Degree.get(mOldOriental),
                                        LorbetorEventAppScreenOrientation.Degree.get(newOriental)));
                        mOldOriental = newOriental;
                    }
                }
            };
        }
    }

    /**
     * The stored callback runs before super and is then cleared, so it fires once. The request
     * code is not matched, so whichever result arrives first goes to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (startAcForResultCallBack != null) {
            startAcForResultCallBack.onResult(requestCode, resultCode, data);
            startAcForResultCallBack = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        rechargeFromType = -1;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first, so the subscribers below can receive events for the whole life of the
        // activity until onDestroy unregisters it.
        LorbetorApplication.getEventBus().register(this);

        setAcTranslucent();
        setStatsBarLightMode();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        appTipNotify = new TipNotifier(this);
        // Clipping is turned off on the content view while a tip is attached, so the tip can draw
        // outside the container's bounds; the dismiss callback turns it back on and detaches the
        // view.
        appTipNotify.setAddViewCallback((view, params) -> {
            getContentViewGroup().setClipChildren(false);
            getContentViewGroup().addView(view, params);
            return null;
        });
        appTipNotify.setOnDismissCallback((view) -> {
            getContentViewGroup().setClipChildren(true);
            getContentViewGroup().removeView(view);
            return null;
        });
    }

    /**
     * Undoes onCreate and onResume side effects: the bus registration, the orientation listener,
     * held image references and any of the three dialogs that are still open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LorbetorApplication.getEventBus().unregister(this);
        unRegisterOrientationChagne();
        clearCloseableReferences();
        if (mAuthDialog != null) {
            mAuthDialog.cancel();
            mAuthDialog = null;
        }
        if (promptRechargeDialog != null) {
            promptRechargeDialog.cancel();
            promptRechargeDialog = null;
        }
        if (mRatingDialog != null) {
            mRatingDialog.dismiss();
            mRatingDialog = null;
        }
    }

    /**
     * Every registered activity receives this event. Only the one in front shows the re-login
     * dialog, and the others finish, which leaves the dialog over the remaining screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventAppOverdueSession eventAppOverdueSession) {
        if (isAcFront) {
            showAuthErrorDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.hideSoftKeyboard(this, getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Gives the free-card check a chance each time any screen resumes while the static flag is
        // set.
        if (checkFreeVideoCard) {
            checkFreeVideoCardDialog();
        }

        // The options are fetched here only when there is no cache; after that,
        // LorbetorEventPaySuccess refreshes them.
        if (payOptions == null) {
            updatePayOptions();
        }

        // Registers this activity with the shared gift panel using a listener that ignores the
        // gift group and returns null.
        GiftPanel.instance.addListener(this, (giftGroup) -> null);
        // Asks the socket manager to reconnect on every resume.
        SocketManager.getInstance().reconnect();
    }

    /**
     * Creates the listener on first use, then enables it; unRegisterOrientationChagne disables it
     * and drops it, so the next call builds a fresh one.
     */
    public void registerOrientationChagne() {
        initOrientationListener();
        orientationEventListener.enable();
    }

    /**
     * Detaches the empty view from any parent but keeps the instance, so the next
     * showCommonEmptyView call reuses it.
     */
    protected void removeCommonEmptyView() {
        if (commonEmptyView != null) {
            ViewParent viewGroup = commonEmptyView.getParent();
            if (viewGroup != null) {
                ((ViewGroup) viewGroup).removeView(commonEmptyView);
            }

        }
    }

    @Override
    protected void setAcTranslucent() {
        StatusBarUtils.setTranslucent(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setStatsBarDarkMode() {
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void setStatsBarLightMode() {
        StatusBarUtils.setLightMode(this, false);
    }

    public void showCommonPanel(CommonPanel commonPanel) {
        commonPanels.add(commonPanel);
    }

    /**
     * Focus is requested before asking the input method to show, since the keyboard attaches to
     * the focused view.
     */
    protected void showKeyboard(final EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void showLoadingDlg() {
        showLoadingDlg(getString(R.string.lorbetor_string_loading));
    }

    /**
     * Shows nothing while the launch guard is blocked, or when preferences say this description
     * has already been handled today. OK marks the guard as launched for this activity.
     * disableCancel leaves only the two buttons to close the dialog.
     */
    public void showNoticeDialog(String notificationDescription) {
        if (ActivityLaunchGuard.state.isBlocked()) return;
        if (!AppPrefs.isNewDayFor(notificationDescription)) return;

        LorbetorLayoutDialogNotifyBeOpenedBinding binding = LorbetorLayoutDialogNotifyBeOpenedBinding.inflate(getLayoutInflater());
        new FcCommonDlg(this)
                .setViewWithListener(binding.getRoot(), new FcCommonDlg.DialogListener() {
                    @Override
                    public void onBind(@NonNull Dialog dialog) {
                        ButtonBinder.Companion.setTextStyle(binding.title, Typeface.NORMAL);
                        ButtonBinder.Companion.applyStyle(binding.title);
                        ButtonBinder.Companion.applyStyle(binding.okBtn);
                        ButtonBinder.Companion.applyStyle(binding.cancelBtn);
                        binding.okBtn.setOnClickListener((View.OnClickListener) (v) -> {
                            onOkClicked(dialog, v);
                        });
                        binding.cancelBtn.setOnClickListener((View.OnClickListener) (v) -> {
                            onCancelClicked(dialog, v);
                        });
                    }

                    private void onOkClicked(Dialog dialog, View view) {
                        dialog.dismiss();
                        ActivityLaunchGuard.state.setLaunched(LorbetorActivity.this);
                    }

                    private void onCancelClicked(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onShow(@NonNull Dialog dialog) {

                    }
                }).disableCancel()
                .show();
    }

    /**
     * Guards checkOrderStatus against overlapping batch requests; it is touched only on the main
     * thread.
     */
    private boolean isBatchCheckRequest = false;

    protected CommonEmptyView showCommonEmptyView(int viewRes, int imageId, CharSequence title) {
        ViewGroup viewGroup = findViewById(viewRes);
        return showCommonEmptyView(viewGroup, imageId, title);
    }

    protected CommonEmptyView showCommonEmptyView(ViewGroup viewGroup, int imageId, CharSequence title) {
        return showCommonEmptyView(viewGroup, imageId, title, null, null);
    }

    /**
     * One empty view is kept per activity. It is created on the first call. If it has no parent it
     * is attached, and if it sits in another container it is moved. If it is already in viewGroup
     * it stays where it is. Its image, title and button are then set and it is made visible.
     */
    protected CommonEmptyView showCommonEmptyView(ViewGroup viewGroup, int imageId, CharSequence title, String btnTitle,
                                                  View.OnClickListener onClickListener) {
        CommonEmptyView emptyView = null;
        if (commonEmptyView == null) {
            commonEmptyView = new CommonEmptyView(this);
            innerAddCommonEmptyView(viewGroup);
        } else {
            ViewParent parent = commonEmptyView.getParent();
            if (parent == null) {
                innerAddCommonEmptyView(viewGroup);
            } else if (parent != viewGroup) {
                ((ViewGroup) parent).removeView(commonEmptyView);
                innerAddCommonEmptyView(viewGroup);
            }
        }
        emptyView = commonEmptyView;
        emptyView.setImageRes(imageId)
                .setTitle(title)
                .setButton(btnTitle, onClickListener)
                .setVisibility(View.VISIBLE);
        return commonEmptyView;
    }

    /**
     * With checkNetwork set and no network available, the caller's image and title are replaced by
     * the network-error pair before delegating.
     */
    protected CommonEmptyView showCommonEmptyView(ViewGroup viewGroup, int imageId, String title, String btnTitle,
                                                  View.OnClickListener onClickListener, boolean checkNetwork) {
        // 无网络时显示网络错误状态
        if (checkNetwork && !ToastUtils.isNetworkAvailable(this)) {
            imageId = R.drawable.lorbetor_drawable_ic_empty_network;
            title = getString(R.string.lorbetor_string_network_error);
        }
        return showCommonEmptyView(viewGroup, imageId, title, btnTitle, onClickListener);
    }

    /**
     * Removes the view only when its current parent is exactly viewGroup; anywhere else it is left
     * alone.
     */
    protected void removeCommonEmptyView(ViewGroup viewGroup) {
        if (commonEmptyView != null) {
            ViewParent parent = commonEmptyView.getParent();
            if (parent == viewGroup) {
                ((ViewGroup) parent).removeView(commonEmptyView);
            }
        }
    }

    /**
     * A launch blocked by the guard returns silently. After a launch goes ahead, the keyboard is
     * hidden, and any error from hiding it is ignored.
     */
    @Override
    public void startActivity(Intent intent) {
        if (!canStartNewActivityNow()) return;
        super.startActivity(intent);
        try {
            ToastUtils.hideSoftKeyboard(this, getWindow().getDecorView());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The same guard and keyboard handling as startActivity, for launches that expect a
        // result.
        if (!canStartNewActivityNow()) return;
        super.startActivityForResult(intent, requestCode);
        try {
            ToastUtils.hideSoftKeyboard(this, getWindow().getDecorView());
        } catch (Throwable ignored) {
        }
    }

    public void startActivityForResult(Intent intent, int requestCode,
                                       StartActivityResultCallback callback) {
        // Only one callback is held at a time; a new call replaces an earlier one that has not
        // fired yet. A blocked launch stores nothing.
        if (!canStartNewActivityNow()) return;
        // The callback is stored only after the launch call returns, and onActivityResult picks it
        // up.
        startActivityForResult(intent, requestCode);
        startAcForResultCallBack = callback;
    }

    /**
     * Safe to call when no listener exists; onDestroy calls it unconditionally.
     */
    public void unRegisterOrientationChagne() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    /**
     * Any earlier auth dialog is cancelled first, so only one is ever held. With no close button
     * and cancel disabled, confirming is the only way out. Confirming logs out, disconnects the
     * socket client and finishes this activity.
     */
    private void showAuthErrorDialog() {
        if (mAuthDialog != null) {
            mAuthDialog.cancel();
            mAuthDialog = null;
        }

        mAuthDialog = new AuthErrorDialog(this);
        mAuthDialog.setTitle(getString(R.string.lorbetor_string_account_ep));
        mAuthDialog.setConfirmText(getString(R.string.lorbetor_string_relogin));
        mAuthDialog.hideCloseButton();
        mAuthDialog.setOnConfirmClickListener(v -> {
            LorbetorApplication.getInstance().logout();
            LorbetorApplication.getSocketClient().disconnect();
            finish();
        });
        mAuthDialog.disableCancel();
        mAuthDialog.show();
    }

    /**
     * Every registered activity finishes on this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventAppBackToMainPage page) {
        finish();
    }

    /**
     * Only the activity in front hands the call to the call launch guard, so background screens
     * ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCall call) {
        if (isAcFront) {
            com.lorbetor.app.ui.call.ActivityLaunchGuard.handleCall(call, this);
        }
    }

    /**
     * The front activity starts the class named in the event, and that launch still passes through
     * the guard in startActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventRestartAc event){
        if (isAcFront) {
            Intent intent = new Intent(this, event.getClassName());
            startActivity(intent);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCallMatchPSH call) {
        if (isAcFront) {
            com.lorbetor.app.ui.call.ActivityLaunchGuard.handleCall(call.getCall(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipNotify tipNotify) {
        // Tips appear only on the front activity, through the notifier that onCreate wired to the
        // content view.
        if (isAcFront) {
            appTipNotify.showTip(tipNotify.getIcon_url(), tipNotify.getMsg());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventPromptRecharge eventPromptRecharge) {
        if (!isAcFront) return;
        // 如果已经显示了，就不再触发，甚至不需要重新拉接口～
        if (promptRechargeDialog != null
                && promptRechargeDialog.isShowing()) return;
        // The prompt's source type is passed through, and showRechargeDialog either shows at once
        // or fetches first.
        showRechargeDialog(eventPromptRecharge.getFromType());
    }

    private PromptRechargeDialog promptRechargeDialog = null;
    public void showRechargeDialog(int fromType) {
        // With cached options that include a popup, the dialog shows at once. Otherwise fromType
        // is saved, loading is shown and the options are fetched. updatePayOptions then posts
        // LorbetorEventPromptRecharge, which calls back in here once the cache is filled.
        if (payOptions != null && payOptions.getPopup() != null) {
            dismissLoadingDlg();
            // Checked again here because the method is also called directly, not only from the
            // event handler.
            if (promptRechargeDialog != null && promptRechargeDialog.isShowing()) return;
            promptRechargeDialog = new PromptRechargeDialog(this, payOptions.getPopup(), fromType);
            promptRechargeDialog.show();
        } else {
            rechargeFromType = fromType;
            showLoadingDlg();
            updatePayOptions();
        }
    }

    /**
     * Each registered activity refreshes the shared options cache and asks the application to sync
     * user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventPaySuccess eventPaySuccess) {
        updatePayOptions();
        LorbetorApplication.getInstance().syncUserInfo();
    }

    /**
     * Fetches all pay options for a logged-in user. The result is handled on the main thread, so
     * the static cache and rechargeFromType are only written there.
     */
    public void updatePayOptions() {
        if (!LorbetorApplication.getInstance().isLoggedIn()) return;
        addDisposableObserve(LorbetorApplication.getInstance().getMainApi().getAllPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<AllPayOptions>>() {
                    @Override
                    public void onSuccess(CommonRsp<AllPayOptions> options) {
                        new StringBuilder().append("updatePayOptions resp:").append(JsonUtils.toJson(options));
                        if (options.getCode() == 0) {
                            // The cache is replaced before the update event is posted. A pending
                            // prompt is replayed once, when there are popup options, and then
                            // cleared to -1.
                            payOptions = options.getData();
                            LorbetorApplication.getEventBus().post(new LorbetorEventPayOptionsCacheUpdate());
                            if (rechargeFromType > 0 && payOptions != null && payOptions.getPopup() != null) {
                                LorbetorApplication.getEventBus().post(new LorbetorEventPromptRecharge(rechargeFromType));
                                rechargeFromType = -1;
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // A prompt still pending found no popup options: its loading dialog goes too.
                        if (rechargeFromType > 0) dismissLoadingDlg();
                    }
                }));
    }

    private AuthErrorDialog mAuthDialog = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventRatePsh eventRatePsh) {
        // Both login and front position must hold, so only the visible screen of a logged-in user
        // shows the rating dialog.
        if (LorbetorApplication.getInstance().isLoggedIn() && isAcFront) {
            if (LorbetorApplication.getInstance().isLoggedIn()) {
                showRateDialog();
            }
        }
    }

    private RatingDialog mRatingDialog = null;

    /**
     * Any earlier rating dialog is dismissed first. A submitted score is sent to the server and
     * the dialog closes. A score of exactly 5 also opens the app store, while lower scores are
     * only submitted.
     */
    private void showRateDialog() {
        if (mRatingDialog != null) {
            mRatingDialog.dismiss();
            mRatingDialog = null;
        }

        mRatingDialog = new RatingDialog(this);
        mRatingDialog.setOnBuyClickListener(new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float score) {
                doRatingRequest(score);
                mRatingDialog.dismiss();
                if (score == 5f) {
                    ButtonBinder.Companion.openAppStore(LorbetorActivity.this);
                }
                return null;
            }
        });
        mRatingDialog.show();

    }
}
