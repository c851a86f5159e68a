package com.galtelix.carwash.merchants.picpick;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Scans the device's images through MediaStore and groups them by directory.
 */
public class ImageManager {

	private static ImageManager instance;
	private Context context;

	private ImageManager() {
	}

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Returns the folders in order of their newest image. Without refresh the last scan is
	 * returned when there is one. Rows whose file no longer exists are skipped.
	 */
	public List<ImageFolder> loadFolders(boolean refresh) {
		if (!refresh && PicPickCache.cachedData != null) {
			return PicPickCache.cachedData;
		}
		List<ImageFolder> folders = new ArrayList<ImageFolder>();
		if (context == null) {
			return folders;
		}
		String[] columns = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media._ID };
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return folders;
		}
		// Keyed by directory, since two directories may share a display name.
		LinkedHashMap<String, ImageFolder> byDir = new LinkedHashMap<String, ImageFolder>();
		try {
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			while (cursor.moveToNext()) {
				String path = cursor.getString(dataIndex);
				if (TextUtils.isEmpty(path)) {
					continue;
				}
				File file = new File(path);
				if (!file.exists()) {
					continue;
				}
				String dir = file.getParent();
				ImageFolder folder = byDir.get(dir);
				if (folder == null) {
					folder = new ImageFolder();
					folder.name = cursor.getString(nameIndex);
					if (TextUtils.isEmpty(folder.name)) {
						folder.name = file.getParentFile().getName();
					}
					folder.coverPath = path;
					byDir.put(dir, folder);
				}
				ImageItem item = new ImageItem();
				item.imagePath = path;
				item.imageId = cursor.getString(idIndex);
				folder.imageList.add(item);
			}
		} finally {
			cursor.close();
		}
		folders.addAll(byDir.values());
		PicPickCache.cachedData = folders;
		return folders;
	}
}
