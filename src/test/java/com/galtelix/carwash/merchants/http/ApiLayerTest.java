/*
 * Tests the HTTP layer against the test server started before each test. The first test logs in
 * with a wrong and then a right password, stores the user in AppState, and then searches orders by
 * page and by plate. Other tests cover parsing a JSON reply into ApiResult, which reply codes
 * BaseApi.sendResult passes to a handler, and which fields HttpUtil.postForm encodes. Replies
 * arrive as Android Messages that a RecordingHandler collects, and next() takes them one at a time
 * in the order they came.
 */
package com.galtelix.carwash.merchants.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Message;

import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.TestServer.RecordingHandler;
import com.galtelix.carwash.merchants.bean.Order;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void loginThenSearchOrders() {
		RecordingHandler handler = new RecordingHandler();
		// One handler serves both logins, so each next() must take exactly the reply of the call
		// just made.
		SessionApi.getInstance().login(TestServer.USER, "wrong-password", handler);
		Message wrong = handler.next();
		assertEquals(6, wrong.what);
		assertEquals(8, wrong.arg1);
		assertTrue(((String) wrong.obj).length() > 0);

		SessionApi.getInstance().login(TestServer.USER, TestServer.PASSWORD, handler);
		Message right = handler.next();
		assertEquals(7, right.arg1);
		User user = (User) right.obj;
		assertTrue(user.getToken().length() > 0);
		AppState.saveUser(user);

		// With an empty plate argument the first page of 20 comes back full, and the first order's
		// total count shows there is more than one page.
		OrderApi.getInstance().getOrderList(user.getCar_wash_id(), "", "1", "20", "0", handler);
		Message page = handler.next();
		assertEquals(24, page.what);
		List<Order> all = (List<Order>) page.obj;
		assertEquals(20, all.size());
		assertTrue(all.get(0).getTotal_counts() > 20);

		String plate = all.get(0).getCar_no();
		// Searching by the first order's plate must give a smaller, non-empty set in which every
		// order has that plate.
		OrderApi.getInstance().getOrderList(user.getCar_wash_id(), plate, "1", "20", "0", handler);
		List<Order> found = (List<Order>) handler.next().obj;
		assertTrue(found.size() > 0 && found.size() < 20);
		for (Order order : found) {
			assertEquals(plate, order.getCar_no());
		}
	}

	@Test
	public void parseResponseTurnsEmptyTextIntoNullAndNeedsData() throws Exception {
		ApiResult<User> result = new ApiResult<User>();
		// An empty string in data becomes null on the bean, while car_wash_id keeps its text "5".
		BaseApi.parseResponse(result, "{\"state\":1,\"msg\":\"\",\"data\":{\"token\":\"\",\"car_wash_id\":\"5\"}}", User.class);
		assertNull(result.getData().getToken());
		assertEquals("5", result.getData().getCar_wash_id());

		// State 1 with no data object must throw JSONException, and the empty catch is the passing
		// path.
		try {
			BaseApi.parseResponse(new ApiResult<User>(), "{\"state\":1,\"msg\":\"ok\"}", User.class);
			fail("success without data must fail");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void stateOtherThanZeroOrOneDeliversNothing() {
		RecordingHandler handler = new RecordingHandler();
		ApiResult<Object> result = new ApiResult<Object>();
		// Code -1 is sent first and code 0 second, and only the second reaches the handler. The
		// third argument becomes msg.what (7 gives what 7), and after that one message is taken
		// the queue must be empty.
		result.setCode(-1);
		new BaseApi().sendResult(result, handler, 6);
		result.setCode(0);
		result.setMessage("fail");
		new BaseApi().sendResult(result, handler, 7);
		Message msg = handler.next();
		assertEquals(7, msg.what);
		assertTrue(handler.messages.isEmpty());
	}

	@Test
	public void postFormDropsEmptyAndNullFields() throws Exception {
		// The one-slot array lets the anonymous handler pass the request body back to the test
		// thread.
		final String[] body = new String[1];
		// Port 0 lets the system choose a free port, which getAddress().getPort() reads back when
		// the URL is built.
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				body[0] = out.toString("UTF-8");
				// The length 2 matches the "{}" body written next.
				exchange.sendResponseHeaders(200, 2);
				OutputStream os = exchange.getResponseBody();
				os.write("{}".getBytes("UTF-8"));
				os.close();
			}
		});
		echo.start();
		try {
			// Of the four entries only kept=1 must reach the body; the empty value, the text null
			// and a real null are all left out.
			Map<String, String> fields = new HashMap<String, String>();
			fields.put("kept", "1");
			fields.put("empty", "");
			fields.put("literal", "null");
			fields.put("missing", null);
			HttpUtil.postForm("http://127.0.0.1:" + echo.getAddress().getPort() + "/", fields);
			assertEquals("kept=1", body[0]);
		} finally {
			// stop(0) shuts the server without delay, even when the assertion failed.
			echo.stop(0);
		}
	}
}
