/*
 * Opens MainActivity with a bundle whose changeSuper flag is true, passing true and 39 through to
 * openActivity as given.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Bundle;

import com.galtelix.carwash.merchants.main.MainActivity;

class PwdFixToMainRunnable implements Runnable {

    final PwdFixActivity activity;

    PwdFixToMainRunnable(PwdFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("changeSuper", true);
        activity.openActivity(MainActivity.class, true, bundle, 39);
    }

}
