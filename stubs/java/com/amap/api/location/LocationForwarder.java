/*
 * Stand-in for the AMap location SDK (v1 API), which no registry serves: the system
 * LocationListener that LocationManagerProxy registers for one app listener. Fixes go back to the
 * proxy, which turns them into AMapLocations; the other calls pass straight on.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationForwarder implements LocationListener {

	private final LocationManagerProxy proxy;

	private final AMapLocationListener listener;

	LocationForwarder(LocationManagerProxy proxy, AMapLocationListener listener) {
		this.proxy = proxy;
		this.listener = listener;
	}

	@Override
	public void onLocationChanged(Location location) {
		proxy.deliver(this, listener, location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		listener.onStatusChanged(provider, status, extras);
	}

	@Override
	public void onProviderEnabled(String provider) {
		listener.onProviderEnabled(provider);
	}

	@Override
	public void onProviderDisabled(String provider) {
		listener.onProviderDisabled(provider);
	}
}
