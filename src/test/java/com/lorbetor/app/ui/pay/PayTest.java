package com.lorbetor.app.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.LorbetorMainActivity;
import com.lorbetor.app.R;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.H5PageAc;
import com.lorbetor.app.data.PayCheckOrders;
import com.lorbetor.app.data.event.LorbetorEventLotteryActivityChange;
import com.lorbetor.app.data.event.LorbetorEventPaySuccess;
import com.lorbetor.app.ui.home.view.VipBuyConfirmDialog;
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity;
import com.lorbetor.app.ui.profile.LorbetorBalanceActivity;
import com.lorbetor.app.ui.profile.LorbetorGetVipActivity;
import com.lorbetor.app.ui.profile.LorbetorProfileDetailActivity;
import com.lorbetor.app.ui.profile.TransactionsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/**
 * Coins and VIP from the app's start, logged in, against the replacement server, which creates
 * orders, pays a Google Play one whose receipt checks out and grants what a paid order sells: the
 * balance screen, the pay handler's Google Play and web paths and their order checks, the VIP page,
 * the membership dialog, the transactions list, the first-charge offer and a VIP purchase as the
 * app then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static Store store;

    @BeforeClass
    public static void startServers() {
        store = AppTests.servers().store();
    }

    @AfterClass
    public static void stopServers() {
        AppTests.stopServers();
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void balanceShowsCoinsAndServerOptions() {
        Activity balance = openBalance(250);
        AppTests.await(() -> AppTests.texts(balance.getWindow().getDecorView()).contains("600 Coins"), 10000);
        List<String> texts = AppTests.texts(balance.getWindow().getDecorView());
        assertTrue(texts.contains("250"));
        assertTrue(texts.contains("60 Coins"));
        // The first-recharge card: the server's popup option of group 1.
        assertTrue(texts.contains("120 Coins"));
    }

    @Test
    public void googlePlayIsOfferedAndEndsUnpaid() {
        Activity handler = openHandler(250).get();
        // Billing prices the server's product; Google Play is the first mode, selected.
        assertTrue(AppTests.texts(handler.getWindow().getDecorView()).contains("$0.99"));
        LorbetorApplication.appLabel = null;
        handler.findViewById(R.id.pay_lay).performClick();
        AppTests.await(() -> LorbetorApplication.appLabel != null, 10000);
        AppTests.idle(1000);
        // The purchase opened and the user cancelled it: no message, nothing to check, no coins.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(AppPrefs.getCheckOrders());
        assertEquals(250, store.coins(LorbetorApplication.getInstance().getUid()));
    }

    @Test
    public void googlePurchaseThatTheTestCompletesCreditsOnce() {
        Activity handler = openHandler(0).get();
        long uid = LorbetorApplication.getInstance().getUid();
        Events events = new Events();
        LorbetorApplication.getEventBus().register(events);
        BillingClient.completeNextPurchaseForTest();
        handler.findViewById(R.id.pay_lay).performClick();
        AppTests.await(() -> Float.valueOf(60f).equals(LorbetorApplication.getInstance().getCurrentUser().getBalance()), 10000);
        assertEquals(handler.getString(R.string.lorbetor_string_recharge_success), ShadowToast.getTextOfLatestToast());
        assertEquals(60, store.coins(uid));

        // Consumed: a new connection finds no purchase to send again.
        GooglePayManager.Companion.connectBillingClient(handler);
        AppTests.idle(1000);
        assertEquals(1, events.paid);
        // The same order checked again counts as paid and credits nothing more.
        String order = LorbetorApplication.appLabel;
        String receipt = "{\"productId\":\"coins_1\",\"obfuscatedProfileId\":\"" + order + "\"}";
        assertEquals("1", LorbetorApplication.getInstance().getMainApi().checkReceipt(4, order, receipt)
                .blockingFirst().getData().get("result"));
        assertEquals(60, store.coins(uid));
    }

    @Test
    public void webPathLeavesPendingOrderThatStaysUnpaid() {
        Pending p = payByWeb(250);
        Events events = new Events();
        LorbetorApplication.getEventBus().register(events);

        // Back from the payment page: the handler asks the server about the pending order.
        p.handler.pause().resume();
        AppTests.await(() -> events.paid > 0, 10000);
        assertTrue(AppPrefs.getCheckOrders().getOrders().containsKey(p.orderId));
        assertEquals(250, store.coins(p.uid));
        // The answer makes the app fetch the user again: the same coins as before.
        AppTests.await(() -> Float.valueOf(250f).equals(LorbetorApplication.getInstance().getCurrentUser().getBalance()), 10000);
        assertFalse(LorbetorApplication.getInstance().getCurrentUser().isVip());
    }

    @Test
    public void paidOrderLeavesThePendingList() {
        Pending p = payByWeb(0);
        // A payment provider's confirmation, as the test's own call: the order's coins, once.
        store.markOrderPaidForTest(p.orderId);
        store.markOrderPaidForTest(p.orderId);
        assertEquals(60, store.coins(p.uid));

        p.handler.pause().resume();
        AppTests.await(() -> !AppPrefs.getCheckOrders().getOrders().containsKey(p.orderId), 10000);
        assertEquals(p.handler.get().getString(R.string.lorbetor_string_recharge_success), ShadowToast.getTextOfLatestToast());
        AppTests.await(() -> Float.valueOf(60f).equals(LorbetorApplication.getInstance().getCurrentUser().getBalance()), 10000);
    }

    @Test
    public void vipPurchaseShowsOnMeTabAndOpensVipOnlyRegion() {
        LorbetorMainActivity main = startMain();
        Activity vip = openVipPage(main);
        assertListsVipPlans(vip);
        Activity handler = openHandler(vip, vip.findViewById(R.id.vip_layout)).get();
        BillingClient.completeNextPurchaseForTest();
        handler.findViewById(R.id.pay_lay).performClick();
        AppTests.await(() -> LorbetorApplication.getInstance().getCurrentUser().isVip(), 10000);
        AppTests.idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_expired_text).getVisibility());

        // Brazil, VIP only: its anchors, no membership prompt, and a tap opens the profile.
        main.findViewById(R.id.home_bar).performClick();
        AppTests.idle(500);
        main.findViewById(R.id.region_lay).performClick();
        AppTests.idle(300);
        ((RecyclerView) main.findViewById(R.id.region_content)).getChildAt(3).performClick();
        RecyclerView anchors = main.findViewById(R.id.recycler_view);
        AppTests.await(() -> AppTests.texts(anchors).contains("Elena"), 10000);
        assertEquals(View.GONE, main.findViewById(R.id.can_vip_lay).getVisibility());
        anchors.getChildAt(0).performClick();
        assertEquals(LorbetorProfileDetailActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipPageListsVipOptionsAndAsksBeforeLeaving() {
        Activity vip = openVipPage(startMain());
        assertListsVipPlans(vip);

        vip.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipBuyConfirmDialog);
        assertFalse(vip.isFinishing());
    }

    @Test
    public void membershipDialogListsVipOptions() {
        LorbetorMainActivity main = startMain();
        GetMemberShipDialogActivity.Companion.start(main, 0, 0);
        Activity dialog = AppTests.follow(main);
        assertTrue(dialog instanceof GetMemberShipDialogActivity);
        assertListsVipPlans(dialog);
    }

    @Test
    public void transactionsListShowsTheAccountsRecords() {
        long uid = AppTests.loginInApp(AppTests.deviceLogin("pay-" + System.nanoTime()));
        store.setCoinsForTest(uid, 100);
        assertTrue(store.spendCoins(uid, 30));
        Activity balance = openBalance();
        balance.findViewById(R.id.more_trans).performClick();
        Activity trans = AppTests.follow(balance);
        assertTrue(trans instanceof TransactionsActivity);
        AppTests.await(() -> AppTests.texts(trans.getWindow().getDecorView()).contains("Coins spent"), 10000);
        assertTrue(AppTests.texts(trans.getWindow().getDecorView()).contains("-30.00"));
    }

    @Test
    public void firstChargeOfferShowsOverMain() {
        Events events = new Events();
        LorbetorApplication.getEventBus().register(events);
        LorbetorMainActivity main = startMain();
        ViewGroup offer = main.findViewById(R.id.lottery_lay);
        AppTests.await(() -> offer.getVisibility() == View.VISIBLE, 10000);
        // The activities' answer is handled on the main thread.
        assertTrue(events.lotteryOnMain);
        offer.getChildAt(0).performClick();
        AppTests.idle(500);
        assertTrue(AppTests.texts(offer).contains("$0.99"));
    }

    private static void assertListsVipPlans(Activity activity) {
        AppTests.await(() -> AppTests.texts(activity.getWindow().getDecorView()).contains("$9.99"), 10000);
        RecyclerView plans = activity.findViewById(R.id.vip_layout);
        // The server's three VIP plans (the screen is too short to show them all at once).
        assertEquals(3, plans.getAdapter().getItemCount());
    }

    private static Activity openVipPage(LorbetorMainActivity main) {
        Activity vip = openFromMeTab(main, R.id.vip_layout);
        assertTrue(vip instanceof LorbetorGetVipActivity);
        return vip;
    }

    /** The screen that the Me tab's entry opens. */
    private static Activity openFromMeTab(LorbetorMainActivity main, int entry) {
        main.findViewById(R.id.profile_bar).performClick();
        AppTests.idle(500);
        main.findViewById(entry).performClick();
        return AppTests.follow(main);
    }

    private static LorbetorMainActivity startMain() {
        AppTests.loginInApp(AppTests.deviceLogin("pay-" + System.nanoTime()));
        return (LorbetorMainActivity) AppTests.startApp();
    }

    private static Activity openBalance(long coins) {
        long uid = AppTests.loginInApp(AppTests.deviceLogin("pay-" + System.nanoTime()));
        store.setCoinsForTest(uid, coins);
        return openBalance();
    }

    /** The profile tab's balance entry, from the app's start. */
    private static Activity openBalance() {
        Activity balance = openFromMeTab((LorbetorMainActivity) AppTests.startApp(), R.id.balance_layout);
        assertTrue(balance instanceof LorbetorBalanceActivity);
        return balance;
    }

    /** From the balance screen: the first coin option's pay handler, once it shows its pay modes. */
    private static ActivityController<LorbetorPayHandlerActivity> openHandler(long coins) {
        Activity balance = openBalance(coins);
        RecyclerView grid = balance.findViewById(R.id.charge_recyclerview);
        AppTests.await(() -> grid.getChildCount() > 0, 10000);
        return openHandler(balance, grid);
    }

    /** The pay handler that the first of the screen's options opens, once it shows its pay modes. */
    private static ActivityController<LorbetorPayHandlerActivity> openHandler(Activity screen, RecyclerView options) {
        options.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        ActivityController<LorbetorPayHandlerActivity> handler = Robolectric.buildActivity(LorbetorPayHandlerActivity.class, open).setup();
        AppTests.await(() -> AppTests.texts(handler.get().getWindow().getDecorView()).containsAll(List.of("Google Play", "Card")), 10000);
        return handler;
    }

    /** The first coin option, paid by card, opens its payment page. */
    private static Pending payByWeb(long coins) {
        Pending p = new Pending();
        p.handler = openHandler(coins);
        p.uid = LorbetorApplication.getInstance().getUid();
        Activity handler = p.handler.get();
        RecyclerView modes = handler.findViewById(R.id.recharge_recyclerview);
        modes.getChildAt(1).performClick();
        handler.findViewById(R.id.pay_lay).performClick();
        AppTests.await(() -> Shadows.shadowOf(handler).peekNextStartedActivity() != null, 10000);
        Intent page = Shadows.shadowOf(handler).getNextStartedActivity();
        PayCheckOrders pending = AppPrefs.getCheckOrders();
        assertEquals(1, pending.getOrders().size());
        p.orderId = pending.getOrders().keySet().iterator().next();
        H5PageAc web = Robolectric.buildActivity(H5PageAc.class, page).setup().get();
        assertEquals(store.baseUrl() + "pages/charge?order_id=" + p.orderId,
                Shadows.shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        return p;
    }

    private static final class Pending {
        long uid;
        long orderId;
        ActivityController<LorbetorPayHandlerActivity> handler;
    }

    public static final class Events {
        volatile int paid;
        volatile boolean lotteryOnMain;

        @Subscribe
        public void onEvent(LorbetorEventPaySuccess event) {
            paid++;
        }

        @Subscribe
        public void onEvent(LorbetorEventLotteryActivityChange event) {
            lotteryOnMain = Looper.getMainLooper().isCurrentThread();
        }
    }
}
