/*
 * Shows toasts through one shared Toast whose view is a white, centred, 16 sp TextView on the
 * toast drawable background. The first show creates the toast and its view from the application
 * context. Later shows only replace the text and duration and show the same toast again. The toast
 * field is package-visible so CancelToastRunnable can cancel it.
 */
package com.galtelix.carwash.merchants.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;

public class ToastHelper {
	static Toast toast;
	private static Handler handler = new Handler();
	private static Runnable hideRunnable = new CancelToastRunnable();
	private static TextView messageView;

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void show(Context context, String message, int duration) {
		handler.removeCallbacks(hideRunnable);

		// 统一设置Toast 字体大小
		if (toast != null) {
			// messageView is non-null here because it is built together with the first toast.
			messageView.setText(message);
			toast.setDuration(duration);
		} else {
			// Built with the application's context, so no screen is held, and reused afterwards.
			toast = new Toast(context.getApplicationContext());
			buildView(context.getApplicationContext(), message);
			toast.setDuration(duration);
		}
		toast.show();
	}

	private static void buildView(Context context, String message) {
		messageView = new TextView(context);
		LinearLayout bg = new LinearLayout(context);
		bg.setBackgroundResource(R.drawable.toast);
		messageView.setText(message);
		messageView.setTextColor(0xFFFFFFFF);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(16);
		messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		bg.addView(messageView);
		toast.setView(bg);
	}
}
