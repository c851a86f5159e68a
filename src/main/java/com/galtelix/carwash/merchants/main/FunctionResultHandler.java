/*
 * Turns network replies for the shop function screen into fragment updates. handleMessage maps
 * each known message code to a task id and passes the message with that id to the base class's
 * dispatchMessage, and processMessage handles the same task ids. A shop reply (task 0) is bound
 * and then chains a photo list request; a non-empty address list (task 1) resends the shop details
 * through carWashManage and sets isLoading; task 2 uses that flag to show a success toast and set
 * the logo. Task 3 shows or hides the photo count, and the error callbacks also close the loading
 * indicator.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Message;
import android.view.View;

import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

import java.util.ArrayList;

class FunctionResultHandler extends MessageToastHandler {

    final FunctionFragment fragment;

    FunctionResultHandler(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 27, 35, 36 and 42 become task ids 0 to 3 in that order; any other code falls
        // through the switch and is dropped.
        switch (msg.what) {
            case 27:
                dispatchMessage(msg, 0);
                break;
            case 35:
                dispatchMessage(msg, 1);
                break;
            case 36:
                dispatchMessage(msg, 2);
                break;
            case 42:
                dispatchMessage(msg, 3);
                break;
        }
    }

    @Override
    public void showServerError(Message msg, int messageType) {
        // Keeps the base class's error handling, then closes the fragment's loading indicator so
        // it does not stay on screen after a failed request.
        super.showServerError(msg, messageType);
        fragment.dismissLoading();
    }

    @Override
    public void showNetworkError(Message msg, int messageType) {
        super.showNetworkError(msg, messageType);
        fragment.dismissLoading();
    }

    @Override
    public void processMessage(Message msg, int taskId) {
        switch (taskId) {
            case 0:
                CarShop car = (CarShop) msg.obj;
                // A null shop leaves the previous carShop and its bound views as they were, yet
                // the photo list below is still requested.
                if (car != null) {
                    fragment.carShop = car;
                    fragment.bindCarShop();
                }
                // Chains the next request after every shop reply: the photo list for the logged-in
                // user's car wash, with its reply sent to fragment.handler.
                ApiService.getInstance().getPhotoList(AppState.getUser().getCar_wash_id(), fragment.handler);
                break;
            case 1:
                Photos photos = (Photos) msg.obj;
                if (photos != null && !StringUtils.isEmpty(photos.getPhotoAddrs())) {
                    // tempValue holds the new addresses until task 2, where they become the shop
                    // logo; the shop object itself is not changed yet.
                    fragment.tempValue = photos.getPhotoAddrs();
                    // Resends the current shop fields read from fragment.carShop, so a shop must
                    // already be loaded; three arguments are sent as empty strings.
                    ApiClient.getInstance().carWashManage(
                            AppState.getUser().getCar_wash_id(),
                            fragment.carShop.getName(),
                            "",
                            fragment.carShop.getAddress(),
                            fragment.carShop.getPhone(),
                            fragment.carShop.getLongitude(),
                            fragment.carShop.getLatitude(),
                            fragment.carShop.getBusiness_hours_from(),
                            fragment.carShop.getBusiness_hours_to(),
                            fragment.carShop.getIf_opening(),
                            fragment.carShop.getIntroduction(),
                            fragment.carShop.getCar_original_price(),
                            fragment.carShop.getCar_member_price(),
                            fragment.carShop.getCar_agreement_price(),
                            fragment.carShop.getSuv_original_price(),
                            fragment.carShop.getSuv_member_price(),
                            fragment.carShop.getSuv_agreement_price(),
                            "",
                            "",
                            fragment.handler);
                    // Marks this save as coming from a photo update, so that task 2 shows the
                    // upload toast and copies tempValue into the logo.
                    fragment.isLoading = true;
                }
                break;
            case 2:
                fragment.dismissLoading();
                // isLoading is cleared here, so only the first task-2 reply after a photo update
                // shows the toast and sets the logo; any task-2 reply rebinds the shop.
                if (fragment.isLoading) {
                    fragment.isLoading = false;
                    ToastHelper.show(fragment.activity, "图片上传成功", 0);
                    fragment.carShop.setLogo(fragment.tempValue);
                }
                fragment.bindCarShop();
                break;
            case 3:
                fragment.dismissLoading();
                ArrayList photoInfos = (ArrayList) msg.obj;
                // Once the view is destroyed its bound fields are null, and there is no count
                // to show.
                if (fragment.tvPicNum == null) break;
                // E.g. a list of three photos shows the label with the text 共3张, while a null or
                // empty list hides it.
                if (photoInfos != null && photoInfos.size() > 0) {
                    fragment.tvPicNum.setVisibility(View.VISIBLE);
                    fragment.tvPicNum.setText("共" + photoInfos.size() + "张");
                } else {
                    fragment.tvPicNum.setVisibility(View.GONE);
                }
                break;
        }
    }
}
