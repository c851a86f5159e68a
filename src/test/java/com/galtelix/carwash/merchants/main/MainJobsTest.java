/*
 * Exercises the main screen of a logged-in merchant: tabs guarded by an advanced password, the
 * order list's loading, search, paging and pull-to-refresh, and GeTui pushes that post
 * notifications, route through the splash, or reload the orders or the statistics. setUp starts
 * the stub MerchantServer through TestServer and logs in, so every test begins with a login. The
 * helpers drive the screen on Robolectric's main looper: startMain builds the activity in stages,
 * push fakes the SDK's broadcast, scrollToEnd and pullDown stand in for list gestures, and the
 * await helpers hand conditions to TestServer.await for results that come back over HTTP.
 */
package com.galtelix.carwash.merchants.main;

import static com.galtelix.carwash.merchants.TestServer.tap;
import static com.galtelix.carwash.merchants.TestServer.toastText;
import static com.galtelix.carwash.merchants.TestServer.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.extract.ExtractListActivity;
import com.galtelix.carwash.merchants.login.SplashActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import stubs.server.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
	/**
	 * Kept so a test can ask the server which push client id it stored for a login token.
	 */
	private MerchantServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
		TestServer.login();
	}

	@Test
	public void advancedPasswordUnlocksAProtectedTab() {
		MainActivity main = startMain(new Intent());
		// The state tab is guarded: tapping it opens main.dialog for the advanced password instead
		// of switching tabs.
		tap(main.findViewById(R.id.rela_state));
		ConfirmDialog dialog = main.dialog;
		tap(dialog.findViewById(R.id.dialog_ok));
		// OK with an empty field is refused locally; the toast is checked at once, with no server
		// round trip.
		assertEquals("请输入高级密码", toastText());

		dialog.getEditText().setText("000000");
		tap(dialog.findViewById(R.id.dialog_ok));
		// A wrong password is judged by the server, so its toast is awaited; afterwards super mode
		// stays off and the order tab stays in front.
		awaitToast("高级密码错误");
		assertFalse(AppState.isSuperMode);
		assertTrue(shown(main, R.id.rela_order));

		tap(main.findViewById(R.id.rela_state));
		// main.dialog is read again rather than reusing the earlier reference.
		dialog = main.dialog;
		dialog.getEditText().setText(TestServer.SUPER_PASSWORD);
		tap(dialog.findViewById(R.id.dialog_ok));
		// The right password switches to the state tab only once the server accepts it, hence the
		// wait.
		awaitShown(main, R.id.rela_state);
		assertTrue(AppState.isSuperMode);
	}

	@Test
	public void ordersLoadSearchAndPage() {
		MainActivity main = startMain(new Intent());
		OrderFragment orders = orderFragment(main);
		// The first page holds 20 orders.
		awaitRows(orders, 20);

		// Typing a plate is enough to trigger the search; the server returns 5 orders for this
		// plate.
		orders.etCode.setText("京A12345");
		awaitRows(orders, 5);
		int cancelled = -1;
		for (int i = 0; i < 5; i++) {
			assertEquals("京A12345", orders.adapter.getOrder(i).getCar_no());
			// order_state -2 marks the cancelled order; if none matched, cancelled would stay -1
			// and the getOrder call below would fail.
			if (orders.adapter.getOrder(i).getOrder_state() == -2) cancelled = i;
		}
		// The expected string is the row's texts in view order, each followed by "|", with the
		// creation time taken from the order itself.
		assertEquals("【轿车】京A·12345|取消成功 已退金额25元|服务类型：洗车|车主：13911112222|"
				+ orders.adapter.getOrder(cancelled).getCreate_time() + "|", rowText(orders, cancelled));

		// Clearing the search brings back the unfiltered first page of 20.
		tap(orders.ivClear);
		awaitRows(orders, 20);
		scrollToEnd(orders);
		// Reaching the end loads the next page: 20 + 8 = 28 rows in all.
		awaitRows(orders, 28);
	}

	@Test
	public void newOrderPushNotifiesOpensTheOrdersAndReloadsThem() {
		// isNotify 1 with msgType 1 posts exactly one notification, titled with the payload's
		// title.
		push("{\"isNotify\":1,\"msgType\":1,\"title\":\"新订单\",\"content\":\"京A12345 洗车\"}");
		List<Notification> posted = notifications();
		assertEquals(1, posted.size());
		assertEquals("新订单", posted.get(0).extras.getString(Notification.EXTRA_TITLE));

		// Opening the notification starts the splash, which sends the logged-in user on to the
		// main screen.
		SplashActivity splash = openNotification(posted.get(0));
		Intent toMain = TestServer.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		MainActivity main = startMain(toMain);
		OrderFragment orders = orderFragment(main);
		awaitRows(orders, 20);
		scrollToEnd(orders);
		awaitRows(orders, 28);
		// With isNotify 0 nothing is posted, but the open order list reloads from 28 rows back to
		// its first page of 20.
		push("{\"isNotify\":0,\"msgType\":1,\"title\":\"新订单\",\"content\":\"京B30217 洗车\"}");
		awaitRows(orders, 20);

		// The push SDK gave its client id when the screens opened; a login hands it to the server.
		String clientId = PushManager.getInstance().getClientid(main);
		assertNotNull(clientId);
		// A fresh login's token is looked up on the server, which must hold the client id the SDK
		// reported.
		User user = TestServer.login();
		assertEquals(clientId, server.clientId(user.getToken()));
	}

	@Test
	public void withdrawalPushAsksThePasswordThenOpensTheHistory() {
		push("{\"isNotify\":1,\"msgType\":11,\"title\":\"提现\",\"content\":\"提现已到账\"}");
		SplashActivity splash = openNotification(notifications().get(0));
		Intent toMain = TestServer.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		MainActivity main = startMain(toMain);
		ConfirmDialog dialog = main.dialog;
		// Opened from a withdrawal notification, the main screen asks for the advanced password at
		// once.
		assertTrue(dialog.isShowing());
		dialog.getEditText().setText(TestServer.SUPER_PASSWORD);
		tap(dialog.findViewById(R.id.dialog_ok));
		Intent history = TestServer.nextStarted(main);
		assertEquals(ExtractListActivity.class.getName(), history.getComponent().getClassName());
		// The history screen receives the push's msgType, 11, as its type extra.
		assertEquals(11, history.getIntExtra("type", -1));
		assertTrue(shown(main, R.id.rela_state));

		// Another withdrawal push while the main screen is open reloads the statistics.
		final TextView balance = (TextView) main.findViewById(R.id.tv_yue);
		// Waits for the balance from the first statistics load, then blanks it, so text can only
		// reappear through a reload that the second push causes.
		awaitText(balance);
		balance.setText("");
		push("{\"isNotify\":0,\"msgType\":11,\"title\":\"提现\",\"content\":\"提现已到账\"}");
		awaitText(balance);
	}

	@Test
	public void pagingStopsAtTotalCountsAndPullDownStartsAgain() {
		MainActivity main = startMain(new Intent());
		OrderFragment orders = orderFragment(main);
		awaitRows(orders, 20);
		scrollToEnd(orders);
		awaitRows(orders, 28);
		// Once all 28 orders are loaded, the list allows only pull-down, and another scroll to the
		// end sends no request: the httpRequests count stays the same.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, orders.list.getMode());
		int requests = main.httpRequests.size();
		scrollToEnd(orders);
		assertEquals(requests, main.httpRequests.size());

		// Pulling down reloads the first page of 20 and lets the list load further pages again
		// (mode BOTH).
		pullDown(orders);
		awaitRows(orders, 20);
		assertEquals(PullToRefreshBase.Mode.BOTH, orders.list.getMode());
	}

	@Test
	public void passwordFlagSurvivesATabSwitch() {
		MainActivity main = startMain(new Intent());
		// The settings tab is guarded like the state tab.
		tap(main.findViewById(R.id.rela_setting));
		ConfirmDialog dialog = main.dialog;
		dialog.getEditText().setText(TestServer.SUPER_PASSWORD);
		tap(dialog.findViewById(R.id.dialog_ok));
		awaitShown(main, R.id.rela_setting);

		// After one unlock each tab switches straight away, and main.dialog is still the same
		// dialog object.
		tap(main.findViewById(R.id.rela_order));
		assertTrue(shown(main, R.id.rela_order));
		tap(main.findViewById(R.id.rela_state));
		assertTrue(shown(main, R.id.rela_state));
		tap(main.findViewById(R.id.rela_function));
		assertTrue(shown(main, R.id.rela_function));
		assertSame(dialog, main.dialog);
	}

	@Test
	public void payloadWithoutIsNotifyPostsNothing() {
		push("{\"msgType\":1,\"title\":\"新订单\",\"content\":\"京A12345 洗车\"}");
		// A payload without isNotify posts no notification and sends no message broadcast.
		assertTrue(notifications().isEmpty());
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			assertFalse("com.galtelix.carwash.merchants.message".equals(sent.getAction()));
		}
	}

	/**
	 * Opens the main screen and lets its start-up message (sent 100 ms after creation) run. The
	 * order tab's first load comes back before the screen shows and the clock moves on, so that a
	 * reload the message asks for does not cross that load on its way.
	 */
	private static MainActivity startMain(Intent intent) {
		// Only create and start run here, so the order tab's first load can finish before the
		// screen is resumed.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create().start();
		OrderFragment orders = orderFragment(controller.get());
		// Polls for up to 15 s of wall time, parking 20 ms between runs of the main looper, until
		// the list stops refreshing; on timeout it goes on anyway.
		for (long end = System.currentTimeMillis() + 15000; orders.list.isRefreshing() && System.currentTimeMillis() < end;) {
			LockSupport.parkNanos(20000000);
			ShadowLooper.idleMainLooper();
		}
		MainActivity main = controller.postCreate(null).resume().visible().topActivityResumed(true).get();
		// Moves the clock 100 ms ahead so the start-up message runs before the test continues.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return main;
	}

	private static OrderFragment orderFragment(MainActivity main) {
		return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag(R.id.rela_order + "");
	}

	private static void awaitRows(final OrderFragment orders, final int count) {
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				// The row count alone is not enough: refreshing must also be over, so a reload
				// still in flight cannot pass for the wanted result.
				return orders.adapter.getCount() == count && !orders.list.isRefreshing();
			}
		});
	}

	/** Scrolls the list to its last row and lets it come to rest, as a fling to the end does. */
	private static void scrollToEnd(OrderFragment orders) {
		ListView listView = orders.list.getRefreshableView();
		// The last position is the library's footer, which cannot be selected.
		listView.setSelection(listView.getCount() - 2);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// The idle scroll state is passed to the list's listener by hand; this is the callback the
		// end-of-list load relies on.
		shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Scrolls back to the first row, then drags the list down by a finger's long pull and lets go. */
	private static void pullDown(OrderFragment orders) {
		orders.list.getRefreshableView().setSelection(0);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		long time = SystemClock.uptimeMillis();
		// Builds five events 20 ms apart: DOWN at y 10, MOVE to 30, 80 and 250, then UP at ys[3] =
		// 250, a drag of 240 px down at x 100.
		float[] ys = {10, 30, 80, 250};
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(time, time + i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0);
			orders.list.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** The adapter's row for this order, its texts joined by "|". */
	private static String rowText(OrderFragment orders, int position) {
		// A null convertView makes the adapter build a fresh row for the position.
		return texts(orders.adapter.getView(position, null, orders.list.getRefreshableView()));
	}

	/** Sends a push as the GeTui SDK does: action 10001 with the payload bytes. */
	private static void push(String payload) {
		Intent intent = new Intent(PushManager.ACTION);
		intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		intent.putExtra("action", 10001);
		// The payload goes in as UTF-8 bytes, since it carries non-ASCII text.
		intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
		intent.putExtra("taskid", "task-1");
		intent.putExtra("messageid", "message-1");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Lets the receiver handle the broadcast before the test checks its effects.
		ShadowLooper.idleMainLooper();
	}

	private static List<Notification> notifications() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Taps the notification: its content intent starts the splash screen, built here from that intent. */
	private static SplashActivity openNotification(Notification notification) {
		try {
			notification.contentIntent.send();
		} catch (Exception e) {
			// PendingIntent.send can throw when the intent is cancelled; the test then fails with
			// that cause.
			throw new AssertionError(e);
		}
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		// The splash is built from the intent the notification started, so it sees that intent's
		// extras.
		return Robolectric.buildActivity(SplashActivity.class, started).setup().get();
	}

	private static void awaitText(final TextView view) {
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return view.getText().length() > 0;
			}
		});
	}

	private static boolean shown(MainActivity main, int tab) {
		android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab + "");
		// A tab counts as shown only if its fragment exists, is added and is not hidden; a tab
		// never opened has no fragment and gives false.
		return f != null && f.isAdded() && !f.isHidden();
	}

	private static void awaitShown(final MainActivity main, final int tab) {
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return shown(main, tab);
			}
		});
	}

	private static String texts(View view) {
		// A TextView gives its text plus "|", a ViewGroup joins its children's results depth
		// first, and any other view gives "".
		if (view instanceof TextView) return ((TextView) view).getText() + "|";
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}
}
