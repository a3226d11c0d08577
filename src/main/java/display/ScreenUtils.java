package display;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.lorbetor.base.BaseApplication;

import statusbar.StatusBarUtils;

/**
 * Screen size in pixels. The height can be raised to a measured full-screen height, which is
 * larger than the display metrics when the system bars overlap the app.
 */
public class ScreenUtils {
    private static int screenHeight = 0;

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * The larger of the display height and the height set through setScreenHeight.
     */
    public static int getScreenHeight() {
        return Math.max(metrics().heightPixels, screenHeight);
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }

    public static void setTransparentStatusBar(Activity activity) {
        StatusBarUtils.setTranslucent(activity);
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
