package util;

import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;

/**
 * Subscriber for streams run only for their side effects: items and completion are ignored and
 * errors are printed. It is also an Action, so a Completable can take it as its completion
 * callback and return a Disposable.
 */
public class NoOpObserver extends DisposableObserver<Object> implements Action {

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void run() {
    }
}
