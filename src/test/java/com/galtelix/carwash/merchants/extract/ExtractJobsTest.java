package com.galtelix.carwash.merchants.extract;

import static com.galtelix.carwash.merchants.TestServer.tap;
import static com.galtelix.carwash.merchants.TestServer.toastText;
import static com.galtelix.carwash.merchants.TestServer.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.TestServer.RecordingHandler;
import com.galtelix.carwash.merchants.bean.BankCard;
import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.galtelix.carwash.merchants.bean.Station;
import com.galtelix.carwash.merchants.bean.StationService;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.http.OrderApi;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.DoubleUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtractJobsTest {

	/**
	 * The car wash of the logged-in user; every fetch and withdraw helper asks about this one.
	 */
	private String carWashId;

	@Before
	public void setUp() {
		TestServer.start();
		carWashId = TestServer.login().getCar_wash_id();
		// Set after login, since TestServer.start resets it to false.
		AppState.isSuperMode = true;
	}

	@Test
	public void stateTabShowsStatisticsAndReloadsWhenShownAgain() {
		// Clearing the log first makes the token check at the end look only at what this test
		// wrote.
		ShadowLog.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View state = openStateTab(main);
		StationService stats = fetchStats();
		// Balance and withdrawable amount are the server's numbers passed through parsePrice,
		// followed by 元.
		assertEquals(DoubleUtil.parsePrice(stats.getAccount_remainder()) + "元", text(state, R.id.tv_yue));
		assertEquals(DoubleUtil.parsePrice(stats.getAccount_amount()) + "元", text(state, R.id.tv_extract));
		assertSection(stats.getToday_count(), state, R.id.line_today_count, R.id.tv_today_earnings);
		assertSection(stats.getMonth_count(), state, R.id.line_month_count, R.id.tv_month_earnings);
		assertSection(stats.getTotal_count(), state, R.id.line_total_count, R.id.tv_total_earnings);

		// Leave the tab, withdraw 10 through the API, then come back: the lower balance can only
		// appear if the tab reloads when shown again.
		tap(main.findViewById(R.id.rela_order));
		withdraw(fetchCard(), "10");
		tap(main.findViewById(R.id.rela_state));
		// Expected text is the earlier remainder minus the 10 just withdrawn, formatted the same
		// way the tab formats it.
		final String balance = DoubleUtil.parsePrice(stats.getAccount_remainder() - 10) + "元";
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return balance.equals(text(state, R.id.tv_yue));
			}
		});
		// The session token must not appear in any log line since the clear, even with
		// AppLogger.debug on.
		TestServer.assertNotLogged(AppState.getUser().getToken());
	}

	@Test
	public void withdrawFromStateTabReloadsItAndOpensHistory() {
		// Waits for the cards so that card 0 exists to compare the apply screen against.
		MainActivity main = openMainWithCards();
		final View state = openStateTab(main);
		final StationService before = fetchStats();
		BankCard card = main.bankCards.get(0);

		// The tab starts ApplyExtractActivity for a result; startedForResult takes that intent off
		// both Robolectric lists so the screen can be built from it.
		tap(state.findViewById(R.id.tv_apply_extract));
		IntentForResult request = TestServer.startedForResult(main);
		ApplyExtractActivity apply = Robolectric.buildActivity(ApplyExtractActivity.class, request.intent).setup().get();
		String bankNo = card.getBank_no();
		// The card label is the bank name plus the last four characters of the card number, e.g.
		// number ending 1234 gives name(尾号1234).
		assertEquals(card.getBank_name() + "(尾号" + bankNo.substring(bankNo.length() - 4) + ")", apply.tvBankcardName.getText().toString());
		// The hint shows the withdrawable amount with at most two decimals, e.g. 300.50 shows as
		// 可提现300.5.
		assertEquals("可提现" + DoubleUtil.formatNumber(before.getAccount_amount(), "##0.##"), apply.etExtract.getHint().toString());

		apply.etExtract.setText("12.5");
		tap(apply.tvConfirm);
		// Confirm must first show a dialog repeating the amount; only its OK sends the request.
		Dialog confirm = shownDialog("提现\n¥12.5");
		confirm.findViewById(R.id.dialog_ok).performClick();
		// On success the screen opens the history, toasts, finishes with result code 46, and the
		// server's withdrawable amount drops by 12.5.
		Intent history = TestServer.nextStarted(apply);
		assertEquals(ExtractListActivity.class.getName(), history.getComponent().getClassName());
		assertEquals("提现成功", toastText());
		assertTrue(apply.isFinishing());
		assertEquals(46, shadowOf(apply).getResultCode());
		assertEquals(before.getAccount_amount() - 12.5, fetchStats().getAccount_amount(), 0.001);

		// Robolectric does not pass results back by itself, so result 46 is delivered to main
		// here; the tab should then reload and show the remainder less 12.5.
		shadowOf(main).receiveResult(request.intent, 46, shadowOf(apply).getResultIntent());
		final String balance = DoubleUtil.parsePrice(before.getAccount_remainder() - 12.5) + "元";
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return balance.equals(text(state, R.id.tv_yue));
			}
		});
	}

	@Test
	public void withoutBankCardTheStateTabOffersToCallSupport() {
		MainActivity main = openMainWithCards();
		View state = openStateTab(main);
		// Emptying the list after the cards arrived sends the next tap down the no-card path.
		main.bankCards = new ArrayList<BankCard>();
		tap(state.findViewById(R.id.tv_apply_extract));
		Dialog dialog = shownDialog("您还没有绑定银行卡\n请联系客服");
		dialog.findViewById(R.id.dialog_ok).performClick();
		// OK on that dialog must start a dial intent for the support number and close the dialog.
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void historyListsWithdrawalsAndReloadsOnPush() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View state = openStateTab(main);
		// The state tab's tv_right opens the history for a result.
		tap(state.findViewById(R.id.tv_right));
		final ExtractListActivity history = Robolectric.buildActivity(ExtractListActivity.class,
				TestServer.startedForResult(main).intent).setup().get();
		// Page 1 with 20 rows, fetched directly, is what the list should show first.
		List<ExtractRecord> expected = fetchHistory("1");
		awaitRows(history, expected.size());

		ExtractRecord first = expected.get(0);
		View row = history.adapter.getView(0, null, null);
		String bankNo = first.getBank_no();
		assertEquals(first.getBank_name() + "(尾号" + bankNo.substring(bankNo.length() - 4) + ")", text(row, R.id.tvBankcardName));
		assertEquals("-" + DoubleUtil.formatNumber(first.getExtract_amount(), "##0.##"), text(row, R.id.tvExtractPrice));
		assertEquals(first.getApply_time(), text(row, R.id.tvTime));
		// Status text is picked by getExtract_status as an index: 0 and 4 both read 已拒绝, while 1
		// to 3 read 申请中, 处理中 and 已完成.
		String[] statuses = {"已拒绝", "申请中", "处理中", "已完成", "已拒绝"};
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(statuses[expected.get(i).getExtract_status()], text(history.adapter.getView(i, null, null), R.id.tvStatus));
		}

		withdraw(fetchCard(), "10");
		// The history should reload on this broadcast; the reload shows when the first record's
		// total_counts is one more than before the extra withdrawal.
		Intent push = new Intent("com.galtelix.carwash.merchants.message");
		push.putExtra("new", true);
		push.putExtra("msgtype", 11);
		history.sendBroadcast(push);
		final int total = first.getTotal_counts() + 1;
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return history.adapter.getCount() > 0 && history.adapter.getRecord(0).getTotal_counts() == total;
			}
		});
		// The withdrawal of 10 just made heads the reloaded list.
		assertEquals("-10", text(history.adapter.getView(0, null, null), R.id.tvExtractPrice));
	}

	@Test
	public void amountChecksShowOneMessageEach() {
		BankCard card = fetchCard();
		// Hand-made stats with 6000 available and a station cap of 5500; the card supplies the
		// per-withdrawal minimum and the daily maximum.
		StationService stats = new StationService();
		stats.setAccount_amount("6000");
		stats.setMax_extract_money("5500");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyExtractActivity.class);
		intent.putExtra("status", stats);
		intent.putExtra("bankCard", card);
		ApplyExtractActivity apply = Robolectric.buildActivity(ApplyExtractActivity.class, intent).setup().get();
		String min = DoubleUtil.formatNumber(card.getMin_extract_money(), "##0.##");
		String max = DoubleUtil.formatNumber(card.getMax_extract_money(), "##0.##");

		// Each bad amount must give exactly one toast carrying its own message; a lone point
		// counts as below the minimum.
		assertMessage(apply, "", "请输入提现金额");
		// The station's maximum (5500), below the balance, caps the amount.
		assertMessage(apply, "5500.01", "不能超过最大可提现金额");
		assertMessage(apply, String.valueOf(card.getMin_extract_money() - 0.01), "最小提现金额为" + min);
		assertMessage(apply, ".", "最小提现金额为" + min);
		assertMessage(apply, String.valueOf(card.getMax_extract_money() + 0.01), "提现金额超过了" + card.getBank_name() + "每日最大提现额度");

		// An amount equal to the card's daily maximum passes every check: no new toast, and the
		// confirm dialog repeats it.
		int toasts = ShadowToast.shownToastCount();
		apply.etExtract.setText(max);
		tap(apply.tvConfirm);
		assertEquals(toasts, ShadowToast.shownToastCount());
		shownDialog("提现\n¥" + max);
	}

	@Test
	public void amountFieldKeepsOnePointAndTwoDecimalsAndSurvivesRecreate() {
		ActivityController<ApplyExtractActivity> controller = Robolectric.buildActivity(ApplyExtractActivity.class, applyIntent()).setup();
		EditText amount = controller.get().etExtract;
		// Typed one character at a time, the second point and a third decimal are refused: 12.5.6
		// becomes 12.56, and a following 7 leaves 12.56.
		type(amount, "12.5.6");
		assertEquals("12.56", amount.getText().toString());
		type(amount, "7");
		assertEquals("12.56", amount.getText().toString());

		// savedItems holds the stats at 0 and the card at 1; after recreate, both of them, the
		// typed amount and the hint must all come back.
		StationService stats = (StationService) controller.get().savedItems.get(0);
		BankCard card = (BankCard) controller.get().savedItems.get(1);
		controller.recreate();
		ApplyExtractActivity again = controller.get();
		assertEquals("12.56", again.etExtract.getText().toString());
		assertEquals(stats.getAccount_amount(), ((StationService) again.savedItems.get(0)).getAccount_amount(), 0);
		assertEquals(card.getBank_id(), ((BankCard) again.savedItems.get(1)).getBank_id());
		assertEquals("可提现" + DoubleUtil.formatNumber(stats.getAccount_amount(), "##0.##"), again.etExtract.getHint().toString());
	}

	@Test
	public void historyPagesUntilAllRowsAreHeldAndSaysWhenThereAreNone() throws Exception {
		BankCard card = fetchCard();
		// Withdraws until the server holds more than 20 records, so the list needs a second page
		// of 20.
		while (fetchHistory("1").get(0).getTotal_counts() <= 20) {
			withdraw(card, "10");
		}
		int total = fetchHistory("1").get(0).getTotal_counts();
		ExtractListActivity history = Robolectric.buildActivity(ExtractListActivity.class).setup().get();
		// The first load holds one page, and Mode.BOTH still allows pulling up for more.
		awaitRows(history, 20);
		assertEquals(Mode.BOTH, history.list.getMode());

		// Pulling up loads the rest; once every record is held, only pull-down remains.
		history.onPullUpToRefresh(history.list);
		awaitRows(history, total);
		assertEquals(Mode.PULL_FROM_START, history.list.getMode());

		// Pulling down reloads from page one, so the list drops back to 20 rows.
		history.onPullDownToRefresh(history.list);
		awaitRows(history, 20);

		// A throwaway server that answers every path with state 1 and an empty data list, so the
		// no-records case can be seen.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] reply = "{\"state\":1,\"msg\":\"ok\",\"data\":[]}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		empty.start();
		AppState.baseUrl = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
		try {
			ExtractListActivity none = Robolectric.buildActivity(ExtractListActivity.class).setup().get();
			awaitToast("还没有提现记录");
			assertEquals(0, none.adapter.getCount());
			assertEquals(Mode.PULL_FROM_START, none.list.getMode());
		} finally {
			// Stopped in finally so the port is released even when an assertion fails.
			empty.stop(0);
		}
	}

	// ------------------------------------------------------------------ helpers

	private Intent applyIntent() {
		// Both extras come fresh from the server: the stats under status and the first card under
		// bankCard.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyExtractActivity.class);
		intent.putExtra("status", fetchStats());
		intent.putExtra("bankCard", fetchCard());
		return intent;
	}

	private void assertMessage(ApplyExtractActivity apply, String amount, String message) {
		// Counting toasts before and after makes a tap that shows none, or more than one, fail.
		int toasts = ShadowToast.shownToastCount();
		apply.etExtract.setText(amount);
		tap(apply.tvConfirm);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(message, toastText());
	}

	/** Types one character at a time, as the keyboard does. */
	private static void type(EditText field, String chars) {
		for (char c : chars.toCharArray()) {
			// Appending to the Editable runs the field's input filters on each character, as a
			// keypress would.
			field.getText().append(c);
		}
	}

	/** Opens the main screen and waits for its bank cards (J8). */
	private static MainActivity openMainWithCards() {
		// Polls the main looper, up to 15 s, until bankCards is non-null and non-empty.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return main.bankCards != null && !main.bankCards.isEmpty();
			}
		});
		return main;
	}

	/** Taps the State tab and waits for its first load (J7). */
	private static View openStateTab(final MainActivity main) {
		tap(main.findViewById(R.id.rela_state));
		final View[] state = new View[1];
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				// The tab's fragment is tagged with the tab button's id turned into a string.
				Fragment f = main.getSupportFragmentManager().findFragmentByTag(R.id.rela_state + "");
				state[0] = f == null ? null : f.getView();
				// Loaded once the all-time section (never empty on the stand-in) has rows.
				return state[0] != null && ((ViewGroup) state[0].findViewById(R.id.line_total_count)).getChildCount() > 0;
			}
		});
		return state[0];
	}

	private static void assertSection(List<Station> stations, View state, int listId, int totalId) {
		LinearLayout rows = (LinearLayout) state.findViewById(listId);
		assertEquals(stations.size(), rows.getChildCount());
		double sum = 0;
		for (int i = 0; i < stations.size(); i++) {
			Station s = stations.get(i);
			View row = rows.getChildAt(i);
			assertEquals(s.getService_name(), text(row, R.id.tv_station));
			assertEquals(s.getAll_count() + "次", text(row, R.id.tv_count));
			assertEquals(DoubleUtil.parsePrice(s.getAll_sum()) + "元", text(row, R.id.tv_sment));
			sum += s.getAll_sum();
		}
		assertEquals(DoubleUtil.parsePrice(sum) + "元", text(state, totalId));
	}

	private static void awaitRows(final ExtractListActivity history, final int rows) {
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return history.adapter.getCount() == rows;
			}
		});
	}

	/** The showing dialog with this message (the update check may show one of its own). */
	private static Dialog shownDialog(String message) {
		// Only a dialog that is still showing counts, and its message must match in full, newline
		// included.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView view = (TextView) dialog.findViewById(R.id.dialog_message);
			if (dialog.isShowing() && view != null && message.equals(view.getText().toString())) {
				return dialog;
			}
		}
		throw new AssertionError("no dialog says " + message);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private StationService fetchStats() {
		RecordingHandler handler = new RecordingHandler();
		// The reply arrives as a message on the main looper; next() runs the looper until it does.
		ApiClient.getInstance().getStationServices(carWashId, handler);
		return (StationService) handler.next().obj;
	}

	private BankCard fetchCard() {
		RecordingHandler handler = new RecordingHandler();
		OrderApi.getInstance().getBankList(carWashId, handler);
		return ((List<BankCard>) handler.next().obj).get(0);
	}

	private List<ExtractRecord> fetchHistory(String page) {
		RecordingHandler handler = new RecordingHandler();
		OrderApi.getInstance().getExtractList(carWashId, page, "20", handler);
		return (List<ExtractRecord>) handler.next().obj;
	}

	private void withdraw(BankCard card, String amount) {
		RecordingHandler handler = new RecordingHandler();
		// Withdraws straight through the API, bypassing the screens, and blocks until the reply;
		// its arg1 must be 7 or the helper fails.
		OrderApi.getInstance().applyExtract(carWashId, amount, "", card.getBank_id(), handler);
		assertEquals(7, handler.next().arg1);
	}
}
