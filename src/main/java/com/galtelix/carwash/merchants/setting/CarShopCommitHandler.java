/*
 * Turns replies for the shop-commit screen into UI updates. handleMessage maps two message codes
 * to request codes, processMessage acts on either a logo upload or a form submit, and both error
 * hooks add clearing the loading indicator to the base class's toast.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.view.ToastHelper;

class CarShopCommitHandler extends MessageToastHandler{

	final CarShopCommitActivity activity;
	
	CarShopCommitHandler(CarShopCommitActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Message 35 becomes request 1 and 36 becomes request 2; processMessage switches on these
		// same numbers, and any other what value is ignored.
		switch (msg.what) {
		case 35:
			dispatchMessage(msg, 1);
			break;
		case 36:
			dispatchMessage(msg, 2);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void showServerError(Message msg, int requestCode){
		// The base behaviour runs first, then the loading indicator is cleared so it is not left
		// up after a failed request.
		super.showServerError(msg, requestCode);
		activity.dismissLoading();
	}
	
	@Override
	public void showNetworkError(Message msg, int requestCode){
		super.showNetworkError(msg, requestCode);
		activity.dismissLoading();
	}

	@Override
	public void processMessage(Message msg, int requestCode){
		switch (requestCode) {
		case 1:
			activity.dismissLoading();
			Photos photo = (Photos) msg.obj;
			if(photo != null){
				// The upload reply is a Photos: its stored address becomes the logo. A null
				// response leaves the shop unchanged.
				activity.carShop.setLogo(photo.getPhotoAddrs());
				activity.refreshViews();
			}
			break;
		case 2:
			// The form was taken by carWash/service/manage.
			activity.dismissLoading();
			ToastHelper.show(activity.activity, "提交成功", Toast.LENGTH_SHORT);
			activity.onBackPressed();
			break;
			
		default:
			break;
		}
	}
}
