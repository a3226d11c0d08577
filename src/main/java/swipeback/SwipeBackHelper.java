package swipeback;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Swipe-back pages per activity. Call onCreate from the activity's onCreate, onPostCreate from
 * its onPostCreate and onDestroy from its onDestroy.
 */
public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackLayout> PAGES = new WeakHashMap<>();

    public static void onCreate(Activity activity) {
        PAGES.put(activity, new SwipeBackLayout(activity));
    }

    /**
     * The activity's page, or null when onCreate was not called for it.
     */
    public static SwipeBackLayout getCurrentPage(Activity activity) {
        return PAGES.get(activity);
    }

    /**
     * Puts the page around the activity's content, which exists by now.
     */
    public static void onPostCreate(Activity activity) {
        SwipeBackLayout page = PAGES.get(activity);
        if (page != null && page.getParent() == null) {
            page.attachToActivity();
        }
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }
}
