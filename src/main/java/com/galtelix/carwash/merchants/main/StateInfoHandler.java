/*
 * Receives station service replies for the state fragment. Every message closes the loading
 * indicator first, whatever its code, and only code 34 is passed on, as task 0. Task 0 stores the
 * result on the fragment and shows its stats when it is not null.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Message;

import com.galtelix.carwash.merchants.bean.StationService;
import com.galtelix.carwash.merchants.util.MessageToastHandler;

class StateInfoHandler extends MessageToastHandler {

    final StateFragment fragment;

    StateInfoHandler(StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.dismissLoading();
        switch (msg.what) {
            case 34:
                dispatchMessage(msg, 0);
                break;
        }
    }

    @Override
    public void processMessage(Message msg, int taskId) {
        switch (taskId) {
            case 0:
                // Stored even when null, so a null reply clears the old value while the stats
                // already on screen stay as they were.
                fragment.stationService = (StationService) msg.obj;
                if (fragment.stationService != null) {
                    fragment.showStationStats(fragment.stationService);
                }
                break;
        }
    }

}
