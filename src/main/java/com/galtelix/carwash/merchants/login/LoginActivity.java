/*
 * Shows the login form, sends the entered account and password through SessionApi, and on success
 * stores them for auto-login and moves on. onCreate reads the optional type and source extras and
 * posts LoginInitTask, so that setup runs after onCreate returns. prefs must be set before
 * initViews reads the saved user name. onLoginSuccess then either returns result 6 to the caller
 * for source 2 or opens MainActivity. Password reset goes to FindPwdActivity with request code 21,
 * and its result clears the password field.
 */
package com.galtelix.carwash.merchants.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseActivity;
import com.galtelix.carwash.merchants.http.FlagHolder;
import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

public class LoginActivity extends BaseActivity {

	EditText etUser, etPwd;
	ImageView ivClearUser, ivClearPwd;
	private TextView tvLogin;
	private RelativeLayout layoutRegister, layoutForgotPwd;
	private ImageView ivLogo;

	SharedPreferences prefs;
	boolean autoLogin;
	private int loginType, loginSource;
	private Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// -1 means the extra was absent; onLoginSuccess forwards type to MainActivity only when it
		// is not -1, and a source of 2 makes it return to the caller instead.
		loginType = getIntent().getIntExtra("type", -1);
		loginSource = getIntent().getIntExtra("source", -1);
		handler.post(new LoginInitTask(this));
	}

	final void initViews() {
		ivLogo = (ImageView) findViewById(R.id.iv_login_logo);

		etUser = (EditText) findViewById(R.id.et_user);
		etPwd = (EditText) findViewById(R.id.et_pwd);

		ivClearUser = (ImageView) findViewById(R.id.iv_clear_user);
		ivClearPwd = (ImageView) findViewById(R.id.iv_clear_pwd);
		etUser.addTextChangedListener(new UserTextWatcher(this));
		etPwd.addTextChangedListener(new PswTextWatcher(this));
		etPwd.setOnEditorActionListener(new SubmitEditorListener(this));

		// Prefills the account saved by onLoginSuccess; an empty stored value leaves the field as
		// it is.
		String userName = prefs.getString("user", "");
		if (!StringUtils.isEmpty(userName)) {
			etUser.setText(userName);
		}
		ivClearUser.setOnClickListener(this);
		ivClearPwd.setOnClickListener(this);

		tvLogin = (TextView) findViewById(R.id.tv_login);
		tvLogin.setOnClickListener(this);
		layoutRegister = (RelativeLayout) findViewById(R.id.layout_register);
		layoutRegister.setOnClickListener(this);
		layoutForgotPwd = (RelativeLayout) findViewById(R.id.layout_forgetpwd);

		layoutForgotPwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (AppState.isFastClick(500l)) {
			return;
		}
		switch (v.getId()) {

		case R.id.iv_clear_user:
			etUser.setText("");
			etUser.requestFocus();
			break;
		case R.id.iv_clear_pwd:
			etPwd.setText("");
			etPwd.requestFocus();
			break;
		case R.id.tv_login:
			login();
			break;
		case R.id.layout_forgetpwd:
			// Request code 21 matches the result that FindPwdActivity sets after a successful
			// reset.
			openActivity(FindPwdActivity.class, false, null, 21);
			break;
		}
	}

	final void login() {
		// Both fields must be non-empty; nothing else is checked before the request.
		if (StringUtils.isEmpty(etUser.getText()) || StringUtils.isEmpty(etPwd.getText())) {
			ToastHelper.show(this, "账号密码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		showLoading();
		FlagHolder holder = SessionApi.getInstance().login(etUser.getText().toString(), etPwd.getText().toString(), handler);
		// The returned FlagHolder is kept in the inherited httpRequests collection.
		httpRequests.add(holder);
	}

	final void onLoginSuccess() {

		// Stores isAutoLogin, user and psw, the same keys SplashActivity.checkAutoLogin reads to
		// log in again on the next start; commit writes synchronously before navigation begins.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isAutoLogin", true);
		editor.putString("user", etUser.getText().toString());
		editor.putString("psw", etPwd.getText().toString());
		editor.commit();

		Intent intent = new Intent("com.galtelix.carwash.merchants.finish");
		intent.putExtra("className", "MainActivity");
		sendBroadcast(intent);

		Bundle bundle = new Bundle();
		AppState.isLogin = true;
		// With source 2, result 6 is returned to the caller together with the source, and the
		// activity finishes without opening MainActivity.
		if (loginSource == 2) {
			Intent i = new Intent();
			i.putExtra("source", loginSource);
			setResult(6, i);
			finish();
			return;
		}
		if (loginType != -1) {
			bundle.putInt("type", loginType);
		}
		// Otherwise MainActivity opens with request code 6, and FinishRunnable is posted 300 ms
		// later so the transition set below can play first.
		openActivity(MainActivity.class, false, bundle, 6);
		overridePendingTransition(R.anim.new_enter_anim, R.anim.activity_realsubmit_out);
		handler.postDelayed(new FinishRunnable(this), 300);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 21 comes from FindPwdActivity after a password change, so the old password text is
		// cleared.
		if (21 == resultCode) {
			etPwd.setText("");
		}
	}

}
