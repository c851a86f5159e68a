/*
 * Fragment-hosting counterpart of BaseActivity with the same lifecycle duties. It restores the
 * login and super-mode flags, starts the push SDK, writes savedItems under their indices, cancels
 * the queued HTTP holders on destroy, and finishes on the app-wide finish broadcast through
 * FinishFragmentReceiver. Its fragments share its one lazily created LoadingDialog through the
 * show and dismiss helpers. setListener lets code receive className broadcasts instead of
 * finishing.
 */
package com.galtelix.carwash.merchants.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galtelix.carwash.merchants.http.FlagHolder;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.LoadingDialog;
import com.igexin.sdk.PushManager;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Public so that fragments and other code can add FlagHolder entries; onDestroy cancels each
     * non-null one.
     */
    public List<FlagHolder>httpRequests = new ArrayList<FlagHolder>();
    public List<Serializable> savedItems = new ArrayList<Serializable>();
    /**
     * Created per activity, so the broadcast finishes this instance or, when a non-empty className
     * extra is present, notifies listener.
     */
    public BroadcastReceiver finishReceiver = new FinishFragmentReceiver(this);

    private LoadingDialog loadingDialog;

    ClassNameListener              listener;

    public Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Static AppState flags are restored from the bundle written in onSaveInstanceState.
            AppState.isLogin = savedInstanceState.getBoolean("isLogin");
            AppState.isSuperMode = savedInstanceState.getBoolean("isCheckSuper");
        }
        activity = this;
        PushManager.getInstance().initialize(getApplicationContext());
        AppState.clientId = PushManager.getInstance().getClientid(this);
        registerFinishReceiver();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        for (int i = 0; i < savedItems.size(); i++) {
            // Entry i is stored under the key "i".
            outState.putSerializable(i + "", savedItems.get(i));
        }
        outState.putBoolean("isLogin", AppState.isLogin);
        outState.putBoolean("isCheckSuper", AppState.isSuperMode);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerFinishReceiver in onCreate; unregisterReceiver throws if the receiver
        // was not registered.
        unregisterFinishReceiver();
        for (int i = 0; i < this.httpRequests.size(); i++) {
            FlagHolder holder = this.httpRequests.get(i);
            if (holder != null) {
                holder.cancel();
            }
        }

    }


    /**
     * ********************************事件处理区域----开始
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * ********************************事件处理区域----结束
     */

    public void finish() {
        super.finish();
    }


    /**
     * 显示加载框
     */
    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            // Always resets the message to the default loading text, even after showMessageDialog
            // set another one.
            loadingDialog.setMessage("数据加载中..");
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message, boolean cancelable, boolean cancelOutside){
        try {
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(this);
            // A dialog that is already visible keeps its current message and flags.
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(cancelable);
                loadingDialog.setCanceledOnTouchOutside(cancelOutside);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消加载框
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galtelix.carwash.merchants.finish");
        // Uses the same action string that BaseApplication.exitApp sends.
        registerReceiver(finishReceiver, intentFilter);
    }

    protected void unregisterFinishReceiver() {
        unregisterReceiver(finishReceiver);
    }

    public void setListener(ClassNameListener listener) {
        // A non-null listener makes className broadcasts call it instead of finishing; a null one
        // makes them do nothing.
        this.listener = listener;
    }



}
