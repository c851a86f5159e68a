/*
 * Applies the photo screen's message codes to CarShopPicActivity. handleMessage maps what 42, 43,
 * 35 and 44 to local ids 0–3 for dispatchMessage, and processMessage switches on those ids. The
 * cases load the photo list, chain local-file uploads, save or finish, and close the screen. The
 * chain's state lives on the activity: uploadIndex, builder and uploadingPath carry it from one
 * reply to the next, and each reply starts the upload for the next index.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Message;

import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.util.MessageToastHandler;

import java.util.ArrayList;

class PicHandler extends MessageToastHandler {

	final CarShopPicActivity activity;

	PicHandler(CarShopPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 35:
				dispatchMessage(message, 2);
				break;
			case 42:
				dispatchMessage(message, 0);
				break;
			case 43:
				dispatchMessage(message, 1);
				break;
			case 44:
				dispatchMessage(message, 3);
				break;
		}
	}

	@Override
	public void processMessage(Message message, int msgId) {
		switch (msgId) {
			case 0: {
				activity.dismissLoading();
				ArrayList<Photos> photoList = (ArrayList<Photos>) message.obj;
				ArrayList<Photos> photos = new ArrayList<>();
				if (photoList != null && photoList.size() > 0) {
					// hasTopPhoto ends true when any photo of the list is the top one.
					activity.hasTopPhoto = false;
					// Each top photo is inserted at index 0 and every other photo is appended, so
					// [A, B(top), C] becomes [B, A, C].
					for (Photos p : photoList) {
						if ("1".equals(p.getIs_top())) {
							activity.hasTopPhoto = true;
							photos.add(0, p);
						} else {
							photos.add(p);
						}
					}
					activity.photos = photos;
					activity.photoAdapter.setPhotos(photos);
				} else {
					// On a null or empty list, the activity's photos and hasTopPhoto keep their
					// old values and only a placeholder is added.
					activity.photoAdapter.addPlaceholder();
				}
				break;
			}
			case 1: {
				activity.resultChanged = true;
				if (activity.uploadMode == 1 && activity.builder.length() > 0) {
					activity.uploadImage(activity.builder.toString());
				} else if (activity.uploadMode == 2
						|| (activity.uploadMode == 1 && activity.builder.length() == 0)) {
					activity.dismissLoading();
					activity.setResultTop();
					activity.finish();
				}
				break;
			}
			case 2: {
				Photos photo = (Photos) message.obj;
				String httpPhotoAddrs = photo.getPhotoAddrs();
				// The first address is set aside as uploadingPath when the top slot is free (top
				// deleted or none) and no network addresses exist. Every other address joins
				// builder with a trailing comma.
				if ((activity.photoAdapter.topDeleted || !activity.hasTopPhoto)
						&& activity.httpPhotoAddrs != null
						&& (activity.httpPhotoAddrs.size() == 0 && activity.uploadIndex == 0)) {
					activity.uploadingPath = httpPhotoAddrs;
				} else {
					activity.builder.append(httpPhotoAddrs).append(",");
				}
				activity.uploadIndex++;
				if (activity.uploadIndex == activity.localFilePaths.size()) {
					if (activity.builder.length() > 1) {
						activity.builder.delete(activity.builder.length() - 1, activity.builder.length());
					}
					// Example with three files and a free top slot: a becomes uploadingPath,
					// builder goes from "b,c," to "b,c", and a is sent through uploadNetworkPhoto
					// while builder waits for a later uploadImage.
					if ((activity.photoAdapter.topDeleted || !activity.hasTopPhoto) && activity.httpPhotoAddrs != null && activity.httpPhotoAddrs.size() <= 0) {
						activity.uploadNetworkPhoto(activity.uploadingPath);
					} else if (activity.builder.length() > 0) {
						activity.uploadImage(activity.builder.toString());
					}
				} else {
					activity.uploadLocalPhoto(activity.uploadIndex);
				}
				break;
			}
			case 3: {
				activity.dismissLoading();
				activity.setResultTop();
				activity.finish();
				break;
			}
		}
	}

	@Override
	public void showServerError(Message message, int flag) {
		activity.dismissLoading();
		super.showServerError(message, flag);
	}

	@Override
	public void showNetworkError(Message message, int flag) {
		activity.dismissLoading();
		super.showNetworkError(message, flag);
	}
}
