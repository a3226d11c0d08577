/*
 * Uploads local files to Qiniu storage and reports progress and the final result as ChatMessage
 * items on an RxJava Observable. Each public upload first checks the cached token and shared
 * expiry time in AppPrefs. If the time has passed or the token for that type is empty, it fetches
 * a new token set from the main API, caches all three tokens and the expiry, and then uploads.
 * Type 1 is an image and is compressed before upload, type 2 is video, and type 3 is voice. All
 * uploads share one static UploadManager.
 */
package com.lorbetor.app.base;

import android.text.TextUtils;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.data.QiNiuToken;
import com.lorbetor.app.data.UploadJsonResp;
import com.lorbetor.http.rsp.CommonRsp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import helper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import model.ChatMessage;

public class QiniuUploader {
    /**
     * One manager for every upload: 90-second connect and response timeouts, HTTPS, concurrent
     * resumable upload with 3 tasks, and the fixed zoneAs0 region.
     */
    private static final UploadManager uploadManager=new UploadManager(new Configuration.Builder().connectTimeout(90).useHttps(true).useConcurrentResumeUpload(true).concurrentTaskCount(3).responseTimeout(90).zone(FixedZone.zoneAs0).build());
    /**
     * Tokens are cached only when the response code is 0 and data is present. Either way, the
     * upload then takes the type's token from AppPrefs: 3 uses the voice token, 2 uses video, and
     * any other value uses the image token.
     */
    private static Observable<ChatMessage> handleTokenResponse(int imageType, String filePath, CommonRsp<QiNiuToken> tokenCommonRsp) throws Exception {
        if(tokenCommonRsp.getCode()== 0){
            QiNiuToken qiNiuToken = tokenCommonRsp.getData();
            if(qiNiuToken!=null){
                AppPrefs.saveImgUploadToken(qiNiuToken.getImage_token());
                AppPrefs.saveVideoUploadToken(qiNiuToken.getVideo_token());
                AppPrefs.saveVoiceUploadToken(qiNiuToken.getVoice_token());
                AppPrefs.saveUploadTokenExpireTime(qiNiuToken.getExpire_time());
            }
        }
        Observable<ChatMessage> upload;
        if(imageType!=2){
            if(imageType==3){
                upload = createUploadObservable(filePath, AppPrefs.getVoiceUploadToken(), imageType);
            }else{
                upload = createUploadObservable(filePath, AppPrefs.getImgUploadToken(), imageType);
            }
        }else{
            upload = createUploadObservable(filePath, AppPrefs.getVideoUploadToken(), imageType);
        }
        return upload;

    }

    /**
     * percent is a fraction, scaled and truncated to an int, so 0.456 becomes 45. Nothing is
     * emitted once the subscriber has disposed.
     */
    private static void reportProgress(ObservableEmitter<ChatMessage> e, String key, double percent) {
        if (!e.isDisposed()) {
            e.onNext(ChatMessage.progress((int) (100 *percent)));
        }
        new StringBuilder().append("percent:").append(percent);
    }

