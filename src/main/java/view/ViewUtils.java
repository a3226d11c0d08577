package view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout size changes.
 */
public class ViewUtils {

    /**
     * Sets the view's layout height in pixels.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
