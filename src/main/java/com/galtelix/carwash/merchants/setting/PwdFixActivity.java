/*
 * Screen for changing either the login password or the advanced password, chosen by the int extra
 * "type". The user fills in the old and new passwords, can toggle showing both as plain text, and
 * submits; the request carries the admin id and phone, and handleResult acts on the reply. A
 * changed login password logs the user out and opens the login screen, while the advanced one
 * clears the check flag and posts PwdFixToMainRunnable after 300 ms.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.login.LoginActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

public class PwdFixActivity extends BaseSwipeBackActivity {

	/**
	 * Set from the "type" extra: 0 for the login password, 1 for the advanced one; a missing extra
	 * leaves -1.
	 */
	private int pwdType;

	private Handler handler = new PwdFixHandler(this);

	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.rela_layout)
	RelativeLayout relaLayout;
	@Bind(R.id.line_phone)
	LinearLayout linePhone;
	@Bind(R.id.et_pwd_old)
	EditText etPwdOld;
	@Bind(R.id.et_pwd_new)
	EditText etPwdNew;
	@Bind(R.id.iv_pwd)
	ImageView ivPwd;
	@Bind(R.id.tv_confirm)
	TextView tvConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_fix);
		// Binding must come before initViews, which uses tvRight, ivPwd and etPwdNew.
		ButterKnife.bind(this);
		pwdType = getIntent().getIntExtra("type", -1);
		initViews();
		handler.postDelayed(new PwdFixShowKeyboardRunnable(this), 300);
	}

	private void initViews() {
		// This local tvTitle shadows the bound field but looks up the same view.
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvRight.setVisibility(View.GONE);
		// Any value other than 0, including -1, gets the advanced-password title.
		if (pwdType == 0) {
			tvTitle.setText("修改登陆密码");
		} else {
			tvTitle.setText("修改高级密码");
		}
		// Unselected means hidden; the toggle in onClick flips both fields together.
		ivPwd.setSelected(false);
		etPwdNew.setOnEditorActionListener(new PwdFixEditorActionListener(this));
	}

	@OnClick({ R.id.tv_left, R.id.tv_confirm, R.id.iv_pwd })
	@Override
	public void onClick(View view) {
		if (!AppState.isFastClick(500)) {
			switch (view.getId()) {
			case R.id.tv_left:
				onBackPressed();
				break;
			case R.id.tv_confirm:
				submitPwdChange();
				break;
			case R.id.iv_pwd:
				// Each field's cursor is read before the transformation method changes and set
				// back afterwards, so the caret stays where it was.
				if (ivPwd.isSelected()) {
					ivPwd.setSelected(false);
					int oldSelection = etPwdOld.getSelectionStart();
					int newSelection = etPwdNew.getSelectionStart();
					etPwdOld.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					etPwdNew.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					etPwdOld.setSelection(oldSelection);
					etPwdNew.setSelection(newSelection);
				} else {
					int oldSelection = etPwdOld.getSelectionStart();
					int newSelection = etPwdNew.getSelectionStart();
					ivPwd.setSelected(true);
					etPwdOld.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					etPwdNew.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					etPwdOld.setSelection(oldSelection);
					etPwdNew.setSelection(newSelection);
				}
				break;
			}
		}
	}

	final void submitPwdChange() {
		// Checks stop at the first failure. Example: old "123456" with new "12345" passes both
		// empty checks and then fails the 6-character minimum.
		if (StringUtils.isEmpty(etPwdOld.getText().toString())) {
			ToastHelper.show(this, "请输入旧密码", Toast.LENGTH_SHORT);
			return;
		}

		if (StringUtils.isEmpty(etPwdNew.getText().toString())) {
			ToastHelper.show(this, "请输入新密码", Toast.LENGTH_SHORT);
			return;
		}
		if (etPwdOld.getText().toString().length() < 6
				|| etPwdNew.getText().toString().length() < 6) {
			ToastHelper.show(this, "请至少输入6位密码", Toast.LENGTH_SHORT);
			return;
		}
		showLoading();
		// The first argument is "0" for pwdType 0 and "2" for every other value, so -1 is sent the
		// same way as the advanced type.
		ApiService.getInstance().changeMember(pwdType == 0 ? "0" : "2",
				AppState.getUser().getAdmin_id(),
				etPwdOld.getText().toString(), etPwdNew.getText().toString(),
				AppState.getUser().getAdmin_phone(), "2", handler);

	}

	protected void handleResult(Message msg) {
		dismissLoading();
		switch (msg.arg1) {
		case 7:
			// Login password changed: a finish broadcast naming MainActivity is sent, auto-login
			// is turned off in the "setting" preferences, the login flags are cleared, and
			// LoginActivity opens with changepwd set to true.
			if (pwdType == 0) {
				Intent exitIntent = new Intent("com.galtelix.carwash.merchants.finish");
				exitIntent.putExtra("className", "MainActivity");
				sendBroadcast(exitIntent);

				SharedPreferences sharedPreferences = getSharedPreferences(
						"setting", Context.MODE_PRIVATE);
				Editor edit = sharedPreferences.edit();
				edit.putBoolean("isAutoLogin", false).commit();

				Bundle extras = new Bundle();
				extras.putBoolean("changepwd", true);
				AppState.isLogin = false;
				AppState.needPwdCheck = false;
				openActivity(LoginActivity.class, true, extras, null);
			} else if (pwdType == 1) {
				AppState.needPwdCheck = false;
				handler.postDelayed(new PwdFixToMainRunnable(this), 300);
			}
			break;
		case 8:
			// Server or network error: show the reply's own text if there is any, else a fixed
			// message.
			String serverErrorMsg = (String) msg.obj;
			if (!StringUtils.isEmpty(serverErrorMsg)) {
				ToastHelper.show(activity, serverErrorMsg, Toast.LENGTH_SHORT);
			} else {
				ToastHelper.show(activity, "服务器出错", Toast.LENGTH_SHORT);
			}
			break;
		case 10:
			String errorMsg = (String) msg.obj;
			if (!StringUtils.isEmpty(errorMsg)) {
				ToastHelper.show(activity, errorMsg, Toast.LENGTH_SHORT);
			} else {
				ToastHelper.show(activity, "网络不给力，请稍后再试", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}
}
