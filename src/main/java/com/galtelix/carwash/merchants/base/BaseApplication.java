/*
 * Application subclass that holds a static instance, lazily opened "setting" preferences and the
 * AppConfigHandler that uses them. onCreate sets the instance first, then installs the crash
 * handler and the image loader. Helpers read version info, screen and status-bar sizes and
 * manifest meta-data, each returning a default value on failure. exitApp broadcasts the finish
 * action to every registered screen and ends the process 100 ms later.
 */
package com.galtelix.carwash.merchants.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.galtelix.carwash.merchants.http.HttpUtil;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.logging.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.lang.reflect.Field;

public class BaseApplication extends Application {

    public String splashImageName = "splash_img";
    /**
     * Resolves to carwashmerchants/splash_img.png under external storage; downloadFile creates
     * that folder.
     */
    public String splashImagePath = new File(Environment.getExternalStorageDirectory().toString() + "/carwashmerchants", splashImageName + ".png").toString();
    public String splashAdvKey = "splash_adv";
    private SharedPreferences settings;
    public Handler handler = new AppConfigHandler(this);

    static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        // Set before anything else because initImageLoader and the helpers below read
        // getInstance().
        instance = this;
        super.onCreate();
        CrashHandler.getInstance(this).init();
        initImageLoader();
        AppLogger.debug = false;

    }

    private void initImageLoader() {
        // Uses three loader threads at one step below normal priority.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(BaseApplication.getInstance()).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1).build());
    }

    public void downloadFile(final String url, final String path) {

        // Creates only the carwashmerchants folder that splashImagePath points into, because mkdir
        // does not create parent folders.
        File file = new File(Environment.getExternalStorageDirectory().toString(), "carwashmerchants");
        if (!file.exists()) {
            file.mkdir();
        }
        HttpUtil.downloadFile(url, new File(path));


    }


    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getInstance().getSystemService(Context.WINDOW_SERVICE);
        // The deprecated Display.getHeight returns the display height in pixels.
        return wm.getDefaultDisplay().getHeight();
    }

    public SharedPreferences getSettings() {
        if (settings == null)
            settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
        return settings;
    }

    public int getVersionCode() {
        // Returns -1 when the package info cannot be read.
        int code = -1;
        try {
            code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public String getVersionName() {
        String name = "";
        try {
            name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 通知所有页面关闭后退出进程
     */
    public void exitApp() {
        sendBroadcast(new Intent("com.galtelix.carwash.merchants.finish"));
        // The delay gives the finish broadcast time to reach the receivers before ExitRunnable
        // ends the process.
        Handler handler = new Handler();
        handler.postDelayed(new ExitRunnable(this), 100);
    }


    public int getStatusBarHeight() {
        int height = 0;
        try {
            // Reads the internal status_bar_height resource id by reflection; any failure returns
            // 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            height = BaseApplication.getInstance().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }


    /**
     * 根据ApiKey获取meta中的相关ApiKey
     *
     * @param apiKey AndroidMainfest.xml文件中meta-data中name属性对应的值
     * @return keyValue与apiKey对应的值
     */
    public static String getMetaData(String apiKey) {
        String keyValue = null;
        // Returns null for an empty key, a missing package manager, a missing key or a
        // NameNotFoundException.
        if (!TextUtils.isEmpty(apiKey)) {
            try {
                ApplicationInfo appInfo;

                PackageManager pm = instance.getPackageManager();
                if (pm != null) {
                    appInfo = pm.getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
                    // An absent key stays null, not the text "null".
                    if (appInfo != null && appInfo.metaData != null && appInfo.metaData.get(apiKey) != null) {
                        // Concatenation turns any meta-data type into text; for example, an
                        // integer 5 becomes "5".
                        keyValue = "" + appInfo.metaData.get(apiKey);

                    }
                }
            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }
        }
        return keyValue;
    }
}
