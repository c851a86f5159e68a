/*
 * Full-screen viewer that pages through the picked photos with a ViewPager. onCreate copies the
 * selected bitmaps and paths out of the static PicPickCache into this activity's own lists. It
 * then builds one black ImageView page per bitmap and hands the page list to PhotoPagerAdapter.
 * The rotate, delete and cancel buttons and the page-change listener are each given this activity.
 */
package com.galtelix.carwash.merchants.picpick;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseSwipeBackActivity {

	RelativeLayout rootLayout;
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	
	/**
	 * Created lazily by addPage, so it is still null when there are no selected bitmaps.
	 */
	ArrayList<View> pageViews = null;
	public List<Bitmap>bitmaps = new ArrayList<Bitmap>();
	public List<String>paths = new ArrayList<String>();
	public List<String>thumbPaths = new ArrayList<String>();
	public int startIndex; 
	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	int pageIndex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_big);

		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		// 0x70 alpha over black gives a semi-transparent dark background.
		rootLayout.setBackgroundColor(0x70000000);
		// Copies the cache entries rather than keeping the cached list, so changes to these lists
		// do not alter PicPickCache's lists.
		for (int i = 0; i < PicPickCache.selectedBitmaps.size(); i++) { 
			bitmaps.add(PicPickCache.selectedBitmaps.get(i));
		}
			
		for (int i = 0; i < PicPickCache.selectedPaths.size(); i++) { 
			paths.add(PicPickCache.selectedPaths.get(i));
		}
		
		// Kept from the cache, but the pager's first page is taken from the ID extra instead.
		startIndex = PicPickCache.startPosition;
		Button rotate = ((Button) findViewById(R.id.button_zhuanzhuan));
		rotate.setOnClickListener(new PhotoRotateClickListener(this));
		
		Button delete = ((Button) findViewById(R.id.button_delete));
		delete.setOnClickListener(new PhotoDeleteClickListener(this));
		Button cancel = ((Button) findViewById(R.id.button_cancel));
		cancel.setOnClickListener(new PhotoCancelClickListener(this));
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// One page for each bitmap, in cache order, so page index matches the index in bitmaps and
		// paths.
		for (int i = 0; i < bitmaps.size(); i ++) {
			addPage(bitmaps.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		//设置默认开始位置
		int ID = getIntent().getIntExtra("ID", 0);
		// A missing ID extra opens the first page.
		viewPager.setCurrentItem(ID);
	}
	private void addPage(Bitmap bitmap){
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView imageView = new ImageView(this);
		// Black behind each image fills the parts the bitmap does not cover.
		imageView.setBackgroundColor(0xff000000);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(imageView);
	}
	
}
