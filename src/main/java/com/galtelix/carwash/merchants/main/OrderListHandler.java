/*
 * Handles replies to order list requests for the order fragment. For its one message code it ends
 * the pull-to-refresh animation, re-enables both pull directions, passes the reply on as task 0
 * and clears the pull flags. Task 0 appends the received orders to the adapter, clearing it first
 * on a pull-down, advances the page, and turns off pull-up loading once the adapter holds as many
 * orders as the total the server reports.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Message;

import com.galtelix.carwash.merchants.bean.Order;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

class OrderListHandler extends MessageToastHandler {

    final OrderFragment fragment;

    OrderListHandler(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 24:
                // Once the view is destroyed its bound fields are null; the reply is dropped.
                if (fragment.list == null) break;
                fragment.list.onRefreshComplete();
                // Both directions are restored before processing, so a reply with no orders leaves
                // paging enabled; task 0 may narrow the mode again.
                fragment.list.setMode(PullToRefreshBase.Mode.BOTH);
                dispatchMessage(msg, 0);
                // The flags are cleared only after processing, because task 0 reads pullDown to
                // decide whether to empty the adapter.
                fragment.pullDown = false;
                fragment.pullUp = false;
                break;
        }
    }

    @Override
    public void processMessage(Message msg, int taskId) {
        switch (taskId) {
            case 0:
                AppLogger.log("-----------------请求回来了-----------------------");
                List data = (List) msg.obj;
                // A pull-down empties the adapter even when no orders came back, so an empty
                // refresh shows an empty list.
                if (fragment.pullDown) {
                    fragment.adapter.clear();
                }
                if (data != null && data.size() > 0) {
                    fragment.adapter.addOrders(data);
                    fragment.page++;
                    // getTotal_counts of the first received order serves as the full total; e.g. a
                    // total of 25 with 25 orders held allows only pull-down, while 20 held keeps
                    // both.
                    if (fragment.adapter.getCount() > 0 && fragment.adapter.getOrder(0) != null && ((Order) data.get(0)).getTotal_counts() <= fragment.adapter.getCount()) {
                        fragment.list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        fragment.list.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                break;
        }
    }
}
