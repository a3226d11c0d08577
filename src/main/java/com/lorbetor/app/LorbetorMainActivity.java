package com.lorbetor.app;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.app.base.LorbetorActivity;
import com.lorbetor.app.data.AdsData;
import com.lorbetor.app.data.AdsResp;
import com.lorbetor.app.data.event.LorbetorEventAdsChanged;
import com.lorbetor.app.data.event.LorbetorEventChatBoxRemove;
import com.lorbetor.app.data.event.LorbetorEventChatSnapUnreadCountChanged;
import com.lorbetor.app.data.event.LorbetorEventDiscoverAutoRefresh;
import com.lorbetor.app.data.event.LorbetorEventLotteryActivityChange;
import com.lorbetor.app.databinding.LorbetorLayoutActivityMainBinding;
import com.lorbetor.app.socket.model.SnapSyncDone;
import com.lorbetor.app.ui.ads.LorbetorAdsVideoActivity;
import com.lorbetor.app.ui.chat.ChatMessages;
import com.lorbetor.app.ui.home.HomePagerAdapter;
import com.lorbetor.app.ui.lottery.LotteryActivityManager;
import com.lorbetor.http.rsp.CommonRsp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import observer.HttpObserver;

/**
 * The main screen: host (0), dialogue (1) and profile (2) pages switched only by the bottom bar,
 * the unread badge on the dialogue tab, and the operational activity float over the pages. It is
 * also where the incoming-call notification leads.
 */
public class LorbetorMainActivity extends LorbetorActivity {
    private LorbetorLayoutActivityMainBinding binding;
    /**
     * The rewarded-video state of today, null until fetched; the dialogue list offers the award
     * row while it has views left.
     */
    private AdsData adsAd;
    private Disposable unreadDisposable;

    public AdsData getAdsAd() {
        return adsAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LorbetorLayoutActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mainViewPager.setAdapter(new HomePagerAdapter(this));
        binding.mainViewPager.setUserInputEnabled(false);
        initBottomBar();
        selectTab(0);
        binding.lotteryLay.bindActivity(LotteryActivityManager.Companion.getInstance().getActiveActivity());
        fetchAd();
    }

    private void initBottomBar() {
        binding.homeBarIcon.setImageResource(R.drawable.lorbetor_drawable_tab_home);
        binding.msgBarIcon.setImageResource(R.drawable.lorbetor_drawable_tab_msg);
        binding.profileBarIcon.setImageResource(R.drawable.lorbetor_drawable_tab_profile);
        binding.msgBarText.setText(R.string.lorbetor_string_tab_messages);
        binding.profileBarText.setText(R.string.lorbetor_string_tab_me);
        binding.msgBarText.setTextColor(ContextCompat.getColorStateList(this, R.color.lorbetor_color_selector_text_tab));
        binding.profileBarText.setTextColor(ContextCompat.getColorStateList(this, R.color.lorbetor_color_selector_text_tab));
        binding.msgTips.setBackgroundResource(R.drawable.lorbetor_drawable_tab_tips_bg);
        binding.msgTips.setTextColor(getColor(R.color.white));
        binding.msgTips.setPadding(dp2px(5f), 0, dp2px(5f), 0);
        binding.msgTips.setVisibility(View.GONE);
        binding.profileTips.setVisibility(View.GONE);
        binding.homeBar.setOnClickListener(v -> selectTab(0));
        binding.msgBar.setOnClickListener(v -> selectTab(1));
        binding.profileBar.setOnClickListener(v -> selectTab(2));
    }

    /**
     * Shows the page and marks its bar (icon and label) as selected, the others as not.
     */
    private void selectTab(int index) {
        binding.mainViewPager.setCurrentItem(index, false);
        binding.homeBar.setSelected(index == 0);
        binding.msgBar.setSelected(index == 1);
        binding.profileBar.setSelected(index == 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
        LotteryActivityManager.Companion.getInstance().refresh(false);
    }

    @Override
    protected void onDestroy() {
        AppExecutor.dispose(unreadDisposable);
        super.onDestroy();
    }

    /**
     * Counts the unread messages in the local store off the main thread; only the last count
     * asked for is shown.
     */
    private void refreshUnreadCount() {
        AppExecutor.dispose(unreadDisposable);
        unreadDisposable = ChatMessages.Companion.unreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        showUnreadCount(count);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showUnreadCount(int count) {
        if (count <= 0) {
            binding.msgTips.setVisibility(View.GONE);
        } else {
            binding.msgTips.setVisibility(View.VISIBLE);
            binding.msgTips.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    private void fetchAd() {
        if (!LorbetorApplication.isLoggedIn()) return;
        String today = AppExecutor.formatDate(System.currentTimeMillis());
        addDisposableObserve(LorbetorApplication.getInstance().getMainApi()
                .fetchAd(today, TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<AdsResp>>() {
                    @Override
                    public void onSuccess(CommonRsp<AdsResp> rsp) {
                        if (rsp != null && rsp.getCode() == 0 && rsp.getData() != null) {
                            adsAd = rsp.getData().getSee_ad();
                        }
                    }
                }));
    }

    /**
     * The award row of the dialogue list: the rewarded-video screen, which claims the coins.
     */
    public void showAwardAds() {
        LorbetorAdsVideoActivity.Companion.launch(this);
    }

    /**
     * The host tab changed its region (index in its list): the discover list reloads from its
     * first page.
     */
    public void refreshSubTab(int index) {
        LorbetorApplication.getEventBus().post(new LorbetorEventDiscoverAutoRefresh());
    }

    /**
     * True while the first-charge offer is open over the pages.
     */
    public boolean isLotteryShowing() {
        return binding != null && binding.lotteryLay.isShowing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventChatSnapUnreadCountChanged event) {
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SnapSyncDone event) {
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventChatBoxRemove event) {
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventLotteryActivityChange event) {
        binding.lotteryLay.bindActivity(LotteryActivityManager.Companion.getInstance().getActiveActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LorbetorEventAdsChanged event) {
        adsAd = event.getAd();
    }
}
