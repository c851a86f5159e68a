/*
 * Tests picture picking and the camera screen. setUp mounts fake external storage, registers
 * MediaImages as the media store, and empties the static PicPickCache lists and path, because the
 * pickers hand their results back through that cache. addImage writes a real 1024x768 JPEG and
 * inserts its row; the folder screen PicThumbActivity and the grid ImageGridActivity query those
 * rows, and CarShopPicActivity receives the picks as car-wash photos. The camera tests add a
 * ShadowCamera back camera, fire the preview surface callbacks by hand, and replace the empty shot
 * with a real JPEG through reflection on the camera view's pictureData field.
 */
package com.galtelix.carwash.merchants.picpick;

import static com.galtelix.carwash.merchants.TestServer.tap;
import static com.galtelix.carwash.merchants.TestServer.allowTap;
import static com.galtelix.carwash.merchants.TestServer.toastText;
import static com.galtelix.carwash.merchants.TestServer.awaitFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.adapter.PhotoAdapter;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.main.MyCameraActivity;
import com.galtelix.carwash.merchants.setting.CarShopPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

	/**
	 * Static because MediaImages, a static nested class that Robolectric instantiates, has to
	 * reach it; setUp clears it before every test.
	 */
	private static final List<ContentValues> images = new ArrayList<ContentValues>();

	/**
	 * The DCIM/Camera and Pictures/Screenshots folders give the bucket names "Camera" and
	 * "Screenshots".
	 */
	private File camera;
	private File screenshots;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers block counts for the storage root, so StatFs queries on it return values.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		// With the authority set to MediaStore.AUTHORITY, resolver calls on the media image URIs
		// reach MediaImages.
		Robolectric.buildContentProvider(MediaImages.class).create(media);
		images.clear();
		PicPickCache.pathList.clear();
		PicPickCache.selectedPaths.clear();
		// The single pick is reset as well, so a later assertion on it cannot see a value from an
		// earlier test.
		PicPickCache.singlePath = null;

		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		camera = new File(dcim, "Camera");
		screenshots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
	}

	@Test
	public void foldersAreListedAndTheGridSelectionComesBackThroughTheCache() throws Exception {
		addImage(screenshots, "old.jpg");
		String a = addImage(camera, "a.jpg");
		String b = addImage(camera, "b.jpg");
		// A row whose file is gone is no picture any more.
		ContentValues gone = new ContentValues();
		gone.put(MediaStore.Images.Media.DATA, new File(camera, "gone.jpg").getPath());
		gone.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);

		PicThumbActivity folders = Robolectric.buildActivity(PicThumbActivity.class,
				new Intent().putExtra("max_num", 2).putExtra("isSingle", false)).setup().get();
		// The query asks for newest first (inserted order is old, a, b, gone), so Camera, which
		// holds the newest rows, comes first.
		GridView list = awaitGrid(folders, 2);
		assertEquals("Camera", text(list.getChildAt(0), R.id.folder_name));
		// Two pictures, not three: the row without a file is not counted.
		assertEquals("2张", text(list.getChildAt(0), R.id.folder_count));
		assertEquals("Screenshots", text(list.getChildAt(1), R.id.folder_name));
		assertEquals("1张", text(list.getChildAt(1), R.id.folder_count));

		click(list, 0);
		Intent open = shadowOf(folders).getNextStartedActivity();
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
		GridView pictures = awaitGrid(grid, 2);
		// Newest first, position 0 is b and position 1 is a, so the picks come back as [b, a].
		click(pictures, 0);
		click(pictures, 1);
		assertTrue(pictures.getChildAt(1).findViewById(R.id.grid_check).isSelected());
		// The confirm button shows the number of pictures selected.
		assertEquals("完成(2)", grid.confirmButton.getText().toString());
		tap(grid.confirmButton);
		assertEquals(Arrays.asList(b, a), PicPickCache.pathList);
		assertTrue(grid.isFinishing());
		// Confirming in the grid also finishes the folder screen it came from.
		assertTrue(folders.isFinishing());

		// One picture at most: a second tap moves the selection.
		ImageGridActivity single = Robolectric.buildActivity(ImageGridActivity.class,
				new Intent(open).putExtra("isSingle", true).putExtra("max_num", 1)).setup().get();
		pictures = awaitGrid(single, 2);
		click(pictures, 0);
		// In single mode picking position 1 (a) drops position 0 (b), so singlePath ends up as a.
		click(pictures, 1);
		assertFalse(pictures.getChildAt(0).findViewById(R.id.grid_check).isSelected());
		tap(single.confirmButton);
		assertEquals(a, PicPickCache.singlePath);

		// Leaving the picker the next time without a pick hands nothing back.
		PicThumbActivity again = Robolectric.buildActivity(PicThumbActivity.class,
				new Intent().putExtra("max_num", 1).putExtra("isSingle", true)).setup().get();
		// Leaving by the back button without a pick clears singlePath.
		tap(again.findViewById(R.id.back));
		assertTrue(again.isFinishing());
		assertEquals(null, PicPickCache.singlePath);
	}

	@Test
	public void carWashPhotosStopAtEightWithThePickedOnesCounted() throws Exception {
		// The photo screen loads the shop's stored photos from the server, which needs a login.
		TestServer.login();
		for (int i = 0; i < 7; i++) {
			addImage(camera, "p" + i + ".jpg");
		}
		CarShopPicActivity pics = Robolectric.buildActivity(CarShopPicActivity.class).setup().get();
		final GridView photoGrid = (GridView) pics.findViewById(R.id.photo_grid_view);
		// A count above 1 means the stored photos have arrived; the last cell is the add tile, so
		// stored = count - 1.
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return photoGrid.getAdapter().getCount() > 1;
			}
		});
		PhotoAdapter adapter = (PhotoAdapter) photoGrid.getAdapter();
		int stored = adapter.getCount() - 1;
		List<String> storedAddrs = new ArrayList<String>(adapter.getPhotoAddrs().subList(0, stored));

		// Tapping the add tile opens the popup menu with the gallery button.
		click(photoGrid, stored);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(menu.getContentView().findViewById(R.id.btn_pic_pick_gallery));
		IntentForResult gallery = TestServer.startedForResult(pics);
		// max_num is the overall limit of 8, and the stored photos are preset in selectedPaths, so
		// the picker counts them; with 3 stored, 5 more may be picked.
		assertEquals(8, gallery.intent.getIntExtra("max_num", 0));
		assertEquals(storedAddrs, PicPickCache.selectedPaths);

		PicThumbActivity folders = Robolectric.buildActivity(PicThumbActivity.class, gallery.intent).setup().get();
		click(awaitGrid(folders, 1), 0);
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class,
				shadowOf(folders).getNextStartedActivity()).setup().get();
		GridView pictures = awaitGrid(grid, 7);
		// Picks 8 - stored pictures; the next click, at position 8 - stored, is refused with the
		// limit toast and stays unselected.
		for (int i = 0; i < 8 - stored; i++) {
			click(pictures, i);
		}
		click(pictures, 8 - stored);
		assertEquals("最多选择8张图片", toastText());
		assertFalse(pictures.getChildAt(8 - stored).findViewById(R.id.grid_check).isSelected());
		tap(grid.confirmButton);

		// The picker answers without RESULT_OK; the grid takes the pick in place of its photos.
		shadowOf(pics).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		// With 8 photos the grid is full, so no add tile is left.
		assertEquals(8, adapter.getCount());
		assertFalse(adapter.getPhotoAddrs().contains(PhotoAdapter.ADD_TAG));
		assertEquals(storedAddrs, adapter.getPhotoAddrs().subList(0, stored));
		// Each 1024x768 pick is stored scaled down to fit 640x480.
		for (Photos photo : adapter.getPhotos().subList(stored, 8)) {
			BufferedImage saved = ImageIO.read(new File(photo.getPhoto_addr()));
			// 1024x768 becomes 512x384, half of each side.
			assertEquals("512x384", saved.getWidth() + "x" + saved.getHeight());
		}
	}

	@Test
	public void pickedPicturesArePagedRotatedAndRemoved() {
		PicPickCache.selectedBitmaps.clear();
		// Two picked pictures of 40x20 and 30x10 with their paths, shown as two pages.
		PicPickCache.selectedBitmaps.add(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		PicPickCache.selectedBitmaps.add(Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888));
		PicPickCache.selectedPaths.addAll(Arrays.asList("/sdcard/one.jpg", "/sdcard/two.jpg"));
		PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		assertEquals(2, photos.viewPager.getAdapter().getCount());

		photos.viewPager.setCurrentItem(1);
		// Rotating page 1 turns 30x10 into 10x30, and the new bitmap replaces the old one both in
		// the cache and on the page's ImageView.
		tap(photos.findViewById(R.id.button_zhuanzhuan));
		Bitmap rotated = PicPickCache.selectedBitmaps.get(1);
		assertEquals(10, rotated.getWidth());
		assertEquals(30, rotated.getHeight());
		assertEquals(rotated, ((BitmapDrawable) ((ImageView) photos.pageViews.get(1)).getDrawable()).getBitmap());

		tap(photos.findViewById(R.id.button_delete));
		// Delete removes the current page's path and bitmap; removing the last one finishes the
		// screen.
		assertEquals(Arrays.asList("/sdcard/one.jpg"), PicPickCache.selectedPaths);
		assertEquals(1, PicPickCache.selectedBitmaps.size());
		assertEquals(1, photos.viewPager.getAdapter().getCount());
		assertFalse(photos.isFinishing());
		tap(photos.findViewById(R.id.button_delete));
		assertTrue(PicPickCache.selectedPaths.isEmpty());
		assertTrue(photos.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraSavesTheShotUprightAndReturnsItsPath() throws Exception {
		// With flag 2 the shot is saved and its path returned; the cropper test below uses flag 1.
		MyCameraActivity shooter = openCamera(2);
		Camera camera = (Camera) field(cameraView(shooter), "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		// The preview runs with a display orientation of 90 degrees.
		assertEquals(90, shadowOf(camera).getDisplayOrientation());

		tap(shooter.findViewById(R.id.btn_capture));
		// Capture switches to the ll_capture buttons; retake shows the preview again and restarts
		// it.
		assertEquals(View.VISIBLE, shooter.findViewById(R.id.ll_capture).getVisibility());
		tap(shooter.findViewById(R.id.btn_retake));
		assertEquals(View.VISIBLE, shooter.findViewById(R.id.ll_preview).getVisibility());
		assertTrue(shadowOf(camera).isPreviewing());
		shoot(shooter, 64, 48);
		tap(shooter.findViewById(R.id.btn_takepicture));
		awaitFinish(shooter);

		assertEquals(Activity.RESULT_OK, shadowOf(shooter).getResultCode());
		File saved = new File(shadowOf(shooter).getResultIntent().getStringExtra("path"));
		assertEquals(MyCameraActivity.imageDirectory, saved.getParent() + "/");
		assertTrue(MyCameraActivity.imageDirectory.endsWith("/DCIM/hftImages/"));
		BufferedImage upright = ImageIO.read(saved);
		assertEquals(48, upright.getWidth());
		// A 64x48 shot is saved as 48x64, turned upright by 90 degrees.
		assertEquals(64, upright.getHeight());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraShotGoesToTheCropperWhoseResultIsReturned() throws Exception {
		MyCameraActivity shooter = openCamera(1);
		shoot(shooter, 64, 48);
		tap(shooter.findViewById(R.id.btn_takepicture));
		final ShadowActivity shadow = shadowOf(shooter);
		final IntentForResult[] crop = new IntentForResult[1];
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return (crop[0] = shadow.getNextStartedActivityForResult()) != null;
			}
		});
		assertEquals("com.android.camera.action.CROP", crop[0].intent.getAction());
		// The crop request uses request code 172 and a 1:1 aspect.
		assertEquals(172, crop[0].requestCode);
		assertEquals(1, crop[0].intent.getIntExtra("aspectX", 0));
		assertEquals(1, crop[0].intent.getIntExtra("aspectY", 0));
		assertFalse(shooter.isFinishing());

		// Stands in for the cropper's answer; the camera screen returns its data unchanged with
		// RESULT_OK.
		Intent cropped = new Intent().setData(Uri.fromFile(new File(MyCameraActivity.imageDirectory, "temp.jpg")));
		shadow.receiveResult(crop[0].intent, Activity.RESULT_OK, cropped);
		assertTrue(shooter.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(cropped.getData(), shadow.getResultIntent().getData());
	}

	@Test
	public void tapToFocusNeedsACameraOpensOneAndComesBackAfterARefusedShot() throws Exception {
		// Without a camera a tap on the preview does nothing.
		MyCameraActivity none = Robolectric.buildActivity(MyCameraActivity.class,
				new Intent().putExtra("flag", 2)).setup().get();
		SurfaceView surface = (SurfaceView) none.findViewById(R.id.camera_surface);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		touchUp(surface);

		// Of two back cameras only the first is opened.
		Camera.CameraInfo second = new Camera.CameraInfo();
		second.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// A second back camera at id 1; openCamera adds id 0, and only id 0 is opened.
		ShadowCamera.addCameraInfo(1, second);
		MyCameraActivity shooter = openCamera(2);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		// A failed focus refuses the shot; a tap then focuses again.
		Camera camera = (Camera) field(cameraView(shooter), "camera");
		View preview = shooter.findViewById(R.id.camera_surface);
		touchUp(preview);
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		shadowOf(camera).invokeAutoFocusCallback(false, camera);
		tap(shooter.findViewById(R.id.btn_capture));
		// After the refused capture no focus request is pending, so the true that follows shows
		// the next tap asked again.
		assertFalse(shadowOf(camera).hasRequestedAutoFocus());
		touchUp(preview);
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
	}

	// ---------------------------------------------------------------- helpers

	private static void touchUp(View view) {
		// A lone ACTION_UP at (10, 10) with no DOWN before it is the tap the preview reacts to.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** The camera screen with a back camera whose preview surface the system has created. */
	private static MyCameraActivity openCamera(int flag) {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		MyCameraActivity shooter = Robolectric.buildActivity(MyCameraActivity.class,
				new Intent().putExtra("flag", flag)).setup().get();
		SurfaceView surface = (SurfaceView) shooter.findViewById(R.id.camera_surface);
		// The shadow surface is never created by the system, so each registered callback gets
		// surfaceCreated by hand.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		return shooter;
	}

	/**
	 * Presses the shutter. The camera shadow hands over an empty picture; this lays a real
	 * width x height JPEG where the picture callback keeps it.
	 */
	private static void shoot(MyCameraActivity shooter, int width, int height) throws Exception {
		tap(shooter.findViewById(R.id.btn_capture));
		View view = cameraView(shooter);
		assertEquals(0, ((byte[]) field(view, "pictureData")).length);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		assertTrue(ImageIO.write(image, "jpg", jpeg));
		// The field is looked up on the view's runtime class, where the picture callback keeps the
		// bytes.
		Field data = view.getClass().getDeclaredField("pictureData");
		data.setAccessible(true);
		data.set(view, jpeg.toByteArray());
	}

	private static View cameraView(Activity shooter) {
		return ((ViewGroup) shooter.findViewById(R.id.camera_container)).getChildAt(0);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class's own fields, not at superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Writes a picture into dir and adds it to the media store, newest last. */
	private static String addImage(File dir, String name) throws Exception {
		File file = new File(dir, name);
		dir.mkdirs();
		// The left half is filled blue, so the picture is not one flat colour.
		BufferedImage image = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, 512, 768);
		g.dispose();
		assertTrue(ImageIO.write(image, "jpg", file));
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DATA, file.getPath());
		row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		return file.getPath();
	}

	private static GridView awaitGrid(Activity activity, final int count) {
		final GridView grid = (GridView) activity.findViewById(R.id.image_grid);
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				// The child count must match too, so the items are laid out and getChildAt in
				// click finds them.
				return grid.getAdapter() != null && grid.getAdapter().getCount() == count
						&& grid.getChildCount() == count;
			}
		});
		return grid;
	}

	private static void click(AdapterView<?> view, int position) {
		allowTap();
		// The item's position doubles as its id.
		view.performItemClick(view.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	/** The media store's picture table: rows as inserted, newest first when asked by date. */
	private static class MediaImages extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < images.size(); i++) {
				// A sortOrder containing DESC reverses the inserted order, so with 3 rows i = 0
				// reads index 2; selection and args are ignored.
				ContentValues row = images.get(sortOrder != null && sortOrder.contains("DESC") ? images.size() - 1 - i : i);
				Object[] values = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					// A column missing from a row gives null in the cursor.
					values[c] = row.get(projection[c]);
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// _ID is the row's 1-based position as a string, and the returned URI ends with the
			// same number.
			values.put(MediaStore.Images.Media._ID, String.valueOf(images.size() + 1));
			images.add(values);
			return Uri.withAppendedPath(uri, String.valueOf(images.size()));
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Delete and update change nothing and report 0 rows.
		 */
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
