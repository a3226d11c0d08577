package d2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.CallVibrationKt;

/**
 * View and call helpers used by the dialogs, the lottery grid and the call guard.
 */
public class ViewHelper {

    /**
     * Stops the incoming-call vibration.
     */
    public static void stopCallVibration(Context context) {
        CallVibrationKt.disposeContext(context);
    }

    /**
     * Sets the text; null shows as empty.
     */
    public static void setTextOrEmpty(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Sets the view's layout width and height in pixels. A view without layout params gets new
     * ones.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