    /**
     * Success needs both info.isOK() and a non-null response. The emitted ChatMessage(2) carries
     * the uploaded image value from the response and the original path, not the compressed one,
     * and is followed by onComplete. Any other outcome goes to onError with info.error.
     */
    private static void onUploadComplete(String filePath, String originPath, ObservableEmitter<ChatMessage> e, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK() && response != null) {
            new StringBuilder().append("jsondata:").append(response).append(",filePath=").append(filePath);
            UploadJsonResp uploadJsonResp = JsonUtils.fromJson(response.toString(), UploadJsonResp.class);
            ChatMessage message = new ChatMessage(2);
            message.setImg(uploadJsonResp.getData().getImg());
            message.setPath(originPath);
            if (!e.isDisposed()) {
                e.onNext(message);
                e.onComplete();
            }
        } else if (!e.isDisposed()) {
            e.onError(new Throwable(info.error));
        }
    }

    /**
     * Hands the file to UploadManager.put with a null key and returns at once. Progress and the
     * result reach the emitter later through the callbacks, so the Observable stays open until
     * onUploadComplete runs.
     */
    private static void doUpload(String originPath, int imageType, String imgUploadToken, ObservableEmitter<ChatMessage> e) throws Exception {
        String compressImageFile = compressImage(originPath, imageType);
        new StringBuilder().append("compress file:").append(originPath).append(">>>").append(compressImageFile);
        File file = new File(compressImageFile);
        UploadOptions uploadOptions = new UploadOptions(null, null, false, (key, percent) -> reportProgress(e, key, percent), null);
        uploadManager.put(file, null, imgUploadToken, (key, info, response) -> onUploadComplete(compressImageFile, originPath, e, key, info, response), uploadOptions);
    }
    /**
     * The expiry check compares the stored value against System.currentTimeMillis().
     * subscribeOn(Schedulers.io()) is applied only on the token-fetch branch; the cached branch
     * starts the upload on the subscribing thread.
     */
    public static Observable<ChatMessage> uploadVoice(String path) {
        if(System.currentTimeMillis()>= AppPrefs.getUploadTokenExpireTime()||TextUtils.isEmpty(AppPrefs.getVoiceUploadToken())){
          return  LorbetorApplication.getInstance().getMainApi().getQiNiuToken()
                    .flatMap(buildTokenHandler(path, 3))
                    .subscribeOn(Schedulers.io());
        }else {
            return  createUploadObservable(path, AppPrefs.getVoiceUploadToken(), 3);
        }
    }
    public static Observable<ChatMessage> uploadImage(String path) {
        if(System.currentTimeMillis()>= AppPrefs.getUploadTokenExpireTime()||TextUtils.isEmpty(AppPrefs.getImgUploadToken())){
            return LorbetorApplication.getInstance().getMainApi().getQiNiuToken()
                    .flatMap(buildTokenHandler(path, 1))
                    .subscribeOn(Schedulers.io());
        }else{
            return createUploadObservable(path, AppPrefs.getImgUploadToken(), 1);
        }

    }

    /**
     * Each path's token check runs here, when the list is built, not at subscription. merge
     * interleaves the progress and result items of all paths, and an empty list yields an
     * Observable that completes at once.
     */
    public static Observable<ChatMessage> uploadImages(List<String> paths) {
        List<Observable<ChatMessage>> observables=new ArrayList<>();
        for (String path : paths) {
          observables.add(uploadImage(path));
        }

        return  Observable.merge(observables);
    }
    /**
     * Same token logic as uploadImage, but it checks the video token and uses type 2, so no
     * compression happens.
     */
    public static Observable<ChatMessage> uploadVideo(String path) {
        if(System.currentTimeMillis()>= AppPrefs.getUploadTokenExpireTime()||TextUtils.isEmpty(AppPrefs.getVideoUploadToken())){
            return LorbetorApplication.getInstance().getMainApi().getQiNiuToken()
                    .flatMap(buildTokenHandler(path, 2))
                    .subscribeOn(Schedulers.io());
        }else{
            return createUploadObservable(path, AppPrefs.getVideoUploadToken(), 2);
        }
    }



    private static String compressImage(String filePath, int imageType) {
        // only images are compressed before upload
        if (imageType == 1) {
        // The path returned by FileHelper.compress replaces the input and is what gets uploaded.
        filePath = FileHelper.compress(filePath);
        }
        return filePath;
    }

    /**
     * Captures path and type so the token response can be turned into the matching upload
     * Observable inside flatMap.
     */
    public static Function<CommonRsp<QiNiuToken>, Observable<ChatMessage>> buildTokenHandler(String path, int imageType) {
        return tokenCommonRsp -> handleTokenResponse(imageType, path, tokenCommonRsp);
    }

    /**
     * Nothing is uploaded until subscription, and each subscription starts a separate upload. An
     * exception thrown by doUpload is delivered as onError by Observable.create.
     */
    public static Observable<ChatMessage> createUploadObservable(String filePath, String imgUploadToken, int imageType) {
        return Observable.create(e -> {
            doUpload(filePath, imageType, imgUploadToken, e);

        });
    }
}
