/*
 * Handles app-config results on a Handler. A message with what 48 goes on as method 0, which
 * downloads the splash image again when needed and stores the whole config as JSON in the
 * application's settings under splashAdvKey. A message with what 5 shows a short error toast.
 */
package com.galtelix.carwash.merchants.base;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galtelix.carwash.merchants.bean.AppConfig;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

import java.io.File;

class AppConfigHandler extends MessageToastHandler {

    final BaseApplication application;

    AppConfigHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void processMessage(Message msg, int method) {

        switch (method) {
            case 0:
                // msg.obj must hold an AppConfig, or this cast throws ClassCastException.
                AppConfig appConfig = (AppConfig) msg.obj;
                String oldSplashImage = application.getSettings().getString(BaseApplication.getInstance().splashImageName, "");
                // Downloads when no value is stored, when the stored value differs from the
                // config's splash image URL, or when no file exists at splashImagePath.
                if (StringUtils.isEmpty(oldSplashImage) || !oldSplashImage.equals(appConfig.getApp_splash_img()) || !new File(application.splashImagePath).exists()) {
                    application.downloadFile(appConfig.getApp_splash_img(), application.splashImagePath);
                }
                String advString = JSON.toJSONString(appConfig);
                // commit writes synchronously, so later reads of splashAdvKey see this JSON.
                application.getSettings().edit().putString(application.splashAdvKey, advString).commit();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 48:
                this.dispatchMessage(msg, 0);
                break;
            case 5:
                ToastHelper.show(BaseApplication.instance, "服务器数据出错", Toast.LENGTH_SHORT);
                break;

        }
    }
}
