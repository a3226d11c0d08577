/*
 * RxJava DisposableObserver base for socket responses that hands each emitted response to
 * onSuccess and turns termination into callbacks. On error, the typed onFailure first receives the
 * SocketException2 itself, or a new one with STATUS_UNKONWN for any other throwable. Then the
 * deprecated string onFailure receives the localized network-error text, and onEnd runs last. On
 * normal completion only onEnd runs, so onEnd fires once for either ending.
 */
package com.lorbetor.app.socket.rsp;

import com.lorbetor.app.R;
import com.lorbetor.app.socket.SocketException2;
import com.lorbetor.base.BaseApplication;

import io.reactivex.observers.DisposableObserver;

public abstract class SocketCommonObserver<T extends SocketRsp> extends DisposableObserver<T> {

    @Deprecated
    public void onFailure(String str) {
    }


    /**
     * 尽量使用这个一个，在里面做错误逻辑处理.
     */
    public void onFailure(SocketException2 exception) {
    }

    public void onEnd() {
    }

    public abstract void onSuccess(T rsp);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof SocketException2) {
            onFailure((SocketException2) e);
        } else {
            onFailure(new SocketException2(SocketException2.SocketErrorCode.STATUS_UNKONWN));
        }
        onFailure(BaseApplication.getInstance().getString(R.string.lorbetor_string_network_error));
        onEnd();
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onComplete() {
        onEnd();
    }

}
