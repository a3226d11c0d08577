package com.lorbetor.app.ui.call.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.base.LorbetorActivity;
import com.lorbetor.app.data.ChatCall;
import com.lorbetor.app.data.ChatCallMatchPSH;
import com.lorbetor.app.data.RandomAvatars;
import com.lorbetor.app.data.User;
import com.lorbetor.app.databinding.LorbetorLayoutActivityMatchBinding;
import com.lorbetor.app.ui.call.view.PhoneCallView;
import com.lorbetor.http.model.SnsLoginData;
import com.lorbetor.http.rsp.CommonRsp;
import com.lorbetor.pictureservice.view.FCHeadImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Random;

import image.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import observer.HttpObserver;

/**
 * Random matching: waits, with the avatars of hosts around, until the server pushes the call it
 * matched (ChatCallMatchPSH), then shows the matched user and holds that call in a PhoneCallView
 * on this screen. When the call ends the screen goes back to waiting for the next match. While it
 * waits in front it asks for the avatars every few seconds, which tells the server that it waits.
 */
public class LorbetorMatchActivity extends LorbetorActivity {
    private static final Random RANDOM = new Random();
    private static final long ASK_INTERVAL_MS = 3000;
    private static int onlineNumber = 0;

    private LorbetorLayoutActivityMatchBinding binding;
    private PhoneCallView phoneCallView;
    private final Runnable askWhileWaiting = new Runnable() {
        @Override
        public void run() {
            if (binding.connectingInfo.getVisibility() == View.VISIBLE) requestAvatars();
            binding.getRoot().postDelayed(this, ASK_INTERVAL_MS);
        }
    };

    public static void startMatchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LorbetorMatchActivity.class));
    }

    /**
     * The count of hosts shown as online: first between 1000 and 1999, then moving by at most 20
     * with each call.
     */
    public static int nextOnlineNumber() {
        if (onlineNumber <= 0) {
            onlineNumber = 1000 + RANDOM.nextInt(1000);
        } else {
            onlineNumber = Math.max(1, onlineNumber + RANDOM.nextInt(41) - 20);
        }
        return onlineNumber;
    }

    public static int getOnlineNumber() {
        return onlineNumber > 0 ? onlineNumber : nextOnlineNumber();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LorbetorLayoutActivityMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarBack.setOnClickListener(v -> finish());
        binding.girlsOnlineNumber.setText(String.valueOf(nextOnlineNumber()));
        showWaiting();
    }

    private void showWaiting() {
        binding.matchLayout.setVisibility(View.GONE);
        binding.connectingInfo.setVisibility(View.VISIBLE);
        binding.matchWaitingText.setText(R.string.lorbetor_string_match_waiting);
    }

    private void requestAvatars() {
        addDisposableObserve(LorbetorApplication.getInstance().getMainApi().hasSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<RandomAvatars>>() {
                    @Override
                    public void onSuccess(CommonRsp<RandomAvatars> rsp) {
                        if (rsp == null || rsp.getCode() != 0 || rsp.getData() == null) return;
                        List<RandomAvatars.Avatar> users = rsp.getData().getUsers();
                        if (users == null || users.isEmpty()) return;
                        FCHeadImageView[] heads = {binding.head1, binding.head2, binding.head3, binding.head4,
                                binding.head5};
                        int size = dp2px(70f);
                        // A short list repeats, so every head gets an avatar.
                        for (int i = 0; i < heads.length; i++) {
                            RandomAvatars.Avatar avatar = users.get(i % users.size());
                            ImageLoader.load(avatar.getAvatar(), heads[i], size, size);
                            heads[i].setName(avatar.getName());
                        }
                        binding.centerUserName.setText(users.get(0).getName());
                    }
                }));
    }

    /**
     * A matched call replaces the base handling (which leaves calls placed by this user alone):
     * it is shown here. A push while a call is held here, or for an ended call, is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCallMatchPSH psh) {
        ChatCall call = psh.getCall();
        if (!isAcFront || call == null || call.isEnd() || phoneCallView != null) return;
        long peerUid = call.isMeCalling() ? call.getSubscriber_id() : call.getFrom();
        binding.connectingInfo.setVisibility(View.GONE);
        binding.matchLayout.setVisibility(View.VISIBLE);
        binding.matchSuccessful.setText(R.string.lorbetor_string_match_successful);
        binding.matchState.setText(R.string.lorbetor_string_connecting3);
        addDisposableObserve(LorbetorApplication.getInstance().getMainApi().getUserInfo(peerUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<SnsLoginData>>() {
                    @Override
                    public void onSuccess(CommonRsp<SnsLoginData> rsp) {
                        if (rsp != null && rsp.getCode() == 0 && rsp.getData() != null
                                && rsp.getData().getUser() != null) {
                            holdCall(new User(rsp.getData().getUser()), call);
                        } else {
                            showWaiting();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showWaiting();
                    }
                }));
    }

    private void holdCall(User user, ChatCall call) {
        if (isFinishing() || phoneCallView != null) return;
        int size = dp2px(96f);
        ImageLoader.load(user.getAvatar_url(), binding.matchUserHead, size, size);
        binding.matchUserName.setText(user.getNick_name());
        phoneCallView = new PhoneCallView(this);
        binding.phoneRoot.addView(phoneCallView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        phoneCallView.setActivity(this);
        PhoneCallView view = phoneCallView;
        // The call is ended on the server too (a call already ended there stays as it is), and
        // this screen goes on matching.
        view.setOnCallEnd(id -> {
            view.endCall(() -> {
                releaseCall();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        phoneCallView.bindCall(user, call.isMeCalling(), call);
        if (!call.isVoiceCall()) {
            phoneCallView.setupLocalVideo();
        }
    }

    /**
     * Removing the call view releases it; the screen waits for the next match.
     */
    private void releaseCall() {
        if (phoneCallView == null) return;
        PhoneCallView view = phoneCallView;
        phoneCallView = null;
        binding.phoneRoot.removeView(view);
        showWaiting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (phoneCallView != null) phoneCallView.onHostResume();
        askWhileWaiting.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.getRoot().removeCallbacks(askWhileWaiting);
        if (phoneCallView != null) phoneCallView.onHostPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneCallView != null) phoneCallView.onHostDestroy();
    }
}
