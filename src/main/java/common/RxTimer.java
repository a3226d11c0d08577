package common;

import d2.MainThreadHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * One-shot delays for retries.
 */
public class RxTimer {

    /**
     * Runs action on the main thread after the given number of seconds.
     */
    public static Disposable delay(int seconds, Action action) {
        return MainThreadHelper.delay(seconds, action);
    }
}
