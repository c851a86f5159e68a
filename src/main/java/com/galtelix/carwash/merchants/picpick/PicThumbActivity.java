/*
 * Lets the user choose an image folder to pick from. onCreate reads max_num and isSingle, clears
 * the last cached picker data, and starts a LoadImagesTask with this activity. The folder list is
 * filled by loadImages, and initGrid shows it in a grid whose item clicks go to
 * FolderClickListener.
 */
package com.galtelix.carwash.merchants.picpick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;

import java.util.List;

public class PicThumbActivity extends BaseSwipeBackActivity {
	
	/**
	 * Static reference to the latest instance, set in onCreate and not cleared in this class.
	 */
	public static PicThumbActivity instance = null;
	GridView gridView;
	FolderAdapter adapter;
	List<ImageFolder> items;
	ImageManager imageManager;
	public int maxNum = 1;
	/**
	 * Static, so every holder sees the placeholder decoded by the most recent loadImages call.
	 */
	public static Bitmap defaultThumb;
	boolean single = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picthumb);
		instance = this;
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		// A missing max_num gives 0 here, while ImageGridActivity defaults to 1.
		maxNum = getIntent().getIntExtra("max_num", 0);  
		single = getIntent().getBooleanExtra("isSingle", false);  
		// Clears the cached picker data before each new folder scan, and the last single pick, so a
		// visit left without a pick does not hand that one back again.
		PicPickCache.cachedData = null;
		PicPickCache.singlePath = null;
		initTitle();
		new LoadImagesTask(this).execute("");
	}

	 final void loadImages() {
		// Fills items, which initGrid reads, so this must run before initGrid.
		items = imageManager.loadFolders(true);
		defaultThumb = BitmapFactory.decodeResource(getResources(),R.drawable.default_image);
	}

	final void initGrid() {
		gridView = (GridView) findViewById(R.id.image_grid);
		// Needs items to be loaded already, or the adapter receives null.
		adapter = new FolderAdapter(this, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new FolderClickListener(this));
	}

	private void initTitle() {
		TextView back = (TextView)findViewById(R.id.back);
		View hide = findViewById(R.id.hide);
		hide.setVisibility(View.GONE);
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("图片文件夹选择");
		
		back.setOnClickListener(new FinishClickListener(this));
	}
	
}
