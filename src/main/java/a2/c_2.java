package a2;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for ServiceFactory.download: c gets the finished download, onEnd runs once after it
 * completes or fails.
 */
public abstract class c_2 extends DisposableObserver<b_2> {

    @Override
    public void onNext(b_2 event) {
        c(event);
    }

    public abstract void c(b_2 event);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }

    public void onEnd() {
    }
}
