/*
 * Starts login and logout requests, each as a task plus a callback passed to
 * MainThreadDispatcher.runAsync, with one lazily created instance shared by both.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.util.AppState;

public class SessionApi extends BaseApi {
    private static SessionApi instance = null;

    public static SessionApi getInstance() {
        if (instance == null)
            instance = new SessionApi();
        return instance;
    }

    private SessionApi() {
    }

    public synchronized FlagHolder login(String loginName,
                                         String password, Handler handler) {
        String url = AppState.baseUrl
                + "member/service/login";
        return MainThreadDispatcher.runAsync(new LoginTask(this, loginName, password, url), new LoginCallback(this, handler));

    }

    /**
     * This method is not synchronized and takes no Handler, so callers get no message back;
     * LogoutTask builds its own URL.
     */
    public FlagHolder logout(String memberId) {

            return MainThreadDispatcher.runAsync(new LogoutTask(this, memberId), new LogoutCallback(this));

    }
}
