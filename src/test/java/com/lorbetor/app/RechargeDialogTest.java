/*
 * Checks that the recharge prompt's loading dialog closes when the pay-options request fails or
 * when the answer carries no popup options. One HttpServer for the whole class listens on a free
 * loopback port and answers the options path with whatever status and body the running test last
 * wrote to the static fields. The app's server property points at that server for the whole class.
 * Each test sets the answer, then runs one shared helper that logs a user in, opens the base
 * activity and watches the latest dialog.
 */
package com.lorbetor.app;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.LorbetorActivity;
import com.lorbetor.app.base.ServerUrls;
import com.lorbetor.app.data.AllPayOptions;
import com.lorbetor.app.data.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import dialog.LoadingDialog;
import util.JsonUtils;

/**
 * The recharge prompt's loading dialog when the pay options do not come. The replacement server
 * always offers popup options, so here a server of the test's own answers the options request
 * with the status and body each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {
    private static HttpServer server;
    /**
     * Volatile because the handler reads status and body on the server's own thread, while the
     * test thread writes them just before the request goes out.
     */
    private static volatile int status;
    private static volatile String body;
    private static String realServer;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick any free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/pay/options", exchange -> {
            // The body is read when a request arrives, not when the context is created, so each
            // test's own answer is the one sent.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Keeps the earlier value so stopServer can put it back.
        realServer = System.getProperty(ServerUrls.SERVER_PROPERTY);
        // Built from the port actually bound, with a trailing slash so relative API paths resolve
        // under it.
        System.setProperty(ServerUrls.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        if (realServer != null) {
            System.setProperty(ServerUrls.SERVER_PROPERTY, realServer);
        }
    }

    @After
    public void reset() {
        // Static state of every activity: no prompt left pending, no options cached.
        LorbetorActivity.rechargeFromType = -1;
        LorbetorActivity.payOptions = null;
        AppTests.disconnect();
    }

    @Test
    public void theLoadingDialogGoesWhenTheOptionsRequestFails() {
        status = 500;
        body = "{}";
        assertLoadingDialogGoes();
    }

    @Test
    public void theLoadingDialogGoesWhenTheOptionsHaveNoPopup() {
        status = 200;
        // A success code with only a common list and no popup list.
        body = "{\"code\":0,\"msg\":\"\",\"data\":{\"common\":[]}}";
        assertLoadingDialogGoes();
    }

    private static void assertLoadingDialogGoes() {
        // Saving the user and session is not enough on its own; loadUserState makes the
        // application read them back, so the prompt sees a logged-in user.
        AppPrefs.saveUserInfo(JsonUtils.fromJson("{\"uid\":7,\"gender\":1}", User.class));
        AppPrefs.saveUserSession("recharge-session");
        LorbetorApplication.getInstance().loadUserState();
        // Cached options without a popup: the prompt asks the server again.
        LorbetorActivity.payOptions = new AllPayOptions();
        LorbetorActivity activity = Robolectric.buildActivity(LorbetorActivity.class).setup().get();

        // The loading dialog must be the latest one shown right after the call, before any answer
        // arrives.
        activity.showRechargeDialog(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Waits up to 5000 ms for the dialog to stop showing, once the request has failed or
        // returned no popup.
        AppTests.await(() -> !loading.isShowing(), 5000);
    }
}
