package com.galtelix.carwash.merchants.view;

import android.view.MotionEvent;
import android.view.View;

import com.galtelix.carwash.merchants.R;

/**
 * 分享弹出框触摸监听器
 * 点击外面用来判断消失
 */
class OutsideTouchListener implements View.OnTouchListener{

	final SharePopupWindow dialog;
	
	OutsideTouchListener(SharePopupWindow dialog){
		this.dialog = dialog;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View popupLayout = dialog.contentView.findViewById(R.id.popup_layout);
		int height = popupLayout.getTop();
		//获取相对屏幕左上角距离
		int[] location = new int[2];
		dialog.contentView.getLocationOnScreen(location);
		int contentHeight = location[1];
		
	
		// y is relative to the touched view. It is compared against the inner layout's top and the
		// content view's screen y.
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A release above the top of the inner layout counts as outside and closes the popup.
			if (y < height || y < contentHeight) {
				dialog.dismiss();
			}
		}
		// Consumes every touch on the content view, not only the release.
		return true;
	}
}
