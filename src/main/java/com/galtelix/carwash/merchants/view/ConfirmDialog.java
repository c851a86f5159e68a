package com.galtelix.carwash.merchants.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;

/**
 * App-styled dialog (layout dialog_confirm) with a title, a message, an optional input field and
 * one or two buttons. The first button set is dialog_ok, the second one dialog_cancel. A button
 * runs exactly the caller's listener: callers close the dialog themselves.
 */
public class ConfirmDialog extends Dialog {

	private final TextView titleView;
	private final TextView messageView;
	private final EditText editText;
	private final TextView okView;
	private final TextView cancelView;
	private final View divider;

	public ConfirmDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		editText = (EditText) findViewById(R.id.dialog_edit);
		okView = (TextView) findViewById(R.id.dialog_ok);
		cancelView = (TextView) findViewById(R.id.dialog_cancel);
		divider = findViewById(R.id.dialog_divider);
		// Title and message stay hidden until they are given text; the input field and the
		// second button until they are asked for.
		titleView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		editText.setVisibility(View.GONE);
		showSecondButton(false);
	}

	/**
	 * Fills the dialog with a title, a message (centred when center is true) and two buttons, and
	 * shows it. A null cancelText leaves only the first button.
	 */
	public void show(String title, String message, boolean center, String okText,
			View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener) {
		setTitle(title);
		setMessage(message, center);
		setButton(okText, okListener, cancelText == null);
		if (cancelText != null) {
			setButton(cancelText, cancelListener);
		}
		show();
	}

	public void showConfirm(String title, String message, boolean center, String okText,
			View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener) {
		show(title, message, center, okText, okListener, cancelText, cancelListener);
	}

	public void setContent(String title, String message, boolean center, String okText,
			View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener) {
		show(title, message, center, okText, okListener, cancelText, cancelListener);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		titleView.setText(title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public ConfirmDialog setTitle(String title) {
		setTitle((CharSequence) title);
		return this;
	}

	public ConfirmDialog setTitleText(String title) {
		return setTitle(title);
	}

	public ConfirmDialog setTitleColor(int color) {
		titleView.setTextColor(color);
		return this;
	}

	/**
	 * center true centres the text (short prompts); false aligns it left (longer texts such as
	 * update notes).
	 */
	public ConfirmDialog setMessage(String message, boolean center) {
		messageView.setText(message);
		messageView.setGravity(center ? Gravity.CENTER : (Gravity.LEFT | Gravity.CENTER_VERTICAL));
		messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		return this;
	}

	public ConfirmDialog setMessageColor(int color) {
		messageView.setTextColor(color);
		return this;
	}

	/**
	 * Sets the first button. onlyButton true hides the second button; pass false when
	 * setButton(text, listener) follows.
	 */
	public ConfirmDialog setButton(String text, View.OnClickListener listener, boolean onlyButton) {
		okView.setText(text);
		okView.setOnClickListener(listener);
		if (onlyButton) {
			showSecondButton(false);
		}
		return this;
	}

	public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener, boolean onlyButton) {
		return setButton(text, listener, onlyButton);
	}

	public ConfirmDialog setConfirmButton(String text, View.OnClickListener listener, boolean onlyButton) {
		return setButton(text, listener, onlyButton);
	}

	/**
	 * Sets and shows the second button.
	 */
	public ConfirmDialog setButton(String text, View.OnClickListener listener) {
		cancelView.setText(text);
		cancelView.setOnClickListener(listener);
		showSecondButton(true);
		return this;
	}

	public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
		return setButton(text, listener);
	}

	/**
	 * Shows the input field with this hint. The editor listener gets the keyboard's Go action.
	 */
	public ConfirmDialog setHint(String hint, TextView.OnEditorActionListener listener) {
		editText.setHint(hint);
		editText.setImeOptions(EditorInfo.IME_ACTION_GO);
		editText.setOnEditorActionListener(listener);
		editText.setVisibility(View.VISIBLE);
		return this;
	}

	public EditText getEditText() {
		return editText;
	}

	private void showSecondButton(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		cancelView.setVisibility(visibility);
		divider.setVisibility(visibility);
	}
}
