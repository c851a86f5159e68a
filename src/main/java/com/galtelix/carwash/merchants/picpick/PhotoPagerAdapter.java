package com.galtelix.carwash.merchants.picpick;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of PhotoActivity. The list is kept, not copied, so PhotoActivity.pageViews follows
 * removePage.
 */
class PhotoPagerAdapter extends PagerAdapter {
	final ArrayList<View> views;

	PhotoPagerAdapter(PhotoActivity activity, ArrayList<View> views) {
		this.views = views != null ? views : new ArrayList<View>();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Pages keep their view across removals; a removed page is dropped from the pager.
	 */
	@Override
	public int getItemPosition(Object object) {
		int index = views.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}

	void removePage(int position) {
		views.remove(position);
		notifyDataSetChanged();
	}
}
