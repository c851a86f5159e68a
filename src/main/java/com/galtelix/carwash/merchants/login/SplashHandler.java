/*
 * Runs SplashActivity's startup flow. A config response (what 40, method 1) stores the domain URLs
 * and moves on to checkAutoLogin. A login response (what 6, method 0) saves the user and calls
 * navigateNext. Messages 0 and 1 open the login or main screen, guarded by advOpened, and a
 * delayed MSG_MAIN then finishes the splash. A failed config request is retried once against the
 * backup domain; any other failure sends the user to the login screen after 2 s.
 */
package com.galtelix.carwash.merchants.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.AppConfig;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.ImageOptions;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class SplashHandler extends MessageToastHandler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stays empty unless the splash was started from a receiver; in that case it carries the
        // type on to the next screen.
        Bundle b = new Bundle();
        switch (msg.what) {
            case 6:
                dispatchMessage(msg, 0);
                break;
            case 40:
                dispatchMessage(msg, 1);
                break;
            case 0:
                //跳转到登录界面
                if (activity.fromReceiver) {
                    b.putInt("type", activity.type);
                }
                // advOpened makes only the first of messages 0 and 1 switch screens, for example
                // when a 2 s error fallback and a later success both arrive.
                if (!activity.advOpened) {
                    activity.advOpened = true;
                    activity.openActivity(LoginActivity.class, false, b,
                            6);
                    activity.overridePendingTransition(R.anim.ad_pop_in, R.anim.ad_pop_out);
                    // The splash is finished 300 ms after the next screen is opened and its
                    // transition is set, rather than at once.
                    activity.handler.sendEmptyMessageDelayed(SplashActivity.MSG_MAIN, 300);
                }
                break;
            case 1:

                if (activity.fromReceiver) {
                    b.putInt("type", activity.type);
                }

                if (!activity.advOpened) {
                    activity.advOpened = true;
                    activity.openActivity(MainActivity.class, false, b,
                            6);
                    activity.overridePendingTransition(R.anim.ad_pop_in, R.anim.ad_pop_out);
                    activity.handler.sendEmptyMessageDelayed(SplashActivity.MSG_MAIN, 300);
                }

                break;
            case SplashActivity.MSG_MAIN:
                activity.finish();
                break;
            // Shows the cached splash image only when its file exists; otherwise this message
            // changes nothing.
            case SplashActivity.MSG_TIMEOUT:
                File imgFile = new File(BaseApplication.getInstance().splashImagePath);
                if (imgFile.exists()) {
                    activity.tvTurn.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("file://" + imgFile.toString(), activity.ivLoading, ImageOptions.getDisplayOptions());
                    activity.ivLoading.setVisibility(View.VISIBLE);
                    AlphaAnimation animation = activity.createFadeAnimation();
                    activity.ivLoading.startAnimation(animation);

                    animation.setAnimationListener(new SplashAnimationListener(this));
                }
                break;
        }
    }

    @Override
    public void showServerError(Message message, int method) {
        switch (method) {
            case 1:
                // backupDomainTried allows exactly one retry. The first failure points baseUrl at
                // the stored app_domain_url2, or at defaultDomainUrl when none is stored, and
                // requests startup again. The second failure goes on to checkAutoLogin with
                // whatever baseUrl now holds.
                if (!activity.backupDomainTried) {
                    activity.backupDomainTried = true;
                    String url = BaseApplication.getInstance().getSettings()
                            .getString("app_domain_url2", "");
                    if (StringUtils.isEmpty(url)) {
                        AppState.baseUrl = AppState.defaultDomainUrl;
                    } else {
                        AppState.baseUrl = url;
                    }
                    activity.requestStartup();
                } else {
                    activity.checkAutoLogin();
                }
                break;
            default:
                // Any other method, such as the login request (0), falls back to the login screen
                // through message 0 after 2000 ms.
                activity.handler.sendEmptyMessageDelayed(0, 2000);
                break;

        }
    }

    @Override
    public void showNetworkError(Message message, int method) {
        // Same recovery as showServerError, so network and server failures of the config request
        // take the same path.
        switch (method) {
            case 1:
                if (!activity.backupDomainTried) {
                    activity.backupDomainTried = true;
                    String url = BaseApplication.getInstance().getSettings()
                            .getString("app_domain_url2", "");
                    if (StringUtils.isEmpty(url)) {
                        AppState.baseUrl = AppState.defaultDomainUrl;
                    } else {
                        AppState.baseUrl = url;
                    }
                    activity.requestStartup();
                } else {
                    activity.checkAutoLogin();
                }
                break;
            default:
                activity.handler.sendEmptyMessageDelayed(0, 2000);
                break;

        }
    }

    @Override
    public void processMessage(Message message, int method) {
        switch (method) {
            case 0:
                User user = (User) message.obj;
                AppState.saveUser(user);
                // A successful login also marks the app as logged in before navigation.
                AppState.isLogin = true;
                activity.navigateNext();
                break;
            case 1:
                AppConfig config = (AppConfig) message.obj;
                // An empty url from the server keeps the current baseUrl and the stored value.
                // commit writes synchronously.
                String url = config.getApp_domain_url();
                if (!StringUtils.isEmpty(url)) {
                    BaseApplication.getInstance().getSettings()
                            .edit().putString("app_domain_url", url).commit();
                    AppState.baseUrl = url;
                }
                // The backup URL is only stored, not applied. The error handlers read it as the
                // fallback when the config request fails.
                String url2 = config.getApp_domain_url2();
                if (!StringUtils.isEmpty(url2)) {
                    BaseApplication.getInstance().getSettings()
                            .edit().putString("app_domain_url2", url2).commit();
                }
                // Called whether or not either URL was present in the config.
                activity.checkAutoLogin();
                break;
        }
    }
}
