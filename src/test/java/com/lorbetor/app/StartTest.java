/*
 * Drives the app's start-up under Robolectric against the servers that AppTests starts once per
 * class. The tests cover the splash's timed hand-off to login or main, the cancelled hand-off when
 * the splash is destroyed early, the relogin dialog for a bad session raised by an HTTP answer or
 * by a socket push alone, and a verified order leaving the pending list. Logins go through
 * saveLogin, which takes a real device login from the server and stores it as the login screen
 * does, optionally with a different session string. After each test the static pay options are
 * cleared and the app disconnected, so no state carries into the next.
 */
package com.lorbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.LorbetorActivity;
import com.lorbetor.app.data.AllPayOptions;
import com.lorbetor.app.data.User;
import com.lorbetor.app.ui.login.LorbetorLoginActivity;
import com.lorbetor.http.ApiService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialog.AuthErrorDialog;
import util.JsonUtils;

/**
 * The app's start: splash, login or main, session expiry back to login, and the base activity's
 * rules those rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServers() {
        AppTests.servers();
    }

    @After
    public void disconnect() {
        // payOptions is static and shared by every activity, so a value one test leaves behind
        // would change which requests the next test's screens send.
        LorbetorActivity.payOptions = null;
        AppTests.disconnect();
    }

    @Test
    public void theLauncherShowsTheSplashThenTheLoginScreenAfterASecond() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LorbetorApplication);
        // Resolved from the manifest, so this also checks that the splash is the launcher
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LorbetorSplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LorbetorSplashActivity.class, launch).setup().get();
        // The first child of the content frame being root_view shows that the splash layout was
        // inflated.
        assertEquals(R.id.root_view, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).getId());
        // At 500 ms nothing has started yet, so the hand-off is timed later than that.
        AppTests.idle(500);
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        assertEquals(LorbetorLoginActivity.class, AppTests.follow(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftWithinTheSecondOpensNothing() {
        ActivityController<LorbetorSplashActivity> splash =
                Robolectric.buildActivity(LorbetorSplashActivity.class).setup();
        // Destroyed well within the second, so the 1500 ms idle below runs past the hand-off delay
        // with the splash already gone.
        splash.pause().stop().destroy();
        AppTests.idle(1500);
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aSavedSessionLeadsToTheMainScreen() {
        // nanoTime makes the device id unique, so each run logs in as a fresh account.
        saveLogin("start-main-" + System.nanoTime(), null);
        Activity splash = Robolectric.buildActivity(LorbetorSplashActivity.class).setup().get();
        AppTests.idle(1500);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(LorbetorMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionShowsTheReloginDialogWhoseConfirmReturnsToLogin() {
        // The second argument replaces the server's session with a string the server did not
        // issue.
        saveLogin("start-expired-" + System.nanoTime(), "expired-" + System.nanoTime());
        // With no cached options the main screen asks the server for them, and that answer is one
        // place the bad session can be reported.
        LorbetorActivity.payOptions = null;
        Activity main = AppTests.startApp();
        assertEquals(LorbetorMainActivity.class, main.getClass());
        // Only a relogin dialog owned by the main screen counts.
        Dialog dialog = awaitReloginDialog(main);
        assertEquals(main.getString(R.string.lorbetor_string_account_ep),
                ((TextView) dialog.findViewById(R.id.auth_error_title)).getText().toString());

        // Confirming must log the user out, finish the main screen and open login.
        dialog.findViewById(R.id.auth_error_confirm).performClick();
        assertFalse(LorbetorApplication.isLoggedIn());
        assertTrue(main.isFinishing());
        // The login start is read from the application, not from the main activity's shadow.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LorbetorLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSocketsSessionInvalidPushAloneShowsTheReloginDialog() {
        saveLogin("start-push-" + System.nanoTime(), "expired-" + System.nanoTime());
        // Cached options: the screen sends no HTTP request that could answer code 20.
        LorbetorActivity.payOptions = new AllPayOptions();
        // With no HTTP request sent, a dialog here can only come from the socket's session-invalid
        // push reaching the base activity.
        awaitReloginDialog(Robolectric.buildActivity(LorbetorActivity.class).setup().get());
    }

    @Test
    public void resettingTheSystemNoticeUnreadCountWorksWithNothingSaved() {
        // Runs with nothing saved, so the reset must cope with a missing count and leave it
        // reading as 0.
        AppPrefs.resetSysNotifyUnread();
        assertEquals(0, AppPrefs.getSysNotifyUnreadCount());
    }

    @Test
    public void aVerifiedOrderLeavesThePendingList() {
        saveLogin("start-order-" + System.nanoTime(), null);
        ApiService api = LorbetorApplication.getInstance().getMainApi();
        // Uses the id of the first popup option the server really offers, so the order refers to a
        // valid option.
        int option = api.getAllPayOptions().blockingFirst().getData().getPopup().get(0).getId();
        // The server returns the order id as a string, which is parsed to the long that the
        // pending list stores.
        long order = Long.parseLong(api.createOrder(4, option, "").blockingFirst().getData().get("order").getOrder_id());
        AppPrefs.addCheckOrder(order, 1);
        // The server marks the order paid directly, so no real payment is needed before the check.
        AppTests.servers().store().markOrderPaidForTest(order);

        LorbetorActivity activity = Robolectric.buildActivity(LorbetorActivity.class).setup().get();
        activity.checkOrderStatus();
        // The success toast is the visible sign that checkOrderStatus saw the paid order, and the
        // pending list is checked only after it appears.
        AppTests.await(() -> activity.getString(R.string.lorbetor_string_recharge_success)
                .equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(AppPrefs.getCheckOrders().getOrders().isEmpty());
    }

    /** Saves a new account's login as the login screen does; session replaces its session. */
    private static void saveLogin(String device, String session) {
        // The device login's JSON carries the user, session and secret that the app's prefs need.
        JsonObject data = AppTests.deviceLogin(device);
        AppPrefs.saveUserInfo(JsonUtils.fromJson(data.get("user"), User.class));
        // A null session keeps the one the server issued.
        AppPrefs.saveUserSession(session != null ? session : data.get("session").getAsString());
        AppPrefs.saveSecretKey(data.get("secret").getAsString());
        // The application reads the saved login only when loadUserState runs.
        LorbetorApplication.getInstance().loadUserState();
    }

    private static Dialog awaitReloginDialog(Activity owner) {
        // Polls for up to 15 s, because the dialog appears only after a server answer or push.
        AppTests.await(() -> reloginDialog(owner) != null, 15000);
        return reloginDialog(owner);
    }

    private static Dialog reloginDialog(Activity owner) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may wrap the activity, for example in a theme wrapper, so base
            // contexts are unwrapped until the owner or a plain context is reached. A dialog on
            // main wrapped once stops after one step with context equal to main.
            while (context != owner && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Requiring both isShowing and the owner keeps dialogs left by earlier activities or
            // tests from counting.
            if (dialog instanceof AuthErrorDialog && dialog.isShowing() && context == owner) {
                return dialog;
            }
        }
        // Null until such a dialog is shown, which keeps the await above polling.
        return null;
    }
}
