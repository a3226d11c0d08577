package a2;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for ServiceFactory.download: onDownloaded gets the finished download, onEnd runs once
 * after it completes or fails.
 */
public abstract class DownloadObserver extends DisposableObserver<DownloadResult> {

    @Override
    public void onNext(DownloadResult event) {
        onDownloaded(event);
    }

    public abstract void onDownloaded(DownloadResult event);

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
