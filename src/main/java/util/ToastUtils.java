package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorbetor.base.BaseApplication;
import com.lorbetor.base.ui.view.RelativePopupWindow;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Small app-wide helpers: toasts shown on the main thread, null-safe text, device and app facts,
 * the soft keyboard and local ids.
 */
public class ToastUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final AtomicLong LAST_LOCAL_ID = new AtomicLong();

    /**
     * Shows text as a short toast. Empty text shows nothing. Safe to call from any thread.
     */
    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(BaseApplication.getAppContext().getString(resId));
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable showToast = () -> Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            MAIN_HANDLER.post(showToast);
        }
    }

    /**
     * Null becomes "", so the result can be shown or compared directly.
     */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Encodes a value before it is kept in preferences, so it is not stored as plain text.
     */
    public static String encrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Ids for objects made on this device before the server knows them. They follow the clock in
     * milliseconds and never repeat within a run, even for two calls in the same millisecond.
     */
    public static long generateLocalId() {
        long now = System.currentTimeMillis();
        return LAST_LOCAL_ID.updateAndGet(last -> Math.max(last + 1, now));
    }

    /**
     * The system's ANDROID_ID, or "" when it cannot be read.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return safeString(id);
    }

    /**
     * Language code of the default locale, e.g. "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return safeString(info.versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Closes a popup if it is showing. Null is ignored.
     */
    public static void dismiss(RelativePopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
