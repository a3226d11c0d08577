/*
 * Draws a two-state switch itself and keeps its state in one boolean. A click runs toggle, which
 * flips the state through setOpened and then tells the listener which way it went; calling
 * setOpened directly only redraws. onDraw reads the state on every draw to choose the track color
 * and which end the knob sits at.
 */
package com.lorbetor.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob at the
 * matching end. A tap flips it and tells the listener; setOpened changes it without telling.
 */
public class IosSwitchView extends View {

    /**
     * Only one of the two methods runs per tap, and only after the state has changed, so isOpened
     * already returns the new value inside it.
     */
    public interface OnStateChangedListener {
        void onSwitchOn(IosSwitchView view);

        void onSwitchOff(IosSwitchView view);
    }

    private static final int COLOR_ON = 0xFF34C759;
    private static final int COLOR_OFF = 0xFFD1D1D6;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened = false;
    private OnStateChangedListener listener;

    public IosSwitchView(Context context) {
        this(context, null);
    }

    public IosSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Setting the value it already has does nothing, not even a redraw; invalidate is what
        // makes onDraw pick up a change.
        if (this.opened != opened) {
            this.opened = opened;
            invalidate();
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    private void toggle() {
        setOpened(!opened);
        if (listener == null) return;
        if (opened) {
            listener.onSwitchOn(this);
        } else {
            listener.onSwitchOff(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view not yet laid out, or one whose padding takes all its space, draws nothing.
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        track.set(left, top, left + w, top + h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobRadius = radius - h / 16f;
        // The knob's center sits one radius in from the chosen end. For example, width 100 and
        // height 40 give radius 20 and knob radius 20 - 2.5 = 17.5, with cx at 20 when off and 80
        // when on, plus the left padding.
        float cx = opened ? left + w - radius : left + radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
