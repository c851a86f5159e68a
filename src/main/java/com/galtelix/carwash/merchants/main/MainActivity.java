/*
 * Runs the merchant app's main screen: a bottom bar of four tabs, each backed by a fragment that
 * switchTab creates on first use and afterwards only hides or shows. Entry goes through start,
 * whose "type" and "changeSuper" extras are read again in onNewIntent and routed by handleType to
 * the order list or to the extract screen. Tab clicks go through switchTabWithPassword, which
 * opens a password dialog for any tab but order while super mode is off, and records the requested
 * tab in pendingTab. The activity also starts an update check and a bank-card load whose replies,
 * like the delayed message from initViews, go to handler.
 */
package com.galtelix.carwash.merchants.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseFragmentActivity;
import com.galtelix.carwash.merchants.bean.BankCard;
import com.galtelix.carwash.merchants.extract.ExtractListActivity;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.http.OrderApi;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.galtelix.carwash.merchants.view.ToastHelper;

import java.util.List;

/**
 * Hosts the four bottom tabs (order, state, function, setting), each a fragment tagged with its
 * layout id as a string. Every tab except order needs the advanced password unless
 * AppState.isSuperMode is set.
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * A requestCode of -1 starts the activity without expecting a result; any other value uses
     * startActivityForResult, so the caller's onActivityResult receives that code.
     */
    public static void start(Activity activity, int type, boolean changeSuper, int requestCode) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("changeSuper", changeSuper);
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Falls back to -1 when the extra is absent, a value that matches neither branch of
        // handleType.
        type = getIntent().getIntExtra("type", -1);

        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the activity.
        IntentFilter filter = new IntentFilter("com.galtelix.carwash.merchants.message");
        this.registerReceiver(messageReceiver, filter);

        IntentFilter finishFilter = new IntentFilter("com.galtelix.carwash.merchants.finish.action");
        initViews();
        setListener(new MainFinishListener(this));
        // The update-check and bank-card replies are both delivered to handler, which is a field
        // initializer and so already exists when onCreate runs.
        ApiService.getInstance().checkBUpdate(handler);
        // retryCount is zeroed just before the bank-card request is started.
        retryCount = 0;
        loadBankCards();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // type is replaced on every new intent, so an intent without the extra sets it to -1 and
        // handleType then does nothing.
        this.type = intent.getIntExtra("type", -1);
        handleType();
        // With changeSuper true the order tab is brought forward and its list reloaded whatever
        // the type; when type is 1 and the user is logged in, handleType has already done the same
        // reload once.
        if (intent.getBooleanExtra("changeSuper", false)) {
            Fragment orderFragment = getSupportFragmentManager().findFragmentByTag(R.id.rela_order + "");
            if (orderFragment != null && orderFragment instanceof OrderFragment && !orderFragment.isHidden()) {
                ((OrderFragment) orderFragment).refreshList();
            } else {
                switchTab(R.id.rela_order);
                ((OrderFragment) orderFragment).refreshList();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Acts only when AppState.isLogin is true. Type 1 brings the order tab forward and reloads
     * its list. Type 11 opens the state tab and then ExtractListActivity. Without super mode the
     * extract waits in pendingExtract behind the password dialog.
     */
    final void handleType() {
        if (this.type == 1) {
            if (AppState.isLogin) {
                Fragment orderFragment = getSupportFragmentManager().findFragmentByTag(R.id.rela_order + "");
                if (orderFragment != null && orderFragment instanceof OrderFragment && !orderFragment.isHidden()) {
                    ((OrderFragment) orderFragment).refreshList();
                } else {
                    switchTab(R.id.rela_order);
                    ((OrderFragment) orderFragment).refreshList();
                }
            }
        }
        if (this.type == 11) {
            if (AppState.isLogin) {
                if (AppState.isSuperMode) {
                    this.switchTab(R.id.rela_state);
                    // Request code 47 comes back to onActivityResult, and because switchTab has
                    // just made the state tab current and visible, the result is forwarded to
                    // StateFragment.
                    ExtractListActivity.start(activity, this.type, 47);
                } else {
                    pendingExtract = true;
                    this.switchTabWithPassword(R.id.rela_state);
                }
                return;
            }
        }

    }

    /**
     * AppState.getUser() must return a user here, since its car wash id is sent with the request;
     * the reply is handled by handler.
     */
    public void loadBankCards() {
        OrderApi.getInstance().getBankList(AppState.getUser().getCar_wash_id(), this.handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(messageReceiver);
    }

    private TextView orderText;
    private ImageView orderIcon;
    private RelativeLayout orderLayout;
    private TextView stateText;
    private ImageView stateIcon;
    private RelativeLayout stateLayout;
    private TextView functionText;
    private ImageView functionIcon;
    private RelativeLayout functionLayout;
    private TextView settingText;
    private ImageView settingIcon;
    private RelativeLayout settingLayout;

    /**
     * Set only by switchTab and read by onActivityResult to decide where results go.
     */
    private Fragment currentFragment;
    /**
     * Receives the replies from ApiService and OrderApi, and message 999 posted by initViews.
     */
    Handler handler = new MainHandler(this);

    private void initViews() {
        orderLayout = (RelativeLayout) findViewById(R.id.rela_order);
        orderLayout.setOnClickListener(this);
        stateLayout = (RelativeLayout) findViewById(R.id.rela_state);
        stateLayout.setOnClickListener(this);
        functionLayout = (RelativeLayout) findViewById(R.id.rela_function);
        functionLayout.setOnClickListener(this);
        settingLayout = (RelativeLayout) findViewById(R.id.rela_setting);
        settingLayout.setOnClickListener(this);

        orderText = (TextView) findViewById(R.id.tv_order);
        orderIcon = (ImageView) findViewById(R.id.iv_order);
        stateIcon = (ImageView) findViewById(R.id.iv_state);
        functionIcon = (ImageView) findViewById(R.id.iv_function);
        settingIcon = (ImageView) findViewById(R.id.iv_setting);

        stateText = (TextView) findViewById(R.id.tv_state);
        functionText = (TextView) findViewById(R.id.tv_function);
        settingText = (TextView) findViewById(R.id.tv_setting);
        // The order tab is shown first, without any password check.
        this.switchTab(R.id.rela_order);
        // Message 999 reaches handler 100 ms later, after initViews has returned.
        handler.sendEmptyMessageDelayed(999, 100);
    }

    @Override
    public void onClick(View view) {
        // Clicks for which AppState.isFastClick(500) is true are ignored; every other tab click
        // goes through the password check.
        if (!AppState.isFastClick(500)) {
            switch (view.getId()) {
                case R.id.rela_order:
                case R.id.rela_state:
                case R.id.rela_function:
                case R.id.rela_setting:
                    switchTabWithPassword(view.getId());
                    break;
            }
        }
    }

    private void switchTabWithPassword(int id) {
        // The search box in the order list gives up focus before any tab change, including a
        // change that only ends up opening the dialog.
        Fragment orderFragment = getSupportFragmentManager().findFragmentByTag(R.id.rela_order + "");
        if (orderFragment != null && orderFragment instanceof OrderFragment) {
            ((OrderFragment) orderFragment).releaseSearchFocus();
        }
        // The order tab never asks for a password; the other three ask only while super mode is
        // off.
        if (!AppState.isSuperMode && R.id.rela_order != id) {
            // While dialogShowing is true, a further click opens no second dialog and leaves
            // pendingTab unchanged.
            if (dialogShowing) return;
            // Stored before the dialog is shown; in this branch the method does not switch the tab
            // itself, and the listeners receive this activity and the dialog's EditText.
            pendingTab = id;
            dialog = new ConfirmDialog(this);
            final EditText editText = dialog.getEditText();
            dialog.setMessage("请输入高级密码", true);
            dialog.setPositiveButton("确定", new MainPasswordClickListener(this, editText), true);
            dialog.setHint("请输入高级密码", new MainPasswordEditorListener(this, editText));
            dialog.setOnShowListener(new FocusOnShowListener(this, editText));
            dialog.show();
        } else {
            switchTab(id);
        }
    }

    ConfirmDialog dialog;
    boolean dialogShowing;
    int pendingTab;
    boolean pendingExtract;

    public void hideKeyboard() {
        // peekDecorView returns null until the window's decor view exists, so the keyboard is
        // hidden only when there is a window token to pass.
        View v = getWindow().peekDecorView();
        if (v != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if hidden and hides it otherwise; HIDE_NOT_ALWAYS as
        // the hide flag leaves it up when it was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * id must be one of the four tab layout ids, and each fragment is tagged with its id as a
     * decimal string so findFragmentByTag returns one made earlier. For example, a first call with
     * R.id.rela_state finds nothing for its tag, adds a new StateFragment under that tag, hides
     * the order fragment and shows the new one; a later call with R.id.rela_order finds the order
     * fragment by its tag, hides the state fragment and shows the order fragment again.
     */
    public void switchTab(int id) {
        updateTabColors(id);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        currentFragment = mFragmentManager.findFragmentByTag(id + "");
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (id) {
            case R.id.rela_order:
                if (null == currentFragment) {
                    currentFragment = new OrderFragment();
                    mFragmentTransaction.add(R.id.frame_layout, currentFragment, id + "");
                }
                break;
            case R.id.rela_state:
                if (null == currentFragment) {
                    currentFragment = new StateFragment();
                    mFragmentTransaction.add(R.id.frame_layout, currentFragment, id + "");
                }
                break;
            case R.id.rela_function:
                if (null == currentFragment) {
                    currentFragment = new FunctionFragment();
                    mFragmentTransaction.add(R.id.frame_layout, currentFragment, id + "");
                }
                break;
            case R.id.rela_setting:
                if (null == currentFragment) {
                    currentFragment = new SettingFragment();
                    mFragmentTransaction.add(R.id.frame_layout, currentFragment, id + "");
                }
                break;
        }

        // Every other tab fragment is hidden in the same transaction, so at most one tab is
        // visible after it commits.
        for (int tab : new int[]{R.id.rela_order, R.id.rela_state, R.id.rela_function, R.id.rela_setting}) {
            Fragment fragment = mFragmentManager.findFragmentByTag(tab + "");
            if (fragment != null && currentFragment != fragment) {
                mFragmentTransaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw when called after the activity's state has been
        // saved; in that case the change is not kept in that saved state.
        mFragmentTransaction.show(currentFragment).commitAllowingStateLoss();
    }

    /**
     * The chosen tab gets white text, its active icon and a text_black background; the other three
     * get text_black text, their normal icon and a white background.
     */
    private void updateTabColors(int id) {
        orderText.setTextColor(R.id.rela_order == id ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_black));
        orderIcon.setImageResource(R.id.rela_order == id ? R.drawable.img_huo_active : R.drawable.img_huo_normal);
        orderLayout.setBackgroundColor(R.id.rela_order == id ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.white));
        stateText.setTextColor(R.id.rela_state == id ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_black));
        stateIcon.setImageResource(R.id.rela_state == id ? R.drawable.img_state_active : R.drawable.img_state_normal);
        stateLayout.setBackgroundColor(R.id.rela_state == id ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.white));
        functionText.setTextColor(R.id.rela_function == id ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_black));
        functionIcon.setImageResource(R.id.rela_function == id ? R.drawable.img_function_active : R.drawable.img_function_normal);
        functionLayout.setBackgroundColor(R.id.rela_function == id ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.white));
        settingText.setTextColor(R.id.rela_setting == id ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_black));
        settingIcon.setImageResource(R.id.rela_setting == id ? R.drawable.img_setting_active : R.drawable.img_setting_normal);
        settingLayout.setBackgroundColor(R.id.rela_setting == id ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.white));
    }

    int type;
    int retryCount;

    @Override
    public void onBackPressed() {
        // A press for which isFastClick(1000) is true exits; any other press only shows a toast
        // asking for a second press.
        if (AppState.isFastClick(1000)) {
            // Both flags are cleared before the finish broadcast is sent.
            AppState.isLogin = false;
            AppState.isSuperMode = false;
            ToastHelper.cancel();
            sendBroadcast(new Intent("com.galtelix.carwash.merchants.finish"));
            // The handler is created on the main thread, so ExitRunnable runs there 100 ms after
            // the broadcast.
            new Handler().postDelayed(new ExitRunnable(this), 100);
        } else {
            ToastHelper
                    .show(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to a visible FunctionFragment or StateFragment; with the
        // order or setting tab current they go nowhere, since super.onActivityResult is not
        // called.
        if (currentFragment != null) {
            if (currentFragment instanceof FunctionFragment) {
                if (!currentFragment.isHidden()) {
                    ((FunctionFragment) currentFragment).onActivityResult(requestCode, resultCode,
                            data);
                }
            }
            if (currentFragment instanceof StateFragment) {
                if (!currentFragment.isHidden()) {
                    ((StateFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Built with this activity and registered in onCreate for the message action.
     */
    private BroadcastReceiver messageReceiver = new MessageReceiver(this);
    public List<BankCard> bankCards;
}
