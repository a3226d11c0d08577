package com.lorbetor.app.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.auvchat.proto.club9.Club9Object;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.ProfileNavigator;
import com.lorbetor.app.R;
import com.lorbetor.app.data.Gift;
import com.lorbetor.app.data.event.LorbetorEventSendGift;
import com.lorbetor.app.ui.call.match.LorbetorMatchActivity;
import com.lorbetor.app.ui.call.view.GiftItemView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;
import util.JsonUtils;

/**
 * A call from the app's start: the app's account A calls a seed anchor B, whose side is the
 * test's own socket client (CallPeer). Also matching, whose call the server places to such an
 * anchor, and the gift picker that chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class PhoneCallTest {
    private CallPeer peer;
    private long uidA;

    @BeforeClass
    public static void startServers() {
        AppTests.servers();
    }

    @AfterClass
    public static void stopServers() {
        AppTests.stopServers();
    }

    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() throws Exception {
        CallPeer.tearDown(peer);
    }

    @Test
    public void theAnchorAnswersBothSidesCountTheCallAndTheServerTakesItsPrice() throws Exception {
        long earned = store().earnings(store().anchorUids().get(0));
        Activity screen = callAndAnswer(0, 1000);
        TextView time = screen.findViewById(R.id.video_connect_time);
        AppTests.await(() -> time.getText().toString().matches("00:0[2-9]"), 15000);
        assertEquals(3, peer.awaitCall(c -> c.getStatus() == 3).getStatus());
        AppTests.await(() -> store().coins(uidA) == 1000 - 60, 5000);
        assertEquals(earned + 60, store().earnings(peer.uid));
    }

    @Test
    public void aBigGiftFromThePanelReachesTheAnchorAndPlaysItsAnimation() throws Exception {
        Activity screen = callAndAnswer(1, 2000);
        AppTests.await(() -> store().coins(uidA) == 1940, 5000);
        screen.findViewById(R.id.chat_gift).performClick();
        // The panel shows the account's balance: the gifts it can pay for are sent.
        TextView balance = screen.findViewById(R.id.gift_balance);
        AppTests.await(() -> balance.getText().toString().endsWith(" 1940"), 10000);
        AppTests.find(screen.getWindow().getDecorView(), GiftItemView.class, "Sports car").findViewById(R.id.send_gift)
                .performClick();
        JsonObject gift = peer.awaitGift();
        assertEquals(uidA, gift.get("from_uid").getAsLong());
        assertEquals(5, gift.getAsJsonObject("gift").get("id").getAsLong());
        AppTests.await(() -> store().coins(uidA) == 1940 - 999, 5000);
        // The server's animation file, loaded as the gift comes back, plays over the call.
        AppTests.await(() -> screen.findViewById(R.id.gift_animation).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void hangingUpOpensTheRatingWhoseScoreTheServerKeeps() throws Exception {
        Activity screen = callAndAnswer(2, 1000);
        screen.findViewById(R.id.hang_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(9, peer.awaitCall(c -> c.getStatus() == 9).getStatus());
        Activity rating = CallPeer.next(screen);
        assertEquals(LorbetorRatingsActivity.class, rating.getClass());
        View bar = rating.findViewById(R.id.rating_bar);
        for (int i = 0; i < 5; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        rating.findViewById(R.id.commit).performClick();
        AppTests.await(() -> !store().callRatings(peer.uid).isEmpty(), 10000);
        assertEquals(List.of(5), store().callRatings(peer.uid));
        AppTests.await(rating::isFinishing, 5000);
    }

    @Test
    public void theAnchorRefusingEndsTheCallWithItsMessage() throws Exception {
        Activity screen = placeCall(3, 1000);
        Club9Object.ChatCall call = peer.awaitCall(c -> c.getStatus() == 0);
        peer.opt(call.getId(), 7);
        AppTests.await(screen::isFinishing, 10000);
        assertEquals(screen.getString(R.string.lorbetor_string_the_girl_is_rejected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchingPairsWithAFreeAnchorWhoseCallRunsAndThenWaitsAgain() throws Exception {
        peer = new CallPeer(4);
        uidA = AppTests.loginInApp(AppTests.deviceLogin("match-" + System.nanoTime()));
        store().setCoinsForTest(uidA, 1000);
        AppTests.await(() -> LorbetorApplication.getInstance().isSocketAuthed(), 15000);
        Activity main = AppTests.startApp();
        main.findViewById(R.id.msg_bar).performClick();
        AppTests.idle(500);
        main.findViewById(R.id.bottom_view).performClick();
        Activity entry = AppTests.follow(main);
        entry.findViewById(R.id.start_match_view).performClick();
        Activity matching = CallPeer.next(entry);
        assertEquals(LorbetorMatchActivity.class, matching.getClass());
        ShadowChoreographer.setPaused(true);
        // The server calls the anchor for A; once the screen holds the call, the anchor answers.
        Club9Object.ChatCall call = peer.awaitCall(c -> c.getStatus() == 0);
        assertEquals(uidA, call.getFrom());
        AppTests.await(() -> matching.findViewById(R.id.time_layout) != null, 10000);
        peer.opt(call.getId(), 1);
        peer.opt(call.getId(), 3);
        peer.joinChannel(call.getChatId());
        AppTests.await(() -> matching.findViewById(R.id.time_layout).getVisibility() == View.VISIBLE, 15000);
        AppTests.await(() -> store().coins(uidA) == 1000 - 60, 5000);
        // The anchor hangs up: the screen waits again, and the server pairs A anew.
        peer.opt(call.getId(), 8);
        AppTests.await(() -> matching.findViewById(R.id.time_layout) == null
                && matching.findViewById(R.id.connecting_info).getVisibility() == View.VISIBLE, 10000);
        peer.awaitCall(c -> c.getStatus() == 0 && c.getId() != call.getId());
    }

    @Test
    public void theChatGiftPickerSurvivesAFailedAccountFetch() {
        // No one is logged in, so the server refuses the account: a gift then reads as unaffordable.
        Activity picker = Robolectric.buildActivity(LorbetorGiftSelectActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), LorbetorGiftSelectActivity.class).putExtra("chatBoxId", 1L)).setup().get();
        AppTests.idle(2000);
        Gift rose = JsonUtils.fromJson(new Gson().toJsonTree(store().giftJson(1)), Gift.class);
        LorbetorApplication.getEventBus().post(new LorbetorEventSendGift(rose));
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.yu_e_remind_desc);
        assertEquals(picker.getString(R.string.lorbetor_string_can_not_afford_the_gift, "0"), desc.getText().toString());
    }

    /** Logs A in with coins, and from the main screen calls the index-th anchor. */
    private Activity placeCall(int anchor, long coins) throws Exception {
        peer = new CallPeer(anchor);
        uidA = AppTests.loginInApp(AppTests.deviceLogin("call-a-" + System.nanoTime()));
        store().setCoinsForTest(uidA, coins);
        AppTests.await(() -> LorbetorApplication.getInstance().isSocketAuthed(), 15000);
        Activity main = AppTests.startApp();
        // The call screen's ripples repeat for ever (see CallPeer).
        ShadowChoreographer.setPaused(true);
        ProfileNavigator.startCall(main, peer.user, 0);
        Activity screen = CallPeer.next(main);
        assertEquals(LorbetorPhoneCallActivity.class, screen.getClass());
        // The call view hears the call's pushes once attached, with the first frame: as a person
        // would, the anchor acts only on a call screen that is shown.
        AppTests.await(() -> screen.getWindow().getDecorView().isAttachedToWindow(), 10000);
        return screen;
    }

    /** placeCall, then the anchor sees it, answers and joins the video channel; A counts the call. */
    private Activity callAndAnswer(int anchor, long coins) throws Exception {
        Activity screen = placeCall(anchor, coins);
        Club9Object.ChatCall call = peer.awaitCall(c -> c.getStatus() == 0);
        peer.opt(call.getId(), 1);
        peer.opt(call.getId(), 3);
        peer.joinChannel(call.getChatId());
        AppTests.await(() -> screen.findViewById(R.id.time_layout).getVisibility() == View.VISIBLE, 15000);
        return screen;
    }

    private static Store store() {
        return AppTests.servers().store();
    }
}
