package com.galtelix.carwash.merchants.picpick;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galtelix.carwash.merchants.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of one folder with their selection marks.
 */
class ImageGridAdapter extends BaseAdapter {
	final ImageGridActivity activity;
	final List<ImageItem> items;
	final Handler handler;
	final int maxNum;
	final boolean single;
	final List<String> selectedPaths = new ArrayList<String>();
	final BitmapCache cache = new BitmapCache();
	SelectListener selectListener;

	ImageGridAdapter(ImageGridActivity activity, List<ImageItem> items, Handler handler,
			int maxNum, boolean single) {
		this.activity = activity;
		this.items = items != null ? items : new ArrayList<ImageItem>();
		this.handler = handler;
		this.maxNum = maxNum;
		// A limit of one picture is picked as a single selection even without isSingle
		// (PhotoChoiceListener sends only max_num=1).
		this.single = single || maxNum <= 1;
		// A multiple pick starts from the caller's current pictures (PicPickCache.selectedPaths,
		// set by CarShopPicActivity): they count toward maxNum and come back in pathList.
		if (!this.single) {
			selectedPaths.addAll(PicPickCache.selectedPaths);
		}
		for (ImageItem item : this.items) {
			item.isSelected = selectedPaths.contains(item.imagePath);
		}
	}

	void setOnSelectListener(SelectListener listener) {
		this.selectListener = listener;
	}

	boolean isSingle() {
		return single;
	}

	List<String> getSelectedPaths() {
		return selectedPaths;
	}

	/**
	 * Selects or deselects the picture. A single pick keeps only the last tapped picture; a
	 * multiple pick past maxNum is refused with a message to the handler.
	 */
	void toggle(int position) {
		ImageItem item = items.get(position);
		if (item.isSelected) {
			item.isSelected = false;
			selectedPaths.remove(item.imagePath);
		} else if (single) {
			for (ImageItem other : items) {
				other.isSelected = false;
			}
			selectedPaths.clear();
			item.isSelected = true;
			selectedPaths.add(item.imagePath);
		} else if (selectedPaths.size() >= maxNum) {
			handler.sendMessage(handler.obtainMessage(ImageGridHandler.WHAT_LIMIT, maxNum, 0));
			return;
		} else {
			item.isSelected = true;
			selectedPaths.add(item.imagePath);
		}
		notifyDataSetChanged();
		if (selectListener != null) {
			selectListener.onSelected(selectedPaths.size());
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false);
		}
		ImageItem item = items.get(position);
		ImageView image = (ImageView) view.findViewById(R.id.grid_image);
		ImageView check = (ImageView) view.findViewById(R.id.grid_check);
		check.setSelected(item.isSelected);
		// The tag tells ImageLoadThread which picture the reused view now wants.
		image.setTag(item.imagePath);
		cache.loadImage(image, item.imagePath, null, null);
		return view;
	}
}
