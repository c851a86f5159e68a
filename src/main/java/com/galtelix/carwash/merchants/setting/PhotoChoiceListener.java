/*
 * Handles the two buttons of the commit screen's photo menu. Each one first checks storage through
 * the activity, closes the menu if it is open, and records the source in pickSource (1 camera, 0
 * gallery) along with the cache folder. The camera route asks for the picture to be saved to a
 * time-named JPEG in that folder under request 2. The gallery route opens PicThumbActivity,
 * allowing one picture, under request 100.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.picpick.PicThumbActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

class PhotoChoiceListener implements View.OnClickListener{

	final CarShopCommitActivity activity;

	PhotoChoiceListener(CarShopCommitActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pic_pick_camera:
            if (activity.checkStorage()){
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				}

				activity.pickSource = 1;
				activity.cacheDir = Environment.getExternalStorageDirectory() + "/mytup";
				new File(activity.cacheDir).mkdir();
				// The name is the current time formatted as yyyyMMdd_hhmmss plus .jpg; it is kept
				// on the activity in tempPath, and the full file in cameraFile.
				activity.tempPath = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
				Intent getImageByCamera = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				// 指定拍照文件的存储位置
				activity.cameraFile = new File(activity.cacheDir, activity.tempPath);
				Uri uri = Uri.fromFile(activity.cameraFile);
				getImageByCamera.putExtra("orientation", 0);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				activity.startActivityForResult(getImageByCamera, 2);
			}
			break;
		case R.id.btn_pic_pick_gallery:

			 if (activity.checkStorage()){
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
				}
				// 进入相册
				activity.pickSource = 0;
				activity.cacheDir = Environment.getExternalStorageDirectory() + "/mytup";
				Intent intent = new Intent(activity.activity, PicThumbActivity.class);
				intent.putExtra("max_num", 1);
				activity.startActivityForResult(intent, 100);
			}
			break;
		default:
			break;
		}
	}
}
