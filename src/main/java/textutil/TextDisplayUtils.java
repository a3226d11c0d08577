package textutil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbetor.app.base.AppExecutor;

/**
 * Text put on chat cards.
 */
public class TextDisplayUtils {

    /**
     * Shows the signature, or hides the view when there is none.
     */
    public static void setSignature(TextView view, String signature) {
        if (TextUtils.isEmpty(signature)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(signature);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        return AppExecutor.formatDuration(seconds);
    }
}
