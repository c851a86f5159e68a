package com.galtelix.carwash.merchants.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.TestServer.RecordingHandler;
import com.galtelix.carwash.merchants.bean.Update;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void optionalUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
		TestServer.login();
		RecordingHandler handler = new RecordingHandler();
		ApiService.getInstance().checkBUpdate(handler);
		Update update = (Update) handler.next().obj;
		File apk = new File(UpdateManager.downloadDir, "crazycarwash_tob" + update.getCur_ver_no() + ".apk");
		// Registered before MainActivity starts, so the archive at that path already carries the
		// installed app's key when the download ends.
		signedLikeThisApp(apk);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shownDialog("发现新版本").findViewById(R.id.dialog_ok).performClick();
		Intent install = TestServer.nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		// The file must be as long as the Content-Length the server reports for the same URL, so a
		// partial download fails here.
		assertEquals(new URL(update.getCur_ver_url()).openConnection().getContentLengthLong(), apk.length());
		assertEquals(100, UpdateManager.progress);
	}

	@Test
	public void forcedUpdateCanOnlyUpdateOrExitOptionalOneCanWait() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Forced flag 1: the dialog must not be cancelable and its cancel button must read as
		// exit.
		new UpdateManager(activity).startUpdate(update(1, AppState.baseUrl + "files/none.apk"));
		Dialog forced = shownDialog("发现新版本，请更新后使用");
		assertFalse(shadowOf(forced).isCancelable());
		assertEquals("退出", text(forced, R.id.dialog_cancel));

		new UpdateManager(activity).startUpdate(update(0, AppState.baseUrl + "files/none.apk"));
		Dialog optional = shownDialog("发现新版本");
		assertTrue(shadowOf(optional).isCancelable());
		optional.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(optional.isShowing());
	}

	@Test
	public void aShortOrUnreachableDownloadOffersRetryOnce() throws Exception {
		// Port 0 takes a free port; the handler promises 100000 bytes but writes 1000 and closes,
		// so the body ends short.
		HttpServer shortApk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		shortApk.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 100000);
			exchange.getResponseBody().write(new byte[1000]);
			exchange.getResponseBody().flush();
			exchange.close();
		});
		shortApk.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			// Two failing downloads: one cut short and one refused. Each must end in a single
			// failure dialog offering retry and cancel.
			for (String url : new String[]{"http://127.0.0.1:" + shortApk.getAddress().getPort() + "/a.apk", closedPortUrl() + "a.apk"}) {
				UpdateManager manager = new UpdateManager(activity);
				manager.startUpdate(update(0, url));
				shownDialog("发现新版本").findViewById(R.id.dialog_ok).performClick();
				Dialog failed = shownDialog("下载失败");
				assertEquals("重新下载", text(failed, R.id.dialog_ok));
				assertEquals("取消下载", text(failed, R.id.dialog_cancel));
				// A failed download must not start the installer.
				assertNull(shadowOf(activity).getNextStartedActivity());
				// A failure is reported once: a second report would come microseconds after the first.
				Thread.sleep(300);
				shadowOf(Looper.getMainLooper()).idle();
				// Only dialogs still showing are counted, so a failure dialog from the first round
				// counts only if it is still open.
				assertEquals(1, shownDialogs("下载失败").size());
				failed.findViewById(R.id.dialog_cancel).performClick();
			}
		} finally {
			// In finally, so the server's port and thread are freed even when an assertion fails.
			shortApk.stop(0);
		}
	}

	@Test
	public void aFailedRequestLeavesItsLogFile() throws Exception {
		AppState.baseUrl = closedPortUrl();
		File logDir = new File(AppState.logDir);
		// Names present before the request, so the difference is only the file this failure wrote.
		List<String> before = logs(logDir);
		RecordingHandler handler = new RecordingHandler();
		SessionApi.getInstance().login(TestServer.USER, TestServer.PASSWORD, handler);
		assertEquals("网络问题", handler.next().obj);
		List<String> added = logs(logDir);
		added.removeAll(before);
		assertEquals(1, added.size());
		// One file per failure, named httpfailure plus digits, holding the ConnectException of the
		// refused connection.
		assertTrue(added.get(0).matches("httpfailure\\d+\\.txt"));
		String text = new String(Files.readAllBytes(new File(logDir, added.get(0)).toPath()), "UTF-8");
		assertTrue(text, text.contains("ConnectException"));
	}

	/** As Android would find a newer build of this app signed with the installed app's key. */
	private static void signedLikeThisApp(File apk) throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String name = RuntimeEnvironment.getApplication().getPackageName();
		// Any key serves, as long as the installed package and the archive carry the same one.
		Signature[] key = {new Signature("0a0b0c")};
		shadowOf(pm).getInternalMutablePackageInfo(name).signatures = key;
		PackageInfo archive = new PackageInfo();
		archive.packageName = name;
		archive.signatures = key;
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
	}

	private static Update update(int forced, String apkUrl) {
		Update update = new Update();
		update.setStatus(1);
		update.setCur_ver_no("9.9");
		update.setUpdate_content("新版本");
		update.setIf_forced_update(forced);
		update.setCur_ver_url(apkUrl);
		return update;
	}

	private static Dialog shownDialog(final String title) {
		// Polls the main looper until a dialog with this title shows. If several match, the last
		// in Robolectric's list is taken.
		TestServer.await(() -> !shownDialogs(title).isEmpty());
		List<Dialog> dialogs = shownDialogs(title);
		return dialogs.get(dialogs.size() - 1);
	}

	private static List<Dialog> shownDialogs(String title) {
		List<Dialog> found = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// A dialog without a dialog_title view gives null and never matches.
			if (dialog.isShowing() && title.equals(text(dialog, R.id.dialog_title))) {
				found.add(dialog);
			}
		}
		return found;
	}

	private static String text(Dialog dialog, int id) {
		TextView view = (TextView) dialog.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	private static String closedPortUrl() throws IOException {
		// Binding port 0 takes a free port; closing it leaves a port that nothing in the test
		// listens on, so requests to it are refused.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://127.0.0.1:" + socket.getLocalPort() + "/";
	}

	private static List<String> logs(File dir) {
		String[] names = dir.list();
		// list gives null when the directory does not exist. The copy is mutable, so callers can
		// call removeAll on it.
		return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
	}
}
