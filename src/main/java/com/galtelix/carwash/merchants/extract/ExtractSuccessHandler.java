/*
 * Handles the response to ApplyExtractActivity's extract request. For message 46 it dispatches the
 * message and then hides the loading state whatever the result. For result 0 it shows a success
 * toast, sets result code 46 with a success extra, opens ExtractListActivity and finishes the
 * apply screen.
 */
package com.galtelix.carwash.merchants.extract;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.view.ToastHelper;

class ExtractSuccessHandler extends MessageToastHandler {
  private final ApplyExtractActivity activity;

  ExtractSuccessHandler(ApplyExtractActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 46:
      dispatchMessage(msg, 0);
      // dismissLoading runs after dispatch on every message 46, so loading is hidden even when the
      // result is not 0.
      activity.dismissLoading();
      break;
    default:
      break;
    }
  }

  @Override
  public void processMessage(Message msg, int result) {
    switch (result) {
    case 0:
      ExtractRecord data = (ExtractRecord) msg.obj;
      ToastHelper.show(activity.activity, "提现成功", Toast.LENGTH_SHORT);
      Intent intent = new Intent();
      intent.putExtra("success", true);
      // The result is set before finish, so the caller receives code 46 with success set to true.
      activity.setResult(46, intent);
      // A requestCode of 47 starts the list for a result, and -1 is stored as its "type" extra.
      ExtractListActivity.start(activity.activity, -1, 47);
      activity.finish();
      break;
    default:
      break;
    }
  }
}
