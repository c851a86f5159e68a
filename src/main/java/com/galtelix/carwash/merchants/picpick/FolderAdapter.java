/*
 * Feeds the picker's folder list, where each row shows a folder's name, picture count and cover,
 * and a BitmapCache owned by this adapter loads the cover by path. Rows are recycled, so the
 * default background is set once per inflated view, while the text, tag and image are reset on
 * every getView.
 */
package com.galtelix.carwash.merchants.picpick;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder list of the picker: cover, name and picture count.
 */
class FolderAdapter extends BaseAdapter {
	final PicThumbActivity activity;
	final List<ImageFolder> folders;
	final BitmapCache cache = new BitmapCache();

	FolderAdapter(PicThumbActivity activity, List<ImageFolder> folders) {
		this.activity = activity;
		// A null list becomes empty, so getCount returns 0 instead of throwing.
		this.folders = folders != null ? folders : new ArrayList<ImageFolder>();
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, since folders carry no stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_image_folder, parent, false);
			// The default picture shows behind the cover until the cover is decoded.
			if (PicThumbActivity.defaultThumb != null) {
				view.findViewById(R.id.folder_image).setBackgroundDrawable(
						new BitmapDrawable(activity.getResources(), PicThumbActivity.defaultThumb));
			}
		}
		ImageFolder folder = folders.get(position);
		ImageView image = (ImageView) view.findViewById(R.id.folder_image);
		TextView name = (TextView) view.findViewById(R.id.folder_name);
		TextView count = (TextView) view.findViewById(R.id.folder_count);
		name.setText(folder.name);
		// The count is the list size when the row is drawn: a folder of 12 pictures shows 12
		// followed by the unit suffix.
		count.setText(folder.imageList.size() + "张");
		// The tag tells ImageLoadThread which picture the reused view now wants.
		image.setTag(folder.coverPath);
		cache.loadImage(image, folder.coverPath, null, null);
		return view;
	}
}
