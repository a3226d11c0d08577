/*
 * Robolectric tests drive the profile tab of the logged-in main screen and check it against the
 * stub server's store. One test sets a coin balance and expects it on screen, then turns
 * do-not-disturb on and off and expects the store to follow. Another swaps the app's ApiService
 * for a proxy whose setDisturb first answers an error code and then fails with an IOException, and
 * it expects the switch to stay off. The last test has a second account open this user's detail
 * and expects one visitor to be listed. openProfileTab starts the app and selects the profile bar
 * after each test has logged in.
 */
package com.lorbetor.app.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.LorbetorMainActivity;
import com.lorbetor.app.R;
import com.lorbetor.app.ui.profile.LorbetorUserVisitorsActivity;
import com.lorbetor.base.ui.view.IosSwitchView;
import com.lorbetor.http.ApiService;
import com.lorbetor.http.rsp.CommonRsp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import stubserver.Store;
import util.JsonUtils;

/**
 * The profile tab of the main screen: the wallet from the server, the do-not-disturb switch and
 * the visitors.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /**
     * This is the store of the running servers, used to set coins and to read the do-not-disturb
     * flag.
     */
    private static Store store;

    @BeforeClass
    public static void startServers() {
        store = AppTests.servers().store();
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void showsCoinsAndTogglesDisturbThroughServer() {
        long uid = AppTests.loginInApp(AppTests.deviceLogin("profile-" + System.nanoTime()));
        // The balance of 345 is set before the tab opens, and the balance view shows it only once
        // the wallet has loaded, hence the wait.
        store.setCoinsForTest(uid, 345);
        Activity main = openProfileTab();
        AppTests.await(() -> "345".equals(((TextView) main.findViewById(R.id.balance_count)).getText().toString()), 10000);
        IosSwitchView disturb = main.findViewById(R.id.disturb_switch);
        disturb.performClick();
        // Turning the switch on shows a confirmation dialog, and auth_error_confirm confirms it;
        // turning it off below is done without a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.auth_error_confirm).performClick();
        // Both the store and the switch must agree, so a switch that flipped on screen without the
        // server's change fails the wait.
        AppTests.await(() -> store.isNoDisturb(uid) && disturb.isOpened(), 10000);
        disturb.performClick();
        AppTests.await(() -> !store.isNoDisturb(uid) && !disturb.isOpened(), 10000);
    }

    /** setDisturb answers an error code, then fails on the network: the switch goes back each time. */
    @Test
    public void disturbSwitchGoesBackWhenRequestFails() throws Exception {
        long uid = AppTests.loginInApp(AppTests.deviceLogin("profile-" + System.nanoTime()));
        Activity main = openProfileTab();
        // These are the answers the proxy gives to setDisturb, in order: a response with code
        // 9004, then an IOException. The loop below clicks once for each answer.
        Iterator<Observable<?>> answers = List.<Observable<?>>of(
                Observable.just(JsonUtils.fromJson("{\"code\":9004,\"msg\":\"busy\"}", CommonRsp.class)),
                Observable.error(new IOException("offline"))).iterator();
        ApiService api = LorbetorApplication.getInstance().getMainApi();
        // mainApi is replaced by reflection so that the app's calls go through the proxy; any
        // method other than setDisturb is passed to the real api unchanged.
        Field field = LorbetorApplication.class.getDeclaredField("mainApi");
        field.setAccessible(true);
        field.set(LorbetorApplication.getInstance(), Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) ->
                        method.getName().equals("setDisturb") ? answers.next() : method.invoke(api, args)));
        IosSwitchView disturb = main.findViewById(R.id.disturb_switch);
        while (answers.hasNext()) {
            disturb.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.auth_error_confirm).performClick();
            // After each failed answer, the switch must be back off.
            AppTests.idle(500);
            assertFalse(disturb.isOpened());
        }
        // The proxy never passed setDisturb to the server, so the store's flag must still be off.
        assertFalse(store.isNoDisturb(uid));
    }

    /** Another account views the user's profile; the Me tab's Visitors row lists it. */
    @Test
    public void visitorsRowOpensTheVisitors() throws Exception {
        long uid = AppTests.loginInApp(AppTests.deviceLogin("profile-" + System.nanoTime()));
        // A raw HTTP request with the visitor's session reads this user's detail before the app
        // starts; the visitor list is expected to show that account.
        URLConnection visit = new URL(AppTests.servers().baseUrl() + "api/discover/detail?uid=" + uid).openConnection();
        visit.setRequestProperty("session", AppTests.deviceLogin("visitor-" + System.nanoTime()).get("session").getAsString());
        // Reading the stream sends the request, and closing it frees the connection.
        visit.getInputStream().close();
        Activity main = openProfileTab();
        main.findViewById(R.id.visitors_layout).performClick();
        Activity visitors = AppTests.follow(main);
        assertTrue(visitors instanceof LorbetorUserVisitorsActivity);
        RecyclerView list = visitors.findViewById(R.id.visitor_list);
        // Exactly one visitor is expected: the account behind the raw request.
        AppTests.await(() -> list.getAdapter().getItemCount() == 1, 10000);
    }

    /**
     * This needs a logged-in session, and idle(500) lets the tab switch and its loads settle
     * before the caller reads views.
     */
    private static Activity openProfileTab() {
        Activity main = AppTests.startApp();
        assertTrue(main instanceof LorbetorMainActivity);
        main.findViewById(R.id.profile_bar).performClick();
        AppTests.idle(500);
        return main;
    }
}
