/*
 * Feedback screen: the user types text, which is checked for length and sent with the admin id.
 * handleResult turns the reply into a toast, and a success closes the screen shortly after. The
 * bottom commit button and the hidden title-bar button both lead to the same submit.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

public class FeedBackActivity extends BaseSwipeBackActivity{

	private EditText feedbackInput;

	private Handler handler = new FeedBackHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		// The runnable is posted 300 ms after the layout is set, through the same handler that the
		// feedback request uses.
		handler.postDelayed(new ShowKeyboardRunnable(this), 300);
	}

	private void initViews() {
		findViewById(R.id.tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
		TextView tv = (TextView) findViewById(R.id.tv_right);
		tv.setText("提交");
		tv.setVisibility(View.GONE);
		findViewById(R.id.tvCommit).setOnClickListener(this);
		feedbackInput = (EditText) findViewById(R.id.et_feedback);
		feedbackInput.setOnEditorActionListener(new FeedBackEditorActionListener(this));
	}

	protected void submitFeedback() {
		// Checks run in order and stop at the first failure. Example: "abcd" passes the empty
		// check but fails the 5-character minimum; 200 characters pass and 201 fail.
		if(StringUtils.isEmpty(feedbackInput.getText().toString())){
			ToastHelper.show(this, "请输入反馈的内容", Toast.LENGTH_SHORT);
			return;
		}
		if (feedbackInput.getText().toString().length() < 5) {
			ToastHelper.show(this, "请输入至少5个字符", Toast.LENGTH_SHORT);
			return;
		}
		
		if (feedbackInput.getText().toString().length() > 200) {
			ToastHelper.show(this, "输入内容不能超过200个字符", Toast.LENGTH_SHORT);
			return;
		}
		// The loading indicator goes up before the request; handleResult takes it down for every
		// arg1 value, including ones it does not handle.
		showLoading();
		ApiService.getInstance().createFeedback(AppState.getUser().getAdmin_id(),
				feedbackInput.getText().toString(), handler);
	}

	@Override
	public void onClick(View view) {
		if (!AppState.isFastClick(500)) {
			switch (view.getId()) {
			case R.id.tv_left:
				onBackPressed();
				break;
			case R.id.tvCommit:
			case R.id.tv_right:
				submitFeedback();
				break;
			}
		}
	}

	protected void handleResult(Message msg) {
		dismissLoading();
		switch (msg.arg1) {
		case 7:
			ToastHelper.show(this, "感谢您的反馈", Toast.LENGTH_SHORT);
			Handler toExitHandler = new Handler();
			// A new Handler on the calling thread's looper posts FinishRunnable 200 ms after the
			// thanks toast is shown.
			toExitHandler.postDelayed(new FinishRunnable(this), 200);
			break;
		case 8:
			// Server error: show the server's own text if there is any, else a generic message;
			// case 10 does the same for network failures.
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
