package d2;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import util.ToastUtils;

/**
 * Timers whose callbacks run on the main thread, so they may touch views.
 */
public class MainThreadHelper {

    /**
     * Ticks once a second, the first tick one second after the call. onTick gets 0, 1, 2 and so
     * on. Runs until the result is disposed.
     */
    public static Disposable interval(Consumer<Long> onTick) {
        return Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick, Throwable::printStackTrace);
    }

    /**
     * Runs action once after the given number of seconds, unless the result is disposed first.
     */
    public static Disposable delay(int seconds, Action action) {
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> action.run(), Throwable::printStackTrace);
    }

    public static void showToast(int resId) {
        ToastUtils.show(resId);
    }
}
