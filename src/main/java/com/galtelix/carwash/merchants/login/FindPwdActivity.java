/*
 * Runs the two-step forgot-password screen: step 0 collects a phone number and SMS code, and step
 * 1 collects the new password. Clicks and keyboard GO actions call requestCode, verifyCode or
 * submitNewPassword. Each of these shows a loading dialog and passes FindPwdHandler to ApiService,
 * and the handler turns each reply into a callType for handleResult. The step field, the three
 * layouts and the tvNext label change together in handleResult and onBackPressed, so a new step
 * must update all of them. SmsCodeReceiver is registered in onCreate and unregistered in
 * onDestroy, and it can fill the code field from a broadcast.
 */
package com.galtelix.carwash.merchants.login;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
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

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.DensityUtil;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

public class FindPwdActivity extends BaseSwipeBackActivity {
	/**
	 * 0 while the phone and code form is shown, 1 after the code has been verified and the
	 * new-password form is shown; onClick uses it to pick which request the top-right button
	 * sends.
	 */
	private int step = 0;

	/**
	 * Length of the resend countdown in milliseconds: 60 * 1000 = 60000, ticked once per second
	 * when onClick starts it.
	 */
	private static final long COUNT_TIME = 60 * 1000;
	long countDownMillis = COUNT_TIME;
	private CodeCountDown countDownTimer;

	private LinearLayout layoutPhone, layoutCode;
	private RelativeLayout layoutNewPwd;

	private EditText etPhone;
	EditText etCode;
	private EditText etNewPwd;
	private TextView tvGetCode, tvNext;

	private BroadcastReceiver smsReceiver;
	private ImageView ivTogglePwd;

