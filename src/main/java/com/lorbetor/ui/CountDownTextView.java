/*
 * Shows a countdown as this view's text: startCountDown replaces any running timer, writes text on
 * each tick and calls the handler when time runs out. Only one timer is held at a time, and
 * detaching from the window cancels it so no further ticks arrive.
 */
package com.lorbetor.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import util.ToastUtils;

public class CountDownTextView extends AppCompatTextView {
    private CountDownTimer countDownTimer;
    private CountDownHandler countDownHandler;


    public interface CountDownHandler {
        String formatRemaining(long millisUntilFinished);

        void onCountDownFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the handler stored by setCountDownHandler or by an earlier three-argument start.
     */
    public void startCountDown(long remaining, long interval) {
        startCountDown(remaining, interval, countDownHandler);
    }

    public void setCountDownHandler(CountDownHandler countDownHandler) {
        this.countDownHandler = countDownHandler;
    }

    public void cancelContDown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer fires while the view is off the window.
        cancelContDown();
    }

    public void startCountDown(long remaining, long interval, CountDownHandler handler) {
        // Cancelling first keeps two timers from both writing to this view.
        cancelContDown();
        // Also stores the handler, so later two-argument starts reuse it.
        setCountDownHandler(handler);
        countDownTimer = new CountDownTimer(remaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer captures this handler parameter, so a later setCountDownHandler does
                // not change a countdown already running.
                if(handler != null) {
                    setText(ToastUtils.safeString(handler.formatRemaining(millisUntilFinished)));
                } else {
                    // Counts whole intervals, not seconds: with interval 1000 and 5500 ms left it
                    // shows "5 s", with interval 500 it shows "11 s".
                    setText(millisUntilFinished / interval+" s");
                }
            }

            @Override
            public void onFinish() {
                // With no handler, finishing does nothing and the last tick's text stays shown.
                if(handler != null) {
                    handler.onCountDownFinish();
                }
            }
        };
        countDownTimer.start();
    }
}
