package observer;

import com.lorbetor.base.BaseApplication;
import com.lorbetor.base.R;
import com.lorbetor.http.rsp.CommonRsp;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for HTTP API calls that answer with a CommonRsp. onStart runs on subscribe, onSuccess
 * with each response (whatever its code), onFailure when the request itself fails, and onEnd
 * once after either completion or failure.
 */
public abstract class HttpObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * A response with a non-zero code also arrives here; check it with handleError.
     */
    public void onSuccess(T t) {
    }

    /**
     * The message is never null: a network failure gives the network error text.
     */
    public void onFailure(String msg) {
    }

    public void onEnd() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        if (e instanceof IOException || msg == null) {
            msg = BaseApplication.getAppContext().getString(R.string.lorbetor_string_network_error);
        }
        onFailure(msg);
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }

    /**
     * True when the response is missing or its code is not 0. Reading the code also runs the
     * session-invalid handling of BaseResponse for code 20.
     */
    public boolean handleError(CommonRsp rsp) {
        return rsp == null || rsp.getCode() != 0;
    }
}
