/*
 * Stand-in for the AMap location SDK (v1 API), which no registry serves: the listener that
 * LocationManagerProxy calls with each fix.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
