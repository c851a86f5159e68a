/*
 * Runs an in-app upgrade. startUpdate posts the update record to UpdateHandler, which shows an
 * optional or forced prompt. Choosing to update opens a progress dialog and starts a
 * DownloadThread; downloadApk's DownloadCallback reports progress and completion through
 * sendMessageWhat, and the handler then shows the done dialog and installs after a signature
 * check. Every step after startUpdate runs on the looper of the thread that built this object. The
 * dialog, progressBar, progressText and apkFile fields are rebound as the flow moves on.
 */
package com.galtelix.carwash.merchants.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.Update;
import com.galtelix.carwash.merchants.http.BaseApi;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.galtelix.carwash.merchants.view.ProgressDialog;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.Arrays;

public class UpdateManager extends BaseApi {

	/**
	 * Last percent shown, 0–100, shared with UpdateService; startUpdateFlow resets it and
	 * completion forces it to 100.
	 */
	public static int progress;

	/**
	 * Read from the application context when the class loads, so BaseApplication must already
	 * exist by then.
	 */
	public static String appName = BaseApplication.getInstance().getApplicationContext().getString(R.string.common_app_name);

	static final File downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator);

	/**
	 * 0 selects the optional flow and 1 the forced one; any other value opens no dialog.
	 */
	int updateMode;

	ProgressBar progressBar;

	Context context;

	TextView progressText;

	String updateContent;

	String versionName;

	boolean isUpdating;

	ProgressDialog progressDialog;

	ProgressDialog downloadDoneDialog;

	File apkFile;

	float fileSize;

	private boolean autoCheck = true;

	String apkUrl = "";

	private File cacheDir;

	File tempFile = null;

	/**
	 * Handler() binds to the constructing thread's Looper, so UpdateManager must be made on a
	 * thread that has one, such as the main thread.
	 */
	private Handler handler = new UpdateHandler(this);

	public UpdateManager(Context context) {
		this.context = context;
		cacheDir = BaseApplication.getInstance().getExternalCacheDir();
	}

	/**
	 * Posting instead of running sets the fields on the handler's thread and queues the prompt
	 * behind pending UI messages.
	 */
	public void startUpdate(final Update upd) {
		handler.post(new UpdateInfoRunnable(this, upd));
	}

	public void startUpdateFlow() {
		progress = 0;
		if (updateMode == 0) {
			showUpdateDialog(0);
		} else if (1 == updateMode) {
			showUpdateDialog(1);
		}
	}

	public void showUpdateDialog(final int action) {
		progressDialog = new ProgressDialog(context);
		progressBar = progressDialog.getProgressBar();
		progressText = progressDialog.getProgressText();
		progressDialog.setTitle(context.getString(R.string.download_title));
		// Mode 0 gets a background button and may be dismissed. Mode 1 cannot be cancelled, and
		// its button exits the app.
		if (action == 0) {
			progressDialog.setButton(context.getString(R.string.download_background), new DismissProgressClickListener(this), true);
		} else if (action == 1) {
			progressDialog.setButton("取消下载", new ExitProgressClickListener(this), true);
		}
		if (action == 1) {
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		} else if (action == 0) {
			progressDialog.setOnDismissListener(new OptionalDismissListener(this));
		}
		progressDialog.show();
		// progressBar and progressText are bound to this dialog before the thread starts, so
		// progress messages update it.
		new DownloadThread(this).start();
	}

	/**
	 * 显示下载错误后的重试对话框
	 */
	public void showDownloadError(String error) {
		final ConfirmDialog dialog = new ConfirmDialog(context);
		progressBar.setProgress(progress);
		dialog.setTitle("下载失败");
        if (updateMode == 0) {
			// Retry reopens the download in the same mode. The dialog cannot be closed by back or
			// an outside touch.
			dialog.setButton("重新下载", new OptionalUpdateClickListener(this, dialog), false).setButton("取消下载", new DismissDialogClickListener(this, dialog));
        } else if (1 == updateMode) {
			dialog.setButton("重新下载", new ForcedUpdateClickListener(this, dialog), false).setButton("取消下载", new CancelForcedDownloadClickListener(this, dialog));
        }
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void showDownloadComplete() {
		isUpdating = true;
		int action = updateMode;
		// The done dialog is reused across completions; only its bar, text and buttons are
		// refreshed.
		if (downloadDoneDialog == null) {
			downloadDoneDialog = new ProgressDialog(context);
		}
		if (action == 1) {
			downloadDoneDialog.setCancelable(false);
			downloadDoneDialog.setCanceledOnTouchOutside(false);
		}
		// progressBar and progressText now point at this dialog, so later progress messages update
		// it instead.
		progressBar = downloadDoneDialog.getProgressBar();
		progressText = downloadDoneDialog.getProgressText();
		downloadDoneDialog.setMessage(context.getString(R.string.download_finished) + progress + "%", false);
		progressBar.setProgress(progress);
		downloadDoneDialog.setTitle("下载完成");
		if (action == 0) {
			downloadDoneDialog.setButton("安装", new InstallApkClickListener(this), false).setButton("取消安装", new CancelUpdateClickListener(this));
		} else if (action == 1) {
			downloadDoneDialog.setButton("安装", new InstallApkForcedClickListener(this), false).setButton("取消安装", new ExitAppClickListener(this));
		}
		downloadDoneDialog.show();
	}

	public void downloadApk(String downloadUrl) {
		Request request = new Request.Builder().url(downloadUrl).build();
		// enqueue runs the call on OkHttp's threads, and DownloadCallback hands results back
		// through sendMessageWhat. Each call builds a new client.
		new OkHttpClient().newCall(request).enqueue(new DownloadCallback(this));
	}

	/**
	 * what picks the UpdateHandler case and progress travels in arg1. Callers on any thread reach
	 * the handler's looper this way.
	 */
	void sendMessageWhat(int what, int progress) {
		Message message = new Message();
		message.what = what;
		message.arg1 = progress;
		handler.sendMessage(message);
	}

	final void installApk() {
		// A missing file, or one whose signature differs, is deleted and reported as what -1,
		// which opens the retry dialog.
		if (apkFile == null || !apkFile.exists() || !hasMatchingSignature(apkFile)) {
			if (apkFile != null) {
				apkFile.delete();
			}
			sendMessageWhat(-1, 0);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private boolean hasMatchingSignature(File file) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// True only when the archive parses, has at least one signature and carries this app's
			// package name, and its signature array equals the installed one in order. A missing
			// installed package gives false.
			return archive != null && archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Shown for updateMode 1. It cannot be dismissed, and the only choices are to update or
	 * exit the app.
	 */
	final void showForcedUpdateDialog() {
		ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(context.getString(R.string.update_title)).setMessage(updateContent, false).
        		setButton(context.getString(R.string.common_update_now), new ForcedUpdateClickListener(this, dialog), false)
				.setButton(context.getString(R.string.common_exit), new ExitAppDialogClickListener(this));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	final void showOptionalUpdateDialog() {
		ConfirmDialog dialog = new ConfirmDialog(context);
		// Unlike the forced prompt, this one keeps the default cancel behavior, and its later
		// button only dismisses it.
		dialog.setTitle(context.getString(R.string.new_update)).setMessage(updateContent, false).
				setButton(context.getString(R.string.common_update_now), new OptionalUpdateClickListener(this, dialog), false).
				setButton(context.getString(R.string.common_update_later), new DismissDialogClickListener(this, dialog)).show();
	}
}
