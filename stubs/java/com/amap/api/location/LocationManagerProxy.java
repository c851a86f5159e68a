/*
 * Stand-in for the AMap location SDK (v1 API), which no registry serves: it hands on to Android's
 * LocationManager. Each fix is wrapped into an AMapLocation, given its address by Android's
 * Geocoder when one is there, and passed to the app's listener on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationManagerProxy {

	/** AMap's own mixed positioning; here it means the system's network provider first. */
	private static final String LBS_PROVIDER = "lbs";

	private static final String TAG = "LocationManagerProxy";

	private static LocationManagerProxy instance;

	private final Context context;

	private final LocationManager locationManager;

	private final Map<AMapLocationListener, LocationForwarder> forwarders = new HashMap<AMapLocationListener, LocationForwarder>();

	private LocationManagerProxy(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			instance = new LocationManagerProxy(appContext);
		}
		return instance;
	}

	/**
	 * Registers the listener with the first provider that is switched on, in the order: the one
	 * asked for ("lbs" = network), network, gps, passive. When none can be used the listener gets
	 * one AMapLocation whose error code is not 0.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		if (listener == null) {
			return;
		}
		removeUpdates(listener);
		String chosen = chooseProvider(provider);
		if (chosen == null) {
			deliverError(listener, provider, AMapLocException.NO_PROVIDER, "no location provider");
			return;
		}
		LocationForwarder forwarder = new LocationForwarder(this, listener);
		try {
			locationManager.requestLocationUpdates(chosen, minTime, minDistance, forwarder, Looper.getMainLooper());
			forwarders.put(listener, forwarder);
			Log.d(TAG, "requested " + chosen + " for " + provider);
		} catch (SecurityException e) {
			deliverError(listener, chosen, AMapLocException.NO_PERMISSION, String.valueOf(e.getMessage()));
		} catch (IllegalArgumentException e) {
			deliverError(listener, chosen, AMapLocException.NO_PROVIDER, String.valueOf(e.getMessage()));
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationForwarder forwarder = forwarders.remove(listener);
		if (forwarder != null && locationManager != null) {
			locationManager.removeUpdates(forwarder);
		}
	}

	/**
	 * Drops every registration; the next getInstance makes a new proxy.
	 */
	public void destory() {
		List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>(forwarders.keySet());
		for (AMapLocationListener listener : listeners) {
			removeUpdates(listener);
		}
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private String chooseProvider(String provider) {
		if (locationManager == null) {
			return null;
		}
		String asked = provider == null || LBS_PROVIDER.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		String[] candidates = { asked, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		List<String> all = locationManager.getAllProviders();
		for (String candidate : candidates) {
			if (all.contains(candidate) && locationManager.isProviderEnabled(candidate)) {
				return candidate;
			}
		}
		for (String candidate : candidates) {
			if (all.contains(candidate)) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * Called on the main thread by the forwarder; a fix that arrives after removeUpdates is
	 * dropped.
	 */
	void deliver(LocationForwarder forwarder, AMapLocationListener listener, Location location) {
		if (location == null || forwarders.get(listener) != forwarder) {
			return;
		}
		AMapLocation aMapLocation = new AMapLocation(location);
		findAddress(aMapLocation);
		listener.onLocationChanged(aMapLocation);
	}

	private void deliverError(AMapLocationListener listener, String provider, int code, String message) {
		AMapLocException exception = new AMapLocException(code, message);
		Log.w(TAG, "location failed " + exception);
		listener.onLocationChanged(new AMapLocation(provider != null ? provider : LBS_PROVIDER, exception));
	}

	/**
	 * Leaves the address parts empty when there is no Geocoder or it fails; the fix itself
	 * stays good.
	 */
	private void findAddress(AMapLocation location) {
		if (!Geocoder.isPresent()) {
			return;
		}
		try {
			Geocoder geocoder = new Geocoder(context, Locale.getDefault());
			List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				return;
			}
			Address address = addresses.get(0);
			String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
			location.setAddress(address.getAdminArea(), city, address.getSubLocality(), describe(address, city));
		} catch (Exception e) {
			Log.w(TAG, "geocoder failed", e);
		}
	}

	private static String describe(Address address, String city) {
		if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
			return address.getAddressLine(0);
		}
		StringBuilder desc = new StringBuilder();
		String[] parts = { address.getAdminArea(), city, address.getSubLocality(), address.getThoroughfare(),
				address.getSubThoroughfare(), address.getFeatureName() };
		for (String part : parts) {
			if (part != null && desc.indexOf(part) < 0) {
				desc.append(part);
			}
		}
		return desc.toString();
	}
}