	private String phoneNum;
	boolean codeSent;
	long lastSendTime;
	private Uri smsUri = Uri.parse("content://sms/");
	private Handler handler = new FindPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwdstep);

		// The filter and the receiver use the same sms_action string, and SmsCodeReceiver checks
		// it again before writing into etCode; this registration is paired with unregisterReceiver
		// in onDestroy.
		smsReceiver = new SmsCodeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BaseApplication.getInstance().getString(R.string.sms_action));
		registerReceiver(smsReceiver, filter);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.top_left_ib).setOnClickListener(this);
		((TextView) findViewById(R.id.top_center_tv)).setText("找回密码");

		etPhone = (EditText) findViewById(R.id.et_total_phone);
		etCode = (EditText) findViewById(R.id.et_total_verify);
		etNewPwd = (EditText) findViewById(R.id.et_total_newpwd);
		// GO on the code field runs the same check as the top-right button in step 0, and GO on
		// the password field runs the same submit as step 1.
		etCode.setOnEditorActionListener(new NextStepEditorListener(this));
		etNewPwd.setOnEditorActionListener(new ResetPwdEditorListener(this));

		findViewById(R.id.divide).setVisibility(View.GONE);
		tvNext = (TextView) findViewById(R.id.top_save_tv);
		tvNext.setOnClickListener(this);
		tvNext.setText("下一步");
		// The screen always starts in step 0 with the phone section visible and the top-right
		// button labelled as the next step.
		step = 0;
		layoutCode = (LinearLayout) findViewById(R.id.layout_verify);
		layoutPhone = (LinearLayout) findViewById(R.id.layout_total_phone_parent);
		layoutNewPwd = (RelativeLayout) findViewById(R.id.layout_total_newpwd);
		layoutPhone.setVisibility(View.VISIBLE);

		tvGetCode = (TextView) findViewById(R.id.tv_total_getverify);
		tvGetCode.setOnClickListener(this);
		ivTogglePwd = (ImageView) findViewById(R.id.iv_total_toggle_pwd);
		ivTogglePwd.setSelected(false);
		ivTogglePwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks within 500 ms of the previous one are dropped, so a double tap cannot send two
		// requests.
		if (AppState.isFastClick(500l)) {
			return;
		}
		switch (v.getId()) {

		case R.id.top_left_ib:
			onBackPressed();
			break;
		case R.id.tv_total_getverify:
			if (StringUtils.isEmpty(etPhone.getText().toString())) {
				ToastHelper.show(this, "手机号不能为空", Toast.LENGTH_SHORT);
			} else if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
				ToastHelper.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			} else {
				// The countdown starts right after the request is sent, without waiting for the
				// reply, and each send creates a new CodeCountDown in countDownTimer.
				requestCode();
				countDownTimer = new CodeCountDown(this, countDownMillis, 1000, tvGetCode, false);
				countDownTimer.start();
				codeSent = true;
			}
			break;
		case R.id.top_save_tv:
			// The same button sends the code check in step 0 and the password change in step 1.
			switch (step) {
			case 0:
				verifyCode();
				break;
			case 1:
				submitNewPassword();
				break;
			default:
				break;
			}
			break;
		case R.id.iv_total_toggle_pwd:
			if (!ivTogglePwd.isSelected()) {
				// 显示为明文
				int selectionStart = etNewPwd.getSelectionStart();
				etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				etNewPwd.setSelection(selectionStart);
				ivTogglePwd.setSelected(true);

			} else {
				// 密文
				int selectionStart = etNewPwd.getSelectionStart();
				etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				ivTogglePwd.setSelected(false);
				etNewPwd.setSelection(selectionStart);
			}
			break;
		}
	}

	/**
	 * Rejects an empty code or one shorter than 4 characters with a toast and no request; only
	 * then does it show the loading dialog and send the phone and code pair, whose reply comes
	 * back through FindPwdHandler into handleResult.
	 */
	final void verifyCode() {
		if (StringUtils.isEmpty(etCode.getText().toString())) {
			ToastHelper.show(this, "验证码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		if (etCode.getText().length() < 4) {
			ToastHelper.show(this, "请输入四位验证码", Toast.LENGTH_SHORT);
			return;
		}
		showLoading();
		ApiService.getInstance().checkVerifyCode(etPhone.getText().toString(), etCode.getText().toString(), "2", "2", handler);
	}

	/**
	 * Requires at least 6 characters, so "12345" is refused locally; the phone sent is phoneNum,
	 * captured when the code was verified, not the current text of etPhone.
	 */
	final void submitNewPassword() {
		if (StringUtils.isEmpty(etNewPwd.getText().toString())) {
			ToastHelper.show(this, "请输入新密码", Toast.LENGTH_SHORT);
			return;
		}
		if (etNewPwd.getText().toString().length() < 6) {
			ToastHelper.show(this, "请至少输入6位密码", Toast.LENGTH_SHORT);
			return;
		}
		showLoading();
		ApiService.getInstance().changeMember("1", "", "", etNewPwd.getText().toString(), phoneNum, "2", handler);
	}

	/**
	 * The loading dialog shown here is dismissed by handleResult when a reply arrives.
	 */
	private void requestCode() {
		showLoading();
		ApiService.getInstance().fetchVerifyCode(etPhone.getText().toString(), "2", "2", handler);
	}

	/**
	 * Sets clickability and switches between the orange enabled look and the gray disabled look.
	 */
	void styleButton(TextView fnBtn, boolean isEnable) {
		fnBtn.setClickable(isEnable);
		if (isEnable) {
			fnBtn.setTextColor(getResources().getColor(R.color.style_white_text));
			fnBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.control_bg_orange));
			// Padding is set again after the background because a new background drawable can
			// replace the view's padding.
			fnBtn.setPadding(DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20), 0);

		} else {
			fnBtn.setTextColor(getResources().getColor(R.color.gray_3));
			fnBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.control_bg_gray5));
			fnBtn.setPadding(DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20), 0);
		}

	}

	@Override
	public void onBackPressed() {
		// In step 1, back returns to step 0 instead of leaving: the phone and code sections are
		// shown again, the password section is hidden and the label is reset; only in step 0 does
		// the activity close.
		if (step == 1) {
			layoutPhone.setVisibility(View.VISIBLE);
			layoutCode.setVisibility(View.VISIBLE);
			layoutNewPwd.setVisibility(View.GONE);
			step = 0;
			tvNext.setText("下一步");
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Every reply first dismisses the loading dialog. An arg1 of 7 is handled by the callType
	 * chosen in FindPwdHandler. Values 8 and 10 show msg.obj as a toast, or a fixed server-error
	 * or network text when it is empty. Any other arg1 only dismisses the dialog.
	 */
	protected void handleResult(Message msg, int callType) {
		String content;

		dismissLoading();
		switch (msg.arg1) {
		case 7:

			switch (callType) {
			case 0:
				ToastHelper.show(activity, "验证码发送成功", Toast.LENGTH_SHORT);

				break;
			case 1:
				// Keeps the phone number that passed verification for submitNewPassword, then
				// switches the form to step 1.
				phoneNum = etPhone.getText().toString();
				layoutPhone.setVisibility(View.GONE);
				layoutCode.setVisibility(View.GONE);
				layoutNewPwd.setVisibility(View.VISIBLE);
				step = 1;
				tvNext.setText("确定");
				break;
			case 2:
				ToastHelper.show(activity, "密码修改成功", Toast.LENGTH_SHORT);
				// Result code 21 is the value LoginActivity.onActivityResult checks before
				// clearing its password field.
				setResult(21);
				finish();
				break;
			case 3:
				// callType 3 carries the code text in msg.obj and writes it into the code field.
				content = (String) msg.obj;
				etCode.setText(content);
				break;
			}
			break;
		case 8:
			content = (String) msg.obj;
			if (!StringUtils.isEmpty(content)) {
				ToastHelper.show(activity, content, Toast.LENGTH_SHORT);
			} else {
				ToastHelper.show(activity, "服务器出错", Toast.LENGTH_SHORT);
			}
			break;
		case 10:
			content = (String) msg.obj;
			if (!StringUtils.isEmpty(content)) {
				ToastHelper.show(activity, content, Toast.LENGTH_SHORT);
			} else {
				ToastHelper.show(activity, "网络不给力，请稍后再试", Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with registerReceiver in onCreate; the countdown is cancelled so it stops ticking
		// against this destroyed activity's views.
		unregisterReceiver(smsReceiver);
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

}
