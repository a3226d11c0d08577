package com.lorbetor.app.ui.call;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.auvchat.proto.club9.Club9Object;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.socket.SocketManager;
import com.lorbetor.app.ui.promotion.LorbetorPromotionalCallActivity;
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A call pushed to the app: a seed anchor (CallPeer) calls the app's account, whose screen in
 * front opens the incoming-call screen; answering checks the coins against the anchor's price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class IncomingCallTest {
    private CallPeer peer;
    private long uid;
    private Activity main;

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
    public void answeringWithCoinsOpensTheCall() throws Exception {
        Activity notify = incomingCall(0, 100);
        notify.findViewById(R.id.btn_ok).performClick();
        peer.awaitCall(c -> c.getStatus() == 2);
        assertEquals(LorbetorPhoneCallActivity.class, CallPeer.next(notify).getClass());
    }

    @Test
    public void refusingEndsTheCall() throws Exception {
        Activity notify = incomingCall(1, 100);
        notify.findViewById(R.id.btn_cancel).performClick();
        peer.awaitCall(c -> c.getStatus() == 6);
        AppTests.await(notify::isFinishing, 5000);
    }

    @Test
    public void answeringWithoutCoinsRefusesAndOpensTheRechargePrompt() throws Exception {
        Activity notify = incomingCall(2, 0);
        notify.findViewById(R.id.btn_ok).performClick();
        peer.awaitCall(c -> c.getStatus() == 6);
        assertEquals(LorbetorPromptRechargeActivity.class, CallPeer.next(notify).getClass());
    }

    /** A refused call leaves nothing behind: a second anchor's call then rings and connects. */
    @Test
    public void answeringAfterRefusingAnotherAnchorOpensTheCall() throws Exception {
        Activity notify = incomingCall(1, 100);
        notify.findViewById(R.id.btn_cancel).performClick();
        peer.awaitCall(c -> c.getStatus() == 6);
        AppTests.await(notify::isFinishing, 5000);
        AppTests.destroy(notify);
        peer.close();
        Activity second = ring(2, main);
        second.findViewById(R.id.btn_ok).performClick();
        Club9Object.ChatCall answered = peer.awaitCall(c -> c.getStatus() == 2);
        assertEquals(LorbetorPhoneCallActivity.class, CallPeer.next(second).getClass());
        peer.opt(answered.getId(), 4);
        peer.awaitCall(c -> c.getStatus() == 3);
    }

    /**
     * The server's promotional call (an AI video, with a clip it serves) goes, once its screen is
     * answered, to the call screen, which plays the clip as the call: the timer runs, the charge
     * prompt shows, and the clip's end hangs up.
     */
    @Test
    public void answeredPromotionalCallPlaysItsClipAsTheCall() throws Exception {
        mainScreen(0);
        // The server's setting, then a new socket login that it applies to.
        System.setProperty("stubserver.induceAfter", "1");
        Activity promotion;
        try {
            SocketManager.getInstance().disconnectAndReconnect();
            promotion = CallPeer.next(main);
        } finally {
            System.clearProperty("stubserver.induceAfter");
        }
        assertEquals(LorbetorPromotionalCallActivity.class, promotion.getClass());
        // As a person would, answers once the screen shows who calls: it answers that user.
        TextView caller = promotion.findViewById(R.id.user_name);
        AppTests.await(() -> caller.getText().length() > 0, 10000);
        promotion.findViewById(R.id.answer).performClick();
        Activity call = CallPeer.next(promotion);
        assertEquals(LorbetorPhoneCallActivity.class, call.getClass());
        TextView time = call.findViewById(R.id.video_connect_time);
        AppTests.await(() -> "00:02".equals(time.getText().toString()), 15000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.induce_video_charge).getVisibility());
        // The clip plays on the looper's clock, which the tests move on 20 ms a step.
        AppTests.await(call::isFinishing, 40000);
    }

    /** Logs a new account in with coins; the index-th anchor calls it while the main screen is in front. */
    private Activity incomingCall(int anchor, long coins) throws Exception {
        return ring(anchor, mainScreen(coins));
    }

    /** Logs a new account in with coins and opens the main screen; the server sees it online. */
    private Activity mainScreen(long coins) {
        uid = AppTests.loginInApp(AppTests.deviceLogin("callee-" + System.nanoTime()));
        AppTests.servers().store().setCoinsForTest(uid, coins);
        AppTests.await(() -> LorbetorApplication.getInstance().isSocketAuthed(), 15000);
        main = AppTests.startApp();
        // The incoming-call screen's ripples repeat for ever (see CallPeer).
        ShadowChoreographer.setPaused(true);
        AppTests.await(() -> AppTests.servers().store().isOnline(uid), 15000);
        return main;
    }

    /** The index-th anchor calls the account; front opens the incoming-call screen. */
    private Activity ring(int anchor, Activity front) throws Exception {
        peer = new CallPeer(anchor);
        peer.call(uid);
        Activity notify = CallPeer.next(front);
        assertEquals(LorbetorPhoneCallNotifyActivity.class, notify.getClass());
        // The screen tells the server it is shown.
        Club9Object.ChatCall shown = peer.awaitCall(c -> c.getStatus() == 1);
        assertEquals(60, shown.getChatPrice());
        return notify;
    }
}
