/*
 * Drives the car wash profile screens from start to finish against the test server: the function
 * tab on MainActivity, the phone editor InfoCarShopActivity, the hours picker TimeActivity and the
 * photo grid CarShopPicActivity. Most tests first read the current shop or photo list through
 * serverShop or serverPhotos. They then act through taps, popups and activity results, and check
 * both the screens and a fresh read from the server. Tests that change server data undo the change
 * in finally through save or restorePhotos, so the next test starts from the same data. setUp logs
 * in, mounts external storage and registers MediaScanner so the camera flow can hand back a file.
 */
package com.galtelix.carwash.merchants.info;

import static com.galtelix.carwash.merchants.TestServer.allowTap;
import static com.galtelix.carwash.merchants.TestServer.tap;
import static com.galtelix.carwash.merchants.TestServer.toastText;
import static com.galtelix.carwash.merchants.TestServer.awaitFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.TestServer.RecordingHandler;
import com.galtelix.carwash.merchants.adapter.PhotoAdapter;
import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.setting.CarShopPicActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.wheel.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * Assigned by the tests that open MainActivity; text() reads views from it, so it must be set
	 * before text() is called.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		TestServer.start();
		TestServer.login();
		AppState.isSuperMode = true;
		// A mounted card with room for pictures.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		// Registering under MediaStore.AUTHORITY sends the media calls made while starting the
		// camera to MediaScanner.
		Robolectric.buildContentProvider(MediaScanner.class).create(media);
	}

	@Test
	public void functionTabShowsTheCarWashAndItsPhotoCount() {
		// Server values are read before the activity is built, so the expectations come from the
		// same data the tab will load.
		CarShop shop = serverShop();
		int photos = serverPhotos().size();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		allowTap();
		// executePendingTransactions commits the tab switch at once, so its rows can be found and
		// tapped before the detail reply has been handled.
		main.findViewById(R.id.rela_function).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		// The detail reply has not been handled yet: a row only asks to wait.
		tap(main.findViewById(R.id.rela_name));
		assertEquals("正在获取车场信息,请稍等", toastText());
		// No editor is started while the detail is still missing.
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		final TextView picNum = (TextView) main.findViewById(R.id.tv_picnum);
		// The photo count is filled from the photo list, which is asked for after the detail, so
		// waiting for it means both replies were handled.
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return picNum.getText().length() > 0;
			}
		});
		// With 5 stored photos, for example, the text reads 共5张.
		assertEquals("共" + photos + "张", picNum.getText().toString());
		assertEquals(shop.getName(), text(R.id.tv_name));
		assertEquals(shop.getAddress(), text(R.id.tv_addr));
		assertEquals(shop.getPhone(), text(R.id.tv_phone));
		assertEquals(shop.getIntroduction(), text(R.id.tv_desc));
		assertEquals(shop.getCar_agreement_price() + "元", text(R.id.tv_price_car_num));
		assertEquals(shop.getSuv_agreement_price() + "元", text(R.id.tv_price_suv_num));
		assertEquals(shop.getBusiness_hours_from(), text(R.id.tv_business_hours_from));
		assertEquals(shop.getBusiness_hours_to(), text(R.id.tv_business_hours_to));
		// The time row is selected exactly when if_opening equals "1".
		assertEquals("1".equals(shop.getIf_opening()), main.findViewById(R.id.tv_time).isSelected());
		// The logo is loaded from its address into the view.
		final ImageView logo = (ImageView) main.findViewById(R.id.iv_logo);
		final String logoUrl = shop.getLogo();
		// The logo counts as shown only when the bitmap in the view is the same object that the
		// memory cache holds for the logo URL.
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(logoUrl,
						ImageLoader.getInstance().getMemoryCache());
				return !loaded.isEmpty() && logo.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) logo.getDrawable()).getBitmap() == loaded.get(0);
			}
		});
	}

	@Test
	public void repliesThatComeAfterTheFunctionTabIsGoneAreDropped() throws Exception {
		// The activity is destroyed right after the tab is shown, so both pending replies reach a
		// fragment that is gone. The test has no assertion and passes when handling them raises
		// nothing.
		ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
		allowTap();
		gone.get().findViewById(R.id.rela_function).performClick();
		gone.get().getSupportFragmentManager().executePendingTransactions();
		gone.pause().stop().destroy();
		// The shop's detail, then the photo list that it asks for.
		TestServer.awaitReplies();
		TestServer.awaitReplies();
	}

	@Test
	public void phoneEditSavesThroughManageAndTheTabShowsIt() {
		// The log is cleared first so assertNotLogged only sees lines written during this test.
		ShadowLog.clear();
		CarShop before = serverShop();
		openFunctionTab();
		tap(main.findViewById(R.id.rela_phone));
		// The phone row starts InfoCarShopActivity for a result, and that intent is used to build
		// a separate editor activity.
		IntentForResult started = TestServer.startedForResult(main);
		InfoCarShopActivity edit = Robolectric.buildActivity(InfoCarShopActivity.class, started.intent).setup().get();
		EditText content = (EditText) edit.findViewById(R.id.etContent);
		assertEquals(InputType.TYPE_CLASS_PHONE, content.getInputType());
		assertEquals(before.getPhone(), content.getText().toString());

		// An empty entry is refused with a toast, and the editor stays open.
		content.setText("");
		tap(edit.findViewById(R.id.tvCommit));
		assertEquals("内容不能为空，请重新输入", toastText());
		assertFalse(edit.isFinishing());

		String phone = "01065009999";
		content.setText(phone);
		try {
			tap(edit.findViewById(R.id.tvCommit));
			awaitFinish(edit);
			assertEquals("保存成功", toastText());
			// A fresh server read must show the new phone, while the other fields checked keep
			// their values.
			CarShop after = serverShop();
			assertEquals(phone, after.getPhone());
			assertEquals(before.getName(), after.getName());
			assertEquals(before.getIntroduction(), after.getIntroduction());
			assertEquals(before.getBusiness_hours_to(), after.getBusiness_hours_to());
			assertEquals(before.getSuv_member_price(), after.getSuv_member_price());

			// Result code 36 and the editor's result intent are passed back to main, which must
			// then show the new phone on its row.
			assertEquals(36, shadowOf(edit).getResultCode());
			shadowOf(main).receiveResult(started.intent, 36, shadowOf(edit).getResultIntent());
			assertEquals(phone, text(R.id.tv_phone));
			// Neither the detail request nor the update puts the session token in the log.
			TestServer.assertNotLogged(AppState.getUser().getToken());
		} finally {
			// Puts the earlier fields back even when an assertion failed.
			save(before);
		}
	}

	@Test
	public void hoursAreChosenOnTheWheelsAndSavedWithTheOpenFlag() {
		CarShop before = serverShop();
		openFunctionTab();
		tap(main.findViewById(R.id.rela_time));
		IntentForResult started = TestServer.startedForResult(main);
		TimeActivity time = Robolectric.buildActivity(TimeActivity.class, started.intent).setup().get();
		// Hours and minutes sit in separate views, so they are joined with a colon to compare with
		// the stored HH:MM text.
		assertEquals(before.getBusiness_hours_from(), time.tvFromHour.getText() + ":" + time.tvFromMinitu.getText());
		assertEquals(before.getBusiness_hours_to(), time.tvToHour.getText() + ":" + time.tvToMinute.getText());
		assertEquals(1, time.openState);

		// One popup with hour and minute wheels serves both the opening and the closing time, so
		// it is fetched once here.
		tap(time.lineFrom);
		PopupWindow wheels = latestPopup();
		assertTrue(wheels.isShowing());
		// Wheel item 9 sets the opening hour to 09, as checked below.
		wheel(wheels, R.id.wv_hour).setCurrentItem(9);
		// A touch just above the bottom bar closes the popup.
		touchAbove(wheels, R.id.line_bottom);
		assertFalse(wheels.isShowing());
		// Tapping the closing row shows the same popup again, now editing the closing time.
		tap(time.lineTo);
		assertTrue(wheels.isShowing());
		// Item 45 sets the closing minutes, so a stored 18:00 turns into 18:45; substring(0, 3)
		// keeps the "18:" part.
		wheel(wheels, R.id.wv_minute).setCurrentItem(45);
		assertEquals("09", time.tvFromHour.getText().toString());
		assertEquals(before.getBusiness_hours_to().substring(0, 3) + "45",
				time.tvToHour.getText() + ":" + time.tvToMinute.getText());
		try {
			// Tapping tbCheck turns the open flag from 1 to 0, and the flag is saved together with
			// the hours.
			tap(time.tbCheck);
			tap(time.tvCommit);
			awaitFinish(time);
			assertEquals("保存成功", toastText());
			CarShop after = serverShop();
			// Only the opening hour changed, so a stored 08:30 becomes 09:30.
			assertEquals("09:" + before.getBusiness_hours_from().substring(3), after.getBusiness_hours_from());
			assertEquals(before.getBusiness_hours_to().substring(0, 3) + "45", after.getBusiness_hours_to());
			assertEquals("0", after.getIf_opening());
			assertEquals(before.getName(), after.getName());
			// The result intent carries the updated CarShop under "carshop" for the caller.
			CarShop returned = (CarShop) shadowOf(time).getResultIntent().getSerializableExtra("carshop");
			assertEquals(after.getBusiness_hours_to(), returned.getBusiness_hours_to());
			assertEquals("0", returned.getIf_opening());
		} finally {
			save(before);
		}
	}

	@Test
	public void closingTimeMustComeAfterTheOpeningTime() {
		// The shop is built locally (08:30 to 18:00), so no server data is read or needs
		// restoring.
		CarShop shop = new CarShop();
		shop.setBusiness_hours_from("08:30");
		shop.setBusiness_hours_to("18:00");
		TimeActivity time = Robolectric.buildActivity(TimeActivity.class,
				new Intent().putExtra("carshop", shop)).setup().get();
		tap(time.lineFrom);
		PopupWindow wheels = latestPopup();
		// Hour item 18 with minute item 1 gives 18:01, which is later than 18:00 and refused;
		// minute item 0 then gives 18:00, which is equal and refused with a different toast.
		wheel(wheels, R.id.wv_hour).setCurrentItem(18);
		wheel(wheels, R.id.wv_minute).setCurrentItem(1);
		tap(time.tvCommit);
		assertEquals("营业开始时间不能晚于营业结束时间", toastText());
		wheel(wheels, R.id.wv_minute).setCurrentItem(0);
		tap(time.tvCommit);
		assertEquals("营业开始时间不能等于营业结束时间", toastText());
		assertFalse(time.isFinishing());
	}

	@Test
	public void cameraPhotoIsUploadedBehindTheCoverAndTheTabCountsIt() throws Exception {
		List<Photos> before = serverPhotos();
		openFunctionTab();
		assertEquals("共" + before.size() + "张", text(R.id.tv_picnum));
		try {
			tap(main.findViewById(R.id.rela_photo));
			IntentForResult started = TestServer.startedForResult(main);
			CarShopPicActivity pics = Robolectric.buildActivity(CarShopPicActivity.class, started.intent).setup().get();
			// The grid shows the stored photos plus one add tile, so it is expected to hold
			// before.size() + 1 cells.
			PhotoAdapter grid = awaitGrid(pics, before.size() + 1);
			assertEquals(before.get(0).getPhoto_addr(), grid.getPhoto(0).getPhoto_addr());
			// The first cell is the cover, marked with is_top "1".
			assertEquals("1", grid.getPhoto(0).getIs_top());

			// The new picture takes index before.size() with a local path rather than an http
			// address, because it has not been uploaded yet.
			takeCameraPhoto(pics, before.size());
			assertEquals(before.size() + 2, grid.getCount());
			assertFalse(grid.getPhoto(before.size()).getPhoto_addr().startsWith("http"));

			// tv_right uploads the pending picture and finishes with code 35. The server must then
			// hold one more photo, with the cover unchanged.
			tap(pics.findViewById(R.id.tv_right));
			awaitFinish(pics);
			assertEquals(35, shadowOf(pics).getResultCode());
			List<Photos> after = serverPhotos();
			assertEquals(before.size() + 1, after.size());
			assertEquals(before.get(0).getPhoto_addr(), after.get(0).getPhoto_addr());
			assertEquals("1", after.get(0).getIs_top());

			// After the result is passed back, the tab updates its count later, so the test waits
			// for the new text.
			shadowOf(main).receiveResult(started.intent, 35, shadowOf(pics).getResultIntent());
			final String count = "共" + after.size() + "张";
			TestServer.await(new TestServer.Condition() {
				public boolean holds() {
					return count.equals(text(R.id.tv_picnum));
				}
			});
		} finally {
			restorePhotos(before);
		}
	}

	@Test
	public void deletingTheCoverMovesItToTheNextStoredPhoto() {
		List<Photos> before = serverPhotos();
		// At least two stored photos are needed so that a next one can take over the cover.
		assertTrue(before.size() >= 2);
		try {
			CarShopPicActivity pics = Robolectric.buildActivity(CarShopPicActivity.class).setup().get();
			PhotoAdapter grid = awaitGrid(pics, before.size() + 1);
			GridView view = (GridView) pics.findViewById(R.id.photo_grid_view);

			// Child 1 is deleted but then cancelled in the dialog, so the grid count stays the
			// same.
			tap(view.getChildAt(1).findViewById(R.id.delete_img));
			tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
			assertEquals(before.size() + 1, grid.getCount());

			// Child 0 is the cover; once its delete is confirmed, the server is polled until the
			// next stored photo is first and marked as cover.
			tap(view.getChildAt(0).findViewById(R.id.delete_img));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertEquals("您确定要删除该图片吗", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
			tap(confirm.findViewById(R.id.dialog_ok));
			final String next = before.get(1).getPhoto_addr();
			TestServer.await(new TestServer.Condition() {
				public boolean holds() {
					List<Photos> now = serverPhotos();
					return now.get(0).getPhoto_addr().equals(next) && "1".equals(now.get(0).getIs_top());
				}
			});
			assertEquals(before.size() - 1, serverPhotos().size());
			assertEquals(next, grid.getPhoto(0).getPhoto_addr());
			assertEquals("1", grid.getPhoto(0).getIs_top());

			// Going back gives result 35 with isTop true, telling the caller that the cover
			// changed.
			pics.onBackPressed();
			assertEquals(35, shadowOf(pics).getResultCode());
			assertTrue(shadowOf(pics).getResultIntent().getBooleanExtra("isTop", false));
		} finally {
			restorePhotos(before);
		}
	}

	@Test
	public void withNoStoredPhotoTheFirstUploadedFileBecomesTheCover() throws Exception {
		List<Photos> before = serverPhotos();
		try {
			// Every stored photo is deleted on the server, and each delete must reply with arg1 7.
			for (Photos photo : before) {
				RecordingHandler handler = new RecordingHandler();
				ApiService.getInstance().deletePhoto(AppState.getUser().getCar_wash_id(), photo.getPhoto_id(), 0, handler);
				assertEquals(7, handler.next().arg1);
			}
			CarShopPicActivity pics = Robolectric.buildActivity(CarShopPicActivity.class).setup().get();
			// With nothing stored, the grid holds only the add tile.
			PhotoAdapter grid = awaitGrid(pics, 1);
			// Each picture is taken from the add tile, which then moves one cell further, so
			// positions 0, 1 and 2 leave three pictures plus the tile.
			takeCameraPhoto(pics, 0);
			takeCameraPhoto(pics, 1);
			takeCameraPhoto(pics, 2);
			assertEquals(4, grid.getCount());
			// A photo not yet uploaded goes without asking the server.
			GridView view = (GridView) pics.findViewById(R.id.photo_grid_view);
			// The third picture, never uploaded, is deleted after confirmation, which drops the
			// count from 4 to 3.
			tap(view.getChildAt(2).findViewById(R.id.delete_img));
			tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
			assertEquals(3, grid.getCount());

			tap(pics.findViewById(R.id.tv_right));
			awaitFinish(pics);
			List<Photos> after = serverPhotos();
			// The two uploads remain, and only the first is marked as cover.
			assertEquals(2, after.size());
			assertEquals("1", after.get(0).getIs_top());
			assertEquals("0", after.get(1).getIs_top());
			// The stand-in numbers what it stores: the cover is the file uploaded first.
			assertTrue(storedNumber(after.get(0)) < storedNumber(after.get(1)));
		} finally {
			restorePhotos(before);
		}
	}

	// ---------------------------------------------------------------- helpers

	private void openFunctionTab() {
		// Builds a fresh MainActivity into main, switches to the function tab and waits for the
		// photo count, so the detail and photo list replies have both been handled.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(main.findViewById(R.id.rela_function));
		final TextView picNum = (TextView) main.findViewById(R.id.tv_picnum);
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return picNum != null && picNum.getText().length() > 0;
			}
		});
	}

	/** Waits until the photo grid holds count cells, and lays them out. */
	private static PhotoAdapter awaitGrid(Activity pics, final int count) {
		final GridView view = (GridView) pics.findViewById(R.id.photo_grid_view);
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				// Both the adapter count and the laid-out child count must match, so that
				// getChildAt can reach every cell afterwards.
				return view.getAdapter().getCount() == count && view.getChildCount() == count;
			}
		});
		return (PhotoAdapter) view.getAdapter();
	}

	/** Taps the add tile at position, picks the camera, and lets the camera write a picture. */
	private static void takeCameraPhoto(Activity pics, int position) throws Exception {
		GridView view = (GridView) pics.findViewById(R.id.photo_grid_view);
		// Passing position as both position and id imitates a tap on that cell.
		view.performItemClick(view.getChildAt(position), position, position);
		PopupWindow menu = latestPopup();
		assertTrue(menu.isShowing());
		tap(menu.getContentView().findViewById(R.id.btn_pic_pick_camera));
		IntentForResult camera = TestServer.startedForResult(pics);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The activity names the output file in EXTRA_OUTPUT. A real 1200x900 JPEG is written
		// there before RESULT_OK is returned, so the picture exists when the result is handled.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writeJpeg(new File(output.getPath()), 1200, 900);
		shadowOf(pics).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The grid grows by one cell, but the wait is capped at 8 cells: a picture at position 2
		// waits for 4, and from position 6 on it waits for 8.
		awaitGrid(pics, Math.min(position + 2, 8));
	}

	private static void writeJpeg(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		// The left half is painted orange, and the right half keeps the new image's black.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, width / 2, height);
		g.dispose();
		// ImageIO.write returns false when no writer handles jpg, so the test fails here instead
		// of going on without a picture.
		assertTrue(ImageIO.write(image, "jpg", file));
	}

	/** Puts the stored photos and the cover back as they were (removed ones come back with new ids). */
	private static void restorePhotos(List<Photos> before) {
		// Photos are matched by address, not id. Uploads with an address not there before are
		// deleted, old addresses now missing are uploaded again, and the old cover is then set
		// again by its address. Each next() waits for its reply, so the calls run strictly one
		// after another.
		String carWashId = AppState.getUser().getCar_wash_id();
		List<String> addrs = new ArrayList<String>();
		for (Photos photo : before) {
			addrs.add(photo.getPhoto_addr());
		}
		List<String> now = new ArrayList<String>();
		for (Photos photo : serverPhotos()) {
			now.add(photo.getPhoto_addr());
			if (!addrs.contains(photo.getPhoto_addr())) {
				RecordingHandler handler = new RecordingHandler();
				ApiService.getInstance().deletePhoto(carWashId, photo.getPhoto_id(), 0, handler);
				handler.next();
			}
		}
		for (String addr : addrs) {
			if (!now.contains(addr)) {
				RecordingHandler handler = new RecordingHandler();
				ApiService.getInstance().uploadPhotos(carWashId, addr, handler);
				handler.next();
			}
		}
		// The cover is set last because setTopPhoto names the photo by an address that may only
		// exist again after the uploads above.
		for (Photos photo : before) {
			if ("1".equals(photo.getIs_top())) {
				RecordingHandler handler = new RecordingHandler();
				ApiService.getInstance().setTopPhoto(carWashId, photo.getPhoto_addr(), handler);
				handler.next();
			}
		}
	}

	/** The number in the name the stand-in gave an uploaded file (".../files/up1012.jpg"). */
	private static int storedNumber(Photos photo) {
		String addr = photo.getPhoto_addr();
		// For ".../files/up1012.jpg", lastIndexOf("/up") + 3 points at the 1, and the text up to
		// the dot gives 1012.
		return Integer.parseInt(addr.substring(addr.lastIndexOf("/up") + 3, addr.lastIndexOf('.')));
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A finger lifted above the given part of the popup. */
	private static void touchAbove(PopupWindow popup, int id) {
		View content = popup.getContentView();
		int top = content.findViewById(id).getTop();
		// A top above 1 keeps top - 1 inside the content, so the touch lands just above the given
		// view.
		assertTrue(top > 1);
		long now = SystemClock.uptimeMillis();
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, top - 1, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, top - 1, 0));
		// Idling the main looper runs whatever the touch queued before the caller checks
		// isShowing.
		ShadowLooper.idleMainLooper();
	}

	private static WheelView wheel(PopupWindow popup, int id) {
		return (WheelView) popup.getContentView().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static CarShop serverShop() {
		RecordingHandler handler = new RecordingHandler();
		ApiClient.getInstance().getCarWashDetail(AppState.getUser().getCar_wash_id(), handler);
		// The reply's obj is the parsed CarShop.
		return (CarShop) handler.next().obj;
	}

	private static List<Photos> serverPhotos() {
		RecordingHandler handler = new RecordingHandler();
		ApiService.getInstance().getPhotoList(AppState.getUser().getCar_wash_id(), handler);
		return (List<Photos>) handler.next().obj;
	}

	/** Puts the car wash's fields back as they were. */
	private static void save(CarShop shop) {
		RecordingHandler handler = new RecordingHandler();
		// Writes every field read from shop back in one carWashManage call, with empty strings in
		// the three argument places not taken from shop; the reply must carry arg1 7.
		ApiClient.getInstance().carWashManage(shop.getCar_wash_id(), shop.getName(), "", shop.getAddress(),
				shop.getPhone(), shop.getLongitude(), shop.getLatitude(), shop.getBusiness_hours_from(),
				shop.getBusiness_hours_to(), shop.getIf_opening(), shop.getIntroduction(),
				shop.getCar_original_price(), shop.getCar_member_price(), shop.getCar_agreement_price(),
				shop.getSuv_original_price(), shop.getSuv_member_price(), shop.getSuv_agreement_price(), "", "",
				handler);
		assertEquals(7, handler.next().arg1);
	}

	/**
	 * The media provider as far as starting the camera needs it: the system turns the camera's
	 * file into a media URI first (the app targets API 22); this one gives the file URI back.
	 */
	private static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining operations only return null or 0, because the camera flow goes through
		 * call.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
