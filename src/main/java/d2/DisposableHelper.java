package d2;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.core.content.ContextCompat;

import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.base.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

/**
 * Subscription bookkeeping per screen, plus the view, text and call-audio helpers the call and
 * pay screens share.
 */
public class DisposableHelper {
    private static final Map<Context, List<Disposable>> BOUND = new WeakHashMap<>();
    private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER = focusChange -> {
    };

    /**
     * Disposes when not null and not yet disposed.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Keeps the subscription with context until disposeAll(context). Finished subscriptions are
     * dropped on the next bind to the same context.
     */
    public static void bind(Context context, Disposable disposable) {
        if (context == null || disposable == null) {
            return;
        }
        synchronized (BOUND) {
            List<Disposable> list = BOUND.get(context);
            if (list == null) {
                list = new ArrayList<>();
                BOUND.put(context, list);
            }
            Iterator<Disposable> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isDisposed()) {
                    iterator.remove();
                }
            }
            list.add(disposable);
        }
    }

    /**
     * Disposes every subscription bound to context.
     */
    public static void disposeAll(Context context) {
        List<Disposable> list;
        synchronized (BOUND) {
            list = BOUND.remove(context);
        }
        if (list != null) {
            for (Disposable disposable : list) {
                dispose(disposable);
            }
        }
    }

    public static void setSize(View view, int width, int height) {
        ViewHelper.setSize(view, width, height);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    /**
     * Clips the view and its content to rounded corners; radius is in pixels.
     */
    public static void setCornerRadius(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        return AppExecutor.formatDuration(seconds);
    }

    public static String formatDuration(long seconds) {
        return AppExecutor.formatDuration((int) Math.min(seconds, Integer.MAX_VALUE));
    }

    /**
     * Request value for an optional text field: null is sent as "".
     */
    public static String toIdParam(String value) {
        return value == null ? "" : value;
    }

    /**
     * Solid rounded background in a color resource; radius is in pixels.
     */
    public static GradientDrawable roundedBackground(int colorRes, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), colorRes));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Wraps text in an HTML font tag of a color resource, for use with fromHtml. The text itself
     * is not escaped.
     */
    public static String colorize(String text, int colorRes) {
        int color = ContextCompat.getColor(BaseApplication.getAppContext(), colorRes) & 0xFFFFFF;
        return String.format("<font color=\"#%06X\">%s</font>", color, text == null ? "" : text);
    }

    /**
     * The call's own ring is about to play: audio focus is taken so other players pause.
     */
    @SuppressWarnings("deprecation")
    public static void onCallRinging(Context context) {
        AudioManager audioManager = audioManager(context);
        if (audioManager != null) {
            audioManager.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Switches audio to a call through the loudspeaker.
     */
    public static void onCallConnected(Context context) {
        AudioManager audioManager = audioManager(context);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Gives audio back after the call.
     */
    @SuppressWarnings("deprecation")
    public static void onCallReleased(Context context) {
        AudioManager audioManager = audioManager(context);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.abandonAudioFocus(FOCUS_LISTENER);
        }
    }

    private static AudioManager audioManager(Context context) {
        if (context == null) {
            return null;
        }
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
