/*
 * Shows the images of one folder in a grid for picking. onCreate reads max_num, imagelist and
 * isSingle from the starting intent. It builds the grid adapter from them and the shared
 * ImageGridHandler, then wires the confirm and back buttons. Selection, item clicks and confirm
 * are handled by listener classes that receive this activity.
 */
package com.galtelix.carwash.merchants.picpick;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;

import java.util.List;

public class ImageGridActivity extends BaseSwipeBackActivity {
	
	GridView gridView;
	ImageGridAdapter adapter;
	Button confirmButton;
	List<ImageItem> imageList;
	ImageManager imageManager;
	/**
	 * The default true is overwritten in onCreate, where a missing isSingle extra gives false.
	 */
	boolean single = true;
	Handler handler = new ImageGridHandler(this);
	int maxNum = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_list);
		
		maxNum = getIntent().getIntExtra("max_num", 1);
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		// Unchecked cast of the serialized list; it is null if the intent carries no imagelist.
		imageList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		single = getIntent().getBooleanExtra("isSingle", false);  

		// Must run after the intent extras are read, because the adapter is built from imageList,
		// maxNum and single.
		initGrid();

		confirmButton = (Button) findViewById(R.id.button_ok);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		initTitle();
	}
	

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.image_grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, imageList, handler,maxNum,single);
		gridView.setAdapter(adapter);
		// The select listener is set after the adapter is attached to the grid; both listeners get
		// this activity to act on.
		adapter.setOnSelectListener(new SelectListener(this));
		gridView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * 标题栏
	 */
	private void initTitle() {
		TextView back = (TextView)findViewById(R.id.back);
		View hide = findViewById(R.id.hide);
		hide.setVisibility(View.GONE);
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("图片选择");
		
		back.setOnClickListener(new FinishClickListener(this));
	}

}
