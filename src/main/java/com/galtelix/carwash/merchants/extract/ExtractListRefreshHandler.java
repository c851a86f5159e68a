/*
 * Handles list responses for ExtractListActivity. For message 47, handleMessage ends the refresh
 * animation, restores BOTH mode, calls dispatchMessage and then clears the pull flags. For result
 * 0, processMessage loads the records into the adapter and decides whether more pages can be
 * pulled.
 */
package com.galtelix.carwash.merchants.extract;

import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.view.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

class ExtractListRefreshHandler extends MessageToastHandler {
  private final ExtractListActivity activity;

  ExtractListRefreshHandler(ExtractListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 47:
      activity.list.onRefreshComplete();
      // The mode is restored to BOTH before dispatch, so processing can still narrow it to
      // PULL_FROM_START.
      activity.list.setMode(Mode.BOTH);
      dispatchMessage(msg, 0);
      // processMessage reads pullDown, so the flags are cleared only after dispatch.
      activity.pullDown = false;
      activity.pullUp = false;
      break;

    default:
      break;
    }
  }

  @Override
  public void processMessage(Message msg, int result) {
    switch (result) {
    case 0:
      // msg.obj is cast unchecked to the page's records.
      List<ExtractRecord> datas = (List<ExtractRecord>) msg.obj;
      // A reload replaces the shown records instead of appending to them.
      if (activity.pullDown) {
        activity.adapter.clear();
      }
      if (datas != null && datas.size() > 0) {
        activity.adapter.addRecords(datas);
        activity.page++;
        // Checks for the end of the data. With 20 per page and a total of 35, the first page
        // leaves 20 < 35, so the mode stays BOTH. After the second page the count is 35 <= 35, so
        // only pull-from-start stays enabled.
        if (activity.adapter.getCount() > 0
            && activity.adapter.getRecord(0) != null
            && datas.get(0).getTotal_counts() <= activity.adapter
            .getCount())
          activity.list.setMode(Mode.PULL_FROM_START);
        else
          activity.list.setMode(Mode.BOTH);
      } else {
        // An empty result leaves only pull-from-start enabled either way. Only the toast differs,
        // between an empty reload and an exhausted next page.
        if (activity.pullDown) {
          activity.list.setMode(Mode.PULL_FROM_START);
          ToastHelper.show(activity.activity, "还没有提现记录",
              Toast.LENGTH_SHORT);
        } else {
          activity.list.setMode(Mode.PULL_FROM_START);
          ToastHelper.show(activity.activity, "没有更多提现记录了",
              Toast.LENGTH_SHORT);
        }
      }
      break;
    default:
      break;
    }
  }
}
