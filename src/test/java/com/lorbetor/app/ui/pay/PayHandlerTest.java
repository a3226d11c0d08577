/*
 * Tests the pay handler against a loopback HTTP server with two contexts: the detail context
 * always answers DETAIL, and the order context answers whatever the static order field holds when
 * the request arrives. Each test sets order, then payWithFirstMode stores a fake user, starts the
 * handler from a bare activity, waits for the pay modes, clicks pay and waits for a toast. The
 * test then reads that toast. The server's base URL is published through a system property before
 * any test and cleared after all of them.
 */
package com.lorbetor.app.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.LorbetorActivity;
import com.lorbetor.app.base.ServerUrls;
import com.lorbetor.app.data.CoinChargeData;
import com.lorbetor.app.data.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import util.JsonUtils;

/**
 * The pay handler's answers the replacement server never gives: a pay detail whose option has no
 * Google product of its own (so the Google mode is offered) and an order refused without a
 * message. A server of the test's own answers the detail and order requests with what each test
 * sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PayHandlerTest {
    /**
     * The empty google_prod_id marks the option as having no Google product of its own. Google
     * Play is listed first, which is what payWithFirstMode waits for and then pays with.
     */
    private static final String DETAIL = "{\"code\":0,\"data\":{\"option\":{\"id\":1,\"name\":\"60 Coins\","
            + "\"account_type\":2,\"google_prod_id\":\"\",\"pay_mode_prices\":["
            + "{\"pay_mode\":4,\"name\":\"Google Play\",\"price\":0.99,\"currency\":\"USD\"},"
            + "{\"pay_mode\":2,\"name\":\"Card\",\"price\":0.99,\"currency\":\"USD\"}]}}}";
    private static HttpServer server;
    /**
     * Written by the test thread and read by the server's handler threads, hence volatile.
     */
    private static volatile String order;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free loopback port; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/pay/detail", exchange -> answer(exchange, DETAIL));
        server.createContext("/api/pay/order", exchange -> answer(exchange, order));
        server.start();
        // The app's pay requests are routed to this server through this property, built from the
        // chosen port and ending in a slash.
        System.setProperty(ServerUrls.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(ServerUrls.SERVER_PROPERTY);
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void googlePathEndsUnpaidWithTheCodesMessage() {
        // The order carries a Google product id but an empty check page URL.
        order = "{\"code\":0,\"data\":{\"order\":{\"order_id\":\"41\",\"google_prod_id\":\"coins_41\","
                + "\"check_page_url\":\"\",\"jump_type\":\"1\"}}}";
        Activity handler = payWithFirstMode();
        // Billing has no price for the product: the purchase never starts.
        assertEquals(handler.getString(R.string.lorbetor_string_recharge_delay), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(handler).getNextStartedActivity());
        assertNull(AppPrefs.getCheckOrders());
    }

    @Test
    public void refusedOrderWithoutMessageShowsTheFallbackText() {
        // A failure code with no message field, so the handler must fall back to its own text.
        order = "{\"code\":9004}";
        Activity handler = payWithFirstMode();
        assertEquals(handler.getString(R.string.lorbetor_string_recharge_fail), ShadowToast.getTextOfLatestToast());
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is the byte count of the UTF-8 body, not its character count.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Activity payWithFirstMode() {
        AppPrefs.saveUserInfo(JsonUtils.fromJson("{\"uid\":7,\"gender\":1}", User.class));
        AppPrefs.saveUserSession("pay-session");
        // Reloads the application's user state so that it picks up the user and session just
        // saved.
        LorbetorApplication.getInstance().loadUserState();
        Activity from = Robolectric.buildActivity(LorbetorActivity.class).setup().get();
        LorbetorPayHandlerActivity.startPayHandlerAc(from,
                JsonUtils.fromJson("{\"id\":1,\"name\":\"60 Coins\"}", CoinChargeData.class), 10);
        // The handler's start is only recorded, so its intent is taken and the activity is built
        // here.
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        Activity handler = Robolectric.buildActivity(LorbetorPayHandlerActivity.class, open).setup().get();
        AppTests.await(() -> AppTests.texts(handler.getWindow().getDecorView()).contains("Google Play"), 10000);
        handler.findViewById(R.id.pay_lay).performClick();
        // Waits for any toast at all, since both outcomes end in one.
        AppTests.await(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return handler;
    }
}
