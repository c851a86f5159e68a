/*
 * Stand-in for the AMap location SDK (v1 API), which no registry serves: a system Location with
 * the address parts found for it. The extras carry "desc" (the address line) and "citycode".
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

	private AMapLocException exception = new AMapLocException(AMapLocException.OK, "ok");

	private String province = "";

	private String city = "";

	private String district = "";

	/**
	 * Copies the fix and makes sure it has an extras bundle with "desc" and "citycode".
	 */
	public AMapLocation(Location location) {
		super(location);
		Bundle extras = location.getExtras() != null ? new Bundle(location.getExtras()) : new Bundle();
		if (extras.getString("desc") == null) {
			extras.putString("desc", "");
		}
		if (extras.getString("citycode") == null) {
			extras.putString("citycode", "");
		}
		setExtras(extras);
	}

	AMapLocation(String provider, AMapLocException exception) {
		super(provider);
		this.exception = exception;
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	/**
	 * Android's Geocoder gives no administrative division code, so it is always empty.
	 */
	public String getAdCode() {
		return "";
	}

	void setAddress(String province, String city, String district, String desc) {
		this.province = province != null ? province : "";
		this.city = city != null ? city : "";
		this.district = district != null ? district : "";
		getExtras().putString("desc", desc != null ? desc : "");
	}
}
