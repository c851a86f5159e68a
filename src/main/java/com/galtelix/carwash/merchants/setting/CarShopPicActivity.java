/*
 * Screen for editing the car wash's photo grid. On start it asks the server for the current
 * photos, and the user adds pictures through a picker popup that is built once and reused. On
 * confirm the grid is split into addresses already on the web and local files. Local files are
 * sent one per request, starting at index 0; when there are none and the top photo was deleted,
 * the first web address is set as top instead. Every request passes handler, a PicHandler bound to
 * this activity, so the replies arrive there.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.adapter.PhotoAdapter;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.picpick.PicPickCache;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.PicturePickerPopup;
import com.galtelix.carwash.merchants.view.PictureResultListener;

import java.util.ArrayList;

public class CarShopPicActivity extends BaseSwipeBackActivity implements PictureResultListener{

	private TextView titleView;
	private TextView confirmView;
	private TextView cancelView;
	private GridView gridView;

		/**
		 * Largest number of pictures the picker popup lets the user choose.
		 */
		private int maxCount = 8;
		private Handler handler = new PicHandler(this);
		private PicturePickerPopup pickDialog;
		/**
		 * Read only by onBackPressed; if it, resultChanged or photosModified is true, leaving
		 * returns result 35 with isTop set.
		 */
		private boolean pendingExit;
		// 所有图片的地址
		private ArrayList<String> allPhotoAddrs = new ArrayList<>();
		// 网络图片的地址
		ArrayList<String> httpPhotoAddrs = new ArrayList<>();
		// 本地图片的地址，用于上传
		ArrayList<String> localFilePaths = new ArrayList<>();

		ArrayList<Photos> photos = new ArrayList<Photos>();
		PhotoAdapter photoAdapter;

		public boolean resultChanged;
		public boolean photosModified;
		int uploadIndex;
		String uploadingPath;
		StringBuilder builder = new StringBuilder();
		// 1: 上传本地图片, 2: 提交第一张网络图片
		int uploadMode = -1;
		boolean hasTopPhoto;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_car_shop_pic);
			ApiService.getInstance().getPhotoList(
					AppState.getUser().getCar_wash_id(), handler);
			showLoading();
			initViews();
		}

		private void initViews() {
			titleView = (TextView) findViewById(R.id.tv_title);
			titleView.setText("车场图片");
			confirmView = (TextView) findViewById(R.id.tv_right);
			cancelView = (TextView) findViewById(R.id.tv_left);
			cancelView.setOnClickListener(this);
			confirmView.setOnClickListener(this);
			confirmView.setText("确定");
			confirmView.setTextColor(getResources().getColor(
					R.color.text_theme));
			gridView = (GridView) findViewById(R.id.photo_grid_view);
			photoAdapter = new PhotoAdapter(this);
			gridView.setAdapter(photoAdapter);
			gridView.setOnItemClickListener(new PicItemClickListener(this));
		}

		@Override
		public void onBackPressed() {
			if (resultChanged || photosModified || pendingExit) {
				setResultTop();
			}
			super.onBackPressed();
		}

		final void setResultTop() {
			Intent intent = new Intent();
			intent.putExtra("isTop", true);
			setResult(35, intent);
		}

		void uploadImage(String path) {
			ApiService.getInstance().uploadPhotos(
					AppState.getUser().getCar_wash_id(), path, handler);
			showMessageDialog("图片正在上传中", false, false);
		}

		@Override
		public void onClick(View view) {
			// Taps that AppState.isFastClick(500) flags are dropped, so a quick second tap on
			// confirm does not run the upload path twice.
			if (!AppState.isFastClick(500)) {
				switch (view.getId()) {
				case R.id.tv_left:
					onBackPressed();
					break;
				case R.id.tv_right:
					// The three lists are rebuilt from the adapter on every confirm, so an earlier
					// tap leaves nothing behind.
					allPhotoAddrs.clear();
					localFilePaths.clear();
					httpPhotoAddrs.clear();

					if (photoAdapter != null) {
						ArrayList<Photos> photos = photoAdapter.getPhotos();
						for (int i = 0; i < photos.size(); i++) {
							Photos photo = photos.get(i);
							String photoAddr = photo.getPhoto_addr();
							// The add tile carries the literal address "add" and is not a photo.
							if ("add".equals(photoAddr)) {
								continue;
							}
							// Example: a grid of one http address, one local path and the add tile
							// gives allPhotoAddrs two entries and one entry in each of the other
							// lists, so mode 1 follows.
							allPhotoAddrs.add(photoAddr);

							// 将图片分为本地和网络图片, 如果是网络图片不进行上传
							if(photoAddr.startsWith("http")){
								httpPhotoAddrs.add(photoAddr);
							}else{
								localFilePaths.add(photoAddr);
							}
						}
						
						// Local files take priority: if any exist they are uploaded, and the
						// top-photo branch is skipped even when topDeleted is set.
						if (localFilePaths != null
								&& localFilePaths.size() > 0) {
							uploadMode = 1;
							builder = new StringBuilder();
							startUpload();
						} else if (photoAdapter.topDeleted
								&& httpPhotoAddrs != null
								&& httpPhotoAddrs.size() > 0){
							// 置顶图片被删除时，提交第一张网络图片
							uploadMode = 2;
							// Only the first web address is sent, through setTopPhoto rather than
							// an upload.
							uploadNetworkPhoto(httpPhotoAddrs.get(0));
						}else{
							// Nothing to send: leave at once, still returning the isTop result if
							// a change flag is set.
							onBackPressed();
						}
					}
					break;
				}
			}
		}

		final void uploadNetworkPhoto(String photoAddress){
			ApiService.getInstance().setTopPhoto(AppState.getUser().getCar_wash_id(), photoAddress, handler);
			showMessageDialog("图片正在上传中", false, false);
		}
		
		private void startUpload() {
			// uploadIndex is reset to 0 here, so each confirm starts again from the first local
			// file.
			showMessageDialog("图片正在上传中", false, false);
			uploadIndex = 0;
			uploadLocalPhoto(uploadIndex);
		}

		/**
		 * Sends a single file; index must be within localFilePaths, and nothing in this method
		 * moves on to the next one.
		 */
		void uploadLocalPhoto(int index) {
			ApiService.getInstance().uploadPhoto(localFilePaths.get(index),
					handler);
		}

		final void showPickMenu(){
			// The picker's shared selection is replaced with the grid's addresses, then the add
			// tile's tag is taken out so it is not among the selected paths; remove drops only its
			// first occurrence.
			ArrayList<String> addrs = photoAdapter.getPhotoAddrs();
			PicPickCache.selectedPaths.clear();
			PicPickCache.selectedPaths.addAll(addrs);
			
			if(PicPickCache.selectedPaths.contains(PhotoAdapter.ADD_TAG)){
				PicPickCache.selectedPaths.remove(PhotoAdapter.ADD_TAG);
			}

			// The popup is built on the first call only, with cropping off and the limit taken
			// from maxCount; later calls just show it again.
			if(pickDialog == null){
				String[] menuItems = {"拍照", "从相册选择"};
				pickDialog = new PicturePickerPopup(activity, menuItems, null);
				pickDialog.setCropEnabled(false);
				pickDialog.setMaxNum(maxCount);
				pickDialog.setCallback(this);
			}
			pickDialog.showAtLocation(findViewById(R.id.drawer_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Results are forwarded only once the popup exists; any that arrive before the first
			// showPickMenu are dropped.
			if (pickDialog != null) {
				pickDialog.onActivityResult(requestCode, resultCode, data);
			}
		}

		public void hideKeyboard() {
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}

		@Override
		public void onPictureSelected(String picture, int positon) {
			Photos photo = new Photos(picture);
			photoAdapter.addPhoto(photo);
		}

		@Override
		public void onPicturesSelected(ArrayList<String> pictures, int positon) {
			// The whole picked list goes to setPhotos rather than being added to the grid: web
			// addresses reuse the matching entry in photos, while local paths become new Photos.
			if (photoAdapter != null && pictures != null && pictures.size() > 0){
				ArrayList<Photos> morePhotos = new ArrayList<Photos>();
				for (int i = 0; i < pictures.size(); i++) {
					String path = pictures.get(i);
					Photos addPhoto;
					if (path.startsWith("http")){
						addPhoto = findPhoto(path);
					}else{
						addPhoto = new Photos(path);
					}
					morePhotos.add(addPhoto);
				}

				photoAdapter.setPhotos(morePhotos);
			}
		}
		/**
		 * Linear search by exact address; returns null when no entry in photos matches.
		 */
		private Photos findPhoto(String photoAddr) {
			Photos found = null;
			for (Photos photo : photos) {
				if (photo.getPhoto_addr().equals(photoAddr)) {
					found = photo;
					break;
				}
			}
			return found;
		}
	}
