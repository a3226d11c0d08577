package com.lorbetor.app;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.ServerUrls;
import com.lorbetor.app.data.User;
import com.lorbetor.app.socket.ConnectionState;
import com.lorbetor.app.socket.SocketManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Main;
import util.JsonUtils;

/**
 * Shared by the tests: the replacement servers (started once, on free ports of 127.0.0.1), the
 * app's start from its launcher, logging an account in as the login screen does, and waiting for
 * work on other threads while the main looper runs.
 */
public final class AppTests {
    private static Main servers;

    private AppTests() {
    }

    /**
     * Call from @BeforeClass: the Application reads the server's address when it is created.
     */
    public static synchronized Main servers() {
        try {
            if (servers == null) {
                servers = Main.start(0, 0);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty(ServerUrls.SERVER_PROPERTY, servers.baseUrl());
        return servers;
    }

    /**
     * Call from @AfterClass: the servers' threads would keep the test JVM from ending.
     */
    public static synchronized void stopServers() {
        if (servers != null) {
            servers.stop();
            servers = null;
        }
    }

    /** Logs a new account in over HTTP by its device id and answers the login data. */
    public static JsonObject deviceLogin(String device) {
        try {
            String clientInfo = URLEncoder.encode("{\"device_id\":\"" + device + "\"}", "UTF-8");
            try (InputStream in = new URL(servers().baseUrl() + "api/auth/device?client_info=" + clientInfo).openStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a login as the login screen does and tells the app; answers the account's uid. */
    public static long loginInApp(JsonObject data) {
        AppPrefs.saveUserInfo(JsonUtils.fromJson(data.get("user"), User.class));
        AppPrefs.saveUserSession(data.get("session").getAsString());
        AppPrefs.saveSecretKey(data.get("secret").getAsString());
        LorbetorApplication.getInstance().loadUserState();
        LorbetorApplication.getInstance().onUserLoggedIn();
        return LorbetorApplication.getInstance().getUid();
    }

    /**
     * Starts the manifest's launcher activity and follows the screens it opens; as on a device, a
     * screen that the manifest doesn't declare can't be started.
     */
    public static Activity startApp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        return follow(Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup().get());
    }

    /**
     * Runs the main looper and opens every activity that the one in front starts, until none
     * starts another for two seconds.
     */
    public static Activity follow(Activity activity) {
        Activity front = activity;
        long quietUntil = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < quietUntil) {
            step();
            Intent next = Shadows.shadowOf(front).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            System.out.println("Started: " + next.getComponent().getClassName());
            Activity previous = front;
            front = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
            if (previous.isFinishing()) {
                destroy(previous);
            }
            quietUntil = System.currentTimeMillis() + 2000;
        }
        return front;
    }

    /** Pauses, stops and destroys a finished screen, as Android does once the next one shows. */
    public static void destroy(Activity finished) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(finished);
        instrumentation.callActivityOnStop(finished);
        instrumentation.callActivityOnDestroy(finished);
    }

    /**
     * Runs the main looper for about ms milliseconds of real time; its clock moves along, so
     * delayed work runs too.
     */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
        step();
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step();
        }
    }

    /**
     * Call from @After: the socket client outlives the test's Application. A connect the app had
     * under way, and the config request beside it, report on the main looper, whose work the next
     * test drops; so it runs them to their end and closes again until the socket stays closed.
     */
    public static void disconnect() {
        await(() -> {
            if (SocketManager.getInstance().isConnected()) SocketManager.getInstance().disconnect();
            idle(1000);
            return SocketManager.getInstance().getState().getStatus() == ConnectionState.Status.DISCONNECTED;
        }, 15000);
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first view of the type under view whose visible texts include text, or null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && texts(view).contains(text)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper with its clock moved on 20 ms, and sleeps as long. */
    private static void step() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
