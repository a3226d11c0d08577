/*
 * Lets a drag that starts in the left edge strip pull the activity's content to the right. Once
 * the finger moves right past the touch slop, this layout intercepts the touch, moves the content
 * with it, and reports progress to the listeners as a fraction of the width. On release past
 * CLOSE_PERCENT, the content slides out and the activity finishes with no exit transition; on any
 * other release it slides back. attachToActivity must run after the content view exists.
 */
package swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so a drag from the left edge moves the page right; released past
 * a third of the width the activity finishes, otherwise the page slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    /**
     * With a width of 1080 px, a release must be more than 324 px from the down point to close.
     */
    private static final float CLOSE_PERCENT = 0.3f;
    private static final long SETTLE_MILLIS = 200;

    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    /**
     * A tap near the edge moves less than this, so it still reaches the child views.
     */
    private final int touchSlop;
    /**
     * At 0.1 and a width of 1080 px, only downs at x ≤ 108 start a swipe.
     */
    private float edgeSizePercent = 0.1f;
    private View content;
    private float downX;
    private boolean edgeTouched;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        // The cast requires an Activity as the context.
        activity = (Activity) context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Width of the touch edge as a part of the layout width, e.g. 0.1 for a tenth.
     */
    public void setEdgeSizePercent(float edgeSizePercent) {
        this.edgeSizePercent = edgeSizePercent;
    }

    public void addListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the activity's content view into this layout, which takes its place in the window.
     */
    void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content. It is removed before addView because a
        // view can have only one parent.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                edgeTouched = downX <= getWidth() * edgeSizePercent;
                dragging = false;
                if (edgeTouched) {
                    for (SwipeListener listener : listeners) {
                        listener.onEdgeTouch();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (edgeTouched && event.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children. Only a rightward move
        // beyond the slop after an edge down does this; leftward or small moves never do.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a down outside the edge, or before attachment, the event gets the default handling.
        if (!edgeTouched || content == null) {
            return super.onTouchEvent(event);
        }
        // The offset is clamped at 0, so moving left of the start pins the page at rest; for
        // example, a down at 40 and a move to 20 gives 0.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                edgeTouched = false;
                // A cancel always slides back, even past the threshold.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() * CLOSE_PERCENT) {
                    for (SwipeListener listener : listeners) {
                        listener.onScrollToClose();
                    }
                    content.animate().translationX(getWidth()).setDuration(SETTLE_MILLIS)
                            .withEndAction(() -> {
                                activity.finish();
                                // The page has already slid off screen, so the default exit
                                // animation is turned off.
                                activity.overridePendingTransition(0, 0);
                            }).start();
                } else {
                    content.animate().translationX(0).setDuration(SETTLE_MILLIS)
                            .setUpdateListener(animation -> notifyScroll(content.getTranslationX())).start();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float dx) {
        content.setTranslationX(dx);
        notifyScroll(dx);
    }

    private void notifyScroll(float dx) {
        // A zero width reports 0, and the fraction is capped at 1; for example, a drag of 540 on a
        // width of 1080 gives 0.5.
        float percent = getWidth() == 0 ? 0 : Math.min(1f, dx / getWidth());
        for (SwipeListener listener : listeners) {
            listener.onScroll(percent, EDGE_LEFT);
        }
    }
}
