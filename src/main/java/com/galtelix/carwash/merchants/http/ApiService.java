/*
 * Single shared entry point for the merchant API calls shown here. Each method appends a fixed
 * relative path to AppState.baseUrl and wraps its arguments in a Callable task that performs the
 * request. It pairs that task with a callback bound to the caller's Handler, passes both to
 * MainThreadDispatcher.runAsync, and returns the FlagHolder it gets back. The task and the
 * callback both keep a reference to this instance. Some methods are synchronized on the instance
 * and others are not.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.util.AppState;

/**
 * Lazily created singleton. Each method builds its URL and hands a task plus callback to
 * MainThreadDispatcher.
 */
public class ApiService extends BaseApi {

    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain one.
     */
    private static ApiService instance;

    private ApiService() {
    }

    /**
     * Returns the same instance on every call after the first, which creates it.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * Sends phone, verifyType and userType through GetVerifyCodeTask. The paths this class joins
     * to AppState.baseUrl start without a slash, so baseUrl has to end with one.
     */
    public synchronized FlagHolder fetchVerifyCode(String phone, String verifyType, String userType, Handler handler) {
        // The URL is built from AppState.baseUrl on every call, so a changed baseUrl applies to
        // later requests.
        String apiPath = AppState.baseUrl + "code/service/get";
        // The returned FlagHolder is whatever MainThreadDispatcher.runAsync hands back for this request.
        return MainThreadDispatcher.runAsync(new GetVerifyCodeTask(this, phone, verifyType, userType, apiPath), new GetVerifyCodeCallback(this, handler));
    }

    public synchronized FlagHolder checkVerifyCode(String phone, String verifyCode, String verifyType, String userType, Handler handler) {
        String apiPath = AppState.baseUrl + "code/service/check";
        return MainThreadDispatcher.runAsync(new CheckVerifyCodeRequest(this, phone, verifyCode, verifyType, userType, apiPath), new CheckVerifyCodeCallback(this, handler));
    }

    /**
     * ChangePwdRequest receives target before memberId, the reverse of this method's parameter
     * order, so the two must be matched by position against that constructor whenever either
     * changes.
     */
    public synchronized FlagHolder changeMember(String phone, String verifyCode, String password, String memberId, String target, String userType, Handler handler) {
        String apiPath = AppState.baseUrl + "member/service/change";
        return MainThreadDispatcher.runAsync(new ChangePwdRequest(this, phone, verifyCode, password, target, memberId, userType, apiPath), new ChangePwdCallback(this, handler));
    }

    public synchronized FlagHolder createFeedback(String memberId, String content, Handler handler) {
        String apiPath = AppState.baseUrl + "feedback/service/create";
        return MainThreadDispatcher.runAsync(new FeedBackRequest(this, memberId, content, apiPath), new FeedBackCallback(this, handler));
    }

    public FlagHolder uploadPhoto(String imagePath, Handler handler) {
        String apiPath = AppState.baseUrl + "upload/service/photo";
        // The URL comes before imagePath here, unlike the other tasks, which take apiPath last.
        return MainThreadDispatcher.runAsync(new UploadImageRequest(this, apiPath,imagePath), new UploadPhotoCallback(this, handler));
    }

    public FlagHolder getPhotoList(String carWashId, Handler handler) {
        String apiPath = AppState.baseUrl + "carWash/service/photolist";
        return MainThreadDispatcher.runAsync(new PhotoListTask(this, carWashId, apiPath), new PhotoListCallback(this, handler));
    }

    /**
     * pos is not passed to DeletePhotoTask. Only DeletePhotoCallback holds it, so the handler can
     * tell which list position the deleted photo occupied.
     */
    public FlagHolder deletePhoto(String carWashId, String photoId, int pos, Handler handler) {
        String apiPath = AppState.baseUrl + "carWash/service/delphoto";
        return MainThreadDispatcher.runAsync(new DeletePhotoTask(this, carWashId, photoId, apiPath), new DeletePhotoCallback(this, handler, pos));
    }

    public FlagHolder setTopPhoto(String carWashId, String photoAddr, Handler handler) {
        String apiPath = AppState.baseUrl + "carWash/service/photo/setTop";
        // The photoAddr argument is what SetTopPhotoTask sends as photo_addr.
        return MainThreadDispatcher.runAsync(new SetTopPhotoTask(this, carWashId, photoAddr, apiPath), new SetTopPhotoCallback(this, handler));
    }

    /**
     * The json argument becomes UploadPhotosTask's photoAddrs and is posted unchanged as
     * photo_addrs.
     */
    public FlagHolder uploadPhotos(String carWashId, String json, Handler handler) {
        String apiPath = AppState.baseUrl + "carWash/service/photo/upload";
        return MainThreadDispatcher.runAsync(new UploadPhotosTask(this, carWashId, json, apiPath), new UploadPhotosCallback(this, handler));
    }

    /**
     * CheckSuperPasswordTask posts memberId as admin_id and key as super_password.
     */
    public synchronized FlagHolder checkSuperPassword(String memberId, String key, Handler handler) {
        String apiPath = AppState.baseUrl + "member/service/superpassword";
        return MainThreadDispatcher.runAsync(new CheckSuperPasswordTask(this, memberId, key, apiPath), new CheckSuperPasswordCallback(this, handler));
    }

    /**
     * Takes only the handler; the request task carries nothing but the URL.
     */
    public FlagHolder checkBUpdate( Handler handler) {
        String apiPath = AppState.baseUrl + "system/service/checkBUpdate";
        return MainThreadDispatcher.runAsync(new UpdateRequest(this, apiPath), new UpdateCallback(this, handler));
    }

    public FlagHolder getSystemConfig(Handler handler) {
        String apiPath = AppState.baseUrl + "system/service/systemconfig";
        return MainThreadDispatcher.runAsync(new DomainUrlRequest(this, apiPath),
                new DomainUrlCallback(this, handler));
    }

    /**
     * screenSize is the only value handed to StartInfoRequest besides the URL.
     */
    public FlagHolder getStartInfo(String screenSize, Handler handler) {
        String apiPath = AppState.baseUrl + "system/service/startinfo";
        return MainThreadDispatcher.runAsync(new StartInfoRequest(this, screenSize, apiPath),
                new StartInfoCallback(this, handler));
    }


}
