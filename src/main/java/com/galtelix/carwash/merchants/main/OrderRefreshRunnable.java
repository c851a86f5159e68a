/*
 * Posted by the order code watcher after the field is cleared; when run, it asks the watcher's
 * fragment to refresh the order list.
 */
package com.galtelix.carwash.merchants.main;

class OrderRefreshRunnable implements Runnable {

    final OrderCodeWatcher watcher;

    OrderRefreshRunnable(OrderCodeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.fragment.refreshList();
    }
}
