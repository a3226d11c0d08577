package util;

import android.content.Context;

/**
 * dp to pixel conversion from the display metrics of the given context.
 */
public class DensityUtil {

    /**
     * Rounded to the nearest pixel, e.g. 10dp at density 2.75 gives 28.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
