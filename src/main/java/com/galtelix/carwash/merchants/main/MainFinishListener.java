/*
 * Closes MainActivity when the class name it receives is exactly "MainActivity"; any other name is
 * ignored, and calling equals on the literal also handles a null name.
 */
package com.galtelix.carwash.merchants.main;

import com.galtelix.carwash.merchants.base.ClassNameListener;

class MainFinishListener implements ClassNameListener {

    final MainActivity activity;

    MainFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClassNameReceived(String className) {
        if ("MainActivity".equals(className)) {
            activity.finish();
        }
    }
}
