package upload;

import com.lorbetor.base.BaseApplication;
import com.lorbetor.base.R;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import model.ChatMessage;

/**
 * Observer for QiniuUploader streams. Progress items are skipped; each stored file is handed to
 * onUploadSuccess and onSuccess, a failure to both onFailure forms, and onEnd runs once after
 * completion or failure.
 */
public abstract class UploadObserver extends DisposableObserver<ChatMessage> {

    @Override
    public void onNext(ChatMessage message) {
        if (message.getType() != ChatMessage.TYPE_UPLOADED) {
            return;
        }
        UploadResult result = new UploadResult(message.getImg(), message.getPath());
        onUploadSuccess(result);
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        if (e instanceof IOException || msg == null) {
            msg = BaseApplication.getAppContext().getString(R.string.lorbetor_string_network_error);
        }
        onFailure(msg);
        onFailure(new UploadEvent(null, null, msg));
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }

    public void onUploadSuccess(UploadResult result) {
    }

    public void onSuccess(UploadEvent event) {
    }

    /**
     * The message is never null.
     */
    public void onFailure(String msg) {
    }

    public void onFailure(UploadEvent event) {
    }

    public void onEnd() {
    }
}
