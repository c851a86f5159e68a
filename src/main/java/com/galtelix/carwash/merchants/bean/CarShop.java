/*
 * Carries one car-wash shop's record through plain accessors: each setter stores its value as
 * given and each getter returns it, with no parsing or checks. Every property is a String except
 * total_counts, which is an int, so prices, scores, coordinates and flags stay as text and callers
 * convert them. With no declared serialVersionUID, Java derives one from the class layout, so
 * adding or removing a field makes earlier serialized copies unreadable.
 */
package com.galtelix.carwash.merchants.bean;

import java.io.Serializable;

public class CarShop implements Serializable{
private String suv_member_price;
private String car_vip_price;
private String suv_vip_price;
private String city_id;
private String evaluation_counts;
private String average_score;
private String photo_addrs;

	public String getPhoto_addrs() {
	return photo_addrs;
}
public void setPhoto_addrs(String photo_addrs) {
	this.photo_addrs = photo_addrs;
}
	/**
	 * Builds a one-line string for logging. String fields are wrapped in single quotes,
	 * total_counts is written bare, and a null field prints as the word null. car_vip_price,
	 * suv_vip_price and photo_addrs are not part of the string, so any field added later must be
	 * appended here by hand to show up.
	 */
	@Override
	public String toString() {
		return "CarShop{" +
				"suv_member_price='" + suv_member_price + '\'' +
				", city_id='" + city_id + '\'' +
				", evaluation_counts='" + evaluation_counts + '\'' +
				", average_score='" + average_score + '\'' +
				", suv_agreement_price='" + suv_agreement_price + '\'' +
				", province_id='" + province_id + '\'' +
				", total_score='" + total_score + '\'' +
				", if_verified='" + if_verified + '\'' +
				", business_hours_from='" + business_hours_from + '\'' +
				", suv_original_price='" + suv_original_price + '\'' +
				", car_wash_id='" + car_wash_id + '\'' +
				", admin_id='" + admin_id + '\'' +
				", car_agreement_price='" + car_agreement_price + '\'' +
				", business_hours_to='" + business_hours_to + '\'' +
				", car_member_price='" + car_member_price + '\'' +
				", account_remainder='" + account_remainder + '\'' +
				", longitude='" + longitude + '\'' +
				", car_original_price='" + car_original_price + '\'' +
				", latitude='" + latitude + '\'' +
				", phone='" + phone + '\'' +
				", address='" + address + '\'' +
				", logo='" + logo + '\'' +
				", if_opening='" + if_opening + '\'' +
				", name='" + name + '\'' +
				", area_id='" + area_id + '\'' +
				", distance='" + distance + '\'' +
				", introduction='" + introduction + '\'' +
				", total_counts=" + total_counts +
				", op_id='" + op_id + '\'' +
				", op_time='" + op_time + '\'' +
				'}';
	}
	/**
	 * Member, VIP, agreement and original prices for cars and SUVs are all kept as text such as
	 * "25.00". Any sum or comparison must parse them first, and a price that was never set reads
	 * null.
	 */
	public String getSuv_member_price() {
	return suv_member_price;
}
public void setSuv_member_price(String suv_member_price) {
	this.suv_member_price = suv_member_price;
}
	public String getCar_vip_price() {
		return car_vip_price;
	}
	public void setCar_vip_price(String car_vip_price) {
		this.car_vip_price = car_vip_price;
	}
	public String getSuv_vip_price() {
		return suv_vip_price;
	}
	public void setSuv_vip_price(String suv_vip_price) {
		this.suv_vip_price = suv_vip_price;
	}
	/**
	 * city_id, province_id and area_id are stored independently as strings, and nothing here
	 * checks that they agree.
	 */
	public String getCity_id() {
	return city_id;
}
public void setCity_id(String city_id) {
	this.city_id = city_id;
}
public String getEvaluation_counts() {
	return evaluation_counts;
}
public void setEvaluation_counts(String evaluation_counts) {
	this.evaluation_counts = evaluation_counts;
}
/**
 * average_score, total_score and evaluation_counts are separate strings. This class never
 * recomputes the average from the other two, so they are only as consistent as whatever set them.
 */
public String getAverage_score() {
	return average_score;
}
public void setAverage_score(String average_score) {
	this.average_score = average_score;
}
public String getSuv_agreement_price() {
	return suv_agreement_price;
}
public void setSuv_agreement_price(String suv_agreement_price) {
	this.suv_agreement_price = suv_agreement_price;
}
public String getProvince_id() {
	return province_id;
}
public void setProvince_id(String province_id) {
	this.province_id = province_id;
}
public String getTotal_score() {
	return total_score;
}
public void setTotal_score(String total_score) {
	this.total_score = total_score;
}
/**
 * This flag is kept as text rather than a boolean; the values it may take are fixed by the code
 * that sets it, and the getter does not interpret them. if_opening below works the same way.
 */
public String getIf_verified() {
	return if_verified;
}
public void setIf_verified(String if_verified) {
	this.if_verified = if_verified;
}
/**
 * The opening time is text with no format check; comparing it with business_hours_to is left to
 * the caller.
 */
public String getBusiness_hours_from() {
	return business_hours_from;
}
public void setBusiness_hours_from(String business_hours_from) {
	this.business_hours_from = business_hours_from;
}
public String getSuv_original_price() {
	return suv_original_price;
}
public void setSuv_original_price(String suv_original_price) {
	this.suv_original_price = suv_original_price;
}
public String getCar_wash_id() {
	return car_wash_id;
}
public void setCar_wash_id(String car_wash_id) {
	this.car_wash_id = car_wash_id;
}
public String getAdmin_id() {
	return admin_id;
}
public void setAdmin_id(String admin_id) {
	this.admin_id = admin_id;
}
public String getCar_agreement_price() {
	return car_agreement_price;
}
public void setCar_agreement_price(String car_agreement_price) {
	this.car_agreement_price = car_agreement_price;
}
public String getBusiness_hours_to() {
	return business_hours_to;
}
public void setBusiness_hours_to(String business_hours_to) {
	this.business_hours_to = business_hours_to;
}
public String getCar_member_price() {
	return car_member_price;
}
public void setCar_member_price(String car_member_price) {
	this.car_member_price = car_member_price;
}
/**
 * The balance is kept as text and is not tied to any price field in this class.
 */
public String getAccount_remainder() {
	return account_remainder;
}
public void setAccount_remainder(String account_remainder) {
	this.account_remainder = account_remainder;
}
/**
 * Coordinates are strings, so map or distance code must parse longitude and latitude before use,
 * for example turning "121.47" into 121.47.
 */
public String getLongitude() {
	return longitude;
}
public void setLongitude(String longitude) {
	this.longitude = longitude;
}
public String getCar_original_price() {
	return car_original_price;
}
public void setCar_original_price(String car_original_price) {
	this.car_original_price = car_original_price;
}
public String getLatitude() {
	return latitude;
}
public void setLatitude(String latitude) {
	this.latitude = latitude;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
public String getAddress() {
	return address;
}
public void setAddress(String address) {
	this.address = address;
}
public String getLogo() {
	return logo;
}
public void setLogo(String logo) {
	this.logo = logo;
}
public String getIf_opening() {
	return if_opening;
}
public void setIf_opening(String if_opening) {
	this.if_opening = if_opening;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getArea_id() {
	return area_id;
}
public void setArea_id(String area_id) {
	this.area_id = area_id;
}
/**
 * distance is stored text; it is not computed from longitude and latitude here.
 */
public String getDistance() {
	return distance;
}
public void setDistance(String distance) {
	this.distance = distance;
}
public String getIntroduction() {
	return introduction;
}
public void setIntroduction(String introduction) {
	this.introduction = introduction;
}
	public int getTotal_counts() {
		return total_counts;
	}
	public void setTotal_counts(int total_counts) {
		this.total_counts = total_counts;
	}
	public String getOp_id() {
	return op_id;
}
public void setOp_id(String op_id) {
	this.op_id = op_id;
}
public String getOp_time() {
	return op_time;
}
public void setOp_time(String op_time) {
	this.op_time = op_time;
}
/**
 * The remaining fields are declared after the accessors, which Java allows; each starts as null
 * until its setter runs.
 */
private String suv_agreement_price;
private String province_id;
private String total_score;
private String if_verified;
private String business_hours_from;
private String suv_original_price;
private String car_wash_id;
private String admin_id;
private String car_agreement_price;
private String business_hours_to;
private String car_member_price;
private String account_remainder;
private String longitude;
private String car_original_price;
private String latitude;
private String phone;
private String address;
private String logo;
private String if_opening;
private String name;
private String area_id;
private String distance;
private String introduction;
/**
 * This is the only primitive field, so it reads 0 until set, and an unset count looks the same as
 * a real zero.
 */
private int total_counts;
private String op_id;
private String op_time;
}
